package com.jalrero.hh.bean.home;

import java.io.Serializable;

/**
 * A hot-seller tab handed to the hot sellers screen: its title and page module id.
 */
public class HotProduct implements Serializable {
    private String title;
    private String pageModuleId;

    /**
     * This is the only place the fields are set. With no setters, a HotProduct never changes after
     * construction.
     */
    public HotProduct(String title, String pageModuleId) {
        this.title = title;
        this.pageModuleId = pageModuleId;
    }

    public String getTitle() {
        return title;
    }

    public String getPageModuleId() {
        return pageModuleId;
    }
}
