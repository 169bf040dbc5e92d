package com.jalrero.hh.bean.home;

import java.io.Serializable;

/**
 * The splash advert: its image, how many seconds it shows (as text) and the page a tap opens.
 */
public class QueryAdvt implements Serializable {
    private String adUrl;
    /**
     * This holds seconds as text. Parse it before timing the advert, and allow for a null or
     * non-numeric value.
     */
    private String adLastTime;
    private String turnUrl;

    public String getAdUrl() {
        return adUrl;
    }

    public String getAdLastTime() {
        return adLastTime;
    }

    public String getTurnUrl() {
        return turnUrl;
    }
}
