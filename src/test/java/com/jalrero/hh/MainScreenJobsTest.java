/*
 * Drives the app's main screen through Robolectric against a ShopServer that is started before
 * each test and stopped after it. Each test logs in through the login screen with a seeded
 * account, or opens the main screen logged out, and then acts on views or posts EventBus events.
 * It checks which fragment is showing, which dialog or toast appears, and which intents get
 * started. The helpers share one rule: Start.run must let posted work and network replies finish
 * before anything is read. serveVersion restarts the server on an edited copy of the seed data,
 * and tearDown clears the system property it sets.
 */
package com.jalrero.hh;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrero.hh.activity.WebViewActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.home.TypeActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.MineMessageActivity;
import com.jalrero.hh.activity.pro.HotProductActivity;
import com.jalrero.hh.activity.pro.NewProductActivity;
import com.jalrero.hh.activity.pro.ProductListActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.bean.home.HotProduct;
import com.jalrero.hh.custom.PullToRefreshScrollView;
import com.jalrero.hh.dialog.MyAlertDialog;
import com.jalrero.hh.event.JumpToCartEvent;
import com.jalrero.hh.event.JumpToHomeEvent;
import com.jalrero.hh.fragment.cart.CartFragment;
import com.jalrero.hh.fragment.classify.ClassifyFragment;
import com.jalrero.hh.fragment.find.FindFragment;
import com.jalrero.hh.fragment.home.FastFragment;
import com.jalrero.hh.fragment.home.HomeFragment;
import com.jalrero.hh.fragment.loan.LoanFragment;
import com.jalrero.hh.fragment.mine.MineFragment;
import com.jalrero.hh.fragment.saleman.PlaceOrderInsteadOfUserFrag;
import com.jalrero.hh.fragment.saleman.ProductionServiceFrag;
import com.jalrero.hh.fragment.saleman.SaleManHome;
import com.jalrero.hh.util.SPUtils;
import com.jalrero.hh.util.zxing.CaptureActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.greenrobot.eventbus.EventBus;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

import cn.bingoogolapple.bgabanner.BGABanner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shophost.Start;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and home jobs against the shop server stand-in: tabs, badge, version update, home links, web pages, loan and find. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenJobsTest {
    /**
     * Replaced by serveVersion, so tearDown always stops whichever instance is running last.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        // Dexter keeps the first application it was given in a static field, which outlives a test here
        java.lang.reflect.Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        // Clearing the static field first lets the next initialize call bind to this test's
        // application and not keep an earlier one.
        dexter.set(null, null);
        Dexter.initialize(app());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("shop.data");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Pops the oldest activity intent not yet read, or null if none is queued, so each call
     * consumes what it returns.
     */
    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Restarts the stand-in with the seed data but another current version of the app. */
    private void serveVersion(String number, String forced) throws Exception {
        server.stop();
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/shop-data.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        JsonObject version = data.getAsJsonObject("versions").getAsJsonObject("aos-hand");
        version.addProperty("versionNumber", number);
        version.addProperty("isForcedUpdate", forced);
        // The download URL carries the version, so asking for 1.2.0 makes the offered file
        // shop-1.2.0.apk.
        version.addProperty("downLoadUrl", "http://www.shop.example/download/shop-" + number + ".apk");
        File file = File.createTempFile("shop-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("shop.data", file.getPath());
        server = ShopServer.start();
    }

    /**
     * Start.follow is given 2500 to reach the screen the login click opens. The cast throws
     * ClassCastException if that screen is not MainActivity, which fails the test at once.
     */
    private static MainActivity login(String account, String password) throws Exception {
        Activity login = Start.launch(new Intent(app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return (MainActivity) Start.follow(login, 2500);
    }

    /** The tab's fragment now shown in the main screen's content frame. */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A null entry in the fragment list is skipped. Hidden tabs stay added under the same
            // container id, so isVisible is what singles out the current one. If no match is
            // found, the method returns null.
            if (f != null && f.getId() == R.id.fragment_content && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * The 400 ms of Start.run lets the fragment transaction the click posts complete before the
     * visible fragment is looked up.
     */
    private static Fragment tapTab(MainActivity main, int tab) throws Exception {
        main.findViewById(tab).performClick();
        Start.run(400);
        return shown(main);
    }

    /**
     * Returns null when the click starts no activity, which some tests assert on purpose.
     */
    private static Intent tap(View view) throws Exception {
        view.performClick();
        Start.run(400);
        return next();
    }

    private static MyAlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both for a dialog of another class and for an alert already dismissed, so
        // assertNull(alert()) means no update prompt is showing.
        return dialog instanceof MyAlertDialog && dialog.isShowing() ? (MyAlertDialog) dialog : null;
    }

    /** Plays the page engine, which the host doesn't have: fetches the loaded page from the stand-in and reports it. */
    private static String render(WebView web) throws Exception {
        // The URL is the one the page code last asked the WebView to load, so render must follow
        // every loadUrl the test cares about.
        String url = shadowOf(web).getLastLoadedUrl();
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The pattern uses DOTALL and greedy wildcards, so the title is the text inside the last
        // title tag. If there is no title tag, the whole page comes back unchanged.
        String title = html.replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        // Pushing the URL into history first makes canGoBack reflect the pages rendered so far;
        // the back-button test relies on this.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // The onReceivedTitle callback only fires if the screen installed a chrome client.
        if (shadowOf(web).getWebChromeClient() != null) {
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        }
        return title;
    }

    @Test
    public void customerTabsShowTheirFragmentsTheBadgeAndBackTwiceLeaves() throws Exception {
        MainActivity main = login("13800138000", "shop12345");
        assertTrue(shown(main) instanceof HomeFragment);
        TextView badge = (TextView) main.findViewById(R.id.tv_cartcount);
        // The seeded customer's cart holds 3, so the badge shows the plain number.
        assertEquals("3", badge.getText().toString());
        // The fast tab is hidden for a customer and shown for a salesman (see the salesman test).
        assertEquals(View.GONE, main.findViewById(R.id.tab_fast).getVisibility());
        assertTrue(tapTab(main, R.id.tab_classify) instanceof ClassifyFragment);
        assertTrue(tapTab(main, R.id.tab_cart) instanceof CartFragment);
        assertTrue(tapTab(main, R.id.tab_mine) instanceof MineFragment);
        assertTrue(tapTab(main, R.id.tab_homepage) instanceof HomeFragment);

        // the product detail's "to the cart", then the cart's "go shopping"
        EventBus.getDefault().post(new JumpToCartEvent(MainActivity.INDEX_CART, "second"));
        Start.run(400);
        assertTrue(shown(main) instanceof CartFragment);
        // The second event argument reaches the cart fragment as mFlag, so the flag check proves
        // it was carried through.
        assertEquals("second", ((CartFragment) shown(main)).mFlag);
        assertTrue(main.findViewById(R.id.img_cart).isSelected());
        EventBus.getDefault().post(new JumpToHomeEvent(MainActivity.INDEX_HOME));
        Start.run(400);
        assertTrue(shown(main) instanceof HomeFragment);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the hint toast and keeps the screen. A second press
        // right after finishes it, so both presses must come without running the clock in between.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app().getString(R.string.tip_press_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainScreenRecreatedAfterLoginFillsTheHomePageAgain() throws Exception {
        login("13800138000", "shop12345");
        // A fresh MainActivity is built after login. The activity follow returned is not reused,
        // so the recreate here acts only on the controller's instance.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().visible();
        Start.run(1500);
        // as a rotation does
        controller.recreate();
        Start.run(1500);
        String shown = Start.visibleTexts(controller.get().getWindow().getDecorView()).toString();
        // The strings are the seeded category, a seeded product and a seeded shop; finding all
        // three proves the recreated fragment fetched its data again.
        assertTrue(shown, shown.contains("生鲜水果") && shown.contains("烟台红富士苹果") && shown.contains("优选店铺, 鲜果坊"));
    }

    @Test
    public void salesmanTabsShowTheirFragments() throws Exception {
        MainActivity main = login("13900139000", "sale12345");
        assertTrue(shown(main) instanceof SaleManHome);
        // the seed's version is the app's own: no update is offered; the salesman's empty cart hides the badge
        assertNull(alert());
        assertEquals(View.GONE, main.findViewById(R.id.tv_cartcount).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_fast).getVisibility());
        // For a salesman the cart tab's label is replaced, and the tabs lead to the salesman
        // fragments below.
        assertEquals("代购单", ((TextView) main.findViewById(R.id.text_cart)).getText().toString());
        assertTrue(tapTab(main, R.id.tab_classify) instanceof PlaceOrderInsteadOfUserFrag);
        assertTrue(tapTab(main, R.id.tab_cart) instanceof ProductionServiceFrag);
        assertTrue(tapTab(main, R.id.tab_fast) instanceof FastFragment);
        assertTrue(tapTab(main, R.id.tab_homepage) instanceof SaleManHome);
    }

    @Test
    public void badgeAndVersionRules() throws Exception {
        // a forced update can't be cancelled or declined
        serveVersion("1.1.0", "Y");
        // The version served is 1.1.0 with the forced flag "Y", so the login lands on a main
        // screen that shows the forced prompt at once.
        MainActivity main = login("13800138000", "shop12345");
        MyAlertDialog forced = alert();
        assertTrue(Start.visibleTexts(forced.getWindow().getDecorView()).toString(),
                Start.visibleTexts(forced.getWindow().getDecorView()).contains(app().getString(R.string.low_version_force_updata)));
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.findViewById(R.id.btn_cancel).getVisibility());

        TextView badge = (TextView) main.findViewById(R.id.tv_cartcount);
        // Counts above 99 are capped: 100 shows "99+", while 99 still shows as "99".
        main.setCarNum(100);
        assertEquals("99+", badge.getText().toString());
        main.setCarNum(99);
        assertEquals("99", badge.getText().toString());
        // The String overload takes a count that is not numeric by hiding the badge, not by
        // throwing.
        main.setCarNum("not a number");
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The forced flag is "N", so the prompt is an optional update offer with a confirm button.
        serveVersion("1.2.0", "N");
        MainActivity main = login("13800138000", "shop12345");
        MyAlertDialog offer = alert();
        assertTrue(Start.visibleTexts(offer.getWindow().getDecorView()).contains(app().getString(R.string.low_version_choose_updata)));
        offer.findViewById(R.id.btn_confirm).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof com.jalrero.hh.custom.ProgressDialog);
        Intent install = null;
        // Polls up to 20 times at 250 ms, about 5 s of clock, for the installer intent. If none
        // arrives, install stays null and getAction fails the test.
        for (int i = 0; i < 20 && install == null; i++) {
            Start.run(250);
            install = next();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed out through the app's file provider, not as a file path, and the
        // progress dialog must be gone by then.
        assertEquals("content://com.jalrero.hh.fileprovider/download/update.apk", install.getData().toString());
        assertFalse(progress.isShowing());
        File apk = new File(main.getExternalFilesDir("Download"), "update.apk");
        // Reads the downloaded file as a zip to prove it is the 1.2.0 build that was served, not
        // just some file with the same name.
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("1.2.0", new String(readAll(zip.getInputStream(zip.getEntry("version.txt"))), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void homeLinksOpenTheirScreensWithTheirExtras() throws Exception {
        // logged out, the coupon advert asks for login first
        MainActivity guest = (MainActivity) Start.launch(new Intent(app(), MainActivity.class));
        Start.run(1000);
        BGABanner banner = (BGABanner) shown(guest).getView().findViewById(R.id.binnerLayout);
        // The 1100 ms wait after each page change lets the banner settle, so getItemView returns
        // the page that tapping will act on.
        banner.setCurrentItem(2);
        Start.run(1100);
        // Logged out, banner page 2 (the coupon advert) opens the login screen and not the coupon
        // request.
        assertEquals(LoginActivity.class.getName(), tap(banner.getItemView(2)).getComponent().getClassName());

        MainActivity main = login("13800138000", "shop12345");
        View home = shown(main).getView();
        banner = (BGABanner) home.findViewById(R.id.binnerLayout);
        banner.setCurrentItem(0);
        Start.run(400);
        Intent web = tap(banner.getItemView(0));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Banner page 0 is a web link, handed over as openUrl; page 1 is a product, handed over as
        // ProductId.
        assertEquals("http://www.shop.example/activity/fruit.html", web.getStringExtra("openUrl"));
        banner.setCurrentItem(1);
        Start.run(1100);
        Intent detail = tap(banner.getItemView(1));
        assertEquals(ProductionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1008", detail.getStringExtra("ProductId"));
        // the coupon advert: the stand-in keeps the coupons taken, and the customer holds this one already
        banner.setCurrentItem(2);
        Start.run(1100);
        // Tapping the coupon starts no activity, so tap returns null. The extra 600 ms lets the
        // server's reply arrive before its toast is read.
        assertNull(tap(banner.getItemView(2)));
        Start.run(600);
        assertEquals("您已经领过该券", ShadowToast.getTextOfLatestToast());

        GridView channels = (GridView) home.findViewById(R.id.gridview_type);
        // Grid clicks call performItemClick directly and read next() with no wait, since the item
        // handler starts the activity right away.
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        Intent type = next();
        assertEquals(TypeActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("生鲜水果-1", type.getStringExtra("name"));
        assertEquals("1", type.getStringExtra("categoryId"));
        Intent newest = tap(home.findViewById(R.id.Rl_new));
        assertEquals(NewProductActivity.class.getName(), newest.getComponent().getClassName());
        assertEquals("1", newest.getStringExtra("type"));
        Intent hot = tap(home.findViewById(R.id.Rl_hot));
        assertEquals(ProductListActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("精品热销", hot.getStringExtra("title"));
        // The hot list and the flash-sale list share ProductListActivity and differ only in title
        // and titleType: "2" for hot and "0" for flash sale.
        assertEquals("2", hot.getStringExtra("titleType"));
        Intent flash = tap(home.findViewById(R.id.ll_lookmore));
        assertEquals(ProductListActivity.class.getName(), flash.getComponent().getClassName());
        assertEquals("限时抢购", flash.getStringExtra("title"));
        assertEquals("0", flash.getStringExtra("titleType"));
        Intent sellers = tap(home.findViewById(R.id.sell_lookmore));
        assertEquals(HotProductActivity.class.getName(), sellers.getComponent().getClassName());
        HotProduct[] tabs = (HotProduct[]) sellers.getSerializableExtra("sellWells");
        assertEquals("生鲜水果", tabs[0].getTitle());
        // The best-sellers page gets the whole array of seeded tab titles plus the index to open,
        // here 0 for the first tab.
        assertEquals(0, sellers.getIntExtra("sellWellIndex", -1));
        Intent floor = tap(home.findViewById(R.id.imageview_adv1));
        assertEquals("1010", floor.getStringExtra("ProductId"));
        Intent editor = tap(home.findViewById(R.id.ll_editor));
        assertEquals("http://www.shop.example/activity/editor.html", editor.getStringExtra("openUrl"));
        GridView shops = (GridView) home.findViewById(R.id.gridview_best_store);
        shops.performItemClick(shops.getChildAt(0), 0, 0);
        Intent shop = next();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));
        assertEquals(MineMessageActivity.class.getName(),
                tap(home.findViewById(R.id.ll_loginorexit)).getComponent().getClassName());

        // the scan screen, once the camera is allowed
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Intent ask = tap(home.findViewById(R.id.layout_scancode));
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        Start.launch(ask);
        Start.run(400);
        assertEquals(CaptureActivity.class.getName(), next().getComponent().getClassName());

        // pulled up, the recommended list pages on; pulled down, it starts again from the first page
        GridView recommended = (GridView) home.findViewById(R.id.gridview_recommend);
        // The first page of the recommended grid holds 10 items.
        assertEquals(10, recommended.getAdapter().getCount());
        PullToRefreshScrollView pull = (PullToRefreshScrollView) home.findViewById(R.id.pull_scrollView);
        ScrollView scroll = pull.getRefreshableView();
        // ScrollView clamps the scroll, so scrolling by the content height puts the view at its
        // bottom, where an upward drag counts as pull-up.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(pull, 600, 100);
        Start.run(1000);
        // Pull-up appends the next page, so the grid grows from 10 to 12. Pull-down at the top
        // reloads page one, so it drops back to 10.
        assertEquals(12, recommended.getAdapter().getCount());
        scroll.scrollTo(0, 0);
        drag(pull, 100, 600);
        Start.run(1000);
        assertEquals(10, recommended.getAdapter().getCount());
    }

    /**
     * Sends a down event at fromY, ten moves spaced 10 ms apart that step evenly toward toY, and
     * an up event at 120 ms. For 600 to 100 the moves land at 550, 500, and so on down to 100,
     * always at x = 100.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void webPagesShowTheirTitleAndBackAndCloseLeave() throws Exception {
        // the splash advert's tap: back from its page goes on to the main screen
        SPUtils.put(app(), "isFirst", true);
        Activity splash = Start.launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        for (int i = 0; i < 40 && splash.findViewById(R.id.layout_jump_up).getVisibility() != View.VISIBLE; i++) {
            Start.run(50);
        }
        Intent advert = tap(splash.findViewById(R.id.img_splash));
        // The "adv" flag marks a page opened from the splash, and it changes back so that back
        // starts the main screen and does not just finish.
        assertEquals("adv", advert.getStringExtra("flag"));
        Activity page = Start.launch(advert);
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals("春季水果节", render(web));
        assertEquals("春季水果节", ((TextView) page.findViewById(R.id.navigation_title)).getText().toString());
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // a page opened from the home screen: a link followed, back steps back, close leaves
        Intent open = new Intent(app(), WebViewActivity.class).putExtra("openUrl", "http://www.shop.example/activity/editor.html");
        page = Start.launch(open);
        web = (WebView) page.findViewById(R.id.webview);
        assertEquals("小编推荐", render(web));
        View close = page.findViewById(R.id.navigationRightImageBtn);
        // On the first page the close button is hidden. It appears once the page has history to
        // step back through.
        assertFalse(close.isShown());
        web.loadUrl("http://www.shop.example/activity/fruit.html");
        render(web);
        assertEquals("春季水果节", ((TextView) page.findViewById(R.id.navigation_title)).getText().toString());
        assertTrue(close.isShown());
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // With history present, back calls goBack once and keeps the screen; only the close button
        // finishes it.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        close.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void loanAndFindTabsLoadTheirPages() throws Exception {
        // logged out, the loan tab asks for login first; the find tab opens
        MainActivity main = (MainActivity) Start.launch(new Intent(app(), MainActivity.class));
        Start.run(1000);
        // Throws away any intent the main screen started on launch, so the next read sees only
        // what the loan tab starts.
        next();
        // Logged out, tapping the loan tab keeps the home fragment and opens the login screen.
        assertTrue(tapTab(main, R.id.tab_loan) instanceof HomeFragment);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        Fragment find = tapTab(main, R.id.tab_find);
        assertTrue(find instanceof FindFragment);
        assertTrue(main.findViewById(R.id.img_find).isSelected());
        WebView web = (WebView) find.getView().findViewById(R.id.webview);
        assertEquals("发现", render(web));
        assertEquals("发现", ((TextView) find.getView().findViewById(R.id.navigation_title)).getText().toString());
        // a tab is top level: its title is shown, with no back arrow, and back on its first page keeps the main screen
        assertTrue(find.getView().findViewById(R.id.navigation_title).isShown());
        assertFalse(find.getView().findViewById(R.id.navigationLeftImageBtn).isShown());
        ((FindFragment) find).onBackPressed();
        assertFalse(main.isFinishing());

        main = login("13800138000", "shop12345");
        Fragment loan = tapTab(main, R.id.tab_loan);
        assertTrue(loan instanceof LoanFragment);
        assertTrue(main.findViewById(R.id.img_loan).isSelected());
        web = (WebView) loan.getView().findViewById(R.id.myWeb);
        assertEquals("商户贷款", render(web));
        View error = loan.getView().findViewById(R.id.ly_load_error);
        assertEquals(View.GONE, error.getVisibility());
        // a page that fails shows the error view; reload hides it and loads again
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
        loan.getView().findViewById(R.id.btn_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // The tab bar still switches to the cart after the loan page has failed and reloaded.
        assertTrue(tapTab(main, R.id.tab_cart) instanceof CartFragment);
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1 at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
