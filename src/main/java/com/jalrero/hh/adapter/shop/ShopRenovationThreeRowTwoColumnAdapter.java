/*
 * Binds shop-decoration entries to grid cells, showing product cells or picture cells according to
 * the template type. Cell width comes from the column count passed to the constructor, while
 * picture height uses a separate column field that only setColumns assigns. getView splits each
 * entry's content on "^o^" and reads fields by position. Product cells open the product detail
 * screen. Picture cells go through goToActivity, which opens a web page or a product, or starts a
 * capsule-draw request through doTicker using the shared loading dialog.
 */
package com.jalrero.hh.adapter.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * 店铺页面模板的网格显示列表
 */
public class ShopRenovationThreeRowTwoColumnAdapter extends BaseNewAdapter<ShopRenovationBean> {

    /**
     * Used to open the login screen and passed as the owner to the draw request callback.
     */
    private BaseActivity mActivity;
    /**
     * One waiting dialog per adapter, reused for every draw request.
     */
    private Dialog mLoadingDialog;


    /**
     * Square pixel size for product images, one image per column.
     */
    private int mImageWidth;

    //模板类型：商品或图片
    private int mType;


    /**
     * The only place columes is assigned; until it is called, columes stays 0 and the picture
     * height uses that value.
     */
    public void setColumns(int columes) {
        this.columes = columes;
    }

    private int columes;

    /**
     * colums must be non-zero because it divides the screen width; it does not set the columes
     * field.
     */
    public ShopRenovationThreeRowTwoColumnAdapter(Context context, BaseActivity activity, int type, final int colums) {
        super(context);
        mActivity = activity;
        int width = ScreenUtil.getScreenWidth(context);
        // For example, a 1080px screen with a 15px gap and three columns gives (1080 - 15) / 3 =
        // 355.
        mImageWidth = (width - DisplayUtil.dip2px(5)) / colums;
        mType = type;
        if (mLoadingDialog == null)
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a cell only when none is passed in; otherwise the holder is read back from the
        // recycled view's tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_shop_renovation_gride_view_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Exceptions during binding are printed, and the partly bound cell is still returned.
        try {
            final ShopRenovationBean bean = list.get(position);
            if (ShopRenovationFlooItemBean.RENOVATION_PRO == mType) {
                holder.layoutTypePro.setVisibility(View.VISIBLE);
                holder.imgTypePic.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().contains("^o^")) {
                    final String[] str = bean.getContent().split("\\^o\\^", -1);
                    GlideUtils.loadBySize(str[1],holder.imgIcon, mImageWidth,mImageWidth);
                    if (("Y").equals(bean.getIsShowName())) {
                        holder.tvName.setVisibility(View.VISIBLE);
                        holder.tvName.setText(str[2]);
                    } else {
                        // INVISIBLE keeps the space of a hidden name or price, unlike GONE in the
                        // list adapter, so cell height does not change.
                        holder.tvName.setVisibility(View.INVISIBLE);
                    }

                    if (("Y").equals(bean.getIsShowPrice())) {
                        holder.tvPrice.setVisibility(View.VISIBLE);
                        holder.tvPrice.setText("¥" + str[3]);
                    } else {
                        holder.tvPrice.setVisibility(View.INVISIBLE);
                    }

                    // The click is set on the product block rather than the whole cell; NEW_TASK
                    // lets the start succeed from a non-activity context.
                    holder.layoutTypePro.setOnClickListener(new View.OnClickListener() {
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
                holder.layoutTypePro.setVisibility(View.GONE);
                holder.imgTypePic.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().contains("^o^")) {
                    // Only the first field, the picture URL, is read; split without a limit drops
                    // trailing empty fields.
                    final String[] str = bean.getContent().split("\\^o\\^");
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imgTypePic.getLayoutParams();
                    // Half of the screen width minus columes plus one, using integer division:
                    // with columes 0 on a 1080px screen, (1080 - 0 + 1) / 2 = 540; with 2, it is
                    // 539.
                    params.height = (DisplayUtil.getScreenWidth() - columes + 1) / 2;
                    holder.imgTypePic.setLayoutParams(params);
                    GlideUtils.load(str[0], holder.imgTypePic,R.mipmap.default_shop_coulmn,R.mipmap.default_shop_coulmn);

                    // The listener sits on the picture itself and routes by action type.
                    holder.imgTypePic.setOnClickListener(new OnClickListener() {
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
        FrameLayout layoutItem;
        LinearLayout layoutTypePro;

        public ViewHolder(View itemView) {
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            imgTypePic = (ImageView) itemView.findViewById(R.id.img_type_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            layoutItem = (FrameLayout) itemView.findViewById(R.id.layout_item);
            layoutTypePro = (LinearLayout) itemView.findViewById(R.id.layout_type_pro);
        }

    }


    /**
     * 用于扭蛋前往指定活动
     *
     * @param url 规则地址
     */
    public void doTicker(String url, final Dialog dialog) {

        // A missing cookie store means not logged in: the login screen opens and no request is
        // made.
        if (ShopApplication.instance.getCookieStore() == null) {//没登录
            Intent intent = new Intent(mActivity, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // Parameters come from the rule address; the dialog is shown before posting and handed
            // to the callback with the failure message resource.
            Map<String, String> params = RequestParamsFactory.getInstance().doTimer(url);
            dialog.show();
            HttpApiUtils.getInstance().post(URLManage.URL_DO_TIMER, params, new BaseCallback<BaseSucessBean, RespFaileInteface>(new BaseSucessBean(), R.string.timer_failure, dialog, mActivity) {

                @Override
                public void onSuccss(Response response, BaseSucessBean bean) {
                    // Base success handling runs before the server message, if any, is toasted.
                    super.onSuccss(response, bean);

                    if (!TextUtils.isEmpty(bean.getMsg()))
                        DisplayUtil.showToast(bean.getMsg());
                }
            });
        }
    }


    /**
     * 跳转到指定的Activity
     *
     * @param bean ShopRenovationBean
     */
    public void goToActivity(ShopRenovationBean bean) {
        // Fields by action: the second is a page URL for 3, the fourth a product id for 10, and
        // the fifth a rule address for 11. Other codes, a null entry, or content without the
        // separator do nothing.
        if (bean != null) {
            int code = bean.getActionType();
            if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().contains("^o^")) {
                // Trailing empty fields are removed here, so each action's field must be present;
                // this runs from a click, outside getView's try block.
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
                            // Only a non-empty rule address starts the draw request.
                            doTicker(innerContentContent[4], mLoadingDialog);//请求扭蛋逻辑
                        }
                        break;
                }
            }
        }
    }

}
