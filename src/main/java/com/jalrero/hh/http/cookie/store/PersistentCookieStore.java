/*
 * Persists OkHttp cookies as JSON strings in one private SharedPreferences file, keyed by name,
 * domain and path, so a new cookie with the same key replaces the old one. Every write goes
 * through apply, which stores asynchronously. Reads decode all stored entries, drop the ones
 * already expired and delete those from the file as a side effect. The url argument is ignored by
 * add and remove; only get uses it, to filter by Cookie.matches.
 */
package com.jalrero.hh.http.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 把 cookie 保存在 SharedPreferences 中（应用重启后仍在）。
 * 每次都直接读写 SharedPreferences，同时存在的多个实例看到的是同一份 cookie
 */
public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";

    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void add(HttpUrl url, List<Cookie> cookies) {
        // One editor collects every change in the list, so the whole list is written in a single
        // apply.
        SharedPreferences.Editor editor = cookiePrefs.edit();
        for (Cookie cookie : cookies) {
            // 已过期的 cookie（如服务器下发的删除）从存储中移除
            if (isExpired(cookie)) {
                editor.remove(getCookieToken(cookie));
            } else {
                editor.putString(getCookieToken(cookie), encodeCookie(cookie));
            }
        }
        editor.apply();
    }

    @Override
    public List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : getCookies()) {
            // Cookie.matches checks the cookie's domain, path and secure flag against the url.
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        // Expired entries are removed during the read itself, so the file shrinks as it is used
        // and the result holds only live cookies.
        SharedPreferences.Editor editor = cookiePrefs.edit();
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            // Every value in the file is read as a JSON string in the format written by
            // encodeCookie.
            Cookie cookie = decodeCookie((String) entry.getValue());
            if (isExpired(cookie)) {
                editor.remove(entry.getKey());
            } else {
                result.add(cookie);
            }
        }
        editor.apply();
        return result;
    }

    @Override
    public boolean remove(HttpUrl url, Cookie cookie) {
        String token = getCookieToken(cookie);
        // Checks the key first so the return value can report whether anything was actually stored
        // under the same token that add uses.
        if (!cookiePrefs.contains(token)) {
            return false;
        }
        cookiePrefs.edit().remove(token).apply();
        return true;
    }

    @Override
    public boolean removeAll() {
        cookiePrefs.edit().clear().apply();
        return true;
    }

    private static boolean isExpired(Cookie cookie) {
        // Compares against the current clock in milliseconds; a cookie whose expiresAt equals the
        // current time still counts as live.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private static String getCookieToken(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    /**
     * Every attribute that decodeCookie reads back is stored, so the rebuilt Cookie has the same
     * name, value, scope, flags and expiry.
     */
    private static String encodeCookie(Cookie cookie) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", cookie.name());
            json.put("value", cookie.value());
            json.put("expiresAt", cookie.expiresAt());
            json.put("domain", cookie.domain());
            json.put("path", cookie.path());
            json.put("secure", cookie.secure());
            json.put("httpOnly", cookie.httpOnly());
            json.put("hostOnly", cookie.hostOnly());
            json.put("persistent", cookie.persistent());
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cookie decodeCookie(String cookieString) {
        try {
            JSONObject json = new JSONObject(cookieString);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.getString("name"))
                    .value(json.getString("value"))
                    .path(json.getString("path"));
            // Restores whether the cookie was host-only or also valid for subdomains, which
            // decides how matches treats the domain.
            if (json.getBoolean("hostOnly")) {
                builder.hostOnlyDomain(json.getString("domain"));
            } else {
                builder.domain(json.getString("domain"));
            }
            // Only persistent cookies get expiresAt restored. Session cookies keep the builder's
            // default expiry and stay non-persistent.
            if (json.getBoolean("persistent")) {
                builder.expiresAt(json.getLong("expiresAt"));
            }
            if (json.getBoolean("secure")) {
                builder.secure();
            }
            if (json.getBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
