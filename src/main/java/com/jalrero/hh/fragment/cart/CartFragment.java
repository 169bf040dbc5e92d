/*
 * Runs the shopping-cart screen: a cart list that switches between a normal adapter and an edit
 * adapter, matching bottom bars, and a paged grid of recommendations inside a pull-to-refresh
 * scroll view. Every cart action first checks whether the application's cookie store is null. When
 * it is null, the local cart is rebuilt through InitShopCart from DataShop entries. Otherwise a
 * request built by RequestParamsFactory is sent through CartPresenter, which receives this
 * fragment, and the public update methods apply the results to the views. Two beans hold the cart:
 * the normal one as loaded and a clone of it for edit mode. onCreateView must bind the views
 * before initView and initData run.
 */
package com.jalrero.hh.fragment.cart;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.cart.ShopCartActivity;
import com.jalrero.hh.activity.cart.SubmitOrderActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.adapter.cart.CartRecommendListAdapter;
import com.jalrero.hh.adapter.cart.ShoppingCartAdapter;
import com.jalrero.hh.adapter.cart.ShoppingcartEditAdapter;
import com.jalrero.hh.bean.cart.CartRecommendBean;
import com.jalrero.hh.bean.cart.CartRecommendRoot;
import com.jalrero.hh.bean.cart.ShoppingCartBean;
import com.jalrero.hh.bean.cart.ShoppingCartProBean;
import com.jalrero.hh.bean.cart.ShoppingCartRoot;
import com.jalrero.hh.bean.cart.ShoppingCartShopBean;
import com.jalrero.hh.bean.cart.TakeCoupons;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.custom.PullToRefreshScrollView;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.event.JumpToHomeEvent;
import com.jalrero.hh.event.OrderStateEvent;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.ShopCartRequestCallBack;
import com.jalrero.hh.presenter.cart.CartPresenter;
import com.jalrero.hh.util.AppVersionUtil;
import com.jalrero.hh.util.DensityUtil;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.InitShopCart;
import com.jalrero.hh.util.NetUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.Utils;
import com.jalrero.hh.util.ViewUtils;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshBase;
import com.jalrero.hh.util.sqlite.DataShop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CartFragment extends BaseFragment {

    /**
     * Delete-type tags kept in mTypeDelete. EDIT_TYPE marks a delete confirmed from the edit bar,
     * and upDataDeleteUI then clears the edit bean's selections.
     */
    public static final String EDIT_TYPE = "edit";
    public static final String NORMAL_TYPE = "normal";

    /**
     * When mJumpFlag equals this value, the home button only posts the jump event and does not
     * start MainActivity.
     */
    public static final String FLAG_MAIN_CART = "main_cart";

    /**
     * Any non-empty flag given to initData also loads recommendations on the logged-out path.
     * updateShopCartData passes "" so only the cart reloads.
     */
    public static final String FLAG_LOAD_RECOMMEND = "load_recommend";

    private CartPresenter mPresenter;

    //分页加载相关参数
    private int mPageIndex = 1;
    /**
     * Page size sent as a string with each recommendation request. mPageIndex is 1-based:
     * pull-down resets it to 1, pull-up advances it, and empty or failed responses step it back.
     */
    private static final int PAGE_SIZE_LIMIT = 10;
    /**
     * Copied from the last recommendation response that had a result. Pull-up asks for another
     * page only while it is true.
     */
    private boolean mHasNextPage;

    /**
     * Read from the arguments in onCreateView and handed to both list adapters. When it is empty,
     * order events refresh the cart and the home button starts MainActivity.
     */
    private String mJumpFlag;

    @BindView(R.id.navigationLeftImageBtn)
    ImageView navigationLeftImageBtn;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.navigationRightBtn)
    Button navigationRightBtn;
    @BindView(R.id.navigationRightImageBtn)
    ImageView navigationRightImageBtn;
    @BindView(R.id.tv_normal_select_all)
    TextView tvNormalSelectAll;
    @BindView(R.id.tv_all_price)
    public TextView tvAllPrice;
    @BindView(R.id.tv_to_pay)
    public TextView tvToPay;
    @BindView(R.id.cb_normal_select_all)
    public CheckBox cbNormalSelectAll;
    @BindView(R.id.layout_normal_bottom)
    RelativeLayout layoutNormalBottom;
    @BindView(R.id.cb_edit_select_all)
    CheckBox cbEditSelectAll;
    @BindView(R.id.tv_edit_select_all)
    TextView tvEditSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.layot_edit_bottom)
    RelativeLayout layotEditBottom;

    @BindView(R.id.tv_homepage)
    TextView tvHomepage;

    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_add_collection)
    TextView tvAddCollection;

    @BindView(R.id.gridview_recommend)
    CustomGridView gridviewRecommend;
    @BindView(R.id.scrollview_cart)
    PullToRefreshScrollView scrollviewCart;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;

    @BindView(R.id.listview_shoppingcart)
    CustomListView listviewShoppingcart;

    /**
     * Bean shown by the normal adapter. It is replaced by updateUI and upDataDeleteUI, and its
     * items are what getDataShops matches delete keys against.
     */
    public ShoppingCartBean mNormalShoppingCartBean;

    /**
     * Set to a clone of the normal bean and fed to the edit adapter. getItemKeys reads the
     * selections from this bean, not from the normal one.
     */
    public ShoppingCartBean mEditShoppingCartBean;

    private Dialog mLoadingDialog;
    /**
     * True until the first recommendation result arrives. It is passed to each cart request
     * callback.
     */
    public boolean mIsFrist = true;


    private CartRecommendListAdapter mRecommentListAdapter;

    /**
     * Public and read only in initView, so it must be set before onCreateView for the back button
     * to appear. Only the value "second" shows it.
     */
    public String mFlag;//second

    private List<CartRecommendBean> mListRecomment = new ArrayList<>();

    public ShoppingCartAdapter mNormalAdapter;
    public ShoppingcartEditAdapter mEditAdapter;

    //店铺优惠券弹出window
    private CartFragPopupUtils myCartFragPopuUtils;
    /**
     * Saved by batchDeletePro so upDataDeleteUI can decide, when the response comes back, which
     * bean's selections to clear.
     */
    private String mTypeDelete;
    private int mImageSize;

    /**
     * A null or empty jump flag leaves mJumpFlag empty. That turns on refreshing from order events
     * and starting MainActivity from the home button.
     */
    public static CartFragment newInstance(String jumpFlag) {
        Bundle args = new Bundle();
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        // The flag is kept in the arguments Bundle so each instance has its own and it survives
        // recreation of the fragment.
        args.putString("jump_flag", jumpFlag);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Views must be bound here, before initView and the data calls touch any of the @BindView
        // fields.
        ButterKnife.bind(this, view);
        // A fragment built without newInstance has no arguments, and mJumpFlag then stays null.
        if (getArguments() != null) {
            mJumpFlag = getArguments().getString("jump_flag");
        }
        // Grid cell size is half the screen width minus one grid spacing. For example, a 1080 px
        // screen with a 10 px spacing gives 540 − 10 = 530.
        mImageSize = (int) ((ScreenUtil.getScreenWidth(getActivity()) / 2)
                - getActivity().getResources().getDimension(R.dimen.grid_space));
        // One loading dialog is shared by the presenter, both adapters, InitShopCart and the
        // coupon popup.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }
        // The presenter keeps this fragment and the dialog, so it must be created before initView
        // and initData issue requests.
        mPresenter = new CartPresenter(this, mLoadingDialog);

        // initView creates the adapters before initData starts the first load.
        initView();

        initData(FLAG_LOAD_RECOMMEND);

        return view;
    }

    /**
     * Checks in order: a null cookie store sends the user to login first, then a missing network
     * shows a toast, and only then is the coupon request made.
     */
    public void getStoreCoupon(String orgId, String orgName) {
        if (ShopApplication.instance.getCookieStore() == null) {
            startActivity(LoginActivity.class);
        } else if (!NetUtil.checkNet()) {
            DisplayUtil.showToast(R.string.check_your_network);
        } else {
            mPresenter.getStoreCoupon(orgId, orgName);
        }
    }

    /**
     * The shop id is passed as a string extra named "shopId", built by string concatenation.
     */
    public void goShopActivity(int shopInfId) {
        Intent intent_shop = new Intent(getActivity(), ShopActivity.class);
        intent_shop.putExtra("shopId", "" + shopInfId);
        startActivity(intent_shop);
    }

    /**
     * 弹出店铺优惠券popupwindow
     *
     * @param root
     * @param orgId
     */
    public void showPopup(TakeCoupons root, String orgId, String orgName) {
        // 显示窗口
        myCartFragPopuUtils = new CartFragPopupUtils(getActivity(), orgName, root, mLoadingDialog, orgId);
        // The popup is anchored to the host's root layout. Any host other than ShopCartActivity is
        // cast to MainActivity, so the fragment must live in one of the two.
        View view;
        if (getActivity() instanceof ShopCartActivity) {
            view = ((ShopCartActivity) getActivity()).findViewById(R.id.shop_activity);
        } else {
            view = ((MainActivity) getActivity()).findViewById(R.id.activity_main);
        }
        // Bottom gravity with zero offsets places the popup flush with the bottom edge, centred
        // horizontally.
        myCartFragPopuUtils.showAtLocation(view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    private void initView() {
        // The back button shows only when mFlag is exactly "second". A null, empty or any other
        // value hides it.
        if (!TextUtils.isEmpty(mFlag)) {
            if ("second".equals(mFlag)) {
                //显示返回键
                navigationLeftImageBtn.setVisibility(View.VISIBLE);
                navigationLeftImageBtn.setImageResource(R.mipmap.icon_back);
            } else {
                navigationLeftImageBtn.setVisibility(View.GONE);
            }
        } else {
            navigationLeftImageBtn.setVisibility(View.GONE);
        }
        //标题
        navigationTitle.setText(getResources().getString(R.string.shopping_cart));
        //编辑按钮
        navigationRightBtn.setText(getResources().getString(R.string.edit));
        navigationRightImageBtn.setImageResource(R.mipmap.comdemore);

        //普通状态下全选按钮
        //增大点击区域
        ViewUtils.expandViewTouchDelegate(cbNormalSelectAll, 50, 50, 50, 50);
        cbNormalSelectAll.setOnClickListener(mClick);
        //编辑状态下全选
        ViewUtils.expandViewTouchDelegate(cbEditSelectAll, 50, 50, 50, 50);
        cbEditSelectAll.setOnClickListener(mClick);
        tvDelete.setOnClickListener(mClick);
        tvAddCollection.setOnClickListener(mClick);
        tvToPay.setOnClickListener(mClick);
        // The pay button starts disabled.
        tvToPay.setEnabled(false);


        //设置下拉刷新上拉加载更多模式
        scrollviewCart.setMode(PullToRefreshBase.Mode.BOTH);
        scrollviewCart.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //重置分页数据，重新加载数据
                mPageIndex = 1;
                // Reset mPageIndex first so the response clears the old recommendation list
                // instead of appending to it.
                initData(FLAG_LOAD_RECOMMEND);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Before any recommendation is loaded, a pull-up only ends the refresh animation
                // and requests nothing.
                if (mListRecomment.size() != 0) {
                    if (mHasNextPage) {
                        // The index is advanced before the request. upDataRecommendUIFailure, or a
                        // null result, steps it back so the same page is asked for again.
                        mPageIndex += 1;
                        getRecommendData();
                    } else {
                        //没有更多数据了
                        scrollviewCart.onRefreshComplete();
                        DisplayUtil.showToast(getResources().getString(R.string.no_more_data));
                    }
                } else {
                    scrollviewCart.onRefreshComplete();
                }
            }
        });
        //普通状态列表item适配器
        mNormalAdapter = new ShoppingCartAdapter(getActivity().getBaseContext(), this, mLoadingDialog, mJumpFlag);
        listviewShoppingcart.setAdapter(mNormalAdapter);

        //猜你喜欢列表item适配器
        gridviewRecommend.setFocusable(false);
        mRecommentListAdapter = new CartRecommendListAdapter(getActivity().getBaseContext(), mJumpFlag);
        gridviewRecommend.setAdapter(mRecommentListAdapter);

        //初始化需要重置
        scrollviewCart.onRefreshComplete();

        layoutNodata.setFocusable(true);
        layoutNodata.setFocusableInTouchMode(true);
        layoutNodata.requestFocus();

        navigationLeftImageBtn.setOnClickListener(mClick);
        navigationRightImageBtn.setOnClickListener(mClick);
        navigationRightBtn.setOnClickListener(mClick);
        tvHomepage.setOnClickListener(mClick);
    }

    /**
     * Logged out, the local cart is rebuilt with ST_NOCHANGE and no deleted entries, and
     * recommendations are fetched here only for a non-empty flag. Logged in, the flag travels with
     * the cart request's callback instead.
     */
    private void initData(String flag) {
        if (ShopApplication.instance.getCookieStore() == null) {
            // The two literal strings are the failure message and the waiting message shown while
            // the local cart loads.
            new InitShopCart(this, ShopApplication.ST_NOCHANGE, null, "请求进货单数据失败", "正在请求进货单数据，请稍后...", mLoadingDialog);

            if (!TextUtils.isEmpty(flag)) {
                getRecommendData();
            }
        } else {
            getShoppingCartData(flag);
        }
    }

    /**
     * Does nothing until the views are bound. Otherwise it leaves edit mode and reloads only the
     * cart, passing "", so the recommendation list is not reset.
     */
    public void updateShopCartData() {
        if (null != layotEditBottom) {
            setCartEditState();
            initData("");
        }
    }

    /**
     * 设置编辑状态
     */
    public void setCartEditState() {
        // Despite its name, this leaves edit mode. It acts only while the edit bar is visible: it
        // restores the normal bar, the "edit" label and the normal adapter.
        if (null != layotEditBottom && View.VISIBLE == layotEditBottom.getVisibility()) {
            layotEditBottom.setVisibility(View.GONE);
            layoutNormalBottom.setVisibility(View.VISIBLE);
            navigationRightBtn.setText(getString(R.string.edit));
            mNormalAdapter.setData(mNormalShoppingCartBean);
            listviewShoppingcart.setAdapter(mNormalAdapter);
        }
    }

    /**
     * 获取购物车接口
     */
    private void getShoppingCartData(String type) {
        // The cart type comes from the application. The callback gets the failure text, the
        // loading dialog, mIsFrist and the load flag.
        Map<String, String> params = RequestParamsFactory.getInstance().getShoppingCart(ShopApplication.getInstance().getType());
        mPresenter.getShoppingCart(URLManage.URL_CART, params,
                new ShopCartRequestCallBack(this, getResources().getString(R.string.get_cart_number_failure), mLoadingDialog,
                        mIsFrist, type));
    }

    /**
     * The cart-count badge is updated only when the host is MainActivity. In ShopCartActivity the
     * call does nothing.
     */
    public void setCartCount(String number) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setCarNum(number);
        }

    }

    //获取商品数据
    public void getRecommendData() {
        // Without a network only a toast is shown, so mPageIndex keeps any increment made by a
        // pull-up.
        if (!NetUtil.checkNet()) {
            DisplayUtil.showToast(R.string.check_internet);
        } else {
            new AppVersionUtil();
            AppVersionUtil.getApplicationVersionString(getActivity());
            // Every parameter is sent as a string: network type, platform tag, version, page size
            // and page index.
            Map<String, String> params = RequestParamsFactory
                    .getInstance().getCartRecomment(NetUtil.getCurrentNetType(getActivity()),
                            URLManage.AOS_HAND, URLManage.VERSION, "" + PAGE_SIZE_LIMIT, "" + mPageIndex);
            mPresenter.getCartRecomment(URLManage.URL_CART_RECOMMENT, params);
        }
    }

    /**
     * Gives the page to the grid. mIsFrist turns false on the first result, whether or not the
     * result is empty.
     */
    public void upDataRecommendUI(CartRecommendRoot recommendRoot) {
        mIsFrist = false;
        scrollviewCart.onRefreshComplete();
        // Page 1 replaces the list and later pages append to it. A pull-down therefore never shows
        // stale items above fresh ones.
        if (1 == mPageIndex) {
            mListRecomment.clear();
        }

        if (null != recommendRoot && null != recommendRoot.getResult()) {
            mHasNextPage = recommendRoot.getResult().isHasNextPage();
            mListRecomment.addAll(recommendRoot.getResult().getResult());
            mRecommentListAdapter.setList(mListRecomment);
        } else {
            // A null result on a later page steps back one page. For example, if page 3 returns
            // null, the index goes back to 2 and the next pull-up asks for 3 again. Page 1 is kept
            // as it is.
            if (1 != mPageIndex) {
                mPageIndex--;
            }
        }
    }

    /**
     * Steps the page back unconditionally and stops the refresh animation, so the next pull-up
     * retries the same page.
     */
    public void upDataRecommendUIFailure() {
        mPageIndex--;
        scrollviewCart.onRefreshComplete();
    }

    /**
     * 空购物车状态
     */
    public void empetyCart() {
        // The edit button is hidden and labelled "edit", so edit mode cannot be entered while the
        // cart is empty.
        navigationRightBtn.setVisibility(View.GONE);
        navigationRightBtn.setText(getString(R.string.edit));
        layoutNodata.setVisibility(View.VISIBLE);
        listviewShoppingcart.setVisibility(View.GONE);
        layoutNormalBottom.setVisibility(View.VISIBLE);
        // The pay button gets the empty-cart text. The tv_to_pay click compares against this exact
        // string to tell an empty cart apart.
        tvToPay.setText(getResources().getString(R.string.go_pay_empety));
        tvAllPrice.setText(getResources().getString(R.string.tv_all_price_empety));
        cbNormalSelectAll.setChecked(false);
        // The normal select-all box is unchecked and made unclickable here. fullCart does not make
        // it clickable again.
        cbNormalSelectAll.setClickable(false);
        layotEditBottom.setVisibility(View.GONE);
        listviewShoppingcart.setAdapter(mNormalAdapter);

    }

    /**
     * 满购物车状态
     */
    public void fullCart() {
        DensityUtil.dp2px(getActivity(), 50.0F);
        navigationRightBtn.setVisibility(View.VISIBLE);
        layoutNodata.setVisibility(View.GONE);
        listviewShoppingcart.setVisibility(View.VISIBLE);
        layoutNormalBottom.setVisibility(View.VISIBLE);
        layotEditBottom.setVisibility(View.GONE);

    }

    /**
     * Refreshes the totals from a loaded cart. Unlike upDataDeleteUI, a failed clone is passed on
     * to the caller rather than falling back to the same bean.
     */
    public void updateUI(ShoppingCartBean bean) throws CloneNotSupportedException {
        mNormalShoppingCartBean = bean;
        // The edit bean is a fresh clone on every load, so selections made in edit mode are
        // dropped by the next reload.
        mEditShoppingCartBean = (ShoppingCartBean) bean.clone();
        // Pay label is the left text, then the selected count put through Utils.isInteger, then
        // the right text.
        tvToPay.setText(getResources().getString(R.string.go_to_pay_left) +
                Utils.isInteger(bean.getSelectCartNum()) + getResources().getString(R.string.go_to_pay_right));

        tvAllPrice.setText(Utils.parseDecimalDouble2(bean.getAllOrderTotalAmount()));

        if (bean.isSelectAll()) {
            cbNormalSelectAll.setChecked(true);
        } else {
            cbNormalSelectAll.setChecked(false);
        }


    }

    /**
     * An empty id list only shows a "nothing selected" toast. A logged-out user is sent to login
     * before anything is collected.
     */
    private void collectionProducts(String productIds) {
        if (TextUtils.isEmpty(productIds)) {
            DisplayUtil.showToast(getResources().getString(R.string.none_selcet_pro));
        } else {
            if (ShopApplication.instance.getCookieStore() == null) {
                startActivity(LoginActivity.class);
            } else {
                Map<String, String> params = RequestParamsFactory.getInstance().cartCollectionPro(productIds);
                mPresenter.collectionPros(URLManage.URL_CART_COLLECTIONS_PRO, params);
            }
        }
    }

    /**
     * Reads the selections from the normal adapter's own list, not from either bean. For example,
     * selected products 12 and 34 give "12,34," and then "12,34" once the trailing comma is cut.
     * No selection gives "".
     */
    private String getProductIds() {
        String productIds = "";
        for(int i =0;i<mNormalAdapter.list.size();i++){

            ShoppingCartShopBean shopBean = mNormalAdapter.list.get(i);

            for (int j = 0; j < shopBean.getItems().size(); j++) {
                if (shopBean.getItems().get(j).isItemSelected()) {
                    productIds += shopBean.getItems().get(j).getProductId() + ",";
                }
            }
        }
        // The trailing comma is cut only when at least one id was added, so an empty result stays
        // "".
        return productIds.length() > 0 ? productIds.substring(0, productIds.length() - 1) : "";
    }

    /**
     * Collects the selected edit-mode items and, after the user confirms in a dialog, deletes them
     * as an edit-bar delete. With no selection it shows a toast and opens no dialog.
     */
    public void deleteSelectPros(){
        ArrayList<DataShop> aList = new ArrayList<>();
        // The keys are final so the dialog's anonymous listener can capture them. aList is filled
        // by getItemKeys as a side output.
        final String keys = getItemKeys(aList);
        if (TextUtils.isEmpty(keys)) {
            DisplayUtil.showToast(getResources().getString(R.string.no_choose_pro));
        } else {
            // The dialog can be dismissed by Back or by touching outside it. Only onConfim
            // triggers the delete.
            Dialog dialog = DiaLogUtil.showConfimCancleDialog(getActivity(),
                    getString(R.string.are_you_sure_delete_select_pro),
                    new ConfimCancleChirld() {
                        @Override
                        public void onConfim() {
                            ArrayList<DataShop> aList = new ArrayList<>();
                            DataShop[] dataShop = new DataShop[aList.size()];
                            dataShop = aList.toArray(dataShop);
                            // EDIT_TYPE makes upDataDeleteUI clear the edit bean's selections
                            // after the server responds.
                            batchDeletePro(keys, EDIT_TYPE);
                        }
                    });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Logged out, the chosen items leave the local cart, which is then priced again.
     */
    public void batchDeletePro(String itemKeys, String type) {
        // Stored before either path so the later UI update can see where the delete came from.
        mTypeDelete = type;
        if (ShopApplication.instance.getCookieStore() == null) {
            // The "itemKey:orgId" keys are turned back into local entries of shop id and sku id,
            // using the cart currently shown.
            DataShop[] deleted = getDataShops(itemKeys);
            // If getShopCartParam returns null with these entries as the deleted set, the whole
            // local store is emptied.
            if (ShopApplication.instance.getShopCartParam(ShopApplication.ST_NOCHANGE, deleted, null, 0, null, 0, 0) == null) {
                ShopApplication.instance.emptyDataShop();
            }
            // Edit mode is left before the local cart is rebuilt with the same deleted entries.
            setCartEditState();
            new InitShopCart(this, ShopApplication.ST_NOCHANGE, deleted, getString(R.string.get_cart_number_failure), "", mLoadingDialog);
        } else {

            // Logged in, the server deletes by the same comma-joined "itemKey:orgId" keys under
            // the "sku" type.
            Map<String, String> params = RequestParamsFactory.getInstance().deleteCartPro
                    (ShopApplication.getInstance().getType(), "sku", itemKeys);
            mPresenter.deleteCartPro(URLManage.URL_CART_DELETE_PRO, params);
        }
    }

    //更新删除后的数据
    public void upDataDeleteUI(ShoppingCartRoot root) {

        // A response without a result leaves the screen unchanged.
        if (null != root.getResult()) {
            ShoppingCartBean bean = root.getResult();
            // bean2 is a clone so the normal and edit beans keep separate selections after a
            // deletion.
            ShoppingCartBean bean2;
            try {
                bean2 = (ShoppingCartBean) bean.clone();
            } catch (CloneNotSupportedException e) {
                // If cloning fails, both beans share one instance. Clearing the edit selections
                // below would then clear the normal ones too.
                bean2 = bean;
            }
            mNormalShoppingCartBean = bean;
            // An emptied cart sets the badge to "0" and the empty state. Here the edit bean keeps
            // its old value.
            if (bean.getShoppingCartVos().size() == 0) {
                setCartCount("0");
                empetyCart();
                mNormalAdapter.setData(bean);
            } else {
                // The badge shows the cart's total count put through Utils.isInteger.
                setCartCount("" + Utils.isInteger(bean.getAllCartNum()));

                mEditShoppingCartBean = bean2;
                tvToPay.setText(getResources().getString(R.string.go_to_pay_left) + Utils.isInteger(bean.getSelectCartNum()) + getResources().getString(R.string.go_to_pay_right));
                tvAllPrice.setText(Utils.parseDecimalDouble2(bean.getAllOrderTotalAmount()));

                if (bean.isSelectAll()) {
                    cbNormalSelectAll.setChecked(true);
                } else {
                    cbNormalSelectAll.setChecked(false);
                }

                // Edit selections are cleared for an edit-bar delete, or for a swipe delete made
                // while the edit bar is showing. Any other type updates neither adapter's data.
                if ((EDIT_TYPE.equals(mTypeDelete)) || ((View.VISIBLE == layotEditBottom.getVisibility()) && "swipe".equals(mTypeDelete))) {
                    for (int i = 0; i < mEditShoppingCartBean.getShoppingCartVos().size(); i++) {
                        if (mEditShoppingCartBean.getShoppingCartVos().get(i).isSelectAll()) {
                            mEditShoppingCartBean.getShoppingCartVos().get(i).setSelectAll(false);
                        }
                        for (int j = 0; j < mEditShoppingCartBean.getShoppingCartVos().get(i).getItems().size(); j++) {
                            if (mEditShoppingCartBean.getShoppingCartVos().get(i).getItems().get(j).isItemSelected()) {
                                mEditShoppingCartBean.getShoppingCartVos().get(i).getItems().get(j).setItemSelected(false);
                            }
                        }
                    }
                    mEditAdapter.setData(mEditShoppingCartBean);
                } else if ("swipe".equals(mTypeDelete)) {
                    // A swipe in normal mode clears every shop's select-all flag and every item's
                    // selection in the normal bean before handing it back to the normal adapter.
                    for (int i = 0; i < mNormalShoppingCartBean.getShoppingCartVos().size(); i++) {
                        if (mNormalShoppingCartBean.getShoppingCartVos().get(i).isSelectAll()) {
                            mNormalShoppingCartBean.getShoppingCartVos().get(i).setSelectAll(false);
                        }
                        for (int j = 0; j < mNormalShoppingCartBean.getShoppingCartVos().get(i).getItems().size(); j++) {
                            if (mNormalShoppingCartBean.getShoppingCartVos().get(i).getItems().get(j).isItemSelected()) {
                                mNormalShoppingCartBean.getShoppingCartVos().get(i).getItems().get(j).setItemSelected(false);
                            }
                        }
                    }
                    mNormalAdapter.setData(mNormalShoppingCartBean);
                }
            }

        }
    }

    /**
     * The local-cart entries of the items named by "itemKey:orgId,..." in the cart on screen.
     */
    private DataShop[] getDataShops(String itemKeys) {
        // Builds the local-cart entries for the items named by the delete keys, walking the normal
        // bean shop by shop.
        ArrayList<DataShop> list = new ArrayList<>();
        for (ShoppingCartShopBean shopBean : mNormalShoppingCartBean.getShoppingCartVos()) {
            for (ShoppingCartProBean proBean : shopBean.getItems()) {
                // Commas are put around both sides so only whole keys match. For example,
                // "7:3,17:3" becomes ",7:3,17:3,", which contains ",7:3," but not ",1:3,".
                if (("," + itemKeys + ",").contains("," + proBean.getItemKey() + ":" + shopBean.getOrgId() + ",")) {
                    list.add(new DataShop("" + shopBean.getShopInfId(), "" + proBean.getSkuId()));
                }
            }
        }
        return list.toArray(new DataShop[list.size()]);
    }

    /**
     * Joins "itemKey:orgId" for each selected item in the edit bean and adds each item's shop id
     * and sku id to aList. For example, item 7 in org 3 and item 9 in org 5 give "7:3,9:5".
     */
    private String getItemKeys(ArrayList<DataShop> aList) {
        String itemKeys = "";
        for (int i = 0; i < mEditShoppingCartBean.getShoppingCartVos().size(); i++) {

            ShoppingCartShopBean shopBean = mEditShoppingCartBean.getShoppingCartVos().get(i);
            for (int j = 0; j < shopBean.getItems().size(); j++) {
                if (shopBean.getItems().get(j).isItemSelected()) {
                    itemKeys += shopBean.getItems().get(j).getItemKey() + ":"
                            + shopBean.getOrgId() + ",";
                    DataShop dataShop = new DataShop("" + shopBean.getShopInfId(), "" + shopBean.getItems().get(j).getSkuId());
                    aList.add(dataShop);
                }
            }
        }
        // Cuts the trailing comma. With no selection the result is "", which deleteSelectPros
        // treats as nothing chosen.
        return itemKeys.length() > 0 ? itemKeys.substring(0, itemKeys.length() - 1) : "";
    }


    /**
     * 退出登录或者清空购物车，清空购物车
     */
    public void cleartShopCart() {
        // Every step checks for null, so this can run before the views are bound or before edit
        // mode was ever entered.
        if (mEditAdapter != null) {
            mEditAdapter.clearDate();
        }
        if (mNormalAdapter != null) {
            mNormalAdapter.clearDate();
        }
        if (null != tvToPay) {
            tvToPay.setText(getString(R.string.go_pay_empety));
        }
        if (null != tvAllPrice) {
            tvAllPrice.setText(getString(R.string.tv_all_price_empety));
        }
        //刷新购物车数字气泡
        setUnLoginCartPointCount();
        if (cbEditSelectAll != null) {
            cbEditSelectAll.setChecked(false);
        }
        if (null != layotEditBottom) {
            empetyCart();
        }
    }

    /**
     * Like setCartCount, this reaches the badge only when the host is MainActivity.
     */
    private void setUnLoginCartPointCount() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setUnLoginCartPointCount();
        }
    }

    /**
     * One shared handler for every button, dispatched by view id through the custom listener's
     * doClick.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.navigationLeftImageBtn://返回
                    getActivity().onBackPressed();
                    break;
                case R.id.navigationRightImageBtn:
                    showwindow(navigationRightImageBtn);
                    break;
                case R.id.navigationRightBtn:
                    // The visibility of the normal bar decides the direction of the toggle:
                    // visible means enter edit mode, hidden means leave it.
                    if (View.VISIBLE == layoutNormalBottom.getVisibility()) {
                        //正常情况下
                        layotEditBottom.setVisibility(View.VISIBLE);
                        layoutNormalBottom.setVisibility(View.GONE);
                        cbEditSelectAll.setChecked(false);
                        navigationRightBtn.setText(getString(R.string.finish));
                        // A new edit adapter is built on the edit bean each time, with setDelete
                        // called before it is attached.
                        mEditAdapter = new ShoppingcartEditAdapter(getActivity().getBaseContext(),
                                CartFragment.this, mLoadingDialog, mJumpFlag);
                        mEditAdapter.setData(mEditShoppingCartBean);
                        mEditAdapter.setDelete();
                        listviewShoppingcart.setAdapter(mEditAdapter);
                    } else {//完成状态
                        layotEditBottom.setVisibility(View.GONE);
                        layoutNormalBottom.setVisibility(View.VISIBLE);
                        navigationRightBtn.setText(getString(R.string.edit));
                        mNormalAdapter.setData(mNormalShoppingCartBean);
                        listviewShoppingcart.setAdapter(mNormalAdapter);
                        // On leaving edit mode with the normal select-all box checked, select-all
                        // is sent again so the normal cart matches the box.
                        if (true == cbNormalSelectAll.isChecked()) {//全选了
                            normalAllSelect("true");
                        }

                    }
                    break;
                case R.id.tv_homepage:
                    // The jump event is always posted. MainActivity is started as well only when
                    // this is not the main cart tab.
                    EventBus.getDefault().post(new JumpToHomeEvent(MainActivity.INDEX_HOME));

                    // With a null mJumpFlag, equals returns false, so MainActivity is started.
                    if (!FLAG_MAIN_CART.equals(mJumpFlag)) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.cb_normal_select_all:
                    switchImageview(cbNormalSelectAll);
                    break;
                case R.id.cb_edit_select_all:
                    switchImageviewEdit(cbEditSelectAll);
                    break;
                case R.id.tv_delete:
                    deleteSelectPros();
                    break;
                case R.id.tv_add_collection:
                    collectionProducts(getProductIds());
                    break;
                case R.id.tv_to_pay:
                    // Checks in order: the empty-cart label, then any message from isCanBuy, then
                    // login, then order submission.
                    if (getString(R.string.go_pay_empety).equals(tvToPay.getText().toString())) {
                        DisplayUtil.showToast(getString(R.string.no_choose_pro));
                    } else if (!TextUtils.isEmpty(mNormalAdapter.isCanBuy())) {
                        // A non-empty text from isCanBuy is shown as the reason the purchase
                        // cannot go ahead.
                        showToast(mNormalAdapter.isCanBuy());
                    } else {
                        // Checkout needs a login, so a null cookie store opens the login screen
                        // instead of the order screen.
                        if (ShopApplication.instance.getCookieStore() == null) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(SubmitOrderActivity.class);
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Runs after the click, so isChecked is already the new state that gets sent as select-all
     * "true" or "false".
     */
    private void switchImageview(CheckBox cb) {
        if (cb.isChecked()) {//全选了
            normalAllSelect("true");
        } else {//不全选
            normalAllSelect("false");
        }
    }

    /**
     * Re-feeds the edit bean to the edit adapter, then calls setUnDelete when the box is checked
     * and setDelete when it is not, and redraws.
     */
    private void switchImageviewEdit(CheckBox cb) {
        if (cb.isChecked()) {//全选了
            mEditAdapter.setData(mEditShoppingCartBean);
            mEditAdapter.setUnDelete();
            mEditAdapter.notifyDataSetChanged();
        } else {//不全选
            mEditAdapter.setData(mEditShoppingCartBean);
            mEditAdapter.setDelete();

            mEditAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes "true" or "false" as text. Logged out, the local cart is rebuilt with ST_SELECT or
     * ST_NO_SELECT. Logged in, the server is told with the "normal" type.
     */
    private void normalAllSelect(String selected) {
        if (ShopApplication.instance.getCookieStore() == null) {
            // Any string other than "true" counts as deselect.
            new InitShopCart(this, "true".equals(selected) ? ShopApplication.ST_SELECT
                    : ShopApplication.ST_NO_SELECT, null, getString(R.string.select_all_failure), getString(R.string.selecting_hold_on), mLoadingDialog);
        } else {

            Map<String, String> params = RequestParamsFactory.getInstance().normalSelectAll("normal", selected);
            mPresenter.normalSelectAll(URLManage.URL_CART_NORMAL_SELECT_ALL, params);

        }


    }

    /**
     * Mirrors the bean's select-all flag in the edit checkbox. The box's own click listener is not
     * involved.
     */
    public void updateEdit(ShoppingCartBean editStauts) {
        if (editStauts.isSelectAll()) {
            cbEditSelectAll.setChecked(true);
        } else {
            cbEditSelectAll.setChecked(false);
        }

    }

    /**
     * Registers one handler for order-state events.
     */
    @Override
    public EventHandler[] genEventHandlers() {
        return new EventHandler[]{
                new EventHandler<OrderStateEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(OrderStateEvent event) {
                        OrderStateEvent eventLocal = event;
                        // ADD_TO_CART and CREATE_ORDER reload the cart only when mJumpFlag is
                        // empty. Every other type is ignored.
                        switch (eventLocal.getHandleType()) {
                            case OrderStateEvent.ADD_TO_CART:
                            case OrderStateEvent.CREATE_ORDER:
                                if (TextUtils.isEmpty(mJumpFlag)) {
                                    updateShopCartData();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                },
        };
    }
}
