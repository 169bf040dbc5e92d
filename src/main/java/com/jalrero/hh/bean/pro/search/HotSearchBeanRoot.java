/*
 * Extends BaseSucessBean with a list of HotSearchBean entries in result. The setter keeps the
 * caller's list reference, and the field is null until set.
 */
package com.jalrero.hh.bean.pro.search;

import com.jalrero.hh.bean.base.BaseSucessBean;

import java.io.Serializable;
import java.util.List;

/**
 * 热搜词汇Root
 * 
 * 
 */
public class HotSearchBeanRoot extends BaseSucessBean implements Serializable
{

    private List<HotSearchBean> result;

    public List<HotSearchBean> getResult()
    {
        return result;
    }

    public void setResult(List<HotSearchBean> result)
    {
        this.result = result;
    }
    
    
}
