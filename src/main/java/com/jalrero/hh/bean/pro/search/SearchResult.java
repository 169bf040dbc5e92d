/*
 * A serializable holder with no setter; its word is read through getWord.
 */
package com.jalrero.hh.bean.pro.search;

import java.io.Serializable;

/**
 * One suggested search word.
 */
public class SearchResult implements Serializable {
    private String word;

    public String getWord() {
        return word;
    }
}
