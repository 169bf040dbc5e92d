/*
 * Drives the order-confirmation screen, which shows one cart order, lets the user change its
 * address, coupons, pay and delivery way, pick-up point and invoice, and then submits it. The cart
 * bean comes either from the intent extra "shoppingCartBean", which upDataOrderUI shows at once,
 * or from the presenter through getOrderData. Other screens post EventBus events that the handlers
 * from genEventHandlers receive. Each handler overwrites shared fields such as mShoppingCartBean,
 * mSaveSinceUserPickedUp or the invoice strings, then rebuilds listCommon and pushes it to
 * SubmitOrderAdapter. The submit click checks the address, the customer in proxy mode and the
 * adapter, then addOrderMix builds the request, and upDataCommitUI(String) decides where to go
 * after success.
 */
package com.jalrero.hh.activity.cart;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.AppManager;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.mine.AddressManageActivity;
import com.jalrero.hh.activity.mine.counterman.MyCustomerAc;
import com.jalrero.hh.activity.mine.order.OrderActivity;
import com.jalrero.hh.adapter.cart.SubmitOrderAdapter;
import com.jalrero.hh.bean.cart.CommitOrderRoot;
import com.jalrero.hh.bean.cart.InvoiceBean;
import com.jalrero.hh.bean.cart.ShoppingCartBean;
import com.jalrero.hh.bean.cart.ShoppingCartShopBean;
import com.jalrero.hh.bean.mine.AddressBean;
import com.jalrero.hh.bean.mine.order.SaveSinceUserPickedUp;
import com.jalrero.hh.bean.payment.PaymentSerialNumber;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.custom.SortModel;
import com.jalrero.hh.event.EventBusToMine;
import com.jalrero.hh.event.InvoiceEvent;
import com.jalrero.hh.event.NewInvoiceEvent;
import com.jalrero.hh.event.OrderCouponEvent;
import com.jalrero.hh.event.OrderUpdataAdressEvent;
import com.jalrero.hh.event.PayAndSendEvent;
import com.jalrero.hh.event.RefreshOrderEvent;
import com.jalrero.hh.event.SaveSinceEvent;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.cart.SubmitOrderPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.PayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Holds the state of one order as it is being filled in: the cart bean last received, the chosen
 * address or pick-up point, per-shop coupon picks, invoice fields and, in proxy mode, the chosen
 * customer. Event handlers overwrite these fields and rebuild the list, so the most recent event
 * wins.
 */
public class SubmitOrderActivity extends BaseActivity {
    /**
     * Coupon id of the shop named by the last coupon event. An empty string means the coupon was
     * cancelled, and setCoupons handles that case on its own branch.
     */
    public String couponId;
    /**
     * Receiving address on screen. When it is null the empty-address layout shows instead, and a
     * customer change in proxy mode sets it back to null.
     */
    public AddressBean mAddressBean;
    /**
     * Non-null once a self pick-up is chosen through SaveSinceEvent. The submit click then skips
     * the address check and addOrderMix sends its pick-up ids. PayAndSendEvent sets it back to
     * null.
     */
    public SaveSinceUserPickedUp mSaveSinceUserPickedUp;
    /**
     * Shop id as text from PayAndSendEvent; it is compared with "" + getShopInfId(), so shop 12
     * matches "12".
     */
    public String mShopId;
    /**
     * Shop id from SaveSinceEvent, compared as an int with each shop's getShopInfId().
     */
    public int mSiceShopId;
    /**
     * Zone of the current address as text, copied from the cart bean or an address event, and null
     * after a customer change.
     */
    public String mZoneId;
    /**
     * Address id sent on submit, taken from the address in initAddress; set back to 0 when the
     * customer changes.
     */
    public int receiveAddrId;
    /**
     * Shop that the last coupon event refers to; setCoupons does nothing for the adapter while it
     * is 0.
     */
    public int shopInfId;

    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.layout_empety_address)
    RelativeLayout layoutEmpetyAddress;
    @BindView(R.id.layout_invoice)
    RelativeLayout layoutInvoice;
    @BindView(R.id.listview_submit_order)
    CustomListView listviewSubmitOrder;
    @BindView(R.id.toggleButtonIsLeave)
    ToggleButton toggleButtonIsLeave;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_commit_order)
    TextView tvCommitOrder;
    @BindView(R.id.tv_curreny)
    TextView tvCurreny;
    @BindView(R.id.tv_invoice_information)
    TextView tvInvoiceInformation;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pro_total_freight)
    TextView tvProTotalFreight;
    @BindView(R.id.tv_pro_total_price)
    TextView tvProTotalPrice;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_submit_price)
    TextView tvSubmitPrice;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    /**
     * Self-pay choice in proxy mode: when checked, addOrderMix sends isProxyPay "N" and
     * upDataCommitUI closes the screen without opening the order list.
     */
    @BindView(R.id.selfRadioButton)
    RadioButton mSelfadioButton;
    @BindView(R.id.proxRadioButton)
    RadioButton mroxRadioButton;
    @BindView(R.id.select_address)
    TextView mSelectAddress;
    /**
     * Pay-type group, its divider, the customer row and its divider; onCreate hides all four
     * outside proxy mode.
     */
    @BindView(R.id.layout_pay_type_group)
    View mLayoutPayTypeGroup;
    @BindView(R.id.groupPayDivider)
    View mGroupPayDivider;
    @BindView(R.id.layout_custom)
    View mLayoutCustomView;
    @BindView(R.id.custom_divider)
    View mCustomDividerView;
    @BindView(R.id.text_custom)
    TextView mTextCustom;
    /**
     * True only when the intent carried a ShoppingCartBean; false means the order is fetched from
     * the server.
     */
    private boolean mIsGroup;
    /**
     * Parallel lists filled by the coupon handler, one entry per coupon event for the matching
     * shop; index i refers to the same event in each list.
     */
    private List<Integer> mListShopId = new ArrayList<Integer>();
    private List<String> mListShopCoupon = new ArrayList<String>();
    private List<String> mListShopCouponId = new ArrayList<String>();
    private List<String> mListShopPay = new ArrayList<String>();
    /**
     * Send-way name and rule from the last PayAndSendEvent; they start empty.
     */
    public String mSendName = "";
    public String mSendRule = "";
    public String mCouponName = "";
    private SubmitOrderAdapter mAdapter;
    /**
     * Shops that still have selected items, as built by getShoppingList. The adapter shows this
     * list and addOrderMix reads each shop's remark from it.
     */
    private List<ShoppingCartShopBean> listCommon;
    private ShoppingCartBean mShoppingCartBean;
    private String orderId;
    /**
     * Balance from the balance request; 0 or less disables the balance toggle.
     */
    private double accountMoney;
    /**
     * Order total copied from the cart bean in upDataOrderUI.
     */
    private double totalMoney;
    private SubmitOrderPresenter mPresenter;
    private Dialog mLoadingDialog;
    /**
     * True when the last coupon event applied a coupon, false when it cancelled one; the coupon
     * handler uses it to pick real or empty name and id.
     */
    private boolean mUseOrCancle;
    /**
     * Invoice fields default to empty and are sent as they are when no invoice was chosen;
     * NewInvoiceEvent fills them.
     */
    private String mInvoiceType = "";
    private String mInvoiceTitle = "";
    private String mIsNeedInvoice = "";
    private String mInvoicePhone = "";
    private String mInvoiceEmail = "";
    /**
     * Invoice content object, set by NewInvoiceEvent when an invoice is wanted; its getContName()
     * is sent on submit when the invoice text is set.
     */
    private InvoiceBean mInvoiceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.fill_order_), R.mipmap.icon_back);
        Intent intent = getIntent();
        // A missing extra or one of another type both count as non-group and lead to a server
        // fetch further down.
        Serializable serializableExtra = intent.getSerializableExtra("shoppingCartBean");
        if (serializableExtra != null && serializableExtra instanceof ShoppingCartBean) {
            mIsGroup = true;
        } else {
            mIsGroup = false;
        }
        // In proxy mode the customer row opens MyCustomerAc with "isCheck" true; a
        // SortModel.ResultBean event later sets the chosen customer.
        if (ShopApplication.getInstance().isProxy()) {
            mSelectAddress.setText("请选择地址");
            mLayoutCustomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SubmitOrderActivity.this,MyCustomerAc.class);
                    intent.putExtra("isCheck",true);
                    SubmitOrderActivity.this.startActivity(intent);
                }
            });
        } else {
            // Outside proxy mode the pay-type choice and customer row are hidden, so no customer
            // is ever needed.
            mLayoutPayTypeGroup.setVisibility(View.GONE);
            mGroupPayDivider.setVisibility(View.GONE);
            mLayoutCustomView.setVisibility(View.GONE);
            mCustomDividerView.setVisibility(View.GONE);
        }
        // One waiting dialog is made here and shared with the presenter and the adapter; onPause
        // and onDestroy dismiss it.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new SubmitOrderPresenter(this, mLoadingDialog);
        mAdapter = new SubmitOrderAdapter(getBaseContext(), this, mLoadingDialog);
        listviewSubmitOrder.setAdapter(mAdapter);
        // The dialog, presenter and adapter must exist before this point, because both branches
        // fill the adapter or call the presenter.
        if (mIsGroup) {
            ShoppingCartBean shoppingCartBean = (ShoppingCartBean) serializableExtra;
            upDataOrderUI(shoppingCartBean);
        } else {
            getOrderData();
        }
        // All four views share mClick, which tells them apart by view id.
        layoutAddress.setOnClickListener(mClick);
        layoutEmpetyAddress.setOnClickListener(mClick);
        tvCommitOrder.setOnClickListener(mClick);
        layoutInvoice.setOnClickListener(mClick);
    }

    /**
     * 获取订单数据
     */
    private void getOrderData() {
        // Order request built for the app's current type; the presenter sends it to the order URL.
        Map<String, String> params = RequestParamsFactory.getInstance().getOrder(ShopApplication.getInstance().getType());
        mPresenter.getOrder(URLManage.URL_GET_ORDER, params);
    }

    /**
     * 获取支付流水号
     */
    private void getPaymentSerialNumber(String orderId) {
        // Builds the serial-number request for one order id and hands it to the presenter; goToPay
        // takes a PaymentSerialNumber result to the pay plug.
        Map<String, String> params = RequestParamsFactory.getInstance().getPaymentSerialNumber(orderId);
        mPresenter.getPaymentSerialNumber(URLManage.URL_PAYMENT_SERIAL_NUMBER, params);
    }


    /**
     * 初始化地址
     *
     * @param addressBean
     */
    private void initAddress(AddressBean addressBean) {
        // The default-address tag shows only when isDefault is exactly "Y".
        if ("Y".equals(addressBean.getIsDefault())) {
            tvShow.setVisibility(View.VISIBLE);
        } else {
            tvShow.setVisibility(View.GONE);
        }
        // Reads the field, not the parameter; every caller shown passes mAddressBean, so both are
        // the same object.
        receiveAddrId = mAddressBean.getReceiveAddrId();
        tvUsername.setText(mAddressBean.getName());
        // Masks the middle of the number: "12345678901" becomes "123****8901" (chars 0 to 2, then
        // 7 to 10). A number that is empty or shorter than 11 chars leaves the old text in place.
        if (!TextUtils.isEmpty(mAddressBean.getMobile()) && mAddressBean.getMobile().length() >= 11) {
            tvMobile.setText((mAddressBean.getMobile().substring(0, 3) + "****" + mAddressBean.getMobile().substring(7, 11)));
        }
        // Dashes in the region path become spaces, then the street part follows: path "A-B-C" with
        // addr "x" shows "A B C x".
        tvAddress.setText(mAddressBean.getAddressPath().replace("-", " ") + " " + mAddressBean.getAddr());
    }

    public void upDataOrderUI(ShoppingCartBean shoppingCartBean) {
        // A null bean only shows a toast; fields and views keep their previous state.
        if (shoppingCartBean == null) {
            DisplayUtil.showToast("获取订单失败");
            return;
        }
        mShoppingCartBean = shoppingCartBean;
        if (mShoppingCartBean != null && mShoppingCartBean.getReceiverAddr() != null) {
            // The zone id is stored as text, so zone 310 becomes "310".
            mZoneId = "" + mShoppingCartBean.getReceiverAddr().getZoneId();
        }
        if (mShoppingCartBean != null) {
            mAddressBean = mShoppingCartBean.getReceiverAddr();
            if (mAddressBean != null) {
                layoutAddress.setVisibility(View.VISIBLE);
                layoutEmpetyAddress.setVisibility(View.GONE);
                initAddress(mAddressBean);
            } else {
                layoutAddress.setVisibility(View.GONE);
                layoutEmpetyAddress.setVisibility(View.VISIBLE);
            }
            // The submit price is shown without a currency sign, while freight and product totals
            // get "¥" in front.
            totalMoney = mShoppingCartBean.getAllOrderTotalAmount();
            tvSubmitPrice.setText(Utils.parseDecimalDouble2(mShoppingCartBean.getAllOrderTotalAmount()));
            tvProTotalFreight.setText("¥" + Utils.parseDecimalDouble2(mShoppingCartBean.getFreightTotalAmount()));
            tvProTotalPrice.setText("¥" + Utils.parseDecimalDouble2(mShoppingCartBean.getAllProductTotalAmount()));

            List<ShoppingCartShopBean> list = new ArrayList<ShoppingCartShopBean>();
            // Sets each shop bean's send-way and pay-way labels from its delivery rule and pay-way
            // objects, skipping shops whose order total is 0. The beans are changed in place, so
            // the labels reach the adapter through getShoppingList below.
            for (int i = 0; i < mShoppingCartBean.getShoppingCartVos().size(); i++) {
                if (mShoppingCartBean.getShoppingCartVos().get(i).getOrderTotalAmount() != 0) {
                    ShoppingCartShopBean shoppingCartShopBean = mShoppingCartBean.getShoppingCartVos().get(i);
                    if (shoppingCartShopBean.getDeliveryRuleFrontEndVo() != null && shoppingCartShopBean.getDeliveryRuleFrontEndVo().getDeliveryWay() != null) {
                        shoppingCartShopBean.setSendWay(shoppingCartShopBean.getDeliveryRuleFrontEndVo().getDeliveryWay().getRuleNm());
                    }
                    if (shoppingCartShopBean.getAppPayWayVo() != null) {
                        shoppingCartShopBean.setPayWay(shoppingCartShopBean.getAppPayWayVo().getPayWayName());
                    }

                    list.add(shoppingCartShopBean);
                }
            }
            listCommon = getShoppingList(mShoppingCartBean);
            mAdapter.setList(listCommon);

            // Asks for the balance with "1", which getBalanceParams takes as its groupOrder value.
            getMyBalance("1");
        }
    }


    /**
     * Returns null when the bean has no shop list. Otherwise a shop with isSelectAll is kept
     * whole. Any other shop loses its unselected items in place, and it is kept only if items
     * remain. Removing item j and stepping j back keeps the next item from being skipped, so items
     * [sel, unsel, unsel, sel] end as [sel, sel]. The shop beans are changed inside the cart bean
     * itself, not copied.
     */
    private List<ShoppingCartShopBean> getShoppingList(ShoppingCartBean shoppingCartBean) {
        List<ShoppingCartShopBean> shoppingCartVos = shoppingCartBean.getShoppingCartVos();
        List<ShoppingCartShopBean> listShoppingCart = null;
        if (shoppingCartVos == null) {
            return listShoppingCart;
        } else {
            listShoppingCart = new ArrayList<ShoppingCartShopBean>();
            int j;
            for (int i = 0; i < shoppingCartVos.size(); i++) {
                if (shoppingCartVos.get(i).isSelectAll()) {
                    listShoppingCart.add(shoppingCartVos.get(i));
                } else {
                    for (j = 0; j < shoppingCartVos.get(i).getItems().size(); j++) {
                        if (!shoppingCartVos.get(i).getItems().get(j).isItemSelected()) {
                            shoppingCartVos.get(i).getItems().remove(j);
                            j--;
                        }
                    }
                    if (shoppingCartVos.get(i).getItems().size() != 0) {
                        listShoppingCart.add(shoppingCartVos.get(i));
                    }
                }
            }
        }
        return listShoppingCart;
    }

    private void getMyBalance(String groupOrder) {
        // Without a user bean only a login toast is shown and no request is sent.
        if (ShopApplication.instance.getUserInfoBean() == null || TextUtils.isEmpty(ShopApplication.instance.getUserInfoBean().getSysUserId() + "")) {
            DisplayUtil.showToast(getResources().getString(R.string.please_login));
        } else {
            Map<String, String> params = RequestParamsFactory.getInstance().getBalanceParams(groupOrder, ShopApplication.instance.getUserInfoBean().getSysUserId() + "");
            HttpApiUtils.getInstance().post(URLManage.URL_MY_BALANCE, params, new StringCallback() {
                @Override
                public void onResponse(String s, int i) {
                    try {
                        // Expects JSON with a boolean "success" and a double "result". A balance
                        // of 0 or less turns the toggle off and disables it and shows "¥0.00". A
                        // positive balance is shown as the raw double, so 12.5 shows "¥12.5".
                        // Parse errors are only printed, and a failed request leaves the balance
                        // text as it was.
                        JSONObject jso = new JSONObject(s);
                        boolean isSuccess = jso.getBoolean("success");
                        if (isSuccess) {
                            accountMoney = jso.getDouble("result");
                            if (accountMoney <= 0) {
                                toggleButtonIsLeave.setChecked(false);
                                toggleButtonIsLeave.setEnabled(false);
                                tvMoney.setText("\u00A5" + "0.00");
                            } else {
                                tvMoney.setText("\u00A5" + accountMoney);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorMsg(Call call, String s, int i) {
                }
            });
        }
    }

    /**
     * In proxy mode the address screen opens only after a customer is chosen, and it gets that
     * customer's sysUserId. It also gets "flag" "order", plus the current address when there is
     * one.
     */
    private void goAddressManageActivity(AddressBean addressBean) {
        //代购版需先选择客户
        if (ShopApplication.getInstance().isProxy() && mResultBean == null) {
            DisplayUtil.showToast("请选择客户的姓名");
        } else {
            final Intent intent_address = new Intent(this, AddressManageActivity.class);
            intent_address.putExtra("flag", "order");
            if (addressBean != null) {
                intent_address.putExtra("address_bean", addressBean);
            }
            if (mResultBean != null) {
                String userId = mResultBean.getSysUserId() + "";
                intent_address.putExtra("sysUserId", userId);
            }
            startActivity(intent_address);
        }
    }

    /**
     * Shared click handler for the address rows, the invoice row and the submit button.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.layout_address:
                    goAddressManageActivity(mAddressBean);
                    break;
                case R.id.layout_empety_address:
                    goAddressManageActivity(null);
                    break;
                case R.id.layout_invoice:
                    // Passes the current invoice choices along, so the invoice screen opens with
                    // them filled in; on first open they are all empty or null.
                    final Intent intent_invoice = new Intent(SubmitOrderActivity.this, NewInvoiceActivity.class);
                    intent_invoice.putExtra("invoice_is_need", mIsNeedInvoice);
                    intent_invoice.putExtra("invoice_type", mInvoiceType);
                    intent_invoice.putExtra("invoice_title", mInvoiceTitle);
                    intent_invoice.putExtra("invoice_content", mInvoiceBean);
                    intent_invoice.putExtra("invoice_phone", mInvoicePhone);
                    intent_invoice.putExtra("invoice_email", mInvoiceEmail);
                    startActivity(intent_invoice);
                    break;
                case R.id.tv_commit_order:
                    // Submit needs either a pick-up point or a non-empty address text, and in
                    // proxy mode a chosen customer. It then posts the order only when the
                    // adapter's isAddOrder accepts every shop.
                    if (mSaveSinceUserPickedUp == null && TextUtils.isEmpty(tvAddress.getText())) {
                        DisplayUtil.showToast(getResources().getString(R.string.please_choose_receive_address));
                    } else if (ShopApplication.getInstance().isProxy() && mResultBean == null) {
                        DisplayUtil.showToast("请选择客户的姓名");
                    } else {
                        if (mAdapter.isAddOrder(SubmitOrderActivity.this)) {
                            addOrderMix();
                        }
                    }
                    break;
            }
        }
    };

    //混合订单提交
    private void addOrderMix() {
        // Joins shop remarks as orgId:remark separated by "#". Shops 5 with "a" and 7 with "b"
        // give "5:a#7:b#", and the last "#" is cut to give "5:a#7:b". Shops with an empty remark
        // are left out, and no remarks give "".
        String type = ShopApplication.getInstance().getType();
        Map<String, String> params;
        String mak = "";
        String strRemark = "";
        for (ShoppingCartShopBean shoppingCartShopBean : listCommon) {
            mak = shoppingCartShopBean.getRemark();
            if (!TextUtils.isEmpty(mak)) {//格式：orgId1:mak1#orgId2:mak2......
                strRemark += (shoppingCartShopBean.getOrgId() + ":" + mak + "#");
            }
        }
        if (strRemark.length() > 0) {
            strRemark = strRemark.substring(0, strRemark.length() - 1);
        }
        // An invoice is sent when the invoice text is non-empty and differs from the "none"
        // string. Both invoice branches pass the shown invoice text and the invoice content name.
        // Pick-up orders pass the pick-up and user pick-up ids, and delivery orders pass empty
        // strings for them.
        if (!TextUtils.isEmpty(tvInvoiceInformation.getText()) && !getResources().getString(R.string.none).equals(tvInvoiceInformation.getText())) {
            //需要发票
            if (mSaveSinceUserPickedUp != null) {
                //自提
                params = RequestParamsFactory.getInstance().commitOrderMix(type, receiveAddrId + "", "Y", tvInvoiceInformation.getText().toString(), "Y", mSaveSinceUserPickedUp.getPickedUpId(), mSaveSinceUserPickedUp.getUserPickedUpId(), strRemark,
                        mIsNeedInvoice, mInvoiceType, mInvoiceTitle, mInvoiceBean.getContName(), mInvoiceEmail, mInvoicePhone);
            } else {
                //配送
                params = RequestParamsFactory.getInstance().commitOrderMix(type, receiveAddrId + "", "Y", tvInvoiceInformation.getText().toString(), "Y", "", "", strRemark,
                        mIsNeedInvoice, mInvoiceType, mInvoiceTitle, mInvoiceBean.getContName(), mInvoiceEmail, mInvoicePhone);
            }
        } else {
            //不需要发票
            if (mSaveSinceUserPickedUp != null) {
                //自提
                params = RequestParamsFactory.getInstance().commitOrderMix(type, receiveAddrId + "", "N", mSaveSinceUserPickedUp.getPickedUpId(), mSaveSinceUserPickedUp.getUserPickedUpId(), strRemark,
                        mIsNeedInvoice, mInvoiceType, mInvoiceTitle, "", mInvoiceEmail, mInvoicePhone);
            } else {
                //配送
                params = RequestParamsFactory.getInstance().commitOrderMix(type, receiveAddrId + "", "N", "", "", strRemark,
                        mIsNeedInvoice, mInvoiceType, mInvoiceTitle, "", mInvoiceEmail, mInvoicePhone);
            }
        }
        // In proxy mode a customer has to be chosen first, since mResultBean is read here with no
        // check. The submit click makes sure of this before addOrderMix runs.
        // isProxyPay is "N" when the self-pay radio is checked and "Y" otherwise.
        if (ShopApplication.getInstance().isProxy()) {
            params.put("sysUserId", mResultBean.getSysUserId() + "");
            params.put("isProxyPay", mSelfadioButton.isChecked() ? "N" : "Y");
            // Proxy orders go to their own submit URL with the customer and pay-mode fields added;
            // all others use the mixed-order URL.
            mPresenter.commitOderMix(URLManage.URL_SUBMIT_ORDER_PROXY, params);
        } else {
            mPresenter.commitOderMix(URLManage.URL_SUBMIT_ORDER_MIX, params);
        }
    }

    /**
     * This overload, which takes the whole commit result, leaves the screen unchanged.
     */
    public void upDataCommitUI(CommitOrderRoot commitOderRoot) {

    }

    /**
     * 混合 路由订单 提交订单
     *
     * @param orderId
     */
    public void upDataCommitUI(String orderId) {
        //"代购  如果代为支付就走支付   否则走订单"
        if (mSelfadioButton.isChecked() && ShopApplication.getInstance().isProxy()) {
            //自己支付
            DisplayUtil.showToast("提交订单成功");
            // Proxy order paid by the customer: a toast, then refresh events for the mine page and
            // for the unpaid list (state "0"), and the screen closes without opening orders.
            EventBus.getDefault().post(new EventBusToMine());
            //刷新未付款
            EventBus.getDefault().post(new RefreshOrderEvent("0", true));
            finish();
        } else {
            // In every other case this screen is closed through AppManager and the order list
            // opens on state "0" with PAY_TYPE and "IsRefrshDaly" set. The same two refresh events
            // are then posted.
            AppManager.getAppManager().finishActivity(SubmitOrderActivity.class);
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("state", "0");
            intent.putExtra(OrderActivity.PAY_TYPE, OrderActivity.PAY_TYPE);
            intent.putExtra("IsRefrshDaly", true);
            startActivity(intent);
            EventBus.getDefault().post(new RefreshOrderEvent("0", true));
            EventBus.getDefault().post(new EventBusToMine());
            finish();
        }
    }

    public void goToPay(PaymentSerialNumber result) {
        // Hands the payment serial result to PayUtil, which starts the payment plug from this
        // activity.
        PayUtil.goToPayPlug(this, result);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the shared dialog when the screen leaves the foreground, so a request still
        // running does not keep it showing over a hidden window.
        if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }


    @Override
    public void onNavClick() {
        finish();
    }


    /**
     * A cancelled coupon (couponId exactly "") leaves the adapter's coupon for the shop as it is.
     * A real id is written for shopInfId only when shopInfId is non-zero and mCouponName is
     * non-empty. A null couponId is skipped by the isEmpty check. The list is redrawn in every
     * case.
     */
    private void setCoupons() {
        if ("".equals(couponId)) {
            if (shopInfId == 0 || TextUtils.isEmpty(couponId)) {
            } else {
                mAdapter.setCoupon(shopInfId, getResources().getString(R.string.please_choose), couponId);
            }
        } else {
            if (shopInfId == 0 || TextUtils.isEmpty(couponId) || TextUtils.isEmpty(mCouponName)) {
            } else {
                mAdapter.setCoupon(shopInfId, mCouponName, couponId);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Customer chosen in proxy mode, null until the first SortModel.ResultBean event; address
     * picking and submit both refuse to go on while it is null in proxy mode.
     */
    private SortModel.ResultBean mResultBean;

    @Override
    public EventHandler[] genEventHandlers() {
        // Returns seven handlers, one for each event type this screen reacts to.
        EventHandler[] eventHandlers = new EventHandler[]{new EventHandler<OrderCouponEvent>() {
            @Override
            @Subscribe
            public void onEvent(OrderCouponEvent event) {
                if (event != null) {
                    // The coupon event carries a whole new cart bean, so totals and shop list are
                    // replaced by its values, not worked out here.
                    mUseOrCancle = event.isUseOrCancle();
                    mShoppingCartBean = event.getShoppingCartBean();
                    couponId = event.getCouponId();
                    shopInfId = event.getShopInfId();
                    if (!TextUtils.isEmpty(event.getCouponNum())) {
                        mCouponName = event.getCouponNum();
                    }

                    // Unlike the other handlers, these totals are written without the "¥" sign in
                    // front.
                    tvSubmitPrice.setText(Utils.parseDecimalDouble2(mShoppingCartBean.getAllOrderTotalAmount()));
                    tvProTotalFreight.setText(Utils.parseDecimalDouble2(mShoppingCartBean.getFreightTotalAmount()));
                    tvProTotalPrice.setText(Utils.parseDecimalDouble2(mShoppingCartBean.getAllProductTotalAmount()));

                    // Only the shop named by the event records a new entry in the parallel lists;
                    // every shop then gets its latest saved coupon and pay way applied.
                    for (ShoppingCartShopBean shoppingCartShopBean : mShoppingCartBean.getShoppingCartVos()) {
                        if (shopInfId == shoppingCartShopBean.getShopInfId()) {
                            // Applying uses the event's coupon name and id, while cancelling
                            // stores empty strings so the shop shows no coupon.
                            if (mUseOrCancle) {
                                mCouponName = event.getCouponNum();
                                couponId = event.getCouponId();
                            } else {
                                mCouponName = "";
                                couponId = "";
                            }
                            //添加ID和对应优惠券（当用户改变商家 优惠券之前）
                            mListShopId.add(shopInfId);
                            //添加ID对应的优惠券名称
                            mListShopCoupon.add(mCouponName);
                            //添加ID对应的优惠券的ID
                            mListShopCouponId.add(couponId);
                            // The pay-way name goes into the shop bean and into mListShopPay at
                            // the same index as the coupon entry.
                            if (shoppingCartShopBean.getAppPayWayVo() != null && !TextUtils.isEmpty(shoppingCartShopBean.getAppPayWayVo().getPayWayName())) {
                                shoppingCartShopBean.setPayWay(shoppingCartShopBean.getAppPayWayVo().getPayWayName());
                                mListShopPay.add(shoppingCartShopBean.getAppPayWayVo().getPayWayName());
                            } else {
                                mListShopPay.add("");
                            }
                            // With a pick-up point chosen, the send way shows the pick-up point
                            // name and the pick-up user's name and phone from the new bean;
                            // otherwise the delivery rule name is used when it is not empty.
                            if (mSaveSinceUserPickedUp != null) {
                                shoppingCartShopBean.setSendWay(mShoppingCartBean.getPickedUp().getPickedUpName());
                                shoppingCartShopBean.setSinceUserName(mShoppingCartBean.getPickedUpUserName());
                                shoppingCartShopBean.setSinceUserPhone(mShoppingCartBean.getPickedUpUserMobile());
                            } else {
                                if (shoppingCartShopBean.getDeliveryRuleFrontEndVo() != null && shoppingCartShopBean.getDeliveryRuleFrontEndVo().getDeliveryWay() != null) {
                                    if (!TextUtils.isEmpty(shoppingCartShopBean.getDeliveryRuleFrontEndVo().getDeliveryWay().getRuleNm())) {
                                        shoppingCartShopBean.setSendWay(shoppingCartShopBean.getDeliveryRuleFrontEndVo().getDeliveryWay().getRuleNm());
                                    }
                                }
                            }
                        }
                        // The three lists fill in step, one entry per coupon event for the
                        // matching shop, so index i refers to the same shop in each. Entries are
                        // only ever added, so a shop picked twice has two entries and the later
                        // one wins in this loop. mListShopPay gets an empty entry when the shop
                        // has no pay-way name, and an empty entry leaves the pay way as it is.
                        if (mListShopId.size() > 0 && mListShopCoupon.size() > 0 && mListShopCouponId.size() > 0) {
                            for (int i = 0; i < mListShopId.size(); i++) {
                                if (mListShopId.get(i) == shoppingCartShopBean.getShopInfId()) {
                                    shoppingCartShopBean.setCouPon(mListShopCoupon.get(i));
                                    // couponId is taken only from the entries saved for the shop
                                    // from this event.
                                    if (shopInfId == shoppingCartShopBean.getShopInfId()) {
                                        couponId = mListShopCouponId.get(i);
                                    }
                                    if (!TextUtils.isEmpty(mListShopPay.get(i))) {
                                        shoppingCartShopBean.setPayWay(mListShopPay.get(i));
                                    }
                                }
                            }
                        }
                    }

                    // listCommon is its own ArrayList from getShoppingList, so clearing it leaves
                    // the cart bean's shop list untouched.
                    if (listCommon != null) {
                        listCommon.clear();
                    }
                    listCommon = getShoppingList(mShoppingCartBean);

                    // The adapter gets the rebuilt list first; setCoupons then writes the coupon
                    // for shopInfId and redraws.
                    mAdapter.updateDate(listCommon);

                    setCoupons();
                }
            }
        }, new EventHandler<InvoiceEvent>() {

            @Override
            @Subscribe
            public void onEvent(InvoiceEvent event) {
                if (event != null) {
                    // Sets only the shown invoice text; the invoice fields used on submit stay as
                    // they were.
                    String eventContent = event.getContent();
                    tvInvoiceInformation.setText(eventContent);
                }
            }
        }, new EventHandler<OrderUpdataAdressEvent>() {

            @Override
            @Subscribe
            public void onEvent(OrderUpdataAdressEvent event) {
                if (event != null) {
                    // The zone comes from the event, not from the address. A null address switches
                    // to the empty-address layout and keeps the old receiveAddrId.
                    mAddressBean = event.getAddressBean();
                    mZoneId = event.getZoneId();
                    if (mAddressBean != null) {
                        layoutAddress.setVisibility(View.VISIBLE);
                        layoutEmpetyAddress.setVisibility(View.GONE);
                        initAddress(mAddressBean);
                    } else {
                        layoutAddress.setVisibility(View.GONE);
                        layoutEmpetyAddress.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new EventHandler<PayAndSendEvent>() {

            @Override
            @Subscribe
            public void onEvent(PayAndSendEvent event) {
                if (event != null) {//修改支付方式和配送方式
                    // Choosing a pay and send way drops any pick-up point, so submit goes back to
                    // needing an address.
                    mSaveSinceUserPickedUp = null;
                    if (mSaveSinceUserPickedUp != null) {
                        mSaveSinceUserPickedUp = null;
                    }
                    mShopId = event.getmShopIfId();
                    mShoppingCartBean = event.getShoppingCartBean();
                    // Totals come from the bean carried by the event, the same as in the coupon
                    // handler.
                    tvSubmitPrice.setText(Utils.parseDecimalDouble2(mShoppingCartBean.getAllOrderTotalAmount()));
                    tvProTotalFreight.setText("¥" + Utils.parseDecimalDouble2(mShoppingCartBean.getFreightTotalAmount()));
                    tvProTotalPrice.setText("¥" + Utils.parseDecimalDouble2(mShoppingCartBean.getAllProductTotalAmount()));

                    for (ShoppingCartShopBean shoppingCartShopBean : mShoppingCartBean.getShoppingCartVos()) {
                        // Only the shop named by the event gets the new pay and send labels.
                        if (("" + shoppingCartShopBean.getShopInfId()).equals(mShopId)) {
                            shoppingCartShopBean.setPayWay(event.getPay());
                            shoppingCartShopBean.setSendWay(event.getSend());
                        }
                        // Saved coupon names are applied again onto the new bean's shops; when a
                        // shop has several entries, the last one wins.
                        if (mListShopId.size() > 0 && mListShopCoupon.size() > 0) {
                            for (int i = 0; i < mListShopCoupon.size(); i++) {
                                if (("" + mListShopId.get(i)).equals("" + shoppingCartShopBean.getShopInfId())) {
                                    shoppingCartShopBean.setCouPon(mListShopCoupon.get(i));
                                }
                            }
                        }
                    }
                    // The send name and rule are kept from the event; the handlers shown here do
                    // not read them again.
                    mSendName = event.getSend();
                    mSendRule = event.getmSendRule();
                    if (listCommon != null) {
                        listCommon.clear();
                    }
                    listCommon = getShoppingList(mShoppingCartBean);

                    mAdapter.updateDate(listCommon);

                    setCoupons();
                }
            }
        }, new EventHandler<SaveSinceEvent>() {

            @Override
            @Subscribe
            public void onEvent(SaveSinceEvent event) {
                if (event != null) {//设置自提
                    // The pick-up event replaces the cart bean with the result carried inside it
                    // and sets mSaveSinceUserPickedUp, which switches submit to pick-up mode.
                    mSiceShopId = event.getShopId();
                    mSaveSinceUserPickedUp = event.getSaveSinceRoot().getUserPickedUp();
                    mShoppingCartBean = event.getSaveSinceRoot().getResult();
                    tvSubmitPrice.setText(Utils.parseDecimalDouble2(mShoppingCartBean.getAllOrderTotalAmount()));
                    tvProTotalFreight.setText("¥" + Utils.parseDecimalDouble2(mShoppingCartBean.getFreightTotalAmount()));
                    tvProTotalPrice.setText("¥" + Utils.parseDecimalDouble2(mShoppingCartBean.getAllProductTotalAmount()));

                    for (ShoppingCartShopBean shoppingCartShopBean : mShoppingCartBean.getShoppingCartVos()) {
                        // The matching shop gets the event's pay way and shows the pick-up point
                        // name and user details as its send way.
                        if (shoppingCartShopBean.getShopInfId() == mSiceShopId) {
                            shoppingCartShopBean.setPayWay(event.getPay());
                            shoppingCartShopBean.setSendWay(mShoppingCartBean.getPickedUp().getPickedUpName());
                            shoppingCartShopBean.setSinceUserName(mShoppingCartBean.getPickedUpUserName());
                            shoppingCartShopBean.setSinceUserPhone(mShoppingCartBean.getPickedUpUserMobile());
                        }
                    }
                    if (listCommon != null) {
                        listCommon.clear();
                    }
                    listCommon = getShoppingList(mShoppingCartBean);

                    mAdapter.updateDate(listCommon);

                    setCoupons();
                }
            }
        }, new EventHandler<NewInvoiceEvent>() {
            @Override
            @Subscribe
            public void onEvent(NewInvoiceEvent event) {
                if (event != null) {
                    // "N" shows the "none" text, which stops addOrderMix from sending an invoice;
                    // the other invoice fields keep their earlier values.
                    mIsNeedInvoice = event.getmIsNeedInvoice();
                    if ("N".equals(event.getmIsNeedInvoice())) {
                        tvInvoiceInformation.setText(getResources().getString(R.string.none));
                    } else {
                        String kind = "";
                        // Type "0" adds the paper label and any other non-empty type the
                        // electronic one; an empty type keeps the previous mInvoiceType and adds
                        // no label.
                        if (!TextUtils.isEmpty(event.getmInvoiceType())) {
                            mInvoiceType = event.getmInvoiceType();
                            if ("0".equals(mInvoiceType)) {
                                kind = "(纸质)";
                            } else {
                                kind = "(电子)";
                            }
                        }
                        mInvoiceTitle = event.getmInvoiceTitle();
                        mInvoiceBean = event.getmInvoiceBean();
                        mInvoicePhone = event.getmUserPhone();
                        mInvoiceEmail = event.getmEmail();
                        // Shown as content name, label, "-" and title, so name "X", type "0" and
                        // title "T" give "X(纸质)-T".
                        tvInvoiceInformation.setText(mInvoiceBean.getContName() + kind + "-" + mInvoiceTitle);
                    }
                }
            }
        },new EventHandler<SortModel.ResultBean>(){
            @Override
            @Subscribe
            public void onEvent(SortModel.ResultBean event) {
                if(mResultBean != null) {
                    // When a different customer is picked, the shown address is cleared, because
                    // it belonged to the previous customer, and receiveAddrId is reset. The
                    // first pick never clears the address.
                    if (mAddressBean != null && event.getSysUserId() != mResultBean.getSysUserId()) {
                        //客户改变之后重置地址
                        mAddressBean = null;
                        mZoneId = null;
                        receiveAddrId = 0;
                        tvAddress.setText("");
                        layoutAddress.setVisibility(View.GONE);
                        layoutEmpetyAddress.setVisibility(View.VISIBLE);
                    }
                }
                // The customer is always stored and their name shown, whether or not the address
                // was cleared.
                mResultBean = event;
                mTextCustom.setText(mResultBean.getUserName());
            }
        }
        };
        return eventHandlers;
    }


}
