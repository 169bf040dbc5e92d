/*
 * Lists the coupons a shop offers for the current order and lets the user apply one or remove the
 * one in use. onCreate reads the shop id, shop info id, list position and optional pick-up details
 * from the Intent, builds the presenter around one waiting dialog, and requests the list.
 * upDataCouponUI shows the list or the empty layout and records the coupon already in use, and
 * useOrCancleCoupon uses that record to choose a cancel or a use request. The two status methods
 * take the updated cart, fill in each shop's delivery and payment names, post an OrderCouponEvent
 * and close the screen.
 */
package com.jalrero.hh.activity.cart;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.cart.OrderCouponListAdapter;
import com.jalrero.hh.bean.cart.OrderCouponBean;
import com.jalrero.hh.bean.cart.OrderCouponRoot;
import com.jalrero.hh.bean.cart.ShoppingCartBean;
import com.jalrero.hh.bean.cart.ShoppingCartShopBean;
import com.jalrero.hh.bean.mine.order.SaveSinceUserPickedUp;
import com.jalrero.hh.event.OrderCouponEvent;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.cart.OrderCouponPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单优惠券界面
 *
 */

public class OrderCouponActivity extends BaseActivity {

    /**
     * 优惠券ListView
     */
    @BindView(R.id.listview_coupon)
    ListView listviewCoupon;
    /**
     * 没优惠券布局
     */
    @BindView(R.id.layout_no_coupon)
    LinearLayout layoutNoCoupon;
    /**
     * 提货信息
     */
    public SaveSinceUserPickedUp mSaveSinceUserPickedUp;
    /**
     * 优惠券适配器
     */
    private OrderCouponListAdapter mAdapter;
    /**
     * 正在使用的优惠券ID
     */
    public String mCouponId;
    /**
     * 使用的优惠券的id
     */
    private String mId;
    /**
     * 使用的优惠券的number
     */
    private String mCouponNum;
    /**
     * 等待框
     */
    private Dialog mLoadingDialog;
    /**
     * 优惠券接口Presenter
     */
    private OrderCouponPresenter mPresenter;
    /**
     * 加载店铺的id
     */
    private String mOrgId;

    /**
     * 在第几个item操作的
     */
    private int mPosition;
    /**
     * 店铺
     */
    private int mShopInfId;


    /**
     * The values read here stay fixed for the screen's lifetime: mOrgId goes into every request,
     * mSaveSinceUserPickedUp selects the request variant, and mShopInfId and mPosition are only
     * echoed back in the posted event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.my_coupon), R.mipmap.icon_back);
        // A fresh instance has no dialog yet, so one dialog is made here and handed to the
        // presenter before any request is sent.
        if (mLoadingDialog == null)
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        mPresenter = new OrderCouponPresenter(this, mLoadingDialog);
        mOrgId = getIntent().getStringExtra("orgId");
        // A missing shopInfId or position falls back to 0, and a missing since_pick_up leaves the
        // field null, which selects the plain request maps below.
        mShopInfId = getIntent().getIntExtra("shopInfId", 0);
        mSaveSinceUserPickedUp = (SaveSinceUserPickedUp) getIntent().getSerializableExtra("since_pick_up");
        mPosition = getIntent().getIntExtra("position", 0);
        // The list stays empty until upDataCouponUI passes the adapter its data.
        mAdapter = new OrderCouponListAdapter(getBaseContext(), this);
        listviewCoupon.setAdapter(mAdapter);
        getCounponList(mOrgId);
    }

    /**
     * 获取优惠券列表
     */
    private void getCounponList(String orgId) {
        Map<String, String> map = RequestParamsFactory.getInstance().getOrderCoupons(
                ShopApplication.getInstance().getType(), orgId);
        mPresenter.getCouponsList(URLManage.URL_ORDER_COUPON, map);
    }

    /**
     * UI刷新
     *
     * @param entity
     */
    public void upDataCouponUI(OrderCouponRoot entity) {
        // An empty result hides the list and shows the no-coupon layout, leaving mCouponId and the
        // adapter unchanged.
        if (entity.getResult().size() > 0) {
            listviewCoupon.setVisibility(View.VISIBLE);
            layoutNoCoupon.setVisibility(View.GONE);
            // Records the coupon the response reports as in use; a non-empty value makes the next
            // tap in useOrCancleCoupon a cancel request.
            mCouponId=entity.getUseCouponId();
            mAdapter.setList(entity.getResult());
        } else {
            listviewCoupon.setVisibility(View.GONE);
            layoutNoCoupon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 判断用优惠券还是取消
     *
     * @param entity
     */
    public void useOrCancleCoupon(OrderCouponBean entity) {
        // The branch depends only on mCouponId, not on the tapped entity: while any coupon is in
        // use, a tap on any item cancels it, and entity is read only when none is in use.
        if (!TextUtils.isEmpty(mCouponId)) {
            cancleCoupon();
        } else {
            // Kept in fields because upDataUseCouponStatus puts them into the event once the
            // request has returned.
            mCouponNum = entity.getCouponNum();
            mId = entity.getCouponId();
            useCoupon(mId);
        }

    }

    /**
     * 取消优惠券
     */
    private void cancleCoupon() {
        // With an empty mCouponId nothing is sent, and a toast says no coupon is in use.
        if (TextUtils.isEmpty(mCouponId)) {
            DisplayUtil.showToast(getString(R.string.none_use_coupon));
            return;
        }
        Map<String, String> map;
        // With pick-up details the map also carries their pick-up id. The same two builders serve
        // both cancel and use, so only the URL differs between the two requests.
        if (mSaveSinceUserPickedUp != null) {
            map = RequestParamsFactory.getInstance().cancleOrUseCouponSince(
                    ShopApplication.getInstance().getType(), mOrgId, mCouponId, mSaveSinceUserPickedUp.getPickedUpId());
        } else {
            map = RequestParamsFactory.getInstance().cancleOrUseCoupon(ShopApplication.getInstance().getType(),
                    mOrgId, mCouponId);
        }

        mPresenter.cancleCoupon(URLManage.URL_CANCLE_COUPON, map);

    }

    /**
     * 设置配送和支付方式
     *
     * @param shoppingCartBean
     */
    private void setPaySendType(ShoppingCartBean shoppingCartBean) {
        // Walks every shop entry in the cart; an entry whose order total is exactly 0.0 is skipped
        // and keeps its current send and pay names.
        for (int j = 0; j < shoppingCartBean.getShoppingCartVos().size(); j++) {
            if (shoppingCartBean.getShoppingCartVos().get(j).getOrderTotalAmount() != 0.0) {
                ShoppingCartShopBean cartShopBean = shoppingCartBean.getShoppingCartVos().get(j);
                // Names are copied only when the nested rule or pay-way object exists, so a
                // missing one leaves the old value instead of throwing.
                if (cartShopBean.getDeliveryRuleFrontEndVo() != null && cartShopBean.getDeliveryRuleFrontEndVo().getDeliveryWay() != null)
                    cartShopBean.setSendWay(cartShopBean.getDeliveryRuleFrontEndVo().getDeliveryWay().getRuleNm());
                if (cartShopBean.getAppPayWayVo() != null)
                    cartShopBean.setPayWay(cartShopBean.getAppPayWayVo().getPayWayName());
            }

        }
    }

    /**
     * UI修改
     *
     * @param shoppingCartBean
     */
    public void upDataCancleCouponStatus(ShoppingCartBean shoppingCartBean) {
        // Success requires a cart whose first shop entry has a non-null item list; otherwise
        // nothing is shown or posted and the screen stays open.
        if (shoppingCartBean != null && shoppingCartBean.getShoppingCartVos() != null
                && shoppingCartBean.getShoppingCartVos().get(0).getItems() != null) {
            DisplayUtil.showToast(getResources().getString(R.string.cancle_coupon_sucess));
            setPaySendType(shoppingCartBean);
            // Empty coupon id and number with false set this event apart from the one posted in
            // upDataUseCouponStatus.
            EventBus.getDefault().post(new OrderCouponEvent(shoppingCartBean, "", "", mShopInfId, mPosition, false));
            finish();
        }
    }

    /**
     * 使用优惠券
     */
    private void useCoupon(String couponId) {
        Map<String, String> map;
        if (mSaveSinceUserPickedUp != null) {
            map = RequestParamsFactory.getInstance().cancleOrUseCouponSince(
                    ShopApplication.getInstance().getType(), mOrgId, couponId, mSaveSinceUserPickedUp.getPickedUpId());
        } else {
            map = RequestParamsFactory.getInstance().cancleOrUseCoupon(ShopApplication.getInstance().getType(),
                    mOrgId, couponId);
        }
        // Same parameter choice as cancleCoupon, but with the tapped coupon's id and the use URL.
        mPresenter.useCoupon(URLManage.URL_USE_COUPON, map);

    }

    /**
     * UI修改
     *
     * @param shoppingCartBean
     */
    public void upDataUseCouponStatus(ShoppingCartBean shoppingCartBean) {
        if (shoppingCartBean != null && shoppingCartBean.getShoppingCartVos() != null
                && shoppingCartBean.getShoppingCartVos().get(0).getItems() != null) {
            DisplayUtil.showToast(getResources().getString(R.string.use_coupon_sucess));
            setPaySendType(shoppingCartBean);
            // mId and mCouponNum were set in useOrCancleCoupon just before the request; true marks
            // an applied coupon.
            EventBus.getDefault().post(new OrderCouponEvent(shoppingCartBean, mId, mCouponNum, mShopInfId, mPosition, true));
            finish();
        }


    }

    /**
     * Closes the screen without posting an OrderCouponEvent.
     */
    @Override
    public void onNavClick() {
        finish();
    }

}
