/*
 * Row helper for the generic adapters. It inflates a row layout once, stores itself as the row
 * view's tag, and caches child views by id in a SparseArray. get either builds a new holder or
 * recovers the one tagged on a recycled view. The setter methods return the holder so calls can be
 * chained.
 */
package com.jalrero.hh.adapter.classify;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用列表行的 ViewHolder：行视图按布局创建一次，子 View 按 id 查一次后缓存。
 */
public class ViewHolder {

    private final SparseArray<View> mViews;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the list hands the row back as
        // convertView.
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个 ViewHolder：convertView 为空时新建，否则复用它上面的
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // The layout id is not checked again on reuse. A recycled view is expected to carry a tag
        // set by this class, because the tag is cast straight to ViewHolder.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过控件的 id 获取控件
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * 为 TextView 设置文字
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = (TextView) getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置可见性（View.VISIBLE / INVISIBLE / GONE）
     */
    public ViewHolder setVisiblity(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * true 显示，false 隐藏（GONE）
     */
    public ViewHolder setVisiblity(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
