/*
 * Lets the user choose a payment method and either delivery or self-pickup for one shop's order,
 * saves those choices to the server, and then hands the result back through EventBus. onCreate
 * reads the current choices from the Intent. It loads the payment types through
 * PayOrSendWayPresenter and loads the pickup points directly over HTTP. Choices made on the
 * sub-screens arrive as PayTypeEvent, SendTypeEvent and SinceEvent and are written into shared
 * fields. mFlag records whether delivery (1) or pickup (2) is active. The confirm button saves the
 * pay type, updatePaySucess saves the delivery or pickup choice, and the upDataSaveSendTypeUI or
 * upDataSinceTypeUI step posts the final event and finishes the screen.
 */
package com.jalrero.hh.activity.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.SinceListActivity;
import com.jalrero.hh.adapter.mine.PayTypeListAdapter;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.cart.ShoppingCartBean;
import com.jalrero.hh.bean.cart.ShoppingCartShopBean;
import com.jalrero.hh.bean.cart.SinceBean;
import com.jalrero.hh.bean.cart.SinceListBean;
import com.jalrero.hh.bean.cart.SinceRoot;
import com.jalrero.hh.bean.mine.AddressBean;
import com.jalrero.hh.bean.mine.order.PayTypeBean;
import com.jalrero.hh.bean.mine.order.SaveSinceRoot;
import com.jalrero.hh.bean.mine.order.SaveSinceUserPickedUp;
import com.jalrero.hh.bean.mine.order.SendWayBean;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.PayAndSendEvent;
import com.jalrero.hh.event.PayTypeEvent;
import com.jalrero.hh.event.SaveSinceEvent;
import com.jalrero.hh.event.SendTypeEvent;
import com.jalrero.hh.event.SinceEvent;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.presenter.mine.PayOrSendWayPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择支付方式
 */
public class PayOrSendWayActivity extends BaseActivity {
    @BindView(R.id.grid_view_pay)
    CustomGridView gridViewPay;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.layout_choose_send_type)
    RelativeLayout layoutChooseSendType;
    @BindView(R.id.layout_freight_rules)
    RelativeLayout layoutFreightRules;
    @BindView(R.id.layout_since)
    RelativeLayout layoutSince;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.tv_since)
    TextView tvSince;
    @BindView(R.id.tv_send_name)
    TextView tvSendName;
    @BindView(R.id.layout_since_address)
    LinearLayout layoutSinceAddress;
    @BindView(R.id.tv_since_address)
    TextView tvSinceAddress;
    @BindView(R.id.tv_since_person_name)
    TextView tvSincePersonName;
    @BindView(R.id.tv_since_person_mobile)
    TextView tvSincePersonMobile;
    @BindView(R.id.tv_since_mobile)
    TextView tvSinceMobile;
    @BindView(R.id.layout_since_info)
    RelativeLayout layoutSinceInfo;
    @BindView(R.id.layout_since_title)
    RelativeLayout layoutSinceTitle;
    @BindView(R.id.tv_since_content)
    TextView tvSinceContent;
    @BindView(R.id.layout_since_content)
    LinearLayout layoutSinceContent;

    /**
     * Grid adapter for payment types; upDataPayUI fills it.
     */
    private PayTypeListAdapter mPayListAdapter;
    private Dialog mLoadingDialog;//dailog
    /**
     * Display name of the chosen payment; set only by PayTypeEvent, and the confirm button refuses
     * to proceed while it is empty.
     */
    private String mPayType;// 支付方式,供显示用
    /**
     * Payment type code sent by the confirm button to URL_SAVE_PAY_TYPE.
     */
    private String mPayTypeEvent;//支付方式id
    private String mSendType;//配送方式
    private String mStrSendRules;//配送规则
    /**
     * Row index from the caller, passed back unchanged in both result events.
     */
    public int mPosition;//位置
    private AddressBean mAddressBean;//地址
    private PayOrSendWayPresenter mPresenter;
    /**
     * Cached pickup points from getSinceData; refilled on every successful load and handed to
     * SinceListActivity.
     */
    private ArrayList<SinceBean> mSinceList = new ArrayList<>();
    /**
     * Last pickup list response; null until getSinceData succeeds, which the pickup tab handler
     * checks.
     */
    private SinceListBean mSinceListBean;//自提
    /**
     * Only the value 1 shows the pickup section; any other value, including the default 0, hides
     * it.
     */
    private int mNumber;
    /**
     * Pickup choice saved earlier, from the Intent; when non-null the screen opens on the pickup
     * tab and its values seed the info dialog.
     */
    private SaveSinceUserPickedUp mSaveSinceUserPickedUp;//自提点信息
    String mName;//用户名字
    String mPhone;//电话
    private ShoppingCartShopBean.AppPayWayVo mAppPayWayVo;//支付bean
    /**
     * 1 = delivery, 2 = pickup; decides which save path updatePaySucess takes.
     */
    private int mFlag = 1;//1 配送 2 自提
    private ShoppingCartBean mShoppingCartBean;
    /**
     * Delivery way from SendTypeEvent; delivery cannot be saved while it is null, even if
     * mSendType came from the Intent.
     */
    private SendWayBean mSendWayBean;
    private String mOrgId;//orgId
    private String mDeliveryRuleId;//配送规则id
    /**
     * User pickup record id from the server; when empty, updatePaySucess sends "" in its place.
     */
    private String mUserPickedUpId;//用户自提点id
    /**
     * Default pickup point id from the server, used only when no pickup was chosen on this screen
     * or passed in.
     */
    private String mPickedUpId;//自提点id
    private String mZoneId;
    /**
     * Shop id from the "shopinfid" extra; compared with mActivityShopId and parsed as an integer
     * in upDataSinceTypeUI.
     */
    private String mShopIfId;
    private String mActivityShopId;
    /**
     * Pickup point chosen in SinceListActivity via SinceEvent; it takes priority over every other
     * pickup source when saving.
     */
    private SinceBean mSinceBean;//自提点bean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_or_send_way);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.choose_pay_send_type), R.mipmap.icon_back);
        // The two shop ids are compared below to decide whether the passed-in send name applies to
        // this shop.
        mShopIfId = getIntent().getStringExtra("shopinfid");
        mActivityShopId = getIntent().getStringExtra("shop_id");
        Serializable object = getIntent().getSerializableExtra("appPayWayVo");
        // Cast only when present; otherwise mAppPayWayVo stays null and no payment is preselected.
        if(object != null){
            mAppPayWayVo = (ShoppingCartShopBean.AppPayWayVo) object;//已选支付方式
        }
        mZoneId = getIntent().getStringExtra("zoneId");//地址id
        mOrgId = getIntent().getStringExtra("orgId");//orgId
        mPosition = getIntent().getIntExtra("position", 0);//位置
        mSaveSinceUserPickedUp = (SaveSinceUserPickedUp) getIntent().getSerializableExtra("since_pick_up");
        mSendType = getIntent().getStringExtra("send_name");//配送方式名
        mStrSendRules = getIntent().getStringExtra("send_rule");//配送规则
        mAddressBean = (AddressBean) getIntent().getSerializableExtra("address");//地址
        mNumber = getIntent().getIntExtra("number", 0);//购物车跳转过来只显示配送不显示自提
        // With pickup hidden, the title is INVISIBLE rather than GONE, so it still holds its space
        // in the layout.
        if(mNumber != 1){
            layoutSinceTitle.setVisibility(View.INVISIBLE);
            layoutSinceContent.setVisibility(View.GONE);
            layoutSince.setVisibility(View.GONE);
            layoutSinceInfo.setVisibility(View.GONE);
        }else{
            layoutSinceContent.setVisibility(View.VISIBLE);
            layoutSince.setVisibility(View.VISIBLE);
            layoutSinceInfo.setVisibility(View.VISIBLE);
        }

        //page data and loading
        if(mLoadingDialog == null){
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        // The presenter must exist before getPayTypeData runs; it also needs mOrgId, which is read
        // from the Intent above.
        mPresenter = new PayOrSendWayPresenter(this, mLoadingDialog);
        // 初始化GridView
        mPayListAdapter = new PayTypeListAdapter(this);
        gridViewPay.setAdapter(mPayListAdapter);
        getPayTypeData();
        layoutChooseSendType.setOnClickListener(mClick);//选择物流
        layoutFreightRules.setOnClickListener(mClick);//物流规则
        btnSure.setOnClickListener(mClick);//确定
        layoutSince.setOnClickListener(mClick);//跳转自提点
        layoutSinceInfo.setOnClickListener(mClick);//自提
        // The same dialog is handed to the pickup-list callback below.
        mLoadingDialog.show();
        getSinceData();

        // Pickup mode wins whenever a saved pickup was passed in; its name and phone also fill
        // mName and mPhone, which the pickup save requires.
        if(mSaveSinceUserPickedUp != null){//购物车自提
            showSince();
            mFlag = 2;
            tvSinceAddress.setText(mSaveSinceUserPickedUp.getPickedUp().getPickedUpName());
            tvSincePersonName.setText(mSaveSinceUserPickedUp.getName());
            tvSincePersonMobile.setText(mSaveSinceUserPickedUp.getMobile());
            mName = mSaveSinceUserPickedUp.getName();
            mPhone = mSaveSinceUserPickedUp.getMobile();
        }else{//配送
            mFlag = 1;
            showSend();
            // The passed-in send name is shown only when both shop ids are non-empty and equal,
            // for example "12" and "12"; any mismatch shows the "请选择" prompt instead.
            if(!TextUtils.isEmpty(mActivityShopId) && !TextUtils.isEmpty(mShopIfId) && mActivityShopId.equals(mShopIfId)){
                tvSendName.setText(mSendType);
            }else{
                tvSendName.setText("请选择");
            }
        }

        // The delivery tab only switches the view and flag; the other fields keep their values in
        // case the user switches back.
        tvDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//配送
                mFlag = 1;
                showSend();
            }
        });//配送

        // Uses the project's OnClickListener, whose callback is doClick, unlike the platform
        // listener above.
        tvSince.setOnClickListener(new OnClickListener() {//自提
            @Override
            public void doClick(View v) {//自提
                mFlag = 2;
                showSince();
                // If the pickup list has not loaded yet, only the tab switches.
                if(mSinceListBean == null){
                    return;
                }
                // Server name and phone override the current values only when non-empty.
                if(!TextUtils.isEmpty(mSinceListBean.getName())){
                    mName = mSinceListBean.getName();
                    tvSincePersonName.setText(mName);
                }
                if(!TextUtils.isEmpty(mSinceListBean.getMobile())){
                    mPhone = mSinceListBean.getMobile();
                    tvSincePersonMobile.setText(mPhone);
                }
                // Marks the server's default pickup point as selected and clears all others, then
                // shows its name.
                if(!TextUtils.isEmpty(mSinceListBean.getPickedUpId())) {
                    List<SinceBean> list = mSinceListBean.getPickedUpList();
                    for (SinceBean sinceBean : list) {
                        if (sinceBean.getPickedUpId().equals(mSinceListBean.getPickedUpId())) {
                            tvSinceAddress.setText(sinceBean.getPickedUpName());
                            sinceBean.setSelect(true);
                        } else {
                            sinceBean.setSelect(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Highlights the delivery tab, shows the send type and freight rule rows, and hides every
     * pickup row, including the discount text.
     */
    private void showSend(){//显示配送
        tvDelivery.setBackgroundResource(R.drawable.bg_rect_radius_shape_good_press_tv);
        tvDelivery.setTextColor(getResources().getColor(R.color.color_red));
        tvSince.setBackgroundResource(R.drawable.bg_rect_radius_shape_good_normal_tv);
        tvSince.setTextColor(getResources().getColor(R.color.color_one_level));
        layoutChooseSendType.setVisibility(View.VISIBLE);
        layoutFreightRules.setVisibility(View.VISIBLE);
        layoutSince.setVisibility(View.GONE);
        layoutSinceInfo.setVisibility(View.GONE);
        layoutSinceContent.setVisibility(View.GONE);
    }

    /**
     * Highlights the pickup tab and shows the pickup rows; the discount row is left alone, because
     * its visibility depends on the chosen point's discount type.
     */
    private void showSince(){//显示自提
        tvDelivery.setBackgroundResource(R.drawable.bg_rect_radius_shape_good_normal_tv);
        tvDelivery.setTextColor(getResources().getColor(R.color.color_one_level));
        tvSince.setBackgroundResource(R.drawable.bg_rect_radius_shape_good_press_tv);
        tvSince.setTextColor(getResources().getColor(R.color.color_red));
        layoutChooseSendType.setVisibility(View.GONE);
        layoutFreightRules.setVisibility(View.GONE);
        layoutSince.setVisibility(View.VISIBLE);
        layoutSinceInfo.setVisibility(View.VISIBLE);
    }


    /**
     * Posts with no parameters; the callback gets the failure message id and the loading dialog.
     */
    private void getSinceData() {//获取自提点信息
        HttpApiUtils.getInstance().post(URLManage.URL_SINCE_LIST, null, new BaseCallback<SinceRoot, RespFaileInteface>(
                        new SinceRoot(), R.string.get_since_data_failure, mLoadingDialog, this) {
                    @Override
                    public void onSuccss(Response response, SinceRoot sinceRoot) {
                        super.onSuccss(response, sinceRoot);
                        // Nothing is stored unless the result and its point list are both present.
                        if(sinceRoot != null && sinceRoot.getResult() != null && sinceRoot.getResult().getPickedUpList() != null){
                            mSinceListBean = sinceRoot.getResult();
                            mUserPickedUpId = mSinceListBean.getUserPickedUpId();
                            mPickedUpId = mSinceListBean.getPickedUpId();
                            List<SinceBean> list = sinceRoot.getResult().getPickedUpList();
                            // The discount text is filled only when pickup is active or a saved
                            // pickup exists; in delivery mode the list is just cached.
                            if(mFlag == 2 || mSaveSinceUserPickedUp != null){
                                if(!TextUtils.isEmpty(sinceRoot.getResult().getPickedUpId())){
                                    for (SinceBean sinceBean : list) {
                                        if(sinceRoot.getResult().getPickedUpId().equals(sinceBean.getPickedUpId())){
                                            // Discount type "0" hides the row, "1" shows a rate,
                                            // and "2" shows an amount; any other type shows the
                                            // row without changing its text.
                                            if("0".equals(sinceBean.getDiscountType())){
                                                layoutSinceContent.setVisibility(View.GONE);
                                            }else {
                                                layoutSinceContent.setVisibility(View.VISIBLE);
                                                if("1".equals(sinceBean.getDiscountType())){
                                                    // The number is scaled by 0.1 before concatenation,
                                                    // so a discount number of 8 appears as 0.8 between
                                                    // the da and zhe strings.
                                                    tvSinceContent.setText(
                                                            getResources().getString(R.string.since_discount)
                                                            + getResources().getString(R.string.since_free_freight)
                                                            + getResources().getString(R.string.da)
                                                            + sinceBean.getDiscountNum() * 0.1
                                                            + getResources().getString(R.string.zhe));
                                                }else if("2".equals(sinceBean.getDiscountType())){
                                                    tvSinceContent.setText(
                                                            getResources().getString(R.string.since_discount)
                                                            + getResources().getString(R.string.since_free_freight)
                                                            + getResources().getString(R.string.discount)
                                                            + sinceBean.getDiscountNum()
                                                            + getResources().getString(R.string.yuan)
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }else{
                                    // No default pickup point from the server means there is no
                                    // discount to show.
                                    layoutSinceContent.setVisibility(View.GONE);
                                }
                            }
                            // Clearing before addAll keeps repeated loads from duplicating points.
                            if (mSinceList.size() > 0) {
                                mSinceList.clear();
                            }
                            mSinceList.addAll(list);
                        }
                    }
                }
        );
    }

    /**
     * 点击事件
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            // Shared listener; it dispatches on the id of the clicked view.
            switch (v.getId()) {
                case R.id.btn_sure://确定
                    // Only the pay type is saved here; delivery or pickup is saved afterwards by
                    // updatePaySucess.
                    if (TextUtils.isEmpty(mPayType)) {
                        DisplayUtil.showToast(getResources().getString(R.string.please_choose_pay_type));
                        return;
                    }
                    String type = ShopApplication.getInstance().getType();
                    // Sends the application's type, the org id and the pay type code.
                    Map<String, String> params = RequestParamsFactory.getInstance().savePayType(type, mOrgId, mPayTypeEvent);
                    mPresenter.savePayType(URLManage.URL_SAVE_PAY_TYPE, params);
                    break;
                case R.id.layout_since://跳转自提点
                    // Marks the current selection in mSinceList so the list screen can show it.
                    Intent intent_since = new Intent(PayOrSendWayActivity.this, SinceListActivity.class);
                    //没有选择
                    if (mSinceBean != null) {
                        for (SinceBean sinceBean : mSinceList) {
                            if (sinceBean.getPickedUpId().equals(mSinceBean.getPickedUpId())) {
                                sinceBean.setSelect(true);
                            } else {
                                sinceBean.setSelect(false);
                            }
                        }
                    }
                    //之前选择
                    if (mSaveSinceUserPickedUp != null) {
                        for (SinceBean sinceBean : mSinceList) {
                            if (sinceBean.getPickedUpId().equals(mSaveSinceUserPickedUp.getPickedUpId())) {
                                sinceBean.setSelect(true);
                            } else {
                                sinceBean.setSelect(false);
                            }
                        }
                    }
                    // SinceBean must be Parcelable for this extra.
                    intent_since.putParcelableArrayListExtra("sincelist", mSinceList);
                    startActivity(intent_since);
                    break;
                case R.id.layout_choose_send_type: // 选择配送方式
                    // Delivery ways depend on the address, so the user cannot continue without
                    // one.
                    if(mAddressBean == null){
                        DisplayUtil.showToast(getResources().getString(R.string.please_add_address));
                        return;
                    }
                    Intent intent_send = new Intent(PayOrSendWayActivity.this, SendTypeActivity.class);
                    intent_send.putExtra("orgId", mOrgId);
                    // zoneId and send_type are added only when non-empty; send_way_bean is always
                    // added, even when null.
                    if(!TextUtils.isEmpty(mZoneId)){
                        intent_send.putExtra("zoneId", mZoneId);
                    }
                    if(!TextUtils.isEmpty(mSendType)){
                        intent_send.putExtra("send_type", mSendType);
                    }
                    intent_send.putExtra("send_way_bean", mSendWayBean);
                    startActivity(intent_send);
                    break;
                case R.id.layout_since_info://自提信息
                    showDialog();
                    break;
                case R.id.layout_freight_rules:// 物流规则
                    // Rules exist only for a chosen send type, so a send type must be selected
                    // first.
                    if(TextUtils.isEmpty(mSendType)){
                        DisplayUtil.showToast(getResources().getString(R.string.please_choose_send_frist));
                        return;
                    }
                    Intent intent_rule = new Intent(PayOrSendWayActivity.this, FreightRulesActivity.class);
                    intent_rule.putExtra("rules", mStrSendRules);
                    startActivity(intent_rule);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Saves the delivery or pickup choice for the active mode; any missing input stops with a
     * toast and nothing is sent.
     */
    public void updatePaySucess() {
        String type = ShopApplication.getInstance().getType();
        if(mFlag == 1){
            // Both checks are needed: mSendType can come from the Intent, but mDeliveryRuleId and
            // mSendWayBean come only from a SendTypeEvent.
            if(!TextUtils.isEmpty(mSendType) && mSendWayBean !=null){
                Map<String, String> params = RequestParamsFactory.getInstance().saveSendType(type, mOrgId, mDeliveryRuleId);
                mPresenter.saveSendType(URLManage.URL_SAVE_SEND_TYPE, params);
            }else{
                DisplayUtil.showToast(getResources().getString(R.string.please_choose_send_type));
            }
        }else if(mFlag == 2){
            // A pickup point must come from at least one source: chosen here, passed in, or the
            // server default.
            if(mSaveSinceUserPickedUp == null && mSinceBean == null && (mSinceListBean == null || TextUtils.isEmpty(mSinceListBean.getPickedUpId()))){
                DisplayUtil.showToast(getResources().getString(R.string.please_choose_since_address));
            }else if(!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mPhone)){
                Map<String, String> params;
                // Both branches pick the point id in the same order, mSinceBean, then the saved
                // pickup, then the server default; they differ only in the user pickup id, which
                // is "" here.
                if(TextUtils.isEmpty(mUserPickedUpId)){
                    if(mSinceBean != null){
                        params = RequestParamsFactory.getInstance().saveSinceType(type,
                                mOrgId,
                                "",
                                mSinceBean.getPickedUpId(),
                                ShopApplication.instance.getUserInfoBean().getSysUserId() + "",//sys_user_id
                                mName,
                                mPhone);
                    }else if(mSaveSinceUserPickedUp != null){
                        params = RequestParamsFactory.getInstance().saveSinceType(type,
                                mOrgId,
                                "",
                                mSaveSinceUserPickedUp.getPickedUpId(),
                                ShopApplication.instance.getUserInfoBean().getSysUserId() + "",//sys_user_id
                                mName,
                                mPhone);
                    }else{
                        if(!TextUtils.isEmpty(mPickedUpId)){
                            params = RequestParamsFactory.getInstance().saveSinceType(type,
                                    mOrgId,
                                    "",
                                    mPickedUpId,
                                    ShopApplication.instance.getUserInfoBean().getSysUserId() + "",//sys_user_id
                                    mName,
                                    mPhone);
                        }else{
                            // Reached when only a server list without a default point id exists;
                            // null params are passed on to the presenter.
                            params = null;
                        }
                    }
                }else{
                    if(mSinceBean != null){
                        params = RequestParamsFactory.getInstance().saveSinceType(type,
                                mOrgId,
                                mUserPickedUpId,
                                mSinceBean.getPickedUpId(),
                                ShopApplication.instance.getUserInfoBean().getSysUserId() + "",//sys_user_id
                                mName,
                                mPhone);
                    }else if(mSaveSinceUserPickedUp != null){
                        params = RequestParamsFactory.getInstance().saveSinceType(type,
                                mOrgId,
                                mUserPickedUpId,
                                mSaveSinceUserPickedUp.getPickedUpId(),
                                ShopApplication.instance.getUserInfoBean().getSysUserId() + "",//sys_user_id
                                mName,
                                mPhone);
                    }else{
                        // For example, with no point chosen and none passed in, but server ids for
                        // both the user pickup and the point, those two ids are sent together.
                        if(!TextUtils.isEmpty(mUserPickedUpId) && !TextUtils.isEmpty(mPickedUpId)){
                            params = RequestParamsFactory.getInstance().saveSinceType(type,
                                    mOrgId,
                                    mUserPickedUpId,
                                    mPickedUpId,
                                    ShopApplication.instance.getUserInfoBean().getSysUserId() + "",//sys_user_id
                                    mName,
                                    mPhone);
                        }else{
                            params = null;
                        }
                    }
                }
                // Only pickup saves reach this call; the delivery branch returned its own save
                // above.
                mPresenter.saveSinceType(URLManage.URL_SAVE_SINCE_TYPE, params);
            }else{
                DisplayUtil.showToast(getResources().getString(R.string.please_input_since_info));

            }
        }
    }

    /**
     * 获取支付方式
     */
    private void getPayTypeData() {
        // Requests payment types for the application's type and mOrgId.
        String type = ShopApplication.getInstance().getType();
        Map<String, String> params = RequestParamsFactory.getInstance().getPayType(type, mOrgId);
        mPresenter.getPayData(URLManage.URL_PAY_TYPE_LIST, params);
    }

    /**
     * 显示支付
     *
     * @param list
     */
    public void upDataPayUI(List<PayTypeBean> list) {
        // A null or empty list leaves the grid unchanged.
        if (list != null && list.size() != 0) {
            for(int i = 0 ; i < list.size(); i++){
                //刷新时选择上次支付方式
                PayTypeBean payTypeBean = list.get(i);
                // The entry named "在线支付" is made non-checkable; every other entry is checked when
                // its name equals the previously chosen payment's name.
                if("在线支付".equals(payTypeBean.getPayWayName())){
                    payTypeBean.setCheckable(false);
                }else if(mAppPayWayVo != null){
                    if (payTypeBean.getPayWayName().equals(mAppPayWayVo.getPayWayName())){
                        payTypeBean.setCheck(true);
                    }
                }
            }
            mPayListAdapter.setList(list);//显示支付方式
        }
    }

    /**
     * 设置配送、支付方式
     *
     * @param bean
     */
    private void setPaySendType(ShoppingCartBean bean) {
        for (int i = 0; i < bean.getShoppingCartVos().size(); i++) {
            if (bean.getShoppingCartVos().get(i).getOrderTotalAmount() != 0) {
                ShoppingCartShopBean shopBean = bean.getShoppingCartVos().get(i);
                if (shopBean.getDeliveryRuleFrontEndVo() != null) {
                    if (shopBean.getDeliveryRuleFrontEndVo().getDeliveryWay() != null) {
                        shopBean.setSendWay(shopBean.getDeliveryRuleFrontEndVo().getDeliveryWay().getRuleNm());
                    }
                }
                if (shopBean.getAppPayWayVo() != null) {
                    shopBean.setPayWay(shopBean.getAppPayWayVo().getPayWayName());
                }
            }
        }
    }

    /**
     * 跳转
     *
     * @param shoppingCartBeanData
     */
    public void upDataSaveSendTypeUI(ShoppingCartBean shoppingCartBeanData) {
        // Keeps the returned cart, fills its display fields, and posts the names, rules, position
        // and shop id to the caller before closing.
        mShoppingCartBean = shoppingCartBeanData;
        setPaySendType(mShoppingCartBean);
        EventBus.getDefault().post(new PayAndSendEvent(mPayType, mSendType, mPosition, mShoppingCartBean, mStrSendRules,mShopIfId));
        PayOrSendWayActivity.this.finish();
    }

    /**
     * 跳转
     *
     * @param saveSinceRoot
     */
    public void upDataSinceTypeUI(SaveSinceRoot saveSinceRoot) {
        // The returned cart's display fields are filled before the event carries the whole
        // response back.
        setPaySendType(saveSinceRoot.getResult());//显示配送Tv
        // mShopIfId must hold a decimal integer here, since Integer.parseInt throws otherwise.
        EventBus.getDefault().post(new SaveSinceEvent(saveSinceRoot, mPayType, mPosition,Integer.parseInt(mShopIfId)));
        PayOrSendWayActivity.this.finish();
    }

    /**
     * @desc: 填写自提人信息 dialog
     */
    private void showDialog() {
        // Bottom sheet for entering the pickup person's name and phone.
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View viewDialog = getLayoutInflater().inflate(R.layout.dailog_since_layout, null);
        final EditText edName = (EditText) viewDialog.findViewById(R.id.ed_name);
        final EditText edPhone = (EditText) viewDialog.findViewById(R.id.ed_phone);

        // Prefills from the saved pickup first; non-empty mName and mPhone below then override it,
        // and the cursor is moved to the end of each field.
        if(mSaveSinceUserPickedUp != null){
            edName.setText(mSaveSinceUserPickedUp.getName());
            edPhone.setText(mSaveSinceUserPickedUp.getMobile());
            if(!TextUtils.isEmpty(edName.getText())){
                edName.setSelection(edName.getText().length());
            }
            if(!TextUtils.isEmpty(edPhone.getText())){
                edPhone.setSelection(edPhone.getText().length());
            }
        }
        if(!TextUtils.isEmpty(mName)){
            edName.setText(mName);
            edName.setSelection(edName.getText().length());
        }
        if(!TextUtils.isEmpty(mPhone)){
            edPhone.setText(mPhone);
            edPhone.setSelection(edPhone.getText().length());
        }
        viewDialog.findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {//关闭
            @Override
            public void doClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        viewDialog.findViewById(R.id.btn_sure).setOnClickListener(new OnClickListener() {//提交
            @Override
            public void doClick(View v) {
                // Checks run in order: name present, phone present, then phone format via
                // Utils.isMobileNO; only when all pass are the labels updated and the dialog
                // closed.
                mName = edName.getText().toString();
                mPhone = edPhone.getText().toString();
                if (TextUtils.isEmpty(mName)) {
                    DisplayUtil.showToast(R.string.please_input_name);
                } else if (TextUtils.isEmpty(mPhone)) {
                    DisplayUtil.showToast(R.string.please_input_tel_number);
                } else if (!Utils.isMobileNO(mPhone)) {
                    DisplayUtil.showToast(R.string.account_input_incorrect);
                } else {
                    tvSincePersonMobile.setText(mPhone);
                    tvSincePersonName.setText(mName);
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(viewDialog);
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog to the bottom and stretches it to the full width of the default
        // display.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialogWindow.setAttributes(p);
        //控制对话框消失(点击外部消失)
        dialog.setCanceledOnTouchOutside(true);
        //控制对话框消失(返回键)
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onNavClick() {
        PayOrSendWayActivity.this.finish();
    }

    @Override
    public EventHandler[] genEventHandlers() {
        return new EventHandler[]{
                new EventHandler<PayTypeEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(PayTypeEvent event) {
                        if (event != null) {
                            // The code is what gets saved, and the name is what gets displayed and
                            // passed back.
                            mPayTypeEvent = event.getPayWayTypeCode();
                            mPayType = event.getPayTypeName();
                        }
                    }
                }, new EventHandler<SendTypeEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(SendTypeEvent event) {
                        if (event != null) {
                            if(mSendWayBean != null){
                                mSendWayBean = null;
                            }
                            // The rule id is what the delivery save sends; the bean and its name
                            // mark a delivery way as chosen.
                            mDeliveryRuleId = event.getDeliveryRuleId();
                            mSendWayBean = event.getBean();
                            mSendType = mSendWayBean.getDeliveryRuleNm();
                            tvSendName.setText(mSendWayBean.getDeliveryRuleNm());
                            //配送规则
                            List<String> listRule = mSendWayBean.getWayRules();
                            // Each pass appends a rule and a newline, turns literal backslash-n
                            // sequences into real line breaks, and overwrites mStrSendRules. For
                            // example, ["a","b"] ends as "a\nb\n\n\n"; an empty list keeps the
                            // earlier rules.
                            if(listRule != null && listRule.size() > 0){
                                StringBuffer stringBuffer = new StringBuffer();
                                for(String str : listRule){
                                    stringBuffer.append(str + "\n");
                                    String wayRule = stringBuffer.toString().replace("\\n","\n");
                                    mStrSendRules = wayRule + "\n\n";
                                }
                            }
                        }
                    }
                }, new EventHandler<SinceEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(SinceEvent event) {
                        if (event != null) {
                            if(mSinceBean != null){
                                mSinceBean = null;
                            }
                            // The chosen point replaces any previous one and is saved ahead of the
                            // saved or default pickup.
                            mSinceBean = event.getBean();
                            // Falls back to the address when the point has no name.
                            if(!TextUtils.isEmpty(mSinceBean.getPickedUpName())){
                                tvSinceAddress.setText(mSinceBean.getPickedUpName());
                            }else{
                                tvSinceAddress.setText(mSinceBean.getPickedUpAddress());
                            }
                            // Unlike getSinceData, discount type "0" does not hide the row here;
                            // only types "1" and "2" rewrite its text, using the same format.
                            layoutSinceContent.setVisibility(View.VISIBLE);
                            if("1".equals(event.getBean().getDiscountType())){
                                tvSinceContent.setText(
                                        getResources().getString(R.string.since_discount)
                                                + getResources().getString(R.string.since_free_freight)
                                                + getResources().getString(R.string.da)
                                                + event.getBean().getDiscountNum() * 0.1
                                                + getResources().getString(R.string.zhe));
                            }else if("2".equals(event.getBean().getDiscountType())){
                                tvSinceContent.setText(
                                        getResources().getString(R.string.since_discount)
                                                + getResources().getString(R.string.since_free_freight)
                                                + getResources().getString(R.string.discount)
                                                + event.getBean().getDiscountNum()
                                                + getResources().getString(R.string.yuan));
                            }
                        }
                    }
                }
        };
    }

}
