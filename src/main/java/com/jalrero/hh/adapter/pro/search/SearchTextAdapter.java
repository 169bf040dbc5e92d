/*
 * Base class for the search screen's text lists. Each subclass picks a row layout and supplies
 * getText. getView inflates that layout only when no used row is handed back, then writes
 * getText's result into the row's tv_name view, so every layout passed in must contain a TextView
 * with id tv_name.
 */
package com.jalrero.hh.adapter.pro.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.base.BaseNewAdapter;

/**
 * 搜索页的文字列表（热词、历史、联想词）：每行用 layoutId 布局，tv_name 显示 getText 给出的文字。
 */
abstract class SearchTextAdapter<T> extends BaseNewAdapter<T> {

    private final int mLayoutId;

    SearchTextAdapter(Context context, int layoutId) {
        super(context);
        this.mLayoutId = layoutId;
    }

    /**
     * Called once per bind with the item at that position; the returned string becomes the row
     * text.
     */
    protected abstract String getText(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(mLayoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getText(list.get(position)));
        return convertView;
    }
}
