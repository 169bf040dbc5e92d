/*
 * Extends BaseSucessBean with a single ScreenDict in result, stored as given and null until
 * setResult runs.
 */
package com.jalrero.hh.bean.pro.search;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;

/**
 * 筛选分类Root
 * 
 * 
 */
public class ScreenDictFacetRoot extends BaseSucessBean implements Serializable
{
    private ScreenDict result;

    public ScreenDict getResult()
    {
        return result;
    }

    public void setResult(ScreenDict result)
    {
        this.result = result;
    }
    
}
