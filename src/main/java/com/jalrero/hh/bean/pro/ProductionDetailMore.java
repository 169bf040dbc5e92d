package com.jalrero.hh.bean.pro;

import java.io.Serializable;

/**
 * One row of a product's graphic / parameter detail: its name and its value (html text, or a
 * page url).
 */
public class ProductionDetailMore implements Serializable {
    private String name;
    /**
     * Holds either html text or a page url; nothing in this class says which one it is.
     */
    private String valueString;

    public String getName() {
        return name;
    }

    public String getValueString() {
        return valueString;
    }
}
