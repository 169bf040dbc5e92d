package com.jalrero.hh.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * One hot-seller tab of the home page: its title, the page module it comes from and its products.
 */
public class HomeHotProductBean implements Serializable {
    private String title;
    /**
     * title and pageModuleId match HotProduct's two constructor arguments. HotProduct carries a
     * tab without its products.
     */
    private String pageModuleId;
    private List<HomeHotProduct> products;

    public String getTitle() {
        return title;
    }

    public String getPageModuleId() {
        return pageModuleId;
    }

    public List<HomeHotProduct> getProducts() {
        return products;
    }
}
