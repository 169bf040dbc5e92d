/*
 * Shows the products of one order for review and, when the order's status equals the
 * none_evaluation string, lets the user rate the shop on three aspects and write a comment per
 * product. The intent's "flag" decides the data source: "list" uses the OrderListBean, anything
 * else uses the OrderDetailBean. onCreate copies each item's stored comment and grade into its
 * editable content and rating fields and gives that same item list to EvaluationListAdapter.
 * commitComment later reads content and rating back from that list together with mRatingShop and
 * posts them as form fields. On a successful response it broadcasts RefreshMineOrderEvent, returns
 * RESULT_OK and closes.
 */
package com.jalrero.hh.activity.mine.order;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.mine.EvaluationListAdapter;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.mine.order.OrderDetailBean;
import com.jalrero.hh.bean.mine.order.OrderListBean;
import com.jalrero.hh.bean.mine.order.OrderListBean.AppOrderItemVo;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.RefreshMineOrderEvent;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论界面
 */
public class EvaluationActivity extends BaseActivity {
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private EvaluationListAdapter mAdapter;
    @BindView(R.id.listview_start)
    CustomListView listviewStart;
    @BindView(R.id.ratingbar_description)
    RatingBar ratingbarDescription;
    @BindView(R.id.ratingbar_servic)
    RatingBar ratingbarServic;
    @BindView(R.id.ratingbar_delivery)
    RatingBar ratingbarDelivery;
    @BindView(R.id.layout_shop_discription)
    LinearLayout layoutShopDiscription;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Only the bean matching mFlag is read anywhere below, so the other one may be absent from the
     * intent.
     */
    private OrderListBean mOrderListBean;
    private OrderDetailBean mOrderDetaiBean;
    private Dialog mLoadingDialog;
    /**
     * True only when the order status text equals the none_evaluation string; it switches the
     * rating rows, title and adapter between editable and read-only.
     */
    private boolean mIsEdit;
    /**
     * Shop scores by index: 0 description, 1 service, 2 delivery. Each starts at 5, so a bar the
     * user never touches is submitted as 5.
     */
    private int[] mRatingShop = {5, 5, 5};
    private String mStatus;
    private String mFlag;
    public static final int MAX_NUMBER = 255;
    /**
     * The only view wired to this listener is btnCommit, set at the end of onCreate.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.btn_commit:
                    commitComment();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.evaluation_sheet), R.mipmap.icon_back);
        // The dialog is created once and reused by commitComment, which shows it before each post.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }

        mFlag = getIntent().getStringExtra("flag");
        mStatus = getIntent().getStringExtra("status");
        mOrderListBean = (OrderListBean) getIntent().getSerializableExtra("orderListBean");
        mOrderDetaiBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");

        if ("list".equals(mFlag)) {
            // The result depends on mFlag, so it is read from the same bean that the rest of the
            // screen uses.
            mIsEdit = getResources().getString(R.string.none_evaluation).equals(mOrderListBean.getOrderStat());
        } else {
            mIsEdit = getResources().getString(R.string.none_evaluation).equals(mOrderDetaiBean.getOrderStat());
        }

        // Each rating bar is set to exactly the height of the star_normal bitmap, so a row is one
        // star image tall.
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.mipmap.star_normal);
        Bitmap bmp = bd.getBitmap();
        final int ratingBarHeight = bmp.getHeight();
        // The order must match ratingBars below: index i pairs a layout and a bar with
        // mRatingShop[i].
        View[] shopCommentLayout = {findViewById(R.id.layout_description), findViewById(R.id.layout_service),
                findViewById(R.id.layout_delivery)};
        if (mIsEdit) {
            List<RatingBar> ratingBars = new ArrayList<>();
            ratingBars.add(ratingbarDescription);
            ratingBars.add(ratingbarServic);
            ratingBars.add(ratingbarDelivery);

            tvTitle.setVisibility(View.VISIBLE);
            btnCommit.setVisibility(View.VISIBLE);
            for (int i = 0; i < shopCommentLayout.length; i++) {
                shopCommentLayout[i].setVisibility(View.VISIBLE);
                // The listener stores its index, so changing bar i writes only mRatingShop[i].
                ratingBars.get(i).setOnRatingBarChangeListener(new MyOnRatingBarChangeListener(i));
                ratingBars.get(i).getLayoutParams().height = ratingBarHeight;
            }
        } else {
            // In read-only mode the title, the submit button and all three shop rating rows are
            // hidden.
            tvTitle.setVisibility(View.GONE);
            btnCommit.setVisibility(View.GONE);
            for (int i = 0; i < shopCommentLayout.length; i++) {
                shopCommentLayout[i].setVisibility(View.GONE);
            }
        }

        if ("list".equals(mFlag)) {
            if (mOrderListBean != null && mOrderListBean.getOrderItemList() != null
                    && mOrderListBean.getOrderItemList().size() > 0) {
                for (int i = 0; i < mOrderListBean.getOrderItemList().size(); i++) {
                    AppOrderItemVo appOrderItemVo = mOrderListBean.getOrderItemList().get(i);
                    // Copies the saved comment into the editable field. A non-empty grade such as
                    // "4" becomes rating 4; an empty grade leaves the item's rating as it was.
                    appOrderItemVo.setmContent(appOrderItemVo.getCommentCont());
                    if (!TextUtils.isEmpty(appOrderItemVo.getGradeLevel())) {
                        appOrderItemVo.setmRating(Integer.parseInt(appOrderItemVo.getGradeLevel()));
                    }
                }
            }
        } else {
            if (mOrderDetaiBean != null && mOrderDetaiBean.getOrderItemList() != null
                    && mOrderDetaiBean.getOrderItemList().size() > 0) {
                for (int i = 0; i < mOrderDetaiBean.getOrderItemList().size(); i++) {
                    AppOrderItemVo appOrderItemVo = mOrderDetaiBean.getOrderItemList().get(i);
                    appOrderItemVo.setmContent(appOrderItemVo.getCommentCont());
                    if (!TextUtils.isEmpty(appOrderItemVo.getGradeLevel())) {
                        appOrderItemVo.setmRating(Integer.parseInt(appOrderItemVo.getGradeLevel()));
                    }
                }
            }
        }

        // The adapter receives mIsEdit too, so the product rows follow the same editable or
        // read-only mode.
        mAdapter = new EvaluationListAdapter(getBaseContext(), mIsEdit);
        listviewStart.setAdapter(mAdapter);

        // This runs after the mIsEdit block, so it decides the final visibility of btnCommit. The
        // completed and cancelled statuses hide it and the shop block, and any other status shows
        // both.
        if ("已完成".equals(mStatus) || "已取消".equals(mStatus)) {
            layoutShopDiscription.setVisibility(View.GONE);
            btnCommit.setVisibility(View.GONE);
        } else {
            layoutShopDiscription.setVisibility(View.VISIBLE);
            btnCommit.setVisibility(View.VISIBLE);
        }

        if ("list".equals(mFlag)) {
            // The adapter holds the same item objects prepared above, and commitComment reads
            // getmContent and getmRating from them.
            mAdapter.setList(mOrderListBean.getOrderItemList());
        } else {
            mAdapter.setList(mOrderDetaiBean.getOrderItemList());
        }

        // The button was given visibility above and is clickable only while visible.
        btnCommit.setOnClickListener(mClick);
    }

    /**
     * 提交评论
     */
    private void commitComment() {
        Map<String, String> params = new HashMap<>();

        if ("list".equals(mFlag)) {
            // Checks every item before anything is sent. The first item with empty content shows a
            // toast naming that product and ends the method, so no request is made.
            for (int i = 0; i < mOrderListBean.getOrderItemList().size(); i++) {
                AppOrderItemVo appOrderItemVo = mOrderListBean.getOrderItemList().get(i);
                if (TextUtils.isEmpty(mOrderListBean.getOrderItemList().get(i).getmContent())) {
                    DisplayUtil.showToast(getResources().getString(R.string.productions) + appOrderItemVo.getProductNm()
                            + getResources().getString(R.string.comment_can_not_empety));
                    return;
                }
            }

            // The shop scores go as top-level fields; "" + turns each int into its decimal text.
            params.put("orderId", "" + mOrderListBean.getOrderId());
            params.put("productDescrSame", "" + mRatingShop[0]);
            params.put("sellerServiceAttitude", "" + mRatingShop[1]);
            params.put("sellerSendOutSpeed", "" + mRatingShop[2]);
            for (int i = 0; i < mOrderListBean.getOrderItemList().size(); i++) {
                AppOrderItemVo appOrderItemVo = mOrderListBean.getOrderItemList().get(i);
                // Each item adds five indexed keys. With two items this gives
                // sysCommentList[0].objectId … sysCommentList[1].orderItemId, ten keys in all,
                // with the order id repeated inside each entry.
                params.put("sysCommentList[" + i + "].objectId", "" + appOrderItemVo.getProductId());
                params.put("sysCommentList[" + i + "].gradeLevel", "" + mOrderListBean.getOrderItemList().get(i).getmRating());
                params.put("sysCommentList[" + i + "].commentCont", mOrderListBean.getOrderItemList().get(i).getmContent());
                params.put("sysCommentList[" + i + "].orderId", "" + mOrderListBean.getOrderId());
                params.put("sysCommentList[" + i + "].orderItemId", "" + mOrderListBean.getOrderItemList().get(i).getOrderItemId());
            }
        } else {
            for (int i = 0; i < mOrderDetaiBean.getOrderItemList().size(); i++) {
                AppOrderItemVo appOrderItemVo = mOrderDetaiBean.getOrderItemList().get(i);
                if (TextUtils.isEmpty(mOrderDetaiBean.getOrderItemList().get(i).getmContent())) {
                    DisplayUtil.showToast(getResources().getString(R.string.productions) + appOrderItemVo.getProductNm()
                            + getResources().getString(R.string.comment_can_not_empety));
                    return;
                }
            }

            params.put("orderId", "" + mOrderDetaiBean.getOrderId());
            params.put("productDescrSame", "" + mRatingShop[0]);
            params.put("sellerServiceAttitude", "" + mRatingShop[1]);
            params.put("sellerSendOutSpeed", "" + mRatingShop[2]);
            for (int i = 0; i < mOrderDetaiBean.getOrderItemList().size(); i++) {
                AppOrderItemVo appOrderItemVo = mOrderDetaiBean.getOrderItemList().get(i);
                params.put("sysCommentList[" + i + "].objectId", "" + appOrderItemVo.getProductId());
                params.put("sysCommentList[" + i + "].gradeLevel", "" + mOrderDetaiBean.getOrderItemList().get(i).getmRating());
                params.put("sysCommentList[" + i + "].commentCont", mOrderDetaiBean.getOrderItemList().get(i).getmContent());
                params.put("sysCommentList[" + i + "].orderId", "" + mOrderDetaiBean.getOrderId());
                params.put("sysCommentList[" + i + "].orderItemId", "" + mOrderDetaiBean.getOrderItemList().get(i).getOrderItemId());
            }
        }

        // Both callbacks dismiss this dialog first, so it closes whether the post fails or
        // answers.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_COMMIT_COMMENT, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // A non-empty error body is parsed as UserLoginFailureBean and its message shown.
                // An empty body gives the generic commite_failure toast, and a body that fails to
                // parse is only printed.
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(messageInfo)) {
                    try {
                        Gson gson = new Gson();
                        UserLoginFailureBean failureBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(getResources().getString(R.string.commite_failure));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty response closes the dialog without a toast. A parsed body with success
                // false shows the server's message and keeps the screen open.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Gson gson = new Gson();
                        BaseSucessBean sucessBean = gson.fromJson(response, BaseSucessBean.class);
                        if (sucessBean.getSuccess()) {
                            DisplayUtil.showToast(getResources().getString(R.string.commit_comment_sucess));
                            // Broadcasts so that order screens subscribed to RefreshMineOrderEvent
                            // can reload, then returns RESULT_OK to the caller.
                            EventBus.getDefault().post(new RefreshMineOrderEvent());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            DisplayUtil.showToast(sucessBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onNavClick() {
        finish();
    }

    /**
     * 评分监听者
     */
    private class MyOnRatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
        private int mIndex;

        MyOnRatingBarChangeListener(int index) {
            this.mIndex = index;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The float is truncated, e.g. 3.5 stars is stored as 3. fromUser is ignored, so
            // changes made in code are stored as well.
            mRatingShop[mIndex] = (int) rating;
        }
    }
}
