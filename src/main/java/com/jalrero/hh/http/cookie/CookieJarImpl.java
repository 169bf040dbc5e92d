/*
 * Keeps OkHttp cookies in a CookieStore: only responses from a login URL are saved, and each
 * request reads back what the store holds for its URL.
 */
package com.jalrero.hh.http.cookie;

import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.http.Exceptions;
import com.jalrero.hh.http.cookie.store.CookieStore;
import com.jalrero.hh.http.cookie.store.PersistentCookieStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * save/get Cookie
 */
public class CookieJarImpl implements CookieJar {


    private CookieStore cookieStore;

    public CookieJarImpl(PersistentCookieStore cookieStore) {
        if (cookieStore == null) Exceptions.illegalArgument("cookieStore can not be null.");
        this.cookieStore = cookieStore;
    }

    /*保存cookie*/
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Cookies from any response whose URL lacks user/login.json are dropped; after a login the
        // updated store is also handed to the application object.
        if(url.uri().toString().contains("user/login.json")) {
            cookieStore.add(url, cookies);
            ShopApplication.instance.setCookieStore(cookieStore);
        }
    }
    /*加载cookie*/
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {

        List<Cookie> cookies = cookieStore.get(url);
        // A null from the store is replaced by a new empty list, so OkHttp always receives a list.
        return cookies != null ? cookies : new ArrayList<Cookie>();
    }

}
