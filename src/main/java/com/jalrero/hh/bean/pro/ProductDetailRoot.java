/*
 * Extends BaseSucessBean with one ProductDetail in its result field, stored as given and null
 * until setResult runs.
 */
package com.jalrero.hh.bean.pro;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

/**
 * 产品详情类
 * 
 * 
 */
public class ProductDetailRoot extends BaseSucessBean implements Serializable
{
    private ProductDetail result; //商品信息

    public ProductDetail getResult()
    {
        return result;
    }

    public void setResult(ProductDetail result)
    {
        this.result = result;
    } 
}
