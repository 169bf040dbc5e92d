/*
 * RecyclerView adapter for product search and category results. onBindViewHolder fills one row
 * from a SearchProductBean and wires three click paths: the row opens product detail by id, the
 * heart collects or uncollects, and the cart icon shows the shared loading dialog and hands
 * mAddCartCallback to addTocart. The three hook methods forward to the TypeActivity given at
 * construction. Subclasses built through the protected constructor have no TypeActivity, so they
 * must override all three hooks.
 */
package com.jalrero.hh.adapter.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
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
import com.jalrero.hh.activity.home.TypeActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.bean.cart.CartNOBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.pro.search.SearchProductBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.OrderStateEvent;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.Utils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 分类/搜索结果的商品列表（行布局 item_home_special_list）：
 * 图片、名称、店铺、现价、划线原价、折扣、包邮/送券/赠品标签；点行打开商品详情，
 * 心形收藏/取消收藏（未登录去登录），购物车图标加入购物车（数量 1）。
 * 收藏和加购交给页面去做：默认是 TypeActivity，其他页面继承本类重写 collectionProduct / cancelCollectionProduct / addTocart。
 */
public class ClassifyProductAdater extends RecyclerView.Adapter<ClassifyProductAdater.ViewHolder> {

    protected Activity mActivity;
    private TypeActivity mTypeActivity;
    /**
     * Shared loading dialog. A cart click shows it, and either branch of mAddCartCallback
     * dismisses it.
     */
    private Dialog mLoadingDialog;
    private List<SearchProductBean> mList = new ArrayList<>();

    public ClassifyProductAdater(TypeActivity activity, Dialog dialog) {
        this((Activity) activity, dialog);
        // This field is set after the delegating constructor returns, so only this public path
        // gives the hook methods a target.
        this.mTypeActivity = activity;
    }

    protected ClassifyProductAdater(Activity activity, Dialog dialog) {
        this.mActivity = activity;
        this.mLoadingDialog = dialog;
    }

    public void setList(List<SearchProductBean> list) {
        // A null list is replaced with an empty one, so binding and getItemCount never see null. A
        // non-null list is kept by reference and is not copied.
        this.mList = (list == null) ? new ArrayList<SearchProductBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * 收藏商品，成功后页面刷新该行
     */
    protected void collectionProduct(String productId, int position) {
        mTypeActivity.collectionProduct(productId, position);
    }

    /**
     * 取消收藏
     */
    protected void cancelCollectionProduct(String productId, int position) {
        mTypeActivity.cancelCollectionProduct(productId, position);
    }

    /**
     * 加入购物车，结果交给 callback
     */
    protected void addTocart(String url, int position, StringCallback callback) {
        // Within this class the callback passed here is always mAddCartCallback, so the page only
        // has to send the request and return the result through it.
        mTypeActivity.addTocart(url, position, callback);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_special_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SearchProductBean bean = mList.get(position);
        GlideUtils.load(bean.getImage(), holder.ivPic, R.mipmap.default_hot, R.mipmap.default_hot);
        holder.name.setText(bean.getProductNm());
        holder.bookstore.setText(bean.getShopNm());
        // Both prices go through Utils.parseDecimalDouble2 before the yuan sign is added. The
        // original price is struck through by paint flags set once in the holder.
        holder.tvPrice.setText("¥" + Utils.parseDecimalDouble2(bean.getUnitPrice()));
        holder.tvOldPrice.setText("¥" + Utils.parseDecimalDouble2(bean.getMarketPrice()));
        String zhekou = bean.getZhekou();
        // The discount label is set in both branches because a recycled holder may still carry the
        // previous row's visibility.
        if (TextUtils.isEmpty(zhekou)) {
            holder.tvZhekou.setVisibility(View.GONE);
        } else {
            holder.tvZhekou.setVisibility(View.VISIBLE);
            holder.tvZhekou.setText(zhekou);
        }

        // 促销规则拼在一起，按关键字显示标签
        String rules = "";
        if (bean.getAppProductBusinessRule() != null) {
            for (Object rule : bean.getAppProductBusinessRule()) {
                // Each rule is appended through its string form with no separator. For example,
                // rules 满99包邮 and 送5元券 join into one string that turns on the free-shipping and
                // coupon tags but not the gift tag.
                rules += rule;
            }
        }
        holder.tvBaoyou.setVisibility(rules.contains("包邮") ? View.VISIBLE : View.GONE);
        holder.tvSongquan.setVisibility(rules.contains("券") ? View.VISIBLE : View.GONE);
        holder.tvZengpin.setVisibility(rules.contains("赠品") ? View.VISIBLE : View.GONE);

        // Any attention value other than null or N counts as collected and shows a red heart. The
        // heart's click handler below uses the same test to choose between collecting and
        // uncollecting.
        if (bean.getIsAttention() != null && !"N".equals(bean.getIsAttention())) {
            holder.ivCollection.setImageResource(R.mipmap.red_heart);
        } else {
            holder.ivCollection.setImageResource(R.mipmap.grey_heart);
        }

        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(mActivity, ProductionDetailActivity.class);
                intent.putExtra("ProductId", "" + bean.getProductId());
                mActivity.startActivity(intent);
            }
        });
        holder.ivCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // A null cookie store is treated as logged out: the user is sent to login and
                // neither hook is called.
                if (ShopApplication.instance.getCookieStore() == null) {
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                } else if (bean.getIsAttention() == null || "N".equals(bean.getIsAttention())) {
                    collectionProduct("" + bean.getProductId(), position);
                } else {
                    cancelCollectionProduct("" + bean.getProductId(), position);
                }
            }
        });
        holder.ivShopping.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // The dialog is shown before the request starts, and closing it is left to
                // mAddCartCallback.
                mLoadingDialog.show();
                addTocart(URLManage.URL_ADD_TO_CART, position, mAddCartCallback);
            }
        });
    }

    /**
     * One callback instance serves every cart click in this adapter. It never refers to the row
     * position; it only dismisses the dialog and reports the result.
     */
    private StringCallback mAddCartCallback = new StringCallback() {
        @Override
        public void onErrorMsg(Call call, String messageInfo, int id) {
            mLoadingDialog.dismiss();
            // An error body is parsed as a failure bean and its message is shown. If parsing
            // fails, the error is only logged. An empty body falls back to the generic
            // cart-failure toast.
            if (!TextUtils.isEmpty(messageInfo)) {
                try {
                    UserLoginFailureBean errorBean = new Gson().fromJson(messageInfo, UserLoginFailureBean.class);
                    DisplayUtil.showToast(errorBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DisplayUtil.showToastCard(false);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            mLoadingDialog.dismiss();
            if (!TextUtils.isEmpty(response)) {
                try {
                    CartNOBean bean = new Gson().fromJson(response, CartNOBean.class);
                    // The success flag only chooses which cart toast appears. The cart-count event
                    // below is posted for any response that parses, and an empty response shows
                    // nothing.
                    if (bean.getSuccess()) {
                        DisplayUtil.showToastCard(true);
                    } else {
                        DisplayUtil.showToastCard(false);
                    }
                    // 通知购物车数量刷新
                    EventBus.getDefault().post(new OrderStateEvent(OrderStateEvent.ADD_TO_CART));
                } catch (Exception e) {
                    // A response that fails to parse shows the failure toast and posts no event.
                    DisplayUtil.showToastCard(false);
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView name;
        TextView bookstore;
        TextView tvPrice;
        TextView tvOldPrice;
        TextView tvZhekou;
        TextView tvBaoyou;
        TextView tvSongquan;
        TextView tvZengpin;
        ImageView ivCollection;
        ImageView ivShopping;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            name = (TextView) itemView.findViewById(R.id.name);
            bookstore = (TextView) itemView.findViewById(R.id.bookstore);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvOldPrice = (TextView) itemView.findViewById(R.id.tv_old_price);
            // The flags are set once per holder, so every row later bound to this holder keeps the
            // struck-through original price.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvZhekou = (TextView) itemView.findViewById(R.id.tv_zhekou);
            tvBaoyou = (TextView) itemView.findViewById(R.id.tv_baoyou);
            tvSongquan = (TextView) itemView.findViewById(R.id.tv_songquan);
            tvZengpin = (TextView) itemView.findViewById(R.id.tv_zengpin);
            ivCollection = (ImageView) itemView.findViewById(R.id.iv_histroy);
            ivShopping = (ImageView) itemView.findViewById(R.id.iv_shopping);
        }
    }
}
