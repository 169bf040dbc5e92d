/*
 * Runs a customer's order screens in Robolectric against a ShopServer that setUp starts and
 * tearDown stops around each test, with a customer logged in by OrderJobsSupport. Each test
 * launches a screen through Start, then lets the looper run for a fixed number of milliseconds
 * with Start.run so the server's answers arrive before anything is read. The static helpers tap
 * views by label or id, collect the visible texts and take the next started activity. ask queries
 * the server directly, so a test checks both what the screen shows and what the server now holds
 * for an order.
 */
package com.jalrero.hh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.EditText;

import com.jalrero.hh.activity.cart.ShopCartActivity;
import com.jalrero.hh.activity.mine.order.AfterSaleServiceActivity;
import com.jalrero.hh.activity.mine.order.AfterSalesActivity;
import com.jalrero.hh.activity.mine.order.EvaluationActivity;
import com.jalrero.hh.activity.mine.order.ImageActivity;
import com.jalrero.hh.activity.mine.order.NewScheduleQueryActivity;
import com.jalrero.hh.activity.mine.order.OrderActivity;
import com.jalrero.hh.activity.mine.order.OrderDetailActivity;
import com.jalrero.hh.event.RefreshMineOrderEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shophost.Start;
import shopserver.ShopServer;

import static com.jalrero.hh.OrderJobsSupport.ask;
import static com.jalrero.hh.OrderJobsSupport.next;
import static com.jalrero.hh.OrderJobsSupport.tap;
import static com.jalrero.hh.OrderJobsSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders by state, order detail, evaluation, after-sale and its progress, against the stand-in's orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderJobsTest {
    /**
     * Created in setUp and stopped in tearDown, so each test talks to its own server instance.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Started before the login, so the login's requests reach this test's server.
        server = ShopServer.start();
        OrderJobsSupport.loginCustomer();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods even when the test fails, so the server is stopped in every
        // case.
        server.stop();
    }

    /** OrderActivity as the mine page opens it for a state. */
    private Activity myOrders(String state) throws Exception {
        // The state extra is passed as a string; these tests pass "0", "1" and "4".
        Activity orders = Start.launch(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("state", state));
        // Gives the list request time to answer before callers read texts.
        Start.run(1500);
        return orders;
    }

    private static void confirm() throws Exception {
        // Uses the most recently shown dialog, so it must be called right after the tap that opens
        // it. It then waits for the request that the confirm sends.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Start.run(1500);
    }

    @Test
    public void myOrdersFollowCancelConfirmReceiptAndBuyAgain() throws Exception {
        Activity orders = myOrders("1");
        String shown = texts(orders);
        // The state "1" list shows two orders and leaves out an order that belongs to another
        // state.
        assertTrue(shown, shown.contains("压榨一级花生油") && shown.contains("天然矿泉水") && !shown.contains("五常大米"));
        tap(orders, "取消订单");
        confirm();
        shown = texts(orders);
        // The cancelled order leaves the list and the other order stays, so only the tapped row
        // was cancelled.
        assertFalse(shown, shown.contains("压榨一级花生油"));
        assertTrue(shown, shown.contains("天然矿泉水"));
        // The server's own detail for 50007 confirms the cancel went through, not just the list
        // change.
        assertTrue(ask("order/orderDetail.json", "orderId=50007").contains("\"orderStat\":\"已取消\""));

        // Switches tabs inside the same activity, then confirms receipt of the order shown there.
        tap(orders, R.id.layout_goods);
        Start.run(1000);
        tap(orders, "确认收货");
        confirm();
        assertFalse(texts(orders).contains("五常大米"));
        // After receipt the server moves order 50003 to the next state.
        assertTrue(ask("order/orderDetail.json", "orderId=50003").contains("\"orderStat\":\"待评价\""));

        tap(orders, R.id.layout_cancle);
        Start.run(1000);
        tap(orders, "再次购买");
        Start.run(1000);
        assertTrue(next() instanceof ShopCartActivity);
        // Buying again adds the cancelled order's goods, and the server's cart count comes to 4.
        assertTrue(ask("cart/getUserCartNum.json", "type=normal").contains("\"cartNum\":4"));
    }

    @Test
    public void anOrderCancelledElsewhereIsNotReportedCancelledAgain() throws Exception {
        Activity orders = myOrders("1");
        // The order is cancelled on the server first, so the app still shows it as cancellable.
        // Its own cancel must then be refused with a toast rather than reported as done.
        ask("order/cancelOrder.json", "orderId=50007");
        tap(orders, "取消订单");
        confirm();
        assertEquals("订单状态已改变", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderDetailShowsItemsAmountsAddressAndLogistics() throws Exception {
        // Opens the detail directly with orderId and state extras, without going through the list.
        Activity detail = Start.launch(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", "50003").putExtra("state", "3"));
        Start.run(1500);
        String shown = texts(detail);
        // Each fragment is checked on its own, so a failure names the text that is missing.
        for (String text : new String[]{"已发货", "东北五常大米", "¥77.00", "李明  138****8000", "北京市 东城区 和平路1号", "[顺丰速运]", "SF1234567890", "确认收货"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void evaluationReachesTheStandInAndCompletesTheOrder() throws Exception {
        Activity orders = myOrders("4");
        tap(orders, "评价晒单");
        Activity evaluation = next();
        assertTrue(evaluation instanceof EvaluationActivity);
        Start.run(500);
        // An empty comment is refused with a toast that names the product. No Start.run comes
        // first, because the check happens on the click itself.
        tap(evaluation, R.id.btn_commit);
        assertEquals("商品砂糖橘的评价内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluation.findViewById(R.id.et_comment)).setText("很甜，皮薄");
        tap(evaluation, R.id.btn_commit);
        Start.run(1000);
        // A successful commit closes the screen. The server then marks 50004 completed and stores
        // the comment text.
        assertTrue(evaluation.isFinishing());
        String detail = ask("order/orderDetail.json", "orderId=50004");
        assertTrue(detail, detail.contains("\"orderStat\":\"已完成\"") && detail.contains("很甜，皮薄"));
    }

    @Test
    public void eachStateOffersItsActions() throws Exception {
        Activity orders = myOrders("0");
        // The state "0" list shows every state; its last row is a completed order with its two
        // buttons.
        assertTrue(texts(orders).endsWith("已完成, 原木抽纸, 24包, ¥45.90, ×1, 合计：, ¥53.90, 再次购买, 查看评价]"));
        // Each row holds the tab's view id, the state label expected on its rows, and the end of
        // the visible texts.
        Object[][] tabs = {
                {R.id.layout_pending_payment, "待付款", "取消订单, 去付款]"},
                {R.id.layout_delivery, "待发货", "合计：, ¥57.90, 取消订单]"},
                {R.id.layout_goods, "待收货", "合计：, ¥77.00, 再次购买, 确认收货]"},
                {R.id.layout_evaluation, "待评价", "合计：, ¥59.60, 再次购买, 评价晒单]"},
                {R.id.layout_cancle, "已取消", "合计：, ¥27.80, 再次购买]"}};
        for (Object[] tab : tabs) {
            tap(orders, (Integer) tab[0]);
            Start.run(1000);
            String shown = texts(orders);
            // indexOf below lastIndexOf means the label shows at least twice, on the tab and on at
            // least one order. endsWith checks the last order's total and buttons.
            assertTrue(shown, shown.indexOf((String) tab[1]) < shown.lastIndexOf((String) tab[1]) && shown.endsWith((String) tab[2]));
        }
    }

    /**
     * A refresh after a load-more lists page 1 once, not appended: RefreshMineOrderEvent (as a comment posts), a
     * confirmed receipt and a cancel.
     */
    @Test
    public void aRefreshAfterLoadMoreListsTheFirstPageOnce() throws Exception {
        // Places four more orders through the cart endpoints, so the all-orders list runs past its
        // first page.
        for (int i = 0; i < 4; i++) {
            ask("cart/add.json", "type=normal&objectId=200101&quantity=1");
            ask("cart/savePayWay.json", "type=normal&orgId=1&payWayTypeCode=1");
            ask("cart/saveDeliveryRuleId.json", "type=normal&orgId=1&deliveryRuleId=D1");
            assertTrue(ask("cart/addOrderMix.json", "cartType=normal").contains("提交订单成功"));
        }
        Activity orders = myOrders("0");
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.recycle_order);
        for (String refresh : new String[]{null, "确认收货", "取消订单"}) {
            for (int i = 0; i < 2; i++) {
                // the rows are tall: the footer is laid out only on a second scroll
                list.scrollBy(0, 100000);
                Start.run(300);
            }
            // Calling the scroll listener with IDLE directly fires the load-more check that
            // follows a scroll.
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            Start.run(1000);
            // After load-more the list holds 11 orders, counting without two adapter items.
            assertEquals(11, list.getAdapter().getItemCount() - 2);
            // null posts the refresh event; the other two values are button labels whose confirm
            // also refreshes the list.
            if (refresh == null) {
                EventBus.getDefault().post(new RefreshMineOrderEvent());
                Start.run(1500);
            } else {
                tap(orders, refresh);
                confirm();
            }
            // 10 means the first page is listed once, not appended to the loaded rows. The message
            // names the refresh kind, so a failure shows which path broke.
            assertEquals(refresh, 10, list.getAdapter().getItemCount() - 2);
        }
    }

    @Test
    public void afterSaleApplicationReachesTheStandInAndItsProgressIsListed() throws Exception {
        // Opens order 50004 in state "4", the one with the after-sale button.
        Activity detail = Start.launch(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", "50004").putExtra("state", "4"));
        Start.run(1500);
        tap(detail, "申请售后");
        Activity service = next();
        assertTrue(service instanceof AfterSaleServiceActivity);
        Start.run(1000);
        // The service screen lists the order's items; tapping its own button opens the application
        // form.
        tap(service, "申请售后");
        Start.run(1000);
        Activity apply = next();
        assertTrue(apply instanceof AfterSalesActivity);
        Start.run(1000);
        // The reasons come from the server, so the wait above is needed before tapping one.
        assertTrue(texts(apply), texts(apply).contains("商品与描述不符"));
        tap(apply, "商品与描述不符");
        ((EditText) apply.findViewById(R.id.et_description)).setText("个头偏小");
        // a picture from the gallery, shown large in ImageActivity, goes up with the application
        tap(apply, R.id.img_add_pic);
        // A small temporary file serves as the picked picture.
        java.io.File picture = java.io.File.createTempFile("after-sale", ".png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The add-picture tap starts an activity for result; the test answers it with the file's
        // Uri, and the form then shows one thumbnail.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        LinearLayout pictures = (LinearLayout) apply.findViewById(R.id.layout_pics);
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        Start.run(400);
        assertTrue(next() instanceof ImageActivity);
        tap(apply, R.id.btn_commit);
        // A longer wait covers the picture upload and the application request.
        Start.run(2000);
        assertTrue(apply.isFinishing());
        // the same item cannot be applied for twice
        tap(service, "申请售后");
        Start.run(1000);
        assertEquals("该商品已申请售后", ShadowToast.getTextOfLatestToast());

        tap(service, R.id.tv_search);
        Activity progress = next();
        assertTrue(progress instanceof NewScheduleQueryActivity);
        Start.run(1500);
        String shown = texts(progress);
        // The progress list shows the after-sale number of the application just made.
        assertTrue(shown, shown.contains("SH500041"));
        tap(progress, "填写物流");
        // The logistics dialog is the latest one shown, opened by the tap above.
        Dialog logistics = ShadowDialog.getLatestDialog();
        ((EditText) logistics.findViewById(R.id.et_logistics_code)).setText("YT100200300");
        ((EditText) logistics.findViewById(R.id.et_logistics_company)).setText("圆通速递");
        logistics.findViewById(R.id.btn_confirm).performClick();
        Start.run(1000);
        // Filling both fields and confirming gets a success toast from the server's answer.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
