package com.jalrero.hh.fragment.saleman;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.MineMessageActivity;
import com.jalrero.hh.activity.shop.ShopSearchActivity;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.bean.shop.AppCategory;
import com.jalrero.hh.bean.shop.ShopInfoBean;
import com.jalrero.hh.bean.shop.ShopRenovationBean;
import com.jalrero.hh.bean.shop.ShopRenovationFlooItemBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.fragment.shop.ShopFragment;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.shop.ShopPresenter;
import com.jalrero.hh.util.DensityUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.SPUtils;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.ShopUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaleManHome extends BaseFragment {
    @BindView(R.id.img_collection_status)
    ImageView imgCollectionStatus;//收藏状态
    @BindView(R.id.img_shop_icon)
    ImageView imgShopIcon;//店铺图片
    @BindView(R.id.tv_shop_contact)
    TextView tvShopContact;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;//店铺名称
    @BindView(R.id.tv_shop_people_count)
    TextView tvShopPeopleCount;//收藏 店铺人数
    @BindView(R.id.tv_shop_detail)
    TextView tvShopDetail;//店铺详情
    @BindView(R.id.tv_shop_classfy)
    TextView tvShopClassfy;//店铺分类
    @BindView(R.id.tv_shop_all_count)
    TextView tvShopAllCount;//全部商品 -
    @BindView(R.id.tv_shop_new_count)
    TextView tvShopNewCount;//新品- new
    @BindView(R.id.tv_shop_hot_count)
    TextView tvShopHotCount;//热卖- hot
    @BindView(R.id.tv_shop_dynamic_count)
    TextView tvShopDynamicCount;//店铺动态-
    @BindView(R.id.layout_new_shop)
    LinearLayout layoutNewShop;//新店入驻
    @BindView(R.id.layout_whole_pro)
    LinearLayout layoutWholePro;//全场5折
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;//店铺动态
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;//店铺促销
    @BindView(R.id.imageview_scancode)
    ImageView imageviewScancode;//扫码按钮
    @BindView(R.id.image_search)
    ImageView imageSearch;//更多按钮


    private Dialog mLoadingDialog;
    private PopupWindow mPopupWindowGroup;
    private ShopFragment mShopFragment;//底部商品列表
    private List<ShopRenovationBean> mBinnerList = new ArrayList<>();//banner 图片  商品列表
    private ShopPresenter mPresenter;//店铺 网络交互 presenter

    private ShopInfoBean mShopInfoBean;//店铺信息响应对象

    public ShopUtils mShopUtils;//店铺首页工具对象


    private String mShopId;//店铺id 需打开登入店铺id


    //==========================cms 布局 adapter============================

    /**
     * 商品布局 填充
     */


    private void setGridViewContent(View view, ShopRenovationFlooItemBean shopRenovationFlooItemBean, BaseNewAdapter baseNewAdapter, List<ShopRenovationBean> listData) {
        TextView tixt = (TextView) view.findViewById(R.id.tv_floor_name);
        tixt.setText(shopRenovationFlooItemBean.getFloorName());
        GridView gridView = (GridView) view.findViewById(R.id.grid_view);
        gridView.setAdapter(baseNewAdapter);
        // listData is the list the adapter shows. It is cleared and refilled in place, so every
        // holder of that list sees the new floor items.
        listData.clear();
        listData.addAll(shopRenovationFlooItemBean.getResult());
        baseNewAdapter.setList(listData);
    }

    /**
     * 展示 cms 列设置
     */
    private void setFloorComment(View view, LinearLayoutManager linearlayoutManager, ShopRenovationFlooItemBean shopRenovationFlooItemBean, RecyclerView.Adapter adapter, List<ShopRenovationBean> listData) {
        TextView tixt = (TextView) view.findViewById(R.id.tv_floor_name);
        tixt.setText(shopRenovationFlooItemBean.getFloorName());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_floor);
        recyclerView.setLayoutManager(linearlayoutManager);
        recyclerView.setAdapter(adapter);
        // This refills the list the adapter already holds, in place, so the adapter keeps the same
        // list object.
        listData.clear();
        listData.addAll(shopRenovationFlooItemBean.getResult());
    }

    /**
     * 图片布局 内容
     */
    private void setFixedPicContent(View view, String picUrl, ImageView imageView, int resourceId, ShopRenovationFlooItemBean shopRenovationFlooItemBean) {
        TextView tixt = (TextView) view.findViewById(R.id.tv_floor_name);
        tixt.setText(shopRenovationFlooItemBean.getFloorName());
        // Only the first "^o^"-separated field is used as the image URL. The delimiter is escaped
        // because split takes a regex, in which ^ is an anchor.
        GlideUtils.load(picUrl.split("\\^o\\^")[0], imageView, resourceId, resourceId);
    }

    /**
     * 商品布局 item content
     */

    private void setFixedProContent(View view, String conetnt, String seeSaleName, String seePrice, ImageView imgPro, TextView tvProName, TextView tvPrice, ShopRenovationFlooItemBean shopRenovationFlooItemBean) {
        TextView tixt = (TextView) view.findViewById(R.id.tv_floor_name);
        tixt.setText(shopRenovationFlooItemBean.getFloorName());
        // The content must carry at least four "^o^"-separated fields. Index 1 is the image, 2 is
        // the name and 3 is the price, e.g. "a^o^pic.jpg^o^Tea^o^9.90" shows "Tea" and "￥9.90".
        String[] contents = conetnt.split("\\^o\\^");
        GlideUtils.load(contents[1], imgPro, R.mipmap.default_collection, R.mipmap.default_collection);
        // The name and price are shown only when their flag is exactly "Y". Any other value,
        // including null, hides them with GONE so they take no space.
        if ("Y".equals(seeSaleName)) {
            tvProName.setVisibility(View.VISIBLE);
            tvProName.setText(contents[2]);
        } else {
            tvProName.setVisibility(View.GONE);
        }
        if ("Y".equals(seePrice)) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("￥" + contents[3]);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
    }

    private void setFixedList(ShopRenovationFlooItemBean shopRenovationFlooItemBean, List<ShopRenovationBean> listData) {
        listData.clear();
        listData.addAll(shopRenovationFlooItemBean.getResult());
    }

    private LinearLayoutManager getLinearlayoutManager() {
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearlayoutManager;
    }

    private GridLayoutManager getGridLayoutManager(int spanCount) {
        GridLayoutManager linearlayoutManager = new GridLayoutManager(getActivity(), spanCount);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearlayoutManager;
    }

    private View addView(int layoutId) {
        LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The view is inflated with no parent, so its layout params are set by hand. It fills the
        // width and wraps its height.
        View view = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        view.setLayoutParams(rl);
        return view;
    }


    /**
     * 1.初始化view
     *
     * @param v
     */
    private void initView(View v) {
        imageviewScancode.setVisibility(View.GONE);
        // The shop id comes from shared preferences and falls back to "" when no value is stored.
        // It is captured here once and passed to ShopUtils.
        mShopId = (String) SPUtils.get(getActivity(), "saleman_shop_id", "");
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }
        mPresenter = new ShopPresenter(this, mLoadingDialog);
        mShopFragment = (ShopFragment) getChildFragmentManager().findFragmentById(R.id.shopFragment);
        mShopFragment.setFragment(this);
        mShopUtils = new ShopUtils(R.mipmap.comdemore, v, (MainActivity) getActivity(), mShopId) {

            // The page index is reset to 1 before searchPros, so a refresh reloads the bottom
            // product list from its first page instead of appending.
            @Override
            public void resetDate() {
                this.onRefresh();
                mShopFragment.mPageIndex = 1;
                mShopFragment.searchPros();
            }

            @Override
            public void doSearch(String search) {
                Intent intent = new Intent(SaleManHome.this.getActivity(), ShopSearchActivity.class);
                intent.putExtra("type", "type");
                intent.putExtra("shopId", mShopId);
                intent.putExtra("search", search);
                SaleManHome.this.startActivity(intent);
            }

            @Override
            public void doMenu() {
                // This needs mShopInfoBean, which is set only by upDataShopInfoUI. The menu relies
                // on the shop info having been loaded first.
                SaleManHome.this.showwindow(imageSearch, false, mShopInfoBean.getShopInfId() + "", 1);
            }

        };


        mShopFragment.searchPros();
    }

    /**
     * 3.button 监听
     */
    private void clickListener() {
        // In proxy mode the collect button is hidden and gets no listener, so collection cannot be
        // toggled there.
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
        tvShopContact.setOnClickListener(mClick);
    }


    /**
     * 5.获取店铺信息
     */
    public void getShopInfo() {
        mPresenter.getShopInfo(URLManage.URL_SALE_SHOP_INFO, null);
    }

    /**
     * 店铺信息填写刷新
     *
     * @param shopInfoBean
     */
    public void upDataShopInfoUI(ShopInfoBean shopInfoBean) {
        // A null response is ignored and the previously shown shop info stays in place.
        if (shopInfoBean != null) {
            mShopInfoBean = shopInfoBean;
            // The logo is loaded only when a URL is present. Otherwise the image view keeps
            // whatever it already shows.
            if (!TextUtils.isEmpty(shopInfoBean.getLogoUrl())) {
                GlideUtils.loadNormal(shopInfoBean.getLogoUrl(), imgShopIcon, R.mipmap.shop_logo, R.mipmap.shop_logo);
            }
            tvShopName.setText(shopInfoBean.getShopNm());
            tvShopPeopleCount.setText(shopInfoBean.getAttentionShopCount() + getResources().getString(R.string.people_collection));
            tvShopAllCount.setText(shopInfoBean.getProductCount());
            tvShopNewCount.setText(shopInfoBean.getNewProductCount());
            tvShopHotCount.setText(shopInfoBean.getPromotionProductCount());
            tvShopDynamicCount.setText("" + shopInfoBean.getShopDynamicCount());
            if (shopInfoBean.isShopCollect()) {
                imgCollectionStatus.setImageResource(R.mipmap.shop_collectioned);
            } else {
                imgCollectionStatus.setImageResource(R.mipmap.shop_collection);
            }
        }
    }

    /**
     * 6.店铺添加 或者 删除收藏
     */
    private void shopAddOrCancleCollection() {
        Map<String, String> temp = null;
        // This sends "add" when the shop is not collected yet and "del" when it is. It requires
        // mShopInfoBean to be loaded, and its isShopCollect decides the direction.
        if (!mShopInfoBean.isShopCollect()) {
            temp = RequestParamsFactory.getInstance().addOrCancleShopCollection(mShopId, "add");
        } else {
            temp = RequestParamsFactory.getInstance().addOrCancleShopCollection(mShopId, "del");
        }
        mPresenter.addOrCancleCollection(URLManage.URL_SHOP_COLLECTION, temp);
    }


    /**
     * 6.页面跳转
     *
     * @param bean
     */
    public void goToActivity(ShopRenovationBean bean) {
        if (bean != null) {
            int code = bean.getActionType();
            // The content is split only when it contains the delimiter. Without it, split would
            // return a single element and every index used below would be out of range.
            if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().contains("^o^")) {
                String[] contents = bean.getContent().split("\\^o\\^");

                // Action types map to content fields. 3 opens the URL in field 1, 10 opens the
                // product id in field 3, and 11 claims the coupon id in field 4, which is skipped
                // when empty. Other codes do nothing.
                switch (code) {
                    case 3:
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("openUrl", contents[1]);
                        startActivity(intent);
                        break;
                    case 10:
                        Intent intentPro = new Intent(getActivity(), ProductionDetailActivity.class);
                        intentPro.putExtra("ProductId", contents[3]);
                        startActivity(intentPro);
                        break;

                    case 11:
                        if (!TextUtils.isEmpty(contents[4])) {
                            String couponId = contents[4];
                            doTicker(couponId, mLoadingDialog);
                        }
                        break;
                }
            }

        }
    }

    /**
     * Click handler for a CMS item. The type decides whether a click opens a product or goes
     * through the generic action routing.
     */
    public class MyOnClickListener extends OnClickListener {

        public ShopRenovationBean mShopRenovationBean;
        public int mType;

        public MyOnClickListener(ShopRenovationBean shopRenovationBean, int type) {
            this.mShopRenovationBean = shopRenovationBean;
            this.mType = type;
        }

        @Override
        public void doClick(View v) {
            if (!TextUtils.isEmpty(this.mShopRenovationBean.getContent()) && this.mShopRenovationBean.getContent().contains("^o^")) {
                // For product items the product id is field 0. This differs from action type 10,
                // which reads it from field 3.
                if (ShopRenovationFlooItemBean.RENOVATION_PRO == mType) {
                    String[] contents = this.mShopRenovationBean.getContent().split("\\^o\\^");
                    Intent intentPro = new Intent(getActivity(), ProductionDetailActivity.class);
                    intentPro.putExtra("ProductId", contents[0]);
                    startActivity(intentPro);
                } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == mType) {
                    goToActivity(this.mShopRenovationBean);
                }
            }
        }


    }

    /**
     * 更多操作 选项
     */

    public void showwindow(View view, boolean showHome, String shopId, int type) {


        // These convert dp to pixels for the more-menu: 130dp wide, 60dp down and 5dp in from the
        // right edge.
        int width = Integer.parseInt(DensityUtil.dp2px(getContext(), 130) + "");
        int x = Integer.parseInt(DensityUtil.dp2px(getContext(), 60) + "");
        int y = Integer.parseInt(DensityUtil.dp2px(getContext(), 5) + "");

        // The popup and its listeners are built only on the first call and then reused. The
        // showHome, shopId and type arguments are not read here.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_more_shop, null);
            LinearLayout llMsg = (LinearLayout) popView.findViewById(R.id.ll_msg);
            LinearLayout llHome = (LinearLayout) popView.findViewById(R.id.ll_home);
            LinearLayout llShare = (LinearLayout) popView.findViewById(R.id.ll_share);

            popupWindow = new PopupWindow(popView, width, LinearLayout.LayoutParams.WRAP_CONTENT);

            llMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored cookie store counts as logged in. Without one, the user is sent to
                    // login instead of messages.
                    if (ShopApplication.instance.getCookieStore() != null) {
                        startActivity(MineMessageActivity.class);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            });
            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key dismiss the popup
        // on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With TOP|RIGHT gravity, the x offset is measured from the right edge, so the popup sits
        // 5dp from the right and 60dp from the top.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, y, x);
    }

    /**
     * 店铺 商家分类
     *
     * @param view
     */
    public void showWindowGroup(View view, String[] groups) {
        new DisplayMetrics();
        // The vertical offset is 45dp plus 30 raw pixels. For example, at density 2 it is 45 × 2 +
        // 30 = 120px above the bottom.
        int y = (int) (getResources().getDisplayMetrics().density * 45) + 30;
        // The adapter is built from groups only on the first call. Later calls reuse the same
        // list, so a new groups array is not shown.
        if (mPopupWindowGroup == null) {
            // The group popup is one third of the screen width.
            int width = ScreenUtil.getScreenWidth(getContext()) / 3;
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_group, null);
            ListView listView = (ListView) popView;
            mPopupWindowGroup = new PopupWindow(listView, width, LinearLayout.LayoutParams.WRAP_CONTENT);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.item_shop_group, groups);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), ShopSearchActivity.class);
                    intent.putExtra("type", "type");
                    intent.putExtra("shopId", mShopId);
                    // The clicked row is used as an index into getAppCategory(). The groups array
                    // must list the categories in the same order and not be longer than it.
                    AppCategory[] appCategories = mShopInfoBean.getAppCategory();
                    intent.putExtra("shopCategoryId", "" + appCategories[position].getSysTreeNodeId());
                    startActivity(intent);
                }
            });
        }
        mPopupWindowGroup.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindowGroup.setFocusable(true);
        mPopupWindowGroup.setOutsideTouchable(true);
        mPopupWindowGroup.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowGroup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, y);
    }



    //-------------------------------------------BGABanner 广告图-------------------------------------------------

    private class BGABannerAdater implements BGABanner.Delegate<ImageView, String>,
            BGABanner.Adapter<ImageView, String> {

        private List<String> mListPic = new ArrayList<>();

        public void setList(List<String> list) {
            this.mListPic = list;
        }

        /**
         * Banner images come from mListPic by position.
         */
        @Override
        public void fillBannerItem(BGABanner banner, ImageView imageview, String model, int position) {
            GlideUtils.loadNormal(mListPic.get(position), imageview, R.mipmap.default_banner, R.mipmap.default_banner);
        }


        @Override
        public void onBannerItemClick(BGABanner banner, ImageView imageview, String model, int position) {
            // A click looks up mBinnerList by the same position, so both lists must have the same
            // order and length.
            goToActivity(mBinnerList.get(position));
        }
    }


}
