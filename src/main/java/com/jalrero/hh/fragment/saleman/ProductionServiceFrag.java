/*
 * Shows the proxy-purchase cart as a pull-to-refresh list of shop groups and their items, with a
 * normal bottom bar (select all, total, checkout) and an edit bottom bar (select all, delete).
 * Loading, select-all and delete requests go through ProductionServicePresenter, which is given
 * this fragment and the shared loading dialog; public methods such as updateUI, fullCart,
 * empetyCart, upDataDeleteUI and showPopup take the results and redraw the screen. Two cart beans
 * are kept: mNormalShoppingCartBean backs the normal adapter, and mEditShoppingCartBean, a clone,
 * backs the edit adapter, so ticking items for deletion does not change the normal selection. The
 * navigation right button switches modes by swapping the bottom bars and the list adapter, and the
 * visibility of layotEditBottom is what the rest of the code reads as "in edit mode". The cart
 * reloads on every onResume, on pull-down, and on add-to-cart or create-order events.
 */
package com.jalrero.hh.fragment.saleman;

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
import com.jalrero.hh.adapter.saleman.ShoppingProductionServiceEditAdapter;
import com.jalrero.hh.adapter.saleman.ShoppingProductionServicedapter;
import com.jalrero.hh.bean.cart.ShoppingCartBean;
import com.jalrero.hh.bean.cart.ShoppingCartProBean;
import com.jalrero.hh.bean.cart.ShoppingCartRoot;
import com.jalrero.hh.bean.cart.ShoppingCartShopBean;
import com.jalrero.hh.bean.cart.TakeCoupons;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.custom.PullToRefreshScrollView;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.event.JumpToHomeEvent;
import com.jalrero.hh.event.OrderStateEvent;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.fragment.cart.CartFragPopupUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.ShopProductionServiceRequestCallBack;
import com.jalrero.hh.presenter.saleman.ProductionServicePresenter;
import com.jalrero.hh.util.DensityUtil;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.NetUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;
import com.jalrero.hh.util.ViewUtils;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshBase;
import com.jalrero.hh.util.sqlite.DataShop;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductionServiceFrag extends BaseFragment {

    /**
     * Navigation bar views, filled by ButterKnife.bind in onCreateView and null until then.
     */
    @BindView(R.id.navigationLeftImageBtn)
    ImageView navigationLeftImageBtn;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.navigationRightImageBtn)
    ImageView navigationRightImageBtn;
    @BindView(R.id.navigationRightBtn)
    Button navigationRightBtn;

    /**
     * Normal-mode bottom bar. The checkout text is also read back in the click handler, where
     * equality with the go_pay_empety string means the cart is empty.
     */
    @BindView(R.id.cb_normal_select_all)
    public CheckBox cbNormalSelectAll;
    @BindView(R.id.tv_normal_select_all)
    TextView tvNormalSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_to_pay)
    public TextView tvToPay;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_all_price)
    public TextView tvAllPrice;
    /**
     * The one list shows either mNormalAdapter or mEditAdapter, depending on the mode; the
     * pull-to-refresh scroll view wraps it.
     */
    @BindView(R.id.listview_shoppingcart)
    CustomListView listviewShoppingcart;
    @BindView(R.id.scrollview_cart)
    public PullToRefreshScrollView scrollviewCart;

    /**
     * Edit-mode bottom bar. layotEditBottom's visibility doubles as the edit-mode flag in
     * setCartEditState, upDataDeleteUI and the right-button toggle, and a null layotEditBottom is
     * taken to mean the view is not bound yet.
     */
    @BindView(R.id.cb_edit_select_all)
    CheckBox cbEditSelectAll;
    @BindView(R.id.tv_edit_select_all)
    TextView tvEditSelectAll;
    @BindView(R.id.layot_edit_bottom)
    RelativeLayout layotEditBottom;
    @BindView(R.id.layout_normal_bottom)
    RelativeLayout layoutNormalBottom;
    @BindView(R.id.tv_homepage)
    TextView tvHomepage;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;

    /**
     * Created once per fragment instance and shared with the presenter, both adapters, the request
     * callback and the coupon popup.
     */
    private Dialog mLoadingDialog;
    private CartFragPopupUtils myCartFragPopuUtils;
    public ShoppingProductionServicedapter mNormalAdapter;//非编辑
    /**
     * Latest cart from the server, as shown in normal mode; replaced by updateUI and
     * upDataDeleteUI.
     */
    public ShoppingCartBean mNormalShoppingCartBean;
    private ProductionServicePresenter mPresenter;
    /**
     * Only read in initView, so it must be set before onCreateView to show the back button; the
     * value "second" turns it on.
     */
    public String mFlag;

    /**
     * Passed as the type to the cart request callback on resume and on pull-down, while
     * updateShopCartData passes an empty string instead.
     */
    public static final String FLAG_LOAD_RECOMMEND = "load_recommend";

    /*
    删除产品
     */
    public ShoppingCartBean mEditShoppingCartBean;//编辑shopping对象
    public ShoppingProductionServiceEditAdapter mEditAdapter;//编辑
    /**
     * Type given to the last batchDeletePro call, EDIT_TYPE or "swipe"; upDataDeleteUI reads it to
     * decide which bean to deselect.
     */
    private String mTypeDelete;
    public static final String EDIT_TYPE = "edit";
    public static final String NORMAL_TYPE = "normal";
    /**
     * Compared with mJumpFlag in the homepage click to decide whether MainActivity must also be
     * started.
     */
    public static final String FLAG_MAIN_CART = "main_cart";
    /**
     * Static, so it holds the flag from the most recent newInstance call and is shared by every
     * instance of this fragment.
     */
    private static String mJumpFlag;

    /**
     * The flag goes into the static field, not into the Bundle, so the arguments set here are
     * always empty.
     */
    public static ProductionServiceFrag newInstance(String flag) {
        Bundle args = new Bundle();
        ProductionServiceFrag fragment = new ProductionServiceFrag();
        fragment.setArguments(args);
        mJumpFlag = flag;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.production_service_frag, container, false);
        ButterKnife.bind(this, view);

        // Kept across view recreation, so a new dialog is only built the first time this instance
        // creates its view.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());

        }
        // A new presenter is made each time the view is created, bound to this fragment and the
        // shared dialog.
        mPresenter = new ProductionServicePresenter(this, mLoadingDialog);

        initView();
        return view;
    }

    private void initView() {
        //左键按钮设置
        if (!TextUtils.isEmpty(mFlag) && "second".equals(mFlag)) {
            navigationLeftImageBtn.setVisibility(View.VISIBLE);
            navigationLeftImageBtn.setImageResource(R.mipmap.icon_back);
        } else {
            navigationLeftImageBtn.setVisibility(View.GONE);
            navigationRightImageBtn.setVisibility(View.GONE);
        }

        navigationTitle.setText("代购单");
        navigationRightBtn.setText(getResources().getString(R.string.edit));
        navigationRightImageBtn.setImageResource(R.mipmap.comdemore);

        //店铺全选
        ViewUtils.expandViewTouchDelegate(cbNormalSelectAll, 50, 50, 50, 50);
        cbNormalSelectAll.setOnClickListener(mClick);

        //编辑删除店铺
        ViewUtils.expandViewTouchDelegate(cbEditSelectAll, 50, 50, 50, 50);
        cbEditSelectAll.setOnClickListener(mClick);
        tvDelete.setOnClickListener(mClick);

        //结算
        tvToPay.setOnClickListener(mClick);
        // Checkout starts disabled.
        tvToPay.setEnabled(false);

        //设置模式
        scrollviewCart.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollviewCart.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData(FLAG_LOAD_RECOMMEND);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });


        //设置列表适配器
        mNormalAdapter = new ShoppingProductionServicedapter(getActivity().getBaseContext(), this, mLoadingDialog, mJumpFlag);
        listviewShoppingcart.setAdapter(mNormalAdapter);
        // Resets the pull-to-refresh header, in case a refresh state is left from before the view
        // was created.
        scrollviewCart.onRefreshComplete();

        //获取焦点
        layoutNodata.setFocusable(true);
        layoutNodata.setFocusableInTouchMode(true);
        layoutNodata.requestFocus();


        navigationLeftImageBtn.setOnClickListener(mClick);
        navigationRightImageBtn.setOnClickListener(mClick);
        navigationRightBtn.setOnClickListener(mClick);
        tvHomepage.setOnClickListener(mClick);


    }

    /**
     * Reloads the cart every time the fragment resumes, so changes made on other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData(FLAG_LOAD_RECOMMEND);

    }


    /**
     * 跳转页面
     *
     * @param shopInfId
     */
    public void goShopActivity(int shopInfId) {
        Intent intent_shop = new Intent(getActivity(), ShopActivity.class);
        intent_shop.putExtra("shopId", "" + shopInfId);
        startActivity(intent_shop);
    }

    public void initData(String flag) {
        getShoppingCartData(flag);

    }

    /**
     * 领卷
     *
     * @param orgId
     * @param orgName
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
     * 更新购物车数据
     */
    public void updateShopCartData() {
        if (layotEditBottom != null) {
            setCartEditState();
            initData("");
        }
    }

    /**
     * 设置购物车的状态为非编辑状态,面板默认是非编辑状态
     */
    public void setCartEditState() {
        if (layotEditBottom != null && layotEditBottom.getVisibility() == View.VISIBLE) {
            layotEditBottom.setVisibility(View.GONE);
            layoutNormalBottom.setVisibility(View.VISIBLE);
            navigationRightBtn.setText(getString(R.string.edit));
            mNormalAdapter.setData(mNormalShoppingCartBean);
            listviewShoppingcart.setAdapter(mNormalAdapter);
        }
    }

    /**
     * 弹出领卷框
     *
     * @param root
     * @param orgId
     * @param orgName
     */
    public void showPopup(TakeCoupons root, String orgId, String orgName) {
        myCartFragPopuUtils = new CartFragPopupUtils(getActivity(), orgName, root, mLoadingDialog, orgId);
        View view;
        if (getActivity() instanceof ShopCartActivity) {
            view = ((ShopCartActivity) getActivity()).findViewById(R.id.shop_activity);
        } else {
            view = ((MainActivity) getActivity()).findViewById(R.id.activity_main);
        }

        myCartFragPopuUtils.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 获取购物车数据
     */
    private void getShoppingCartData(String type) {
        Map<String, String> params = RequestParamsFactory.getInstance().getShoppingCart("proxy");
        mPresenter.getShoppingCart(URLManage.URL_CART, params, new ShopProductionServiceRequestCallBack(this,
                getResources().
                        getString(R.string.get_pay_number_failure), mLoadingDialog, type));
    }

    /**
     * 设置购物车的数量
     */
    public void setCartCount(String number) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setCarNum(number);
        }

    }

    /**
     * 购物车为空数据
     */
    public void empetyCart() {

        //没数据的状态
        navigationRightBtn.setVisibility(View.GONE);
        navigationRightBtn.setText(getString(R.string.edit));
        layoutNodata.setVisibility(View.VISIBLE);
        listviewShoppingcart.setVisibility(View.GONE);
        layoutNormalBottom.setVisibility(View.VISIBLE);
        tvToPay.setText(getResources().getString(R.string.go_pay_empety));
        tvAllPrice.setText(getResources().getString(R.string.tv_all_price_empety));
        cbNormalSelectAll.setChecked(false);
        cbNormalSelectAll.setClickable(false);

        //隐藏编辑布局，恢复非编辑列表
        layotEditBottom.setVisibility(View.GONE);
        listviewShoppingcart.setAdapter(mNormalAdapter);

    }

    /**
     * 购物车有数据
     */
    public void fullCart() {
        int padding = DensityUtil.dp2px(getActivity(), 50);


        navigationRightBtn.setVisibility(View.VISIBLE);
        layoutNodata.setVisibility(View.GONE);
        listviewShoppingcart.setVisibility(View.VISIBLE);
        layoutNormalBottom.setVisibility(View.VISIBLE);
        layotEditBottom.setVisibility(View.GONE);

    }


    /**
     * 用购物车数据刷新界面
     *
     * @param bean
     */
    public void updateUI(ShoppingCartBean bean) throws CloneNotSupportedException {
        mNormalShoppingCartBean = bean;
        mEditShoppingCartBean = (ShoppingCartBean) bean.clone();
        tvToPay.setText(getResources().getString(R.string.go_to_pay_left) +
                Utils.isInteger(bean.getSelectCartNum()) +
                getResources().getString(R.string.go_to_pay_right));
        tvAllPrice.setText(Utils.parseDecimalDouble2(bean.getAllOrderTotalAmount()));
        // The normal select-all box mirrors the server's flag rather than being computed here.
        if (bean.isSelectAll()) {
            cbNormalSelectAll.setChecked(true);
        } else {
            cbNormalSelectAll.setChecked(false);
        }

    }

    /**
     * @return 返回选中商品的ids，用,隔开
     */
    private String getProductIds() {
        String productIds = "";
        for (int i = 0; i < mNormalAdapter.list.size(); i++) {
            ShoppingCartShopBean shopBean = mNormalAdapter.list.get(i);
            for (int j = 0; j < shopBean.getItems().size(); j++) {
                if (shopBean.getItems().get(j).isItemSelected()) {
                    productIds = productIds + shopBean.getItems().get(j).getProductId() + ",";
                }
            }
        }

        if (productIds.length() > 0) {
            productIds = productIds.substring(0, productIds.length() - 1);
        }
        return productIds;

    }


    //------------------删除购物车商品-------------------
    public void deleteSelectPros() {
        ArrayList<DataShop> aList = new ArrayList<DataShop>();
        String keys = getItemKeys(aList);
        if (TextUtils.isEmpty(keys)) {
            DisplayUtil.showToast(getResources().getString(R.string.no_choose_pro));
        } else {

            Dialog dialog = DiaLogUtil.showConfimCancleDialog(getActivity(),
                    getString(R.string.are_you_sure_delete_select_pro), new ConfimCancleChirld() {
                        @Override
                        public void onConfim() {
                            ArrayList<DataShop> aList = new ArrayList<DataShop>();
                            DataShop[] dataShop = new DataShop[aList.size()];
                            DataShop[] shops = aList.toArray(dataShop);
                            batchDeletePro(keys, EDIT_TYPE);

                        }
                    });
            // Touching outside or pressing back closes the dialog without deleting.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * 批量删除商品
     *
     * @param itemKeys
     */
    public void batchDeletePro(String itemKeys, String type) {
        mTypeDelete = type;
        if (ShopApplication.instance.getCookieStore() == null) {
            ShopApplication.instance.emptyDataShop();
            cleartShopCart();
        } else {
            Map<String, String> params = RequestParamsFactory.getInstance().deleteCartPro(
                    ShopApplication.getInstance().getType(),
                    "sku",
                    itemKeys);
            mPresenter.deleteCartPro(URLManage.URL_CART_DELETE_PRO, params);
        }

    }

    /**
     * Handles the server's reply to a delete; a null result changes nothing. The normal bean is
     * always replaced; an empty cart sets the count to "0" and shows the empty state, and
     * otherwise the count, checkout text, total and select-all box are updated from the new bean
     * before the selection flags are cleared in one of the beans.
     */
    public void upDataDeleteUI(ShoppingCartRoot root) {
        if (root.getResult() != null) {
            ShoppingCartBean bean = root.getResult();
            // bean2 is a clone, as in updateUI, so deselecting it in edit mode does not change
            // the normal bean.
            ShoppingCartBean bean2;
            try {
                bean2 = (ShoppingCartBean) bean.clone();
            } catch (CloneNotSupportedException e) {
                bean2 = bean;
            }
            mNormalShoppingCartBean = bean;
            if (bean.getShoppingCartVos().size() == 0) {
                setCartCount("0");
                empetyCart();
                mNormalAdapter.setData(bean);
            } else {
                setCartCount("" + Utils.isInteger(bean.getAllCartNum()));
                mEditShoppingCartBean = bean2;
                tvToPay.setText(getResources().getString(R.string.go_to_pay_left) +
                        Utils.isInteger(bean.getSelectCartNum()) +
                        getResources().getString(R.string.go_to_pay_right));
                tvAllPrice.setText(Utils.parseDecimalDouble2(bean.getAllOrderTotalAmount()));
                if (bean.isSelectAll()) {
                    cbNormalSelectAll.setChecked(true);
                } else {
                    cbNormalSelectAll.setChecked(false);
                }
                // Clears the edit copy after an EDIT_TYPE delete, or after a swipe delete made
                // while the edit bar is showing. mEditAdapter exists in that case, because the
                // delete button is only reachable after the right button has built it.
                if ((EDIT_TYPE.equals(mTypeDelete)) || (layotEditBottom.getVisibility() == View.VISIBLE && "swipe".equals(mTypeDelete))) {
                    {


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

                    }

                } else if ("swipe".equals(mTypeDelete)) {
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
     * 返回Id用,隔开
     *
     * @return
     */
    private String getItemKeys(ArrayList<DataShop> aList) {
        String itemKeys = "";
        for (int i = 0; i < mEditShoppingCartBean.getShoppingCartVos().size(); i++) {
            ShoppingCartShopBean shopBean = mEditShoppingCartBean.getShoppingCartVos().get(i);
            for (int j = 0; j < shopBean.getItems().size(); j++) {
                if (shopBean.getItems().get(j).isItemSelected()) {
                    itemKeys = itemKeys + shopBean.getItems().get(j).getItemKey() + ":" + shopBean.getOrgId() + ",";


                    DataShop dataShop = new DataShop("" + shopBean.getShopInfId(), "" +
                            shopBean.getItems().get(j).getSkuId());
                    aList.add(dataShop);

                }
            }
        }

        if (itemKeys.length() > 0) {
            itemKeys = itemKeys.substring(0, itemKeys.length() - 1);
        }
        return itemKeys;

    }

    /**
     * 清空购物车
     */
    public void cleartShopCart() {
        if (mEditAdapter != null) {
            mEditAdapter.clearDate();
        }
        if (mNormalAdapter != null) {
            mNormalAdapter.clearDate();
        }

        if (tvToPay != null) {
            tvToPay.setText(getString(R.string.go_pay_empety));
        }
        if (tvAllPrice != null) {
            tvAllPrice.setText(getString(R.string.tv_all_price_empety));
        }

        setUnLoginCartPointCount();

        if (cbEditSelectAll != null) {
            cbEditSelectAll.setChecked(false);
        }

        if (null != layotEditBottom) {
            empetyCart();
        }
    }

    /**
     * 设置未登录之前的购物车点数量
     */
    private void setUnLoginCartPointCount() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setUnLoginCartPointCount();
        }
    }

    //-----------------------商品全部选中或取消-----------------------
    private void switchImageview(CheckBox cb) {
        if (cb.isChecked()) {
            normalAllSelect("true");
        } else {
            normalAllSelect("false");
        }

    }

    /**
     * Edit-mode select-all sends no request: it rebinds the edit adapter to the edit bean, calls
     * setUnDelete when checked and setDelete when unchecked, then redraws.
     */
    private void switchImageviewEdit(CheckBox cb) {
        if (cb.isChecked()) {
            mEditAdapter.setData(mEditShoppingCartBean);
            mEditAdapter.setUnDelete();
            mEditAdapter.notifyDataSetChanged();
        } else {
            mEditAdapter.setData(mEditShoppingCartBean);
            mEditAdapter.setDelete();
            mEditAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 非编辑状态全选或取消
     */
    private void normalAllSelect(String selected) {
        Map<String, String> params = RequestParamsFactory.getInstance().
                normalSelectAll(ShopApplication.getInstance().getType(), selected);
        mPresenter.normalSelectAll(URLManage.URL_CART_NORMAL_SELECT_ALL, params);

    }


    //------------------------编辑--------------------------------------
    public void updateEdit(ShoppingCartBean editStauts) {

        if (editStauts.isSelectAll()) {
            cbEditSelectAll.setChecked(true);
        } else {
            cbEditSelectAll.setChecked(false);
        }

    }


    /**
     * One listener serves all the clickable views in the screen, dispatching on the view id
     * through the custom OnClickListener's doClick.
     */
    private OnClickListener mClick = new OnClickListener() {

        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.navigationLeftImageBtn://返回上一页面
                    getActivity().onBackPressed();
                    break;
                case R.id.navigationRightImageBtn:
                    showwindow(navigationRightImageBtn);

                    break;

                // Normal bar visible means the screen is entering edit mode: the box is unchecked,
                // a new edit adapter is built on each entry and bound to the edit clone. On
                // leaving edit mode the normal adapter and bean are restored, and select-all is
                // sent to the server again if the normal box is checked.
                case R.id.navigationRightBtn:
                    if (layoutNormalBottom.getVisibility() == View.VISIBLE) {
                        layotEditBottom.setVisibility(View.VISIBLE);
                        layoutNormalBottom.setVisibility(View.GONE);
                        //取消全选
                        cbEditSelectAll.setChecked(false);
                        navigationRightBtn.setText(getString(R.string.finish));
                        mEditAdapter = new ShoppingProductionServiceEditAdapter(getActivity().getBaseContext(), ProductionServiceFrag.this, mLoadingDialog, mJumpFlag);
                        mEditAdapter.setData(mEditShoppingCartBean);
                        //设置可以删除
                        mEditAdapter.setDelete();
                        listviewShoppingcart.setAdapter(mEditAdapter);
                    } else {
                        layotEditBottom.setVisibility(View.GONE);
                        layoutNormalBottom.setVisibility(View.VISIBLE);
                        navigationRightBtn.setText(getString(R.string.edit));
                        mNormalAdapter.setData(mNormalShoppingCartBean);
                        listviewShoppingcart.setAdapter(mNormalAdapter);
                        if (cbNormalSelectAll.isChecked()) {
                            normalAllSelect("true");
                        }

                    }
                    break;


                // The home event is always posted; MainActivity is also started when this cart was
                // not opened from the main activity's cart tab.
                case R.id.tv_homepage://去首页
                    //跳到首页
                    EventBus.getDefault().post(new JumpToHomeEvent(MainActivity.INDEX_HOME));

                    if (!FLAG_MAIN_CART.equals(mJumpFlag))//如果不是首页跳到的购物车才执行
                    {
                        Intent intent = new Intent(getActivity(), MainActivity.class);//跳转回首页
                        startActivity(intent);
                    }

                    break;
                case R.id.tv_delete://删除多个
                    deleteSelectPros();
                    break;
                case R.id.cb_normal_select_all://非编辑全选
                    //全选
                    switchImageview(cbNormalSelectAll);
                    break;


                case R.id.cb_edit_select_all://编辑全选
                    //全选
                    switchImageviewEdit(cbEditSelectAll);
                    break;


                // An empty cart is detected by comparing the checkout text with the empty-cart
                // string. A non-empty isCanBuy result is a message shown instead of checking out;
                // after that, a null cookie store means login first, otherwise SubmitOrderActivity
                // opens with an empty bundle.
                case R.id.tv_to_pay://点击结算
                    if (getString(R.string.go_pay_empety).equals(tvToPay.getText().toString())) {
                        DisplayUtil.showToast(getString(R.string.no_choose_pro));
                    } else {
                        if (!TextUtils.isEmpty(mNormalAdapter.isCanBuy())) {
                            showToast(mNormalAdapter.isCanBuy());
                        } else {
                            if (ShopApplication.instance.getCookieStore() == null) {
                                startActivity(LoginActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                startActivity(SubmitOrderActivity.class, bundle);
                            }
                        }
                    }


                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Add-to-cart and create-order events reload the cart only when mJumpFlag is empty; every
     * other handle type is ignored.
     */
    @Override
    public EventHandler[] genEventHandlers() {
        return new EventHandler[]{
                new EventHandler<OrderStateEvent>() {
                    @Subscribe
                    @Override
                    public void onEvent(OrderStateEvent event) {
                        switch (event.getHandleType()) {
                            case OrderStateEvent.ADD_TO_CART:
                            case OrderStateEvent.CREATE_ORDER:
                                if (TextUtils.isEmpty(mJumpFlag)) {
                                    updateShopCartData();
                                }
                                break;
                        }
                    }
                },
        };
    }


}
