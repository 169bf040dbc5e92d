/*
 * A list adapter that inflates one row_my_achievement row per item and returns it unchanged,
 * reusing convertView when the list supplies one.
 */
package com.jalrero.hh.activity.chart;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jalrero.hh.R;
import com.jalrero.hh.adapter.base.BaseNewAdapter;

/**
 * 业绩明细列表（SalesPerformanceActivity）：一行一条明细，用业绩明细行布局 row_my_achievement。
 * PerformanceDetailBean 还没有字段，所以行里没有可填的内容。
 */
public class PerformanceListAdapter extends BaseNewAdapter<PerformanceDetailBean> {

    public PerformanceListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot false applies the parent's layout params without adding the row; the
            // list adds the returned view itself.
            convertView = inflater.inflate(R.layout.row_my_achievement, parent, false);
        }
        return convertView;
    }
}
