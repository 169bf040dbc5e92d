package com.jalrero.hh.fragment.saleman;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.jalrero.hh.activity.shop.NewShopDynamicActivity;
import com.jalrero.hh.activity.shop.ShopDetailActivity;
import com.jalrero.hh.activity.shop.ShopNewProductActivity;
import com.jalrero.hh.activity.shop.ShopPromotionRuleActivity;
import com.jalrero.hh.activity.shop.ShopSearchActivity;
import com.jalrero.hh.adapter.shop.ShopRenovationListAdapter;
import com.jalrero.hh.adapter.shop.ShopRenovationOneRowOneColumnAdapter;
import com.jalrero.hh.adapter.shop.ShopRenovationOneRowTwoColumnAdapter;
import com.jalrero.hh.adapter.shop.ShopRenovationThreeRowTwoColumnAdapter;
import com.jalrero.hh.bean.shop.AppCategory;
import com.jalrero.hh.bean.shop.ShopInfoBean;
import com.jalrero.hh.bean.shop.ShopRenovationBean;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.base.BaseFragment;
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

public class SaleManHome extends BaseFragment {

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.id_swipe_ly)
    public SwipeRefreshLayout mIdSwipeLy;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.imageview_scancode)
    ImageView imageviewScancode;
    @BindView(R.id.et_component_search)
    ClearEditText etComponentSearch;
    @BindView(R.id.layout_floor_content)
    LinearLayout layoutFloorContent;
    @BindView(R.id.layout_classfy)
    LinearLayout layoutClassfy;
    @BindView(R.id.layout_whole_pro)
    LinearLayout layoutWholePro;
    @BindView(R.id.layout_new_shop)
    LinearLayout layoutNewShop;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.layout_recommand)
    LinearLayout layoutRecommand;
    @BindView(R.id.layout_sales_volume)
    LinearLayout layoutSalesVolume;
    @BindView(R.id.layout_prices)
    LinearLayout layoutPrices;
    @BindView(R.id.layout_new)
    LinearLayout layoutNew;
    @BindView(R.id.img_shop_icon)
    ImageView imgShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_detail)
    TextView tvShopDetail;
    @BindView(R.id.tv_shop_contact)
    TextView tvShopContact;
    @BindView(R.id.tv_shop_hot_count)
    TextView tvShopHotCount;
    @BindView(R.id.tv_shop_new_count)
    TextView tvShopNewCount;
    @BindView(R.id.tv_shop_all_count)
    TextView tvShopAllCount;
    @BindView(R.id.tv_shop_classfy)
    TextView tvShopClassfy;
    @BindView(R.id.img_collection_status)
    ImageView imgCollectionStatus;
    @BindView(R.id.tv_shop_people_count)
    TextView tvShopPeopleCount;
    @BindView(R.id.tv_shop_dynamic_count)
    TextView tvShopDynamicCount;
    @BindView(R.id.tv_recommand)
    TextView tvRecommand;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_sale_volume)
    TextView tvSaleVolume;
    @BindView(R.id.img_sale_volume)
    ImageView imgSaleVolume;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_up_price)
    ImageView imgUpPrice;
    @BindView(R.id.img_down_price)
    ImageView imgDownPrice;
    @BindView(R.id.div_shop_contact)
    View mDivShopContact;
    private ShopPresenter mPresenter;
    private String mShopId;
    private ShopRenovationOneRowOneColumnAdapter mOneRowOneColumnAdapter;
    private ShopRenovationThreeRowTwoColumnAdapter mThreeRowThreeColumnAdapter;
    private ShopRenovationOneRowTwoColumnAdapter mOneRowTwoColumnAdapter;
    private Handler mHandler = new Handler();
    private Dialog mLoadingDialog;
    private ShopInfoBean mShopInfoBean;
    private ShopRenovationListAdapter mListAdapter;
    private int mPageNumber = 1;
    private PopupWindow mPopupWindowGroup;
    private ShopFragment mShopFragment;
    private BGABannerAdater mBGABannerAdater;
    private ArrayList<String> picList = new ArrayList<>();
    private List<ShopRenovationBean> mBinnerList = new ArrayList<>();
    public ShopUtils mShopUtils;
    private int mPageSize = 3000;

    /**
     * 点击事件
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                    //点击查看详情
                case R.id.tv_shop_detail:
                    // Does nothing until the shop info has loaded, so early taps are ignored.
                    if (mShopInfoBean != null) {
                        Intent intent_detail = new Intent(getActivity(), ShopDetailActivity.class);
                        intent_detail.putExtra("shopinfoBean", mShopInfoBean);
                        startActivity(intent_detail);
                    }
                    break;
                    //点击店内分类
                case R.id.tv_shop_classfy:
                    if (mShopInfoBean != null) {
                        AppCategory[] appCategory = mShopInfoBean.getAppCategory();
                        // Category names are copied in array order, so the popup row index matches
                        // the AppCategory index. A null or empty array shows the same toast as
                        // missing shop info.
                        if (appCategory != null && appCategory.length != 0) {
                            String[] names = new String[appCategory.length];
                            for (int i = 0; i < names.length; i++) {
                                names[i] = appCategory[i].getSysTreeNodeNm();
                            }
                            showWindowGroup(v, names);
                        } else {
                            DisplayUtil.showToast(getResources().getString(R.string.shop_none_hot_type));
                        }
                    } else {
                        DisplayUtil.showToast(getResources().getString(R.string.shop_none_hot_type));
                    }
                    break;
                    //点击联系商家
                case R.id.tv_shop_contact:
                    if (mShopInfoBean != null) {
                        ShopDetailActivity.connactShop((BaseActivity) getActivity(), mShopInfoBean.getCsadInf());
                    }
                    break;
                    //点击收藏
                case R.id.img_collection_status:
                    // A non-null cookie store is taken as the signed-in test. Without it the user
                    // is sent to login instead of toggling the collection.
                    if (ShopApplication.instance.getCookieStore() != null) {  //判断用户是否在登录

                        // Collecting needs both the shop id and the loaded shop info. The return
                        // leaves doClick early, which is equivalent to the break below.
                        if (mShopId == null || mShopInfoBean == null) {
                            return;
                        }
                        shopAddOrCancleCollection();
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    break;
                    //点击全部商品
                case R.id.layout_whole_pro:

                    // An empty key opens the search screen for the whole shop, not a filtered
                    // result.
                    mShopUtils.doSearch("");
                    break;
                    //点击新品上市
                case R.id.layout_new_shop:
                    Intent intent_new = new Intent(getActivity(), ShopNewProductActivity.class);
                    intent_new.putExtra("shopId", mShopId);
                    startActivity(intent_new);


                    break;
                    //点击商家优惠政策
                case R.id.ll_promotion:
                    Intent intent_promotion = new Intent(getActivity(), ShopPromotionRuleActivity.class);
                    intent_promotion.putExtra("shopId", mShopId);
                    startActivity(intent_promotion);
                    break;
                    //点击商家动态
                case R.id.ll_dynamic:
                    Intent intent_dynamic = new Intent(getActivity(), NewShopDynamicActivity.class);
                    intent_dynamic.putExtra("shopId", mShopId);
                    startActivity(intent_dynamic);
                    break;

            }
        }
    };


    /**
     * Serves as both banner adapter and click delegate. Images come from mListPic, but clicks
     * index into the fragment's mBinnerList, so the two lists must be kept the same length and
     * order or a click opens the wrong item or throws IndexOutOfBoundsException.
     */
    private class BGABannerAdater implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String> {

        private List<String> mListPic = new ArrayList<>();

        public void setList(List<String> list) {
            // Keeps the caller's list reference rather than a copy, so later changes to that list
            // show up in the banner.
            this.mListPic = list;
        }

        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {

            // position indexes mListPic directly. The banner must be given a model list no longer
            // than mListPic, otherwise get throws.
            GlideUtils.loadNormal(mListPic.get(position), itemView, R.mipmap.default_banner, R.mipmap.default_banner);
        }

        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

            // A click at position maps to mBinnerList at the same index. An empty or shorter
            // mBinnerList fails here even while pictures still show.
            ShopRenovationBean shopRenovationBean = mBinnerList.get(position);
            goToActivity(shopRenovationBean);
        }
    }

    /**
     * The arguments Bundle is empty. It exists so the fragment can be recreated by the framework
     * with setArguments already called.
     */
    public static SaleManHome newInstance() {
        Bundle args = new Bundle();
        SaleManHome fragment = new SaleManHome();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView and the listeners below, since they use the @BindView
        // fields, which are null until bind runs.
        View view = inflater.inflate(R.layout.activity_shop, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        clickListener();
        // Shop info loads asynchronously. mShopInfoBean stays null until it arrives, which is why
        // the click handlers check it.
        getShopInfo();
        etComponentSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                boolean isSearch = false;
                // Only the IME search action is consumed. Returning false for other actions lets
                // the default editor handling run.
                if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(etComponentSearch.getText().toString());
                    isSearch = true;
                }
                return isSearch;
            }
        });
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(etComponentSearch.getText().toString());
            }
        });


        /**
         *获取自定义装修
         */
        getShopRenovationData();
        /**
         * 判断是否为上级代理
         */
        if (ShopApplication.instance.isProxy()) {  //上级代理账号
            mDivShopContact.setVisibility(View.GONE);
            tvShopContact.setVisibility(View.GONE);
        }

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Pull-to-refresh works only while the app bar is fully expanded (offset 0).
                // Otherwise a downward scroll inside the collapsed layout would start a refresh
                // instead of expanding the bar.
                if (verticalOffset == 0) {
                    mIdSwipeLy.setEnabled(true);
                } else {
                    mIdSwipeLy.setEnabled(false);
                }
            }
        });
        mIdSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mShopFragment is never assigned in this class, so a refresh relies on it being
                // set elsewhere first, or this call throws NullPointerException.
                mShopFragment.searchPros();
            }
        });
        return view;
    }

    public void doSearch(String key) {
        // The box is cleared before leaving, so the old query is gone when the user returns. The
        // key was already read by the caller.
        etComponentSearch.setText("");
        Intent intent = new Intent(getActivity(), ShopSearchActivity.class);
        // The "type" extra carries the literal string "type"; ShopSearchActivity reads it under
        // that key.
        intent.putExtra("type", "type");
        intent.putExtra("shopId", mShopId);
        intent.putExtra("search", key);
        startActivity(intent);
    }

    private void getShopRenovationData() {
        // Page number and size are sent as strings. mPageSize is 3000 so the whole renovation list
        // arrives in one page, and mPageNumber stays at 1 here.
        Map<String, String> paarms = RequestParamsFactory.getInstance().getShopClassifyData(mShopId, mPageNumber + "", mPageSize + "");

        // mPresenter and mShopId are not set in this class before onCreateView calls this. The
        // request goes out with whatever mShopId holds, possibly null.
        mPresenter.getShopRenovation(URLManage.URL_SHOP_RENOVATION, paarms);
    }



}
