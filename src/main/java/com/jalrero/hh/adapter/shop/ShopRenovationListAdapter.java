/*
 * Binds shop-decoration entries to rows of a list, showing either a product card or a full-width
 * picture according to the template type fixed at construction. Each entry's content string is
 * split on the "^o^" separator, and getView reads fields by position to fill the row and wire its
 * click. Product rows open the product detail screen directly. Picture rows go through
 * goToActivity, which opens a web page, opens a product, or starts a capsule-draw request
 * depending on the entry's action type. doTicker sends that draw request, using the loading dialog
 * built in the constructor.
 */
package com.jalrero.hh.adapter.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.WebViewActivity;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.shop.ShopRenovationBean;
import com.jalrero.hh.bean.shop.ShopRenovationFlooItemBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.ScreenUtil;

import java.util.Map;

import okhttp3.Response;

/**
 * 店铺页面模板列表显示列表
 */
public class ShopRenovationListAdapter extends BaseNewAdapter<ShopRenovationBean> {

    /**
     * Used to open the login screen and passed as the owner to the draw request callback.
     */
    private BaseActivity mActivity;
    /**
     * One waiting dialog per adapter, reused for every draw request started from goToActivity.
     */
    private Dialog mLoadingDialog;
    /**
     * Square size, in pixels, that product images are loaded at; two images plus a 5dp gap fill
     * the screen width.
     */
    private int mImageWidth;

    //模板类型：商品或图片
    private int mType;


    /**
     * type should match RENOVATION_PRO or RENOVATION_PIC; with any other value getView returns
     * rows without binding anything.
     */
    public ShopRenovationListAdapter(Context context, BaseActivity activity, int type) {
        super(context);
        mActivity = activity;
        int width = ScreenUtil.getScreenWidth(context);
        // For example, on a 1080px screen where 5dp is 15px, the width is (1080 - 15) / 2 = 532.
        mImageWidth = (width - DisplayUtil.dip2px(5)) / 2;
        mType = type;
        if (mLoadingDialog == null)
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated and its holder stored as the tag only when none is passed in;
        // otherwise the holder is read back from the recycled view's tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_shop_renovation_one_row_one_column_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding, such as a content string with too few fields, is printed,
        // and the row is returned with whatever was bound before it.
        try {
            final ShopRenovationBean bean = list.get(position);

            // The type is fixed for the adapter, so every row takes the same branch.
            if (ShopRenovationFlooItemBean.RENOVATION_PRO == mType) {
                holder.imgTypePic.setVisibility(View.GONE);
                holder.layoutTypePro.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().contains("^o^")) {
                    // Product layout is id, image url, name, price, in that order; split keeps
                    // trailing empty fields, so an empty price shows as "¥".
                    final String[] str = bean.getContent().split("\\^o\\^", -1);
                    // The image is requested at the square size worked out in the constructor.
                    GlideUtils.loadBySize(str[1], holder.imgIcon, mImageWidth, mImageWidth);
                    // Name and price show only when the flag is exactly "Y"; any other value,
                    // including null, hides them with GONE, so the card closes up around them.
                    if (("Y").equals(bean.getIsShowName())) {
                        holder.tvName.setVisibility(View.VISIBLE);
                        holder.tvName.setText(str[2]);
                    } else {
                        holder.tvName.setVisibility(View.GONE);
                    }

                    if (("Y").equals(bean.getIsShowPrice())) {
                        holder.tvPrice.setVisibility(View.VISIBLE);
                        holder.tvPrice.setText("¥" + str[3]);
                    } else {
                        holder.tvPrice.setVisibility(View.GONE);
                    }

                    // The listener captures this row's split fields. NEW_TASK lets the start
                    // succeed even when context is not an activity.
                    holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ProductionDetailActivity.class);
                            intent.putExtra("ProductId", str[0]);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == mType) {
                holder.imgTypePic.setVisibility(View.VISIBLE);
                holder.layoutTypePro.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().contains("^o^")) {
                    // Without a limit, split drops trailing empty fields; only the first field,
                    // the picture URL, is read here.
                    final String[] str = bean.getContent().split("\\^o\\^");
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imgTypePic.getLayoutParams();
                    // Banner height is a third of the screen width, e.g. 1080 / 3 = 360 px.
                    params.height = DisplayUtil.getScreenWidth() / 3;
                    holder.imgTypePic.setLayoutParams(params);
                    GlideUtils.load(str[0], holder.imgTypePic,R.mipmap.default_shop_coulmn,R.mipmap.default_shop_coulmn);

                    holder.layoutItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void doClick(View v) {
                            goToActivity(bean);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView imgIcon;
        ImageView imgTypePic;
        TextView tvName;
        TextView tvPrice;
        LinearLayout layoutItem;
        LinearLayout layoutTypePro;

        public ViewHolder(View itemView) {
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            imgTypePic = (ImageView) itemView.findViewById(R.id.img_type_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
            layoutTypePro = (LinearLayout) itemView.findViewById(R.id.layout_type_pro);
        }

    }


    /**
     * 用于扭蛋前往指定活动
     *
     * @param url 规则地址
     */
    public void doTicker(String url, final Dialog dialog) {

        // A missing cookie store is taken as not logged in: the login screen opens and no request
        // is sent.
        if (ShopApplication.instance.getCookieStore() == null) {//没登录
            Intent intent = new Intent(mActivity, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // The rule address becomes the request parameters. The dialog is shown and then handed
            // to the callback together with the failure message resource and the activity.
            Map<String, String> params = RequestParamsFactory.getInstance().doTimer(url);
            dialog.show();
            HttpApiUtils.getInstance().post(URLManage.URL_DO_TIMER, params, new BaseCallback<BaseSucessBean, RespFaileInteface>(new BaseSucessBean(), R.string.timer_failure, dialog, mActivity) {

                @Override
                public void onSuccss(Response response, BaseSucessBean bean) {
                    // The base handling runs first; the server message is then toasted only if it
                    // is non-empty.
                    super.onSuccss(response, bean);

                    if (!TextUtils.isEmpty(bean.getMsg()))
                        DisplayUtil.showToast(bean.getMsg());
                }
            });
        }
    }

    /**
     * Fields are read by position and differ by action: the second field is a page URL for action
     * 3, the fourth a product id for action 10, and the fifth a rule address for action 11. Other
     * codes, a null entry, or content without the separator do nothing.
     */
    public void goToActivity(ShopRenovationBean bean) {
        if (bean != null) {
            int code = bean.getActionType();
            if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().contains("^o^")) {
                // split removes trailing empty fields, so the field each action reads must be
                // present; this runs from a click, outside getView's try block.
                final String[] innerContentContent = bean.getContent().split("\\^o\\^");
                switch (code) {
                    case 3://url
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("openUrl", innerContentContent[1]);
                        context.startActivity(intent);
                        break;
                    case 10://产品
                        Intent produceIntent = new Intent(context, ProductionDetailActivity.class);
                        produceIntent.putExtra("ProductId", innerContentContent[3]);
                        context.startActivity(produceIntent);
                        break;
                    case 11://扭蛋
                        if (!TextUtils.isEmpty(innerContentContent[4])) {
                            doTicker(innerContentContent[4], mLoadingDialog);//请求扭蛋逻辑
                        }
                        break;
                }
            }
        }
    }

}
