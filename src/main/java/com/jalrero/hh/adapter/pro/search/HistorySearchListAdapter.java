package com.jalrero.hh.adapter.pro.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.util.sqlite.ProductSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史列表：每行一条搜过的词，点击由搜索页处理。
 */
public class HistorySearchListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductSearch> mList = new ArrayList<>();

    public HistorySearchListAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<ProductSearch> list) {
        this.mList = (list == null) ? new ArrayList<ProductSearch>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ProductSearch getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(mList.get(position).getProductname());
        return convertView;
    }
}
