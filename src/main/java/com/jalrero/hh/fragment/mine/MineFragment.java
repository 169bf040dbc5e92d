/*
 * Runs the account tab: it shows the user's profile, order-count badges, collection, coupon,
 * points and footprint counts, and a paged grid of recommended goods, and it routes each tap to
 * the matching activity. Login is judged by whether ShopApplication's cookie store is non-null.
 * The stored isSaleman flag, which defaults to "N", switches between a personal layout and a
 * salesman layout. Profile and order-count requests go through MinePresenter, and the public
 * upDataUI and updateNum methods write those results into the views. Recommendations are fetched
 * here with HttpApiUtils, and the paging state lives in mPageIndex, mHasNextPage and
 * mListRecomment. Login, name, sex and message events from EventBus refresh the same views.
 */
package com.jalrero.hh.fragment.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.merchantssettled.MerchantsSettledActivity;
import com.jalrero.hh.activity.mine.BasicInfoActivity;
import com.jalrero.hh.activity.mine.FootPrintActivity;
import com.jalrero.hh.activity.mine.MineMessageActivity;
import com.jalrero.hh.activity.mine.MyAchievementActivity;
import com.jalrero.hh.activity.mine.MyCouponsActivity;
import com.jalrero.hh.activity.mine.MyIntegralActivity;
import com.jalrero.hh.activity.mine.MySettingActivity;
import com.jalrero.hh.activity.mine.NewCollectionActivity;
import com.jalrero.hh.activity.mine.authentication.AuthenticationActivity;
import com.jalrero.hh.activity.mine.counterman.ChooseCustomerAc;
import com.jalrero.hh.activity.mine.counterman.MyCustomerAc;
import com.jalrero.hh.activity.mine.membercenter.MemberCenterActivity;
import com.jalrero.hh.activity.mine.order.OrderActivity;
import com.jalrero.hh.activity.mine.order.ReturnOrderActivity;
import com.jalrero.hh.adapter.cart.CartRecommendListAdapter;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.cart.CartRecommendBean;
import com.jalrero.hh.bean.cart.CartRecommendRoot;
import com.jalrero.hh.bean.mine.OrderNumBeanValue;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.custom.PullToRefreshScrollView;
import com.jalrero.hh.custom.RoundImageView;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.event.MessageStateEvent;
import com.jalrero.hh.event.UpDateSexEvent;
import com.jalrero.hh.event.UpDateTrueNameEvent;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.presenter.mine.MinePresenter;
import com.jalrero.hh.util.AppVersionUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.NetUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.SPUtils;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {
    @BindView(R.id.layout_setting)
    TextView layoutSetting;
    @BindView(R.id.imb_msg)
    ImageButton imbMsg;
    @BindView(R.id.customer_data)
    LinearLayout customerData;
    @BindView(R.id.rel_avatar)
    RelativeLayout relAvatar;
    @BindView(R.id.payment_count)
    TextView paymentCount;
    @BindView(R.id.delivery_count)
    TextView deliveryCount;
    @BindView(R.id.goods_count)
    TextView goodsCount;
    @BindView(R.id.evaluation_count)
    TextView evaluationCount;
    @BindView(R.id.refund_count)
    TextView refundCount;
    @BindView(R.id.avatar_img)
    RoundImageView avatarImg;
    @BindView(R.id.img_authentication_status)
    ImageView imgAuthenticationStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_register_member)
    TextView tvRegisterMember;
    @BindView(R.id.layout_collections)
    LinearLayout layoutCollections;
    @BindView(R.id.tv_collection_number)
    TextView tvCollectionNumber;
    @BindView(R.id.tv_merchants_settled)
    TextView tvMerchantsSettled;
    @BindView(R.id.layout_shop_collections)
    LinearLayout layoutShopCollections;
    @BindView(R.id.tv_shop_collection_number)
    TextView tvShopCollectionNumber;
    @BindView(R.id.layout_scane)
    LinearLayout layoutScane;
    @BindView(R.id.tv_scane_number)
    TextView tvScaneNumber;
    @BindView(R.id.layout_integral)
    LinearLayout layoutIntegral;
    @BindView(R.id.tv_integral_number)
    TextView tvIntegralNumber;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.tv_coupon_number)
    TextView tvCouponNumber;
    @BindView(R.id.scrollview_cart)
    PullToRefreshScrollView scrollviewCart;
    @BindView(R.id.layout_unlogin)
    LinearLayout layoutUnLogin;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.layout_member_center)
    RelativeLayout layoutMemberCenter;
    @BindView(R.id.layout_order)
    RelativeLayout layoutOrder;
    @BindView(R.id.layout_payment)
    LinearLayout layoutPayment;
    @BindView(R.id.layout_delivery)
    LinearLayout layoutDelivery;
    @BindView(R.id.layout_goods)
    LinearLayout layoutGoods;
    @BindView(R.id.layout_evaluation)
    LinearLayout layoutEvaluation;
    @BindView(R.id.layout_refund)
    LinearLayout layoutRefund;
    @BindView(R.id.tv_see_authentication)
    TextView tvSeeAuthentication;
    @BindView(R.id.tv_authentication_again)
    TextView tvAuthenticationAgain;
    @BindView(R.id.tv_authentication_status)
    TextView tvAuthenticationStatus;
    @BindView(R.id.layout_individual)
    LinearLayout layoutIndividual;
    @BindView(R.id.layout_loan)
    TextView layoutLoan;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.gridview_recommend)
    CustomGridView gridViewRecommend;
    @BindView(R.id.tipTextView)
    LinearLayout tipTextView;
    @BindView(R.id.layout_recommand)
    LinearLayout layoutRecommand;
    @BindView(R.id.layout_customer_order_inquiry)
    RelativeLayout layoutCustomerOrderInquiry;
    @BindView(R.id.layout_valet_order)
    LinearLayout layoutValetOrder;
    @BindView(R.id.layout_mine_achievement)
    LinearLayout layoutMineAchievement;
    @BindView(R.id.layout_my_customer)
    RelativeLayout layoutMyCustomer;
    @BindView(R.id.layout_inquiry_payment)
    LinearLayout layoutInquiryPayment;
    @BindView(R.id.layout_inquiry_delivery)
    LinearLayout layoutInquiryDelivery;
    @BindView(R.id.layout_inquiry_goods)
    LinearLayout layoutInquiryGoods;
    @BindView(R.id.layout_inquiry_evaluation)
    LinearLayout layoutInquiryEvaluation;
    @BindView(R.id.layout_inquiry_refund)
    LinearLayout layoutInquiryRefund;
    @BindView(R.id.tv_inquiry_payment_count)
    TextView tvInquiryPaymentCount;
    @BindView(R.id.tv_inquiry_delivery_count)
    TextView tvInquiryDeliveryCount;
    @BindView(R.id.tv_inquiry_goods_count)
    TextView tvInquiryGoodsCount;
    @BindView(R.id.tv_inquiry_evaluation_count)
    TextView tvInquiryEvaluationCount;
    @BindView(R.id.tv_inquiry_refund_count)
    TextView tvInquiryRefundCount;
    @BindView(R.id.layout_new_distribution_custome)
    LinearLayout layoutNewDistributionCustome;
    @BindView(R.id.layout_recent_trading_clients)
    LinearLayout layoutRecentTradingClients;
    @BindView(R.id.layout_key_account)
    LinearLayout layoutKeyAccount;
    @BindView(R.id.layout_churn_customers)
    LinearLayout layoutChurnCustomers;
    @BindView(R.id.tv_new_distribution_custome_count)
    TextView tvNewDistributionCustomeCount;
    @BindView(R.id.tv_recent_trading_clients_count)
    TextView tvRecentTradingClientsCount;
    @BindView(R.id.tv_key_account_count)
    TextView tvKeyAccountCount;
    @BindView(R.id.tv_churn_customers_count)
    TextView tvChurnCustomersCount;
    @BindView(R.id.layout_salesman_one)
    LinearLayout layoutSalesmanOne;
    @BindView(R.id.layout_salesman_two)
    LinearLayout layoutSalesmanTwo;
    @BindView(R.id.customer_list_layout)
    LinearLayout layoutCustomerList;
    @BindView(R.id.layout_my_achievement)
    TextView layoutAchievement;
    @BindView(R.id.tv_order_type_show)
    TextView tvOrderTypeShow;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    /**
     * Built once per instance in onCreateView and shared with MinePresenter and with the
     * recommendation BaseCallback.
     */
    private Dialog mLoadingDialog;
    /**
     * Holds the last profile passed to upDataUI. Avatar and address taps pass it to
     * BasicInfoActivity, and the name and sex handlers patch it in place. It is reset to null by
     * setUnLoginUI and when the tab becomes visible with no cookie store.
     */
    UserInfoSucessBean mUserDetailInfo;

    /**
     * Holds every recommendation page loaded so far. A page-1 response replaces the contents,
     * later pages append, and the whole list is handed to the adapter after each success.
     */
    private List<CartRecommendBean> mListRecomment=new ArrayList<>();
    private int mPageIndex = 1;// 推荐商品列表页面索引
    private int mLimit = 10;  //推荐商品每页的个数
    private int mCurrentCounter = 0;
    /**
     * Copied from the server's hasNextPage flag on each successful response. A pull-up advances
     * mPageIndex only while this is true.
     */
    private boolean mHasNextPage;
    private CartRecommendListAdapter mRecommendListAdapter;
    private MinePresenter mPresenter;
    /**
     * Total recommendation count reported by the server. Its only use here is to hide the tip view
     * when it is zero.
     */
    private int TOTAL_COUNTER;

    public MineFragment() {
    }

    public static MineFragment newInstance() {
        // The arguments bundle stays empty, and nothing in the fragment reads its arguments.
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must happen before any view access below, including setListener and the
        // footprint label.
        ButterKnife.bind(this, view);
        // The null check lets a re-created view on the same instance reuse the existing dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }
        gridViewRecommend.setFocusable(false);
        // The presenter must exist before getUserInfo or the salesman count requests run, because
        // those helpers call mPresenter directly.
        mPresenter = new MinePresenter(this, mLoadingDialog);
        setListener();
        // The footprint count is the size of the locally stored footprint list, so it is shown
        // even when logged out. LoginStateEvent state 3 refreshes it.
        tvScaneNumber.setText(String.valueOf(ShopApplication.mServer.findAllFootInfo().size()));
        // In the logged-in path, pulling from the end is enabled, the profile is requested,
        // salesmen also get both order-count requests, and recommendations are loaded. Here
        // getData runs for salesmen too, while the login event path skips it for them.
        if (ShopApplication.instance.getCookieStore() != null) {
            scrollviewCart.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            layoutRecommand.setVisibility(View.VISIBLE);
            getUserInfo();
            if (SPUtils.get(getActivity(), "isSaleman", "N").equals("Y")) {
                getSaleManValetOders();
                getSaleManAllOrders();
            }
            getData();
        } else {
            // In the logged-out path, pulling is disabled, the login and recommendation areas are
            // hidden, and the four counters are set to the zero string resource.
            scrollviewCart.setMode(PullToRefreshBase.Mode.DISABLED);
            layoutLogin.setVisibility(View.GONE);
            layoutRecommand.setVisibility(View.GONE);
            layoutUnLogin.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            tvRegister.setVisibility(View.GONE);
            tvCollectionNumber.setText(getResources().getString(R.string.zero));
            tvShopCollectionNumber.setText(getResources().getString(R.string.zero));
            tvIntegralNumber.setText(getResources().getString(R.string.zero));
            tvCouponNumber.setText(getResources().getString(R.string.zero));
        }
        return view;
    }

    //加载不同UI
    private void initDeploy() {
        // Chooses the layout from the isSaleman flag. The personal layout shows the own-order area
        // and recommendations with pull enabled. The salesman layout hides recommendations,
        // disables pull, and shows the achievement and customer entries. Both branches keep
        // layoutOrder visible and differ in its title text.
        if ("N".equals(SPUtils.get(getActivity(), "isSaleman", "N"))) {
            scrollviewCart.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            layoutSalesmanOne.setVisibility(View.GONE);
            layoutOrder.setVisibility(View.VISIBLE);
            customerData.setVisibility(View.VISIBLE);
            layoutIndividual.setVisibility(View.GONE);
            layoutAchievement.setVisibility(View.GONE);
            layoutRecommand.setVisibility(View.VISIBLE);
            layoutMyCustomer.setVisibility(View.GONE);
            layoutCustomerList.setVisibility(View.GONE);
            layoutSalesmanTwo.setVisibility(View.GONE);
            tvOrderTypeShow.setText("我的订单");
        } else {
            scrollviewCart.setMode(PullToRefreshBase.Mode.DISABLED);
            customerData.setVisibility(View.GONE);
            layoutSalesmanOne.setVisibility(View.GONE);
            layoutOrder.setVisibility(View.VISIBLE);
            layoutIndividual.setVisibility(View.GONE);
            layoutAchievement.setVisibility(View.VISIBLE);
            // The achievement label gets its click listener only here, so on the personal layout
            // it stays hidden and has no handler.
            layoutAchievement.setOnClickListener(mClick);
            layoutRecommand.setVisibility(View.GONE);
            layoutMyCustomer.setVisibility(View.VISIBLE);
            layoutCustomerList.setVisibility(View.GONE);
            layoutSalesmanTwo.setVisibility(View.VISIBLE);
            tvOrderTypeShow.setText("代客订单");
        }

        // The logged-out area is shown only when there is no cookie store and the user is not a
        // salesman. A stored "Y" flag alone keeps the logged-in area visible.
        if (ShopApplication.getInstance().getCookieStore() == null && !SPUtils.get(getActivity(), "isSaleman", "N").equals("Y")) {
            layoutLogin.setVisibility(View.GONE);
            layoutUnLogin.setVisibility(View.VISIBLE);
        } else {
            layoutLogin.setVisibility(View.VISIBLE);
            layoutUnLogin.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // The first page is requested before the adapter is created. The success callback writes
        // into mRecommendListAdapter, so the adapter must be assigned by the time the response is
        // delivered.
        layoutRecommand.setVisibility(View.VISIBLE);
        initPullToRefresh();
        getRecommendData();//获取推荐商品数据
        mRecommendListAdapter = new CartRecommendListAdapter(getActivity().getBaseContext());
        gridViewRecommend.setAdapter(mRecommendListAdapter);
    }

    private void initPullToRefresh() {
        // This re-enables pull-from-end. A later upDataUI call runs initDeploy, which disables it
        // again for salesmen.
        scrollviewCart.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollviewCart.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // An empty list restarts at page 1. Otherwise the next page is requested only if
                // the server reported one. For example, with pages 1 and 2 loaded and hasNextPage
                // true, a pull requests page 3. With hasNextPage false it ends the refresh and
                // shows a no-more-data toast.
                if (mListRecomment.size()==0) {
                    mPageIndex = 1;
                    getRecommendData();
                } else if (mHasNextPage) {
                    mPageIndex++;
                    getRecommendData();
                } else {
                    scrollviewCart.onRefreshComplete();
                    DisplayUtil.showToast(getResources().getString(R.string.no_more_data));
                }
            }
        });
    }

    /**
     * Without a cookie store this opens login instead of the order list.
     */
    private void goToOrderActivty(String state, boolean isInquiry) {
        if (ShopApplication.instance.getCookieStore() == null) {
            startActivity(LoginActivity.class);
        } else {
            Intent intent_payment = new Intent(getActivity(), OrderActivity.class);
            // A null or empty state omits the extra. The layout_order and
            // layout_customer_order_inquiry taps use this to open the list with no state filter.
            if (!TextUtils.isEmpty(state)) {
                intent_payment.putExtra("state", state);
            }
            // isInquiry is always sent. It is true only for the layout_inquiry_* entries and
            // layout_customer_order_inquiry.
            intent_payment.putExtra("isInquiry",isInquiry);
            startActivity(intent_payment);
        }
    }


    /**
     * 获取推荐商品数据
     */

    public void getRecommendData() {
        // 判断网络是否正常
        if (!NetUtil.checkNet()) {
            // With no network, no request is made, so the refresh is ended here and the page
            // increment is undone.
            scrollviewCart.onRefreshComplete();
            // Page 1 is never decremented, so the index stays at 1 or higher. For example, a
            // failed pull for page 3 resets it to 2, and the next pull asks for page 3 again.
            if (1 != mPageIndex) {
                mPageIndex--;
            }
            DisplayUtil.showToast(R.string.check_internet);
            return;
        }
        String mCurrentNetType = NetUtil.getCurrentNetType(getActivity());
        String mChannel = URLManage.AOS_HAND;
        new AppVersionUtil();
        AppVersionUtil.getApplicationVersionString(getActivity());
        // The page size and the page index are sent as strings, for example "10" and "3".
        Map<String, String> params = RequestParamsFactory.getInstance().getCartRecomment(mCurrentNetType, mChannel, URLManage.VERSION, "" + mLimit, "" + mPageIndex);
        // The host activity is cast to BaseActivity for BaseCallback, so this fragment must live
        // inside a BaseActivity or the cast throws ClassCastException.
        HttpApiUtils.getInstance().post(URLManage.URL_CART_RECOMMENT, params, new BaseCallback<CartRecommendRoot, RespFaileInteface>(new CartRecommendRoot(), R.string.get_cart_recomment_failure, mLoadingDialog, (BaseActivity) getActivity()) {
            @Override
            public void onSuccss(Response response, CartRecommendRoot cartRecommendRoot) {
                super.onSuccss(response, cartRecommendRoot);
                // The refresh indicator is ended before the body is inspected, so it stops on both
                // good and empty responses.
                scrollviewCart.onRefreshComplete();
                // A page-1 response replaces the earlier list instead of appending to it.
                if (1 == mPageIndex) {
                    mListRecomment.clear();
                }
                if (cartRecommendRoot != null && cartRecommendRoot.getResult() != null) {
                    tipTextView.setVisibility(View.VISIBLE);
                    TOTAL_COUNTER = cartRecommendRoot.getResult().getTotalCount();
                    // The tip view is visible only when the server's total is non-zero. For
                    // example, a total of 0 hides it even though the request succeeded.
                    if (TOTAL_COUNTER == 0) {
                        tipTextView.setVisibility(View.GONE);
                    } else {
                        tipTextView.setVisibility(View.VISIBLE);
                    }
                    mHasNextPage = cartRecommendRoot.getResult().isHasNextPage();
                    // Items are appended without de-duplication, so the list grows by one page per
                    // successful pull.
                    mListRecomment.addAll(cartRecommendRoot.getResult().getResult());
                    mRecommendListAdapter.setList(mListRecomment);
                } else {
                    // A response without a result is treated like a failure: the page increment is
                    // undone and the tip view is hidden.
                    if (1 != mPageIndex) {
                        mPageIndex--;
                    }
                    tipTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RespFaileInteface eFaile, Exception e) {
                super.onError(eFaile, e);
                scrollviewCart.onRefreshComplete();
                // The page rollback on error mirrors the no-network path, so a later pull retries
                // the same page.
                if (1 != mPageIndex) {
                    mPageIndex--;
                }
                DisplayUtil.showToast(getString(R.string.main_page_get_commend_failre));
            }
        });
    }

    /**
     * Dispatches every bound view by id through the project's OnClickListener.doClick. Login-gated
     * entries open LoginActivity when there is no cookie store. In those branches, return and
     * break have the same effect because nothing follows the switch.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.layout_setting:
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    startActivity(MySettingActivity.class);
                    break;
                case R.id.imb_msg:
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    startActivity(MineMessageActivity.class);
                    break;
                case R.id.tv_merchants_settled:
                    startActivity(MerchantsSettledActivity.class);
                    break;
                case R.id.tv_address:
                // The address label and the avatar share this branch. When logged in but before
                // any profile has arrived, the tap does nothing, because there is no info to pass.
                case R.id.avatar_img:
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                    } else {
                        if (mUserDetailInfo != null) {
                            Intent intent_info = new Intent(getActivity(), BasicInfoActivity.class);
                            intent_info.putExtra("user_detail_info", mUserDetailInfo);
                            startActivity(intent_info);
                        }
                    }
                    break;

                case R.id.tv_register_member:
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    // Unlike the avatar path, this opens BasicInfoActivity without the
                    // user_detail_info extra.
                    startActivity(BasicInfoActivity.class);
                    break;
                case R.id.layout_collections:
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    Intent intent_collection = new Intent(getActivity(), NewCollectionActivity.class);
                    // The collection_type extra is 1 for this entry and 2 for the shop-collection
                    // entry below. Both open the same activity.
                    intent_collection.putExtra("collection_type", 1);
                    startActivity(intent_collection);
                    break;
                case R.id.layout_shop_collections:
                    if (ShopApplication.getInstance().getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    Intent intent_collection_shop = new Intent(getActivity(), NewCollectionActivity.class);
                    intent_collection_shop.putExtra("collection_type", 2);
                    startActivity(intent_collection_shop);
                    break;
                case R.id.layout_scane:
                    // The footprint list has no login check, matching its count being shown while
                    // logged out.
                    startActivity(FootPrintActivity.class);
                    break;
                case R.id.layout_integral:
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    startActivity(MyIntegralActivity.class);
                    break;
                case R.id.layout_coupon:
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    startActivity(MyCouponsActivity.class);
                    break;
                case R.id.tv_login:
                    startActivity(LoginActivity.class);
                    break;
                case R.id.tv_register:
                    Bundle bundle = new Bundle();
                    // Register reuses LoginActivity and selects its register mode through the
                    // INTENT_TYPE extra.
                    bundle.putString(LoginActivity.INTENT_TYPE, LoginActivity.INTENT_REGISTER);
                    startActivity(LoginActivity.class, bundle);
                    break;
                case R.id.tv_see_authentication:
                    showReasonDialog();
                    break;
                case R.id.tv_authentication_again:
                    startActivity(AuthenticationActivity.class);
                    break;
                case R.id.layout_address:
                    startActivity(MySettingActivity.class);
                    break;
                case R.id.layout_order:
                case R.id.layout_customer_order_inquiry:
                    // The own-order and customer-inquiry entries share each branch, and isInquiry
                    // tells them apart. For example, layout_inquiry_delivery gives state "2" with
                    // isInquiry true, and layout_delivery gives "2" with false.
                    goToOrderActivty(null, v.getId() == R.id.layout_customer_order_inquiry);
                    break;
                case R.id.layout_payment:
                case R.id.layout_inquiry_payment:
                    // The state codes are "1" for payment, "2" for delivery, "3" for goods and "4"
                    // for evaluation, matching the badges updated in updateNum.
                    goToOrderActivty("1", v.getId() == R.id.layout_inquiry_payment);
                    break;
                case R.id.layout_delivery:
                case R.id.layout_inquiry_delivery:
                    goToOrderActivty("2", v.getId() == R.id.layout_inquiry_delivery);
                    break;
                case R.id.layout_goods:
                case R.id.layout_inquiry_goods:
                    goToOrderActivty("3", v.getId() == R.id.layout_inquiry_goods);
                    break;
                case R.id.layout_evaluation:
                case R.id.layout_inquiry_evaluation:
                    goToOrderActivty("4", v.getId() == R.id.layout_inquiry_evaluation);
                    break;
                // Both refund entries open ReturnOrderActivity behind the same login check, with
                // no state or inquiry extra.
                case R.id.layout_inquiry_refund:
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    startActivity(ReturnOrderActivity.class);
                    break;
                case R.id.layout_refund:
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    startActivity(ReturnOrderActivity.class);
                    break;
                case R.id.layout_loan:
                    // The loan entry shows only a please-hold-on toast.
                    DisplayUtil.showToast(getResources().getString(R.string.please_hold_on));
                    break;
                case R.id.layout_member_center:
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    startActivity(MemberCenterActivity.class);
                    break;
                case R.id.layout_valet_order:
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    startActivity(ChooseCustomerAc.class);
                    break;
                case R.id.layout_my_achievement:
                    // The achievement and my-customer entries skip the login check that most other
                    // entries apply.
                    Intent _intent = new Intent(getActivity(), MyAchievementActivity.class);
                    startActivity(_intent);
                    break;
                case R.id.layout_my_customer:
                    startActivity(MyCustomerAc.class);
                    break;
            }
        }
    };

    private void setListener() {
        // Every entry shares the single mClick instance, so a new entry needs both a listener here
        // and a case in mClick.
        layoutSetting.setOnClickListener(mClick);
        imbMsg.setOnClickListener(mClick);
        tvRegisterMember.setOnClickListener(mClick);
        tvAddress.setOnClickListener(mClick);
        layoutCollections.setOnClickListener(mClick);
        layoutScane.setOnClickListener(mClick);
        layoutOrder.setOnClickListener(mClick);
        layoutPayment.setOnClickListener(mClick);
        layoutMemberCenter.setOnClickListener(mClick);
        layoutDelivery.setOnClickListener(mClick);
        layoutGoods.setOnClickListener(mClick);
        layoutEvaluation.setOnClickListener(mClick);
        // 代理模式下不显示退款入口
        if (ShopApplication.instance.isProxy()) {
            // In proxy mode the refund entry is hidden and never gets a listener.
            layoutRefund.setVisibility(View.GONE);
        } else {
            layoutRefund.setOnClickListener(mClick);
        }
        avatarImg.setOnClickListener(mClick);
        tvSeeAuthentication.setOnClickListener(mClick);
        tvAuthenticationAgain.setOnClickListener(mClick);
        layoutIntegral.setOnClickListener(mClick);
        layoutLoan.setOnClickListener(mClick);
        tvMerchantsSettled.setOnClickListener(mClick);
        layoutCoupon.setOnClickListener(mClick);
        tvLogin.setOnClickListener(mClick);
        tvRegister.setOnClickListener(mClick);
        layoutShopCollections.setOnClickListener(mClick);
        tvShop.setOnClickListener(mClick);
        layoutValetOrder.setOnClickListener(mClick);
        layoutMineAchievement.setOnClickListener(mClick);
        layoutMyCustomer.setOnClickListener(mClick);
        layoutNewDistributionCustome.setOnClickListener(mClick);
        layoutRecentTradingClients.setOnClickListener(mClick);
        layoutKeyAccount.setOnClickListener(mClick);
        layoutChurnCustomers.setOnClickListener(mClick);
        layoutCustomerOrderInquiry.setOnClickListener(mClick);
        layoutInquiryPayment.setOnClickListener(mClick);
        layoutInquiryDelivery.setOnClickListener(mClick);
        layoutInquiryGoods.setOnClickListener(mClick);
        layoutInquiryEvaluation.setOnClickListener(mClick);
        layoutInquiryRefund.setOnClickListener(mClick);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The request goes through MinePresenter using the user-info URL, and no view is changed
        // here.
        mPresenter.getUserInfo(URLManage.URL_GET_USER_INFO);
    }

    private void getSaleManValetOders() {
        // The proxy order-number URL is used here. The requests in this method and the next are
        // only made when the isSaleman flag is "Y".
        mPresenter.getSaleManValetOders(URLManage.URL_PROXY_ORDER_NUM);
    }

    private void getSaleManAllOrders() {
        // The customer order-number URL is used here.
        mPresenter.getSaleManAllOrders(URLManage.URL_CUSTOMER_ORDER_NUM);
    }

    public void upDataUI(UserInfoSucessBean info) {

        // A null info is ignored entirely, which leaves the previous values on screen.
        if (info != null) {
            // initDeploy runs first so the role-specific layout is in place before any values are
            // written into it.
            initDeploy();
            mUserDetailInfo = info;
            tvName.setText(info.getUserName());
            if (ShopApplication.instance.getCookieStore() != null) {
                // The profile is stored application-wide together with the saved username,
                // password, salesman flag and shop id, and only while a cookie store exists.
                // setMsgState later reads this stored bean.
                ShopApplication.instance.setUserInfoBean(info, (String) SPUtils.get(getActivity(), "username", ""), (String) SPUtils.get(getActivity(), "password", ""), (String) SPUtils.get(getActivity(), "isSaleman", "N"), (String) SPUtils.get(getActivity(), "saleman_shop_id", ""));
                // Glide shows the default icon both while loading and when the image fails.
                Glide.with(getActivity())
                        .load(info.getUserIcon())
                        .placeholder(R.mipmap.default_icon)
                        .error(R.mipmap.default_icon)
                        .into(avatarImg);
            }
            // For salesmen the member label is restyled as plain black, left-aligned text showing
            // the login id. Other users see their level name with the layout's default styling.
            if ("Y".equals(SPUtils.get(getActivity(), "isSaleman", "N"))) {
                tvRegisterMember.setVisibility(View.VISIBLE);
                tvRegisterMember.setBackgroundColor(0);
                tvRegisterMember.setTextColor(Color.BLACK);
                tvRegisterMember.setText(info.getLoginId());//分销员登录显示登录名称
                tvRegisterMember.setGravity(Gravity.LEFT);
            } else {
                tvRegisterMember.setVisibility(View.VISIBLE);
                tvRegisterMember.setText(info.getUserLevelNm());
            }

            // In proxy mode the own-order badges are left untouched.
            if (!ShopApplication.getInstance().isProxy()) {
                int payCount = info.getToPayTotalCount();
                // Each badge is hidden with INVISIBLE at zero or below, which keeps its space. At
                // 100 or more it is capped, and otherwise it shows the number. For example, 150
                // gives "99+", 42 gives "42", and 0 hides the badge.
                if (payCount > 0) {
                    paymentCount.setVisibility(View.VISIBLE);
                    if (payCount >= 100) {
                        paymentCount.setText("99+");
                    } else {
                        paymentCount.setText(String.valueOf(payCount));
                    }
                } else {
                    paymentCount.setVisibility(View.INVISIBLE);
                }

                int deliverCount = info.getToSendTotalCount();
                if (deliverCount > 0) {
                    deliveryCount.setVisibility(View.VISIBLE);
                    if (deliverCount >= 100) {
                        deliveryCount.setText("99+");
                    } else {
                        deliveryCount.setText(String.valueOf(deliverCount));
                    }
                } else {
                    deliveryCount.setVisibility(View.INVISIBLE);
                }

                int goodsNO = info.getToReceiveTotalCount();
                if (goodsNO > 0) {
                    goodsCount.setVisibility(View.VISIBLE);
                    if (goodsNO >= 100) {
                        goodsCount.setText("99+");
                    } else {
                        goodsCount.setText(String.valueOf(goodsNO));
                    }
                } else {
                    goodsCount.setVisibility(View.INVISIBLE);
                }

                int evaluationNO = info.getFinishedTotalCount();
                if (evaluationNO > 0) {
                    evaluationCount.setVisibility(View.VISIBLE);
                    if (evaluationNO >= 100) {
                        evaluationCount.setText("99+");
                    } else {
                        evaluationCount.setText(String.valueOf(evaluationNO));
                    }
                } else {
                    evaluationCount.setVisibility(View.INVISIBLE);
                }

            }

            // These four counters are written raw, with no cap.
            tvCollectionNumber.setText(String.valueOf(info.getCollectionTotalCount()));
            tvShopCollectionNumber.setText(String.valueOf(info.getCollectionShopCount()));
            tvIntegralNumber.setText(String.valueOf(info.getIntegral()));
            tvCouponNumber.setText(String.valueOf(info.getCouponTotalCount()));
            //判断是否有消息，改变消息选中状态
            if (info.getUnReadMessageCount() > 0) {
                imbMsg.setSelected(true);
                // State 0 is the value this fragment's own MessageStateEvent handler reacts to.
                // State 1 is posted when nothing is unread.
                EventBus.getDefault().post(new MessageStateEvent(0));
            } else {
                imbMsg.setSelected(false);
                EventBus.getDefault().post(new MessageStateEvent(1));
            }
        }
    }

    /**
     * 更新订单数量角标
     */
    public void updateNum(boolean isCustorm, OrderNumBeanValue orderNumBeanValue) {
        TextView paymentCountTView;
        int payCount = orderNumBeanValue.getToPayTotalCount();
        // isCustorm routes each count to the customer-inquiry badge instead of the own-order
        // badge. The same choice is repeated for all four counts.
        if (isCustorm) {
            paymentCountTView = tvInquiryPaymentCount;
        } else {
            paymentCountTView = paymentCount;
        }
        // This uses the same clamping rule as upDataUI: 0 is hidden, 1 to 99 are shown as-is, and
        // 100 or more shows "99+".
        if (payCount > 0) {
            paymentCountTView.setVisibility(View.VISIBLE);
            if (payCount >= 100) {
                paymentCountTView.setText("99+");
            } else {
                paymentCountTView.setText(String.valueOf(payCount));
            }
        } else {
            paymentCountTView.setVisibility(View.INVISIBLE);
        }

        TextView deliveryCountTView;
        int deliverCount = orderNumBeanValue.getToSendTotalCount();
        if (isCustorm) {
            deliveryCountTView = tvInquiryDeliveryCount;
        } else {
            deliveryCountTView = deliveryCount;
        }
        if (deliverCount > 0) {
            deliveryCountTView.setVisibility(View.VISIBLE);
            if (deliverCount >= 100) {
                deliveryCountTView.setText("99+");
            } else {
                deliveryCountTView.setText(String.valueOf(deliverCount));
            }
        } else {
            deliveryCountTView.setVisibility(View.INVISIBLE);
        }

        TextView goodsNOTView;
        int goodsNO = orderNumBeanValue.getToReceiveTotalCount();
        if (isCustorm) {
            goodsNOTView = tvInquiryGoodsCount;
        } else {
            goodsNOTView = goodsCount;
        }
        if (goodsNO > 0) {
            goodsNOTView.setVisibility(View.VISIBLE);
            if (goodsNO >= 100) {
                goodsNOTView.setText("99+");
            } else {
                goodsNOTView.setText(String.valueOf(goodsNO));
            }
        } else {
            goodsNOTView.setVisibility(View.INVISIBLE);
        }

        TextView evaluationNOTView;
        int evaluationNO = orderNumBeanValue.getFinishedTotalCount();
        if (isCustorm) {
            evaluationNOTView = tvInquiryEvaluationCount;
        } else {
            evaluationNOTView = evaluationCount;
        }
        if (evaluationNO > 0) {
            evaluationNOTView.setVisibility(View.VISIBLE);
            if (evaluationNO >= 100) {
                evaluationNOTView.setText("99+");
            } else {
                evaluationNOTView.setText(String.valueOf(evaluationNO));
            }
        } else {
            evaluationNOTView.setVisibility(View.INVISIBLE);
        }

    }

    private void setUnLoginUI() {
        // initDeploy may show the logged-in area for a salesman, so the lines after it force the
        // logged-out layout regardless of role.
        initDeploy();
        // Clearing the cached profile makes avatar and address taps do nothing until a new profile
        // arrives.
        mUserDetailInfo = null;
        avatarImg.setImageResource(R.mipmap.default_icon);
        layoutLogin.setVisibility(View.GONE);
        tvName.setText("");
        tvRegisterMember.setText("");
        layoutUnLogin.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.GONE);
        tvRegister.setVisibility(View.GONE);
        paymentCount.setVisibility(View.INVISIBLE);
        deliveryCount.setVisibility(View.INVISIBLE);
        goodsCount.setVisibility(View.INVISIBLE);
        evaluationCount.setVisibility(View.INVISIBLE);
        tvCollectionNumber.setText(getResources().getString(R.string.zero));
        tvShopCollectionNumber.setText(getResources().getString(R.string.zero));
        tvIntegralNumber.setText(getResources().getString(R.string.zero));
        tvCouponNumber.setText(getResources().getString(R.string.zero));
        imbMsg.setSelected(false);
        layoutRecommand.setVisibility(View.GONE);
        // Pulling is disabled last, overriding any pull mode initDeploy set for the personal
        // layout.
        scrollviewCart.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public EventHandler[] genEventHandlers() {

        // Returns one handler each for login state, name change, sex change and message state.
        // Each handler reads or writes the views and mUserDetailInfo directly.
        return new EventHandler[]{
                new EventHandler<LoginStateEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(LoginStateEvent event) {
                        // The states handled are 0 for logout, 1 for login, 2 for a full refresh
                        // of profile and salesman counts, 3 for a footprint change and 4 for a
                        // profile-only refresh. Other values are ignored.
                        switch (event.getState()) {
                            case 0://退出登录，未登录
                                setUnLoginUI();
                                break;
                            case 1://登录
                                // On login, salesmen get both order-count requests but no
                                // recommendations. Everyone else gets the recommendation grid set
                                // up and its first page requested.
                                getUserInfo();
                                if (SPUtils.get(getActivity(), "isSaleman", "N").equals("Y")) {
                                    getSaleManValetOders();
                                    getSaleManAllOrders();
                                } else {
                                    getData();
                                }
                                break;
                            case 2:
                                // State 2 refreshes the profile and counts without touching
                                // recommendations. Any exception is printed and swallowed, so the
                                // handler never throws.
                                try {
                                    //重新获取数据
                                    getUserInfo();
                                    if (SPUtils.get(getActivity(), "isSaleman", "N").equals("Y")) {
                                        getSaleManValetOders();
                                        getSaleManAllOrders();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 3://脚印数量变化
                                // The count is re-read from the local footprint store, as
                                // onCreateView does.
                                tvScaneNumber.setText(String.valueOf(ShopApplication.mServer.findAllFootInfo().size()));
                                break;
                            case 4://更新用户数据
                                getUserInfo();
                                break;
                            default:
                                break;
                        }
                    }
                },
                //修改昵称成功
                new EventHandler<UpDateTrueNameEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(UpDateTrueNameEvent event) {
                        // The cached profile is patched too, so a later avatar tap passes the new
                        // name to BasicInfoActivity.
                        if (event != null) {
                            tvName.setText(event.getName());
                            if (mUserDetailInfo != null) {
                                mUserDetailInfo.setUserName(event.getName());
                            }
                        }
                    }
                },
                //修改性别成功
                new EventHandler<UpDateSexEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(UpDateSexEvent event) {
                        // Without a cached profile the event is dropped, since the sex code is not
                        // shown anywhere on this screen.
                        if (event != null && mUserDetailInfo != null) {
                            // The sex label text maps to the server's code (0 未知, 1 男, 2 女):
                            // man → "1", woman → "2", anything else → "0". Only the in-memory info
                            // is updated.
                            if (getResources().getString(R.string.sex_man).equals(event.getSex())) {
                                mUserDetailInfo.setUserSexCode("1");
                            } else if (getResources().getString(R.string.sex_woman).equals(event.getSex())) {
                                mUserDetailInfo.setUserSexCode("2");
                            } else {
                                mUserDetailInfo.setUserSexCode("0");
                            }
                        }
                    }
                },
                //更新消息选中状态
                new EventHandler<MessageStateEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(MessageStateEvent event) {
                        // Only state 0 re-reads the unread count. State 1, posted by upDataUI when
                        // nothing is unread, is ignored here.
                        switch (event.getState()) {
                            case 0:
                                setMsgState();
                                break;
                            default:
                                break;
                        }
                    }
                },
        };
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible while logged in, the profile and salesman counts are
        // re-requested. Recommendations are not reloaded on this path.
        if (isVisibleToUser) {
            if (ShopApplication.instance.getCookieStore() != null) {
                getUserInfo();
                if (SPUtils.get(getActivity(), "isSaleman", "N").equals("Y")) {
                    getSaleManValetOders();
                    getSaleManAllOrders();
                }
            } else {
                // When the tab becomes visible while logged out, the cached profile is dropped so
                // no old profile stays cached.
                mUserDetailInfo = null;
            }
        }
    }


    /**
     * 显示提示
     */
    private void showReasonDialog() {
        // The dialog is built on each call from the authentication layout with the CustomDialog
        // style, so repeated taps create separate dialogs.
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        View viewDialog = getActivity().getLayoutInflater().inflate(R.layout.dialog_authentication, null);
        ((ImageView) viewDialog.findViewById(R.id.img)).setImageResource(R.mipmap.icon_faiure);
        ((TextView) viewDialog.findViewById(R.id.tv_reason)).setText(getResources().getString(R.string.reason_command));
        ((TextView) viewDialog.findViewById(R.id.tv_left)).setText(getResources().getString(R.string.authentication_faiulre));
        // The info section is hidden and the tips text is shown, so the dialog shows only the
        // fixed failure icon, reason and heading strings.
        viewDialog.findViewById(R.id.layout_info).setVisibility(View.GONE);
        viewDialog.findViewById(R.id.tv_tips).setVisibility(View.VISIBLE);
        //关闭
        viewDialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The isShowing check keeps a tap on a dialog that is already closing from
                // dismissing it again.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        //确定
        viewDialog.findViewById(R.id.btn_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(viewDialog);
        // The dialog can also be closed with the back key or by touching outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 设置消息状态
     */
    private void setMsgState() {
        // This reads the profile stored application-wide by upDataUI, not the fragment's cached
        // copy. If nothing is stored, the message button keeps its current selection.
        UserInfoSucessBean data = ShopApplication.instance.getUserInfoBean();
        if (data != null) {
            int unreadNum = data.getUnReadMessageCount();
            if (unreadNum > 0) {
                imbMsg.setSelected(true);
            } else {
                imbMsg.setSelected(false);
            }
        }
    }


}
