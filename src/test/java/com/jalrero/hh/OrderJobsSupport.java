package com.jalrero.hh;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrero.hh.activity.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import shophost.Start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the checkout, payment and order job tests share: logging in as a user taps, tapping a shown text, and asking the stand-in. */
class OrderJobsSupport {
    private static String sCookie;

    /** Logs the customer in through the real login screen and waits for the main screen. */
    static void loginCustomer() throws Exception {
        Activity login = Start.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("shop12345");
        login.findViewById(R.id.btn_login).performClick();
        Start.follow(login, 2000);
        sCookie = null;
    }

    static String texts(Activity activity) {
        return Start.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    /** Taps the view id, then lets the app's 300 ms double-tap guard (custom.OnClickListener) pass. */
    static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        Start.run(400);
    }

    /** Taps the shown view whose text is exactly the given one (or its nearest clickable parent). */
    static void tap(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " not shown", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Start.run(400);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen the app started, launched as Android would. */
    static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return Start.launch(intent);
    }

    /** Asks the shop stand-in an endpoint as the customer (a session of its own) and returns the JSON answer. */
    static String ask(String endpoint, String form) throws Exception {
        if (sCookie == null) {
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest("shop12345".getBytes(StandardCharsets.UTF_8))) {
                md5.append(String.format("%02x", b & 0xff));
            }
            HttpURLConnection login = post("user/login.json", "account=13800138000&password=" + md5, null);
            sCookie = login.getHeaderField("Set-Cookie").split(";")[0];
            read(login);
        }
        return read(post(endpoint, form, sCookie));
    }

    private static HttpURLConnection post(String endpoint, String form, String cookie) throws Exception {
        URL url = new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty("http.proxyPort")), "/app/" + endpoint);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
