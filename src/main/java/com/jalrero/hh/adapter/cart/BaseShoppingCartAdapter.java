/*
 * Renders cart shops as list rows. Each row holds a checkbox, the shop name, a coupon link and one
 * inflated sub-row per product. Every shop tick, product tick and quantity change goes to the
 * server through post, with the cart type from ShopApplication. The response goes to the callback
 * the subclass returns from newCallBack, and this adapter never modifies the beans itself.
 * Shop-name taps, coupon taps and deletes go to the subclass's abstract methods, while taps on a
 * product's image or name open ProductionDetailActivity.
 */
package com.jalrero.hh.adapter.cart;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.bean.cart.ShoppingCartBean;
import com.jalrero.hh.bean.cart.ShoppingCartProBean;
import com.jalrero.hh.bean.cart.ShoppingCartShopBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.ShopCartRequestCallBack;
import com.jalrero.hh.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车和代购单共用的普通状态列表：一行一个店铺，店铺下是它的商品。
 * 勾选店铺、勾选商品、改数量都交给服务器（购物车类型为 ShopApplication.getType()），
 * 返回的购物车由子类给的 ShopCartRequestCallBack 刷新到各自的页面；店铺名、领券、删除交给子类转给页面。
 */
public abstract class BaseShoppingCartAdapter extends BaseAdapter {

    /**
     * Never left null by setData or setList; read by isCanBuy, getCount and getView.
     */
    public List<ShoppingCartShopBean> list = new ArrayList<ShoppingCartShopBean>();

    protected Context mContext;
    /**
     * Shown by post before each request.
     */
    protected Dialog mLoadingDialog;

    protected BaseShoppingCartAdapter(Context context, Dialog loadingDialog) {
        this.mContext = context;
        this.mLoadingDialog = loadingDialog;
    }

    /**
     * Called with the tapped shop's id when its name is clicked.
     */
    protected abstract void goShopActivity(int shopInfId);

    protected abstract void getStoreCoupon(String orgId, String orgName);

    /**
     * itemKeys uses the itemKey:orgId form built in getItemView; a product's delete button passes
     * one such key with the type swipe.
     */
    protected abstract void batchDeletePro(String itemKeys, String type);

    /**
     * 勾选、改数量的请求返回后刷新页面的回调
     */
    protected abstract ShopCartRequestCallBack newCallBack();

    /**
     * 显示购物车的店铺；bean 或它的店铺列表为 null 时列表为空
     */
    public void setData(ShoppingCartBean bean) {
        // A new list is created and filled with addAll, so later changes to the bean's own shop
        // list do not reach the adapter.
        list = new ArrayList<ShoppingCartShopBean>();
        if (bean != null && bean.getShoppingCartVos() != null) {
            list.addAll(bean.getShoppingCartVos());
        }
        notifyDataSetChanged();
    }

    public void setList(List<ShoppingCartShopBean> list) {
        // Unlike setData, this keeps the given list itself rather than a copy; null becomes an
        // empty list.
        this.list = list == null ? new ArrayList<ShoppingCartShopBean>() : list;
        notifyDataSetChanged();
    }

    public void clearDate() {
        // Clears in place, so a list handed over through setList is emptied for whoever also holds
        // it.
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 能否去结算：空串可以，否则是要提示的原因
     */
    public String isCanBuy() {
        // Returns at the first selected product in any shop. For example, shops with items
        // [unselected] and [unselected, selected] give "". No selected product, or only shops with
        // null item lists, give the no_choose_pro text.
        for (ShoppingCartShopBean shopBean : list) {
            if (shopBean.getItems() == null) {
                continue;
            }
            for (ShoppingCartProBean proBean : shopBean.getItems()) {
                if (proBean.isItemSelected()) {
                    return "";
                }
            }
        }
        return mContext.getString(R.string.no_choose_pro);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the shop row is recycled. Lookups and listeners are redone on each bind, so they
        // refer to this position's shop.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shopping_cart_shop_item, parent, false);
        }
        final ShoppingCartShopBean shopBean = list.get(position);
        CheckBox cbShop = (CheckBox) convertView.findViewById(R.id.cb_shop);
        TextView tvShopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
        TextView tvGetCoupon = (TextView) convertView.findViewById(R.id.tv_get_coupon);
        LinearLayout layoutItems = (LinearLayout) convertView.findViewById(R.id.layout_items);

        cbShop.setChecked(shopBean.isSelectAll());
        cbShop.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // The checkbox has already toggled by the time the click arrives, so isChecked()
                // is the requested new state. The box is redrawn from isSelectAll() on the next
                // bind.
                selectShop(shopBean, ((CheckBox) v).isChecked());
            }
        });
        tvShopName.setText(shopBean.getShopNm());
        tvShopName.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                goShopActivity(shopBean.getShopInfId());
            }
        });
        tvGetCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                getStoreCoupon(shopBean.getOrgId(), shopBean.getShopNm());
            }
        });

        // Product sub-rows are removed and inflated fresh on each bind, because a reused row may
        // hold another shop's products.
        layoutItems.removeAllViews();
        if (shopBean.getItems() != null) {
            for (ShoppingCartProBean proBean : shopBean.getItems()) {
                layoutItems.addView(getItemView(shopBean, proBean, layoutItems));
            }
        }
        return convertView;
    }

    private View getItemView(final ShoppingCartShopBean shopBean, final ShoppingCartProBean proBean, ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shopping_cart_pro_item, parent, false);
        CheckBox cbItem = (CheckBox) itemView.findViewById(R.id.cb_item);
        ImageView imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        TextView tvNumber = (TextView) itemView.findViewById(R.id.tv_number);

        cbItem.setChecked(proBean.isItemSelected());
        GlideUtils.loadWithoutAnimation(proBean.getImage(), imgIcon, R.mipmap.default_pic, R.mipmap.default_pic);
        tvName.setText(proBean.getProductNm());
        tvPrice.setText("¥" + Utils.parseDecimalDouble2(proBean.getUnitPrice()));
        tvNumber.setText("" + proBean.getQuantity());

        OnClickListener click = new OnClickListener() {
            @Override
            public void doClick(View v) {
                switch (v.getId()) {
                    case R.id.cb_item:
                        selectPro(shopBean, proBean, ((CheckBox) v).isChecked());
                        break;
                    case R.id.tv_minus:
                        // 数量最少为 1，要去掉商品用删除
                        if (proBean.getQuantity() > 1) {
                            // For example, quantity 3 requests 2, while quantity 1 sends nothing.
                            changeNumber(shopBean, proBean, proBean.getQuantity() - 1);
                        }
                        break;
                    case R.id.tv_plus:
                        // No upper bound is checked here.
                        changeNumber(shopBean, proBean, proBean.getQuantity() + 1);
                        break;
                    case R.id.tv_item_delete:
                        // The key joins the product's itemKey and the shop's orgId with a colon;
                        // for example, 12 and 7 give "12:7".
                        batchDeletePro(proBean.getItemKey() + ":" + shopBean.getOrgId(), "swipe");
                        break;
                    case R.id.img_icon:
                    case R.id.tv_name:
                        Intent intent = new Intent(mContext, ProductionDetailActivity.class);
                        intent.putExtra("ProductId", "" + proBean.getProductId());
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        break;
                }
            }
        };
        cbItem.setOnClickListener(click);
        itemView.findViewById(R.id.tv_minus).setOnClickListener(click);
        itemView.findViewById(R.id.tv_plus).setOnClickListener(click);
        itemView.findViewById(R.id.tv_item_delete).setOnClickListener(click);
        imgIcon.setOnClickListener(click);
        tvName.setOnClickListener(click);
        return itemView;
    }

    /**
     * Each request shows the dialog and gets a fresh callback from newCallBack, so the subclass
     * handles every response on its own.
     */
    private void post(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, newCallBack());
    }

    /**
     * The shop id and the selected flag are sent as strings, along with the cart type.
     */
    protected void selectShop(ShoppingCartShopBean shopBean, boolean isSelected) {
        post(URLManage.URL_SELECT_SHOP, RequestParamsFactory.getInstance().getSelectShop("" + shopBean.getShopInfId(),
                "" + isSelected, ShopApplication.getInstance().getType()));
    }

    /**
     * A product is identified by the same itemKey:orgId key that delete uses.
     */
    protected void selectPro(ShoppingCartShopBean shopBean, ShoppingCartProBean proBean, boolean isSelected) {
        post(URLManage.URL_SELECT_PRO, RequestParamsFactory.getInstance().getSelectPro(proBean.getItemKey() + ":" + shopBean.getOrgId(),
                "" + isSelected, ShopApplication.getInstance().getType()));
    }

    protected void changeNumber(ShoppingCartShopBean shopBean, ShoppingCartProBean proBean, int number) {
        // Sends the new absolute quantity, not a change, for one sku item in the shop's org.
        post(URLManage.URL_CART_UPDATA_NUMBER, RequestParamsFactory.getInstance().upDataCartNumber(ShopApplication.getInstance().getType(),
                "sku", proBean.getItemKey(), "" + number, shopBean.getOrgId()));
    }
}
