/*
 * Shows the products a salesperson can add to a customer's proxy order, one RecyclerView row per
 * product. The chosen quantity is stored on each bean itself, so it survives scrolling and
 * rebinding, and it is what presenter.addTocart receives. A single click listener created per bind
 * serves the minus, plus and add buttons, telling them apart by view id. setTools must be called
 * before any add tap, because the add branch calls the presenter field directly.
 */
package com.jalrero.hh.adapter.saleman;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.saleman.SaleMan_GoodsListBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.presenter.saleman.PlaceOrderInsteadOfUserPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 代客下单右边的商品列表：一行一个商品，图片、名称、价格、可售库存（getStockNum），
 * 用 -/+ 选购买数量（buyNum，1 到库存之间），"加入代购单"经 presenter.addTocart 加入代购单。
 */
public class SaleMan_GoodsListAdapter extends RecyclerView.Adapter<SaleMan_GoodsListAdapter.ViewHolder> {

    private Context mContext;
    private Dialog mLoadingDialog;
    private PlaceOrderInsteadOfUserPresenter mPresenter;
    private List<SaleMan_GoodsListBean.ResultBean> mList = new ArrayList<>();

    public SaleMan_GoodsListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 加入代购单用的等待框和 presenter
     */
    public void setTools(Dialog loadingDialog, PlaceOrderInsteadOfUserPresenter presenter) {
        mLoadingDialog = loadingDialog;
        mPresenter = presenter;
    }

    /**
     * 保存调用者的列表（不复制）
     */
    public void setData(List<SaleMan_GoodsListBean.ResultBean> list) {
        // A null list is accepted, and getItemCount then returns 0.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_saleman_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SaleMan_GoodsListBean.ResultBean bean = mList.get(position);
        // 新显示的商品购买数量从 1 开始
        if (bean.getBuyNum() < 1) {
            // Only a value below 1 is raised, so a quantity picked earlier survives when the row
            // scrolls back into view: 0 becomes 1, while 4 stays 4.
            bean.setBuyNum(1);
        }
        GlideUtils.load(bean.getProductImageUrl(), holder.imgGoods, R.mipmap.default_pic, R.mipmap.default_pic);
        holder.tvGoodsName.setText(bean.getProductNm());
        holder.tvGoodsPrice.setText("¥" + Utils.parseDecimalDouble2(bean.getPrice()));
        // The stock line comes from a string resource, with getStockNum as its format argument.
        holder.tvGoodsStock.setText(mContext.getString(R.string.saleman_goods_stock, bean.getStockNum()));
        // Concatenating with "" turns the count into text; passing the int itself to setText would
        // be treated as a resource id.
        holder.tvGoodsNumber.setText("" + bean.getBuyNum());

        // Captures this bind's bean and holder. Rebinding a reused holder replaces all three
        // listeners, so taps always act on the product currently shown.
        OnClickListener click = new OnClickListener() {
            @Override
            public void doClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_goods_minus:
                        // The floor is 1: at 1, minus does nothing and shows no message.
                        if (bean.getBuyNum() > 1) {
                            bean.setBuyNum(bean.getBuyNum() - 1);
                            holder.tvGoodsNumber.setText("" + bean.getBuyNum());
                        }
                        break;
                    case R.id.tv_goods_plus:
                        // With stock 3, taps go 1 to 2 to 3, and a fourth tap shows the understock
                        // toast and leaves 3. With stock 0, quantity 1 is not below 0, so plus
                        // only shows the toast.
                        if (bean.getBuyNum() < bean.getStockNum()) {
                            bean.setBuyNum(bean.getBuyNum() + 1);
                            holder.tvGoodsNumber.setText("" + bean.getBuyNum());
                        } else {
                            DisplayUtil.showToast(R.string.saleman_goods_understock);
                        }
                        break;
                    case R.id.tv_goods_add:
                        // Plus never raises the quantity past stock, but the floor of 1 can still
                        // exceed a stock of 0. With stock 0 and quantity 1 this branch shows the
                        // toast, while a quantity equal to stock is allowed through.
                        if (bean.getBuyNum() > bean.getStockNum()) {
                            DisplayUtil.showToast(R.string.saleman_goods_understock);
                        } else {
                            // The whole bean is handed over, including its current buyNum.
                            mPresenter.addTocart(bean);
                        }
                        break;
                }
            }
        };
        holder.tvGoodsMinus.setOnClickListener(click);
        holder.tvGoodsPlus.setOnClickListener(click);
        holder.tvGoodsAdd.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGoods;
        TextView tvGoodsName;
        TextView tvGoodsPrice;
        TextView tvGoodsStock;
        TextView tvGoodsMinus;
        TextView tvGoodsNumber;
        TextView tvGoodsPlus;
        TextView tvGoodsAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            imgGoods = (ImageView) itemView.findViewById(R.id.img_goods);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvGoodsStock = (TextView) itemView.findViewById(R.id.tv_goods_stock);
            tvGoodsMinus = (TextView) itemView.findViewById(R.id.tv_goods_minus);
            tvGoodsNumber = (TextView) itemView.findViewById(R.id.tv_goods_number);
            tvGoodsPlus = (TextView) itemView.findViewById(R.id.tv_goods_plus);
            tvGoodsAdd = (TextView) itemView.findViewById(R.id.tv_goods_add);
        }
    }
}
