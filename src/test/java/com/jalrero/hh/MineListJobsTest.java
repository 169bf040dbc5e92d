/*
 * Tests the list screens reached from the mine tab against a ShopServer started before and stopped
 * after each test: coupons by state, points history paging, collections, and footprints. The
 * mineTab, tap, texts, rowWith and confirmDialog helpers come from MineJobsTest, so both classes
 * must agree on how a screen is opened and read. Each test acts through views and then checks
 * shown texts or started intents. Footprints are seeded straight into ShopApplication.mServer
 * before the screen is opened.
 */
package com.jalrero.hh;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.mine.NewCollectionActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.activity.mine.FootPrintActivity;
import com.jalrero.hh.util.sqlite.FootInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shophost.Start;
import shopserver.ShopServer;

import static com.jalrero.hh.MineJobsTest.confirmDialog;
import static com.jalrero.hh.MineJobsTest.mineTab;
import static com.jalrero.hh.MineJobsTest.rowWith;
import static com.jalrero.hh.MineJobsTest.tap;
import static com.jalrero.hh.MineJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine list jobs: coupons, points, collections and footprints, each from the mine page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineListJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        MineJobsTest.forgetEarlierTests();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Rows a recycler list holds, less the refresh header and the load-more footer. */
    private static int rows(RecyclerView list) {
        // The 2 subtracted is the refresh header and the load-more footer the adapter counts, so
        // an empty page gives 0.
        return list.getAdapter().getItemCount() - 2;
    }

    /** Scrolls to the list's end and lets it come to rest, which asks for the next page. */
    private static void loadMore(RecyclerView list) throws Exception {
        // Scrolling alone does not trigger paging. The idle scroll state is reported by hand after
        // the 300 ms scroll settles, and then 1000 ms is allowed for the next page to arrive.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Start.run(300);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Start.run(1000);
    }

    /** The coupon rule: used ones are "used", held ones past their end date "overdue", the rest "unused". */
    @Test
    public void couponTabsCountAndListEachState() throws Exception {
        // This account holds 4 seeded coupons: two unused, one used, and one past its end date.
        MainActivity main = mineTab("13600136000", "shop12345");
        // the mine page counts the coupons he can use, as the 未使用 tab does
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.tv_coupon_number)).getText().toString());
        // he has no orders: his order list shows the empty state
        Activity orders = Start.launch(tap(main.findViewById(R.id.layout_order)));
        Start.run(1000);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.img_no_data).getVisibility());
        Activity coupons = Start.launch(tap(main.findViewById(R.id.layout_coupon)));
        Start.run(1000);
        String shown = texts(coupons);
        // The tab titles carry each state's count; the 未使用 list opens first and shows only the two
        // unused coupons.
        assertTrue(shown, shown.contains("未使用(2)") && shown.contains("已使用(1)") && shown.contains("已过期(1)"));
        assertTrue(shown, shown.contains("水果满99减10") && shown.contains("全场满50减5"));
        assertFalse(shown, shown.contains("冬季满200减20") || shown.contains("粮油满80减8"));
        tap(coupons.findViewById(R.id.layout_used));
        shown = Start.visibleTexts(coupons.findViewById(R.id.recycle_coupons)).toString();
        assertTrue(shown, shown.contains("粮油满80减8") && !shown.contains("水果满99减10"));
        tap(coupons.findViewById(R.id.layout_overdue));
        shown = Start.visibleTexts(coupons.findViewById(R.id.recycle_coupons)).toString();
        // The expired coupon's end date shows in its row on the 已过期 tab.
        assertTrue(shown, shown.contains("冬季满200减20") && shown.contains("2020-01-31"));
        assertFalse(shown, shown.contains("水果满99减10") || shown.contains("粮油满80减8"));
    }

    @Test
    public void pointsHistoryPagesNewestFirst() throws Exception {
        MainActivity main = mineTab("13800138000", "shop12345");
        Activity points = Start.launch(tap(main.findViewById(R.id.layout_integral)));
        Start.run(1000);
        RecyclerView list = (RecyclerView) points.findViewById(R.id.recycle_integral);
        assertEquals(10, rows(list));
        String shown = Start.visibleTexts(list).toString();
        // Record numbers carry their date, so the December record appearing before the November
        // one in the shown text means newest first.
        assertTrue(shown, shown.indexOf("JF20251205012") < shown.indexOf("JF20251105011"));
        loadMore(list);
        // The second page adds 2 rows, giving 12 in all.
        assertEquals(12, rows(list));
    }

    @Test
    public void collectionsListByClassCancelAndOpen() throws Exception {
        MainActivity main = mineTab("13800138000", "shop12345");
        NewCollectionActivity collections = (NewCollectionActivity) Start.launch(tap(main.findViewById(R.id.layout_collections)));
        Start.run(1500);
        ViewGroup goods = (ViewGroup) collections.mProCollectionFragment.getView().findViewById(R.id.recycle_collections);
        String shown = Start.visibleTexts(goods).toString();
        assertTrue(shown, shown.contains("烟台红富士苹果") && shown.contains("赣南脐橙"));
        Intent detail = tap(rowWith(goods, "赣南脐橙").findViewById(R.id.layout_pro_item));
        assertEquals(ProductionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("ProductId"));

        // The collection button on a row asks for confirmation; the row only leaves the list after
        // confirmDialog.
        tap(rowWith(goods, "赣南脐橙").findViewById(R.id.imb_collection));
        confirmDialog();
        shown = Start.visibleTexts(goods).toString();
        assertTrue(shown, shown.contains("烟台红富士苹果") && !shown.contains("赣南脐橙"));

        tap(collections.findViewById(R.id.tv_tab_shop));
        ViewGroup shops = (ViewGroup) collections.mShopCollectionFragment.getView().findViewById(R.id.recycle_collections);
        Intent shop = tap(rowWith(shops, "鲜果坊").findViewById(R.id.layout_item));
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));
        tap(rowWith(shops, "鲜果坊").findViewById(R.id.btn_delete));
        confirmDialog();
        assertFalse(Start.visibleTexts(shops).toString().contains("鲜果坊"));

        // the mine page counts what is left
        collections.finish();
        // Switching to home and back to mine makes the mine page fetch its counts again after the
        // two cancellations.
        main.findViewById(R.id.tab_homepage).performClick();
        tap(main.findViewById(R.id.tab_mine));
        shown = texts(main);
        assertTrue(shown, shown.contains("1, 商品收藏") && shown.contains("0, 店铺收藏"));
    }

    private static void open(String productId, String name) {
        FootInfo info = new FootInfo();
        info.setFootinfoid(productId);
        info.setFootinfoname(name);
        // Every seeded footprint gets the same price, since only its id and name are checked.
        info.setFootinfoprice("29.9");
        ShopApplication.mServer.addFootInfo(info);
    }

    /** Footprints: newest first, one per product however often it is opened; delete one, open one. */
    @Test
    public void footprintsListNewestFirstDeleteAndOpen() throws Exception {
        open("1001", "烟台红富士苹果");
        open("1003", "赣南脐橙");
        open("1008", "东北五常大米");
        // Opening 1001 again does not add a row; it moves 1001 to the front. The list is therefore
        // 1001, 1008, 1003, which is three items.
        open("1001", "烟台红富士苹果");
        MainActivity main = mineTab("13800138000", "shop12345");
        assertTrue(texts(main), texts(main).contains("3, 浏览足迹"));
        org.robolectric.android.controller.ActivityController<FootPrintActivity> controller =
                org.robolectric.Robolectric.buildActivity(FootPrintActivity.class, tap(main.findViewById(R.id.layout_scane))).setup().visible();
        Activity footprints = controller.get();
        Start.run(500);
        ViewGroup list = (ViewGroup) footprints.findViewById(R.id.recycle_foot_print);
        String shown = Start.visibleTexts(list).toString();
        assertTrue(shown, shown.indexOf("烟台红富士苹果") < shown.indexOf("东北五常大米") && shown.indexOf("东北五常大米") < shown.indexOf("赣南脐橙"));

        Intent detail = tap(rowWith(list, "东北五常大米").findViewById(R.id.layout_pro_item));
        assertEquals("1008", detail.getStringExtra("ProductId"));
        assertEquals(View.VISIBLE, rowWith(list, "赣南脐橙").findViewById(R.id.btn_delete).getVisibility());
        tap(rowWith(list, "赣南脐橙").findViewById(R.id.btn_delete));
        confirmDialog();
        assertFalse(Start.visibleTexts(list).toString().contains("赣南脐橙"));
        // Deleting a row also removes it from the local footprint store, which goes from 3 entries
        // to 2.
        assertEquals(2, ShopApplication.mServer.findAllFootInfo().size());
        controller.pause().stop().destroy();
        Start.run(300);
        assertTrue(texts(main), texts(main).contains("2, 浏览足迹"));
    }
}
