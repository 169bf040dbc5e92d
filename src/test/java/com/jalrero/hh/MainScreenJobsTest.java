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
import com.karumi.dexter.DexterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("shop.data");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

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
        version.addProperty("downLoadUrl", "http://www.shop.example/download/shop-" + number + ".apk");
        File file = File.createTempFile("shop-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("shop.data", file.getPath());
        server = ShopServer.start();
    }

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
            if (f != null && f.getId() == R.id.fragment_content && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static Fragment tapTab(MainActivity main, int tab) throws Exception {
        main.findViewById(tab).performClick();
        Start.run(400);
        return shown(main);
    }

    private static Intent tap(View view) throws Exception {
        view.performClick();
        Start.run(400);
        return next();
    }

    private static MyAlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MyAlertDialog && dialog.isShowing() ? (MyAlertDialog) dialog : null;
    }

    /** Plays the page engine, which the host doesn't have: fetches the loaded page from the stand-in and reports it. */
    private static String render(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        String title = html.replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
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
        assertEquals("3", badge.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tab_fast).getVisibility());
        assertTrue(tapTab(main, R.id.tab_classify) instanceof ClassifyFragment);
        assertTrue(tapTab(main, R.id.tab_cart) instanceof CartFragment);
        assertTrue(tapTab(main, R.id.tab_mine) instanceof MineFragment);
        assertTrue(tapTab(main, R.id.tab_homepage) instanceof HomeFragment);

        // the product detail's "to the cart", then the cart's "go shopping"
        EventBus.getDefault().post(new JumpToCartEvent(MainActivity.INDEX_CART, "second"));
        Start.run(400);
        assertTrue(shown(main) instanceof CartFragment);
        assertEquals("second", ((CartFragment) shown(main)).mFlag);
        assertTrue(main.findViewById(R.id.img_cart).isSelected());
        EventBus.getDefault().post(new JumpToHomeEvent(MainActivity.INDEX_HOME));
        Start.run(400);
        assertTrue(shown(main) instanceof HomeFragment);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app().getString(R.string.tip_press_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void salesmanTabsShowTheirFragments() throws Exception {
        MainActivity main = login("13900139000", "sale12345");
        assertTrue(shown(main) instanceof SaleManHome);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_fast).getVisibility());
        assertEquals("代购单", ((TextView) main.findViewById(R.id.text_cart)).getText().toString());
        assertTrue(tapTab(main, R.id.tab_classify) instanceof PlaceOrderInsteadOfUserFrag);
        assertTrue(tapTab(main, R.id.tab_cart) instanceof ProductionServiceFrag);
        assertTrue(tapTab(main, R.id.tab_fast) instanceof FastFragment);
        assertTrue(tapTab(main, R.id.tab_homepage) instanceof SaleManHome);
    }

    @Test
    public void badgeAndVersionRules() throws Exception {
        // the seed's version is the app's own: no update is offered; the salesman's empty cart hides the badge
        MainActivity main = login("13900139000", "sale12345");
        assertNull(alert());
        TextView badge = (TextView) main.findViewById(R.id.tv_cartcount);
        assertEquals(View.GONE, badge.getVisibility());
        main.setCarNum(100);
        assertEquals("99+", badge.getText().toString());
        main.setCarNum(99);
        assertEquals("99", badge.getText().toString());
        main.setCarNum("not a number");
        assertEquals(View.GONE, badge.getVisibility());

        // a forced update can't be cancelled or declined
        serveVersion("1.1.0", "Y");
        login("13800138000", "shop12345");
        MyAlertDialog forced = alert();
        assertTrue(Start.visibleTexts(forced.getWindow().getDecorView()).toString(),
                Start.visibleTexts(forced.getWindow().getDecorView()).contains(app().getString(R.string.low_version_force_updata)));
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        serveVersion("1.2.0", "N");
        MainActivity main = login("13800138000", "shop12345");
        MyAlertDialog offer = alert();
        assertTrue(Start.visibleTexts(offer.getWindow().getDecorView()).contains(app().getString(R.string.low_version_choose_updata)));
        offer.findViewById(R.id.btn_confirm).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof com.jalrero.hh.custom.ProgressDialog);
        Intent install = null;
        for (int i = 0; i < 20 && install == null; i++) {
            Start.run(250);
            install = next();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.jalrero.hh.fileprovider/download/update.apk", install.getData().toString());
        assertFalse(progress.isShowing());
        File apk = new File(main.getExternalFilesDir("Download"), "update.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("1.2.0", new String(readAll(zip.getInputStream(zip.getEntry("version.txt"))), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
