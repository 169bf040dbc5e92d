package com.jalrero.hh.bean.pro.search;

import java.io.Serializable;

/**
 * One value of a filter: its name, and the field:value pair a search sends when it is selected.
 */
public class ScreenCout implements Serializable {
    private String name;
    private String field;
    /**
     * Sent together with field as a field:value pair while this value is selected.
     */
    private String value;
    /**
     * Only name and selected have setters; field and value stay as received.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
