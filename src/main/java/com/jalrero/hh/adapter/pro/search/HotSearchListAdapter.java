/*
 * Shows hot search words through SearchTextAdapter in the hot-word cell layout, taking each cell's
 * text from the bean's title.
 */
package com.jalrero.hh.adapter.pro.search;

import android.content.Context;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.pro.search.HotSearchBean;

/**
 * 热门搜索词宫格：每格一个热词，点击由搜索页处理。
 */
public class HotSearchListAdapter extends SearchTextAdapter<HotSearchBean> {

    public HotSearchListAdapter(Context context) {
        super(context, R.layout.item_search_hot);
    }

    @Override
    protected String getText(HotSearchBean item) {
        return item.getTitle();
    }
}
