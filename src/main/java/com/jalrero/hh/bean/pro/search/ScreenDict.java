/*
 * Pairs a list of ScreenDictFacet entries with a category id. categoryId is a package-visible int,
 * so it reads 0 until set, and classes in the same package can write it directly.
 */
package com.jalrero.hh.bean.pro.search;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选分类列表
 * 
 * 
 */
public class ScreenDict implements Serializable
{

    private List<ScreenDictFacet> dictFacets;
    int categoryId;

    public List<ScreenDictFacet> getDictFacets()
    {
        return dictFacets;
    }

    public void setDictFacets(List<ScreenDictFacet> dictFacets)
    {
        this.dictFacets = dictFacets;
    }

    public int getCategoryId()
    {
        return categoryId;
    }

    public void setCategoryId(int categoryId)
    {
        this.categoryId = categoryId;
    }
    
}
