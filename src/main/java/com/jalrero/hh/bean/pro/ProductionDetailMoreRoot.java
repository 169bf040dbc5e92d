/*
 * Extends BaseSucessBean with a list of ProductionDetailMore items in result. The setter keeps the
 * caller's list reference, and the field is null until set.
 */
package com.jalrero.hh.bean.pro;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情集合类
 * 
 * 
 */
public class ProductionDetailMoreRoot extends BaseSucessBean implements Serializable
{
    private List<ProductionDetailMore> result;

    public List<ProductionDetailMore> getResult()
    {
        return result;
    }

    public void setResult(List<ProductionDetailMore> result)
    {
        this.result = result;
    } 
    
}
