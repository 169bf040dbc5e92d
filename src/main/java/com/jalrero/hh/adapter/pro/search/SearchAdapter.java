/*
 * Shows typing suggestions through SearchTextAdapter, one text row per result word.
 * setSearchResult passes its list straight to setList.
 */
package com.jalrero.hh.adapter.pro.search;

import android.content.Context;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.pro.search.SearchResult;

import java.util.List;

/**
 * 输入时的联想词列表：每行一个联想词；传 null 清空。
 */
public class SearchAdapter extends SearchTextAdapter<SearchResult> {

    public SearchAdapter(Context context) {
        super(context, R.layout.item_search_text);
    }

    public void setSearchResult(List<SearchResult> list) {
        setList(list);
    }

    @Override
    protected String getText(SearchResult item) {
        return item.getWord();
    }
}
