/*
 * Shows one order's details, chosen by the "orderId" intent extra, and offers the actions its
 * state allows. onCreate sends two requests through OrderDetailPresenter: a pick-up check, handled
 * by upDataCheckUI, and a detail load, handled by upDataDetailUI. For delivery orders,
 * upDataCheckUI also requests logistics, which upDataLogisticsUI renders. upDataDetailUI stores
 * the bean in mDetailBean, fills every section, starts a payment countdown for unpaid orders and
 * wires the three bottom buttons. The click handlers then branch on mDetailBean's state string to
 * cancel, pay, confirm receipt, review, open after-sales or buy again, and updateUI refreshes the
 * order list and reloads the detail.
 */
package com.jalrero.hh.activity.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.mine.OrderDetailListAdapter;
import com.jalrero.hh.bean.mine.order.CheckOrderIsPickUpBean;
import com.jalrero.hh.bean.mine.order.LogisticsBean;
import com.jalrero.hh.bean.mine.order.LogisticsBeanRoot;
import com.jalrero.hh.bean.mine.order.OrderDetailBean;
import com.jalrero.hh.bean.mine.order.OrderDetailBeanRoot;
import com.jalrero.hh.bean.mine.order.OrderListBean;
import com.jalrero.hh.bean.payment.PaymentSerialNumber;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.event.OrderStateEvent;
import com.jalrero.hh.event.RefreshMineOrderEvent;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.OrderDetailPresenter;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.PayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on BaseActivity for initTitle, mContext and the onNavClick hook that handles the title
 * bar's back icon.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_since_mobile)
    TextView tvSinceMobile;
    @BindView(R.id.tv_since_phone)
    TextView tvSincePhone;
    @BindView(R.id.layout_since)
    RelativeLayout layoutSince;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.layout_freight)
    RelativeLayout layoutFreight;
    @BindView(R.id.tv_monkey_detail)
    TextView tvMonkeyDetail;
    @BindView(R.id.tv_waybill_number)
    TextView tvWaybillNumber;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.layout_logistics)
    LinearLayout layoutLogistics;
    @BindView(R.id.tv_user_name)
    TextView tvUsername;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.layout_contact)
    LinearLayout layoutContact;
    @BindView(R.id.layout_delivery)
    LinearLayout layoutDelivery;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_actual_payment)
    TextView tvActualPayment;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.layout_leaving_message)
    RelativeLayout layoutLeavingMessage;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    /**
     * Every branch of upDataDetailUI that touches this view hides it, so it is never shown by this
     * class.
     */
    @BindView(R.id.tv_delete_order)
    TextView tvDeleteOrder;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_saleman)
    TextView tvSaleman;
    /**
     * Shared by two features: the pick-up code for pick-up orders and the unpaid countdown text.
     * The pick-up check, the detail render and the timer all write to it, so whichever runs last
     * decides what it shows.
     */
    @BindView(R.id.tv_order_time_or_since_code)
    TextView tvOrderTimeOrSinceCode;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.tv_since_discount_amount)
    TextView tvSinceDiscountAmount;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.list_view_goods)
    CustomListView listViewGoods;
    @BindView(R.id.btn_order_left)
    TextView btnOrderLeft;
    @BindView(R.id.btn_order_middle)
    TextView btnOrderMiddle;
    @BindView(R.id.btn_order_right)
    TextView btnOrderRight;
    /**
     * Container of the three bottom buttons; only the proxy branch of upDataDetailUI changes its
     * visibility.
     */
    @BindView(R.id.layout_bottom)
    View mLayoutButton;
    @BindView(R.id.tv_order_cancel_state)
    TextView tvOrderCancelState;
    @BindView(R.id.layout_order_cancel_state)
    LinearLayout layoutOrderCancelState;

    /**
     * Durations in milliseconds. DAY is 86,400,000 ms and is the length of the payment window the
     * countdown measures from the order's creation time.
     */
    private static final long MINUTE = 60 * 1000; // 分
    private static final long HOUR = 60 * MINUTE; // 小时
    private static final long DAY = 24 * HOUR;//天

    private OrderDetailListAdapter mAdapter;

    /**
     * 订单状态
     */
    private static final String ORDER_STATE_UNPAID = "待付款";
    /**
     * State labels are compared by exact string equality with getOrderStat(). They must stay
     * compile-time constants because setLeftBtnClick uses them as switch case labels.
     */
    private static final String ORDER_STATE_WAIT_DELIVERY = "待发货";
    private static final String ORDER_STATE_WAIT_RECEIVE = "待收货";
    private static final String ORDER_STATE_CANCELED = "已取消";
    private static final String ORDER_STATE_COMPLETED = "已完成";
    private static final String ORDER_STATE_EVALUATE = "待评价";

    /**
     * Read from the intent before any request; every request in this class is keyed by it.
     */
    private String mOrderId;
    private Dialog mLoadingDialog;
    /**
     * Set only in upDataDetailUI. The button listeners that read it are attached in the same
     * method, after it is assigned.
     */
    private OrderDetailBean mDetailBean;
    private OrderDetailPresenter mPresenter;
    /**
     * Optional "state" extra, passed back in an OrderStateEvent when the user leaves through the
     * back icon.
     */
    private String mState;
    private CheckOrderIsPickUpBean mCheckOrderIsPickUpBean;
    /**
     * At most one live timer. It is cancelled before each re-render and in onDestroy so that an
     * old timer cannot keep writing to tvOrderTimeOrSinceCode.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.order_detail), R.mipmap.icon_back);
        mOrderId = getIntent().getStringExtra("orderId");
        mState = getIntent().getStringExtra("state");

        // Creates the dialog once; the presenter receives this same instance and onPause and
        // onDestroy dismiss it.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }

        mPresenter = new OrderDetailPresenter(this, mLoadingDialog);
        mAdapter = new OrderDetailListAdapter(getBaseContext(), 1);
        listViewGoods.setAdapter(mAdapter);

        // The two requests are independent. Both callbacks write tvExpress, tvWaybillNumber and
        // tvOrderTimeOrSinceCode, so the one that runs later wins for those views.
        checkOrderIsPickedUp();
        getOrderDetail();
    }

    /**
     * 是否为自取单
     */
    private void checkOrderIsPickedUp() {
        // Uses the same order-id parameter builder as the detail and logistics requests.
        Map<String, String> params = RequestParamsFactory.getInstance().getOrderDetail(mOrderId);
        mPresenter.checkOrderIsPickedUp(URLManage.URL_CHECK_IS_PICK_UP, params);
    }

    /**
     * 获取物流信息
     */
    public void getLogistics() {
        Map<String, String> params = RequestParamsFactory.getInstance().getOrderDetail(mOrderId);
        mPresenter.getLogistics(URLManage.URL_LOGISTICS, params);
    }

    /**
     * 获取订单详情数据
     */
    private void getOrderDetail() {
        Map<String, String> params = RequestParamsFactory.getInstance().getOrderDetail(mOrderId);
        mPresenter.getOrderDetailDeta(URLManage.URL_ORDER_DETAIL, params);
    }


    /**
     * Takes the pick-up check result and switches the top section between the pick-up address
     * block and the logistics block.
     */
    public void upDataCheckUI(CheckOrderIsPickUpBean checkOrderIsPickUpBean) {

        mCheckOrderIsPickUpBean = checkOrderIsPickUpBean;
        if (checkOrderIsPickUpBean.isPickedUp()) {
            layoutLogistics.setVisibility(View.GONE);
            layoutSince.setVisibility(View.VISIBLE);
            tvOrderTimeOrSinceCode.setVisibility(View.VISIBLE);

        } else {
            layoutLogistics.setVisibility(View.VISIBLE);
            layoutSince.setVisibility(View.GONE);
            tvOrderTimeOrSinceCode.setVisibility(View.GONE);
            // Logistics are fetched only for non-pick-up orders, so upDataLogisticsUI never runs
            // for pick-up orders.
            getLogistics();
        }
    }

    /**
     * Ignores a null root. Otherwise it shows the company in square brackets and hides the waybill
     * line when the number is empty.
     */
    public void upDataLogisticsUI(LogisticsBeanRoot root) {

        if (root != null) {
            LogisticsBean bean = root.getResult();
            tvExpress.setText("[" + bean.getLogisticsCompany() + "]");
            String logisticsNum = bean.getLogisticsNum();

            if (TextUtils.isEmpty(logisticsNum)) {
                tvWaybillNumber.setVisibility(View.GONE);
            } else {
                tvWaybillNumber.setVisibility(View.VISIBLE);
                tvWaybillNumber.setText(bean.getLogisticsNum());
            }
        }
    }


    /**
     * Renders the whole order from root.getResult() and returns early on a null root, keeping the
     * previous screen. It can run more than once, after updateUI or a successful review, so every
     * view it controls is set explicitly on each path.
     */
    public void upDataDetailUI(OrderDetailBeanRoot root) {

        //获取数据
        if (root == null) {
            return;
        }
        // A re-render may start a new countdown, so the previous timer is stopped first to keep
        // two timers from alternating text on the same view.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        final OrderDetailBean orderDetailBean = root.getResult();
        mDetailBean = orderDetailBean;
        // A pick-up order is flagged by the exact string "Y"; any other value, including null,
        // takes the delivery branch.
        if ("Y".equals(orderDetailBean.getIsPickedUpOrder())) {
            //自取单处理
            layoutDelivery.setVisibility(View.GONE);
            layoutContact.setVisibility(View.VISIBLE);
            tvOrderState.setText(this.getString(R.string.pick_up_order_value, orderDetailBean.getOrderStat()));

            tvSinceMobile.setText(this.getString(R.string.since_address_value, orderDetailBean.getPickedUp().getPickedUpAddress()));
            tvSincePhone.setText(this.getString(R.string.contacts_telphone, orderDetailBean.getPickedUp().getPickedUpPhone()));
            //如果订单状态不是，待付款,待发货,已取消,则可以显示
            if (!ORDER_STATE_UNPAID.equals(orderDetailBean.getOrderStat()) && !ORDER_STATE_WAIT_DELIVERY.equals(orderDetailBean.getOrderStat())
                    && !ORDER_STATE_CANCELED.equals(orderDetailBean.getOrderStat())) {
                //自取码不为空时显示自取码
                if (!TextUtils.isEmpty(orderDetailBean.getDeliveryCode())) {
                    setViewVisibility(tvOrderTimeOrSinceCode, View.VISIBLE);
                    tvOrderTimeOrSinceCode.setText(this.getString(R.string.since_code_value, orderDetailBean.getDeliveryCode()));
                } else {
                    setViewVisibility(tvOrderTimeOrSinceCode, View.GONE);
                }
            }


            tvMonkeyDetail.setVisibility(View.GONE);
            tvExpress.setText(this.getString(R.string.door_since));
            tvWaybillNumber.setVisibility(View.GONE);
        } else {
            layoutDelivery.setVisibility(View.VISIBLE);
            layoutContact.setVisibility(View.GONE);
            // While an order awaits delivery, isPicking "0" or "1" picks the label shown. Any
            // other value, including empty, leaves tvOrderState unchanged from the last render or
            // from the layout.
            if ("待发货".equals(orderDetailBean.getOrderStat())) {
                if (!TextUtils.isEmpty(orderDetailBean.getIsPicking())) {
                    if ("0".equals(orderDetailBean.getIsPicking())) {
                        tvOrderState.setText("待配货");

                    } else if ("1".equals(orderDetailBean.getIsPicking())) {
                        tvOrderState.setText("已配货");

                    }
                }
            } else if ("待收货".equals(orderDetailBean.getOrderStat())) {
                tvOrderState.setText("已发货");
            } else {
                tvOrderState.setText(orderDetailBean.getOrderStat());
            }

            String mobile = orderDetailBean.getReceiverMobile();
            // Masks digits 4 to 7 of numbers with at least 11 characters, for example
            // "12345678901" becomes "123****8901". Shorter values are shown as they are.
            if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            }

            tvUsername.setText(orderDetailBean.getReceiverNm() + "  " + mobile);
            tvAddress.setText(orderDetailBean.getReceiverAddr());

            // For delivery orders the shared view is hidden unless the order is unpaid; the unpaid
            // case is handled later by the countdown code.
            if (!ORDER_STATE_UNPAID.equals(orderDetailBean.getOrderStat())) {
                setViewVisibility(tvOrderTimeOrSinceCode, View.GONE);
            }

            tvMonkeyDetail.setVisibility(View.GONE);
            tvExpress.setText(this.getString(R.string.mode_of_distribution, orderDetailBean.getDeliveryWay()));
            String waybillNumber = orderDetailBean.getLogisticsNum();
            if (TextUtils.isEmpty(waybillNumber)) {
                tvWaybillNumber.setVisibility(View.GONE);
            } else {
                tvWaybillNumber.setVisibility(View.VISIBLE);
                tvWaybillNumber.setText(this.getString(R.string.waybill_number_command, waybillNumber));
            }
        }

        //设置成隐藏
        tvShopType.setVisibility(View.GONE);
        tvShopName.setText(orderDetailBean.getShopNm());
        tvOrderNo.setText(this.getString(R.string.order_number, orderDetailBean.getOrderNum()));
        tvTime.setText(this.getString(R.string.order_time_value, orderDetailBean.getOrderCreateTime()));

        String remark = orderDetailBean.getRemark();
        // The literal text "null" is treated the same as an empty remark, so the message row is
        // hidden.
        if ("null".equals(remark) || TextUtils.isEmpty(remark)) {
            layoutLeavingMessage.setVisibility(View.GONE);
        } else {
            layoutLeavingMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(orderDetailBean.getRemark());
        }

        //支付方式
        tvPayType.setText(this.getString(R.string.mode_of_payment, orderDetailBean.getPayWay()));
        //业务员状态
        String name = orderDetailBean.getSalemanName();
        String phone = orderDetailBean.getSalemanTel();
        // Always fills the salesman row: name with phone, name with an empty-phone marker, or a
        // no-salesman text when the name is empty.
        if (!TextUtils.isEmpty(name)) {
            //联系电话不为空的情况
            if (!TextUtils.isEmpty(phone)) {
                tvSaleman.setText("业务员：" + orderDetailBean.getSalemanName() + "(" + orderDetailBean.getSalemanTel() + ")");
            } else {
                //联系电话为空的情况
                tvSaleman.setText("业务员：" + orderDetailBean.getSalemanName() + "( 无 )");
            }
        } else {
            //业务员名称为空
            tvSaleman.setText("业务员：无");
        }

        // With an invoice, this shows type, title (or a not-filled text) and content. Without one,
        // the type line shows the invoice title field and the other two rows are hidden.
        if (orderDetailBean.isNeedInvoice()) {
            tvInvoiceType.setText(this.getString(R.string.invoice_type_value, orderDetailBean.getInvoiceNewType()));
            String invoiceTitle = orderDetailBean.getInvoiceTitle();
            if (TextUtils.isEmpty(invoiceTitle)) {
                tvInvoiceTitle.setText(getResources().getString(R.string.not_fill));
            } else {
                tvInvoiceTitle.setText(this.getString(R.string.invoice_title_value, invoiceTitle));
            }
            tvInvoiceContent.setText(this.getString(R.string.invoice_content_value, orderDetailBean.getInvoiceCont()));
        } else {
            tvInvoiceType.setText(this.getString(R.string.invoice_type_value, orderDetailBean.getInvoiceTitle()));
            tvInvoiceTitle.setVisibility(View.GONE);
            tvInvoiceContent.setVisibility(View.GONE);
        }

        // All amounts go through Utils.parseDecimalDouble2 before being placed into the plus or
        // minus money format strings.
        String productTotalAmount = Utils.parseDecimalDouble2(orderDetailBean.getProductTotalAmount());
        tvTotalMoney.setText(this.getString(R.string.plus_money_char, productTotalAmount));

        //运费
        String freightAmount = Utils.parseDecimalDouble2(orderDetailBean.getFreightAmount());
        tvFreight.setText(this.getString(R.string.plus_money_char, freightAmount));
        //折扣金额，去掉负号
        String disTotalAmount = Utils.parseDecimalDouble2(orderDetailBean.getDisTotalAmount()).replace("-", "");
        tvDiscountAmount.setText(this.getString(R.string.minus_money_char, disTotalAmount));
        //自取折扣
        String pickedUpDiscount = Utils.parseDecimalDouble2(orderDetailBean.getPickedUpDiscount()).replace("-", "");
        tvSinceDiscountAmount.setText(this.getString(R.string.minus_money_char, pickedUpDiscount));
        //总计金额
        String orderTotalAmount = Utils.parseDecimalDouble2(orderDetailBean.getOrderTotalAmount());
        tvActualPayment.setText(this.getString(R.string.plus_money_char, orderTotalAmount));
        //订单列表

        mAdapter.setList(orderDetailBean.getOrderItemList());

        //订单按钮
        if (ShopApplication.getInstance().isProxy()) {//如果是代采状态
            if ("Y".equals(orderDetailBean.getIsProxyPay()) && ORDER_STATE_UNPAID.equals(orderDetailBean.getOrderStat())) {
                if (!TextUtils.isEmpty(orderDetailBean.getOrderCreateTime())) {
                    // Elapsed time since creation. If parsing fails, getTimeStamp returns -1, so
                    // the elapsed value exceeds DAY and the countdown stays hidden. For an order
                    // created 20 hours ago, the timer starts with 4 hours left.
                    long timeStamp = System.currentTimeMillis() - getTimeStamp(orderDetailBean.getOrderCreateTime());
                    if (timeStamp <= DAY) {
                        tvOrderTimeOrSinceCode.setVisibility(View.VISIBLE);
                        setCountDownTimer(DAY - timeStamp);
                    } else {
                        tvOrderTimeOrSinceCode.setVisibility(View.GONE);
                    }
                } else {
                    tvOrderTimeOrSinceCode.setVisibility(View.GONE);
                }
                btnOrderRight.setText(getString(R.string.order_to_pay));
                btnOrderRight.setSelected(true);
                btnOrderRight.setOnClickListener(mClick);
                btnOrderRight.setVisibility(View.VISIBLE);
                mLayoutButton.setVisibility(View.VISIBLE);
            } else {
                btnOrderRight.setVisibility(View.GONE);
                mLayoutButton.setVisibility(View.GONE);
            }
            setViewVisibility(tvDeleteOrder, View.GONE);
            btnOrderMiddle.setVisibility(View.GONE);
            btnOrderLeft.setVisibility(View.GONE);
        } else {


            // Outside proxy mode, the state decides which of the three buttons are visible and
            // what each says. The click handlers rely on the same state string to choose the
            // action.
            if (ORDER_STATE_UNPAID.equals(orderDetailBean.getOrderStat())) {
                if (!TextUtils.isEmpty(orderDetailBean.getOrderCreateTime())) {
                    long timeStamp = System.currentTimeMillis() - getTimeStamp(orderDetailBean.getOrderCreateTime());
                    if (timeStamp <= DAY) {
                        tvOrderTimeOrSinceCode.setVisibility(View.VISIBLE);
                        setCountDownTimer(DAY - timeStamp);
                    } else {
                        tvOrderTimeOrSinceCode.setVisibility(View.GONE);
                    }
                } else {
                    tvOrderTimeOrSinceCode.setVisibility(View.GONE);
                }

                setBottomButtonVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                setViewVisibility(tvDeleteOrder, View.GONE);
                btnOrderMiddle.setText(getString(R.string.cancle_order));
                btnOrderMiddle.setOnClickListener(mClick);
                btnOrderRight.setText(getString(R.string.order_to_pay));
                btnOrderRight.setSelected(true);
                btnOrderRight.setOnClickListener(mClick);


            } else if (ORDER_STATE_WAIT_DELIVERY.equals(orderDetailBean.getOrderStat())) {
                // An empty isPicking skips this block, leaving button visibility as it was before.
                if (!TextUtils.isEmpty(orderDetailBean.getIsPicking())) {
                    if ("0".equals(orderDetailBean.getIsPicking())) {

                        setBottomButtonVisibility(View.GONE, View.VISIBLE, View.GONE);
                        setViewVisibility(tvDeleteOrder, View.GONE);
                        btnOrderMiddle.setText(getString(R.string.cancle_order));
                        btnOrderMiddle.setOnClickListener(mClick);

                    } else if ("1".equals(orderDetailBean.getIsPicking())) {
                        setBottomButtonVisibility(View.GONE, View.GONE, View.GONE);
                        setViewVisibility(tvDeleteOrder, View.GONE);
                    }
                }



            } else if (ORDER_STATE_WAIT_RECEIVE.equals(orderDetailBean.getOrderStat())) {
                //自取单处理
                if ("Y".equals(orderDetailBean.getIsPickedUpOrder())) {
                    setBottomButtonVisibility(View.GONE, View.VISIBLE, View.GONE);
                } else {
                    setBottomButtonVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                }
                setViewVisibility(tvDeleteOrder, View.GONE);

                btnOrderMiddle.setText(getString(R.string.buy_again));
                btnOrderMiddle.setSelected(true);
                btnOrderMiddle.setOnClickListener(mClick);
                btnOrderRight.setText(getString(R.string.confirm_receip));
                btnOrderRight.setSelected(true);
                btnOrderRight.setOnClickListener(mClick);
            } else if (ORDER_STATE_EVALUATE.equals(orderDetailBean.getOrderStat())) {
                setBottomButtonVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                setViewVisibility(tvDeleteOrder, View.GONE);

                btnOrderLeft.setText(getString(R.string.after_sales));
                btnOrderLeft.setOnClickListener(mClick);
                btnOrderMiddle.setText(getString(R.string.evaluation_sheet));
                btnOrderMiddle.setOnClickListener(mClick);
                btnOrderRight.setText(getString(R.string.buy_again));
                btnOrderRight.setSelected(true);
                btnOrderRight.setOnClickListener(mClick);
            } else if (ORDER_STATE_CANCELED.equals(orderDetailBean.getOrderStat())) {
                setBottomButtonVisibility(View.GONE, View.GONE, View.VISIBLE);
                setViewVisibility(tvDeleteOrder, View.GONE);
                btnOrderRight.setText(getString(R.string.buy_again));
                btnOrderRight.setSelected(true);
                btnOrderRight.setOnClickListener(mClick);


            } else if (ORDER_STATE_COMPLETED.equals(orderDetailBean.getOrderStat())) {
                setBottomButtonVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                setViewVisibility(tvDeleteOrder, View.GONE);
                btnOrderLeft.setText(getString(R.string.after_sales));
                btnOrderLeft.setOnClickListener(mClick);
                btnOrderMiddle.setText(getString(R.string.order_see_comment));
                btnOrderMiddle.setOnClickListener(mClick);
                btnOrderRight.setText(getString(R.string.buy_again));
                btnOrderRight.setSelected(true);
                btnOrderRight.setOnClickListener(mClick);


            }
        }
    }

    /**
     * 底部三个按钮的显示/隐藏状态
     */
    private void setBottomButtonVisibility(int left, int middle, int right) {
        // Sets left, middle and right in that order, each passed as a View visibility constant.
        setViewVisibility(btnOrderLeft, left);
        setViewVisibility(btnOrderMiddle, middle);
        setViewVisibility(btnOrderRight, right);
    }

    private void setViewVisibility(View view, int visibility) {
        // Calls setVisibility only when the value changes, so repeated renders do not request a
        // layout for views already in the wanted state.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 获取yyyy-MM-dd HH:mm:ss 格式的时间戳，用于计算待付款倒计时
     */
    private long getTimeStamp(String time) {
        // Returns -1 when the text does not match the pattern. The pattern is parsed in the
        // device's default locale and time zone.
        long timeStamp = -1L;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date d = simpleDateFormat.parse(time);
            timeStamp = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * 待付款状态倒计时
     */
    private void setCountDownTimer(long time) {
        // The timer ticks once per minute. Each tick is handled as if a full minute has already
        // passed: it first takes a minute off the copied remaining time and then splits what is
        // left into hours and minutes. A new timer is created on every call and kept in
        // mCountDownTimer, so a later render or onDestroy can cancel it.
        mCountDownTimer = new CountDownTimer(time, MINUTE) {
            // The anonymous class keeps its own copy of the remaining time and decreases it per
            // tick instead of using millisUntilFinished.
            long millisInFuture = time;

            @Override
            public void onTick(long millisUntilFinished) {

                millisInFuture -= MINUTE;
                long hour = (millisInFuture) / HOUR;
                // The remainder after whole hours, in whole minutes. For example, 89 minutes left
                // gives 1 hour and 29 minutes.
                long minute = (millisInFuture % HOUR) / MINUTE;

                tvOrderTimeOrSinceCode.setText(OrderDetailActivity.this.getString(R.string.order_unpaid_count_down, hour, minute));
            }

            @Override
            public void onFinish() {
                //倒计时结束
            }
        };
        mCountDownTimer.start();
    }

    /****************************************底部按钮事件****************************************/
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.btn_order_left:
                    //左侧按钮的点击事件
                    setLeftBtnClick();
                    break;
                case R.id.btn_order_middle:
                    //中间按钮的点击事件
                    setMiddleBtnClick();
                    break;
                case R.id.btn_order_right:
                    //右侧按钮的点击事件
                    setRightBtnClick();
                    break;
            }
        }
    };

    /**
     * 左侧按钮的点击事件
     */
    private void setLeftBtnClick() {
        // Only the awaiting-review and completed states act, matching the only states in which
        // upDataDetailUI shows the left button.
        switch (mDetailBean.getOrderStat()) {
            case ORDER_STATE_UNPAID:
                break;
            case ORDER_STATE_WAIT_DELIVERY:
                break;
            case ORDER_STATE_WAIT_RECEIVE:
                break;
            case ORDER_STATE_EVALUATE:
                checkWhetherAfterSale(null);
                break;
            case ORDER_STATE_COMPLETED:
                checkWhetherAfterSale(null);
                break;
            case ORDER_STATE_CANCELED:
                break;
        }
    }

    /**
     * 中间按钮的点击事件
     */
    private void setMiddleBtnClick() {
        // Unpaid and awaiting-delivery orders both open the cancel confirmation. For awaiting
        // delivery, upDataDetailUI shows this button only when isPicking is "0".
        if (ORDER_STATE_UNPAID.equals(mDetailBean.getOrderStat())) {
            showCancelOrderDialog();
        } else if (ORDER_STATE_WAIT_DELIVERY.equals(mDetailBean.getOrderStat())) {
            showCancelOrderDialog();
        } else if (ORDER_STATE_WAIT_RECEIVE.equals(mDetailBean.getOrderStat())) {
            buyAgain(mDetailBean);//自取再次购买 和非自取单再次购买是一样的
        } else if (ORDER_STATE_EVALUATE.equals(mDetailBean.getOrderStat())) {
            Intent intent_comment = new Intent(this, EvaluationActivity.class);
            intent_comment.putExtra("orderDetailBean", mDetailBean);
            intent_comment.putExtra("flag", "detail");
            intent_comment.putExtra("status", mDetailBean.getOrderStat());
            // Request code 10001 lets onActivityResult reload the detail after a successful
            // review. The completed branch below uses startActivity, so returning from it triggers
            // no reload.
            startActivityForResult(intent_comment, 10001);
        } else if (ORDER_STATE_CANCELED.equals(mDetailBean.getOrderStat())) {
        } else if (ORDER_STATE_COMPLETED.equals(mDetailBean.getOrderStat())) {
            Intent intent_comment = new Intent(this, EvaluationActivity.class);
            intent_comment.putExtra("orderDetailBean", mDetailBean);
            intent_comment.putExtra("flag", "detail");
            intent_comment.putExtra("status", mDetailBean.getOrderStat());
            startActivity(intent_comment);
        }
    }

    /**
     * 右侧按钮的点击事件
     */
    private void setRightBtnClick() {

        // Paying first requests a payment serial number through the presenter. goToPay takes a
        // PaymentSerialNumber and hands it to PayUtil.
        if (ORDER_STATE_UNPAID.equals(mDetailBean.getOrderStat())) {
            Map<String, String> params = RequestParamsFactory.getInstance().getPaymentSerialNumber(mDetailBean.getOrderId() + "");
            mPresenter.getPaymentSerialNumber(URLManage.URL_PAYMENT_SERIAL_NUMBER, params);
        } else if (ORDER_STATE_WAIT_DELIVERY.equals(mDetailBean.getOrderStat())) {
        } else if (ORDER_STATE_WAIT_RECEIVE.equals(mDetailBean.getOrderStat())) {
            showConfirmReceiptDialog();
        } else if (ORDER_STATE_EVALUATE.equals(mDetailBean.getOrderStat())) {
            buyAgain(mDetailBean);
        } else if (ORDER_STATE_CANCELED.equals(mDetailBean.getOrderStat())) {
            buyAgain(mDetailBean);
        } else if (ORDER_STATE_COMPLETED.equals(mDetailBean.getOrderStat())) {
            buyAgain(mDetailBean);
        }
    }

    /**
     * 去支付接口
     */
    public void goToPay(PaymentSerialNumber paymentSerialNumberBean) {

        // Public so that code outside this class can hand over the serial number once it has been
        // obtained.
        PayUtil.goToPayPlug(this, paymentSerialNumberBean);
    }

    /**
     * 检查是否可以申请售后
     */
    private void checkWhetherAfterSale(String skuId) {
        // Passes the whole detail bean under the "OrderDetailBean" key; the skuId argument is not
        // read.
        Intent intent_return = new Intent(mContext, AfterSaleServiceActivity.class);
        intent_return.putExtra("OrderDetailBean", mDetailBean);
        startActivity(intent_return);
    }

    /**
     * 确认收货弹框
     */
    private void showConfirmReceiptDialog() {
        // The request runs only if the user confirms. Touching outside or pressing back just
        // dismisses the dialog.
        Dialog dialog_confirm = DiaLogUtil.showConfimCancleDialog(this, getString(R.string.sure_goods_receipt), new ConfimCancleChirld() {

            @Override
            public void onConfim() {
                // 确认收货接口
                Map<String, String> params = RequestParamsFactory.getInstance().cancleOrder(mOrderId);
                // The parameters are built from mOrderId with the same factory method the cancel
                // request uses.
                mPresenter.confirmReceipt(URLManage.URL_SURE_ACCIPET, params);
            }
        });
        dialog_confirm.setCanceledOnTouchOutside(true);
        dialog_confirm.setCancelable(true);
        dialog_confirm.show();
    }

    /**
     * 显示取消订单弹框
     */
    private void showCancelOrderDialog() {

        // Same confirm-dialog pattern as confirm receipt; cancelling is sent only on confirm.
        Dialog dialog = DiaLogUtil.showConfimCancleDialog(mContext, getString(R.string.sure_cancle_order), new ConfimCancleChirld() {

            @Override
            public void onConfim() {
                Map<String, String> params = RequestParamsFactory.getInstance().cancleOrder(mOrderId);
                mPresenter.cancelOrder(URLManage.URL_CANCLE_ORDER, params);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 再次购买
     */
    private void buyAgain(OrderDetailBean orderDetailBean) {
        // Builds one "skuId,1,Y" entry per eligible item, joined by ";". For example, two on-sale
        // SKUs A and B give "A,1,Y;B,1,Y".
        StringBuffer sb = new StringBuffer();
        List<OrderListBean.AppOrderItemVo> appOrderItemVos = orderDetailBean.getOrderItemList();
        for (OrderListBean.AppOrderItemVo appOrderItemVo : appOrderItemVos) {
            // Items whose isPresent() is true are skipped, as are items whose on-sale flag is not
            // exactly "Y".
            if (!appOrderItemVo.isPresent()) {

                //只有上架的商品,才会加入
                if ("Y".equals(appOrderItemVo.getIsOnSale())) {
                    sb.append(appOrderItemVo.getSkuId());
                    sb.append(",");
                    sb.append("1");
                    sb.append(",");
                    sb.append("Y");
                    sb.append(";");
                }
            }
        }
        // If no item qualified, a toast is shown and no request is sent.
        if (sb.length() == 0) {
            DisplayUtil.showToast(R.string.goods_already_undercarriage);
            return;
        }
        // Removes the trailing ";" left by the loop; the length check above makes sure there is
        // one to remove.
        sb.delete(sb.length() - 1, sb.length());
        Map<String, String> params = RequestParamsFactory.getInstance().buyAgain(ShopApplication.getInstance().getType(), "sku", sb.toString());
        mPresenter.buyAgain(URLManage.URL_BUY_AGAIN, params);
    }

    /**
     * Posts a RefreshMineOrderEvent so that subscribers of that event reload, then requests this
     * order's detail again. upDataDetailUI then redraws the state, buttons and timer.
     */
    public void updateUI() {
        //通知订单列表fragment刷新数据
        RefreshMineOrderEvent refreshMsg = new RefreshMineOrderEvent();
        EventBus.getDefault().post(refreshMsg);
        getOrderDetail();
    }

    @Override
    public void onNavClick() {
        // Reports the state passed in when the screen was opened, with false, only if that extra
        // was present; then the activity closes.
        if (!TextUtils.isEmpty(mState)) {
            EventBus.getDefault().post(new OrderStateEvent(mState, false));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the review screen started with 10001 triggers a reload.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            getOrderDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks cannot reach views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // The dialog is created in onCreate, so it exists here; it is dismissed if it is still
        // showing.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading dialog whenever the screen loses the foreground, even if a request is
        // still running.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
