/*
 * Drives the account screens under Robolectric against a ShopServer started before each test and
 * stopped after it. The tests cover phone registration, the register wizard, input checks,
 * password reset, automatic re-login and the terms pages. Small helpers launch screens by class,
 * type into and click views by id, let Start run, and then read back the latest toast, the next
 * started intent and the visible texts. Each test is therefore a script of taps followed by checks
 * on what the user would see. A started screen never opens by itself: the test takes the next
 * started intent and launches it.
 */
package com.jalrero.hh;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.jalrero.hh.activity.ForgetPasswordActivity;
import com.jalrero.hh.activity.RegistActivityFour;
import com.jalrero.hh.activity.RegistActivityOne;
import com.jalrero.hh.activity.RegistActivityThree;
import com.jalrero.hh.activity.RegistActivityTwo;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.MySettingActivity;
import com.jalrero.hh.activity.mine.TermsActivity;
import com.jalrero.hh.fragment.register.RegisterFragmentFive;
import com.jalrero.hh.fragment.register.RegisterFragmentFour;
import com.jalrero.hh.fragment.register.RegisterFragmentOne;
import com.jalrero.hh.fragment.register.RegisterFragmentThree;
import com.jalrero.hh.fragment.register.RegisterFragmentTwo;
import com.jalrero.hh.http.interceptor.ReLoginIntercetor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;

import shophost.Start;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs against the shop server stand-in: register, reset a password, stay logged in, terms pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Tests change account data, such as a reset password or a new user, yet each test logs in
        // with the seeded password, so each test gets its own server.
        server = ShopServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String texts(Activity activity) {
        // The list's toString joins the texts as "[a, b, c]". A check like "进货单, 3" therefore
        // matches a label followed directly by its count, and startsWith("[" + title) means the
        // title is the first visible text.
        return Start.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // Every click is followed by Start.run, so the toast or started screen it causes exists
        // before the next assertion reads it.
        Start.run(600);
    }

    private static String toast() {
        // Null when no toast has been shown; the expired-session test asserts this to show that no
        // error reached the user.
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent nextStarted() {
        // Each call takes one intent off the application's queue of started screens, so a second
        // call sees the next one, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity launch(Class<? extends Activity> type) throws Exception {
        return Start.launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Returns the login screen itself, not where it leads. Callers either follow it to the main
     * screen or check the toast of a refused login.
     */
    private static Activity login(String account, String password) throws Exception {
        Activity login = launch(LoginActivity.class);
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        return login;
    }

    @Test
    public void phoneRegistrationSendsACodeRegistersAndLogsTheNewUserIn() throws Exception {
        Activity one = launch(RegistActivityOne.class);
        type(one, R.id.et_phone, "13700137000");
        tap(one, R.id.btn_count);
        assertEquals("验证码已发送", toast());
        type(one, R.id.et_pwd, "newuser123");
        // The code typed is the one the server recorded for this phone after the request above.
        type(one, R.id.et_conut, ShopServer.getSmsCode("13700137000"));
        ((CheckBox) one.findViewById(R.id.cb_agree)).setChecked(true);
        tap(one, R.id.btn_next);
        Start.run(1000);
        assertEquals("注册成功", toast());
        Activity main = Start.follow(one, 2000);
        assertTrue(main instanceof MainActivity);
        assertEquals("13700137000", ShopApplication.instance.getUserInfoBean().getUserMobile());

        // the new account logs in from the login screen
        ShopApplication.instance.clear();
        // With the application's state cleared, reaching the main screen again depends on the new
        // account's password working at the login screen.
        assertTrue(Start.follow(login("13700137000", "newuser123"), 2000) instanceof MainActivity);
    }

    private static Fragment shown(Activity activity, String tag) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        // The tag is the failure message, so a step that is missing or hidden is named in the
        // report.
        assertNotNull(tag, fragment);
        assertTrue(tag, fragment.isVisible());
        return fragment;
    }

    private static void tap(Fragment fragment, int id) throws Exception {
        fragment.getView().findViewById(id).performClick();
        Start.run(300);
    }

    @Test
    public void registrationScreensOpenFromTheLoginLinkAndTheMinePageAndStepOn() throws Exception {
        // the login screen's register link and the wizard's steps
        Activity login = launch(LoginActivity.class);
        tap(login, R.id.tv_regist);
        tap(shown(login, RegisterFragmentOne.TAG), R.id.personal_tv);
        Fragment two = shown(login, RegisterFragmentTwo.TAG);
        // The personal entry passes type "0" to the next step; the company entry further down
        // passes "1".
        assertEquals("0", two.getArguments().getString("type"));
        tap(two, R.id.next_btn);
        tap(shown(login, RegisterFragmentThree.TAG), R.id.next_btn);
        tap(shown(login, RegisterFragmentFour.TAG), R.id.next_btn);
        shown(login, RegisterFragmentFive.TAG);

        // the mine page's entry opens on the first step; its login link goes to the login screen
        Intent fromMine = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        fromMine.putExtra("intent_type", "INTENT_REGISTER");
        Activity register = Start.launch(fromMine);
        tap(shown(register, RegisterFragmentOne.TAG), R.id.company_tv);
        assertEquals("1", shown(register, RegisterFragmentTwo.TAG).getArguments().getString("type"));
        tap(shown(register, RegisterFragmentTwo.TAG), R.id.to_login_btn);
        assertTrue(texts(register).contains("登录"));

        // the phone-registration activities: Two opens Three, which registers with what One stored
        Activity activityTwo = launch(RegistActivityTwo.class);
        tap(activityTwo, R.id.btn_regist);
        // The started intent is launched by hand, and its activity must be the third phone step.
        Activity three = Start.launch(nextStarted());
        assertTrue(three instanceof RegistActivityThree);
        type(three, R.id.et_invite, "A1B2");
        type(three, R.id.et_password, "newuser123");
        type(three, R.id.et_password_again, "newuser124");
        tap(three, R.id.btn_regist);
        // Mismatched passwords are refused on the screen before anything is sent.
        assertEquals("两次输入的密码不一致", toast());
        type(three, R.id.et_password_again, "newuser123");
        tap(three, R.id.btn_regist);
        // With matching passwords the request is made and refused for its code, and no screen
        // starts.
        assertEquals("验证码错误", toast());
        assertNull(nextStarted());
        Activity four = launch(RegistActivityFour.class);
        tap(four, R.id.btn_login);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registrationInputChecksAnswerBeforeAnythingIsSent() throws Exception {
        Activity one = launch(RegistActivityOne.class);
        tap(one, R.id.btn_count);
        assertEquals("手机号不能为空", toast());
        // Ten digits: not empty, but still refused for its format.
        type(one, R.id.et_phone, "1380013800");
        tap(one, R.id.btn_next);
        assertEquals("手机号格式不正确", toast());
        type(one, R.id.et_phone, "13700137000");
        // Seven characters, one under the eight the screen requires.
        type(one, R.id.et_pwd, "short12");
        tap(one, R.id.btn_next);
        assertEquals("密码不能小于8位，请重新输入！", toast());
        type(one, R.id.et_pwd, "newuser123");
        tap(one, R.id.btn_next);
        // A valid phone and password still need a code to be requested first.
        assertEquals("请先获取验证码！", toast());
        tap(one, R.id.btn_count);
        type(one, R.id.et_conut, ShopServer.getSmsCode("13700137000"));
        ((CheckBox) one.findViewById(R.id.cb_agree)).setChecked(false);
        tap(one, R.id.btn_next);
        assertEquals("请先阅读并同意用户注册协议", toast());
        ((CheckBox) one.findViewById(R.id.cb_agree)).setChecked(true);
        // Picks a code sure to be wrong: if the real code were "000000" this types "111111",
        // otherwise "000000".
        type(one, R.id.et_conut, "000000".equals(ShopServer.getSmsCode("13700137000")) ? "111111" : "000000");
        tap(one, R.id.btn_next);
        assertEquals("验证码错误", toast());
        assertNull(nextStarted());

        // a registered phone gets the "user exists" message and no code
        Activity again = launch(RegistActivityOne.class);
        type(again, R.id.et_phone, "13800138000");
        tap(again, R.id.btn_count);
        assertEquals("该手机号已注册", toast());
        // A phone that already has an account gets no code recorded on the server.
        assertNull(ShopServer.getSmsCode("13800138000"));

        // forgotten password: the screen's own checks, then the stand-in's answer for an unknown phone
        Activity forget = launch(ForgetPasswordActivity.class);
        // The forgotten-password screen checks the phone, then the code, then a password length of
        // 8 to 20 (here five characters), all before sending.
        tap(forget, R.id.btn_save);
        assertEquals("请输入手机号", toast());
        type(forget, R.id.et_phone, "13800138000");
        tap(forget, R.id.btn_save);
        assertEquals("请输入邀请码", toast());
        type(forget, R.id.et_invite, "123456");
        type(forget, R.id.et_pwd, "short");
        tap(forget, R.id.btn_save);
        assertEquals("密码只能8-20位之间，请重新输入！", toast());
        type(forget, R.id.et_pwd, "longenough1");
        tap(forget, R.id.btn_save);
        // Every local check passes here, so this code error comes from the server, since no code
        // was requested for this phone.
        assertEquals("验证码错误", toast());
        type(forget, R.id.et_phone, "13500135000");
        tap(forget, R.id.btn_count);
        // A code request for a phone without an account is refused with a not-registered message.
        assertEquals("该手机号未注册", toast());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndOnlyTheNewOneLogsIn() throws Exception {
        Activity login = launch(LoginActivity.class);
        tap(login, R.id.tv_forget_psw);
        Activity forget = Start.launch(nextStarted());
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.et_phone, "13800138000");
        tap(forget, R.id.btn_count);
        assertEquals("验证码已发送", toast());
        type(forget, R.id.et_invite, ShopServer.getSmsCode("13800138000"));
        type(forget, R.id.et_pwd, "changed5678");
        tap(forget, R.id.btn_save);
        assertTrue(forget.isFinishing());
        assertEquals("密码重置成功", toast());

        login("13800138000", "shop12345");
        // The old password no longer logs in, and no screen starts.
        assertEquals("账号或密码错误", toast());
        assertNull(nextStarted());
        assertTrue(Start.follow(login("13800138000", "changed5678"), 2000) instanceof MainActivity);
    }

    @Test
    public void rememberedUserIsLoggedInAgainWhenTheLoginScreenStarts() throws Exception {
        assertTrue(Start.follow(login("13800138000", "shop12345"), 2000) instanceof MainActivity);
        // The server drops its sessions while the app still remembers the user.
        server.forgetSessions();

        // Opening the login screen again leads on to the main screen without any typing, so the
        // remembered user was logged in.
        Activity main = Start.follow(launch(LoginActivity.class), 2000);
        assertTrue(main instanceof MainActivity);
        // the cart count needs a session, so it shows only after the new login
        assertTrue(texts(main), texts(main).contains("进货单, 3"));
    }

    @Test
    public void expiredSessionIsRenewedWithTheRememberedUserAndTheRequestRetried() throws Exception {
        Activity login = login("13800138000", "shop12345");
        Intent main = null;
        // Polls up to 20 times at 100 ms each for the main screen the login starts, stopping at
        // the first intent found.
        for (int i = 0; i < 20 && main == null; i++) {
            Start.run(100);
            main = nextStarted();
        }
        // Sessions are dropped only after the login, so the main screen's first requests carry an
        // expired session.
        server.forgetSessions();

        // the main screen asks for the cart count with the expired session: ReLoginIntercetor logs in again and retries
        Activity shown = Start.launch(main);
        Start.run(1500);
        assertTrue(texts(shown), texts(shown).contains("进货单, 3"));
        // No toast: the renewal happened without showing an error.
        assertNull(toast());

        // the renewal posts its form: no password in the address
        Request relogin = new ReLoginIntercetor().getLoginRequest();
        // The renewal request uses POST with no query string, so the credentials are not in the
        // URL.
        assertEquals("POST", relogin.method());
        assertNull(relogin.url().query());
    }

    @Test
    public void termsPagesOpenFromTheSettingsScreen() throws Exception {
        Activity settings = launch(MySettingActivity.class);
        int[] rows = {R.id.layout_privacy, R.id.layout_about_us, R.id.layout_contact_us};
        // Each row pairs with its expected type extra, its title and a phrase from its body, in
        // the same order as rows.
        String[][] pages = {{"privacy", "隐私条款", "我们重视您的隐私"}, {"about", "关于我们", "网上购物平台"},
                {"contact", "联系我们", "投诉建议"}};
        for (int i = 0; i < rows.length; i++) {
            String[] page = pages[i];
            tap(settings, rows[i]);
            Intent intent = nextStarted();
            assertEquals(page[0], intent.getStringExtra("type"));
            Activity terms = Start.launch(intent);
            assertTrue(terms instanceof TermsActivity);
            String shown = texts(terms);
            assertTrue(shown, shown.startsWith("[" + page[1]) && shown.contains(page[2]));
            // the toolbar's back button closes the page
            ViewGroup toolbar = (ViewGroup) terms.findViewById(R.id.toolbar);
            // Every ImageButton child of the toolbar is clicked; the navigation button is one of
            // them and closes the page.
            for (int c = 0; c < toolbar.getChildCount(); c++) {
                if (toolbar.getChildAt(c) instanceof ImageButton) {
                    toolbar.getChildAt(c).performClick();
                }
            }
            assertTrue(terms.isFinishing());
        }
    }
}
