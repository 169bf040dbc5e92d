package com.jalrero.hh.adapter.pro.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.pro.search.HotSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索词宫格：每格一个热词，点击由搜索页处理。
 */
public class HotSearchListAdapter extends BaseAdapter {

    private Context mContext;
    private List<HotSearchBean> mList = new ArrayList<>();

    public HotSearchListAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<HotSearchBean> list) {
        this.mList = (list == null) ? new ArrayList<HotSearchBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HotSearchBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_hot, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(mList.get(position).getTitle());
        return convertView;
    }
}
