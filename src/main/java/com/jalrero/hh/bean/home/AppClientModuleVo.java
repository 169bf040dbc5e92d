package com.jalrero.hh.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * One module of the home page (search bar, banner, channels, a floor...), named by innerCode, with
 * its objects.
 */
public class AppClientModuleVo implements Serializable {
    private String innerCode;
    /**
     * This may be null when no objects were set, so check it before iterating. No setter here
     * writes it.
     */
    private List<AppClientModuleObjectVo> moduleObjects;

    public String getInnerCode() {
        return innerCode;
    }

    public List<AppClientModuleObjectVo> getModuleObjects() {
        return moduleObjects;
    }
}
