/*
 * Holds one browsed product for the footprint list as seven text fields with plain getters and
 * setters. Nothing is checked or converted, so any field stays null until it is set, and the
 * prices keep whatever text they were given.
 */
package com.jalrero.hh.util.sqlite;

/**
 * 足迹：浏览过的商品（footinfoid 为商品 id）
 */
public class FootInfo {
    private String footinfoid;
    private String footinfoname;
    private String footinfoimage;
    /**
     * Both prices are strings, so nothing here rounds or parses them; code that needs arithmetic
     * must parse them itself and handle null or non-numeric text.
     */
    private String footinfoprice;
    private String footinfoshopname;
    private String footinfooldprice;
    /**
     * This field does not use the footinfo prefix, so its accessors are getFootSeelingPoint and
     * setFootSeelingPoint.
     */
    private String footSeelingPoint;

    public String getFootinfoid() {
        return footinfoid;
    }

    public void setFootinfoid(String footinfoid) {
        this.footinfoid = footinfoid;
    }

    public String getFootinfoname() {
        return footinfoname;
    }

    public void setFootinfoname(String footinfoname) {
        this.footinfoname = footinfoname;
    }

    public String getFootinfoimage() {
        return footinfoimage;
    }

    public void setFootinfoimage(String footinfoimage) {
        this.footinfoimage = footinfoimage;
    }

    public String getFootinfoprice() {
        return footinfoprice;
    }

    public void setFootinfoprice(String footinfoprice) {
        this.footinfoprice = footinfoprice;
    }

    public String getFootinfoshopname() {
        return footinfoshopname;
    }

    public void setFootinfoshopname(String footinfoshopname) {
        this.footinfoshopname = footinfoshopname;
    }

    public String getFootinfooldprice() {
        return footinfooldprice;
    }

    public void setFootinfooldprice(String footinfooldprice) {
        this.footinfooldprice = footinfooldprice;
    }

    public String getFootSeelingPoint() {
        return footSeelingPoint;
    }

    public void setFootSeelingPoint(String footSeelingPoint) {
        this.footSeelingPoint = footSeelingPoint;
    }
}
