/*
 * Extends BaseSucessBean with one list of Production items under page_hots_products. The setter
 * keeps the caller's list reference, and the field is null until set.
 */
package com.jalrero.hh.bean.pro;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * 热销商品root
 * 
 * 
 */
public class HotProductionRoot extends BaseSucessBean implements Serializable
{
    private List<Production> page_hots_products;

    public List<Production> getPage_hots_products()
    {
        return page_hots_products;
    }

    public void setPage_hots_products(List<Production> page_hots_products)
    {
        this.page_hots_products = page_hots_products;
    }
    
}
