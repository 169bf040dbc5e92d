/*
 * Shows a store's coupons in a popup covering five sevenths of the screen height and dims the host
 * activity while it is open. The constructor fills the title, picks either an empty-state text or
 * a list backed by MyAdapter, sets the window size and animation, and dims the activity. Each row
 * formats the amount and counts with size and colour spans. Its button requests the coupon through
 * HttpApiUtils, then updates that row's remaining count and canGet state in place and redraws.
 * Dismissing the popup, by the close button or otherwise, runs poponDismissListener, which
 * restores full window alpha.
 */
package com.jalrero.hh.fragment.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.bean.cart.TakeCoupons;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ScreenUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CartFragPopupUtils extends PopupWindow {
    private static final String TAG = "CartFragPopupUtils";
    private View mView;
    public TextView cart_store_name;
    public TextView card_tips;
    public TextView cart_nothing_tips;
    private TextView btn_close;
    public ListView cart_coupon_list;
    private Activity context;
    private String orgName;
    private MyAdapter adapter;
    private TakeCoupons root;
    private List<TakeCoupons.ResultBean> result;
    private Dialog mLoadingDialog;
    private String orgId;


    /**
     * root must not be null, since its result list is read straight away. mLoadingDialog is shown
     * and dismissed by each take request, so it must outlive the popup.
     */
    public CartFragPopupUtils(Activity context, String orgName, TakeCoupons root, Dialog mLoadingDialog, String orgId) {
        super(context);
        this.context = context;
        this.root = root;
        this.orgName = orgName;
        result = new ArrayList<>();
        result = root.getResult();
        this.mLoadingDialog = mLoadingDialog;
        this.orgId = orgId;
        this.orgName = orgName;
        Log.i(TAG, "CartFragPopupUtils 方法已被调用");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.take_coupon_popuwindow, null);
        cart_store_name = mView.findViewById(R.id.cart_store_name);
        card_tips = mView.findViewById(R.id.card_tips);
        cart_nothing_tips = mView.findViewById(R.id.cart_nothing_tips);
        btn_close = mView.findViewById(R.id.btn_close);
        cart_coupon_list = mView.findViewById(R.id.cart_coupon_list);
        cart_store_name.setText(orgName);
        btn_close.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                CartFragPopupUtils.this.dismiss();
            }
        });
        // A null or empty list shows only the "nothing" text, and no adapter is created.
        if (root.getResult() == null || root.getResult().size() == 0) {
            cart_nothing_tips.setVisibility(View.VISIBLE);
            cart_coupon_list.setVisibility(View.GONE);
        } else {
            cart_nothing_tips.setVisibility(View.GONE);
            cart_coupon_list.setVisibility(View.VISIBLE);
            adapter = new MyAdapter();
            cart_coupon_list.setAdapter(adapter);
        }

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer division runs first, so a 1920px screen gives 1920 / 7 = 274, times 5 = 1370px.
        this.setHeight(ScreenUtil.getScreenHeight(context) / 7 * 5);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new poponDismissListener());
        // Dimming starts as soon as the popup is constructed, not when it is shown; alpha goes
        // back to 1 only through the dismiss listener.
        backgroundAlpha(0.5f);
    }

    //设置窗口的相关属性
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so every view behind the popup fades
        // together.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Guards a null result so the list can report zero rows instead of throwing.
            if (result == null || result.size() == 0) {
                return 0;
            } else {
                return result.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return result.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Row views are inflated once and their child views stored in the tag; recycled rows
            // reuse that Holder.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.store_coupon_list_item, null);
                holder.coupon_price_use_condition = (TextView) convertView.findViewById(R.id.coupon_price_use_condition);
                holder.take_it_btn = (TextView) convertView.findViewById(R.id.take_it_btn);
                holder.tv_coupon_price = (TextView) convertView.findViewById(R.id.tv_coupon_price);
                holder.coupon_number_scription = (TextView) convertView.findViewById(R.id.coupon_number_scription);
                holder.coupon_price_use_limit_time = (TextView) convertView.findViewById(R.id.coupon_price_use_limit_time);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // first is the length of the amount text, so "50" gives "50元": 18sp over indexes 0–2
            // and 14sp over the single 元 at index 2.
            int first = result.get(position).getAmount().length();
            String all = result.get(position).getAmount() + "元";
            SpannableString spannableString = new SpannableString(all);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 18)), 0, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 14)), first, first + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_coupon_price.setText(spannableString);
            holder.coupon_price_use_condition.setText(result.get(position).getDescr() + "(不含运费)");
            String totalNum = result.get(position).getCouponAmountAll();
            String surplusNum = result.get(position).getRemainAmount();
            String coupon_string = "总共还有" + totalNum + "张券，您还可以领取" + surplusNum + "张";
            SpannableString spannableString1 = new SpannableString(coupon_string);
            // The fixed four-character prefix puts the total at index 4. With total "100", indexes
            // 4–7 get 18sp and red.
            spannableString1.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 18)), 4, 4 + totalNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The remaining count runs from just after "取" to before the final "张". For "…领取3张"
            // that is the single "3", which gets 14sp and red.
            spannableString1.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 14)), coupon_string.indexOf("取") + 1, coupon_string.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#d63231")), 4, 4 + totalNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#d63231")), coupon_string.indexOf("取") + 1, coupon_string.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Zero remaining is matched as the exact text "0", which replaces the span text with a
            // "claimed all" message.
            if ("0".equals(surplusNum)) {
                holder.coupon_number_scription.setText("您已领取了所有的优惠券");
            } else {
                holder.coupon_number_scription.setText(spannableString1);

            }
            holder.coupon_price_use_limit_time.setText("使用期限" + result.get(position).getStartDateString() + "-" + result.get(position).getEndDateString());

            // A false isCanGet marks a coupon that can still be taken: red styling, and the click
            // below sends the request. True means grey styling and a failure toast on click.
            if (!result.get(position).isCanGet()) {
                holder.take_it_btn.setBackgroundResource(R.drawable.text_red_border);
                holder.take_it_btn.setTextColor(Color.parseColor("#d63231"));
            } else {
                holder.take_it_btn.setBackgroundResource(R.drawable.text_gracy_border);
                holder.take_it_btn.setTextColor(Color.parseColor("#666666"));
                holder.take_it_btn.setClickable(false);
            }
            holder.take_it_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void doClick(View v) {
                    if (!result.get(position).isCanGet()) {
                        takeItClick(result.get(position).getGivenRuleUrl(), position);
                    } else {
                        DisplayUtil.showToast(ShopApplication.instance.getStringContent(R.string.failure_get_dicount_coupons));
                    }
                }
            });
            return convertView;
        }

        /**
         * Shows the shared dialog before the request; both the error and response callbacks
         * dismiss it.
         */
        private void takeItClick(String givenRuleUrl, final int position) {
            Map<String, String> params = RequestParamsFactory.getInstance().getSigleCoupon(givenRuleUrl);
            mLoadingDialog.show();
            HttpApiUtils.getInstance().get(URLManage.URL_GET_COUPONS, params, new StringCallback() {
                @Override
                public void onErrorMsg(Call call, String messageInfo, int id) {
                    mLoadingDialog.dismiss();
                    DisplayUtil.showToast(R.string.take_store_sigle_coupon_failure);
                }

                @Override
                public void onResponse(String response, int id) {
                    mLoadingDialog.dismiss();
                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        try {
                            Log.i("wang", response);
                            // Success is detected by the raw body containing "true" anywhere, with
                            // no JSON parsing on this path.
                            if (response.contains("true")) {
                                //领取成功
                                DisplayUtil.showToast(R.string.take_store_sigle_coupon_success);
                                // Remaining count drops by one; e.g. "1" becomes 0, which flips
                                // isCanGet to true so the row greys out. A non-numeric count
                                // throws here and is swallowed by the catch, leaving the row
                                // unchanged.
                                int surplus = Integer.parseInt(result.get(position).getRemainAmount()) - 1;
                                if (surplus == 0) {
                                    result.get(position).setCanGet(true);
                                } else {
                                    result.get(position).setCanGet(false);
                                }
                                result.get(position).setRemainAmount(surplus + "");
                                MyAdapter.this.notifyDataSetChanged();
                                // Posts a LoginStateEvent with code 2 after each successful take.
                                EventBus.getDefault().post(new LoginStateEvent(2));
                            } else {
                                // Any other response greys the row and shows the server's "msg",
                                // or a default text if that key is absent. A body that is not JSON
                                // throws before the toast and the redraw.
                                result.get(position).setCanGet(true);
                                DisplayUtil.showToast(new JSONObject(response).optString("msg", "领券失败,您已经领完了所有的券"));
                                MyAdapter.this.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Caches one row's text views so getView avoids repeated findViewById calls on recycled rows.
     */
    class Holder {
        TextView coupon_price_use_condition;
        //领取
        TextView take_it_btn;
        //优惠多少元
        TextView tv_coupon_price;
        //领取描述
        TextView coupon_number_scription, coupon_price_use_limit_time;
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Undoes the 0.5 dim from the constructor, whatever way the popup was closed.
            backgroundAlpha(1f);
        }
    }

}
