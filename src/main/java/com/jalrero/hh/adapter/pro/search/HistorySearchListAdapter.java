/*
 * Shows saved search history through SearchTextAdapter, one text row per stored ProductSearch,
 * using its product name as the row text.
 */
package com.jalrero.hh.adapter.pro.search;

import android.content.Context;

import com.jalrero.hh.R;
import com.jalrero.hh.util.sqlite.ProductSearch;

/**
 * 搜索历史列表：每行一条搜过的词，点击由搜索页处理。
 */
public class HistorySearchListAdapter extends SearchTextAdapter<ProductSearch> {

    public HistorySearchListAdapter(Context context) {
        super(context, R.layout.item_search_text);
    }

    @Override
    protected String getText(ProductSearch item) {
        return item.getProductname();
    }
}
