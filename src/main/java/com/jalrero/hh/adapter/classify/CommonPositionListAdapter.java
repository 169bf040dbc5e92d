/*
 * Same row-binding adapter as CommonAdapter, except that convert also receives the row position. A
 * subclass can use it to style a row by where it sits, for example against a selected index that
 * the subclass keeps.
 */
package com.jalrero.hh.adapter.classify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 同 CommonAdapter，convert 时多给出行的位置（例如用来标出选中行）。
 */
public abstract class CommonPositionListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonPositionListAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        // The position that picked the item is passed on to convert. Since getItemId also returns
        // the position, the index is the row's only identity.
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item, int position);
}
