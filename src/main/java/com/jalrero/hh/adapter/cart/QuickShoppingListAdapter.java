/*
 * Lists products by name and price in a RecyclerView and opens the product detail screen for a
 * tapped row. The row count comes straight from mList's size.
 */
package com.jalrero.hh.adapter.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.bean.pro.search.SearchProductBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速购物的商品列表：一行一个商品（名称和价格），点一行打开商品详情。
 * QuickShoppingActivity 只建了它，还没有给它数据，所以列表是空的。
 */
public class QuickShoppingListAdapter extends RecyclerView.Adapter<QuickShoppingListAdapter.ViewHolder> {

    /**
     * Starts empty; onBindViewHolder reads positions from it, so it must hold at least
     * getItemCount entries, which it does because both use the same list.
     */
    private List<SearchProductBean> mList = new ArrayList<SearchProductBean>();
    private Activity mActivity;

    /**
     * Only the activity is kept; it inflates the rows and starts the detail screen.
     */
    public QuickShoppingListAdapter(Activity activity, Dialog loadingDialog) {
        this.mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_quick_shopping_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchProductBean bean = mList.get(position);
        holder.tvName.setText(bean.getProductNm());
        holder.tvPrice.setText("¥" + Utils.parseDecimalDouble2(bean.getUnitPrice()));
        // Set on each bind so a recycled row opens the product it now shows.
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // Started from an activity, so no new-task flag is added, and only the product id
                // is sent, as a string.
                Intent intent = new Intent(mActivity, ProductionDetailActivity.class);
                intent.putExtra("ProductId", "" + bean.getProductId());
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
