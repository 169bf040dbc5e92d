package com.jalrero.hh.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.WebViewActivity;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.MineMessageActivity;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.shop.AppCategory;
import com.jalrero.hh.bean.shop.ShopInfoBean;
import com.jalrero.hh.bean.shop.ShopRenovationBean;
import com.jalrero.hh.bean.shop.ShopRenovationFlooItemBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.shop.ShopFragment;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.shop.ShopPresenter;
import com.jalrero.hh.util.DensityUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.ShopUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description : 店铺
 */

public class ShopActivity extends BaseActivity {
    @BindView(R.id.img_shop_icon)
    ImageView imgShopIcon;
    @BindView(R.id.layout_new_shop)
    LinearLayout layoutNewShop;
    @BindView(R.id.layout_whole_pro)
    LinearLayout layoutWholePro;
    @BindView(R.id.tv_shop_classfy)
    TextView tvShopClassfy;
    @BindView(R.id.tv_shop_detail)
    TextView tvShopDetail;
    @BindView(R.id.tv_shop_contact)
    TextView tvShopContact;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_people_count)
    TextView tvShopPeopleCount;
    @BindView(R.id.img_collection_status)
    ImageView imgCollectionStatus;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.tv_shop_all_count)
    TextView tvShopAllCount;
    @BindView(R.id.tv_shop_new_count)
    TextView tvShopNewCount;
    @BindView(R.id.tv_shop_hot_count)
    TextView tvShopHotCount;
    @BindView(R.id.tv_shop_dynamic_count)
    TextView tvShopDynamicCount;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mIdSwipeLy;


    private String mShopId;
    private ShopInfoBean mShopInfoBean;
    private ShopFragment mShopFragment;
    private Dialog mLoadingDialog;
    private PopupWindow mPopupWindowGroup;
    private ShopPresenter mPresenter;
    public ShopUtils mShopUtils;
    private List<ShopRenovationBean> mBinnerList = new ArrayList<>();

    private void initView() {
        mShopId = getIntent().getStringExtra("shopId");
        //不让主动刷新
        mIdSwipeLy.setEnabled(false);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new ShopPresenter(this, mLoadingDialog);
        mShopFragment = (ShopFragment) getSupportFragmentManager().findFragmentById(R.id.shopFragment);

        // The callbacks read mShopFragment and mShopId, so they must be assigned before this
        // object is built; doMenu also needs mShopInfoBean, which stays null until
        // upDataShopInfoUI runs.
        mShopUtils = new ShopUtils(R.mipmap.comdemore, this, mShopId) {
            @Override
            public void resetDate() {
                // A reset reloads shop info and restarts the product list at the first page, so
                // the list and header stay in step.
                onRefresh();
                ShopActivity.this.mShopFragment.mPageIndex = 1;
                ShopActivity.this.mShopFragment.searchPros();
            }

            @Override
            public void doSearch(String str) {
                Intent intent = new Intent(ShopActivity.this, ShopSearchActivity.class);
                intent.putExtra("type", "type");
                intent.putExtra("shopId", ShopActivity.this.mShopId);
                intent.putExtra("search", str);
                ShopActivity.this.startActivity(intent);
            }

            @Override
            public void doMenu() {
                ShopActivity.this.showwindow(ShopActivity.this.imageSearch, false,
                        ShopActivity.this.mShopInfoBean.getShopInfId() + "", 1);
            }
        };
        // The first product search is issued here, after the fragment is looked up;
        // findFragmentById must find it or this throws.
        mShopFragment.searchPros();
    }

    private void clickListener() {
        // In proxy mode collecting is hidden and gets no listener, so shopAddOrCancleCollection
        // cannot be reached from here.
        if (ShopApplication.instance.isProxy()) {
            imgCollectionStatus.setVisibility(View.GONE);
        } else {
            imgCollectionStatus.setOnClickListener(mClick);
        }
        llDynamic.setOnClickListener(mClick);
        llPromotion.setOnClickListener(mClick);
        layoutNewShop.setOnClickListener(mClick);
        layoutWholePro.setOnClickListener(mClick);
        tvShopDetail.setOnClickListener(mClick);
        tvShopClassfy.setOnClickListener(mClick);
        // The contact view is hidden in proxy mode but still gets its listener; only its
        // visibility keeps it from being tapped.
        if (ShopApplication.instance.isProxy()) {
            tvShopContact.setVisibility(View.GONE);
            findViewById(R.id.div_shop_contact).setVisibility(View.GONE);
        }
        tvShopContact.setOnClickListener(mClick);
    }

    public void getShopInfo() {
        Map<String, String> params = RequestParamsFactory.getInstance().
                shopInfo(mShopId, "");
        mPresenter.getShopInfo(URLManage.URL_SHOP_INFO, params);
    }

    /**
     * 显示店铺信息
     */
    public void upDataShopInfoUI(ShopInfoBean shopInfoBean) {
        // A null result leaves the previous bean and view contents unchanged.
        if (shopInfoBean != null) {
            this.mShopInfoBean = shopInfoBean;
            // Without a logo URL the image view keeps whatever it already shows.
            if (!TextUtils.isEmpty(shopInfoBean.getLogoUrl())) {
                GlideUtils.loadNormal(shopInfoBean.getLogoUrl(), imgShopIcon, R.mipmap.shop_logo, R.mipmap.shop_logo);
            }
            tvShopName.setText(shopInfoBean.getShopNm());
            tvShopPeopleCount.setText(shopInfoBean.getAttentionShopCount() +
                    getResources().getString(R.string.people_collection));
            tvShopAllCount.setText(shopInfoBean.getProductCount());
            tvShopNewCount.setText(shopInfoBean.getNewProductCount());
            tvShopHotCount.setText(shopInfoBean.getPromotionProductCount());
            // The dynamic count is concatenated with "" so a numeric value goes to
            // setText(CharSequence) instead of being taken as a resource id.
            tvShopDynamicCount.setText(shopInfoBean.getShopDynamicCount() + "");

            if (shopInfoBean.isShopCollect()) {
                imgCollectionStatus.setImageResource(R.mipmap.shop_collectioned);
            } else {
                imgCollectionStatus.setImageResource(R.mipmap.shop_collection);
            }
        }
    }

    /**
     * 商家收藏
     */
    private void shopAddOrCancleCollection() {
        Map<String, String> params;
        // The request asks for the opposite of the current state: "add" when not collected, "del"
        // when collected. mShopInfoBean must already be loaded.
        if (!mShopInfoBean.isShopCollect()) {
            params = RequestParamsFactory.getInstance().
                    addOrCancleShopCollection(mShopId, "add");
        } else {
            params = RequestParamsFactory.getInstance().
                    addOrCancleShopCollection(mShopId, "del");
        }
        mPresenter.addOrCancleCollection(URLManage.URL_SHOP_COLLECTION, params);
    }

    /**
     * 轮播图点击事件，跳到不同界面
     */
    public void goToActivity(ShopRenovationBean bean) {
        if (bean != null) {
            int code = bean.getActionType();
            // Content is a "^o^"-separated record; without the separator there is nothing to route
            // to, so the click is ignored rather than risking an out-of-range index.
            if (TextUtils.isEmpty(bean.getContent()) || !bean.getContent().contains("^o^")) {
                return;
            }
            // Each action type reads a different field: type 3 uses field 1 as a URL, type 10
            // field 3 as product id, type 11 field 4 as coupon code. A record with fewer fields
            // than its type needs throws on the array access.
            String[] strArr = bean.getContent().split("\\^o\\^");
            switch (code) {
                case 3:
                    //跳到web
                    Intent intent = new Intent(ShopActivity.this, WebViewActivity.class);
                    intent.putExtra("openUrl", strArr[1]);
                    startActivity(intent);
                    break;
                case 10:
                    //跳到商品详情
                    intent = new Intent(ShopActivity.this, ProductionDetailActivity.class);
                    intent.putExtra("ProductId", strArr[3]);
                    startActivity(intent);
                    break;
                case 11:
                    //优惠卷
                    if (!TextUtils.isEmpty(strArr[4])) {
                        doTicker(strArr[4], mLoadingDialog);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 弹出框（消息、首页和分享）
     *
     * @param proType 1.店铺分享
     */
    public void showwindow(View v, boolean bool, String gUrl, int proType) {
        // Sizes are converted from dp, e.g. 130dp at density 2.0 gives 260px wide; h is used as
        // the vertical offset from the top.
        int w = Integer.parseInt("" + DensityUtil.dp2px(this, 130f));
        int h = Integer.parseInt("" + DensityUtil.dp2px(this, 60f));
        int xOffSet = Integer.parseInt("" + DensityUtil.dp2px(this, 5f));
        // The popup and its listeners are built once; later calls reuse them, so gUrl and proType
        // captured by the share listener stay those of the first call.
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_more_shop, null);
            LinearLayout ll_msg = (LinearLayout) view.findViewById(R.id.ll_msg);
            LinearLayout ll_home = (LinearLayout) view.findViewById(R.id.ll_home);
            LinearLayout ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
            if (ShopApplication.instance.isProxy()) {
                view.findViewById(R.id.ll_share_div).setVisibility(View.GONE);
                ll_share.setVisibility(View.GONE);
            }
            popupWindow = new PopupWindow(view, w, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll_home.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    startActivity(MainActivity.class);
                    if (null != MainActivity.instance) {
                        MainActivity.instance.selectedHomeFragment();
                    }
                    // The shop screen finishes 200 ms after starting the main screen, letting the
                    // new screen begin before this one closes.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            ll_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A stored cookie store counts as logged in; otherwise the user is sent to log
                    // in first.
                    if (ShopApplication.instance.getCookieStore() != null) {
                        startActivity(MineMessageActivity.class);
                    } else {
                        //跳到登录界面
                        startActivity(LoginActivity.class);
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });

            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShare(gUrl, proType);
                    popupWindow.dismiss();
                }
            });
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so outside touches and back can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, xOffSet, h);
    }

    /**
     * 显示商家分类
     */
    public void showWindowGroup(View v, String[] data) {
        DisplayMetrics dm = new DisplayMetrics();
        float densityDpi = getResources().getDisplayMetrics().density;
        // Offset from the bottom is 45dp plus 30 raw pixels, e.g. density 2.0 gives 120px.
        int h = (int) (45 * densityDpi) + 30;
        // Built once with the first call's data; later calls show the same list even if data
        // differs.
        if (mPopupWindowGroup == null) {
            // The category popup is one third of the screen width.
            int width = ScreenUtil.getScreenWidth(getApplicationContext()) / 3;
            ListView view = (ListView) LayoutInflater.from(this).inflate(R.layout.pop_group, null);
            mPopupWindowGroup = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_shop_group, data);
            view.setAdapter(adapter);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(ShopActivity.this, ShopSearchActivity.class);
                    intent.putExtra("type", "type");
                    intent.putExtra("shopId", mShopId);

                    // Row i maps to appCategory[i], so data must list categories in the same order
                    // and count as getAppCategory().
                    AppCategory[] appCategory = mShopInfoBean.getAppCategory();
                    intent.putExtra("shopCategoryId", appCategory[i].getSysTreeNodeId() + "");
                    startActivity(intent);
                }
            });
        }
        mPopupWindowGroup.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindowGroup.setFocusable(true);
        mPopupWindowGroup.setOutsideTouchable(true);
        mPopupWindowGroup.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowGroup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, h);
    }

    /**
     * 子条目点击
     */
    public class MyOnClickListener extends OnClickListener {
        public ShopRenovationBean mShopRenovationBean;

        //根据type区分不同的部分
        public int mType;

        public MyOnClickListener(ShopRenovationBean shopRenovationBean, int mType) {
            this.mShopRenovationBean = shopRenovationBean;
            this.mType = mType;
        }

        @Override
        public void doClick(View view) {
            // Tiles whose content lacks the separator do nothing on click, for both product and
            // picture types.
            if (TextUtils.isEmpty(mShopRenovationBean.getContent()) ||
                    !mShopRenovationBean.getContent().contains("^o^")) {
                return;
            }
            if (ShopRenovationFlooItemBean.RENOVATION_PRO == mType) {
                // Product tiles keep the product id in field 0, unlike banner records where it
                // sits in field 3.
                String[] strArr = mShopRenovationBean.getContent().split("\\^o\\^");
                Intent intent = new Intent(ShopActivity.this, ProductionDetailActivity.class);
                intent.putExtra("ProductId", strArr[0]);
                startActivity(intent);
            } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == mType) {
                goToActivity(mShopRenovationBean);
            }
        }
    }

    /**
     * 内部类，大轮播
     */
    private class BGABannerAdater implements BGABanner.Delegate<ImageView, String>,
            BGABanner.Adapter<ImageView, String> {
        private List<String> mListPic = new ArrayList<>();

        public void setList(List<String> models) {
            this.mListPic = models;
        }

        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
            GlideUtils.loadNormal(mListPic.get(position), itemView, R.mipmap.default_banner, R.mipmap.default_banner);
        }

        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
            // The click position is shifted by one against mBinnerList, so the list's first entry
            // is never a banner target and position n opens entry n+1; the list must hold one more
            // entry than the banner shows.
            goToActivity(mBinnerList.get(position + 1));
        }
    }

    /**
     * 商品分类
     */
    private void setGridViewContent(View view, ShopRenovationFlooItemBean flooItemBean,
                                    BaseNewAdapter adapter, List<ShopRenovationBean> list) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_floor_name);
        tvTitle.setText(flooItemBean.getFloorName());
        GridView gridView = (GridView) view.findViewById(R.id.grid_view);
        gridView.setAdapter(adapter);
        // The shared list is refilled in place so the adapter keeps the same list reference.
        list.clear();
        list.addAll(flooItemBean.getResult());
        adapter.setList(list);
    }

    /**
     * 楼层列表
     */
    private void setFloorComment(View view, LinearLayoutManager linearLayoutManager, ShopRenovationFlooItemBean flooItemBean,
                                 RecyclerView.Adapter adapter, List<ShopRenovationBean> list) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_floor_name);
        tvTitle.setText(flooItemBean.getFloorName());
        RecyclerView mViewBinner = (RecyclerView) view.findViewById(R.id.recycle_floor);
        mViewBinner.setLayoutManager(linearLayoutManager);
        mViewBinner.setAdapter(adapter);
        // Only the list contents are replaced; the adapter is not notified here, so the caller
        // must refresh it.
        list.clear();
        list.addAll(flooItemBean.getResult());
    }

    /**
     * 固定的普通图片
     */
    private void setFixedPicContent(View view, String result, ImageView imageView, int picId, ShopRenovationFlooItemBean flooItemBean) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_floor_name);
        tvTitle.setText(flooItemBean.getFloorName());
        // The picture URL is field 0 of the "^o^" record.
        String[] resultArr = result.split("\\^o\\^");
        GlideUtils.load(resultArr[0], imageView, picId, picId);
    }

    /**
     * 固定的促销商品
     */
    private void setFixedProContent(View view, String result, String proName, String shopprice,
                                    ImageView imageView, TextView tvProName, TextView tvProPrice,
                                    ShopRenovationFlooItemBean flooItemBean) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_floor_name);
        tvTitle.setText(flooItemBean.getFloorName());
        // Product records hold image in field 1, name in field 2 and price in field 3; name and
        // price show only when their flag is "Y".
        String[] resultArr = result.split("\\^o\\^");
        GlideUtils.load(resultArr[1], imageView, R.mipmap.default_collection, R.mipmap.default_collection);
        if ("Y".equals(proName)) {
            tvProName.setVisibility(View.VISIBLE);
            tvProName.setText(resultArr[2]);
        } else {
            tvProName.setVisibility(View.GONE);
        }
        if ("Y".equals(shopprice)) {
            tvProPrice.setVisibility(View.VISIBLE);
            tvProPrice.setText("￥" + resultArr[3]);
        } else {
            tvProPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 显示数据
     */
    private void setFixedList(ShopRenovationFlooItemBean flooItemBean, List<ShopRenovationBean> mList) {
        mList.clear();
        mList.addAll(flooItemBean.getResult());
    }

    /**
     * 线性布局
     */
    private LinearLayoutManager getLinearlayoutManager() {
        /**
         * Linearlayoutmanager ,vertical
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        return linearLayoutManager;
    }

    /**
     * 网格布局
     */
    private GridLayoutManager getGridLayoutManager(int column) {
        /**
         * gridlayoutmanager
         */
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, column);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        return gridLayoutManager;
    }

    /**
     * 添加view
     */
    private View addView(int id) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so layout params are set by hand to fill width and wrap
        // height.
        View view = LayoutInflater.from(this).inflate(id, null);
        view.setLayoutParams(params);
        return view;
    }

}
