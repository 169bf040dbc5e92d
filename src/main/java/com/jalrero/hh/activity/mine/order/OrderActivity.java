/*
 * Shows a paged list of orders, filtered by status tab, in an LRecyclerView with pull-to-refresh
 * and load-more. Tab clicks, the intent's "state" extra and bus events each set mState, reset
 * paging to page 1 and call getOrderList. getOrderList picks an endpoint and hands the request to
 * OrderPresenter. The public upDataOrderListUI and upDataOrderListUIFailure methods then apply a
 * result or roll paging back. Row actions (cancel, pay, confirm receipt, buy again) go through the
 * same presenter, and the refresh methods reload whichever tab the counter fields mark as
 * selected.
 */
package com.jalrero.hh.activity.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.adapter.mine.OrderListAdapter;
import com.jalrero.hh.bean.mine.order.OrderListBean;
import com.jalrero.hh.bean.mine.order.OrderListBeanRoot;
import com.jalrero.hh.bean.payment.PaymentSerialNumber;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.event.OrderStateEvent;
import com.jalrero.hh.event.RefreshMineOrderEvent;
import com.jalrero.hh.event.RefreshOrderEvent;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.OrderPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.PayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.SPUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单
 */

public class OrderActivity extends BaseActivity {
    @BindView(R.id.recycle_order)
    LRecyclerView recycleOrder;
    @BindView(R.id.layout_whole)
    RelativeLayout layoutWhole;
    @BindView(R.id.tv_whole)
    TextView tvWhole;
    @BindView(R.id.view_whole)
    View viewWhole;
    @BindView(R.id.layout_pending_payment)
    RelativeLayout layoutPendingPayment;
    @BindView(R.id.tv_pending_payment)
    TextView tvPendingPayment;
    @BindView(R.id.view_pending_payment)
    View viewPendingPayment;
    @BindView(R.id.layout_delivery)
    RelativeLayout layoutDelivery;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.layout_goods)
    RelativeLayout layoutGoods;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.view_goods)
    View viewGoods;
    @BindView(R.id.view_evaluation)
    View viewEvaluation;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.layout_evaluation)
    RelativeLayout layoutEvaluation;
    @BindView(R.id.view_cancle)
    View viewCancle;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.layout_cancle)
    RelativeLayout layoutCancle;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.view_delivery)
    View viewDelivery;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private List<OrderListBean> mListData = new ArrayList<>();
    private OrderListAdapter mAdapter;
    private Dialog mLoadingDialog;
    private OrderPresenter mPresenter;
    /**
     * Status code taken from the last OrderStateEvent; onCreate uses it as mState when mIsFrist is
     * false.
     */
    private String mPosition;
    private String mState;
    /**
     * Tab markers: each click or getState resets all three to 1 and raises the chosen tab's marker
     * to 2, so an even value means that tab is selected; upDataUI and upDataSureReceipt test them
     * with % 2.
     */
    private int mWholeCount = 1;
    private int mPendingPaymentCount = 1;
    private int mGoodsCount = 1;
    /**
     * True when the next result should replace the list (refresh, tab change, reload) and false
     * when it should be appended (load-more).
     */
    public boolean isPull;

    private int mPageIndex = 1;
    /**
     * Page number sent with the request, starting at 1; load-more raises it and
     * upDataOrderListUIFailure lowers it again.
     */
    private int mPageIndexNet = 10;
    private int mPageSize = 10;
    /**
     * Server-side order count from the last non-empty result; load-more stops once mCurrentCounter
     * reaches it.
     */
    private int TOTAL_COUNTER;
    /**
     * Rows counted as requested so far. With TOTAL_COUNTER 25 and pages of 10, load-more takes it
     * to 10 and 20 (pages 2 and 3), then to 30, which calls setNoMore.
     */
    private int mCurrentCounter = 0;
    private boolean mIsFrist = true;
    private boolean mIsInquiry; // 是否查看客户订单
    private boolean mIsRefrshDaly; // 是否延迟刷新

    public static final String PAY_TYPE = "pay_type";
    /**
     * Set from the PAY_TYPE extra; onNavClick compares it with the PAY_TYPE constant to decide
     * where back navigation goes.
     */
    private String mPayType;
    /**
     * 状态
     * 1 待支付
     * 2 配送中
     * 3 待收货
     * 4 待评价
     * 6 已取消
     */
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String THREE = "3";
    public static final String FOUR = "4";
    /**
     * "0" requests every status; the whole tab uses it, and so does getState when the extra
     * matches no known code.
     */
    public static final String ZONE = "0";
    public static final String SIX = "6";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // isInquiry picks the client-orders endpoint over the valet-orders endpoint for salesmen
        // in getOrderList; it also picks the title in proxy mode.
        mIsInquiry = getIntent().getBooleanExtra("isInquiry", false);
        mIsRefrshDaly = getIntent().getBooleanExtra("IsRefrshDaly", false);
        if (ShopApplication.instance.isProxy()) {
            if (mIsInquiry) {
                initTitle("客户订单", R.mipmap.icon_back);
            } else {
                initTitle("代客订单", R.mipmap.icon_back);
            }
        } else {
            initTitle(getResources().getString(R.string.my_order), R.mipmap.icon_back);
        }

        // mLoadingDialog is null on a fresh create, so the check below always builds it here; the
        // presenter shares this dialog.
        mPayType = getIntent().getStringExtra(PAY_TYPE);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new OrderPresenter(this, mLoadingDialog);
        layoutWhole.setOnClickListener(mClick);
        layoutPendingPayment.setOnClickListener(mClick);
        layoutDelivery.setOnClickListener(mClick);
        layoutGoods.setOnClickListener(mClick);
        layoutEvaluation.setOnClickListener(mClick);
        layoutCancle.setOnClickListener(mClick);
        mAdapter = new OrderListAdapter(this, mState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleOrder.setLayoutManager(linearLayoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recycleOrder.setAdapter(mLRecyclerViewAdapter);
        recycleOrder.setRefreshProgressStyle(23);
        recycleOrder.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recycleOrder.setLoadingMoreProgressStyle(22);
        // 第一次进入
        if (mIsFrist) {
            // In delayed mode the dialog is shown now and message 1 runs getState 2000 ms later.
            // Otherwise the tab is chosen and loaded at once.
            if (mIsRefrshDaly) {
                mLoadingDialog.show();
                uiHandle.sendEmptyMessageDelayed(1, 2000);
            } else {
                getState();
            }
        } else {
            // When an OrderStateEvent has cleared mIsFrist, the tab comes from that event and no
            // request is made here.
            mState = mPosition;
        }
        recycleOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull returns to page 1 with a zero counter and isPull set, so
                // upDataOrderListUI replaces the rows instead of appending them.
                mPageIndexNet = 1;
                mPageSize = 10;
                mCurrentCounter = 0;
                isPull = true;
                getOrderList(mState);
                // refreshComplete is called right after the request is issued, not from the result
                // callback.
                recycleOrder.refreshComplete();
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        recycleOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is advanced before the check, so it counts the rows that would be
                // loaded if this page is fetched.
                mCurrentCounter += mPageSize;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mPageIndexNet += 1;
                    mPageSize = 10;
                    isPull = false;
                    getOrderList(mState);
                    recycleOrder.loadMoreComplete();
                } else {
                    // Nothing is requested; the footer switches to its no-more hint.
                    recycleOrder.setNoMore(true);
                }
            }
        });
        recycleOrder.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleOrder.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleOrder.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));
        // The refresh header is shown only when no delayed load is pending.
        recycleOrder.setRefreshing(mIsRefrshDaly ? false : true);
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            // Every tab click clears the three markers and resets paging to page 1 with isPull
            // set. Only the whole, pending-payment and goods tabs raise a marker afterwards.
            mWholeCount = 1;
            mPendingPaymentCount = 1;
            mGoodsCount = 1;
            mPageIndexNet = 1;
            isPull = true;
            mCurrentCounter = 0;
            recycleOrder.removeAllViews();
            resetTitleColor();
            // Each case highlights its tab's text and underline in red, sets mState to that tab's
            // code and loads page 1.
            switch (v.getId()) {
                case R.id.layout_whole:
                    mWholeCount += 1;
                    mState = ZONE;
                    tvWhole.setTextColor(getResources().getColor(R.color.color_red));
                    viewWhole.setBackgroundColor(getResources().getColor(R.color.color_red));
                    getOrderList(mState);
                    break;
                case R.id.layout_pending_payment:
                    mPendingPaymentCount += 1;
                    mState = ONE;
                    tvPendingPayment.setTextColor(getResources().getColor(R.color.color_red));
                    viewPendingPayment.setBackgroundColor(getResources().getColor(R.color.color_red));
                    getOrderList(mState);
                    break;
                case R.id.layout_delivery:
                    tvDelivery.setTextColor(getResources().getColor(R.color.color_red));
                    viewDelivery.setBackgroundColor(getResources().getColor(R.color.color_red));
                    mState = TWO;
                    getOrderList(mState);
                    break;
                case R.id.layout_goods:
                    mGoodsCount += 1;
                    tvGoods.setTextColor(getResources().getColor(R.color.color_red));
                    viewGoods.setBackgroundColor(getResources().getColor(R.color.color_red));
                    mState = THREE;
                    getOrderList(mState);
                    break;
                case R.id.layout_evaluation:
                    tvEvaluation.setTextColor(getResources().getColor(R.color.color_red));
                    viewEvaluation.setBackgroundColor(getResources().getColor(R.color.color_red));
                    mState = FOUR;
                    getOrderList(mState);
                    break;
                case R.id.layout_cancle:
                    tvCancle.setTextColor(getResources().getColor(R.color.color_red));
                    viewCancle.setBackgroundColor(getResources().getColor(R.color.color_red));
                    mState = SIX;
                    getOrderList(mState);
                    break;
            }
        }
    };

    private Handler uiHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message's what value is ignored; any message re-reads the tab from the intent.
            getState();
        }
    };

    private void getState() {
        resetTitleColor();
        mWholeCount = 1;
        mPendingPaymentCount = 1;
        mGoodsCount = 1;
        // The tab comes from the current intent's "state" extra. A null or unknown value falls
        // through to the final branch and becomes ZONE, as in null → "0".
        mState = getIntent().getStringExtra("state");
        mPageIndexNet = 1;
        isPull = true;
        mCurrentCounter = 0;
        if (ONE.equals(mState)) {
            mPendingPaymentCount += 1;
            tvPendingPayment.setTextColor(getResources().getColor(R.color.color_red));
            viewPendingPayment.setBackgroundColor(getResources().getColor(R.color.color_red));
            getOrderList(mState);
        } else if (TWO.equals(mState)) {
            tvDelivery.setTextColor(getResources().getColor(R.color.color_red));
            viewDelivery.setBackgroundColor(getResources().getColor(R.color.color_red));
            getOrderList(mState);
        } else if (THREE.equals(mState)) {
            mGoodsCount += 1;
            tvGoods.setTextColor(getResources().getColor(R.color.color_red));
            viewGoods.setBackgroundColor(getResources().getColor(R.color.color_red));
            getOrderList(mState);
        } else if (FOUR.equals(mState)) {
            tvEvaluation.setTextColor(getResources().getColor(R.color.color_red));
            viewEvaluation.setBackgroundColor(getResources().getColor(R.color.color_red));
            getOrderList(mState);
        } else if (SIX.equals(mState)) {
            tvCancle.setTextColor(getResources().getColor(R.color.color_red));
            viewCancle.setBackgroundColor(getResources().getColor(R.color.color_red));
            getOrderList(mState);
        } else {
            mWholeCount += 1;
            mState = ZONE;
            tvWhole.setTextColor(getResources().getColor(R.color.color_red));
            viewWhole.setBackgroundColor(getResources().getColor(R.color.color_red));
            getOrderList(mState);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getState, which reads getIntent(), sees the new "state"
        // extra rather than the old one.
        setIntent(intent);
        getState();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 订单状态
     * 0 全部
     * 1 待支付
     * 2 配送中
     * 3 待收货
     * 4 待评价
     * 6 已取消
     */
    private void getOrderList(String state) {
        // Page number and page size go out as strings built from mPageIndexNet and mPageSize.
        Map<String, String> params = RequestParamsFactory.getInstance().getOrderList(state, mPageIndexNet + "", mPageSize + "");
        // The "isSaleman" preference defaults to "N", so only a stored "Y" selects the salesman
        // endpoints.
        if (SPUtils.get(this, "isSaleman", "N").equals("Y")) {
            if (mIsInquiry) { // 客户订单
                mPresenter.getOrderList(URLManage.URL_SALE_MINE_ALL_ORDERS, params);
            } else { // 代客订单
                mPresenter.getOrderList(URLManage.URL_SALE_MINE_VALET_ORDERS, params);
            }
        } else {
            mPresenter.getOrderList(URLManage.URL_ORDER_LIST, params);
        }
    }

    /**
     * Only a non-empty result updates TOTAL_COUNTER and the list. A null or empty result shows the
     * no-data image, unless it is a later page after rows were loaded, and leaves mListData and
     * TOTAL_COUNTER as they were. A later non-pull page is
     * appended to the current rows.
     */
    public void upDataOrderListUI(OrderListBeanRoot orderListBeanRoot) {
        if (orderListBeanRoot != null && orderListBeanRoot.getResult() != null && orderListBeanRoot.getResult().size() > 0) {
            // The page is recorded only when it returned rows; an empty page changes none of the
            // paging fields.
            mPageIndex = mPageIndexNet;
            recycleOrder.setVisibility(View.VISIBLE);
            imgNoData.setVisibility(View.GONE);
            // TOTAL_COUNTER is refreshed from each non-empty result and used by the load-more
            // check.
            TOTAL_COUNTER = orderListBeanRoot.getTotalCount();
            if (isPull) {
                mListData.clear();
            }
            mListData.addAll(orderListBeanRoot.getResult());
            mAdapter.setList(mListData);
        } else if (isPull || mListData.isEmpty()) {
            recycleOrder.setVisibility(View.GONE);
            imgNoData.setVisibility(View.VISIBLE);
        }
    }

    public void upDataOrderListUIFailure() {
        // A failed later page moves the page number and row counter back one step, so the next
        // load-more asks for the same page again. For example, when page 3 fails, the page drops
        // to 2 and the counter from 20 to 10, and the next load-more brings them back to 3 and 20.
        if (1 != mPageIndexNet) {
            mPageIndexNet--;
            mCurrentCounter -= mPageSize;
        }
    }

    @Override
    public void onNavClick() {
        if (!TextUtils.isEmpty(mPayType)) {
            // Only a PAY_TYPE extra equal to the constant "pay_type" leads to the home screen. Any
            // other non-empty value just finishes, like an empty one.
            if (PAY_TYPE.equals(mPayType)) { // 返回首页
                startActivity(MainActivity.class);
                if (MainActivity.instance != null) {
                    MainActivity.instance.selectedHomeFragment();
                }
                // MainActivity is started and its home fragment selected first; this screen
                // finishes 200 ms later on a new main-thread Handler.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OrderActivity.this.finish();
                    }
                }, 200);
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted after super.onBackPressed, then finish runs.
        EventBus.getDefault().post(new LoginStateEvent(2));
        finish();
    }

    /**
     * 取消订单
     */
    public void cancleOrder(String orderId) {
        Map<String, String> params = RequestParamsFactory.getInstance().cancleOrder(orderId);
        mPresenter.cancleOrder(URLManage.URL_CANCLE_ORDER, params);
    }

    /**
     * 刷新订单列表
     */
    public void upDataUI() {
        mPageIndexNet = 1;
        isPull = true;
        mCurrentCounter = 0;
        // Delivery (code 2) is reloaded directly. Otherwise the markers decide: pending payment or
        // all orders are reloaded when selected, while the goods, evaluation and cancelled tabs
        // get no reload from here.
        if (!TextUtils.isEmpty(mState) && TWO.equals(mState)) {
            getOrderList(mState);
        } else {
            if (mPendingPaymentCount % 2 == 0) {
                getOrderList(ONE);
            }
            if (mWholeCount % 2 == 0) {
                getOrderList(ZONE);
            }
        }
    }

    /**
     * 获取支付流水号
     */
    public void getPaymentSerialNumber(String orderId) {
        Map<String, String> params = RequestParamsFactory.getInstance().getPaymentSerialNumber(orderId);
        mPresenter.getPaymentSerialNumber(URLManage.URL_PAYMENT_SERIAL_NUMBER, params);
    }

    public void goToPay(PaymentSerialNumber paymentSerialNumber) {
        PayUtil.goToPayPlug(this, paymentSerialNumber);
    }

    /**
     * 确认收货
     */
    public void sureGoodsReceipt(String orderId) {
        // Parameters come from the same cancleOrder factory method used by cancleOrder, which
        // takes only the order id.
        Map<String, String> params = RequestParamsFactory.getInstance().cancleOrder(orderId);
        mPresenter.sureReceipt(URLManage.URL_SURE_ACCIPET, params);
    }

    /**
     * 刷新订单列表
     */
    public void upDataSureReceipt() {
        mPageIndexNet = 1;
        isPull = true;
        mCurrentCounter = 0;
        // Only the goods and whole tabs are reloaded after a receipt is confirmed, and only when
        // their markers are even, i.e. selected.
        if (mGoodsCount % 2 == 0) {
            getOrderList(THREE);
        }
        if (mWholeCount % 2 == 0) {
            getOrderList(ZONE);
        }
    }

    /**
     * 再次购买
     */
    public void buyAgain(OrderListBean orderListBean) {
        StringBuffer stringBuffer = new StringBuffer();
        List<OrderListBean.AppOrderItemVo> appOrderItemVos = orderListBean.getOrderItemList();
        for (OrderListBean.AppOrderItemVo appOrderItemVo : appOrderItemVos) {
            // Only items that are not presents and whose on-sale flag is "Y" go into the list,
            // each as "skuId,1,Y;".
            if (!appOrderItemVo.isPresent() && "Y".equals(appOrderItemVo.getIsOnSale())) {
                stringBuffer.append(appOrderItemVo.getSkuId());
                stringBuffer.append(",");
                stringBuffer.append("1");
                stringBuffer.append(",");
                stringBuffer.append("Y");
                stringBuffer.append(";");
            }
        }
        if (stringBuffer.length() == 0) {
            DisplayUtil.showToast(R.string.goods_already_undercarriage);
        } else {
            // The trailing ";" is cut, so SKUs A and B give "A,1,Y;B,1,Y". The empty case is
            // handled above with a toast and no request.
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            Map<String, String> params = RequestParamsFactory.getInstance().buyAgain(ShopApplication.getInstance().getType(), "sku", stringBuffer.toString());
            mPresenter.buyAgain(URLManage.URL_BUY_AGAIN, params);
        }
    }

    private void resetTitleColor() {
        tvWhole.setTextColor(getResources().getColor(R.color.color_one_level));
        viewWhole.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvPendingPayment.setTextColor(getResources().getColor(R.color.color_one_level));
        viewPendingPayment.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvDelivery.setTextColor(getResources().getColor(R.color.color_one_level));
        viewDelivery.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvGoods.setTextColor(getResources().getColor(R.color.color_one_level));
        viewGoods.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvEvaluation.setTextColor(getResources().getColor(R.color.color_one_level));
        viewEvaluation.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvCancle.setTextColor(getResources().getColor(R.color.color_one_level));
        viewCancle.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // mState is stored under the same "state" key that getState reads from the intent extras.
        outState.putString("state", mState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The platform calls this after onCreate, so a restored mState only affects later
            // refreshes and load-more, not the first request.
            mState = savedInstanceState.getString("state");
        }
    }

    @Override
    public EventHandler[] genEventHandlers() {
        return new EventHandler[]{
                new EventHandler<OrderStateEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(OrderStateEvent event) {
                        if (event != null) {
                            // Both values are only read in onCreate, which uses them to choose
                            // between getState and mPosition.
                            mPosition = event.getState();
                            mIsFrist = event.isFrist();
                        }
                    }
                },
                new EventHandler<RefreshMineOrderEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(RefreshMineOrderEvent event) {
                        if (event != null) {
                            // Reloads page 1 of the current tab, replacing the list.
                            mPageIndexNet = 1;
                            isPull = true;
                            mCurrentCounter = 0;
                            getOrderList(mState);
                        }
                    }
                },
                new EventHandler<RefreshOrderEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(RefreshOrderEvent event) {
                        if (event != null && event.isRefresh()) {
                            mPageIndexNet = 1;
                            mLoadingDialog.show();
                            // After the 2000 ms delay getState runs, which takes the tab from the
                            // intent extra rather than from the current mState.
                            uiHandle.sendEmptyMessageDelayed(1, 2000);
                        }
                    }
                }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause so the dialog is not left showing while the screen is in the
        // background.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after dismissing, so onPause must not run again after onDestroy,
        // since it dereferences it without a null check.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
