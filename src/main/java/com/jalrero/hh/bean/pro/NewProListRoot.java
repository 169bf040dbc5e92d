/*
 * Extends BaseSucessBean with one list of NewProductionBean items under hots_products. The setter
 * keeps the caller's list reference, and the field is null until set.
 */
package com.jalrero.hh.bean.pro;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * 新品列表集合
 * 
 * 
 */
public class NewProListRoot extends BaseSucessBean implements Serializable
{
    private List<NewProductionBean> hots_products;

    public List<NewProductionBean> getHots_products()
    {
        return hots_products;
    }

    public void setHots_products(List<NewProductionBean> hots_products)
    {
        this.hots_products = hots_products;
    }
    
}
