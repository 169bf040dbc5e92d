/*
 * Shows the product categories for ordering on a customer's behalf as a plain BaseAdapter list.
 * The selection lives in each bean's selected flag, which is set outside this class. getView only
 * reads that flag, so whoever changes the flags must call notifyDataSetChanged to repaint the
 * highlight.
 */
package com.jalrero.hh.adapter.saleman;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.saleman.SaleManGoodsKindsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 代客下单左边的商品种类列表：一行一个店铺分类，选中的种类（isSelected）左边有红条、红字、浅灰底。
 * 点击由 PlaceOrderInsteadOfUserFrag 处理。
 */
public class SaleMan_GoodKindsAdapter extends BaseAdapter {

    private Context mContext;
    private List<SaleManGoodsKindsBean.ResultBean> mList = new ArrayList<>();

    public SaleMan_GoodKindsAdapter(Context context) {
        mContext = context;
    }

    /**
     * 保存调用者的列表（不复制）
     */
    public void setData(List<SaleManGoodsKindsBean.ResultBean> list) {
        // A null list is accepted, and getCount then returns 0.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id; this adapter does not declare stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classify_left, parent, false);
        }
        SaleManGoodsKindsBean.ResultBean bean = mList.get(position);
        View viewLeftIcon = convertView.findViewById(R.id.view_left_icon);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_classify_left_name);
        tvName.setText(bean.getSysTreeNodeNm());
        // Both branches set the marker visibility, text colour and background together, so a
        // reused row never keeps the highlight of the category it showed before.
        if (bean.isSelected()) {
            viewLeftIcon.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#e75252"));
            tvName.setBackgroundColor(Color.parseColor("#f7f7f7"));
        } else {
            // INVISIBLE rather than GONE keeps the marker's width, so names stay aligned across
            // selected and unselected rows.
            viewLeftIcon.setVisibility(View.INVISIBLE);
            tvName.setTextColor(Color.parseColor("#333333"));
            tvName.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }
}
