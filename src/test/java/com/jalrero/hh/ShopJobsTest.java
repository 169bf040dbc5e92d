/*
 * Runs the shop screens against a ShopServer started for each test, with the customer logged in
 * during setUp. It covers the shop page with its banner, floors, collection toggle, category popup
 * and menu, then the screens that page opens for shop detail, news, new products, promotions and
 * search, plus the more-shops list reached from a product page. Most tests begin with openShop,
 * which launches ShopActivity with a shopId and waits for its data. Taps that start screens are
 * checked through nextStarted, and the intent is launched with Start.launch only when the next
 * screen is itself under test. Shop 1 has floors, news and rules, shop 2 has none of these, and
 * shop 99 is unknown to the server.
 */
package com.jalrero.hh;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.shop.MoreShopsActivity;
import com.jalrero.hh.bean.shop.ShopBusinessRulesResult;
import com.jalrero.hh.fragment.shop.ShopPromotionRuleFragment;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.activity.shop.ShopSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.bingoogolapple.bgabanner.BGABanner;
import shophost.Start;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop jobs against the stand-in: shop page, detail, news, products, promotions, shop search, more shops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        // Logs in through the real login screen and requires MainActivity within 2000 ms, so every
        // test runs as this customer.
        Activity login = Start.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("shop12345");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Start.follow(login, 2000) instanceof MainActivity);
    }

    @After
    public void tearDown() throws Exception {
        Start.run(400); // lets the app's 300 ms double-tap lock (a static) open again for the next test
        server.stop();
    }

    static String texts(Activity activity) {
        return Start.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    /**
     * Each call takes the intent off Robolectric's queue of started activities, so two starts in a
     * row need two calls, in order.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The clickable view that shows the text (or holds a view that does). */
    static View clickableWith(View view, String text) {
        // Children are searched first, so the deepest match in depth-first order wins; the view
        // itself is only checked as text when none of its children matched.
        if (view.isShown() && view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = clickableWith(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // From a matching TextView the loop climbs to the nearest ancestor that has a click
            // listener, which may be the view itself. It tests hasOnClickListeners rather than
            // isClickable, and returns null when no view up to the root has one.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * The shopId extra picks the shop, and the 1500 ms run lets its header, floors and products
     * load before texts are read.
     */
    private Activity openShop(String shopId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("shopId", shopId);
        Activity shop = Start.launch(intent);
        Start.run(1500);
        return shop;
    }

    @Test
    public void shopPageShowsTheHeaderAndFloorsCollectsAndOpensWhatItsTilesSay() throws Exception {
        Activity shop = openShop("1");
        String shown = texts(shop);
        // header counts (products, new, promoted, news), the floors, then the shop's product list
        assertTrue(shown, shown.startsWith("[搜索店铺内商品, 鲜果坊, 1人收藏, 13, 全部商品, 2, 新品, 3, 促销, 4, 动态, 当季鲜果, 烟台红富士苹果, ¥29.90, 赣南脐橙"));
        assertTrue(shown, shown.contains("新鲜蔬菜, 有机菠菜, ¥6.50, 小白菜, ¥3.80, 高原土豆, ¥9.90, 砂糖橘, ¥25.80, 推荐, 销量, 新品, 价格"));

        BGABanner banner = (BGABanner) shop.findViewById(R.id.binnerLayout);
        // The banner holds three items, and the second one opens product 1003.
        assertEquals(3, banner.getItemCount());
        banner.setCurrentItem(1);
        banner.getItemView(1).performClick();
        Intent next = nextStarted();
        assertEquals(ProductionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("ProductId"));

        // The floor tile showing that name opens product 1001, and the 400 ms run lets the 300 ms
        // double-tap lock reopen before the next click.
        clickableWith(shop.findViewById(R.id.layout_floor_content), "烟台红富士苹果").performClick();
        assertEquals("1001", nextStarted().getStringExtra("ProductId"));
        Start.run(400);

        // The collection icon toggles: one click takes the count from 1 to 0 and a second brings
        // it back to 1, each after the server answers.
        shop.findViewById(R.id.img_collection_status).performClick();
        Start.run(1000);
        assertTrue(texts(shop), texts(shop).contains("0人收藏"));
        shop.findViewById(R.id.img_collection_status).performClick();
        Start.run(1000);
        assertTrue(texts(shop), texts(shop).contains("1人收藏"));
        Start.run(400);

        // the category popup lists the shop's categories and searches the one picked
        shop.findViewById(R.id.tv_shop_classfy).performClick();
        // The latest popup's content view is the category ListView, with 4 entries, and entry 1 is
        // a category whose id is 112.
        ListView categories = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(4, categories.getCount());
        assertEquals("柑橘", categories.getItemAtPosition(1));
        // performItemClick with position 1 and id 1 runs the list's item listener as a real tap
        // would, starting the search for that category.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        Intent search = nextStarted();
        assertEquals(ShopSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("112", search.getStringExtra("shopCategoryId"));
        Start.run(400);

        // The search icon opens a menu popup; its home row must start MainActivity and also
        // dismiss the popup.
        shop.findViewById(R.id.image_search).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.ll_home).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(!menu.isShowing());
    }

    /** Taps the view on the shop page and shows the screen it starts. */
    private Activity openFromShop(int viewId) throws Exception {
        // Launches whatever the tapped view started and waits 1500 ms for that screen's data.
        Activity shop = openShop("1");
        shop.findViewById(viewId).performClick();
        Activity next = Start.launch(nextStarted());
        Start.run(1500);
        return next;
    }

    @Test
    public void shopDetailShowsTheShopsFactsAndCallsItsPhone() throws Exception {
        Activity detail = openFromShop(R.id.tv_shop_detail);
        String shown = texts(detail);
        // The shop's ratings, phone number, business scope, company, address and opening date must
        // all appear among the detail screen's texts.
        for (String text : new String[]{"鲜果坊", "1人收藏", "4.80分", "4.90分", "4.70分", "010-61230001",
                "新鲜水果、蔬菜的零售与批发", "鲜果坊农产品有限公司", "东城区和平路12号", "2012-05-18"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // On the detail screen the same icon takes shop 1 from one collector to the no-collectors
        // text.
        detail.findViewById(R.id.img_collection_status).performClick();
        Start.run(1000);
        assertTrue(texts(detail), texts(detail).contains("暂无人收藏"));
        detail.findViewById(R.id.layout_phone).performClick();
        Intent call = nextStarted();
        // The phone row starts ACTION_CALL with a tel: URI built from the shop's number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-61230001", call.getDataString());
    }

    @Test
    public void shopNewsListsTheShopsNewsNewestFirstAndOpensAProduct() throws Exception {
        Activity news = openFromShop(R.id.ll_dynamic);
        String shown = texts(news);
        // The regex fixes the order of the news, with each headline followed by its product.
        assertTrue(shown, shown.matches(".*苹果上新, .*阿克苏冰糖心苹果.*柑橘上新, .*砂糖橘.*脐橙限时特价, .*赣南脐橙.*冬季蔬菜节.*"));
        clickableWith(news.getWindow().getDecorView(), "阿克苏冰糖心苹果").performClick();
        assertEquals("1002", nextStarted().getStringExtra("ProductId"));
    }

    @Test
    public void newProductsShowTheShopsNewGoodsByDay() throws Exception {
        Activity products = openFromShop(R.id.layout_new_shop);
        String shown = texts(products);
        // Each product must come after a date header shaped like 2012-05-18, and 烟台红富士苹果 must not
        // appear among the new goods.
        assertTrue(shown, shown.matches(".*\\d{4}-\\d\\d-\\d\\d.*阿克苏冰糖心苹果, ¥45.80.*\\d{4}-\\d\\d-\\d\\d.*砂糖橘, ¥25.80.*"));
        assertTrue(shown, !shown.contains("烟台红富士苹果"));
    }

    @Test
    public void promotionsShowOneTabPerRuleWithItsProducts() throws Exception {
        Activity rules = openFromShop(R.id.ll_promotion);
        // one page per rule, named by it, each with the rule's products
        StringBuilder pages = new StringBuilder();
        // Pages are read from the support fragment manager, and only ShopPromotionRuleFragment
        // pages count; each holds its rule as the serializable argument result.
        for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) rules).getSupportFragmentManager().getFragments()) {
            if (!(page instanceof ShopPromotionRuleFragment)) {
                continue;
            }
            ShopBusinessRulesResult rule = (ShopBusinessRulesResult) page.getArguments().getSerializable("result");
            // The rule name is followed by the page's texts in list form, so the expected string
            // is two such pages joined.
            pages.append(rule.getName()).append(Start.visibleTexts(page.getView()));
        }
        assertEquals("满减[下拉刷新, 烟台红富士苹果, 29.90, 起, 赣南脐橙, 49.90, 起, 上拉加载更多]"
                + "折扣[下拉刷新, 有机菠菜, 6.50, 起, 上拉加载更多]", pages.toString());
        // the second tab shows the second page (Robolectric's TabHost keeps no tab views to tap)
        ((android.widget.TabHost) rules.findViewById(R.id.tabhost)).setCurrentTab(1);
        // Setting the tab must move the ViewPager to the same index, which shows the tabs and
        // pages are linked.
        assertEquals(1, ((android.support.v4.view.ViewPager) rules.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void shopSearchFindsTheShopsGoodsAndSortsThem() throws Exception {
        Activity shop = openShop("1");
        EditText box = (EditText) shop.findViewById(R.id.et_component_search);
        box.setText("苹果");
        // Typing a word and sending the search editor action starts the search screen with that
        // word as the search extra.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Intent search = nextStarted();
        assertEquals("苹果", search.getStringExtra("search"));
        Activity found = Start.launch(search);
        Start.run(1500);
        String shown = texts(found);
        assertTrue(shown, shown.contains("烟台红富士苹果") && shown.contains("阿克苏冰糖心苹果") && !shown.contains("砂糖橘"));

        // an empty search lists all the shop's goods; price sorting puts the cheapest first
        EditText searchBox = (EditText) found.findViewById(R.id.et_component_search);
        // Clearing the box and tapping the icon searches with an empty string, which must list all
        // of the shop's goods.
        searchBox.setText("");
        found.findViewById(R.id.image_search).performClick();
        Start.run(1500);
        assertTrue(texts(found), texts(found).contains("砂糖橘"));
        // The price control sorts cheapest first. Because texts begins with a bracket, a found
        // name can never sit at index 0, so indexOf > 0 proves it is present while the other
        // checks fix the order.
        found.findViewById(R.id.layout_prices).performClick();
        Start.run(1500);
        shown = texts(found);
        assertTrue(shown, shown.indexOf("小白菜") < shown.indexOf("有机菠菜") && shown.indexOf("有机菠菜") < shown.indexOf("高原土豆"));
        assertTrue(shown, shown.indexOf("小白菜") > 0 && !shown.contains("五常大米"));
    }

    @Test
    public void moreShopsListsTheOtherSellersOfAProductAndOpensOne() throws Exception {
        // Product 1001 is opened with ProductDetailJobsTest's detail helper, and its shop count
        // opens MoreShopsActivity.
        Activity detail = ProductDetailJobsTest.detail("ProductId", "1001");
        detail.findViewById(R.id.tv_shops_num).performClick();
        Intent intent = nextStarted();
        assertEquals(MoreShopsActivity.class.getName(), intent.getComponent().getClassName());
        Activity more = Start.launch(intent);
        Start.run(1500);
        String shown = texts(more);
        // The list shows the other sellers with their prices and leaves out 鲜果坊, the shop whose
        // page the product was opened from.
        assertTrue(shown, shown.contains("粮油便利店, ¥31.50") && shown.contains("百货优选, ¥28.80") && !shown.contains("鲜果坊"));
        // Picking a seller opens the product as that shop sells it, at its own price of 28.80 and
        // without the first shop's name.
        clickableWith(more.getWindow().getDecorView(), "百货优选").performClick();
        Activity other = Start.launch(nextStarted());
        Start.run(1500);
        shown = texts(other);
        assertTrue(shown, shown.contains("烟台红富士苹果 2.5kg装") && shown.contains("¥28.80") && shown.contains("百货优选") && !shown.contains("鲜果坊"));
    }

    @Test
    public void aShopWithoutFloorsNewsOrRulesSaysSo() throws Exception {
        Activity shop = openShop("2");
        // Shop 2 shows zero for new goods, promotions and news, and its floor area is GONE.
        assertTrue(texts(shop), texts(shop).startsWith("[搜索店铺内商品, 粮油便利店, 0人收藏, 4, 全部商品, 1, 新品, 0, 促销, 0, 动态, 推荐"));
        assertEquals(View.GONE, shop.findViewById(R.id.layout_floor_content).getVisibility());

        shop.findViewById(R.id.ll_promotion).performClick();
        Activity rules = Start.launch(nextStarted());
        Start.run(1500);
        // assertEquals against the whole list of texts pins the promotions screen to its title and
        // the no-promotions message only.
        assertEquals("[店铺促销, 该店铺暂无促销活动]", texts(rules));
        // The 400 ms run lets the double-tap lock reopen before the news button is tapped.
        Start.run(400);

        shop.findViewById(R.id.ll_dynamic).performClick();
        Activity news = Start.launch(nextStarted());
        Start.run(1500);
        // The empty-news screen shows its no-data layout and hides the list.
        assertEquals(View.VISIBLE, news.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.recycle_view).getVisibility());
    }

    @Test
    public void theShopMenuOpensWithoutTheShopsInfo() throws Exception {
        Activity shop = openShop("99"); // no such shop: its info never arrives
        // The menu must still open although the shop's info never loaded.
        shop.findViewById(R.id.image_search).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
    }
}
