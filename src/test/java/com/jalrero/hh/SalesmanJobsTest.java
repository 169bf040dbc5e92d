/*
 * Runs a salesman's screens in Robolectric against a ShopServer that each test starts. setUp logs
 * in through LoginActivity with a salesman account and keeps the resulting MainActivity in main,
 * which the tests and helpers then drive tab by tab. addGoods fills the salesman's cart from the
 * classify tab. cartTap, cartLine and lineWith find a cart row by product name with a recursive
 * view search and tap one of its views. Visible text is collected with helpers from ShopJobsTest,
 * and started intents are taken with nextStarted and launched with Start where the test needs the
 * next screen. Fixed Start.run waits let server answers and the app's tap lock pass.
 */
package com.jalrero.hh;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrero.hh.activity.WebViewActivity;

import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.merchantssettled.MerchantsSettledActivity;
import com.jalrero.hh.activity.mine.MyAchievementActivity;
import com.jalrero.hh.activity.mine.authentication.AuthenticationActivity;
import com.jalrero.hh.bean.saleman.SaleManGoodsKindsBean;
import com.jalrero.hh.custom.SortModel;
import com.jalrero.hh.fragment.saleman.ProductionServiceFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;
import lecho.lib.hellocharts.view.LineChartView;
import shophost.Start;
import shopserver.ShopServer;

import static com.jalrero.hh.ShopJobsTest.clickableWith;
import static com.jalrero.hh.ShopJobsTest.nextStarted;
import static com.jalrero.hh.ShopJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The salesman's jobs against the stand-in: his shop home, order for a customer, his cart, sales figures, merchant sign-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SalesmanJobsTest {
    /**
     * Started in setUp; ordering tests read its private data by reflection.
     */
    private ShopServer server;
    /**
     * The activity that login leads to. addGoods, cartView and the tab clicks all work on it, so
     * it must be set before any of them run.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        // The salesman's credentials are typed into the login form before the login button is
        // pressed.
        Activity login = Start.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText("13900139000");
        ((EditText) login.findViewById(R.id.et_password)).setText("sale12345");
        login.findViewById(R.id.btn_login).performClick();
        // Start.follow waits 2000 ms and returns the activity that the login started.
        main = Start.follow(login, 2000);
        assertTrue(main instanceof MainActivity);
    }

    @After
    public void tearDown() throws Exception {
        Start.run(400); // lets the app's 300 ms double-tap lock (a static) open again for the next test
        // Stopped after the wait above, so nothing the app still sends goes to a stopped server.
        server.stop();
    }

    @Test
    public void salesmanHomeShowsHisShopRefreshesSearchesAndOpensItsBanner() throws Exception {
        // The expected texts come from the server's seed data for shop 1.
        String shown = texts(main);
        // the salesman's shop (shop 1 in the seed data): its counts, floors and goods; no collect button
        assertTrue(shown, shown.startsWith("[搜索店铺内商品, 鲜果坊, 1人收藏, 13, 全部商品, 2, 新品, 3, 促销, 4, 动态, 当季鲜果, 烟台红富士苹果"));
        assertTrue(shown, shown.contains("推荐, 销量, 新品, 价格, 烟台红富士苹果, 29.90, 起") && shown.endsWith("首页, 代客下单, 快购, 贷款, 发现, 代购单, 我的]"));
        assertEquals(View.GONE, main.findViewById(R.id.img_collection_status).getVisibility());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.id_swipe_ly);
        // SwipeRefreshLayout has no public way to fire its listener, so the private field is read
        // by reflection and called after setRefreshing(true), as a real pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Start.run(1000);
        // After the server answers, the spinner is off and goods missing from the first load are
        // listed.
        assertTrue(!swipe.isRefreshing() && texts(main).contains("阿克苏冰糖心苹果, 45.80"));

        BGABanner banner = (BGABanner) main.findViewById(R.id.binnerLayout);
        assertEquals(3, banner.getItemCount());
        // Moves to page 0 first, so the view at index 0 is the one that gets the click.
        banner.setCurrentItem(0);
        banner.getItemView(0).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The banner opens WebViewActivity with the banner's link in openUrl.
        assertEquals("http://www.shop.example/activity/fruit.html", web.getStringExtra("openUrl"));

        EditText box = (EditText) main.findViewById(R.id.et_component_search);
        box.setText("橙");
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = nextStarted();
        // The search is limited to shop 1; launching the intent shows that only matching goods are
        // listed.
        assertEquals("1", search.getStringExtra("shopId"));
        Activity found = Start.launch(search);
        Start.run(1500);
        shown = texts(found);
        assertTrue(shown, shown.contains("赣南脐橙") && !shown.contains("烟台红富士苹果"));
    }

    /** The y values of the chart's line, by day of the month. */
    private static float[] chart(Activity activity, int page, int chartId) {
        // A FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so page
        // 1 is the month and page 2 is last month.
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_achievement + ":" + page);
        // Only the first line of the chart is read.
        java.util.List<lecho.lib.hellocharts.model.PointValue> points = ((LineChartView) f.getView().findViewById(chartId))
                .getLineChartData().getLines().get(0).getValues();
        // Index i holds day i + 1, which is why callers use today - 1 and 7 for the 8th.
        float[] ys = new float[points.size()];
        for (int i = 0; i < ys.length; i++) {
            ys[i] = points.get(i).getY();
        }
        return ys;
    }

    @Test
    public void salesFiguresShowTodayThisMonthAndLastMonthByDayAndByCustomer() throws Exception {
        // Opens the figures directly; page 0 of its pager shows today.
        Activity figures = Start.launch(new Intent(RuntimeEnvironment.getApplication(), MyAchievementActivity.class));
        Start.run(1500);
        // seed: this month 120.00 today (李明, 4 items) and 80.00 on the 1st (张伟); last month 300.00 on the 8th, 55.00 on the 20th
        boolean firstOfMonth = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) == 1;
        String shown = texts(figures);
        assertTrue(shown, shown.contains(firstOfMonth ? "¥200.00, 2单" : "¥120.00, 1单"));
        // This month is 120 + 80 = 200.00 in 2 orders; last month is 300 + 55 = 355.00 in 2.
        assertTrue(shown, shown.contains("¥200.00, 2单") && shown.contains("¥355.00, 2单"));
        assertTrue(shown, shown.contains("本日业绩明细") && shown.contains("李明, 1, +120.00, 4"));
        // the share chart is laid out again once its share arrives: half as tall as it is wide
        android.view.View cake = ((android.support.v4.app.FragmentActivity) figures).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_achievement + ":0").getView().findViewById(R.id.cake_view);
        // For example, a width of 600 px must give a height of 300 px.
        assertEquals(cake.getWidth() / 2, cake.getHeight());

        figures.findViewById(R.id.layout_ach_month).performClick();
        Start.run(1500);
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        float[] amounts = chart(figures, 1, R.id.line_money);
        // On the 15th, for example, today's amount sits at index 14.
        assertEquals(firstOfMonth ? 200f : 120f, amounts[today - 1], 0.01f);
        assertEquals(firstOfMonth ? 2f : 1f, chart(figures, 1, R.id.line_count)[today - 1], 0.01f);

        figures.findViewById(R.id.layout_ach_last).performClick();
        Start.run(1500);
        amounts = chart(figures, 2, R.id.line_money);
        // The 8th is index 7 and the 20th index 19.
        assertEquals(300f, amounts[7], 0.01f);
        assertEquals(55f, amounts[19], 0.01f);
        // Only page 2's view is read, so the names checked are last month's rows.
        shown = Start.visibleTexts(((android.support.v4.app.FragmentActivity) figures).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_achievement + ":2").getView()).toString();
        assertTrue(shown, shown.contains("李明, 1, +300.00, 10") && shown.contains("张伟, 1, +55.00, 1"));
    }

    @Test
    public void merchantSignUpTakesTheCardPictureAndEndsAtTheConfirmWhereItsCodeEnds() throws Exception {
        // the re-authentication screen leads to the sign-up
        Activity again = Start.launch(new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class));
        // The screen shows the rejection message; its button opens the sign-up and closes itself.
        assertTrue(texts(again), texts(again).contains("您提交的认证资料未通过审核，请核对后重新提交"));
        again.findViewById(R.id.btn_authentication_again).performClick();
        Intent signUp = nextStarted();
        assertEquals(MerchantsSettledActivity.class.getName(), signUp.getComponent().getClassName());
        assertTrue(again.isFinishing());
        Start.run(400);

        // Dexter keeps the first test's application in a static: it gets this test's one
        java.lang.reflect.Field dexter = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        // Clearing the static before initialize lets Dexter take this test's application.
        dexter.set(null, null);
        com.karumi.dexter.Dexter.initialize(RuntimeEnvironment.getApplication());
        Activity merchants = Start.launch(signUp);
        // Granted before the click, so Dexter's check finds both permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        merchants.findViewById(R.id.img_card_positive).performClick();
        // Launching the intent that Dexter started completes its request.
        Start.launch(nextStarted()); // Dexter's permission screen: both are granted
        Start.run(400);
        // The card tap with permissions granted shows a popup of picture sources.
        PopupWindow source = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(source.isShowing());
        clickableWith(source.getContentView(), "拍照").performClick();
        ShadowActivity.IntentForResult camera = shadowOf(merchants).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is started with request code 1 and an output Uri under the external images
        // URI, where the photo is to be written.
        assertEquals(1, camera.requestCode);
        assertEquals(camera.intent, nextStarted());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(String.valueOf(photo), photo.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // Data is null because the camera writes to the output Uri; only RESULT_OK is needed.
        shadowOf(merchants).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Start.run(400);

        // "next" asks to confirm; the app sends nothing from there (no endpoint), so the screen stays
        merchants.findViewById(R.id.btn_next).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog is read through its decor view, as it is not part of the activity's
        // views.
        assertTrue(Start.visibleTexts(confirm.getWindow().getDecorView()).contains("确定提交入驻申请吗？"));
        Start.run(400);
        confirm.findViewById(R.id.btn_confirm).performClick();
        Start.run(400);
        assertTrue(!confirm.isShowing() && !merchants.isFinishing());
        // No activity is started after the confirm.
        assertEquals(null, nextStarted());
    }

    /** On the 代客下单 tab: picks the kind, sets the quantity with "+" and adds the first goods to the salesman's cart. */
    private void addGoods(String kind, int plus) throws Exception {
        // Opens the classify tab and waits for its kinds to load.
        main.findViewById(R.id.tab_classify).performClick();
        Start.run(1500);
        ListView kinds = (ListView) main.findViewById(R.id.cargo_kinds_list);
        // Clicks every kind whose node name matches; with no match nothing is clicked.
        for (int i = 0; i < kinds.getCount(); i++) {
            if (kind.equals(((SaleManGoodsKindsBean.ResultBean) kinds.getItemAtPosition(i)).getSysTreeNodeNm())) {
                kinds.performItemClick(kinds.getChildAt(i), i, i);
            }
        }
        Start.run(1500);
        // Each "+" adds one to the quantity, so plus = 2 adds 3 of the goods.
        for (int i = 0; i < plus; i++) {
            main.findViewById(R.id.tv_goods_plus).performClick();
            Start.run(400);
        }
        // Adds the shown first goods with the quantity set above and waits for the server.
        main.findViewById(R.id.tv_goods_add).performClick();
        Start.run(1000);
    }

    @Test
    public void salesmansCartSelectsChangesQuantityDeletesAndEdits() throws Exception {
        // 3 potatoes at 9.90 plus 1 bag of apples at 29.90 make 59.60 for 4 items.
        addGoods("根茎", 2);
        addGoods("苹果", 0);
        main.findViewById(R.id.tab_cart).performClick();
        Start.run(1500);
        String shown = texts(main);
        assertTrue(shown, shown.contains("鲜果坊, 领券, 高原土豆 2.5kg, ¥9.90, -, 3, +, 删除, 烟台红富士苹果 2.5kg装, ¥29.90, -, 1, +, 删除"));
        assertTrue(shown, shown.contains("合计：¥, 59.60, 去结算(4)"));

        cartTap("烟台红富士苹果 2.5kg装", R.id.cb_item); // unselects the apples
        // Without the apples: 3 × 9.90 = 29.70 for 3 items.
        assertTrue(texts(main), texts(main).contains("合计：¥, 29.70, 去结算(3)"));
        cartTap("高原土豆 2.5kg", R.id.tv_minus);
        // The minus takes the potatoes to 2, so 2 × 9.90 = 19.80.
        assertTrue(texts(main), texts(main).contains("高原土豆 2.5kg, ¥9.90, -, 2, +") && texts(main).contains("合计：¥, 19.80, 去结算(2)"));
        cartTap("高原土豆 2.5kg", R.id.tv_item_delete);
        shown = texts(main);
        // With the potatoes gone and the apples unticked, nothing remains selected, so the count
        // is 0.
        assertTrue(shown, !shown.contains("高原土豆") && shown.contains("烟台红富士苹果 2.5kg装") && shown.contains("去结算(0)"));

        // edit mode: select all and delete empties the cart
        View cart = cartView();
        // The title bar's right button switches the cart into edit mode.
        cart.findViewById(R.id.navigationRightBtn).performClick();
        Start.run(400);
        cart.findViewById(R.id.cb_edit_select_all).performClick();
        Start.run(400);
        cart.findViewById(R.id.tv_delete).performClick();
        Start.run(400);
        // Delete asks first; the items go only after the dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Start.run(1500);
        assertTrue(texts(main), texts(main).contains("代购单还是空的"));
    }

    @Test
    public void deletingALineInEditModeKeepsTheOtherLinesTicks() throws Exception {
        addGoods("根茎", 0);
        addGoods("苹果", 0);
        addGoods("柑橘", 0);
        main.findViewById(R.id.tab_cart).performClick();
        Start.run(1500);
        // The oranges are unticked in the normal list before edit mode starts.
        cartTap("赣南脐橙 5kg装", R.id.cb_item);
        View cart = cartView();
        cart.findViewById(R.id.navigationRightBtn).performClick();
        Start.run(400);
        // In edit mode only the potatoes are ticked for deletion.
        cartTap("高原土豆 2.5kg", R.id.cb_item);
        cart.findViewById(R.id.tv_delete).performClick();
        Start.run(400);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Start.run(1500);
        // Leaving edit mode shows the normal list again.
        cart.findViewById(R.id.navigationRightBtn).performClick();
        Start.run(400);
        String shown = texts(main);
        // Only the apples are ticked, since the oranges were unticked before the delete, so the
        // count is 1.
        assertTrue(shown, !shown.contains("高原土豆") && shown.contains("去结算(1)"));
        assertTrue(((CheckBox) cartLine("烟台红富士苹果 2.5kg装", R.id.cb_item)).isChecked());
    }

    @Test
    public void pickupOrderForACustomerAsksForTheCustomerFirst() throws Exception {
        addGoods("苹果", 0);
        main.findViewById(R.id.tab_cart).performClick();
        Start.run(1500);
        // Checkout starts the order screen as an intent, which the test launches itself.
        cartView().findViewById(R.id.tv_to_pay).performClick();
        Activity order = Start.launch(nextStarted());
        Start.run(1500);
        // The choose label opens the pay-way screen; layout_since opens the pickup points and
        // layout_since_info opens the contact dialog.
        OrderJobsSupport.tap(order, "请选择");
        Activity way = OrderJobsSupport.next();
        Start.run(800);
        OrderJobsSupport.tap(way, "网银支付");
        OrderJobsSupport.tap(way, "上门自提");
        OrderJobsSupport.tap(way, R.id.layout_since);
        Activity points = OrderJobsSupport.next();
        Start.run(300);
        OrderJobsSupport.tap(points, "和平路自提点");
        Start.run(300);
        OrderJobsSupport.tap(way, R.id.layout_since_info);
        Dialog contact = ShadowDialog.getLatestDialog();
        ((EditText) contact.findViewById(R.id.ed_name)).setText("李明");
        ((EditText) contact.findViewById(R.id.ed_phone)).setText("13800138000");
        contact.findViewById(R.id.btn_sure).performClick();
        Start.run(400);
        OrderJobsSupport.tap(way, R.id.btn_sure);
        Start.run(1000);
        // With pay way and pickup set but no customer chosen, the commit is refused and the screen
        // stays.
        OrderJobsSupport.tap(order, R.id.tv_commit_order);
        assertEquals("请选择客户的姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(!order.isFinishing());
    }

    @Test
    public void orderForACustomerTakesHisNameAndOneOfHisAddresses() throws Exception {
        // One "+" gives 2 bags of apples, so 2 × 29.90 = 59.80.
        addGoods("苹果", 1);
        main.findViewById(R.id.tab_cart).performClick();
        Start.run(1500);
        cartView().findViewById(R.id.tv_to_pay).performClick();
        Activity order = Start.launch(nextStarted());
        Start.run(1500);
        String shown = texts(order);
        assertTrue(shown, shown.contains("代下单客户, 请选择客户") && shown.contains("自己支付") && shown.contains("客户支付"));
        assertTrue(shown, shown.contains("烟台红富士苹果 2.5kg装, ¥29.90, ×2") && shown.contains("实付款：, ¥, 59.80"));

        // an address needs a customer first
        order.findViewById(R.id.layout_empety_address).performClick();
        assertEquals("请选择客户的姓名", ShadowToast.getTextOfLatestToast());
        // Lets the app's 300 ms double-tap lock open before the next click.
        Start.run(400);

        order.findViewById(R.id.layout_custom).performClick();
        Intent choose = nextStarted();
        // The customer list is opened with isCheck set to true.
        assertTrue(choose.getBooleanExtra("isCheck", false));
        Activity customers = Start.launch(choose);
        Start.run(1000);
        assertEquals("[选择客户, 全部客户, L, 李明, 13800138000, Z, 张伟, 13700137000]", texts(customers));
        ListView list = (ListView) customers.findViewById(R.id.list_customer);
        // Choosing the row for 李明 closes the list and fills the order's customer.
        list.performItemClick(list.getChildAt(1), 0, 0);
        assertTrue(customers.isFinishing());
        assertTrue(texts(order), texts(order).contains("代下单客户, 李明"));

        order.findViewById(R.id.layout_empety_address).performClick();
        Intent pick = nextStarted();
        // The address screen is asked for the chosen customer's user id.
        assertEquals("10001", pick.getStringExtra("sysUserId"));
        Activity addresses = Start.launch(pick);
        Start.run(1000);
        assertEquals("[请选择收货地址, 李明, 13800138000, 北京市-北京市-朝阳区建国路88号1单元101]", texts(addresses));
        // clickableWith finds the clickable view that holds the name.
        clickableWith(addresses.getWindow().getDecorView(), "李明").performClick();
        Start.run(1000);
        assertTrue(addresses.isFinishing());
        assertTrue(texts(order), texts(order).contains("李明, 138****8000, 默认, 北京市 北京市 朝阳区 建国路88号1单元101"));

        // pay way and express delivery, then submit with the customer paying (the default): the salesman is done
        OrderJobsSupport.tap(order, "请选择");
        Activity way = OrderJobsSupport.next();
        Start.run(800);
        OrderJobsSupport.tap(way, "网银支付");
        OrderJobsSupport.tap(way, R.id.layout_choose_send_type);
        Activity send = OrderJobsSupport.next();
        Start.run(800);
        OrderJobsSupport.tap(send, "快递配送");
        OrderJobsSupport.tap(way, R.id.btn_sure);
        Start.run(1000);
        OrderJobsSupport.tap(order, R.id.tv_commit_order);
        Start.run(1000);
        assertEquals("提交订单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());

        // the stand-in holds the customer's unpaid order at his address (¥8 freight under ¥99); the salesman's cart is empty
        java.lang.reflect.Field data = ShopServer.class.getDeclaredField("mData");
        data.setAccessible(true);
        java.lang.reflect.Field ordersField = data.get(server).getClass().getDeclaredField("orders");
        ordersField.setAccessible(true);
        java.util.List<?> orders = (java.util.List<?>) ordersField.get(data.get(server));
        // Gson turns the order into JSON so its fields can be checked as text. The total 67.8 is
        // 59.80 plus 8 freight.
        String held = new com.google.gson.Gson().toJson(orders.get(orders.size() - 1));
        assertTrue(held, held.contains("\"sysUserId\":10001") && held.contains("\"orderStat\":\"待付款\"") && held.contains("\"receiverNm\":\"李明\"")
                && held.contains("建国路88号") && held.contains("\"orderTotalAmount\":67.8") && held.contains("\"quantity\":2"));
        main.findViewById(R.id.tab_cart).performClick();
        Start.run(1500);
        assertTrue(texts(main), texts(main).contains("代购单还是空的"));

        // his mine tab counts it among the orders he placed (代客订单) and his customers' (客户订单: 李明's two seed orders to pay and this one)
        Start.run(400);
        main.findViewById(R.id.tab_mine).performClick();
        Start.run(1500);
        // One order placed by the salesman and 3 for his customers: two seed orders plus this one.
        assertEquals("1", ((TextView) main.findViewById(R.id.payment_count)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_inquiry_payment_count)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.delivery_count).getVisibility());
        // both lists show it under 待付款
        main.findViewById(R.id.layout_payment).performClick();
        // Each list opens as an intent that the test launches itself.
        Activity valet = Start.launch(nextStarted());
        Start.run(1500);
        shown = texts(valet);
        assertTrue(shown, shown.startsWith("[代客订单") && shown.contains("烟台红富士苹果") && shown.contains("67.80") && !shown.contains("天然矿泉水"));
        // Lets the tap lock open again before the second click on main.
        Start.run(400);
        main.findViewById(R.id.layout_inquiry_payment).performClick();
        Activity inquiry = Start.launch(nextStarted());
        Start.run(1500);
        shown = texts(inquiry);
        assertTrue(shown, shown.startsWith("[客户订单") && shown.contains("67.80") && shown.contains("天然矿泉水") && !shown.contains("赣南脐橙"));
    }

    private View cartView() {
        // Takes the view of the ProductionServiceFrag among main's fragments. It returns null
        // until the cart tab has created that fragment, so callers open the cart tab first.
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductionServiceFrag) {
                return f.getView();
            }
        }
        return null;
    }

    /** The view of the cart line that shows the product name, in the normal list or the edit list. */
    private View cartLine(String name, int viewId) {
        // A null return makes the caller's click throw, so the name must be on screen.
        return lineWith(cartView(), name, viewId);
    }

    private static View lineWith(View view, String name, int viewId) {
        // Children are searched first, so the deepest view holding both the id and the name wins.
        // That is the single line, not the list that holds every line.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = lineWith(((ViewGroup) view).getChildAt(i), name, viewId);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when this subtree has no such view.
        return view.findViewById(viewId) != null && Start.visibleTexts(view).contains(name) ? view.findViewById(viewId) : null;
    }

    /** Taps a view of the cart line that shows the product name, then waits for the stand-in's answer. */
    private void cartTap(String name, int viewId) throws Exception {
        // Waits after the click, since selecting, quantity changes and deletes each send a
        // request.
        cartLine(name, viewId).performClick();
        Start.run(1500);
    }
}
