package com.jalrero.hh.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * cookie set
 */

public interface CookieStore {

    /**
     * 存url对应的多个cookie
     * @param url
     * @param cookie
     */
    void add(HttpUrl url, List<Cookie> cookie);

    /**
     * url对应的多个cookie
     * @param url
     * @return
     */
    List<Cookie> get(HttpUrl url);

    /**
     * cookie
     * @return
     */
    List<Cookie> getCookies();

    /**
     * 移除指定的url对应的cookie
     * @param url
     * @param cookie
     * @return
     */
    boolean remove(HttpUrl url, Cookie cookie);

    /**
     * 移除所有的cookies
     * @return
     */
    boolean removeAll();
}
