/*
 * Lists other shops' offers of one product in a RecyclerView, each row showing the shop's logo,
 * the shop name and that shop's unit price. All rows share one click listener. Each clickable view
 * carries its adapter position as a tag, so the listener looks up the ProductDetail in mList and
 * picks the action by view id. Adding to the cart depends on the application's cookie store:
 * without one, the SKU goes to the local cart and the add is announced at once; with one, a server
 * request is sent and the toast and event follow its reply. Both paths post
 * OrderStateEvent.ADD_TO_CART on success.
 */
package com.jalrero.hh.adapter.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.bean.cart.CartNOBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.pro.ProductDetail;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.OrderStateEvent;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.Utils;
import com.jalrero.hh.util.sqlite.DataShop;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 更多店铺（MoreShopsActivity）：同一商品在其他店铺的商品，每行是店铺图标、店铺名和该店的价格。
 * 点行打开该店的这件商品；"加入购物车"加一件它的 SKU（未登录时加到本地购物车）。
 */
public class MoreShopListAdapter extends RecyclerView.Adapter<MoreShopListAdapter.ViewHolder> {

    private Activity mActivity;
    private Dialog mLoadingDialog;
    /**
     * Starts empty. setList may replace it with null, which getItemCount turns into 0.
     */
    private List<ProductDetail> mList = new ArrayList<>();

    public MoreShopListAdapter(Activity activity, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog = loadingDialog;
    }

    /**
     * 保存调用者的列表（不复制）
     */
    public void setList(List<ProductDetail> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_more_shop_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductDetail detail = mList.get(position);
        // Each detail must carry a shop, since the logo, name and, later, the shop id are read
        // from it without a null check.
        GlideUtils.load(detail.getShop().getLogoUrl(), holder.imgShopLogo, R.mipmap.defult_shop_icon, R.mipmap.defult_shop_icon);
        holder.tvShopName.setText(detail.getShop().getShopNm());
        holder.tvProPrice.setText("¥" + Utils.parseDecimalDouble2(detail.getUnitPrice()));
        // Tags are rewritten on every bind, so the views of a reused holder point at the row they
        // now show.
        holder.layoutItem.setTag(position);
        holder.tvAddCart.setTag(position);
        holder.layoutItem.setOnClickListener(mClick);
        holder.tvAddCart.setOnClickListener(mClick);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Created as a field initializer, so it already exists when the first bind assigns it to row
     * views.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            // The tag is the boxed Integer set during bind, and the cast unboxes it. Both views
            // receive a tag, so either branch finds its position.
            ProductDetail detail = mList.get((int) v.getTag());
            switch (v.getId()) {
                case R.id.layout_item:
                    Intent intent = new Intent(mActivity, ProductionDetailActivity.class);
                    // Appending "" sends the id as a String extra, whatever type getProductId
                    // returns.
                    intent.putExtra("ProductId", detail.getProductId() + "");
                    mActivity.startActivity(intent);
                    break;
                case R.id.tv_add_cart:
                    addToCart(detail);
                    break;
            }
        }
    };

    /**
     * 加入购物车：已登录时请求 URL_ADD_TO_CART；未登录时加到本地购物车（DataShop）
     */
    private void addToCart(ProductDetail detail) {
        // The SKU id is turned into a string once and used both for the local cart entry and for
        // the request.
        String skuId = "" + detail.getSku().getSkuId();
        // A null cookie store is treated as not logged in. The item is added to the local cart
        // with quantity 1, keyed by shop id and SKU id, and the success toast and event follow
        // with no network call and no loading dialog.
        if (ShopApplication.instance.getCookieStore() == null) {
            ShopApplication.instance.addDataShop(new DataShop("" + detail.getShop().getShopInfId(), skuId, 1));
            DisplayUtil.showToastCard(true);
            EventBus.getDefault().post(new OrderStateEvent(OrderStateEvent.ADD_TO_CART));
            return;
        }
        Map<String, String> params = RequestParamsFactory.getInstance().addToCart(
                ShopApplication.getInstance().getType(), "sku", skuId, "1");
        // Shown only on the server path, and both callbacks below dismiss it before doing anything
        // else.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_ADD_TO_CART, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // An error body is parsed as JSON and its msg is shown as a toast. An empty body,
                // or one Gson cannot parse, falls back to the generic failure toast.
                if (!TextUtils.isEmpty(messageInfo)) {
                    try {
                        UserLoginFailureBean errorBean = new Gson().fromJson(messageInfo, UserLoginFailureBean.class);
                        DisplayUtil.showToast(errorBean.getMsg());
                    } catch (Exception e) {
                        DisplayUtil.showToastCard(false);
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToastCard(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // A non-empty body is parsed as CartNOBean. Only a true success flag counts as
                // added and posts the event; a false flag or an unparsable body shows the failure
                // toast.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        CartNOBean bean = new Gson().fromJson(response, CartNOBean.class);
                        if (bean.getSuccess()) {
                            DisplayUtil.showToastCard(true);
                            EventBus.getDefault().post(new OrderStateEvent(OrderStateEvent.ADD_TO_CART));
                        } else {
                            DisplayUtil.showToastCard(false);
                        }
                    } catch (Exception e) {
                        DisplayUtil.showToastCard(false);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View layoutItem;
        ImageView imgShopLogo;
        TextView tvShopName;
        TextView tvProPrice;
        TextView tvAddCart;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item);
            imgShopLogo = (ImageView) itemView.findViewById(R.id.img_shop_logo);
            tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tvProPrice = (TextView) itemView.findViewById(R.id.tv_pro_price);
            tvAddCart = (TextView) itemView.findViewById(R.id.tv_add_cart);
        }
    }
}
