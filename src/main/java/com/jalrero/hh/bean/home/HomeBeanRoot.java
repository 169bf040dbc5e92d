/*
 * Top-level home-page payload: a message count, a ctx string, the module list in result, and lists
 * of hot products and hot shops, each exposed through a getter and a setter.
 */
package com.jalrero.hh.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：首页整个数据的外层的bean</br>
 */
public class HomeBeanRoot implements Serializable
{

    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int messageNum;
    private String ctx;
    private List<AppClientModuleVo> result;
    /**
     * The getter and setter keep the underscore, so bean-style property lookup sees the name
     * hots_products exactly as spelled.
     */
    private List<HomeHotProductBean> hots_products;
    private List<HomeBestStoreBean> hots_shops;

    public List<HomeBestStoreBean> getHots_shops() {
        return hots_shops;
    }

    public void setHots_shops(List<HomeBestStoreBean> hots_shops) {
        this.hots_shops = hots_shops;
    }

    public List<HomeHotProductBean> getHots_products() {
        return hots_products;
    }

    public void setHots_products(List<HomeHotProductBean> hots_products) {
        this.hots_products = hots_products;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public String getCtx() {
        return ctx;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public List<AppClientModuleVo> getResult() {
        return result;
    }

    public void setResult(List<AppClientModuleVo> result) {
        this.result = result;
    }
}
