package com.jalrero.hh.bean.home;

import java.io.Serializable;

/**
 * One product of a hot-seller tab: id, name and picture link.
 */
public class HomeHotProduct implements Serializable {
    /**
     * The id is kept as text, so compare ids with equals rather than as numbers. No field here has
     * a setter.
     */
    private String productId;
    private String name;
    private String imageLinks;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getImageLinks() {
        return imageLinks;
    }
}
