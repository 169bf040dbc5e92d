/*
 * Exercises ProductionDetailActivity against a ShopServer started for each test: launching it by
 * ProductId or by pluCode extra, its spec dialog, the cart badge with and without a login, the
 * sold-out notice dialog, collecting, sharing, and the shop link. Screens are launched through
 * Start and given fixed Start.run waits for server answers before their visible texts are read.
 * Shares are checked through OnekeyShare.SHOWN, where every shown share is recorded. The static
 * helpers detail, loginToMain, texts, tap and releaseClickLock are shared, and ShopJobsTest calls
 * detail directly.
 */
package com.jalrero.hh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.cart.ShopCartActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.util.sqlite.DBServer;
import com.jalrero.hh.util.sqlite.DataShop;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import shophost.Start;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product detail page: opened from a list or by a scanned code, its spec dialog, add to cart, collect, share, shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductDetailJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        // The lock is opened in setUp so that the first click of every test counts, whatever the
        // test before it left behind.
        releaseClickLock();
    }

    /**
     * The app's click listeners (its own and ButterKnife's @OnClick) each share one static lock that
     * a click holds for a while; a test that ends sooner leaves it held for the next test, whose
     * looper never releases it.
     */
    static void releaseClickLock() throws Exception {
        for (Class<?> listener : new Class<?>[]{com.jalrero.hh.custom.OnClickListener.class,
                butterknife.internal.DebouncingOnClickListener.class}) {
            // getDeclaredField throws if a class has no field of exactly this name, which would
            // fail setUp for every test.
            Field enabled = listener.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The target is null because the field is static, so one call opens the lock for every
            // listener of that class.
            enabled.setBoolean(null, true);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The texts come back in Start's list form, and the tests search them with contains, so order
     * matters only where a check relies on it.
     */
    static String texts(View root) {
        return Start.visibleTexts(root).toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the first shown view under root whose text is the given one. */
    static void tap(View root, String text) {
        View view = find(root, text);
        // The failure message lists every visible text under root, so a miss shows what was there
        // instead.
        assertTrue(text + " in " + texts(root), view != null);
        view.performClick();
    }

    private static View find(View view, String text) {
        // A hidden view ends the search for its whole subtree, so a matching text under a GONE
        // parent is never tapped.
        if (!view.isShown()) return null;
        // Unlike OrderJobsSupport's find, the text is compared untrimmed, so padding spaces cause
        // a miss.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Logs in through the real LoginActivity and takes the screen Start.follow reaches within 3000
     * ms. The assertion message carries that screen, its texts and the latest toast, so a failed
     * login shows why.
     */
    static Activity loginToMain(String account, String password) throws Exception {
        Activity login = Start.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Activity main = Start.follow(login, 3000);
        assertTrue(main + " " + texts(main) + " " + ShadowToast.getTextOfLatestToast(), main instanceof MainActivity);
        return main;
    }

    /**
     * The extra name is a parameter so callers can open the page by ProductId or by pluCode, and
     * the 1500 ms run lets the product request answer before texts are read.
     */
    static Activity detail(String extra, String value) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductionDetailActivity.class);
        intent.putExtra(extra, value);
        Activity detail = Start.launch(intent);
        Start.run(1500);
        return detail;
    }

    private static String badge(Activity detail) {
        // The cart count is read as the overlay's text, so the badge tests compare strings such as
        // 3 and 4.
        return ((TextView) detail.findViewById(R.id.imagebutton_overlay)).getText().toString();
    }

    @Test
    public void detailShowsTheProductAndTheSpecDialogChangesSkuAndPrice() throws Exception {
        Activity detail = detail("ProductId", "1001");
        String shown = texts(detail);
        // Each string must appear among the visible texts of product 1001, covering title, both
        // prices, promotion, shop, the spec list, and one review with its count.
        for (String text : new String[]{"烟台红富士苹果 2.5kg装", "¥29.90", "¥39.90", "水果满99减10", "鲜果坊", "规格参数", "商品名称", "2.5kg装 / 5kg装", "很甜，个头大", "好评, 2"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // Tapping the count row opens the spec dialog, and the dialog's decor view then serves as
        // the root for the taps scoped to it.
        detail.findViewById(R.id.layout_count).performClick();
        Start.run(1000);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing the 5kg spec loads its own stock, shown as 60 once the second wait has passed.
        tap(dialog, "5kg装");
        Start.run(1000);
        assertTrue(texts(dialog), texts(dialog).contains("库存：60"));
        // The plus button raises the quantity to 2, and confirm returns to the page, which then
        // shows 2 pieces of that spec at ¥55.00.
        tap(dialog, "+");
        tap(dialog, "确定");
        Start.run(500);
        shown = texts(detail);
        assertTrue(shown, shown.contains("¥55.00"));
        assertTrue(shown, shown.contains("2件 5kg装"));

        // the scan screen opens the page with the code it read
        Activity scanned = detail("pluCode", "6901234510089");
        // The page opened by pluCode must show the product that code belongs to.
        assertTrue(texts(scanned), texts(scanned).contains("东北五常大米 5kg"));
    }

    /**
     * A controller is used instead of Start.launch so the test can drive each lifecycle step by
     * hand; setup().visible() takes the activity through create to resume and attaches its window.
     */
    private static ActivityController<ProductionDetailActivity> detailController(String productId) throws Exception {
        ActivityController<ProductionDetailActivity> controller = Robolectric.buildActivity(ProductionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductionDetailActivity.class).putExtra("ProductId", productId)).setup().visible();
        Start.run(1500);
        return controller;
    }

    @Test
    public void backFromASecondDetailScreenTheFirstSharesItsOwnProduct() throws Exception {
        ActivityController<ProductionDetailActivity> first = detailController("1001");
        // Stopping the first screen is what happens when a second one covers it.
        first.pause().stop();
        ActivityController<ProductionDetailActivity> second = detailController("1003");
        // back: the second screen closes and the first comes to the front
        second.pause();
        // This order is the one Android uses going back: the second pauses, the first restarts
        // through resume, and only then does the second stop and get destroyed.
        first.restart().start().resume();
        second.stop().destroy();
        first.get().findViewById(R.id.iv_more).performClick();
        // popupWindow is an activity field filled by the more-button tap, and the share row lives
        // in its content view.
        first.get().popupWindow.getContentView().findViewById(R.id.ll_share).performClick();
        Start.run(1000);
        // SHOWN collects shares across the run, so the last entry is the one just triggered, and
        // it must name product 1001 rather than 1003, the one loaded last.
        assertEquals("烟台红富士苹果", OnekeyShare.SHOWN.get(OnekeyShare.SHOWN.size() - 1).values.get("title"));
    }

    @Test
    public void detailRecreatedAsOnRotationStaysOpen() throws Exception {
        ActivityController<ProductionDetailActivity> controller = detailController("1001");
        // recreate destroys and rebuilds the activity the way a configuration change does, and
        // after the reload wait the new instance must not be finishing.
        controller.recreate();
        Start.run(1500);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void addToCartLoggedInGrowsTheStandInsCartAndTheBadge() throws Exception {
        // The logged-in account starts with a badge of 3; one add makes it 4, and the cart
        // screen's checkout button shows the same 4.
        loginToMain("13800138000", "shop12345");
        Activity detail = detail("ProductId", "1003");
        assertEquals("3", badge(detail));
        detail.findViewById(R.id.tv_add_cart).performClick();
        Start.run(1000);
        assertEquals("4", badge(detail));
        detail.findViewById(R.id.layout_shopping_cart).performClick();
        // Start.follow returns the screen the cart icon started, waiting up to 1500 ms for it.
        Activity cart = Start.follow(detail, 1500);
        assertTrue(cart instanceof ShopCartActivity);
        assertTrue(texts(cart), texts(cart).contains("赣南脐橙 5kg装"));
        assertTrue(texts(cart), texts(cart).contains("去结算(4)"));
    }

    @Test
    public void addToCartLoggedOutKeepsTheItemLocallyPricedThroughInfoStr() throws Exception {
        // Without a login the item is added locally.
        Activity detail = detail("ProductId", "1003");
        detail.findViewById(R.id.tv_add_cart).performClick();
        Start.run(500);
        assertEquals("1", badge(detail));
        // getDataShopCart returns the locally stored items, and the first one must carry skuId
        // 200301; the guest sold-out test expects null when nothing was stored.
        DataShop[] local = new DBServer(RuntimeEnvironment.getApplication()).getDataShopCart();
        assertEquals("200301", local[0].getSkuId());
        detail.findViewById(R.id.layout_shopping_cart).performClick();
        Activity cart = Start.follow(detail, 1500);
        String shown = texts(cart);
        assertTrue(shown, shown.contains("赣南脐橙 5kg装"));
        // The cart screen still prices the local item at 49.90, although no server cart holds it.
        assertTrue(shown, shown.contains("49.90"));
    }

    @Test
    public void soldOutSkuTakesTheArrivalNoticePath() throws Exception {
        loginToMain("13800138000", "shop12345");
        // Product 1022 is the sold-out one, so the add button opens an AlertDialog instead of
        // adding.
        Activity detail = detail("ProductId", "1022");
        detail.findViewById(R.id.tv_add_cart).performClick();
        AlertDialog notice = (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) notice.findViewById(R.id.checkbox_phone)).setChecked(true);
        // With the phone option ticked, the positive button asks for an arrival notice, and the
        // first request is answered with notification_contents.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.run(1000);
        assertEquals(detail.getString(R.string.notification_contents), ShadowToast.getTextOfLatestToast());
        // The same request a second time gets already_notification, so the first request was
        // remembered.
        detail.findViewById(R.id.tv_add_cart).performClick();
        notice = (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) notice.findViewById(R.id.checkbox_phone)).setChecked(true);
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.run(1000);
        assertEquals(detail.getString(R.string.already_notification), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectShareAndShopLink() throws Exception {
        loginToMain("13800138000", "shop12345");
        Activity detail = detail("ProductId", "1002");
        TextView collect = (TextView) detail.findViewById(R.id.tv_collection);
        assertEquals(detail.getString(R.string.collection), collect.getText().toString());
        // After the server answers, the collect tap turns the label from collection to
        // collectioned.
        detail.findViewById(R.id.layout_collection).performClick();
        Start.run(1000);
        assertEquals(detail.getString(R.string.collectioned), collect.getText().toString());
        // A newly loaded screen for 1002 must also read collectioned, so the state outlives the
        // screen that set it.
        Activity again = detail("ProductId", "1002");
        assertEquals(detail.getString(R.string.collectioned), ((TextView) again.findViewById(R.id.tv_collection)).getText().toString());

        again.findViewById(R.id.iv_more).performClick();
        ((BaseActivity) again).popupWindow.getContentView().findViewById(R.id.ll_share).performClick();
        Start.run(1000);
        // The newest entry of SHOWN is this share, whose title must be product 1002's.
        OnekeyShare share = OnekeyShare.SHOWN.get(OnekeyShare.SHOWN.size() - 1);
        assertEquals("阿克苏冰糖心苹果", share.values.get("title"));

        // The shop row starts ShopActivity with the product's shopId, 1 for this product.
        again.findViewById(R.id.layout_shop).performClick();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));
    }

    @Test
    public void unknownCodeLeadsHomeAndASoldOutSkuAsksAGuestToLogIn() throws Exception {
        // An unknown pluCode makes the page start MainActivity and finish itself.
        Activity unknown = detail("pluCode", "0000");
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unknown.isFinishing());

        // A guest tapping add on the sold-out 1022 is sent to LoginActivity instead of the notice
        // dialog, and the local cart stays empty, reading back as null.
        Activity soldOut = detail("ProductId", "1022");
        soldOut.findViewById(R.id.tv_add_cart).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(new DBServer(RuntimeEnvironment.getApplication()).getDataShopCart());
    }
}
