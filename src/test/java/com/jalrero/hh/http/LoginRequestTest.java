package com.jalrero.hh.http;

import android.os.Looper;

import com.google.gson.Gson;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.bean.UserInfoBeanRoot;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's HTTP path: RequestParamsFactory's login, posted by HttpApiUtils to URLManage.URL_LOGIN. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    private ShopServer server;
    private String body;
    private String error;
    private Thread deliveredOn;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(String account, String password) {
        HttpApiUtils.getInstance().post(URLManage.URL_LOGIN,
                RequestParamsFactory.getInstance().login(account, MD5.MD5Encode(password), "", ""),
                new StringCallback() {
                    @Override
                    public void onErrorMsg(Call call, String messageInfo, int id) {
                        deliveredOn = Thread.currentThread();
                        error = messageInfo;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        deliveredOn = Thread.currentThread();
                        body = response;
                    }
                });
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (deliveredOn == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void knownUserGetsTheUserOnTheMainThreadAndASessionCookie() {
        login("13800138000", "shop12345");

        assertSame(Looper.getMainLooper().getThread(), deliveredOn);
        assertNull(error);
        UserInfoBeanRoot root = new Gson().fromJson(body, UserInfoBeanRoot.class);
        assertTrue(root.getSuccess());
        assertEquals("13800138000", root.getResult().getUserMobile());

        ShopApplication app = (ShopApplication) RuntimeEnvironment.getApplication();
        app.setUserInfoBean(root.getResult(), "13800138000", "shop12345", "N", "");
        assertNotNull(app.getCookieStore());
        assertFalse(app.getCookieStore().get(HttpUrl.parse(URLManage.URL_LOGIN)).isEmpty());
    }

    @Test
    public void wrongPasswordReachesTheFailureBranch() {
        login("13800138000", "wrong-password");

        UserInfoBeanRoot root = new Gson().fromJson(body, UserInfoBeanRoot.class);
        assertFalse(root.getSuccess());
        assertEquals("账号或密码错误", root.getErrorObject().getMsg());
    }
}
