/*
 * Drives the catalogue screens end to end under Robolectric, against a ShopServer started fresh
 * for each test. It covers the category tab, the category list, search with its suggestions and
 * history, the new and hot lists, price-drop notices, filters and barcode scanning. Each test acts
 * through clicks, typed text and synthetic drags, calls Start.run between steps and checks visible
 * texts, toasts, dialogs and the intents of started screens. Started screens are not opened by
 * themselves: tests take their intents with nextStarted and launch them. tearDown stops the server
 * and clears the picture property that the scan test sets.
 */
package com.jalrero.hh;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;

import com.jalrero.hh.activity.WebViewActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.home.TypeActivity;
import com.jalrero.hh.activity.home.search.ScreeningSelectActivity;
import com.jalrero.hh.activity.home.search.SearchActivity;
import com.jalrero.hh.activity.home.search.SearchClassifyActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.pro.MarkDownNoticeActivity;
import com.jalrero.hh.bean.pro.ProductDetail;
import com.jalrero.hh.custom.PullToRefreshScrollView;
import com.jalrero.hh.util.zxing.CaptureActivity;
import com.jalrero.hh.util.zxing.camera.CameraManager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shophost.Start;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalogue jobs against the shop server stand-in: category tab, category list, search, lists, scan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogueJobsTest {
    /**
     * A new server per test, so server-side changes such as collections or claimed coupons do not
     * carry over to the next test.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // The scan test points CameraManager at a picture through this system property; clearing
        // it means later scanners do not see that picture.
        System.clearProperty(CameraManager.PICTURE);
    }

    /**
     * Logs in with the customer account and returns the screen that Start.follow reaches from the
     * login screen.
     */
    private static Activity loginToMain() throws Exception {
        Activity login = Start.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("shop12345");
        login.findViewById(R.id.btn_login).performClick();
        return Start.follow(login, 2000);
    }

    private static List<String> texts(View view) {
        return Start.visibleTexts(view);
    }

    private static Intent nextStarted() {
        // Removes and returns the oldest intent recorded by the shadow application, or null if
        // there is none; each call consumes one intent, so a test reads started screens in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // getChildAt counts only laid-out children, so the adapter position is offset by the first
        // visible one: position 3 with first visible 2 clicks child 1. An off-screen position
        // passes a null view.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** A finger drag on the view from y to y + dy, as the user pulls. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy/10 each, 10 ms apart, then the finger lifts at 200 ms. With dy = -600
        // the finger rises 60 px per step and ends 600 px above where it started.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void categoryTabShowsCategoriesFloorsAndRecommendedProductsWithLoadMore() throws Exception {
        Activity main = loginToMain();
        main.findViewById(R.id.tab_classify).performClick();
        Start.run(2500);
        // The left column lists the four root categories.
        String shown = texts(main.findViewById(R.id.left_root_layout)).toString();
        assertEquals("[生鲜水果, 粮油副食, 酒水饮料, 日用百货]", shown);
        shown = texts(main.findViewById(R.id.listView_right)).toString();
        assertTrue(shown, shown.startsWith("[水果, 苹果, 柑橘, 蔬菜, 叶菜, 根茎"));
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.recommend_grid);
        // The first page of recommendations holds 10 products.
        assertEquals(10, grid.getAdapter().getCount());
        shown = texts(grid).toString();
        assertTrue(shown, shown.startsWith("[烟台红富士苹果, 29.90, 起, 赣南脐橙, 49.90, 起"));

        PullToRefreshScrollView pull = (PullToRefreshScrollView) main.findViewById(R.id.classify_scrollview);
        ScrollView scroll = pull.getRefreshableView();
        // Scrolling to the bottom first makes the upward drag a pull from the end. The next page
        // adds 2 for 12, and a third pull finds nothing more, so the toast appears.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(pull, -600);
        Start.run(1500);
        assertEquals(12, ((AdapterView<?>) main.findViewById(R.id.recommend_grid)).getAdapter().getCount());
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(pull, -600);
        Start.run(500);
        assertEquals("没有更多数据了!", ShadowToast.getTextOfLatestToast());

        // a floor's cell opens the search results of its category; a recommended product opens its detail
        AdapterView<?> firstFloor = (AdapterView<?>) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.listView_right))
                .getChildAt(0)).findViewById(R.id.gridview_classify_listview);
        // The first cell of the first floor opens SearchClassifyActivity for category 111; its
        // results keep the listed fruits and leave out 赣南脐橙.
        clickItem(firstFloor, 0);
        Intent results = nextStarted();
        assertEquals(SearchClassifyActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("111", results.getStringExtra("categoryId"));
        Activity found = Start.launch(results);
        Start.run(1500);
        shown = texts(found.findViewById(R.id.recycle_production)).toString();
        for (String apple : new String[]{"烟台红富士苹果", "阿克苏冰糖心苹果", "库尔勒香梨", "丹东草莓", "海南香蕉"}) {
            assertTrue(apple + " in " + shown, shown.contains(apple));
        }
        assertFalse(shown, shown.contains("赣南脐橙"));

        Start.run(400);
        // The floor's title image opens WebViewActivity, with the page address in the openUrl
        // extra.
        main.findViewById(R.id.imageView_title).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.shop.example/activity/fruit.html", web.getStringExtra("openUrl"));
        // Grid position 1 is the second product, 赣南脐橙, which follows 烟台红富士苹果 and has id 1003.
        clickItem((AdapterView<?>) main.findViewById(R.id.recommend_grid), 1);
        Intent detail = nextStarted();
        assertEquals(ProductionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("ProductId"));
    }

    private static String firstRowName(Activity list) {
        // findViewById searches depth-first, so on the RecyclerView it returns the name view of
        // the first laid-out row.
        return ((android.widget.TextView) list.findViewById(R.id.recycle_production).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void categoryListSortsLoadsMoreFiltersCollectsAndAddsToTheCart() throws Exception {
        // logged out: the row's cart button keeps the piece in the local cart
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class)
                .putExtra("name", "生鲜水果-1").putExtra("categoryId", "1");
        Activity type = Start.launch(fromHome);
        Start.run(1500);
        type.findViewById(R.id.recycle_production).findViewById(R.id.iv_shopping).performClick();
        // The guest add goes to the local cart, which now holds 1 piece.
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShopApplication.instance.getShopNum());

        // logged in, from the home screen's category grid
        Activity main = loginToMain();
        // Position 0 of the home category grid sends categoryId 1.
        clickItem((AdapterView<?>) main.findViewById(R.id.gridview_type), 0);
        Intent intent = nextStarted();
        assertEquals("1", intent.getStringExtra("categoryId"));
        type = Start.launch(intent);
        Start.run(1500);
        RecyclerView list = (RecyclerView) type.findViewById(R.id.recycle_production);
        // The hint shows the category name without the dash suffix.
        assertEquals("搜索生鲜水果相关商品", ((EditText) type.findViewById(R.id.et_component_search)).getHint().toString());
        assertEquals("烟台红富士苹果", firstRowName(type));

        // Sorting by sales keeps the apple on top. Each tap on the price header reorders the list,
        // so the first row changes from 小白菜 after the first tap to 丹东草莓 after the second.
        type.findViewById(R.id.ll_sales_volume).performClick();
        Start.run(1000);
        assertEquals("烟台红富士苹果", firstRowName(type));
        type.findViewById(R.id.layout_prices).performClick();
        Start.run(1000);
        assertEquals("小白菜", firstRowName(type));
        type.findViewById(R.id.layout_prices).performClick();
        Start.run(1000);
        assertEquals("丹东草莓", firstRowName(type));

        // load more: the second page joins the first
        int rows = list.getAdapter().getItemCount();
        // Scrolling to the last row asks for the next page, which adds 2 rows.
        list.smoothScrollToPosition(rows - 1);
        Start.run(1500);
        assertEquals(rows + 2, list.getAdapter().getItemCount());

        // filter: choose 柑橘 among the categories, come back, the list narrows
        type.findViewById(R.id.layout_screen).performClick();
        Start.run(1000);
        Intent pick = nextStarted();
        assertEquals(ScreeningSelectActivity.class.getName(), pick.getComponent().getClassName());
        Activity select = Start.launch(pick);
        AdapterView<?> facets = (AdapterView<?>) select.findViewById(R.id.listview);
        // The title 筛选 is removed before comparing; the shop facet and the category facet each
        // start with 全部.
        assertEquals("[店铺, 全部, 鲜果坊, 分类, 全部, 苹果, 柑橘, 叶菜, 根茎, 确定]", texts(select.findViewById(android.R.id.content)).toString().replace("筛选, ", ""));
        // Facet 1 holds the categories, and its position 2 is 柑橘, after 全部 and 苹果.
        clickItem((AdapterView<?>) facets.getChildAt(1).findViewById(R.id.grid_view), 2);
        select.findViewById(R.id.btn_sure).performClick();
        assertTrue(select.isFinishing());
        // Passes the select screen's result code and intent to the list's onActivityResult,
        // matched to the request through the pick intent.
        shadowOf(type).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Start.run(1500);
        String shown = texts(list).toString();
        assertTrue(shown, shown.contains("赣南脐橙") && shown.contains("沙糖柚") && !shown.contains("苹果"));
        // Only citrus is left, 6 rows fewer than the unfiltered first page.
        assertEquals(rows - 6, list.getAdapter().getItemCount());

        // uncollect, then collect again, the first product (赣南脐橙, which the customer has collected)
        list.findViewById(R.id.iv_histroy).performClick();
        Start.run(1000);
        assertEquals(type.getString(R.string.cancle_collection_scuess_), ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.iv_histroy).performClick();
        Start.run(1000);
        assertEquals(type.getString(R.string.collection_sucess), ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.iv_shopping).performClick();
        Start.run(1000);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // Logged in, the add does not reach the local cart, so its count stays 0 after the login.
        assertEquals(0, ShopApplication.instance.getShopNum());
    }

    @Test
    public void categoryListFromAHomeChannelNamedWithoutItsNumberOpens() throws Exception {
        // the home page's channel items send the bare category name
        Activity type = Start.launch(new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class)
                .putExtra("name", "生鲜水果").putExtra("categoryId", "1"));
        Start.run(1500);
        // The bare name gives the same hint and first row as 生鲜水果-1.
        assertEquals("搜索生鲜水果相关商品", ((EditText) type.findViewById(R.id.et_component_search)).getHint().toString());
        assertEquals("烟台红富士苹果", firstRowName(type));
    }

    private static Activity openSearch() throws Exception {
        // Opens search with 新鲜水果 as its starting term, which an empty search falls back to.
        Activity search = Start.launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search", "新鲜水果"));
        Start.run(1000);
        return search;
    }

    @Test
    public void searchShowsHotWordsSuggestionsAndHistoryAndOpensSortedResults() throws Exception {
        Activity search = openSearch();
        String shown = texts(search.findViewById(R.id.gridview_hot)).toString();
        // The hot words come first; the history starts empty.
        assertTrue(shown, shown.startsWith("[矿泉水, 大米, 抽纸, 苹果, 柑橘"));
        assertEquals("[]", texts(search.findViewById(R.id.listview_history_record)).toString());

        // suggestions as the user types; choosing one opens its results
        ((EditText) search.findViewById(R.id.et_component_search)).setText("苹");
        Start.run(1000);
        AdapterView<?> suggestions = (AdapterView<?>) search.findViewById(R.id.listView);
        // One typed character brings three suggestions: 苹果 and two products whose names contain
        // it.
        assertEquals("[苹果, 烟台红富士苹果, 阿克苏冰糖心苹果]", texts(suggestions).toString());
        clickItem(suggestions, 0);
        Intent intent = nextStarted();
        assertEquals(SearchClassifyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("苹果", intent.getStringExtra("search"));
        // Choosing a suggestion starts the results with that term and closes the search page.
        assertTrue(search.isFinishing());
        Activity results = Start.launch(intent);
        Start.run(1500);
        RecyclerView list = (RecyclerView) results.findViewById(R.id.recycle_production);
        assertEquals("烟台红富士苹果", firstRowName(results));
        results.findViewById(R.id.layout_prices).performClick();
        Start.run(1000);
        // The two price taps put different products first, 海南香蕉 and then 丹东草莓, so the second tap
        // reverses the first order.
        assertEquals("海南香蕉", firstRowName(results));
        results.findViewById(R.id.layout_prices).performClick();
        Start.run(1000);
        assertEquals("丹东草莓", firstRowName(results));
        shown = texts(list).toString();
        // The results for 苹果 contain no oranges.
        assertFalse(shown, shown.contains("橙"));

        // the term is kept in the history; clearing asks first, then empties it
        search = openSearch();
        // The chosen suggestion was saved to the history.
        assertEquals("[苹果]", texts(search.findViewById(R.id.listview_history_record)).toString());
        search.findViewById(R.id.tv_clear).performClick();
        Start.run(400);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(search.getString(R.string.are_you_sure_clear_history_record)));
        // Nothing is cleared until the dialog's confirm button is pressed.
        ask.findViewById(R.id.btn_confirm).performClick();
        Start.run(400);
        assertEquals("[]", texts(search.findViewById(R.id.listview_history_record)).toString());

        // searching shops: the results are the products of the shops so named
        search.findViewById(R.id.tv_type).performClick();
        ((android.widget.PopupWindow) ((SearchActivity) search).popupWindow).getContentView().findViewById(R.id.layout_shop).performClick();
        ((EditText) search.findViewById(R.id.et_component_search)).setText("粮油");
        search.findViewById(R.id.image_search).performClick();
        intent = nextStarted();
        assertEquals(1, intent.getIntExtra("type", 0));
        results = Start.launch(intent);
        Start.run(1500);
        shown = texts(results.findViewById(R.id.recycle_production)).toString();
        // A shop search lists the products of shops whose name matches 粮油, so 鲜果坊 does not appear.
        assertTrue(shown, shown.contains("东北五常大米") && shown.contains("压榨一级花生油") && !shown.contains("鲜果坊"));
    }

    private static Activity openFromHome(Activity main, int id) throws Exception {
        Start.run(400);
        main.findViewById(id).performClick();
        Activity list = Start.launch(nextStarted());
        Start.run(1500);
        return list;
    }

    @Test
    public void newHotModuleAndPriceDropListsShowTheirProducts() throws Exception {
        Activity main = loginToMain();
        Activity list = openFromHome(main, R.id.Rl_new);
        String shown = texts(list.getWindow().getDecorView()).toString();
        // The new-products list shows 阿克苏冰糖心苹果 and 砂糖橘 but not 烟台红富士苹果.
        assertTrue(shown, shown.contains("阿克苏冰糖心苹果") && shown.contains("砂糖橘") && !shown.contains("烟台红富士苹果"));
        // one page a category with new products (Robolectric's TabHost keeps the tabs out of the view tree)
        ViewPager pages = (ViewPager) list.findViewById(R.id.viewpager);
        // Four category pages; page 2 holds 鲜榨橙汁 and 明前龙井.
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        Start.run(500);
        shown = texts(pages).toString();
        assertTrue(shown, shown.contains("鲜榨橙汁") && shown.contains("明前龙井"));

        list = openFromHome(main, R.id.sell_lookmore);
        shown = texts(list.getWindow().getDecorView()).toString();
        // This list has apples and spinach but no 砂糖橘.
        assertTrue(shown, shown.contains("烟台红富士苹果") && shown.contains("有机菠菜") && !shown.contains("砂糖橘"));

        list = openFromHome(main, R.id.Rl_hot);
        shown = texts(list.getWindow().getDecorView()).toString();
        // The hot list starts with its title 精品热销, followed by 天然矿泉水.
        assertTrue(shown, shown.startsWith("[精品热销, 天然矿泉水") && !shown.contains("砂糖橘"));

        // a price-drop notice from the product detail: above the price is refused, below it is kept
        ProductDetail apple = new Gson().fromJson(
                "{productId:1001,unitPrice:29.9,shop:{shopInfId:1},sku:{skuId:200101}}", ProductDetail.class);
        Activity notice = Start.launch(new Intent(RuntimeEnvironment.getApplication(), MarkDownNoticeActivity.class)
                .putExtra("production", apple).putExtra("flag", "detail"));
        assertTrue(texts(notice.getWindow().getDecorView()).contains("¥29.90"));
        ((EditText) notice.findViewById(R.id.ed_price)).setText("35");
        notice.findViewById(R.id.btn_sure).performClick();
        // 35 is above 29.90, so the notice is refused with low_price and the screen stays open.
        assertEquals(notice.getString(R.string.low_price), ShadowToast.getTextOfLatestToast());
        ((EditText) notice.findViewById(R.id.ed_price)).setText("25.5");
        Start.run(400);
        notice.findViewById(R.id.btn_sure).performClick();
        Start.run(1000);
        // 25.5 is below the price, so the notice is set and the screen finishes.
        assertEquals("降价通知设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(notice.isFinishing());
    }

    /** Opens the filter page of a list, picks the given option (position) in each facet, and comes back. */
    private static void filter(Activity list, int... picks) throws Exception {
        Start.run(400);
        list.findViewById(R.id.layout_screen).performClick();
        Start.run(1000);
        Intent pick = nextStarted();
        Activity select = Start.launch(pick);
        AdapterView<?> facets = (AdapterView<?>) select.findViewById(R.id.listview);
        for (int i = 0; i < picks.length; i++) {
            // picks[i] is a position in facet i, counting 全部 as 0; filter(list, 2, 5) picks shop
            // position 2 and category position 5.
            clickItem((AdapterView<?>) facets.getChildAt(i).findViewById(R.id.grid_view), picks[i]);
        }
        select.findViewById(R.id.btn_sure).performClick();
        shadowOf(list).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Start.run(1500);
    }

    private static String rows(Activity list) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycle_production);
        // When the list is hidden, the empty-state text stands in for the rows, as in [暂无商品].
        return rows.isShown() ? texts(rows).toString() : texts(list.findViewById(R.id.tv_main_no_data2)).toString();
    }

    @Test
    public void selectedFiltersNarrowTogetherAndAnEmptySearchAnswersAsTheScreenSays() throws Exception {
        // an empty search on the search page searches the term it was opened with
        Activity search = openSearch();
        // With the box empty, the search page sends its starting term 新鲜水果, which matches no
        // product.
        search.findViewById(R.id.image_search).performClick();
        Intent intent = nextStarted();
        assertEquals("新鲜水果", intent.getStringExtra("search"));
        Activity results = Start.launch(intent);
        Start.run(1500);
        assertEquals("[暂无商品]", rows(results));
        // on the results page, an empty box searches the current term again
        results.findViewById(R.id.image_search).performClick();
        // The results page runs its current term again and still finds no products.
        Start.run(1000);
        assertEquals("[暂无商品]", rows(results));

        // without a term: all products; filters by shop and by category narrow together, "全部" lifts one
        results = Start.launch(new Intent(RuntimeEnvironment.getApplication(), SearchClassifyActivity.class).putExtra("type", 0));
        Start.run(1500);
        results.findViewById(R.id.image_search).performClick();
        // With no term at all, an empty search is refused with a toast.
        assertEquals(results.getString(R.string.search_content_empty), ShadowToast.getTextOfLatestToast());
        filter(results, 2, 5);
        // The two picks together leave one product: 东北五常大米 from 粮油便利店, priced ¥69.00 against
        // ¥89.00.
        assertEquals("[东北五常大米, 粮油便利店, ¥69.00, ¥89.00, 7.7折]", rows(results));
        // Category position 0 is 全部, which lifts the category filter: the shop's other products
        // come back and other shops stay out.
        filter(results, 2, 0);
        String shown = rows(results);
        assertTrue(shown, shown.contains("东北五常大米") && shown.contains("高筋小麦粉") && shown.contains("压榨一级花生油"));
        assertFalse(shown, shown.contains("鲜果坊") || shown.contains("百货优选"));

        // the category list: an empty box with no term asks for one
        Activity type = Start.launch(new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class)
                .putExtra("name", "粮油副食-2").putExtra("categoryId", "2"));
        Start.run(1500);
        type.findViewById(R.id.image_search).performClick();
        // The category list also refuses an empty search when there is no term.
        assertEquals(type.getString(R.string.search_content_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanDecodesTheCamerasPictureAndOpensTheProductByItsCode() throws Exception {
        Activity scan = Start.launch(new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class));
        // No picture is set yet, so 700 ms of scanning finds nothing and starts no screen.
        Start.run(700);
        assertTrue(texts(scan.getWindow().getDecorView()).contains("将条码放入框内，即可自动扫描"));
        assertEquals(null, nextStarted());

        System.setProperty(CameraManager.PICTURE, "src/test/resources/scan/6901234510010.png");
        // At 300 ms per try, 700 ms allows at least two tries with the picture, whose barcode
        // yields the pluCode asserted below.
        Start.run(700);
        Intent detail = nextStarted();
        assertNotNull(detail);
        assertEquals(ProductionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6901234510010", detail.getStringExtra("pluCode"));
        // The scanner finishes itself after starting the detail screen.
        assertTrue(scan.isFinishing());
        // the detail screen, as it is created, finds the product through the code
        Robolectric.buildActivity(ProductionDetailActivity.class, detail).create();
        Start.run(1000);
        // The detail screen finds product 1001 through the code.
        assertEquals("1001", ProductionDetailActivity.mProductId);
    }
}
