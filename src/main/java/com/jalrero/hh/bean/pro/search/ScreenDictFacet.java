package com.jalrero.hh.bean.pro.search;

import java.io.Serializable;
import java.util.List;

/**
 * One filter of a category (e.g. brand): its name and its values.
 */
public class ScreenDictFacet implements Serializable {
    private String name;
    private List<ScreenCout> couts;

    public String getName() {
        return name;
    }

    public List<ScreenCout> getCouts() {
        return couts;
    }

    /**
     * Replaces the whole value list; the list passed in is kept as it is, not copied.
     */
    public void setCouts(List<ScreenCout> couts) {
        this.couts = couts;
    }
}
