/*
 * Shows the cart in edit mode as one row per shop, with that shop's items nested inside; ticking
 * only flips flags on beans held in memory. setData copies the cart's shop list, but the shop and
 * item beans stay shared with that cart, so every tick changes the cart the page passed in. Item
 * and shop check boxes write item flags and then call refreshSelectAll. refreshSelectAll derives
 * each shop's flag and the cart's flag from the items and hands the cart to updateEdit. markAll
 * sets every flag at once but does not call updateEdit.
 */
package com.jalrero.hh.adapter.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.cart.ShoppingCartBean;
import com.jalrero.hh.bean.cart.ShoppingCartProBean;
import com.jalrero.hh.bean.cart.ShoppingCartShopBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车和代购单共用的编辑状态列表：勾选只在本地的编辑购物车上标记商品，不请求服务器；
 * 每次勾选后把是否全部勾选交给子类的 updateEdit（告诉各自的页面）。
 */
public abstract class BaseShoppingCartEditAdapter extends BaseAdapter {

    /**
     * Holds the same shop beans as mBean's list, so flags set through it show up on mBean;
     * getCount and getView read only this list.
     */
    private List<ShoppingCartShopBean> mList = new ArrayList<ShoppingCartShopBean>();
    private ShoppingCartBean mBean;
    private Context mContext;

    protected BaseShoppingCartEditAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 勾选变化后，把重新算好全部勾选的编辑购物车交给页面
     */
    protected abstract void updateEdit(ShoppingCartBean bean);

    public void setData(ShoppingCartBean bean) {
        mBean = bean;
        // A new list each time, so clearing it in clearDate never empties the cart's own list. A
        // null cart or a null shop list leaves zero rows, and mBean may then be null, which
        // markAll and refreshSelectAll check.
        mList = new ArrayList<ShoppingCartShopBean>();
        if (bean != null && bean.getShoppingCartVos() != null) {
            mList.addAll(bean.getShoppingCartVos());
        }
        notifyDataSetChanged();
    }

    /**
     * 全部不勾选
     */
    public void setDelete() {
        markAll(false);
    }

    /**
     * 全部勾选
     */
    public void setUnDelete() {
        markAll(true);
    }

    /**
     * Empties the rows only; mBean is left as it was, so a later markAll still sets the cart-level
     * flag.
     */
    public void clearDate() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on every shop and every item, skipping shops whose item list is null, then
     * redraws.
     */
    private void markAll(boolean selected) {
        for (ShoppingCartShopBean shopBean : mList) {
            shopBean.setSelectAll(selected);
            if (shopBean.getItems() != null) {
                for (ShoppingCartProBean proBean : shopBean.getItems()) {
                    proBean.setItemSelected(selected);
                }
            }
        }
        if (mBean != null) {
            mBean.setSelectAll(selected);
        }
        notifyDataSetChanged();
    }

    /**
     * 按商品的勾选重新算店铺和整个购物车是否全部勾选，并通知页面
     */
    private void refreshSelectAll() {
        // A shop counts as fully ticked when none of its items is unticked, so a shop with a null
        // or empty item list counts as ticked, and an empty cart gives all = true. Example: shop A
        // with items ticked, ticked and shop B with ticked, unticked give A true, B false and all
        // false.
        boolean all = true;
        for (ShoppingCartShopBean shopBean : mList) {
            boolean shopAll = true;
            if (shopBean.getItems() != null) {
                for (ShoppingCartProBean proBean : shopBean.getItems()) {
                    if (!proBean.isItemSelected()) {
                        shopAll = false;
                    }
                }
            }
            shopBean.setSelectAll(shopAll);
            if (!shopAll) {
                all = false;
            }
        }
        notifyDataSetChanged();
        // When setData was given null, mBean is null and the page is never told about the change.
        if (mBean != null) {
            mBean.setSelectAll(all);
            updateEdit(mBean);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old views and listeners, so every value and listener below is
        // set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shopping_cart_shop_item, parent, false);
        }
        final ShoppingCartShopBean shopBean = mList.get(position);
        CheckBox cbShop = (CheckBox) convertView.findViewById(R.id.cb_shop);
        ((TextView) convertView.findViewById(R.id.tv_shop_name)).setText(shopBean.getShopNm());
        convertView.findViewById(R.id.tv_get_coupon).setVisibility(View.GONE);
        cbShop.setChecked(shopBean.isSelectAll());
        // Replaced on each bind so a recycled box acts on the shop it now shows. The box has
        // already toggled when the click arrives, so its new state is copied to all of the shop's
        // items.
        cbShop.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                if (shopBean.getItems() != null) {
                    for (ShoppingCartProBean proBean : shopBean.getItems()) {
                        proBean.setItemSelected(checked);
                    }
                }
                refreshSelectAll();
            }
        });

        LinearLayout layoutItems = (LinearLayout) convertView.findViewById(R.id.layout_items);
        // Item views are rebuilt from scratch on each bind; without this, a recycled row would
        // keep the previous shop's items on top of the new ones.
        layoutItems.removeAllViews();
        if (shopBean.getItems() != null) {
            for (final ShoppingCartProBean proBean : shopBean.getItems()) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shopping_cart_pro_item, layoutItems, false);
                CheckBox cbItem = (CheckBox) itemView.findViewById(R.id.cb_item);
                cbItem.setChecked(proBean.isItemSelected());
                cbItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Updates one item, then refreshSelectAll rederives this shop's box and
                        // the cart's flag from all items.
                        proBean.setItemSelected(((CheckBox) v).isChecked());
                        refreshSelectAll();
                    }
                });
                GlideUtils.loadWithoutAnimation(proBean.getImage(), (ImageView) itemView.findViewById(R.id.img_icon),
                        R.mipmap.default_pic, R.mipmap.default_pic);
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(proBean.getProductNm());
                ((TextView) itemView.findViewById(R.id.tv_price)).setText("¥" + Utils.parseDecimalDouble2(proBean.getUnitPrice()));
                // 编辑状态下不改数量、不单个删除
                ((TextView) itemView.findViewById(R.id.tv_number)).setText("×" + proBean.getQuantity());
                itemView.findViewById(R.id.tv_minus).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_plus).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_item_delete).setVisibility(View.GONE);
                layoutItems.addView(itemView);
            }
        }
        return convertView;
    }
}
