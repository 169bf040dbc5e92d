/*
 * Exposes a CookieStore through a single getter to code that holds one.
 */
package com.jalrero.hh.http.cookie.store;

public interface HasCookieStore {
    CookieStore getCookieStore();
}
