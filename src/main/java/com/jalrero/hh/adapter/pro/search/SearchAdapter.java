package com.jalrero.hh.adapter.pro.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.pro.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入时的联想词列表：每行一个联想词；传 null 清空。
 */
public class SearchAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchResult> mList = new ArrayList<>();

    public SearchAdapter(Context context) {
        this.mContext = context;
    }

    public void setSearchResult(List<SearchResult> list) {
        this.mList = (list == null) ? new ArrayList<SearchResult>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SearchResult getItem(int position) {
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
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(mList.get(position).getWord());
        return convertView;
    }
}
