package com.jalrero.hh;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.jalrero.hh.activity.GuideUIActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;
import shophost.Start;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start chain as the app runs it against the shop server stand-in: launch, guide, splash advert, login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartChainTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
    }

    @After
    public void tearDown() throws Exception {
        Start.run(400); // lets the app's 300 ms double-tap lock (a static) open again for the next test class
        server.stop();
    }

    private Activity launchFromTheLauncher() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Start.launch(launcher);
    }

    private static String texts(Activity activity) {
        return Start.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    @Test
    public void firstLaunchGoesFromTheGuideToTheLoginScreen() throws Exception {
        Activity guide = Start.follow(launchFromTheLauncher(), 3000);
        assertTrue(guide instanceof GuideUIActivity);
        assertEquals("[]", texts(guide));
        ViewPager pager = findPager(guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Start.run(500);
        assertEquals("[立即体验]", texts(guide));
        guide.findViewById(R.id.next_button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(texts(Start.launch(next)).contains("登录"));
    }

    private static ViewPager findPager(Activity activity) {
        return (ViewPager) find(activity.getWindow().getDecorView(), ViewPager.class);
    }

    private static android.view.View find(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = find(g.getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void laterLaunchShowsTheAdvertCountdownAndSkipReachesLogin() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "isFirst", true);
        Activity splash = launchFromTheLauncher();
        for (int i = 0; i < 40 && splash.findViewById(R.id.layout_jump_up).getVisibility() != View.VISIBLE; i++) {
            Start.run(50);
        }
        String shown = texts(splash);
        assertTrue(shown, shown.matches("\\[[0-2], 跳过\\]"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        splash.findViewById(R.id.layout_jump_up).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private Activity login(String account, String password) throws Exception {
        Activity login = Start.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void knownUserReachesTheMainScreenWithTheHomeData() throws Exception {
        Activity login = login("13800138000", "shop12345");
        Activity main = Start.follow(login, 3000);
        assertTrue(main instanceof MainActivity);
        String shown = texts(main);
        // the search hint, the category grid, the hot products and the cart badge, all from the stand-in's data
        for (String text : new String[]{"新鲜水果", "生鲜水果", "粮油副食", "烟台红富士苹果", "¥69.00", "进货单, 3"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertTrue(((BGABanner) main.findViewById(R.id.binnerLayout)).getItemCount() > 1);
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreenWithTheServersMessage() throws Exception {
        Activity login = login("13800138000", "nope12345");
        Start.run(1500);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyAccountShowsTheAppsOwnMessage() throws Exception {
        login("", "shop12345");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_cannot_be_empty),
                ShadowToast.getTextOfLatestToast());
    }
}
