/*
 * Shows a salesman's own shop as a home screen: a header with the shop's logo, name, counts and
 * collection state, a search box, a stack of server-defined "floors" (banners, grids and fixed
 * multi-slot blocks), and a product list held by a child ShopFragment. onCreateView binds the
 * views and calls initView first, because initView reads the shop id from SPUtils and creates the
 * ShopPresenter that getShopInfo, getShopRenovationData and the collection toggle all send
 * through. upDataShopInfoUI fills the header and caches mShopInfoBean, which the header click
 * handlers and the category popup read later; upDataRenovationUI turns the layout response into
 * one inflated view per floor inside layoutFloorContent. Floor items carry a content string whose
 * fields are split on "^o^", and taps on them go through MyOnClickListener, goToActivity or
 * BGABannerAdater. Pull-to-refresh and ShopUtils.resetDate reload only the child product list
 * through searchPros.
 */
package com.jalrero.hh.fragment.saleman;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.WebViewActivity;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.MineMessageActivity;
import com.jalrero.hh.activity.shop.NewShopDynamicActivity;
import com.jalrero.hh.activity.shop.ShopDetailActivity;
import com.jalrero.hh.activity.shop.ShopNewProductActivity;
import com.jalrero.hh.activity.shop.ShopPromotionRuleActivity;
import com.jalrero.hh.activity.shop.ShopSearchActivity;
import com.jalrero.hh.adapter.base.BaseNewAdapter;
import com.jalrero.hh.adapter.shop.ShopRenovationListAdapter;
import com.jalrero.hh.adapter.shop.ShopRenovationOneRowOneColumnAdapter;
import com.jalrero.hh.adapter.shop.ShopRenovationOneRowTwoColumnAdapter;
import com.jalrero.hh.adapter.shop.ShopRenovationThreeRowTwoColumnAdapter;
import com.jalrero.hh.bean.shop.AppCategory;
import com.jalrero.hh.bean.shop.ShopInfoBean;
import com.jalrero.hh.bean.shop.ShopRenovationBean;
import com.jalrero.hh.bean.shop.ShopRenovationFlooItemBean;
import com.jalrero.hh.bean.shop.ShopRenovationListBean;
import com.jalrero.hh.bean.shop.ShopRenovationRoot;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.fragment.shop.ShopFragment;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.shop.ShopPresenter;
import com.jalrero.hh.util.DensityUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.SPUtils;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.ShopUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 名称： 首页
 */
public class SaleManHome extends BaseFragment {

    /**
     * Root coordinator of the inflated activity_shop layout. Nothing in this class reads it after
     * binding; it is bound only because the layout declares it.
     */
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Pull-to-refresh wrapper around the page. It is public, and the app bar offset listener in
     * onCreateView turns it on only while the bar is fully expanded; a refresh reloads the child
     * product list and nothing else.
     */
    @BindView(R.id.id_swipe_ly)
    public SwipeRefreshLayout mIdSwipeLy;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Despite its "more" comment, a tap runs doSearch with the search box's current text. The
     * ShopUtils doMenu override also uses this view as the anchor that the more-options popup is
     * shown against.
     */
    @BindView(R.id.image_search)
    ImageView imageSearch;//更多按钮
    /**
     * initView sets this to GONE, so the scan action never appears on this screen.
     */
    @BindView(R.id.imageview_scancode)
    ImageView imageviewScancode;//扫码按钮
    /**
     * Search input. Its text goes to doSearch either on the keyboard's search action or on a tap
     * of imageSearch, and doSearch empties the box before opening the search screen.
     */
    @BindView(R.id.et_component_search)
    ClearEditText etComponentSearch;
    /**
     * Parent of every renovation floor. upDataRenovationUI shows or hides it from the response's
     * total count and appends one inflated view per matched floor, in the order the floors arrive.
     */
    @BindView(R.id.layout_floor_content)
    LinearLayout layoutFloorContent;
    @BindView(R.id.layout_classfy)
    LinearLayout layoutClassfy;
    @BindView(R.id.layout_whole_pro)
    LinearLayout layoutWholePro;//全场5折
    @BindView(R.id.layout_new_shop)
    LinearLayout layoutNewShop;//新店入驻
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;//店铺促销
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;//店铺动态
    @BindView(R.id.layout_recommand)
    LinearLayout layoutRecommand;
    @BindView(R.id.layout_sales_volume)
    LinearLayout layoutSalesVolume;
    @BindView(R.id.layout_prices)
    LinearLayout layoutPrices;
    @BindView(R.id.layout_new)
    LinearLayout layoutNew;
    @BindView(R.id.img_shop_icon)
    ImageView imgShopIcon;//店铺图片
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;//店铺名称
    @BindView(R.id.tv_shop_detail)
    TextView tvShopDetail;//店铺详情
    /**
     * Hidden together with mDivShopContact for proxy accounts. Otherwise a tap goes through mClick
     * to ShopDetailActivity.connactShop with the cached bean's contact value.
     */
    @BindView(R.id.tv_shop_contact)
    TextView tvShopContact;
    @BindView(R.id.tv_shop_hot_count)
    TextView tvShopHotCount;//热卖- hot
    @BindView(R.id.tv_shop_new_count)
    TextView tvShopNewCount;//新品- new
    @BindView(R.id.tv_shop_all_count)
    TextView tvShopAllCount;//全部商品 -
    @BindView(R.id.tv_shop_classfy)
    TextView tvShopClassfy;//店铺分类
    /**
     * Shows shop_collectioned or shop_collection according to isShopCollect. It is hidden for
     * proxy accounts; for others a tap toggles the collection through shopAddOrCancleCollection.
     */
    @BindView(R.id.img_collection_status)
    ImageView imgCollectionStatus;//收藏状态
    @BindView(R.id.tv_shop_people_count)
    TextView tvShopPeopleCount;//收藏 店铺人数
    @BindView(R.id.tv_shop_dynamic_count)
    TextView tvShopDynamicCount;//店铺动态-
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
    /**
     * Divider beside the contact button; it is hidden with the button for proxy accounts so no
     * stray line remains.
     */
    @BindView(R.id.div_shop_contact)
    View mDivShopContact;
    /**
     * Created in initView with this fragment and mLoadingDialog. getShopInfo,
     * getShopRenovationData and shopAddOrCancleCollection all send through it, so initView must
     * run before any of them.
     */
    private ShopPresenter mPresenter;//店铺 网络交互 presenter
    /**
     * Filled in initView from the SPUtils key saleman_shop_id, defaulting to "" when nothing is
     * stored. The layout request, the collection request, ShopUtils and every shop screen opened
     * from here take this value.
     */
    private String mShopId;//店铺id 需打开登入店铺id
    /**
     * Reassigned for each one-row-one-column floor. Only the last one stays in the field, but each
     * floor's RecyclerView keeps the adapter it was given.
     */
    private ShopRenovationOneRowOneColumnAdapter mOneRowOneColumnAdapter;
    /**
     * Reassigned for every two- and three-column grid floor, so after a build it refers only to
     * the last grid; each GridView holds its own instance through setAdapter.
     */
    private ShopRenovationThreeRowTwoColumnAdapter mThreeRowThreeColumnAdapter;
    private ShopRenovationOneRowTwoColumnAdapter mOneRowTwoColumnAdapter;
    private Handler mHandler = new Handler();
    /**
     * Created once in initView. The presenter gets it for its requests, and goToActivity passes
     * the same dialog to doTicker for coupon actions.
     */
    private Dialog mLoadingDialog;
    /**
     * Null until upDataShopInfoUI receives a non-null bean. The detail, category, contact and
     * collection handlers check it first, and the category popup reads its categories when a row
     * is picked.
     */
    private ShopInfoBean mShopInfoBean;//店铺信息响应对象
    /**
     * Reassigned for each single-column list floor, both the two-row and the three-row variants;
     * the grid of each floor keeps its own adapter.
     */
    private ShopRenovationListAdapter mListAdapter;
    /**
     * Page number for the layout request. It is never changed here, so the request always asks for
     * page 1.
     */
    private int mPageNumber = 1;
    /**
     * Category popup. showWindowGroup builds it on its first call and reuses it on every later
     * call.
     */
    private PopupWindow mPopupWindowGroup;
    /**
     * Bound in initView by its id in the layout. Pull-to-refresh and ShopUtils.resetDate reload
     * its list through searchPros.
     */
    private ShopFragment mShopFragment;//底部商品列表
    /**
     * Points at the adapter of the most recently built banner floor. Each banner keeps its own
     * adapter through setAdapter and setDelegate, so earlier banners still work after this field
     * moves on.
     */
    private BGABannerAdater mBGABannerAdater;
    /**
     * Image URLs for the banner being built. Each banner floor gets its own new list.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Items of the banner floor being built. Each banner floor replaces it with that floor's
     * getResult() list.
     */
    private List<ShopRenovationBean> mBinnerList = new ArrayList<>();
    /**
     * Built in initView with the shop id and the host activity. Its resetDate, doSearch and doMenu
     * overrides act on this fragment.
     */
    public ShopUtils mShopUtils;//店铺首页工具对象
    /**
     * Page size for the layout request. Combined with page 1, a value of 3000 asks for the whole
     * layout in a single response.
     */
    private int mPageSize = 3000;

    /**
     * 点击事件
     */
    private OnClickListener mClick = new OnClickListener() {
        // Dispatches on the id of the clicked view. clickListener attaches this handler to the
        // header views; ids without a case do nothing.
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                    //点击查看详情
                case R.id.tv_shop_detail:
                    // The detail screen needs the cached bean, so a tap does nothing until shop
                    // info has loaded. The bean itself goes in the extra shopinfoBean.
                    if (mShopInfoBean != null) {
                        Intent intent_detail = new Intent(getActivity(), ShopDetailActivity.class);
                        intent_detail.putExtra("shopinfoBean", mShopInfoBean);
                        startActivity(intent_detail);
                    }
                    break;
                    //点击店内分类
                case R.id.tv_shop_classfy:
                    if (mShopInfoBean != null) {
                        // Names are copied in array order. Because of that, a row's position in
                        // the popup also indexes getAppCategory() when that row is clicked.
                        AppCategory[] appCategory = mShopInfoBean.getAppCategory();
                        if (appCategory != null && appCategory.length != 0) {
                            String[] names = new String[appCategory.length];
                            for (int i = 0; i < names.length; i++) {
                                names[i] = appCategory[i].getSysTreeNodeNm();
                            }
                            // showWindowGroup uses names only on its first call, when it builds
                            // the popup; later taps show that same list again.
                            showWindowGroup(v, names);
                        } else {
                            // Both an empty category array here and missing shop info below show
                            // the same shop_none_hot_type toast.
                            DisplayUtil.showToast(getResources().getString(R.string.shop_none_hot_type));
                        }
                    } else {
                        DisplayUtil.showToast(getResources().getString(R.string.shop_none_hot_type));
                    }
                    break;
                    //点击联系商家
                case R.id.tv_shop_contact:
                    if (mShopInfoBean != null) {
                        // The cast requires the host activity to be a BaseActivity. The cached
                        // bean's getCsadInf() value is passed to connactShop unchanged.
                        ShopDetailActivity.connactShop((BaseActivity) getActivity(), mShopInfoBean.getCsadInf());
                    }
                    break;
                    //点击收藏
                case R.id.img_collection_status:
                    // When the cookie store is null, LoginActivity opens instead and the
                    // collection state is left as it is.
                    if (ShopApplication.instance.getCookieStore() != null) {  //判断用户是否在登录

                        // This return leaves doClick just as break would, because nothing follows
                        // the switch.
                        if (mShopId == null || mShopInfoBean == null) {
                            return;
                        }
                        // Sends "add" or "del" depending on the cached bean's current
                        // isShopCollect flag.
                        shopAddOrCancleCollection();
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    break;
                    //点击全部商品
                case R.id.layout_whole_pro:

                    // An empty key goes to the doSearch override defined in initView. That
                    // override opens ShopSearchActivity for this shop with an empty search string
                    // and does not clear the search box.
                    mShopUtils.doSearch("");
                    break;
                    //点击新品上市
                case R.id.layout_new_shop:
                    // The new-product, promotion and dynamic screens each receive only the shop
                    // id, under the extra shopId.
                    Intent intent_new = new Intent(getActivity(), ShopNewProductActivity.class);
                    intent_new.putExtra("shopId", mShopId);
                    startActivity(intent_new);


                    break;
                    //点击商家优惠政策
                case R.id.ll_promotion:
                    // Like the other shortcut screens, this one is keyed only by mShopId and needs
                    // no loaded shop info.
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


    //-------------------------------------------BGABanner 广告图-------------------------------------------------

    private class BGABannerAdater implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String> {

        /**
         * Image URLs shown by the banner. setList replaces this reference, so after
         * upDataRenovationUI it is the same list object that was passed to setData.
         */
        private List<String> mListPic = new ArrayList<>();

        /**
         * Beans behind this banner floor, looked up by onBannerItemClick.
         */
        private List<ShopRenovationBean> mListBean = new ArrayList<>();

        /**
         * 将图片集合传入adapter
         *
         * @param list
         */
        public void setList(List<String> list) {
            // Stores the reference without copying it. upDataRenovationUI passes the same picList
            // it gave to setData, so a banner position means the same picture in both places.
            this.mListPic = list;
        }

        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
            // Reads by position from mListPic rather than from the model argument. default_banner
            // is passed for both image-resource arguments of loadNormal.
            GlideUtils.loadNormal(mListPic.get(position), itemView, R.mipmap.default_banner, R.mipmap.default_banner);
        }

        /**
         * Clicks resolve through mListBean by position. That list keeps the bean of every picture
         * collected for this floor, while mListPic has dropped its first entry, so the shown picture at position is
         * the bean at position + 1 (as in ShopActivity).
         */
        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
            // Throws if position + 1 is not below mListBean.size().
            goToActivity(mListBean.get(position + 1));
        }
    }

    /**
     * The arguments bundle stays empty. The shop id comes from SPUtils in initView and not from
     * the fragment's arguments.
     */
    public static SaleManHome newInstance() {
        Bundle args = new Bundle();
        SaleManHome fragment = new SaleManHome();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the activity_shop layout. It must contain every @BindView id above and the
        // shopFragment child, or binding and initView fail.
        View view = inflater.inflate(R.layout.activity_shop, container, false);
        // Binding must happen before initView, which already uses imageviewScancode, imageSearch
        // and the child fragment container.
        ButterKnife.bind(this, view);
        // initView creates mPresenter and reads mShopId, so it has to run before getShopInfo and
        // getShopRenovationData further down.
        initView(view);
        clickListener();
        // Requests the shop info; upDataShopInfoUI is the method that fills the header from such a
        // result.
        getShopInfo();
        etComponentSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves it to the editor's default handling.
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is read here, before doSearch clears the box, so the key survives
                    // the clearing.
                    doSearch(etComponentSearch.getText().toString());
                    isSearch = true;
                }
                return isSearch;
            }
        });
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the keyboard search: the current text is sent as it is, possibly empty.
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
            // Proxy accounts get neither the contact button nor its divider; clickListener also
            // hides the collection icon for them.
            mDivShopContact.setVisibility(View.GONE);
            tvShopContact.setVisibility(View.GONE);
        }

        // Keeps pull-to-refresh in step with the collapsing header for as long as this view lives.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The offset is 0 only when the app bar is fully expanded. Any collapse, for
                // example an offset of -120, disables the refresh layout, so a downward drag
                // scrolls the page back instead of starting a refresh.
                if (verticalOffset == 0) {
                    mIdSwipeLy.setEnabled(true);
                } else {
                    mIdSwipeLy.setEnabled(false);
                }
            }
        });
        // A refresh reloads only the child product list. The header and the floors are not
        // requested again.
        mIdSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mShopFragment is the layout's shopFragment, found in initView.
                mShopFragment.searchPros();
            }
        });
        return view;
    }

    /**
     * Public search entry. It clears the box and then opens ShopSearchActivity with type "type",
     * the shop id and the key; the caller has already evaluated the key, so clearing cannot lose
     * it.
     */
    public void doSearch(String key) {
        etComponentSearch.setText("");
        Intent intent = new Intent(getActivity(), ShopSearchActivity.class);
        // The search screen receives the literal string "type" under the key "type", the same
        // value the other search intents here use.
        intent.putExtra("type", "type");
        intent.putExtra("shopId", mShopId);
        intent.putExtra("search", key);
        startActivity(intent);
    }

    private void getShopRenovationData() {
        // Paging parameters for this shop, sent as strings: page "1" and size "3000".
        Map<String, String> paarms = RequestParamsFactory.getInstance().getShopClassifyData(mShopId, mPageNumber + "", mPageSize + "");

        // initView sets mPresenter and mShopId (the salesman's shop) before onCreateView calls this.
        mPresenter.getShopRenovation(URLManage.URL_SHOP_RENOVATION, paarms);
    }


    /**
     * 更新装修表单接口，主要更新的数据
     *
     * @param renovationRoot
     */
    public void upDataRenovationUI(ShopRenovationRoot renovationRoot) {
        // The container is hidden for a null root or a total count of 0. A zero-count response
        // that still lists floors gets those floors built, but inside the hidden container.
        if (renovationRoot == null || renovationRoot.getTotalCount() == 0) {
            layoutFloorContent.setVisibility(View.GONE);
        } else {
            layoutFloorContent.setVisibility(View.VISIBLE);
        }
        // A null root stops here, after the visibility update, so nothing is inflated.
        if (renovationRoot == null) {
            return;
        }
        // getResult() is dereferenced without a check, so a non-null root is expected to carry a
        // result.
        final ShopRenovationListBean renovationListBean = renovationRoot.getResult();
        final List<ShopRenovationFlooItemBean> listRenovation = renovationListBean.getFloorLists();
        // Each floor is matched first on content type (banner, or product or picture) and then on
        // position code. A floor that matches no branch adds no view.
        if (listRenovation != null && listRenovation.size() > 0) {
            for (int i = 0; i < listRenovation.size(); i++) {
                // Banner floors ignore the position code entirely; only the content type is
                // compared.
                if (ShopRenovationFlooItemBean.RENOVATION_BANNGER == listRenovation.get(i).getFloorContentType()) {
                    // addView only inflates the layout; the view joins layoutFloorContent at the
                    // end of the branch.
                    final View view = addView(R.layout.layout_shop_renovation_binner);
                    /**binner 广告控件*/
                    BGABanner binnerLayout = (BGABanner) view.findViewById(R.id.binnerLayout);
                    // The screen width comes from the application context, so the banner does not
                    // depend on the fragment's own view size.
                    final int width = ScreenUtil.getScreenWidth(ShopApplication.instance);
                    binnerLayout.getLayoutParams().width = width;
                    // Half as tall as it is wide: a 1080-pixel width gives a height of 1080 >> 1 =
                    // 540.
                    binnerLayout.getLayoutParams().height = width >> 1;
                    // Each banner floor gets its own adapter, which serves both as the item filler
                    // and as the click delegate.
                    mBGABannerAdater = new BGABannerAdater();
                    binnerLayout.setAdapter(mBGABannerAdater);
                    binnerLayout.setDelegate(mBGABannerAdater);
                    // A new picture list is made per banner floor, so earlier banners keep their
                    // own pictures.
                    picList = new ArrayList<>();
                    // This floor's items. The text before the first "^o^" in each item's content
                    // is the image URL.
                    mBinnerList = listRenovation.get(i).getResult();
                    ArrayList<String> strs = new ArrayList<>();
                    List<ShopRenovationBean> picBeans = new ArrayList<>();

                    // Only items whose content is non-empty and contains the separator are kept.
                    // picBeans collects those same items in the same order as picList, and strs
                    // gets one empty caption per kept picture.
                    for (int j = 0; j < mBinnerList.size(); j++) {
                        String binnerURL = mBinnerList.get(j).getContent();
                        if (!TextUtils.isEmpty(binnerURL) && binnerURL.contains("^o^")) {
                            // The split drops trailing empty fields; strArr[0] is the text before
                            // the first separator, so "a.jpg^o^x" gives "a.jpg".
                            String[] strArr = binnerURL.split("\\^o\\^");
                            picList.add(strArr[0]);
                            picBeans.add(mBinnerList.get(j));
                            // Empty captions only. setData takes a caption list next to the
                            // picture list, and this list is not trimmed with picList.
                            strs.add("");
                        }
                    }

                    // The null check can never fail, since picList is always assigned a new list.
                    // The size check guards the removals that follow, which need two pictures.
                    if (picList != null && picList.size() > 1) {
                        // The first and last collected pictures are dropped before display. For
                        // example, pictures [a, b, c, d] become [b, c].
                        picList.remove(0);
                        // After index 0 is removed, size() - 1 is the last index of the shortened
                        // list. With exactly two pictures [a, b], both go and setData receives an
                        // empty list.
                        picList.remove(picList.size() - 1);
                        // With one picture or none, setData is not called at all, but the adapter
                        // below still gets the list.
                        binnerLayout.setData(picList, strs);
                    }

                    mBGABannerAdater.setList(picList);
                    // The field is assigned directly from the enclosing class. It keeps the
                    // untrimmed beans that onBannerItemClick reads.
                    mBGABannerAdater.mListBean = picBeans;
                    // The banner view is appended last, after its adapter and its data are in
                    // place.
                    layoutFloorContent.addView(view);
                } else if ((ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType() ||
                        ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType())) {
                    // One-row-one-column floors use a RecyclerView in a vertical list, while the
                    // other grid floors use a GridView.
                    if (ShopRenovationFlooItemBean.RENOVATION_ONE_ROW_ONE_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        final View view = addView(R.layout.layout_shop_renovation);
                        // The adapter receives the floor's content type, so one adapter class
                        // serves both product and picture floors.
                        mOneRowOneColumnAdapter = new ShopRenovationOneRowOneColumnAdapter((BaseActivity) getActivity(), listRenovation.get(i).getFloorContentType());
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mOneRowOneColumnListPro = new ArrayList<>();
                            /**商品布局*/
                            setFloorComment(view, getLinearlayoutManager(), listRenovation.get(i), mOneRowOneColumnAdapter, mOneRowOneColumnListPro);
                            // setFloorComment fills the fresh list first, and only then is that
                            // list handed to the adapter. The picture branch below follows the
                            // same order.
                            mOneRowOneColumnAdapter.setList(mOneRowOneColumnListPro);
                        } else {
                            final List<ShopRenovationBean> mOneRowOneColumnListPic = new ArrayList<>();
                            /**图片布局*/
                            setFloorComment(view, getLinearlayoutManager(), listRenovation.get(i), mOneRowOneColumnAdapter, mOneRowOneColumnListPic);
                            mOneRowOneColumnAdapter.setList(mOneRowOneColumnListPic);
                        }
                        // Every one-row-one-column floor is appended here, whichever content type
                        // it has.
                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_ONE_ROW_TWO_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        // One-row-two-column floors share the three_row_two_column layout and
                        // adapter class, with 2 passed to the constructor and to setColumns.
                        final View view = addView(R.layout.layout_shop_renovation_three_row_two_column);
                        mThreeRowThreeColumnAdapter = new ShopRenovationThreeRowTwoColumnAdapter(getActivity(), (BaseActivity) getActivity(), listRenovation.get(i).getFloorContentType(), 2);
                        mThreeRowThreeColumnAdapter.setColumns(2);
                        // The outer check already limits the type to product or picture, so
                        // exactly one of these two branches runs.
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mOneRowTwoColumnListPro = new ArrayList<>();
                            /**商品布局*/
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mOneRowTwoColumnListPro);

                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mOneRowTwoColumnListPic = new ArrayList<>();
                            /**图片布局*/
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mOneRowTwoColumnListPic);
                        }
                        // Appended after setGridViewContent has set the title, the adapter and the
                        // data.
                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_ROW_ONE_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        // Two-row and three-row single-column floors inflate the same
                        // two_row_one_column layout with a ShopRenovationListAdapter;
                        // setGridViewContent does the rest.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_one_column);
                        mListAdapter = new ShopRenovationListAdapter(getActivity(), (BaseActivity) getActivity(), listRenovation.get(i).getFloorContentType());
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mTwoRowOneColumnListPro = new ArrayList<>();
                            /**商品布局*/
                            setGridViewContent(view, listRenovation.get(i), mListAdapter, mTwoRowOneColumnListPro);

                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mTwoRowOneColumnListPic = new ArrayList<>();
                            /**图片布局*/
                            setGridViewContent(view, listRenovation.get(i), mListAdapter, mTwoRowOneColumnListPic);
                        }
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_ONE_ROW_THREE_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        // Three-column grid: the adapter is built with 3 and then also gets
                        // setColumns(3).
                        final View view = addView(R.layout.layout_shop_renovation_two_row_three_column);
                        mThreeRowThreeColumnAdapter = new ShopRenovationThreeRowTwoColumnAdapter(getActivity(), (BaseActivity) getActivity(), listRenovation.get(i).getFloorContentType(), 3);
                        mThreeRowThreeColumnAdapter.setColumns(3);

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mOneRowThreeColumnListPro = new ArrayList<>();
                            /**商品布局*/
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mOneRowThreeColumnListPro);
                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mOneRowThreeColumnListPic = new ArrayList<>();
                            /**图片布局*/
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mOneRowThreeColumnListPic);
                        }
                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_THREE_ROW_ONE_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        // Same layout and adapter class as the two-row single-column floor above.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_one_column);
                        mListAdapter = new ShopRenovationListAdapter(getActivity(), (BaseActivity) getActivity(), listRenovation.get(i).getFloorContentType());
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mThreeRowOneColumnListPro = new ArrayList<>();
                            /**商品布局*/
                            setGridViewContent(view, listRenovation.get(i), mListAdapter, mThreeRowOneColumnListPro);

                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mThreeRowOneColumnListPic = new ArrayList<>();
                            /**图片布局*/
                            setGridViewContent(view, listRenovation.get(i), mListAdapter, mThreeRowOneColumnListPic);
                        }
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_ROW_LEFT_ONE_RIGHT_TWO.equals(listRenovation.get(i).getPositionCode())) {
                        // Fixed floors bind items to named slots by index, so this floor needs at
                        // least three items; get(2) throws otherwise. Slot 0 is the left cell, 1
                        // the upper right and 2 the lower right.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_left_one_right_two);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        // Only the list matching the content type gets created. The other one
                        // stays null and is read only on the path of the other type.
                        List<ShopRenovationBean> mTwoRowLeftOneRightTwoListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftOneRightTwoListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mTwoRowLeftOneRightTwoListPro = new ArrayList<>();
                            // setFixedList copies the floor's items in the order the server sent
                            // them, and that order decides which item fills which slot.
                            setFixedList(listRenovation.get(i), mTwoRowLeftOneRightTwoListPro);

                        } else {
                            /**图片布局*/
                            mTwoRowLeftOneRightTwoListPic = new ArrayList<>();
                            setFixedList(listRenovation.get(i), mTwoRowLeftOneRightTwoListPic);
                        }

                        /**商品*/
                        RelativeLayout layoutLeft = (RelativeLayout) view.findViewById(R.id.layout_left_type_pro);
                        // Each slot exists twice in the layout, once as a product container and
                        // once as a plain image; the content type decides which set is visible.
                        LinearLayout layoutRightUp = (LinearLayout) view.findViewById(R.id.layout_right_up_type_pro);
                        LinearLayout layoutRightDown = (LinearLayout) view.findViewById(R.id.layout_right_down_type_pro);
                        /**图片*/
                        ImageView imgLeftPic = (ImageView) view.findViewById(R.id.img_type_left_pic);
                        ImageView imgRightUpPic = (ImageView) view.findViewById(R.id.img_type_right_up_pic);
                        ImageView imgRightDownPic = (ImageView) view.findViewById(R.id.img_type_right_down_pic);


                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            // Product floors show the containers and hide the plain images. The
                            // picture branch does the reverse, so each slot shows only one form.
                            layoutLeft.setVisibility(View.VISIBLE);
                            layoutRightUp.setVisibility(View.VISIBLE);
                            layoutRightDown.setVisibility(View.VISIBLE);

                            imgLeftPic.setVisibility(View.GONE);
                            imgRightUpPic.setVisibility(View.GONE);
                            imgRightDownPic.setVisibility(View.GONE);

                            // Listeners are attached to all three slots even when a slot's content
                            // lacks the separator. MyOnClickListener checks the content again at
                            // click time.
                            layoutLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // A slot whose content is empty or lacks "^o^" keeps the layout's own
                            // views. Valid slots get their image, name and price from
                            // setFixedProContent.
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPro.get(0).getContent())
                                    && mTwoRowLeftOneRightTwoListPro.get(0).getContent().contains("^o^")) {
                                /**左边布局*/
                                setFixedProContent(view, mTwoRowLeftOneRightTwoListPro.get(0).getContent(),
                                        mTwoRowLeftOneRightTwoListPro.get(0).getIsShowName(),
                                        mTwoRowLeftOneRightTwoListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left),
                                        (TextView) view.findViewById(R.id.tv_left_name),
                                        (TextView) view.findViewById(R.id.tv_left_price),
                                        flooItemBean);
                            }
                            // Upper-right slot, index 1. Its name and price views use the right_up
                            // ids of this layout.
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPro.get(1).getContent())
                                    && mTwoRowLeftOneRightTwoListPro.get(1).getContent().contains("^o^")) {
                                /**右上边布局*/
                                setFixedProContent(view, mTwoRowLeftOneRightTwoListPro.get(1).getContent(),
                                        mTwoRowLeftOneRightTwoListPro.get(1).getIsShowName(),
                                        mTwoRowLeftOneRightTwoListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up),
                                        (TextView) view.findViewById(R.id.tv_right_up_name),
                                        (TextView) view.findViewById(R.id.tv_right_up_price),
                                        flooItemBean);
                            }
                            // Lower-right slot, index 2, filled the same way through the
                            // right_down ids.
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPro.get(2).getContent())
                                    && mTwoRowLeftOneRightTwoListPro.get(2).getContent().contains("^o^")) {
                                /**右下边布局*/
                                setFixedProContent(view, mTwoRowLeftOneRightTwoListPro.get(2).getContent(),
                                        mTwoRowLeftOneRightTwoListPro.get(2).getIsShowName(),
                                        mTwoRowLeftOneRightTwoListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down),
                                        (TextView) view.findViewById(R.id.tv_right_down_name),
                                        (TextView) view.findViewById(R.id.tv_right_down_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutLeft.setVisibility(View.GONE);
                            layoutRightUp.setVisibility(View.GONE);
                            layoutRightDown.setVisibility(View.GONE);

                            imgLeftPic.setVisibility(View.VISIBLE);
                            imgRightUpPic.setVisibility(View.VISIBLE);
                            imgRightDownPic.setVisibility(View.VISIBLE);

                            // The left picture is a third of the screen minus one pixel, four
                            // times as tall. A width W of 1080 gives (1080 - 1) / 3 = 359 wide and
                            // 1436 high.
                            RelativeLayout.LayoutParams layoutParamsLeft = (RelativeLayout.LayoutParams) imgLeftPic.getLayoutParams();
                            layoutParamsLeft.width = (DisplayUtil.getScreenWidth() -1)/3;
                            layoutParamsLeft.height =  layoutParamsLeft.width* 4 ;

                            LinearLayout.LayoutParams layoutParamsRightUp = (LinearLayout.LayoutParams) imgRightUpPic.getLayoutParams();
                            // The right pictures are squares of twice that third. Integer division
                            // comes first: 1079 / 3 = 359, times 2 = 718, not 719.
                            layoutParamsRightUp.width = (DisplayUtil.getScreenWidth() -1)/3*2  ;
                            layoutParamsRightUp.height = (DisplayUtil.getScreenWidth() -1)/3*2  ;

                            LinearLayout.LayoutParams layoutParamsRightDown = (LinearLayout.LayoutParams) imgRightDownPic.getLayoutParams();
                            layoutParamsRightDown.width = (DisplayUtil.getScreenWidth() -1 )/3*2 ;
                            layoutParamsRightDown.height = (DisplayUtil.getScreenWidth() -1 )/3*2;

                            // Picture slots open their targets through goToActivity, because their
                            // type is RENOVATION_PIC.
                            imgLeftPic.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightUpPic.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDownPic.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // getLayoutParams returns the object the view already holds, so the
                            // sizes above are in place even when this call is skipped;
                            // setLayoutParams runs only for valid content.
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPic.get(0).getContent())
                                    && mTwoRowLeftOneRightTwoListPic.get(0).getContent().contains("^o^")) {
                                /**左边布局*/
                                imgLeftPic.setLayoutParams(layoutParamsLeft);
                                // The picture URL is the text before the first separator.
                                // default_shop_three_left is the fallback image for all three
                                // slots of this floor.
                                setFixedPicContent(view, mTwoRowLeftOneRightTwoListPic.get(0).getContent(),
                                        imgLeftPic,
                                        R.mipmap.default_shop_three_left,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPic.get(1).getContent())
                                    && mTwoRowLeftOneRightTwoListPic.get(1).getContent().contains("^o^")) {
                                /**右上边布局*/
                                imgRightUpPic.setLayoutParams(layoutParamsRightUp);
                                setFixedPicContent(view, mTwoRowLeftOneRightTwoListPic.get(1).getContent(),
                                        imgRightUpPic,
                                        R.mipmap.default_shop_three_left,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPic.get(2).getContent())
                                    && mTwoRowLeftOneRightTwoListPic.get(2).getContent().contains("^o^")) {
                                /**右下边布局*/

                                imgRightDownPic.setLayoutParams(layoutParamsRightDown);

                                setFixedPicContent(view, mTwoRowLeftOneRightTwoListPic.get(2).getContent(),
                                        imgRightDownPic,
                                        R.mipmap.default_shop_three_left,
                                        flooItemBean);
                            }


                        }

                        // The view is appended only after every slot has been configured for its
                        // content type.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_ROW_LEFT_TWO_RIGHT_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        // Slot order differs from screen order here: 0 is upper left, 1 the right
                        // column and 2 lower left. The listeners and fillers below follow that
                        // mapping.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_left_two_right_one);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        List<ShopRenovationBean> mTwoRowLeftTwoRightOneListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftTwoRightOneListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mTwoRowLeftTwoRightOneListPro = new ArrayList<>();
                            setFixedList(listRenovation.get(i), mTwoRowLeftTwoRightOneListPro);

                        } else {
                            /**图片布局*/
                            mTwoRowLeftTwoRightOneListPic = new ArrayList<>();
                            setFixedList(listRenovation.get(i), mTwoRowLeftTwoRightOneListPic);
                        }

                        /**商品*/
                        LinearLayout layoutLeftUp = (LinearLayout) view.findViewById(R.id.layout_type_pro_left_up);
                        LinearLayout layoutLeftDown = (LinearLayout) view.findViewById(R.id.layout_type_pro_left_down);
                        RelativeLayout layoutRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right);
                        /**图片*/
                        ImageView imgLeftUp = (ImageView) view.findViewById(R.id.img_type_pic_left_up);
                        ImageView imgLeftDown = (ImageView) view.findViewById(R.id.img_type_pic_left_down);
                        ImageView imgRight = (ImageView) view.findViewById(R.id.img_type_pic_right);


                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            layoutLeftUp.setVisibility(View.VISIBLE);
                            layoutLeftDown.setVisibility(View.VISIBLE);
                            layoutRight.setVisibility(View.VISIBLE);

                            imgLeftUp.setVisibility(View.GONE);
                            imgLeftDown.setVisibility(View.GONE);
                            imgRight.setVisibility(View.GONE);

                            layoutLeftUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // Lower left takes index 2 and the right column index 1, matching the
                            // server order described above.
                            layoutLeftDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPro.get(0).getContent())
                                    && mTwoRowLeftTwoRightOneListPro.get(0).getContent().contains("^o^")) {
                                /**左上边布局*/
                                setFixedProContent(view, mTwoRowLeftTwoRightOneListPro.get(0).getContent(),
                                        mTwoRowLeftTwoRightOneListPro.get(0).getIsShowName(),
                                        mTwoRowLeftTwoRightOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_icon),
                                        (TextView) view.findViewById(R.id.tv_left_up_name),
                                        (TextView) view.findViewById(R.id.tv_left_up_price),
                                        flooItemBean);
                            }
                            // The right column is filled from index 1, even though it is checked
                            // second.
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPro.get(1).getContent())
                                    && mTwoRowLeftTwoRightOneListPro.get(1).getContent().contains("^o^")) {
                                /**右边布局*/
                                setFixedProContent(view, mTwoRowLeftTwoRightOneListPro.get(1).getContent(),
                                        mTwoRowLeftTwoRightOneListPro.get(1).getIsShowName(),
                                        mTwoRowLeftTwoRightOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_icon),
                                        (TextView) view.findViewById(R.id.tv_right_name),
                                        (TextView) view.findViewById(R.id.tv_right_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPro.get(2).getContent())
                                    && mTwoRowLeftTwoRightOneListPro.get(2).getContent().contains("^o^")) {
                                /**左下边布局*/
                                setFixedProContent(view, mTwoRowLeftTwoRightOneListPro.get(2).getContent(),
                                        mTwoRowLeftTwoRightOneListPro.get(2).getIsShowName(),
                                        mTwoRowLeftTwoRightOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_icon),
                                        (TextView) view.findViewById(R.id.tv_left_down_name),
                                        (TextView) view.findViewById(R.id.tv_left_down_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutLeftUp.setVisibility(View.GONE);
                            // Picture form: the containers are hidden and the three plain images
                            // shown, the reverse of the product branch.
                            layoutLeftDown.setVisibility(View.GONE);
                            layoutRight.setVisibility(View.GONE);

                            imgLeftUp.setVisibility(View.VISIBLE);
                            imgLeftDown.setVisibility(View.VISIBLE);
                            imgRight.setVisibility(View.VISIBLE);

                            RelativeLayout.LayoutParams layoutParamsRight = (RelativeLayout.LayoutParams) imgRight.getLayoutParams();
                            // Right picture: (W - 1) / 3 wide, and four times that plus one high.
                            // W = 1080 gives 359 by 1437.
                            layoutParamsRight.width = (DisplayUtil.getScreenWidth() -1)/3;
                            layoutParamsRight.height = layoutParamsRight.width*4+1;

                            LinearLayout.LayoutParams layoutParamsLeftUp = (LinearLayout.LayoutParams) imgLeftUp.getLayoutParams();
                            // The left pictures use W / 3 * 2 without the one-pixel deduction:
                            // 1080 / 3 * 2 = 720, square.
                            layoutParamsLeftUp.width = DisplayUtil.getScreenWidth()/3*2 ;
                            layoutParamsLeftUp.height = layoutParamsLeftUp.width;

                            LinearLayout.LayoutParams layoutParamsLleftDown = (LinearLayout.LayoutParams) imgLeftDown.getLayoutParams();
                            layoutParamsLleftDown.width = DisplayUtil.getScreenWidth()/3*2;
                            layoutParamsLleftDown.height =   layoutParamsLleftDown.width;

                            imgLeftUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // Same slot mapping as the product branch: lower left index 2, right
                            // index 1.
                            imgLeftDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPic.get(0).getContent())
                                    && mTwoRowLeftTwoRightOneListPic.get(0).getContent().contains("^o^")) {
                                /**左上布局*/
                                imgLeftUp.setLayoutParams(layoutParamsLeftUp);

                                // The two left slots fall back to default_shop_three_right and the
                                // right slot to default_shop_three_left.
                                setFixedPicContent(view, mTwoRowLeftTwoRightOneListPic.get(0).getContent(),
                                        imgLeftUp,
                                        R.mipmap.default_shop_three_right,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPic.get(1).getContent())
                                    && mTwoRowLeftTwoRightOneListPic.get(1).getContent().contains("^o^")) {
                                /**右边布局*/
                                imgRight.setLayoutParams(layoutParamsRight);

                                setFixedPicContent(view, mTwoRowLeftTwoRightOneListPic.get(1).getContent(),
                                        imgRight,
                                        R.mipmap.default_shop_three_left,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPic.get(2).getContent())
                                    && mTwoRowLeftTwoRightOneListPic.get(2).getContent().contains("^o^")) {
                                /**左下边布局*/

                                imgLeftDown.setLayoutParams(layoutParamsLleftDown);
                                setFixedPicContent(view, mTwoRowLeftTwoRightOneListPic.get(2).getContent(),
                                        imgLeftDown,
                                        R.mipmap.default_shop_three_right,
                                        flooItemBean);
                            }


                        }

                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_UP_ONE_DOWN_TWO.equals(listRenovation.get(i).getPositionCode())) {
                        // Three slots: 0 the top item, 1 lower left, 2 lower right. At least three
                        // items are required.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_up_one_down_two);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        List<ShopRenovationBean> mTwoRowUpOneDownTwoListPro = null;
                        List<ShopRenovationBean> mTwoRowUpOneDownTwoListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mTwoRowUpOneDownTwoListPro = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowUpOneDownTwoListPro);

                        } else {
                            /**图片布局*/
                            mTwoRowUpOneDownTwoListPic = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowUpOneDownTwoListPic);
                        }

                        /**商品*/
                        LinearLayout layoutUp = (LinearLayout) view.findViewById(R.id.layout_type_pro_up);
                        RelativeLayout layoutDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_down_left);
                        RelativeLayout layoutDownRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_down_right);
                        /**图片*/
                        ImageView imgUp = (ImageView) view.findViewById(R.id.img_type_pic_up);
                        ImageView imgDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_down_left);
                        ImageView imgDownRight = (ImageView) view.findViewById(R.id.img_type_pic_down_right);


                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            layoutUp.setVisibility(View.VISIBLE);
                            layoutDownLeft.setVisibility(View.VISIBLE);
                            layoutDownRight.setVisibility(View.VISIBLE);

                            imgUp.setVisibility(View.GONE);
                            imgDownLeft.setVisibility(View.GONE);
                            imgDownRight.setVisibility(View.GONE);

                            // The listener indexes follow screen order here: top, lower left,
                            // lower right.
                            layoutUp.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutDownRight.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPro.get(0).getContent())
                                    && mTwoRowUpOneDownTwoListPro.get(0).getContent().contains("^o^")) {
                                /**上边布局*/
                                setFixedProContent(view, mTwoRowUpOneDownTwoListPro.get(0).getContent(),
                                        mTwoRowUpOneDownTwoListPro.get(0).getIsShowName(),
                                        mTwoRowUpOneDownTwoListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_icon),
                                        (TextView) view.findViewById(R.id.tv_up_name),
                                        (TextView) view.findViewById(R.id.tv_up_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPro.get(1).getContent())
                                    && mTwoRowUpOneDownTwoListPro.get(1).getContent().contains("^o^")) {
                                /**左下边布局*/
                                setFixedProContent(view, mTwoRowUpOneDownTwoListPro.get(1).getContent(),
                                        mTwoRowUpOneDownTwoListPro.get(1).getIsShowName(),
                                        mTwoRowUpOneDownTwoListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_left_icon),
                                        (TextView) view.findViewById(R.id.tv_down_left_name),
                                        (TextView) view.findViewById(R.id.tv_down_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPro.get(2).getContent())
                                    && mTwoRowUpOneDownTwoListPro.get(2).getContent().contains("^o^")) {
                                /**右下边布局*/
                                setFixedProContent(view, mTwoRowUpOneDownTwoListPro.get(2).getContent(),
                                        mTwoRowUpOneDownTwoListPro.get(2).getIsShowName(),
                                        mTwoRowUpOneDownTwoListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_right_icon),
                                        (TextView) view.findViewById(R.id.tv_down_right_name),
                                        (TextView) view.findViewById(R.id.tv_down_right_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutUp.setVisibility(View.GONE);
                            layoutDownLeft.setVisibility(View.GONE);
                            layoutDownRight.setVisibility(View.GONE);

                            imgUp.setVisibility(View.VISIBLE);
                            imgDownLeft.setVisibility(View.VISIBLE);
                            imgDownRight.setVisibility(View.VISIBLE);


                            LinearLayout.LayoutParams layoutParamsUp = (LinearLayout.LayoutParams) imgUp.getLayoutParams();
                            // The top picture spans the screen at a third of its width in height:
                            // W = 1080 gives 1080 by 360.
                            layoutParamsUp.width = DisplayUtil.getScreenWidth() ;
                            layoutParamsUp.height = layoutParamsUp.width/3 ;

                            RelativeLayout.LayoutParams layoutParamslLeftDown = (RelativeLayout.LayoutParams) imgDownLeft.getLayoutParams();
                            // The bottom pictures are square halves of the width: 1080 / 2 = 540.
                            layoutParamslLeftDown.width = DisplayUtil.getScreenWidth()/2 ;
                            layoutParamslLeftDown.height = layoutParamslLeftDown.width;

                            RelativeLayout.LayoutParams layoutParamsRightDown = ( RelativeLayout.LayoutParams)imgDownRight.getLayoutParams();
                            layoutParamsRightDown.width = DisplayUtil.getScreenWidth()/2;
                            layoutParamsRightDown.height =   layoutParamsRightDown.width;

                            imgUp.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDownRight.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPic.get(0).getContent())
                                    && mTwoRowUpOneDownTwoListPic.get(0).getContent().contains("^o^")) {
                                /**上边布局*/
                                imgUp.setLayoutParams(layoutParamsUp);

                                // The top picture falls back to default_shop_coulmn, and the
                                // bottom pair to default_shop_two_column.
                                setFixedPicContent(view, mTwoRowUpOneDownTwoListPic.get(0).getContent(),
                                        imgUp,
                                        R.mipmap.default_shop_coulmn,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPic.get(1).getContent())
                                    && mTwoRowUpOneDownTwoListPic.get(1).getContent().contains("^o^")) {
                                /**左下边布局*/

                                imgDownLeft.setLayoutParams(layoutParamslLeftDown);

                                setFixedPicContent(view, mTwoRowUpOneDownTwoListPic.get(1).getContent(),
                                        imgDownLeft,
                                        R.mipmap.default_shop_two_column,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPic.get(2).getContent())
                                    && mTwoRowUpOneDownTwoListPic.get(2).getContent().contains("^o^")) {
                                /**右下边布局*/


                                imgDownRight.setLayoutParams(layoutParamsRightDown);

                                setFixedPicContent(view, mTwoRowUpOneDownTwoListPic.get(2).getContent(),
                                        imgDownRight,
                                        R.mipmap.default_shop_two_column,
                                        flooItemBean);
                            }


                        }

                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_UP_TWO_DOWN_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        // Slots 0 and 1 are the top pair and slot 2 is the bottom strip; three
                        // items are required.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_up_two_down_one);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        List<ShopRenovationBean> mTwoRowUpTwoDownOneListPro = null;
                        List<ShopRenovationBean> mTwoRowUpTwoDownOneListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mTwoRowUpTwoDownOneListPro = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowUpTwoDownOneListPro);

                        } else {
                            /**图片布局*/
                            mTwoRowUpTwoDownOneListPic = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowUpTwoDownOneListPic);
                        }

                        /**商品*/
                        RelativeLayout layoutUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_up_left);
                        RelativeLayout layoutUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_up_right);
                        LinearLayout layoutDown = (LinearLayout) view.findViewById(R.id.layout_type_pro_down);
                        /**图片*/
                        ImageView imgUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_up_left);
                        ImageView imgUpRight = (ImageView) view.findViewById(R.id.img_type_pic_up_right);
                        ImageView imgDown = (ImageView) view.findViewById(R.id.img_type_pic_down);

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            layoutUpLeft.setVisibility(View.VISIBLE);
                            layoutUpRight.setVisibility(View.VISIBLE);
                            layoutDown.setVisibility(View.VISIBLE);

                            imgUpLeft.setVisibility(View.GONE);
                            imgUpRight.setVisibility(View.GONE);
                            imgDown.setVisibility(View.GONE);

                            layoutUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutUpRight.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutDown.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPro.get(0).getContent())
                                    && mTwoRowUpTwoDownOneListPro.get(0).getContent().contains("^o^")) {
                                /**左上边布局*/
                                setFixedProContent(view, mTwoRowUpTwoDownOneListPro.get(0).getContent(),
                                        mTwoRowUpTwoDownOneListPro.get(0).getIsShowName(),
                                        mTwoRowUpTwoDownOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_left_icon),
                                        (TextView) view.findViewById(R.id.tv_up_left_name),
                                        (TextView) view.findViewById(R.id.tv_up_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPro.get(1).getContent())
                                    && mTwoRowUpTwoDownOneListPro.get(1).getContent().contains("^o^")) {
                                /**右上边布局*/
                                setFixedProContent(view, mTwoRowUpTwoDownOneListPro.get(1).getContent(),
                                        mTwoRowUpTwoDownOneListPro.get(1).getIsShowName(),
                                        mTwoRowUpTwoDownOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_right_icon),
                                        (TextView) view.findViewById(R.id.tv_up_right_name),
                                        (TextView) view.findViewById(R.id.tv_up_right_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPro.get(2).getContent())
                                    && mTwoRowUpTwoDownOneListPro.get(2).getContent().contains("^o^")) {
                                /**下边布局*/
                                setFixedProContent(view, mTwoRowUpTwoDownOneListPro.get(2).getContent(),
                                        mTwoRowUpTwoDownOneListPro.get(2).getIsShowName(),
                                        mTwoRowUpTwoDownOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_icon),
                                        (TextView) view.findViewById(R.id.tv_down_name),
                                        (TextView) view.findViewById(R.id.tv_down_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutUpLeft.setVisibility(View.GONE);
                            layoutUpRight.setVisibility(View.GONE);
                            layoutDown.setVisibility(View.GONE);

                            imgUpLeft.setVisibility(View.VISIBLE);
                            imgUpRight.setVisibility(View.VISIBLE);
                            imgDown.setVisibility(View.VISIBLE);


                            RelativeLayout.LayoutParams layoutParamsUpLeft = (RelativeLayout.LayoutParams) imgUpLeft.getLayoutParams();
                            // The top pair are squares of (W - 1) / 2, so a 1080 screen gives 539.
                            layoutParamsUpLeft.width = (DisplayUtil.getScreenWidth() -1) / 2;
                            layoutParamsUpLeft.height = layoutParamsUpLeft.width;

                            RelativeLayout.LayoutParams layoutParamsUpRight = (RelativeLayout.LayoutParams) imgUpRight.getLayoutParams();
                            layoutParamsUpRight.width = (DisplayUtil.getScreenWidth() -1 )/2;
                            layoutParamsUpRight.height =   layoutParamsUpRight.width;

                            LinearLayout.LayoutParams layoutParamslDown = (LinearLayout.LayoutParams) imgDown.getLayoutParams();
                            // The bottom strip is full width and a third of it in height: 1080 by
                            // 360.
                            layoutParamslDown.height = DisplayUtil.getScreenWidth() / 3;
                            layoutParamslDown.width = DisplayUtil.getScreenWidth();

                            imgUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgUpRight.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDown.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPic.get(0).getContent())
                                    && mTwoRowUpTwoDownOneListPic.get(0).getContent().contains("^o^")) {
                                /**左上布局*/
                                imgUpLeft.setLayoutParams(layoutParamsUpLeft);
                                // Top-pair fallback images are default_shop_two_column; the strip
                                // below falls back to default_shop_coulmn.
                                setFixedPicContent(view, mTwoRowUpTwoDownOneListPic.get(0).getContent(),
                                        imgUpLeft,
                                        R.mipmap.default_shop_two_column,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPic.get(1).getContent())
                                    && mTwoRowUpTwoDownOneListPic.get(1).getContent().contains("^o^")) {
                                /**右上布局*/
                                imgUpRight.setLayoutParams(layoutParamsUpRight);
                                setFixedPicContent(view, mTwoRowUpTwoDownOneListPic.get(1).getContent(),
                                        imgUpRight,
                                        R.mipmap.default_shop_two_column,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPic.get(2).getContent())
                                    && mTwoRowUpTwoDownOneListPic.get(2).getContent().contains("^o^")) {
                                /**下边布局*/

                                imgDown.setLayoutParams(layoutParamslDown);
                                setFixedPicContent(view, mTwoRowUpTwoDownOneListPic.get(2).getContent(),
                                        imgDown,
                                        R.mipmap.default_shop_coulmn,
                                        flooItemBean);
                            }

                        }

                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_TWO_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        // Uses the two-column grid adapter with 2 passed to the constructor.
                        // Unlike the other two-column grids, this branch makes no setColumns call.
                        final View view = addView(R.layout.layout_shop_renovation_three_row_two_column);
                        mThreeRowThreeColumnAdapter = new ShopRenovationThreeRowTwoColumnAdapter(getActivity(), (BaseActivity) getActivity(), listRenovation.get(i).getFloorContentType(), 2);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mTwoRowTwoColumnListPro = new ArrayList<>();
                            /**商品布局*/
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mTwoRowTwoColumnListPro);

                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mTwoRowTwoColumnListPic = new ArrayList<>();
                            /**图片布局*/
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mTwoRowTwoColumnListPic);
                        }
                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_UP_ONE_DOWN_THREE.equals(listRenovation.get(i).getPositionCode())) {
                        // Four slots: 0 the top strip, then 1 to 3 the bottom row from left to
                        // right. get(3) needs at least four items.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_up_one_down_three);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        List<ShopRenovationBean> mTwoRowUpOneDownThreeListPro = null;
                        List<ShopRenovationBean> mTwoRowUpOneDownThreeListPic = null;

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mTwoRowUpOneDownThreeListPro = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowUpOneDownThreeListPro);

                        } else {
                            /**图片布局*/
                            mTwoRowUpOneDownThreeListPic = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowUpOneDownThreeListPic);
                        }

                        /**商品*/
                        LinearLayout layoutUp = (LinearLayout) view.findViewById(R.id.layout_type_pro_up);
                        RelativeLayout layoutDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_down_left);
                        RelativeLayout layoutDownMiddlel = (RelativeLayout) view.findViewById(R.id.layout_type_pro_down_middle);
                        RelativeLayout layoutDownRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_down_right);
                        /**图片*/
                        ImageView imgUp = (ImageView) view.findViewById(R.id.img_type_pic_up);
                        ImageView imgDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_down_left);
                        ImageView imgDownMiddlel = (ImageView) view.findViewById(R.id.img_type_pic_down_middle);
                        ImageView imgDownRight = (ImageView) view.findViewById(R.id.img_type_pic_down_right);

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            layoutUp.setVisibility(View.VISIBLE);
                            layoutDownLeft.setVisibility(View.VISIBLE);
                            layoutDownMiddlel.setVisibility(View.VISIBLE);
                            layoutDownRight.setVisibility(View.VISIBLE);

                            imgUp.setVisibility(View.GONE);
                            imgDownLeft.setVisibility(View.GONE);
                            imgDownMiddlel.setVisibility(View.GONE);
                            imgDownRight.setVisibility(View.GONE);

                            layoutUp.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutDownMiddlel.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutDownRight.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPro.get(0).getContent())
                                    && mTwoRowUpOneDownThreeListPro.get(0).getContent().contains("^o^")) {
                                /**上边布局*/
                                setFixedProContent(view, mTwoRowUpOneDownThreeListPro.get(0).getContent(),
                                        mTwoRowUpOneDownThreeListPro.get(0).getIsShowName(),
                                        mTwoRowUpOneDownThreeListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_icon),
                                        (TextView) view.findViewById(R.id.tv_up_name),
                                        (TextView) view.findViewById(R.id.tv_up_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPro.get(1).getContent())
                                    && mTwoRowUpOneDownThreeListPro.get(1).getContent().contains("^o^")) {
                                /**左下边布局*/
                                setFixedProContent(view, mTwoRowUpOneDownThreeListPro.get(1).getContent(),
                                        mTwoRowUpOneDownThreeListPro.get(1).getIsShowName(),
                                        mTwoRowUpOneDownThreeListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_left_icon),
                                        (TextView) view.findViewById(R.id.tv_down_left_name),
                                        (TextView) view.findViewById(R.id.tv_down_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPro.get(2).getContent())
                                    && mTwoRowUpOneDownThreeListPro.get(2).getContent().contains("^o^")) {
                                /**下边布局*/
                                setFixedProContent(view, mTwoRowUpOneDownThreeListPro.get(2).getContent(),
                                        mTwoRowUpOneDownThreeListPro.get(2).getIsShowName(),
                                        mTwoRowUpOneDownThreeListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_middle_icon),
                                        (TextView) view.findViewById(R.id.tv_down_middle_name),
                                        (TextView) view.findViewById(R.id.tv_down_middle_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPro.get(3).getContent())
                                    && mTwoRowUpOneDownThreeListPro.get(3).getContent().contains("^o^")) {
                                /**下边布局*/
                                setFixedProContent(view, mTwoRowUpOneDownThreeListPro.get(3).getContent(),
                                        mTwoRowUpOneDownThreeListPro.get(3).getIsShowName(),
                                        mTwoRowUpOneDownThreeListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_right_icon),
                                        (TextView) view.findViewById(R.id.tv_down_right_name),
                                        (TextView) view.findViewById(R.id.tv_down_right_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutUp.setVisibility(View.GONE);
                            layoutDownLeft.setVisibility(View.GONE);
                            layoutDownMiddlel.setVisibility(View.GONE);
                            layoutDownRight.setVisibility(View.GONE);

                            imgUp.setVisibility(View.VISIBLE);
                            imgDownLeft.setVisibility(View.VISIBLE);
                            imgDownMiddlel.setVisibility(View.VISIBLE);
                            imgDownRight.setVisibility(View.VISIBLE);

                            LinearLayout.LayoutParams layoutParamsUp = (LinearLayout.LayoutParams) imgUp.getLayoutParams();
                            // Only the height is set for the top picture, a third of the width
                            // (360 on a 1080 screen); its width stays as the layout declares it.
                            layoutParamsUp.height = DisplayUtil.getScreenWidth()/3 ;

                            RelativeLayout.LayoutParams layoutParamsDownLeft = (RelativeLayout.LayoutParams) imgDownLeft.getLayoutParams();
                            // The bottom three are (W - 2) / 3 wide and (W - 2) / 2 high: 1078 / 3
                            // = 359 by 1078 / 2 = 539.
                            layoutParamsDownLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsDownLeft.height = (DisplayUtil.getScreenWidth() - 2) / 2;

                            RelativeLayout.LayoutParams layoutParamsDownMiddle = (RelativeLayout.LayoutParams) imgDownMiddlel.getLayoutParams();
                            layoutParamsDownMiddle.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsDownMiddle.height = (DisplayUtil.getScreenWidth() - 2) / 2;

                            RelativeLayout.LayoutParams layoutParamsDownRight = (RelativeLayout.LayoutParams) imgDownRight.getLayoutParams();
                            layoutParamsDownRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsDownRight.height = (DisplayUtil.getScreenWidth() - 2) / 2;

                            imgUp.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDownMiddlel.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDownRight.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPic.get(0).getContent())
                                    && mTwoRowUpOneDownThreeListPic.get(0).getContent().contains("^o^")) {
                                /**上边布局*/

                                imgUp.setLayoutParams(layoutParamsUp);

                                setFixedPicContent(view, mTwoRowUpOneDownThreeListPic.get(0).getContent(),
                                        imgUp,
                                        R.mipmap.default_shop_coulmn,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPic.get(1).getContent())
                                    && mTwoRowUpOneDownThreeListPic.get(1).getContent().contains("^o^")) {
                                /**左下边布局*/

                                imgDownLeft.setLayoutParams(layoutParamsDownLeft);

                                // The bottom three all fall back to default_shop_three_column, and
                                // the top strip to default_shop_coulmn.
                                setFixedPicContent(view, mTwoRowUpOneDownThreeListPic.get(1).getContent(),
                                        imgDownLeft,
                                        R.mipmap.default_shop_three_column,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPic.get(2).getContent())
                                    && mTwoRowUpOneDownThreeListPic.get(2).getContent().contains("^o^")) {
                                /**下边布局*/
                                imgDownMiddlel.setLayoutParams(layoutParamsDownMiddle);
                                setFixedPicContent(view, mTwoRowUpOneDownThreeListPic.get(2).getContent(),
                                        imgDownMiddlel,
                                        R.mipmap.default_shop_three_column,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPic.get(3).getContent())
                                    && mTwoRowUpOneDownThreeListPic.get(3).getContent().contains("^o^")) {
                                /**下边布局*/
                                imgDownRight.setLayoutParams(layoutParamsDownRight);
                                setFixedPicContent(view, mTwoRowUpOneDownThreeListPic.get(3).getContent(),
                                        imgDownRight,
                                        R.mipmap.default_shop_three_column,
                                        flooItemBean);
                            }
                        }

                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_UP_THREE_DOWN_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        // Slots 0 to 2 form the top row from left to right, and slot 3 is the
                        // bottom strip; four items are required.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_up_three_down_one);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        List<ShopRenovationBean> mTwoRowUpThreeDownOneListPro = null;
                        List<ShopRenovationBean> mTwoRowUpThreeDownOneListPic = null;

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mTwoRowUpThreeDownOneListPro = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowUpThreeDownOneListPro);

                        } else {
                            /**图片布局*/
                            mTwoRowUpThreeDownOneListPic = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowUpThreeDownOneListPic);
                        }

                        /**商品*/
                        RelativeLayout layoutUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_up_left);
                        RelativeLayout layoutUpMiddle = (RelativeLayout) view.findViewById(R.id.layout_type_pro_up_middle);
                        RelativeLayout layoutUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_up_right);
                        LinearLayout layoutDown = (LinearLayout) view.findViewById(R.id.layout_type_pro_down);
                        /**图片*/
                        ImageView imgUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_up_left);
                        ImageView imgUpMiddle = (ImageView) view.findViewById(R.id.img_type_pic_uo_middle);
                        ImageView imgUpRight = (ImageView) view.findViewById(R.id.img_type_pic_up_right);
                        ImageView imgDown = (ImageView) view.findViewById(R.id.img_type_pic_down);

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            layoutUpLeft.setVisibility(View.VISIBLE);
                            layoutUpMiddle.setVisibility(View.VISIBLE);
                            layoutUpRight.setVisibility(View.VISIBLE);
                            layoutDown.setVisibility(View.VISIBLE);

                            imgUpLeft.setVisibility(View.GONE);
                            imgUpMiddle.setVisibility(View.GONE);
                            imgUpRight.setVisibility(View.GONE);
                            imgDown.setVisibility(View.GONE);

                            layoutUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutUpMiddle.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutUpRight.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutDown.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPro.get(0).getContent())
                                    && mTwoRowUpThreeDownOneListPro.get(0).getContent().contains("^o^")) {
                                /**左上边布局*/
                                setFixedProContent(view, mTwoRowUpThreeDownOneListPro.get(0).getContent(),
                                        mTwoRowUpThreeDownOneListPro.get(0).getIsShowName(),
                                        mTwoRowUpThreeDownOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_left_icon),
                                        (TextView) view.findViewById(R.id.tv_up_left_name),
                                        (TextView) view.findViewById(R.id.tv_up_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPro.get(1).getContent())
                                    && mTwoRowUpThreeDownOneListPro.get(1).getContent().contains("^o^")) {
                                /**中间布局*/
                                setFixedProContent(view, mTwoRowUpThreeDownOneListPro.get(1).getContent(),
                                        mTwoRowUpThreeDownOneListPro.get(1).getIsShowName(),
                                        mTwoRowUpThreeDownOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_middle_icon),
                                        (TextView) view.findViewById(R.id.tv_up_middle_name),
                                        (TextView) view.findViewById(R.id.tv_up_middle_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPro.get(2).getContent())
                                    && mTwoRowUpThreeDownOneListPro.get(2).getContent().contains("^o^")) {
                                /**右边布局*/
                                setFixedProContent(view, mTwoRowUpThreeDownOneListPro.get(2).getContent(),
                                        mTwoRowUpThreeDownOneListPro.get(2).getIsShowName(),
                                        mTwoRowUpThreeDownOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_right_icon),
                                        (TextView) view.findViewById(R.id.tv_up_right_name),
                                        (TextView) view.findViewById(R.id.tv_up_right_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPro.get(3).getContent())
                                    && mTwoRowUpThreeDownOneListPro.get(3).getContent().contains("^o^")) {
                                /**下边布局*/
                                setFixedProContent(view, mTwoRowUpThreeDownOneListPro.get(3).getContent(),
                                        mTwoRowUpThreeDownOneListPro.get(3).getIsShowName(),
                                        mTwoRowUpThreeDownOneListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_icon),
                                        (TextView) view.findViewById(R.id.tv_down_name),
                                        (TextView) view.findViewById(R.id.tv_down_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutUpLeft.setVisibility(View.GONE);
                            layoutUpMiddle.setVisibility(View.GONE);
                            layoutUpRight.setVisibility(View.GONE);
                            layoutDown.setVisibility(View.GONE);

                            imgUpLeft.setVisibility(View.VISIBLE);
                            imgUpMiddle.setVisibility(View.VISIBLE);
                            imgUpRight.setVisibility(View.VISIBLE);
                            imgDown.setVisibility(View.VISIBLE);

                            RelativeLayout.LayoutParams layoutParamsUpLeft = (RelativeLayout.LayoutParams) imgUpLeft.getLayoutParams();
                            // Top-row pictures are 359 by 539 on a 1080 screen, the same portrait
                            // cells as the bottom row of the up-one-down-three floor.
                            layoutParamsUpLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsUpLeft.height = (DisplayUtil.getScreenWidth() - 2) / 2;

                            RelativeLayout.LayoutParams layoutParamsUpMiddle = (RelativeLayout.LayoutParams) imgUpMiddle.getLayoutParams();
                            layoutParamsUpMiddle.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsUpMiddle.height = (DisplayUtil.getScreenWidth() - 2) / 2;

                            RelativeLayout.LayoutParams layoutParamsUpRight = (RelativeLayout.LayoutParams) imgUpRight.getLayoutParams();
                            layoutParamsUpRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsUpRight.height = (DisplayUtil.getScreenWidth() - 2) / 2;

                            LinearLayout.LayoutParams layoutParamsDown = (LinearLayout.LayoutParams) imgDown.getLayoutParams();
                            // The bottom strip gets a height only, a third of the width; its width
                            // comes from the layout.
                            layoutParamsDown.height = DisplayUtil.getScreenWidth()/3;

                            imgUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgUpMiddle.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgUpRight.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDown.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPic.get(0).getContent())
                                    && mTwoRowUpThreeDownOneListPic.get(0).getContent().contains("^o^")) {
                                /**左上布局*/
                                imgUpLeft.setLayoutParams(layoutParamsUpLeft);
                                setFixedPicContent(view, mTwoRowUpThreeDownOneListPic.get(0).getContent(),
                                        imgUpLeft,
                                        R.mipmap.default_shop_three_column,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPic.get(1).getContent())
                                    && mTwoRowUpThreeDownOneListPic.get(1).getContent().contains("^o^")) {
                                /**中间上布局*/
                                imgUpMiddle.setLayoutParams(layoutParamsUpMiddle);
                                setFixedPicContent(view, mTwoRowUpThreeDownOneListPic.get(1).getContent(),
                                        imgUpMiddle,
                                        R.mipmap.default_shop_three_column,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPic.get(2).getContent())
                                    && mTwoRowUpThreeDownOneListPic.get(2).getContent().contains("^o^")) {
                                /**右上布局*/

                                imgUpRight.setLayoutParams(layoutParamsUpRight);
                                setFixedPicContent(view, mTwoRowUpThreeDownOneListPic.get(2).getContent(),
                                        imgUpRight,
                                        R.mipmap.default_shop_three_column,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPic.get(3).getContent())
                                    && mTwoRowUpThreeDownOneListPic.get(3).getContent().contains("^o^")) {
                                /**下边布局*/
                                imgDown.setLayoutParams(layoutParamsDown);
                                setFixedPicContent(view, mTwoRowUpThreeDownOneListPic.get(3).getContent(),
                                        imgDown,
                                        R.mipmap.default_shop_coulmn,
                                        flooItemBean);
                            }

                        }

                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_LEFT_ONE_RIGHTUP_ONE_RIGHTDOWN_TWO.equals(listRenovation.get(i).getPositionCode())) {
                        // Slot 0 is the left column, 1 the upper right, 2 and 3 the lower right
                        // pair. Four items are required.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_left_one_rightup_one_rightdown_two);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        List<ShopRenovationBean> mTwoRowLeftOneRightUpOneRightDownTwoListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftOneRightUpOneRightDownTwoListPic = null;

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mTwoRowLeftOneRightUpOneRightDownTwoListPro = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowLeftOneRightUpOneRightDownTwoListPro);

                        } else {
                            /**图片布局*/
                            mTwoRowLeftOneRightUpOneRightDownTwoListPic = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowLeftOneRightUpOneRightDownTwoListPic);
                        }

                        /**商品*/
                        LinearLayout layoutLeft = (LinearLayout) view.findViewById(R.id.layout_type_pro_left);
                        LinearLayout layoutRightUp = (LinearLayout) view.findViewById(R.id.layout_type_pro_right_up);
                        RelativeLayout layoutRightDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_down_left);
                        RelativeLayout layoutRightDownRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_down_right);
                        /**图片*/
                        ImageView imgLeft = (ImageView) view.findViewById(R.id.img_type_pic_left);
                        ImageView imgRightUp = (ImageView) view.findViewById(R.id.img_type_pic_right_up);
                        ImageView imgRightDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_right_down_left);
                        ImageView imgRightDownRight = (ImageView) view.findViewById(R.id.ing_type_pic_right_down_right);

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            layoutLeft.setVisibility(View.VISIBLE);
                            layoutRightUp.setVisibility(View.VISIBLE);
                            layoutRightDownLeft.setVisibility(View.VISIBLE);
                            layoutRightDownRight.setVisibility(View.VISIBLE);

                            imgLeft.setVisibility(View.GONE);
                            imgRightUp.setVisibility(View.GONE);
                            imgRightDownLeft.setVisibility(View.GONE);
                            imgRightDownRight.setVisibility(View.GONE);

                            layoutLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDownRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0).getContent())
                                    && mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0).getContent().contains("^o^")) {
                                /**左布局*/
                                setFixedProContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0).getContent(),
                                        mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0).getIsShowName(),
                                        mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_icon),
                                        (TextView) view.findViewById(R.id.tv_left_name),
                                        (TextView) view.findViewById(R.id.tv_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1).getContent())
                                    && mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1).getContent().contains("^o^")) {
                                /**右上布局*/
                                setFixedProContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1).getContent(),
                                        mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1).getIsShowName(),
                                        mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up_icon),
                                        (TextView) view.findViewById(R.id.tv_right_up_name),
                                        (TextView) view.findViewById(R.id.tv_right_up_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2).getContent())
                                    && mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2).getContent().contains("^o^")) {
                                /**右下左边布局*/
                                setFixedProContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2).getContent(),
                                        mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2).getIsShowName(),
                                        mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down_left_icon),
                                        (TextView) view.findViewById(R.id.tv_right_down_left_name),
                                        (TextView) view.findViewById(R.id.tv_right_down_left_price),
                                        flooItemBean);
                            }

                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3).getContent())
                                    && mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3).getContent().contains("^o^")) {
                                /**右下 右边布局*/
                                setFixedProContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3).getContent(),
                                        mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3).getIsShowName(),
                                        mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down_right_icon),
                                        (TextView) view.findViewById(R.id.tv_right_down_right_name),
                                        (TextView) view.findViewById(R.id.tv_right_down_right_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutLeft.setVisibility(View.GONE);
                            layoutRightUp.setVisibility(View.GONE);
                            layoutRightDownLeft.setVisibility(View.GONE);
                            layoutRightDownRight.setVisibility(View.GONE);

                            imgLeft.setVisibility(View.VISIBLE);
                            imgRightUp.setVisibility(View.VISIBLE);
                            imgRightDownLeft.setVisibility(View.VISIBLE);
                            imgRightDownRight.setVisibility(View.VISIBLE);

                            LinearLayout.LayoutParams layoutParamsLeft = (LinearLayout.LayoutParams) imgLeft.getLayoutParams();
                            // The left column is 359 wide and 718 high on a 1080 screen; the upper
                            // right is 718 by 359, so the left height equals the upper right plus
                            // one lower cell.
                            layoutParamsLeft.width = (DisplayUtil.getScreenWidth() -1 )/3;
                            layoutParamsLeft.height = layoutParamsLeft.width * 2 ;

                            LinearLayout.LayoutParams layoutParamsRightUp = (LinearLayout.LayoutParams) imgRightUp.getLayoutParams();
                            layoutParamsRightUp.width = (DisplayUtil.getScreenWidth() -1)/3*2;
                            layoutParamsRightUp.height = (DisplayUtil.getScreenWidth() -1)/3;

                            RelativeLayout.LayoutParams layoutParamsrightDownLeft = (RelativeLayout.LayoutParams) imgRightDownLeft.getLayoutParams();
                            // The lower-right cells are squares of (W - 2) / 3, 359 on a 1080
                            // screen, and together they fill the 718 width under the upper right.
                            layoutParamsrightDownLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsrightDownLeft.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            RelativeLayout.LayoutParams layoutParamsrightDownRight = (RelativeLayout.LayoutParams) imgRightDownRight.getLayoutParams();
                            layoutParamsrightDownRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsrightDownRight.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            imgLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDownRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(0).getContent())
                                    && mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(0).getContent().contains("^o^")) {
                                /**左布局*/
                                imgLeft.setLayoutParams(layoutParamsLeft);
                                setFixedPicContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(0).getContent(),
                                        imgLeft,
                                        R.mipmap.default_shop_four_left,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(1).getContent())
                                    && mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(1).getContent().contains("^o^")) {
                                /**右上布局*/
                                imgRightUp.setLayoutParams(layoutParamsRightUp);
                                setFixedPicContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(1).getContent(),
                                        imgRightUp,
                                        R.mipmap.default_shop_four_right_up,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(2).getContent())
                                    && mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(2).getContent().contains("^o^")) {
                                /**右下左布局*/
                                imgRightDownLeft.setLayoutParams(layoutParamsrightDownLeft);
                                setFixedPicContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(2).getContent(),
                                        imgRightDownLeft,
                                        R.mipmap.default_shop_four_right_down,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(3).getContent())
                                    && mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(3).getContent().contains("^o^")) {
                                /**右下右布局*/
                                imgRightDownRight.setLayoutParams(layoutParamsrightDownRight);
                                setFixedPicContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(3).getContent(),
                                        imgRightDownRight,
                                        R.mipmap.default_shop_four_right_down,
                                        flooItemBean);
                            }

                        }

                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_LEFT_ONE_RIGHTUP_TWO_RIGHTDOWN_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        // Slot 0 is the left column, 1 and 2 the upper-right pair, 3 the
                        // lower-right strip.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_left_one_rightup_two_rightdown_one);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        List<ShopRenovationBean> mTwoRowLeftOneRightUpTwoRightDownOneListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftOneRightUpTwoRightDownOneListPic = null;

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mTwoRowLeftOneRightUpTwoRightDownOneListPro = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowLeftOneRightUpTwoRightDownOneListPro);

                        } else {
                            /**图片布局*/
                            mTwoRowLeftOneRightUpTwoRightDownOneListPic = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowLeftOneRightUpTwoRightDownOneListPic);
                        }

                        /**商品*/
                        LinearLayout layoutLeft = (LinearLayout) view.findViewById(R.id.layout_type_pro_left);
                        RelativeLayout layoutRightUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_left);
                        RelativeLayout layoutRightUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_up_right);
                        LinearLayout layoutRightDown = (LinearLayout) view.findViewById(R.id.layout_type_pro_right_down);
                        /**图片*/
                        ImageView imgLeft = (ImageView) view.findViewById(R.id.layout_shop_type_pic_left);
                        ImageView imgRightUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_right_left);
                        ImageView imgRightUpRight = (ImageView) view.findViewById(R.id.img_type_pic_right_up_rigjt);
                        ImageView imgRightDown = (ImageView) view.findViewById(R.id.img_type_pic_right_down);

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            layoutLeft.setVisibility(View.VISIBLE);
                            layoutRightUpLeft.setVisibility(View.VISIBLE);
                            layoutRightUpRight.setVisibility(View.VISIBLE);
                            layoutRightDown.setVisibility(View.VISIBLE);

                            imgLeft.setVisibility(View.GONE);
                            imgRightUpLeft.setVisibility(View.GONE);
                            imgRightUpRight.setVisibility(View.GONE);
                            imgRightDown.setVisibility(View.GONE);

                            layoutLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightUpRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0).getContent())
                                    && mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0).getContent().contains("^o^")) {
                                /**左布局*/
                                setFixedProContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0).getContent(),
                                        mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0).getIsShowName(),
                                        mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_icon),
                                        (TextView) view.findViewById(R.id.tv_left_name),
                                        (TextView) view.findViewById(R.id.tv_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1).getContent())
                                    && mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1).getContent().contains("^o^")) {
                                /**右上左布局*/
                                setFixedProContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1).getContent(),
                                        mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1).getIsShowName(),
                                        mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up_left_icon),
                                        (TextView) view.findViewById(R.id.tv_right_up_left_name),
                                        (TextView) view.findViewById(R.id.tv_right_up_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2).getContent())
                                    && mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2).getContent().contains("^o^")) {
                                /**右上右布局*/
                                setFixedProContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2).getContent(),
                                        mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2).getIsShowName(),
                                        mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up_right_icon),
                                        (TextView) view.findViewById(R.id.tv_right_up_right_name),
                                        (TextView) view.findViewById(R.id.tv_right_up_right_price),
                                        flooItemBean);
                            }

                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3).getContent())
                                    && mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3).getContent().contains("^o^")) {
                                /**右下布局*/
                                setFixedProContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3).getContent(),
                                        mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3).getIsShowName(),
                                        mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down_icon),
                                        (TextView) view.findViewById(R.id.tv_right_down_name),
                                        (TextView) view.findViewById(R.id.tv_right_down_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutLeft.setVisibility(View.GONE);
                            layoutRightUpLeft.setVisibility(View.GONE);
                            layoutRightUpRight.setVisibility(View.GONE);
                            layoutRightDown.setVisibility(View.GONE);

                            imgLeft.setVisibility(View.VISIBLE);
                            imgRightUpLeft.setVisibility(View.VISIBLE);
                            imgRightUpRight.setVisibility(View.VISIBLE);
                            imgRightDown.setVisibility(View.VISIBLE);

                            LinearLayout.LayoutParams layoutParamsLeft = (LinearLayout.LayoutParams) imgLeft.getLayoutParams();
                            // The sizes mirror the previous floor with its right rows swapped:
                            // left 359 by 718, lower right 718 by 359, upper-right pair 359
                            // squares (W = 1080).
                            layoutParamsLeft.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsLeft.height = layoutParamsLeft.width * 2;

                            LinearLayout.LayoutParams layoutParamsRightDown = (LinearLayout.LayoutParams) imgRightDown.getLayoutParams();
                            layoutParamsRightDown.width = (DisplayUtil.getScreenWidth() - 1)/3*2;
                            layoutParamsRightDown.height =( DisplayUtil.getScreenWidth() - 1)/3;

                            RelativeLayout.LayoutParams layoutParamsRightUpLeft = (RelativeLayout.LayoutParams) imgRightUpLeft.getLayoutParams();
                            layoutParamsRightUpLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsRightUpLeft.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            RelativeLayout.LayoutParams layoutParamsRightUpRight = (RelativeLayout.LayoutParams) imgRightUpRight.getLayoutParams();
                            layoutParamsRightUpRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsRightUpRight.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            imgLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightUpRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // This floor sets no LayoutParams back on its views; the sizes take
                            // effect through the params objects changed above.
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(0).getContent())
                                    && mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(0).getContent().contains("^o^")) {
                                /**左布局*/
                                setFixedPicContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(0).getContent(),
                                        imgLeft,
                                        R.mipmap.default_shop_four_left,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(1).getContent())
                                    && mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(1).getContent().contains("^o^")) {
                                /**右上左布局*/
                                setFixedPicContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(1).getContent(),
                                        imgRightUpLeft,
                                        R.mipmap.default_shop_four_right_down,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(2).getContent())
                                    && mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(2).getContent().contains("^o^")) {
                                /**右上右布局*/
                                setFixedPicContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(2).getContent(),
                                        imgRightUpRight,
                                        R.mipmap.default_shop_four_right_down,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(3).getContent())
                                    && mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(3).getContent().contains("^o^")) {
                                /**右下布局*/
                                setFixedPicContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(3).getContent(),
                                        imgRightDown,
                                        R.mipmap.default_shop_four_right_up,
                                        flooItemBean);
                            }

                        }

                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_LEFTUP_ONE_LEFTDOWN_TWO_RIGHT_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        // Slot order differs from screen order: 0 upper left, 1 right column, 2
                        // lower-left left cell, 3 lower-left right cell.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_leftup_one_leftdown_two_right_one);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        List<ShopRenovationBean> mTwoRowLeftUpOneLeftDownTwoRightOneListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftUpOneLeftDownTwoRightOneListPic = null;

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mTwoRowLeftUpOneLeftDownTwoRightOneListPro = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowLeftUpOneLeftDownTwoRightOneListPro);

                        } else {
                            /**图片布局*/
                            mTwoRowLeftUpOneLeftDownTwoRightOneListPic = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowLeftUpOneLeftDownTwoRightOneListPic);
                        }

                        /**商品*/
                        LinearLayout layoutLeftUp = (LinearLayout) view.findViewById(R.id.layout_type_pro_left_up);
                        RelativeLayout layoutLeftDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_down_left);
                        // Left-down-right container, slot 3.
                        RelativeLayout layoutLeftDownRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_down_right);
                        LinearLayout layoutRight = (LinearLayout) view.findViewById(R.id.layout_type_pro_right);
                        /**图片*/
                        ImageView imgLeftUp = (ImageView) view.findViewById(R.id.img_type_pic_left_up);
                        ImageView imgLeftDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_left_down_left);
                        ImageView imgLeftDownRight = (ImageView) view.findViewById(R.id.img_type_pic_left_down_right);
                        ImageView imgRight = (ImageView) view.findViewById(R.id.img_type_pic_right);

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            layoutLeftUp.setVisibility(View.VISIBLE);
                            layoutLeftDownLeft.setVisibility(View.VISIBLE);
                            layoutLeftDownRight.setVisibility(View.VISIBLE);
                            layoutRight.setVisibility(View.VISIBLE);

                            imgLeftUp.setVisibility(View.GONE);
                            imgLeftDownLeft.setVisibility(View.GONE);
                            imgLeftDownRight.setVisibility(View.GONE);
                            imgRight.setVisibility(View.GONE);

                            // The listeners follow that order: indexes 2 and 3 go to the
                            // lower-left pair and index 1 to the right column.
                            layoutLeftUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftDownRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0).getContent())
                                    && mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0).getContent().contains("^o^")) {
                                /**左上布局*/
                                setFixedProContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0).getContent(),
                                        mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0).getIsShowName(),
                                        mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_icon),
                                        (TextView) view.findViewById(R.id.tv_left_up_name),
                                        (TextView) view.findViewById(R.id.tv_left_up_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1).getContent())
                                    && mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1).getContent().contains("^o^")) {
                                /**右布局*/
                                setFixedProContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1).getContent(),
                                        mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1).getIsShowName(),
                                        mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_icon),
                                        (TextView) view.findViewById(R.id.tv_right_name),
                                        (TextView) view.findViewById(R.id.tv_right_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2).getContent())
                                    && mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2).getContent().contains("^o^")) {
                                /**左下左布局*/
                                setFixedProContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2).getContent(),
                                        mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2).getIsShowName(),
                                        mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_left_icon),
                                        (TextView) view.findViewById(R.id.tv_left_down_left_name),
                                        (TextView) view.findViewById(R.id.tvleft_down_left_price),
                                        flooItemBean);
                            }

                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3).getContent())
                                    && mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3).getContent().contains("^o^")) {
                                /**左下右布局*/
                                setFixedProContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3).getContent(),
                                        mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3).getIsShowName(),
                                        mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_right_icon),
                                        (TextView) view.findViewById(R.id.tv_left_down_right_name),
                                        (TextView) view.findViewById(R.id.tv_left_down_right_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutLeftUp.setVisibility(View.GONE);
                            layoutLeftDownLeft.setVisibility(View.GONE);
                            layoutLeftDownRight.setVisibility(View.GONE);
                            layoutRight.setVisibility(View.GONE);

                            imgLeftUp.setVisibility(View.VISIBLE);
                            imgLeftDownLeft.setVisibility(View.VISIBLE);
                            imgLeftDownRight.setVisibility(View.VISIBLE);
                            imgRight.setVisibility(View.VISIBLE);

                            LinearLayout.LayoutParams layoutParamsLeftUp = (LinearLayout.LayoutParams) imgLeftUp.getLayoutParams();
                            // Upper-left strip 718 by 359, lower-left cells 359 squares and right
                            // column 359 by 718 on a 1080 screen, so the left side's 359 + 359
                            // matches the right.
                            layoutParamsLeftUp.width = (DisplayUtil.getScreenWidth() -1 )/3*2;
                            layoutParamsLeftUp.height = (DisplayUtil.getScreenWidth() -1 )/3;

                            RelativeLayout.LayoutParams layoutParamsLeftDownLeft = (RelativeLayout.LayoutParams) imgLeftDownLeft.getLayoutParams();
                            layoutParamsLeftDownLeft.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsLeftDownLeft.height = (DisplayUtil.getScreenWidth() - 1) / 3;

                            RelativeLayout.LayoutParams layoutParamsLefDownRight = (RelativeLayout.LayoutParams) imgLeftDownRight.getLayoutParams();
                            layoutParamsLefDownRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsLefDownRight.height = (DisplayUtil.getScreenWidth() - 1) / 3;

                            LinearLayout.LayoutParams layoutParamsRight = (LinearLayout.LayoutParams) imgRight.getLayoutParams();
                            layoutParamsRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsRight.height = (DisplayUtil.getScreenWidth() - 1) / 3 * 2;

                            imgLeftUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftDownRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(0).getContent())
                                    && mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(0).getContent().contains("^o^")) {
                                /**左上布局*/
                                imgLeftUp.setLayoutParams(layoutParamsLeftUp);
                                setFixedPicContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(0).getContent(),
                                        imgLeftUp,
                                        R.mipmap.default_shop_four_right_up,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(1).getContent())
                                    && mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(1).getContent().contains("^o^")) {
                                /**右布局*/
                                imgRight.setLayoutParams(layoutParamsRight);
                                setFixedPicContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(1).getContent(),
                                        imgRight,
                                        R.mipmap.default_shop_four_left,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(2).getContent())
                                    && mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(2).getContent().contains("^o^")) {
                                /**左下左布局*/
                                imgLeftDownLeft.setLayoutParams(layoutParamsLeftDownLeft);
                                setFixedPicContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(2).getContent(),
                                        imgLeftDownLeft,
                                        R.mipmap.default_shop_four_right_down,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(3).getContent())
                                    && mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(3).getContent().contains("^o^")) {
                                /**左下右布局*/
                                imgLeftDownRight.setLayoutParams(layoutParamsLefDownRight);
                                setFixedPicContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(3).getContent(),
                                        imgLeftDownRight,
                                        R.mipmap.default_shop_four_right_down,
                                        flooItemBean);
                            }

                        }

                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_LEFTUP_TWO_LEFTDOWN_ONE_RIGHT_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        // Slots: 0 and 1 the upper-left pair, 2 the right column, 3 the lower-left
                        // strip.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_leftup_two_leftdown_one_right_one);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        List<ShopRenovationBean> mTwoRowLeftUpTwoLeftDownOneRightOneListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftUpTwoLeftDownOneRightOneListPic = null;

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mTwoRowLeftUpTwoLeftDownOneRightOneListPro = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowLeftUpTwoLeftDownOneRightOneListPro);

                        } else {
                            /**图片布局*/
                            mTwoRowLeftUpTwoLeftDownOneRightOneListPic = new ArrayList<>();
                            setFixedList(flooItemBean, mTwoRowLeftUpTwoLeftDownOneRightOneListPic);
                        }

                        /**商品*/
                        RelativeLayout layoutLeftUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_up_left);
                        RelativeLayout layoutLeftUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_up_right);
                        LinearLayout layoutLeftDown = (LinearLayout) view.findViewById(R.id.layout_type_pro_left_down);
                        LinearLayout layoutRight = (LinearLayout) view.findViewById(R.id.layout_type_pro_right);
                        /**图片*/
                        ImageView imgLeftUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_left_up_left);
                        ImageView imgLeftUpRight = (ImageView) view.findViewById(R.id.img_type_pic_left_up_right);
                        ImageView imgLeftDown = (ImageView) view.findViewById(R.id.img_type_pic_left_down);
                        ImageView imgRight = (ImageView) view.findViewById(R.id.img_type_pic_right);

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            layoutLeftUpLeft.setVisibility(View.VISIBLE);
                            layoutLeftUpRight.setVisibility(View.VISIBLE);
                            layoutLeftDown.setVisibility(View.VISIBLE);
                            layoutRight.setVisibility(View.VISIBLE);

                            imgLeftUpLeft.setVisibility(View.GONE);
                            imgLeftUpRight.setVisibility(View.GONE);
                            imgLeftDown.setVisibility(View.GONE);
                            imgRight.setVisibility(View.GONE);

                            // Because of that order, layoutLeftDown takes index 3 and layoutRight
                            // index 2.
                            layoutLeftUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftUpRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0).getContent())
                                    && mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0).getContent().contains("^o^")) {
                                /**左上左布局*/
                                setFixedProContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0).getContent(),
                                        mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0).getIsShowName(),
                                        mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_left_icon),
                                        (TextView) view.findViewById(R.id.tv_left_up_left_name),
                                        (TextView) view.findViewById(R.id.tvleft_up_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1).getContent())
                                    && mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1).getContent().contains("^o^")) {
                                /**左上右布局*/
                                setFixedProContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1).getContent(),
                                        mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1).getIsShowName(),
                                        mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_right_icon),
                                        (TextView) view.findViewById(R.id.tv_left_up_right_name),
                                        (TextView) view.findViewById(R.id.tv_left_up_right_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2).getContent())
                                    && mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2).getContent().contains("^o^")) {
                                /**右布局*/
                                setFixedProContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2).getContent(),
                                        mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2).getIsShowName(),
                                        mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_icon),
                                        (TextView) view.findViewById(R.id.tv_right_name),
                                        (TextView) view.findViewById(R.id.tv_right_price),
                                        flooItemBean);
                            }

                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3).getContent())
                                    && mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3).getContent().contains("^o^")) {
                                /**左下布局*/
                                setFixedProContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3).getContent(),
                                        mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3).getIsShowName(),
                                        mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_icon),
                                        (TextView) view.findViewById(R.id.tv_left_down_name),
                                        (TextView) view.findViewById(R.id.tv_left_down_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutLeftUpLeft.setVisibility(View.GONE);
                            layoutLeftUpRight.setVisibility(View.GONE);
                            layoutLeftDown.setVisibility(View.GONE);
                            layoutRight.setVisibility(View.GONE);

                            imgLeftUpLeft.setVisibility(View.VISIBLE);
                            imgLeftUpRight.setVisibility(View.VISIBLE);
                            imgLeftDown.setVisibility(View.VISIBLE);
                            imgRight.setVisibility(View.VISIBLE);

                            RelativeLayout.LayoutParams layoutParamsLeftUpLeft = (RelativeLayout.LayoutParams) imgLeftUpLeft.getLayoutParams();
                            // The upper-left cells are squares of (W - 2) / 3; the lower strip and
                            // the right column repeat the previous floor's 718 by 359 and 359 by
                            // 718.
                            layoutParamsLeftUpLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsLeftUpLeft.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            RelativeLayout.LayoutParams layoutParamsLeftUpRight = (RelativeLayout.LayoutParams) imgLeftUpRight.getLayoutParams();
                            layoutParamsLeftUpRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsLeftUpRight.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            LinearLayout.LayoutParams layoutParamsLefDown = (LinearLayout.LayoutParams) imgLeftDown.getLayoutParams();
                            layoutParamsLefDown.width = (DisplayUtil.getScreenWidth() - 1)/3*2;
                            layoutParamsLefDown.height = (DisplayUtil.getScreenWidth() - 1) / 3;

                            LinearLayout.LayoutParams layoutParamsRight = (LinearLayout.LayoutParams) imgRight.getLayoutParams();
                            layoutParamsRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsRight.height = (DisplayUtil.getScreenWidth() - 1) / 3 * 2;

                            imgLeftUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftUpRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // The same index mapping applies to the pictures: 3 for the lower
                            // strip and 2 for the right column.
                            imgRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(0).getContent())
                                    && mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(0).getContent().contains("^o^")) {
                                /**左上左布局*/
                                imgLeftUpLeft.setLayoutParams(layoutParamsLeftUpLeft);
                                setFixedPicContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(0).getContent(),
                                        imgLeftUpLeft,
                                        R.mipmap.default_shop_four_right_down,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(1).getContent())
                                    && mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(1).getContent().contains("^o^")) {
                                /**左上右布局*/
                                imgLeftUpRight.setLayoutParams(layoutParamsLeftUpRight);
                                setFixedPicContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(1).getContent(),
                                        imgLeftUpRight,
                                        R.mipmap.default_shop_four_right_down,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(2).getContent())
                                    && mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(2).getContent().contains("^o^")) {
                                /**右布局*/
                                imgRight.setLayoutParams(layoutParamsRight);
                                setFixedPicContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(2).getContent(),
                                        imgRight,
                                        R.mipmap.default_shop_four_left,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(3).getContent())
                                    && mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(3).getContent().contains("^o^")) {
                                /**左下布局*/
                                imgLeftDown.setLayoutParams(layoutParamsLefDown);
                                setFixedPicContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(3).getContent(),
                                        imgLeftDown,
                                        R.mipmap.default_shop_four_right_up,
                                        flooItemBean);
                            }

                        }

                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_THREE_COLUMN_LEFT_ONE_MIDDLE_TWO_RIGHT_TWO.equals(listRenovation.get(i).getPositionCode())) {
                        // Five slots: 0 the left column, 1 to 4 the right-hand grid row by row.
                        // get(4) needs at least five items.
                        final View view = addView(R.layout.layout_shop_renovation_three_row_left_one_middle_two_right_two);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        List<ShopRenovationBean> mThreeRowLeftOneMiddleTwoRightTwoListPro = null;
                        List<ShopRenovationBean> mThreeRowLeftOneMiddleTwoRightTwoListPic = null;

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mThreeRowLeftOneMiddleTwoRightTwoListPro = new ArrayList<>();
                            setFixedList(flooItemBean, mThreeRowLeftOneMiddleTwoRightTwoListPro);

                        } else {
                            /**图片布局*/
                            mThreeRowLeftOneMiddleTwoRightTwoListPic = new ArrayList<>();
                            setFixedList(flooItemBean, mThreeRowLeftOneMiddleTwoRightTwoListPic);
                        }

                        /**商品*/
                        LinearLayout layoutLeft = (LinearLayout) view.findViewById(R.id.layout_type_pro_left);
                        RelativeLayout layoutRightUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_up_left);
                        RelativeLayout layoutRightUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_up_right);
                        RelativeLayout layoutRightDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_down_left);
                        RelativeLayout layoutRightDownRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_down_right);
                        /**图片*/
                        ImageView imgLeft = (ImageView) view.findViewById(R.id.img_type_pic_left);
                        ImageView imgRightUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_right_up_left);
                        ImageView imgRightUpRight = (ImageView) view.findViewById(R.id.img_type_pic_right_up_right);
                        ImageView imgRightDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_right_down_left);
                        ImageView imgRightDownRight = (ImageView) view.findViewById(R.id.img_type_pic_right_down_right);

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            layoutLeft.setVisibility(View.VISIBLE);
                            layoutRightUpLeft.setVisibility(View.VISIBLE);
                            layoutRightUpRight.setVisibility(View.VISIBLE);
                            layoutRightDownLeft.setVisibility(View.VISIBLE);
                            layoutRightDownRight.setVisibility(View.VISIBLE);

                            imgLeft.setVisibility(View.GONE);
                            imgRightUpLeft.setVisibility(View.GONE);
                            imgRightUpRight.setVisibility(View.GONE);
                            imgRightDownLeft.setVisibility(View.GONE);
                            imgRightDownRight.setVisibility(View.GONE);

                            layoutLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightUpLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightUpRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDownLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDownRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0).getContent())
                                    && mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0).getContent().contains("^o^")) {
                                /**左布局*/
                                setFixedProContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0).getContent(),
                                        mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0).getIsShowName(),
                                        mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_icon),
                                        (TextView) view.findViewById(R.id.tv_left_name),
                                        (TextView) view.findViewById(R.id.tv_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1).getContent())
                                    && mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1).getContent().contains("^o^")) {
                                /**右上左布局*/
                                setFixedProContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1).getContent(),
                                        mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1).getIsShowName(),
                                        mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up_left_icon),
                                        (TextView) view.findViewById(R.id.tv_right_up_left_name),
                                        (TextView) view.findViewById(R.id.tv_right_up_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2).getContent())
                                    && mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2).getContent().contains("^o^")) {
                                /**右上右布局*/
                                setFixedProContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2).getContent(),
                                        mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2).getIsShowName(),
                                        mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up_right_icon),
                                        (TextView) view.findViewById(R.id.tv_right_up_right_name),
                                        (TextView) view.findViewById(R.id.tv_right_up_right_price),
                                        flooItemBean);
                            }

                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3).getContent())
                                    && mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3).getContent().contains("^o^")) {
                                /**右下左布局*/
                                setFixedProContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3).getContent(),
                                        mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3).getIsShowName(),
                                        mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down_left_icon),
                                        (TextView) view.findViewById(R.id.tv_right_down_left_name),
                                        (TextView) view.findViewById(R.id.tv_right_down_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4).getContent())
                                    && mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4).getContent().contains("^o^")) {
                                /**右下右布局*/
                                setFixedProContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4).getContent(),
                                        mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4).getIsShowName(),
                                        mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down_right_icon),
                                        (TextView) view.findViewById(R.id.tv_right_down_right_name),
                                        (TextView) view.findViewById(R.id.tv_right_down_right_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutLeft.setVisibility(View.GONE);
                            layoutRightUpLeft.setVisibility(View.GONE);
                            layoutRightUpRight.setVisibility(View.GONE);
                            layoutRightDownLeft.setVisibility(View.GONE);
                            layoutRightDownRight.setVisibility(View.GONE);

                            imgLeft.setVisibility(View.VISIBLE);
                            imgRightUpLeft.setVisibility(View.VISIBLE);
                            imgRightUpRight.setVisibility(View.VISIBLE);
                            imgRightDownLeft.setVisibility(View.VISIBLE);
                            imgRightDownRight.setVisibility(View.VISIBLE);

                            LinearLayout.LayoutParams layoutParamsLeft = (LinearLayout.LayoutParams) imgLeft.getLayoutParams();
                            // Left column: (W - 2) / 3 wide and that times 2 high, after
                            // truncation: 1078 / 3 = 359, times 2 = 718.
                            layoutParamsLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsLeft.height = (DisplayUtil.getScreenWidth() - 2) / 3*2;

                            RelativeLayout.LayoutParams layoutParamsRightUpLeft = (RelativeLayout.LayoutParams) imgRightUpLeft.getLayoutParams();
                            layoutParamsRightUpLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsRightUpLeft.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            RelativeLayout.LayoutParams layoutParamsRightUpRight = (RelativeLayout.LayoutParams) imgRightUpRight.getLayoutParams();
                            // These three cells use (W - 1) / 3, which matches (W - 2) / 3 unless
                            // W - 1 is a multiple of 3; W = 1081 gives 360 against 359.
                            layoutParamsRightUpRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsRightUpRight.height = (DisplayUtil.getScreenWidth() - 1) / 3;

                            RelativeLayout.LayoutParams layoutParamsRightDownLeft = (RelativeLayout.LayoutParams) imgRightDownLeft.getLayoutParams();
                            layoutParamsRightDownLeft.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsRightDownLeft.height = (DisplayUtil.getScreenWidth() - 1) / 3;

                            RelativeLayout.LayoutParams layoutParamsRightDownRight = (RelativeLayout.LayoutParams) imgRightDownRight.getLayoutParams();
                            layoutParamsRightDownRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsRightDownRight.height = (DisplayUtil.getScreenWidth() - 1) / 3;


                            imgLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightUpLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightUpRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDownLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDownRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(4), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(0).getContent())
                                    && mThreeRowLeftOneMiddleTwoRightTwoListPic.get(0).getContent().contains("^o^")) {
                                /**左布局*/
                                imgLeft.setLayoutParams(layoutParamsLeft);
                                // The left column falls back to default_shop_five_left, and the
                                // four right cells to default_shop_five_right.
                                setFixedPicContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPic.get(0).getContent(),
                                        imgLeft,
                                        R.mipmap.default_shop_five_left,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(1).getContent())
                                    && mThreeRowLeftOneMiddleTwoRightTwoListPic.get(1).getContent().contains("^o^")) {
                                /**右上左布局*/
                                imgRightUpLeft.setLayoutParams(layoutParamsRightUpLeft);
                                setFixedPicContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPic.get(1).getContent(),
                                        imgRightUpLeft,
                                        R.mipmap.default_shop_five_right,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(2).getContent())
                                    && mThreeRowLeftOneMiddleTwoRightTwoListPic.get(2).getContent().contains("^o^")) {
                                /**右上右布局*/
                                imgRightUpRight.setLayoutParams(layoutParamsRightUpRight);
                                setFixedPicContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPic.get(2).getContent(),
                                        imgRightUpRight,
                                        R.mipmap.default_shop_five_right,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(3).getContent())
                                    && mThreeRowLeftOneMiddleTwoRightTwoListPic.get(3).getContent().contains("^o^")) {
                                /**右下左布局*/
                                imgRightDownLeft.setLayoutParams(layoutParamsRightDownLeft);
                                setFixedPicContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPic.get(3).getContent(),
                                        imgRightDownLeft,
                                        R.mipmap.default_shop_five_right,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(4).getContent())
                                    && mThreeRowLeftOneMiddleTwoRightTwoListPic.get(4).getContent().contains("^o^")) {
                                /**右下右布局*/
                                imgRightDownRight.setLayoutParams(layoutParamsRightDownRight);
                                setFixedPicContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPic.get(4).getContent(),
                                        imgRightDownRight,
                                        R.mipmap.default_shop_five_right,
                                        flooItemBean);
                            }

                        }

                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_THREE_COLUMN_LEFT_TWO_MIDDLE_TWO_RIGHT_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        // Slots 0 and 1 are the upper-left pair, 2 the right column, 3 and 4 the
                        // lower-left pair; five items are required.
                        final View view = addView(R.layout.layout_shop_renovation_three_row_left_two_middle_two_right_one);
                        final ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        List<ShopRenovationBean> mThreeRowLeftTwoMiddleTwoRightOneListPro = null;
                        List<ShopRenovationBean> mThreeRowLeftTwoMiddleTwoRightOneListPic = null;

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            /**商品布局*/
                            mThreeRowLeftTwoMiddleTwoRightOneListPro = new ArrayList<>();
                            setFixedList(flooItemBean, mThreeRowLeftTwoMiddleTwoRightOneListPro);

                        } else {
                            /**图片布局*/
                            mThreeRowLeftTwoMiddleTwoRightOneListPic = new ArrayList<>();
                            setFixedList(flooItemBean, mThreeRowLeftTwoMiddleTwoRightOneListPic);
                        }

                        /**商品*/
                        RelativeLayout layoutLeftUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_up_left);
                        RelativeLayout layoutLeftUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_up_right);
                        RelativeLayout layoutLeftDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_down_left);
                        RelativeLayout layoutLeftDownRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_down_right);
                        LinearLayout layoutRight = (LinearLayout) view.findViewById(R.id.layout_type_pro_right);
                        /**图片*/
                        ImageView imgLeftUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_left_up_left);
                        ImageView imgLeftUpRight = (ImageView) view.findViewById(R.id.img_type_pic_left_up_right);
                        ImageView imgLeftDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_left_down_left);
                        ImageView imgLeftDownRight = (ImageView) view.findViewById(R.id.img_type_pic_left_down_right);
                        ImageView imgRight = (ImageView) view.findViewById(R.id.img_type_pic_right);

                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {

                            layoutLeftUpLeft.setVisibility(View.VISIBLE);
                            layoutLeftUpRight.setVisibility(View.VISIBLE);
                            layoutLeftDownLeft.setVisibility(View.VISIBLE);
                            layoutLeftDownRight.setVisibility(View.VISIBLE);
                            layoutRight.setVisibility(View.VISIBLE);

                            imgLeftUpLeft.setVisibility(View.GONE);
                            imgLeftUpRight.setVisibility(View.GONE);
                            imgLeftDownLeft.setVisibility(View.GONE);
                            imgLeftDownRight.setVisibility(View.GONE);
                            imgRight.setVisibility(View.GONE);

                            layoutLeftUpLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftUpRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // The lower-left containers take indexes 3 and 4, and the right column
                            // index 2.
                            layoutLeftDownLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftDownRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0).getContent())
                                    && mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0).getContent().contains("^o^")) {
                                /**左上左布局*/
                                setFixedProContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0).getContent(),
                                        mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0).getIsShowName(),
                                        mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_left_icon),
                                        (TextView) view.findViewById(R.id.tv_left_up_left_name),
                                        (TextView) view.findViewById(R.id.tv_left_up_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1).getContent())
                                    && mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1).getContent().contains("^o^")) {
                                /**左上右布局*/
                                setFixedProContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1).getContent(),
                                        mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1).getIsShowName(),
                                        mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_right_icon),
                                        (TextView) view.findViewById(R.id.tv_left_up_right_name),
                                        (TextView) view.findViewById(R.id.tv_left_up_right_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2).getContent())
                                    && mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2).getContent().contains("^o^")) {
                                /**右布局*/
                                setFixedProContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2).getContent(),
                                        mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2).getIsShowName(),
                                        mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_icon),
                                        (TextView) view.findViewById(R.id.tv_right_name),
                                        (TextView) view.findViewById(R.id.tv_right_price),
                                        flooItemBean);
                            }

                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3).getContent())
                                    && mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3).getContent().contains("^o^")) {
                                /**左下左布局*/
                                setFixedProContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3).getContent(),
                                        mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3).getIsShowName(),
                                        mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_left_icon),
                                        (TextView) view.findViewById(R.id.tv_left_down_left_name),
                                        (TextView) view.findViewById(R.id.tv_left_down_left_price),
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4).getContent())
                                    && mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4).getContent().contains("^o^")) {
                                /**左下右布局*/
                                setFixedProContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4).getContent(),
                                        mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4).getIsShowName(),
                                        mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_right_icon),
                                        (TextView) view.findViewById(R.id.tv_left_down_right_name),
                                        (TextView) view.findViewById(R.id.tv_left_down_right_price),
                                        flooItemBean);
                            }

                        } else {
                            /**图片 布局*/
                            layoutLeftUpLeft.setVisibility(View.GONE);
                            layoutLeftUpRight.setVisibility(View.GONE);
                            layoutLeftDownLeft.setVisibility(View.GONE);
                            layoutLeftDownRight.setVisibility(View.GONE);
                            layoutRight.setVisibility(View.GONE);

                            imgLeftUpLeft.setVisibility(View.VISIBLE);
                            imgLeftUpRight.setVisibility(View.VISIBLE);
                            imgLeftDownLeft.setVisibility(View.VISIBLE);
                            imgLeftDownRight.setVisibility(View.VISIBLE);
                            imgRight.setVisibility(View.VISIBLE);

                            LinearLayout.LayoutParams layoutParamsRight = (LinearLayout.LayoutParams) imgRight.getLayoutParams();
                            // Right column: (W - 2) / 3 wide and twice that high, 359 by 718 on a
                            // 1080 screen; the left cells are 359 squares.
                            layoutParamsRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsRight.height = (DisplayUtil.getScreenWidth() - 2) / 3 * 2;

                            RelativeLayout.LayoutParams layoutParamsLeftUpLeft = (RelativeLayout.LayoutParams) imgLeftUpLeft.getLayoutParams();
                            layoutParamsLeftUpLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsLeftUpLeft.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            RelativeLayout.LayoutParams layoutParamsLeftUpRight = (RelativeLayout.LayoutParams) imgLeftUpRight.getLayoutParams();
                            layoutParamsLeftUpRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsLeftUpRight.height = (DisplayUtil.getScreenWidth() - 1) / 3;

                            RelativeLayout.LayoutParams layoutParamsLeftDownLeft = (RelativeLayout.LayoutParams) imgLeftDownLeft.getLayoutParams();
                            layoutParamsLeftDownLeft.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsLeftDownLeft.height = (DisplayUtil.getScreenWidth() - 1) / 3;

                            RelativeLayout.LayoutParams layoutParamsLeftDownRight = (RelativeLayout.LayoutParams) imgLeftDownRight.getLayoutParams();
                            layoutParamsLeftDownRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsLeftDownRight.height = (DisplayUtil.getScreenWidth() - 1) / 3;


                            imgLeftUpLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftUpRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftDownLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftDownRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(4), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(0).getContent())
                                    && mThreeRowLeftTwoMiddleTwoRightOneListPic.get(0).getContent().contains("^o^")) {
                                /**左上左布局*/
                                imgLeftUpLeft.setLayoutParams(layoutParamsLeftUpLeft);
                                setFixedPicContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPic.get(0).getContent(),
                                        imgLeftUpLeft,
                                        R.mipmap.default_shop_five_right,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(1).getContent())
                                    && mThreeRowLeftTwoMiddleTwoRightOneListPic.get(1).getContent().contains("^o^")) {
                                /**左上右布局*/
                                imgLeftUpRight.setLayoutParams(layoutParamsLeftUpRight);
                                setFixedPicContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPic.get(1).getContent(),
                                        imgLeftUpRight,
                                        R.mipmap.default_shop_five_right,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(2).getContent())
                                    && mThreeRowLeftTwoMiddleTwoRightOneListPic.get(2).getContent().contains("^o^")) {
                                /**右布局*/
                                imgRight.setLayoutParams(layoutParamsRight);
                                // The right column falls back to default_shop_five_left, and the
                                // other four to default_shop_five_right.
                                setFixedPicContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPic.get(2).getContent(),
                                        imgRight,
                                        R.mipmap.default_shop_five_left,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(3).getContent())
                                    && mThreeRowLeftTwoMiddleTwoRightOneListPic.get(3).getContent().contains("^o^")) {
                                /**左下左布局*/
                                imgLeftDownLeft.setLayoutParams(layoutParamsLeftDownLeft);
                                setFixedPicContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPic.get(3).getContent(),
                                        imgLeftDownLeft,
                                        R.mipmap.default_shop_five_right,
                                        flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(4).getContent())
                                    && mThreeRowLeftTwoMiddleTwoRightOneListPic.get(4).getContent().contains("^o^")) {
                                /**左下右布局*/
                                imgLeftDownRight.setLayoutParams(layoutParamsLeftDownRight);
                                setFixedPicContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPic.get(4).getContent(),
                                        imgLeftDownRight,
                                        R.mipmap.default_shop_five_right,
                                        flooItemBean);
                            }

                        }

                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_THREE_ROW_TWO_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        // Grid with two columns, using the same adapter class and layout as the
                        // one-row-two-column floor.
                        final View view = addView(R.layout.layout_shop_renovation_three_row_two_column);
                        mThreeRowThreeColumnAdapter = new ShopRenovationThreeRowTwoColumnAdapter(getActivity(), (BaseActivity) getActivity(), listRenovation.get(i).getFloorContentType(), 2);
                        mThreeRowThreeColumnAdapter.setColumns(2);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mThreeRowTwoColumnListPro = new ArrayList<>();
                            /**商品布局*/
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mThreeRowTwoColumnListPro);

                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mThreeRowTwoColumnListPic = new ArrayList<>();
                            /**图片布局*/
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mThreeRowTwoColumnListPic);
                        }
                        layoutFloorContent.addView(view);

                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_ROW_THREE_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        // Shares the two_row_three_column layout and the three-column setup with
                        // the one-row-three-column floor.
                        final View view = addView(R.layout.layout_shop_renovation_two_row_three_column);
                        mThreeRowThreeColumnAdapter = new ShopRenovationThreeRowTwoColumnAdapter(getActivity(), (BaseActivity) getActivity(), listRenovation.get(i).getFloorContentType(), 3);
                        mThreeRowThreeColumnAdapter.setColumns(3);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mTwoRowThreeColumnListPro = new ArrayList<>();
                            /**商品布局*/
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mTwoRowThreeColumnListPro);

                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            final List<ShopRenovationBean> mTwoRowThreeColumnListPic = new ArrayList<>();
                            /**图片布局*/
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mTwoRowThreeColumnListPic);
                        }
                        layoutFloorContent.addView(view);

                    }

                }
            }
        }
    }

    //==========================cms 布局 adapter============================

    /**
     * 商品布局 填充
     */


    private void setGridViewContent(View view, ShopRenovationFlooItemBean shopRenovationFlooItemBean, BaseNewAdapter baseNewAdapter, List<ShopRenovationBean> listData) {
        // Fills a grid floor: it sets the title, attaches the adapter, copies the floor's items
        // into listData and hands that list to the adapter.
        TextView tixt = (TextView) view.findViewById(R.id.tv_floor_name);
        tixt.setText(shopRenovationFlooItemBean.getFloorName());
        GridView gridView = (GridView) view.findViewById(R.id.grid_view);
        gridView.setAdapter(baseNewAdapter);
        // Clearing before addAll leaves exactly this floor's getResult() items, in server order,
        // whatever the list held before.
        listData.clear();
        listData.addAll(shopRenovationFlooItemBean.getResult());
        // The adapter is already attached to the grid, so setList is the step that supplies its
        // rows.
        baseNewAdapter.setList(listData);
    }

    /**
     * 展示 cms 列设置
     */
    private void setFloorComment(View view, LinearLayoutManager linearlayoutManager, ShopRenovationFlooItemBean shopRenovationFlooItemBean, RecyclerView.Adapter adapter, List<ShopRenovationBean> listData) {
        // RecyclerView counterpart of setGridViewContent. It fills listData but leaves setList to
        // the caller, which calls it right after.
        TextView tixt = (TextView) view.findViewById(R.id.tv_floor_name);
        tixt.setText(shopRenovationFlooItemBean.getFloorName());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_floor);
        // A LayoutManager can be attached to only one RecyclerView, which is why each floor
        // receives a new one from getLinearlayoutManager.
        recyclerView.setLayoutManager(linearlayoutManager);
        recyclerView.setAdapter(adapter);
        listData.clear();
        listData.addAll(shopRenovationFlooItemBean.getResult());
    }

    /**
     * 图片布局 内容
     */
    private void setFixedPicContent(View view, String picUrl, ImageView imageView, int resourceId, ShopRenovationFlooItemBean shopRenovationFlooItemBean) {
        // The floor title is set again on every slot call, always with the same text.
        TextView tixt = (TextView) view.findViewById(R.id.tv_floor_name);
        tixt.setText(shopRenovationFlooItemBean.getFloorName());
        // The URL is the text before the first separator: "pic.jpg^o^3" loads "pic.jpg", with
        // resourceId passed for both image-resource arguments.
        GlideUtils.load(picUrl.split("\\^o\\^")[0], imageView, resourceId, resourceId);
    }

    /**
     * 商品布局 item content
     */

    private void setFixedProContent(View view, String conetnt, String seeSaleName, String seePrice, ImageView imgPro, TextView tvProName, TextView tvPrice, ShopRenovationFlooItemBean shopRenovationFlooItemBean) {
        // Each slot call rewrites the floor title with the same text, as the picture variant does.
        TextView tixt = (TextView) view.findViewById(R.id.tv_floor_name);
        tixt.setText(shopRenovationFlooItemBean.getFloorName());
        // Limit -1 keeps trailing empty fields, so "id^o^img^o^name^o^" gives four parts with an
        // empty price. Callers guarantee only one separator, so index 1 always exists, while
        // indexes 2 and 3 need two and three.
        String[] contents = conetnt.split("\\^o\\^", -1);
        GlideUtils.load(contents[1], imgPro, R.mipmap.default_collection, R.mipmap.default_collection);
        // The name shows only for an exact "Y"; any other value, null included, hides it.
        if ("Y".equals(seeSaleName)) {
            tvProName.setVisibility(View.VISIBLE);
            tvProName.setText(contents[2]);
        } else {
            tvProName.setVisibility(View.GONE);
        }
        if ("Y".equals(seePrice)) {
            tvPrice.setVisibility(View.VISIBLE);
            // The price gets a ￥ prefix: a field of "19.90" shows as ￥19.90.
            tvPrice.setText("￥" + contents[3]);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
    }

    private void setFixedList(ShopRenovationFlooItemBean shopRenovationFlooItemBean, List<ShopRenovationBean> listData) {
        // Replaces listData's contents with the floor's items; the fixed floors then index this
        // list by slot number.
        listData.clear();
        listData.addAll(shopRenovationFlooItemBean.getResult());
    }

    private LinearLayoutManager getLinearlayoutManager() {
        // A vertical list manager, built new on each call so that every floor gets its own.
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearlayoutManager;
    }

    private GridLayoutManager getGridLayoutManager(int spanCount) {
        // Vertical grid manager with spanCount columns, for example 3 for three items per row.
        GridLayoutManager linearlayoutManager = new GridLayoutManager(getActivity(), spanCount);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearlayoutManager;
    }

    private View addView(int layoutId) {
        // Inflating with a null parent drops the root's own layout_ attributes, so MATCH_PARENT
        // width and WRAP_CONTENT height are set here for the LinearLayout that will hold the view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        view.setLayoutParams(params);
        return view;
    }


    /**
     * 1.初始化view
     *
     * @param v
     */
    private void initView(View v) {
        // The scan button is hidden on this screen before anything else is set up.
        imageviewScancode.setVisibility(View.GONE);
        // The default is "" when no id is stored, and that empty id is then used in every request
        // and intent.
        mShopId = (String) SPUtils.get(getActivity(), "saleman_shop_id", "");
        // The dialog is created only once; a repeated initView call reuses it.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }
        mPresenter = new ShopPresenter(this, mLoadingDialog);
        // The child fragment comes from activity_shop. It must be found here, because setFragment
        // is called on it straight away.
        mShopFragment = (ShopFragment) getChildFragmentManager().findFragmentById(R.id.shopFragment);
        // Gives the child list a reference back to this fragment.
        mShopFragment.setFragment(this);
        // The cast requires the host to be MainActivity. R.mipmap.comdemore and the shop id are
        // handed to ShopUtils.
        mShopUtils = new ShopUtils(R.mipmap.comdemore, v, (MainActivity) getActivity(), mShopId) {

            @Override
            public void resetDate() {
                // Order: ShopUtils' own onRefresh, then the child's page index back to 1, then a
                // new product query, so the list starts again from its first page.
                this.onRefresh();
                mShopFragment.mPageIndex = 1;
                mShopFragment.searchPros();
            }

            @Override
            public void doSearch(String search) {
                // Builds the same intent as SaleManHome.doSearch but leaves the search box
                // untouched.
                Intent intent = new Intent(SaleManHome.this.getActivity(), ShopSearchActivity.class);
                intent.putExtra("type", "type");
                intent.putExtra("shopId", mShopId);
                intent.putExtra("search", search);
                SaleManHome.this.startActivity(intent);
            }

            @Override
            public void doMenu() {
                // mShopInfoBean is set only by upDataShopInfoUI; until then the salesman's shop id
                // names the same shop.
                SaleManHome.this.showwindow(imageSearch, false,
                        mShopInfoBean == null ? mShopId : mShopInfoBean.getShopInfId() + "", 1);
            }

        };


        // First product-list load for the child fragment. It runs before onCreateView sends the
        // shop-info and layout requests.
        mShopFragment.searchPros();
    }

    /**
     * 3.button 监听
     */
    private void clickListener() {
        // Proxy accounts cannot collect shops: the icon is hidden and receives no listener.
        if (ShopApplication.instance.isProxy()) {
            imgCollectionStatus.setVisibility(View.GONE);
        } else {
            imgCollectionStatus.setOnClickListener(mClick);
        }
        // Every other header view shares mClick, which tells them apart by view id.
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
        // Passes null parameters to the sales shop-info URL; mShopId is not sent with this
        // request.
        mPresenter.getShopInfo(URLManage.URL_SALE_SHOP_INFO, null);
    }

    /**
     * 店铺信息填写刷新
     *
     * @param shopInfoBean
     */
    public void upDataShopInfoUI(ShopInfoBean shopInfoBean) {
        // A null bean changes nothing and leaves mShopInfoBean as it was.
        if (shopInfoBean != null) {
            // The bean is cached before the views are filled, so the click handlers see the latest
            // state.
            mShopInfoBean = shopInfoBean;
            // The logo loads only when a URL is present; otherwise the layout's own image stays.
            if (!TextUtils.isEmpty(shopInfoBean.getLogoUrl())) {
                GlideUtils.loadNormal(shopInfoBean.getLogoUrl(), imgShopIcon, R.mipmap.shop_logo, R.mipmap.shop_logo);
            }
            tvShopName.setText(shopInfoBean.getShopNm());
            // The collector count is joined with a localized suffix string, for example 12
            // followed by that suffix.
            tvShopPeopleCount.setText(shopInfoBean.getAttentionShopCount() + getResources().getString(R.string.people_collection));
            tvShopAllCount.setText(shopInfoBean.getProductCount());
            tvShopNewCount.setText(shopInfoBean.getNewProductCount());
            tvShopHotCount.setText(shopInfoBean.getPromotionProductCount());
            // Concatenating with "" turns the count into text before setText.
            tvShopDynamicCount.setText("" + shopInfoBean.getShopDynamicCount());
            // The icon reflects isShopCollect, the same flag shopAddOrCancleCollection reads to
            // pick "add" or "del".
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
        // The caller ensures mShopInfoBean is non-null. A false isShopCollect sends "add" and a
        // true one sends "del", so each tap flips the state last loaded.
        Map<String, String> temp = null;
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
        // A null bean, or content without the separator, does nothing.
        if (bean != null) {
            int code = bean.getActionType();
            if (!TextUtils.isEmpty(bean.getContent()) && bean.getContent().contains("^o^")) {
                // The default split drops trailing empty fields, so "a^o^b^o^^o^" gives only two
                // parts.
                String[] contents = bean.getContent().split("\\^o\\^");

                // Action codes other than 3, 10 and 11 fall through with no effect.
                switch (code) {
                    // Action 3 opens a web page, with field 1 as openUrl.
                    case 3:
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("openUrl", contents[1]);
                        startActivity(intent);
                        break;
                    // Action 10 opens product detail, with field 3 as ProductId.
                    case 10:
                        Intent intentPro = new Intent(getActivity(), ProductionDetailActivity.class);
                        intentPro.putExtra("ProductId", contents[3]);
                        startActivity(intentPro);
                        break;

                    // Action 11 reads field 4 as a coupon id and passes the shared loading dialog
                    // to doTicker; an empty field does nothing.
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
     * Per-slot click handler that the fixed floors create for each container or image. It holds
     * the slot's bean and its floor type.
     */
    public class MyOnClickListener extends OnClickListener {

        /**
         * The bean whose content the click acts on, set once in the constructor.
         */
        public ShopRenovationBean mShopRenovationBean;
        /**
         * RENOVATION_PRO or RENOVATION_PIC; any other value makes a click do nothing.
         */
        public int mType;

        public MyOnClickListener(ShopRenovationBean shopRenovationBean, int type) {
            this.mShopRenovationBean = shopRenovationBean;
            this.mType = type;
        }

        @Override
        public void doClick(View v) {
            // The content is checked again at click time, so a slot without a separator does not
            // react.
            if (!TextUtils.isEmpty(this.mShopRenovationBean.getContent()) && this.mShopRenovationBean.getContent().contains("^o^")) {
                if (ShopRenovationFlooItemBean.RENOVATION_PRO == mType) {
                    // Product slots use field 0 as the product id, while action 10 in goToActivity
                    // reads field 3.
                    String[] contents = this.mShopRenovationBean.getContent().split("\\^o\\^");
                    Intent intentPro = new Intent(getActivity(), ProductionDetailActivity.class);
                    intentPro.putExtra("ProductId", contents[0]);
                    startActivity(intentPro);
                } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == mType) {
                    // Picture slots go through goToActivity, which chooses the target from the
                    // bean's action type.
                    goToActivity(this.mShopRenovationBean);
                }
            }
        }


    }

    /**
     * 更多操作 选项
     */

    public void showwindow(View view, boolean showHome, String shopId, int type) {


        // Popup width and offsets are given in dp (130, 60 and 5) and converted to pixels by
        // DensityUtil.dp2px on every call.
        int width = DensityUtil.dp2px(getContext(), 130);
        int yOffset = DensityUtil.dp2px(getContext(), 60);
        int xOffset = DensityUtil.dp2px(getContext(), 5);

        // Built only on the first call; later calls reuse its views and listeners.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_more_shop, null);
            LinearLayout llMsg = (LinearLayout) popView.findViewById(R.id.ll_msg);
            LinearLayout llHome = (LinearLayout) popView.findViewById(R.id.ll_home);
            LinearLayout llShare = (LinearLayout) popView.findViewById(R.id.ll_share);

            popupWindow = new PopupWindow(popView, width, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Messages need a login: a non-null cookie store opens MineMessageActivity, otherwise
            // LoginActivity.
            llMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ShopApplication.instance.getCookieStore() != null) {
                        startActivity(MineMessageActivity.class);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            });
            // The share row only dismisses the popup.
            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }

        // Focusable and outside-touchable together with a background drawable let a tap outside,
        // or back, dismiss the popup; the empty BitmapDrawable serves only as that background.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Placed at the top-right corner of the anchor's window, shifted inward by xOffset and
        // down by yOffset.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, xOffset, yOffset);
    }

    /**
     * 店铺 商家分类
     *
     * @param view
     */
    public void showWindowGroup(View view, String[] groups) {
        // The vertical offset is 45 dp in pixels plus 30 raw pixels: a density of 3 gives 135 + 30
        // = 165.
        int y = (int) (getResources().getDisplayMetrics().density * 45) + 30;
        if (mPopupWindowGroup == null) {
            // A third of the screen width, 360 on a 1080 screen.
            int width = ScreenUtil.getScreenWidth(getContext()) / 3;
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_group, null);
            // The cast requires pop_group's root element to be a ListView.
            ListView listView = (ListView) popView;
            mPopupWindowGroup = new PopupWindow(listView, width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // groups feeds the adapter only here, when the popup is first created.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.item_shop_group, groups);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), ShopSearchActivity.class);
                    intent.putExtra("type", "type");
                    intent.putExtra("shopId", mShopId);
                    // position indexes the categories of the current bean, relying on the same
                    // order mClick used to build the names.
                    AppCategory[] appCategories = mShopInfoBean.getAppCategory();
                    // The category id is sent as text by concatenating it with "".
                    intent.putExtra("shopCategoryId", "" + appCategories[position].getSysTreeNodeId());
                    startActivity(intent);
                }
            });
        }
        mPopupWindowGroup.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindowGroup.setFocusable(true);
        mPopupWindowGroup.setOutsideTouchable(true);
        mPopupWindowGroup.setBackgroundDrawable(new BitmapDrawable());
        // Shown at the bottom centre of the window, raised by y pixels.
        mPopupWindowGroup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, y);
    }

}
