/*
 * Exercises the cart end to end under Robolectric, against a ShopServer started fresh for each
 * test. It covers a logged-in account's cart tab on the main screen, ShopCartActivity for a guest
 * whose items live in the local DBServer cart, the sync of that cart at login, quantity and
 * select-all rules, a salesman's proxy cart and the quick-shopping tab. Tests find rows by visible
 * text, tap controls inside those rows and call Start.run between steps, then check totals,
 * checkout counts, the cart badge, popups and toasts.
 */
package com.jalrero.hh;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrero.hh.activity.cart.QuickShoppingActivity;
import com.jalrero.hh.activity.cart.ShopCartActivity;
import com.jalrero.hh.util.sqlite.DBServer;
import com.jalrero.hh.util.sqlite.DataShop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import shophost.Start;
import shopserver.ShopServer;

import static com.jalrero.hh.ProductDetailJobsTest.loginToMain;
import static com.jalrero.hh.ProductDetailJobsTest.tap;
import static com.jalrero.hh.ProductDetailJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart: in the main screen's cart tab and on its own screen, logged in and logged out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        ProductDetailJobsTest.releaseClickLock();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the view with the id in the cart row of the named item. */
    private static void tapInRow(Activity activity, String itemName, int id) {
        // Finds the first visible TextView showing the item's name; the assert fails with the
        // screen's texts if the name is not shown.
        View view = find(activity.getWindow().getDecorView(), itemName);
        assertTrue(itemName + " in " + texts(activity), view != null);
        // Climbs to the nearest ancestor that contains the id, then clicks the first match under
        // it. The id must therefore sit in the same row as the text, or a neighbouring row's
        // control may be hit.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
    }

    private static View find(View view, String text) {
        // Searches depth-first and returns the first TextView whose whole text equals the target
        // and that isShown, which also requires every ancestor to be visible.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void assertShows(Activity activity, String... texts) {
        String shown = texts(activity);
        for (String text : texts) {
            // This is a substring check on the joined texts, so "45.90" would also pass on
            // "145.90", and the order of the texts is not checked.
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void loggedInCartTabSelectsChangesDeletesAndClaimsAShopCoupon() throws Exception {
        Activity main = loginToMain("13800138000", "shop12345");
        main.findViewById(R.id.tab_cart).performClick();
        Start.run(1500);
        // Worked totals: two apples at 29.90 and one spinach at 6.50 make 66.30 for 3 pieces.
        // Unticking the spinach leaves 59.80 for 2. Plus on the apples adds 29.90 for 89.70, with
        // 3 pieces checked and 4 in the badge. Select all brings the spinach back: 96.20 for 4.
        assertShows(main, "鲜果坊", "烟台红富士苹果 2.5kg装", "有机菠菜 500g", "66.30", "去结算(3)", "为你推荐", "东北五常大米");

        tapInRow(main, "有机菠菜 500g", R.id.cb_item);
        Start.run(1500);
        assertShows(main, "59.80", "去结算(2)");
        tapInRow(main, "烟台红富士苹果 2.5kg装", R.id.tv_plus);
        Start.run(1500);
        assertShows(main, "89.70", "去结算(3)", "进货单, 4");
        main.findViewById(R.id.cb_normal_select_all).performClick();
        Start.run(1500);
        assertShows(main, "96.20", "去结算(4)");
        // Unticking the shop box unticks all of its items, so nothing is left to check out.
        tapInRow(main, "鲜果坊", R.id.cb_shop);
        Start.run(1500);
        assertShows(main, "去结算(0)");

        // Deleting the single spinach drops the badge from 4 to 3.
        tapInRow(main, "有机菠菜 500g", R.id.tv_item_delete);
        Start.run(1500);
        assertFalse(texts(main).contains("有机菠菜 500g"));
        assertShows(main, "进货单, 3");

        tapInRow(main, "鲜果坊", R.id.tv_get_coupon);
        Start.run(1500);
        // The coupon list appears in a PopupWindow, which the shadow application records apart
        // from the activity's views.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(popup), texts(popup).contains("您已领取了所有的优惠券"));
    }

    @Test
    public void loggedOutCartDeletesOnlyTheChosenItemsAndLoginSyncsTheRest() throws Exception {
        ShopApplication app = (ShopApplication) RuntimeEnvironment.getApplication();
        // The guest cart holds two pieces of sku 200301 (赣南脐橙) and one of 201501 (原木抽纸): 2 × 49.90
        // + 45.90 = 145.70 for 3 pieces.
        app.addDataShop(new DataShop("1", "200301", 2));
        app.addDataShop(new DataShop("3", "201501", 1));
        Activity cart = Start.launch(new Intent(app, ShopCartActivity.class));
        Start.run(1500);
        assertShows(cart, "鲜果坊", "赣南脐橙 5kg装", "百货优选", "原木抽纸 24包", "145.70", "去结算(3)");

        // The right navigation button is pressed before any item is chosen, and the delete asks
        // for confirmation in a dialog before it removes anything.
        cart.findViewById(R.id.navigationRightBtn).performClick();
        Start.run(400);
        tapInRow(cart, "赣南脐橙 5kg装", R.id.cb_item);
        Start.run(400);
        cart.findViewById(R.id.tv_delete).performClick();
        Start.run(400);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Start.run(1500);
        assertFalse(texts(cart).contains("赣南脐橙 5kg装"));
        assertShows(cart, "原木抽纸 24包", "45.90", "去结算(1)");
        // The deletion reaches the local DBServer cart, which keeps only 201501.
        DataShop[] local = new DBServer(app).getDataShopCart();
        assertEquals(1, local.length);
        assertEquals("201501", local[0].getSkuId());

        Activity main = loginToMain("13800138000", "shop12345");
        // Login moves the local cart to the account and empties it, so getDataShopCart returns
        // null rather than an empty array.
        assertNull(new DBServer(app).getDataShopCart());
        main.findViewById(R.id.tab_cart).performClick();
        Start.run(1500);
        // 4 pieces: the account's own 3, seen at the start of the first test, plus the synced
        // tissue.
        assertShows(main, "鲜果坊", "百货优选", "原木抽纸 24包", "去结算(4)", "进货单, 4");

        tapInRow(main, "百货优选", R.id.tv_get_coupon);
        Start.run(1500);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(popup), texts(popup).contains("百货满80减8"));
        // Claims the one unclaimed coupon; opening the list again then reports that every coupon
        // is taken.
        popup.findViewById(R.id.take_it_btn).performClick();
        Start.run(1500);
        assertEquals(main.getString(R.string.take_store_sigle_coupon_success), ShadowToast.getTextOfLatestToast());
        Start.run(400);
        tapInRow(main, "百货优选", R.id.tv_get_coupon);
        Start.run(1500);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(popup), texts(popup).contains("您已领取了所有的优惠券"));
    }

    @Test
    public void cartRulesQuantityLocalDeleteAndTheSelectAllFlag() throws Exception {
        ShopApplication app = (ShopApplication) RuntimeEnvironment.getApplication();
        app.addDataShop(new DataShop("1", "200301", 1));
        app.addDataShop(new DataShop("1", "200401", 999));
        app.addDataShop(new DataShop("3", "201501", 1));

        // deleting from the local cart leaves the other items in the infoStr
        Map<String, String> rest = app.getShopCartParam(ShopApplication.ST_NOCHANGE,
                new DataShop[]{new DataShop("1", "200401")}, null, 0, null, 0, 0);
        // Each remaining item starts with its first constructor value, 's' and its sku, and items
        // are joined by '|'; the 200401 being removed is left out.
        assertEquals("1s200301,1,1|3s201501,1,1", rest.get("infoStr"));
        // Removing every local item leaves nothing to send, so the call returns null instead of a
        // map.
        assertNull(app.getShopCartParam(ShopApplication.ST_NOCHANGE, new DBServer(app).getDataShopCart(), null, 0, null, 0, 0));

        // the priced cart clamps a quantity to the stock, and the local cart takes it
        Activity cart = Start.launch(new Intent(app, ShopCartActivity.class));
        Start.run(1500);
        // The 999 pieces of 200401 are cut to 90, the stock reported by the priced cart, and the
        // local cart stores 90.
        assertEquals(90, new DBServer(app).getDataShopCart()[1].getNumber());
        // the minus stops at 1; the plus sends the new number
        tapInRow(cart, "赣南脐橙 5kg装", R.id.tv_minus);
        Start.run(400);
        tapInRow(cart, "赣南脐橙 5kg装", R.id.tv_plus);
        Start.run(1500);
        // Item 0 (200301, 赣南脐橙) had 1 piece: minus leaves it at 1, and plus makes 2.
        assertEquals(2, new DBServer(app).getDataShopCart()[0].getNumber());

        // unselecting one item clears the select-all box; ticking it selects every item again
        CheckBox all = (CheckBox) cart.findViewById(R.id.cb_normal_select_all);
        assertTrue(all.isChecked());
        tapInRow(cart, "原木抽纸 24包", R.id.cb_item);
        Start.run(1500);
        assertFalse(all.isChecked());
        assertEquals(0, new DBServer(app).getDataShopCart()[2].getCheckState());
        // Checked pieces are 2 + 90 = 92 without the tissue and 93 once it is ticked again.
        assertShows(cart, "去结算(92)");
        all.performClick();
        Start.run(1500);
        assertTrue(all.isChecked());
        assertEquals(1, new DBServer(app).getDataShopCart()[2].getCheckState());
        assertShows(cart, "去结算(93)");
    }

    @Test
    public void theSalesmansAddAndCartUseTheProxyCart() throws Exception {
        // A salesman account adds product 1008 from its detail screen; the cart opened from there
        // is the proxy cart, with that single rice line at 69.00.
        loginToMain("13900139000", "sale12345");
        Activity detail = ProductDetailJobsTest.detail("ProductId", "1008");
        detail.findViewById(R.id.tv_add_cart).performClick();
        Start.run(1500);
        detail.findViewById(R.id.layout_shopping_cart).performClick();
        Activity cart = Start.follow(detail, 1500);
        assertShows(cart, "代购单", "粮油便利店", "东北五常大米 5kg", "69.00", "去结算(1)");
    }

    @Test
    public void theFastTabLeadsToQuickShopping() throws Exception {
        Activity main = loginToMain("13900139000", "sale12345");
        // The fast tab shows the scan and quick-shopping entries; quick shopping opens with its
        // search box, sort headers and filter.
        main.findViewById(R.id.tab_fast).performClick();
        Start.run(500);
        assertShows(main, "扫码购买", "快速购物");
        main.findViewById(R.id.layout_quick_shopping).performClick();
        Activity quick = Start.follow(main, 1000);
        assertTrue(quick instanceof QuickShoppingActivity);
        assertShows(quick, "搜索商品", "综合", "销量", "价格", "筛选");
    }
}
