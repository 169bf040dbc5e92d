/*
 * A serializable holder with no setter; its title is read through getTitle.
 */
package com.jalrero.hh.bean.pro.search;

import java.io.Serializable;

/**
 * One hot search word.
 */
public class HotSearchBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
