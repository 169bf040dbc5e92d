/*
 * Shows a shop's detail page from a ShopInfoBean passed in the intent under "shopinfoBean".
 * onCreate binds the views, fills them through initView and routes every click through the single
 * listener mClick. Toggling the collection state posts an add or del request. On success it calls
 * getShopInfo, which replaces mShopinfoBean with the server copy and runs initView again. In proxy
 * mode the share and collection icons are hidden. The contact and phone rows hand off to a QQ chat
 * link (through the static connactShop) or to a phone call.
 */
package com.jalrero.hh.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.shop.ShopInfoBean;
import com.jalrero.hh.bean.shop.ShopInfoRoot;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.CheckPackageInfo;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 店铺详情页
 */
public class ShopDetailActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate assigns these package-visible fields; they stay null until that
     * call.
     */
    @BindView(R.id.navigationLeftImageBtn)
    ImageView navigationLeftImageBtn;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.navigationRightBtn)
    Button navigationRightBtn;
    @BindView(R.id.navigationRightImageBtn)
    ImageView navigationRightImageBtn;
    @BindView(R.id.layout_whole_pro)
    LinearLayout layoutWholePro;
    @BindView(R.id.layout_new_shop)
    LinearLayout layoutNewShop;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.layout_contact)
    RelativeLayout layoutContact;
    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.img_collection_status)
    ImageView imgCollectionStatus;
    @BindView(R.id.tv_collection_number)
    TextView tvCollectionNumber;
    @BindView(R.id.tv_shop_all_count)
    TextView tvShopAllCount;
    @BindView(R.id.tv_shop_new_count)
    TextView tvShopNewCount;
    @BindView(R.id.tv_shop_hot_count)
    TextView tvShopHotCount;
    @BindView(R.id.tv_shop_dynamic_count)
    TextView tvShopDynamicCount;
    @BindView(R.id.tv_service_attitude)
    TextView tvServiceAttitude;
    @BindView(R.id.tv_pro_comment)
    TextView tvProComment;
    @BindView(R.id.tv_wuliu_speed)
    TextView tvWuliuSpeed;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_belong_area)
    TextView tvBelongArea;
    @BindView(R.id.tv_business_time)
    TextView tvBusinessTime;
    @BindView(R.id.tv_business_scope)
    TextView tvBusinessScope;

    /**
     * Created once in onCreate and reused for every collection request. The callback receives it
     * alongside the request.
     */
    private Dialog mLoadingDialog;

    /**
     * The only source of displayed values and of the shop id sent in requests and intents. It is
     * replaced whole when a refresh succeeds.
     */
    private ShopInfoBean mShopinfoBean;

    /**
     * The order matters: the layout must be set before ButterKnife.bind, and both the bean and the
     * bound views must exist before initView writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        mShopinfoBean = (ShopInfoBean) getIntent().getSerializableExtra("shopinfoBean");
        // The null check keeps a single dialog instance for the activity's lifetime.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        navigationTitle.setText(getResources().getString(R.string.shop_detail));
        navigationLeftImageBtn.setImageResource(R.mipmap.icon_back);
        // In proxy mode the share icon is GONE. Its image and listener are still set below, but a
        // gone view receives no clicks.
        if (ShopApplication.instance.isProxy()) {
            navigationRightImageBtn.setVisibility(View.GONE);

        }
        navigationRightImageBtn.setImageResource(R.mipmap.title_bar_share);
        initView();
        navigationLeftImageBtn.setOnClickListener(mClick);
        navigationRightImageBtn.setOnClickListener(mClick);
        // Hides collection toggling in proxy mode, using the same flag that hid the share icon.
        if (ShopApplication.instance.isProxy()) {
            imgCollectionStatus.setVisibility(View.GONE);
        }
        imgCollectionStatus.setOnClickListener(mClick);
        layoutWholePro.setOnClickListener(mClick);
        layoutNewShop.setOnClickListener(mClick);
        llPromotion.setOnClickListener(mClick);
        llDynamic.setOnClickListener(mClick);
        layoutContact.setOnClickListener(mClick);
        layoutPhone.setOnClickListener(mClick);

    }

    /**
     * Runs both at creation and after each successful refresh, so every view is rewritten each
     * time. For example, the collection icon is set in both branches rather than only when
     * collected.
     */
    private void initView() {

        GlideUtils.load(mShopinfoBean.getLogoUrl(), imgLogo, R.mipmap.shop_logo, R.mipmap.shop_logo);
        tvShopName.setText(mShopinfoBean.getShopNm());
        // If the count comes back empty from Utils.checkStr, a fixed "no one collected" string is
        // shown. Otherwise the count is prefixed to the suffix string: a count of 12 gives "12"
        // followed by the people_collection text.
        if ("".equals(Utils.checkStr(mShopinfoBean.getAttentionShopCount()))) {
            tvCollectionNumber.setText(getResources().getString(R.string.none_people_collection));
        } else {
            tvCollectionNumber.setText(mShopinfoBean.getAttentionShopCount() + getResources().getString(R.string.people_collection));
        }
        // The icon follows isShopCollect, the same flag addOrCancleShopCollection reads to choose
        // between add and del.
        if (mShopinfoBean.isShopCollect()) {
            imgCollectionStatus.setImageResource(R.mipmap.shop_collectioned);
        } else {
            imgCollectionStatus.setImageResource(R.mipmap.shop_collection);
        }

        tvShopAllCount.setText(mShopinfoBean.getProductCount());
        tvShopNewCount.setText(mShopinfoBean.getNewProductCount());
        tvShopHotCount.setText(mShopinfoBean.getPromotionProductCount());
        // Appending "" turns the count into text, so the CharSequence setText is used rather than
        // the overload that takes a resource id.
        tvShopDynamicCount.setText(mShopinfoBean.getShopDynamicCount() + "");

        // All three ratings pass through Utils.parseDecimalDouble2 and then get the score unit
        // string appended.
        tvServiceAttitude.setText(Utils.parseDecimalDouble2(mShopinfoBean.getSellerServiceAttitude()) + getResources().getString(R.string.socre));
        tvProComment.setText(Utils.parseDecimalDouble2(mShopinfoBean.getProductDescrSame()) + getResources().getString(R.string.socre));
        tvWuliuSpeed.setText(Utils.parseDecimalDouble2(mShopinfoBean.getSellerSendOutSpeed()) + getResources().getString(R.string.socre));

        tvPhone.setText(mShopinfoBean.getTel());
        // The business scope is rendered through Html.fromHtml, so markup in the description shows
        // as formatting rather than raw tags.
        tvBusinessScope.setText(Html.fromHtml(mShopinfoBean.getBusinessScopeDesc()));
        tvCompanyName.setText(mShopinfoBean.getCompanyNm());
        tvBelongArea.setText(mShopinfoBean.getShopAddr());
        tvBusinessTime.setText(mShopinfoBean.getCompanyCreateDateStr());


    }

    //获取店铺详情
    private void getShopInfo() {
        // Requests the shop by the current bean's id, with an empty second argument.
        Map<String, String> params = RequestParamsFactory.getInstance().shopInfo(mShopinfoBean.getShopInfId(), "");
        HttpApiUtils.getInstance().post(URLManage.URL_SHOP_INFO, params, new StringCallback() {
            // A non-empty message is parsed as a UserLoginFailureBean and its msg is toasted. If
            // parsing throws, only the stack trace is printed and no toast appears. An empty
            // message shows the generic shop-info failure text.
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                if (!TextUtils.isEmpty(messageInfo)) {
                    Gson gson = new Gson();
                    try {
                        UserLoginFailureBean failureBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(getResources().getString(R.string.get_shop_info_failure));
                }
            }

            // Only a parsed root with a non-null result replaces the bean and redraws. An empty
            // body, malformed JSON or a null result leaves the current display as it was.
            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        ShopInfoRoot root = gson.fromJson(response, ShopInfoRoot.class);
                        if (root != null && root.getResult() != null) {
                            mShopinfoBean = root.getResult();
                            initView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //店铺收藏、取消收藏
    private void addOrCancleShopCollection() {
        Map<String, String> params;
        // The action is the opposite of the current state: an uncollected shop sends "add", a
        // collected one sends "del".
        if (!mShopinfoBean.isShopCollect()) {
            params = RequestParamsFactory.getInstance().addOrCancleShopCollection(mShopinfoBean.getShopInfId(), "add");
        } else {
            params = RequestParamsFactory.getInstance().addOrCancleShopCollection(mShopinfoBean.getShopInfId(), "del");
        }
        // The dialog is shown before the request and handed to BaseCallback along with the
        // network-error string.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_SHOP_COLLECTION, params, new BaseCallback<BaseSucessBean, UserLoginFailureBean>(new BaseSucessBean(), new UserLoginFailureBean(), R.string.check_your_network, mLoadingDialog, ShopDetailActivity.this) {
            @Override
            public void onSuccss(Response response, BaseSucessBean bean) {
                // The super call runs BaseCallback's own success handling first. The refresh that
                // follows lets the icon and count reflect the server's state instead of flipping
                // locally.
                super.onSuccss(response, bean);
                getShopInfo();
            }
        });
    }

    /**
     * One listener serves every clickable view and dispatches on the view id. Ids not listed fall
     * through to the empty default.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.navigationLeftImageBtn:
                    finish();
                    break;
                case R.id.navigationRightImageBtn:
                    onShare(mShopinfoBean.getShopInfId(), 1);
                    break;
                case R.id.img_collection_status: //店铺收藏
                    // A non-null cookie store is taken to mean the user is logged in. Without one,
                    // the login screen opens instead of sending the request.
                    if (ShopApplication.instance.getCookieStore() != null) {
                        addOrCancleShopCollection();
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    break;
                case R.id.layout_whole_pro: //全部商品
                    // Opens the shop search with an empty search string and the "type" extra,
                    // which makes it list the shop's products.
                    Intent intent = new Intent(ShopDetailActivity.this, ShopSearchActivity.class);
                    intent.putExtra("type", "type");
                    intent.putExtra("shopId", mShopinfoBean.getShopInfId());
                    intent.putExtra("search", "");
                    startActivity(intent);
                    break;
                case R.id.layout_new_shop: //上新
                    Intent intent_new = new Intent(ShopDetailActivity.this, ShopNewProductActivity.class);
                    intent_new.putExtra("shopId", mShopinfoBean.getShopInfId());
                    startActivity(intent_new);
                    break;
                case R.id.ll_promotion: //热卖
                    Intent intent_promotion = new Intent(ShopDetailActivity.this, ShopPromotionRuleActivity.class);
                    intent_promotion.putExtra("shopId", mShopinfoBean.getShopInfId());
                    startActivity(intent_promotion);
                    break;
                case R.id.ll_dynamic: //动态
                    Intent intent_dynamic = new Intent(ShopDetailActivity.this, NewShopDynamicActivity.class);
                    intent_dynamic.putExtra("shopId", mShopinfoBean.getShopInfId());
                    startActivity(intent_dynamic);
                    break;
                case R.id.layout_contact:
                    // Delegates to the static helper, passing the shop's customer-service value.
                    connactShop(ShopDetailActivity.this, mShopinfoBean.getCsadInf());
                    break;
                case R.id.layout_phone:
                    // An empty number shows the "not supported" toast. Otherwise ACTION_CALL dials
                    // the trimmed number; if the call permission is missing, the SecurityException
                    // is caught and the same toast is shown.
                    String phone = mShopinfoBean.getTel();
                    if (TextUtils.isEmpty(phone)) {
                        DisplayUtil.showToast(getResources().getString(R.string.shop_no_support_function));
                    } else {
                        try {
                            Intent intent_phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (phone.trim())));
                            startActivity(intent_phone);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                            DisplayUtil.showToast(getResources().getString(R.string.shop_no_support_function));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static so other activities can open a shop chat. There are three exits: no contact value, no
     * QQ client installed, or the value being empty after Utils.checkStr, each with its own toast.
     * Otherwise it opens a chat.
     */
    public static void connactShop(BaseActivity activity, String csadInf) {
        if (TextUtils.isEmpty(csadInf)) {
            DisplayUtil.showToast(activity.getString(R.string.shop_no_support_function));
        } else {
            if (CheckPackageInfo.isQQClientAvailable(activity)) {
                String qq = Utils.checkStr(csadInf);
                if (TextUtils.isEmpty(qq)) {
                    DisplayUtil.showToast(activity.getString(R.string.shop_no_qq));
                }else {
                    // Keeps only the part before the first comma, so "123,456" becomes "123". A
                    // comma at index 0 fails the > 0 test, so ",123" is used unchanged.
                    if(qq.indexOf(",") > 0){
                        qq = qq.substring(0,qq.indexOf(","));
                    }
                    // Builds the mqqwpa chat URI with the id as uin and opens it with ACTION_VIEW,
                    // which the installed QQ client handles.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } else {
                DisplayUtil.showToast(activity.getString(R.string.phone_no_qq));
            }
        }
    }
}
