package com.jalrero.hh.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.adapter.shop.ShopRenovationListAdapter;
import com.jalrero.hh.adapter.shop.ShopRenovationOneRowOneColumnAdapter;
import com.jalrero.hh.adapter.shop.ShopRenovationOneRowTwoColumnAdapter;
import com.jalrero.hh.adapter.shop.ShopRenovationThreeRowTwoColumnAdapter;
import com.jalrero.hh.bean.shop.AppCategory;
import com.jalrero.hh.bean.shop.ShopInfoBean;
import com.jalrero.hh.bean.shop.ShopRenovationBean;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.shop.ShopFragment;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.shop.ShopPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ShopUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopActivity extends BaseActivity {
    @BindView(R.id.imageview_scancode)
    ImageView imageviewScancode;
    @BindView(R.id.et_component_search)
    ClearEditText etComponentSearch;
    @BindView(R.id.image_search)
    ImageView imageSearch;

    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mIdSwipeLy;

    @BindView(R.id.layout_whole_pro)
    LinearLayout layoutWholePro;
    @BindView(R.id.layout_classfy)
    LinearLayout layoutClassfy;
    @BindView(R.id.layout_new)
    LinearLayout layoutNew;
    @BindView(R.id.layout_recommand)
    LinearLayout layoutRecommand;
    @BindView(R.id.layout_prices)
    LinearLayout layoutPrices;
    @BindView(R.id.layout_sales_volume)
    LinearLayout layoutSalesVolume;


    @BindView(R.id.img_shop_icon)
    ImageView imgShopIcon;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_detail)
    TextView tvShopDetail;
    @BindView(R.id.tv_shop_contact)
    TextView tvShopContact;
    @BindView(R.id.img_collection_status)
    ImageView imgCollectionStatus;
    @BindView(R.id.tv_shop_new_count)
    TextView tvShopNewCount;
    @BindView(R.id.tv_shop_hot_count)
    TextView tvShopHotCount;
    @BindView(R.id.tv_shop_dynamic_count)
    TextView tvShopDynamicCount;
    @BindView(R.id.tv_shop_people_count)
    TextView tvShopPeopleCount;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.tv_shop_classfy)
    TextView tvShopClassfy;

    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_recommand)
    TextView tvRecommand;
    @BindView(R.id.tv_sale_volume)
    TextView tvSaleVolume;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_sale_volume)
    ImageView imgSaleVolume;
    @BindView(R.id.img_up_price)
    ImageView imgUpPrice;
    @BindView(R.id.img_down_price)
    ImageView imgDownPrice;
    @BindView(R.id.layout_new_shop)
    LinearLayout layoutNewShop;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;

    private ArrayList<String> picList = new ArrayList<>();
    private List<ShopRenovationBean> mBinnerList = new ArrayList<>();
    private ShopPresenter mPresenter;//对外提供数据的接口
    private PopupWindow mPopupWindowGroup;

    @BindView(R.id.tv_shop_all_count)
    TextView tvShopAllCount;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_floor_content)
    LinearLayout layoutFloorContent;//楼层内容

    private BGABannerAdater mBGABannerAdater;
    private ShopRenovationListAdapter mListAdapter;
    private ShopRenovationOneRowOneColumnAdapter mOneRowOneColumnAdapter;
    private ShopRenovationOneRowTwoColumnAdapter mOneRowTwoColumnAdapter;
    private ShopRenovationThreeRowTwoColumnAdapter mThreeRowThreeColumnAdapter;
    private String mShopId;
    private Handler mHandler = new Handler();
    private int mPageNumber = 1;
    /**
     * Together with mPageNumber, this is sent as a single large page when the renovation data is
     * requested.
     */
    private int mPageSize = 3000;

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.tv_shop_detail:
                    // Until the shop info has loaded, taps on the detail view are ignored without
                    // any message.
                    if (mShopInfoBean != null) {
                        Intent intent_detail = new Intent(ShopActivity.this, ShopDetailActivity.class);
                        intent_detail.putExtra("shopinfoBean", mShopInfoBean);
                        startActivity(intent_detail);
                    }
                    break;
                case R.id.tv_shop_classfy:
                    if (mShopInfoBean != null) {
                        AppCategory[] appCategory = mShopInfoBean.getAppCategory();
                        if (appCategory != null && appCategory.length != 0) {
                            // Each name keeps the same index as its category, so a choice in the
                            // popup at index i refers to appCategory[i].
                            String[] names = new String[appCategory.length ];
                            for (int i = 0; i < names.length; i++) {
                                names[i] = appCategory[i].getSysTreeNodeNm();
                            }
                            showWindowGroup(v, names);
                        }else {
                            DisplayUtil.showToast(getResources().getString(R.string.shop_none_hot_type));
                        }
                    }else {
                        DisplayUtil.showToast(getResources().getString(R.string.shop_none_hot_type));
                    }
                    break;
                case R.id.tv_shop_contact:
                    // The contact tap is also ignored until the shop info has loaded.
                    if (mShopInfoBean != null) {
                        ShopDetailActivity.connactShop(ShopActivity.this, mShopInfoBean.getCsadInf());
                    }
                    break;
                case R.id.img_collection_status:
                    // A non-null cookie store is taken to mean the user is logged in. Otherwise
                    // the login screen opens instead.
                    if (ShopApplication.instance.getCookieStore() != null) {
                        // When logged in but the shop id or the shop info is still missing, the
                        // tap does nothing.
                        if (mShopId != null && mShopInfoBean != null) {
                            // 商铺添加/取消关注
                            shopAddOrCancleCollection();
                        }
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    break;
                case R.id.layout_whole_pro://全部产品
                    // An empty keyword searches for all products.
                    mShopUtils.doSearch("");
                    break;
                case R.id.layout_new_shop:
                    Intent intent_new = new Intent(ShopActivity.this, ShopNewProductActivity.class);
                    // mShopId is passed as it is, even when it is null. The same applies to the
                    // promotion and dynamic screens.
                    intent_new.putExtra("shopId", mShopId);
                    startActivity(intent_new);
                    break;
                case R.id.ll_promotion:
                    Intent intent_promotion = new Intent(ShopActivity.this, ShopPromotionRuleActivity.class);
                    intent_promotion.putExtra("shopId", mShopId);
                    startActivity(intent_promotion);
                    break;
                case R.id.ll_dynamic:
                    Intent intent_dynamic = new Intent(ShopActivity.this, NewShopDynamicActivity.class);
                    intent_dynamic.putExtra("shopId", mShopId);
                    startActivity(intent_dynamic);
                    break;
                default:
                    break;
            }
        }
    };
    private Dialog mLoadingDialog;
    private ShopFragment mShopFragment;
    public ShopUtils mShopUtils;
    private ShopInfoBean mShopInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Binding must come before initView and clickListener, because every @BindView field stays
        // null until this call.
        ButterKnife.bind(this);
        initView();
        clickListener();
        // The shop info and the renovation layout are requested one after the other without
        // waiting, so either reply may arrive first.
        getShopInfo();
        getShopRenovationData();
    }

    /**
     * 获取商铺装修的布置
     */
    private void getShopRenovationData() {
        // Page 1 with a size of 3000 asks for the whole layout in one request. The ints are turned
        // into strings, "1" and "3000", because the parameter map holds only strings.
        Map<String, String> paarms = RequestParamsFactory.getInstance().getShopClassifyData(mShopId, "" + mPageNumber, "" + mPageSize);
        // mPresenter and mShopId must already be set when onCreate reaches this call.
        mPresenter.getShopRenovation(URLManage.URL_SHOP_RENOVATION, paarms);
    }

    private class BGABannerAdater implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String> {
        private List<String> mListPic = new ArrayList<>();

        public void setList(List<String> list) {
            // This keeps the caller's list itself, so later changes the caller makes to that list
            // show up here.
            this.mListPic = list;
        }

        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
            // The image comes from mListPic by position, not from the model argument, so the list
            // given to setList must line up with and be at least as long as the banner's own data.
            GlideUtils.loadNormal(mListPic.get(position), itemView, R.mipmap.default_banner, R.mipmap.default_banner);
        }

        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
            // The clicked banner position is mapped to the entry one index further on in
            // mBinnerList, so that list must hold at least position + 2 items when a banner is
            // clicked.
            goToActivity(mBinnerList.get(position + 1));
        }
    }

}
