/*
 * Shows a single shop's page. onCreate reads the shop id from the launching intent, builds a
 * ShopPresenter and sends the shop-info and renovation requests; the public upDataShopInfoUI and
 * upDataRenovationUI methods then draw a ShopInfoBean and a ShopRenovationRoot. upDataRenovationUI
 * walks the floors and picks, for each one, a banner, a list, a grid or a fixed multi-cell layout
 * from its content type and position code, sizing fixed picture cells from the screen width. Every
 * cell's content is a "^o^"-delimited string: the fill helpers read image, name and price fields
 * from it, and MyOnClickListener and goToActivity read fields from the same string to choose which
 * activity to open. Header taps go through the shared mClick listener, and the two popups and the
 * ShopUtils callbacks rely on mShopId and, once it has loaded, mShopInfoBean.
 */
package com.jalrero.hh.activity.shop;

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
import com.jalrero.hh.fragment.shop.ShopFragment;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.shop.ShopPresenter;
import com.jalrero.hh.util.DensityUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.ShopUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description : 店铺
 * Builds the shop home page from the renovation data. Each floor in the data becomes one inflated
 * view, added to layoutFloorContent in the same order as the floors.
 */
public class ShopActivity extends BaseActivity {
    @BindView(R.id.imageview_scancode)
    ImageView imageviewScancode;
    @BindView(R.id.et_component_search)
    ClearEditText etComponentSearch;
    @BindView(R.id.image_search)
    ImageView imageSearch;

    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mIdSwipeLy;

    /**
     * Header entries for whole-product search, categories and new items. clickListener routes
     * these and the other header views to mClick, which tells them apart by view id.
     */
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


    /**
     * Header views filled by upDataShopInfoUI once a shop bean arrives; until then they show
     * whatever the inflated layout holds.
     */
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
    /**
     * Shows the collected state as one of two images, chosen from ShopInfoBean.isShopCollect. In
     * proxy mode clickListener hides it and gives it no listener.
     */
    @BindView(R.id.img_collection_status)
    ImageView imgCollectionStatus;
    /**
     * Count labels set from the loaded ShopInfoBean. Only the dynamic count is concatenated with
     * an empty string before it is set as text.
     */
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

    /**
     * Tapping this opens the category popup from showWindowGroup, fed with the names of the loaded
     * shop's AppCategory array.
     */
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
    /**
     * Each of these three entries starts a separate shop activity and passes nothing but the
     * "shopId" extra.
     */
    @BindView(R.id.layout_new_shop)
    LinearLayout layoutNewShop;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;

    /**
     * Banner picture URLs currently shown. A new list is made each time a banner floor is built,
     * so only the last banner floor's pictures stay here.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Source beans of the last banner floor. The pictures and their beans are collected from them.
     */
    private List<ShopRenovationBean> mBinnerList = new ArrayList<>();
    /**
     * Created in initView together with the shared loading dialog. Every request in this class
     * goes through it, so no request method may run before initView.
     */
    private ShopPresenter mPresenter;//对外提供数据的接口
    /**
     * Built on the first showWindowGroup call and reused afterwards, together with its list
     * adapter and item listener.
     */
    private PopupWindow mPopupWindowGroup;

    @BindView(R.id.tv_shop_all_count)
    TextView tvShopAllCount;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Floors are only ever appended here. upDataRenovationUI removes no earlier views, so calling
     * it a second time adds a second copy of every floor below the first.
     */
    @BindView(R.id.layout_floor_content)
    LinearLayout layoutFloorContent;//楼层内容

    /**
     * Adapter of the most recently built banner floor. Each banner floor gets its own instance,
     * and that instance stays reachable through its banner after this field moves on.
     */
    private BGABannerAdater mBGABannerAdater;
    /**
     * These fields hold only the adapter built for the latest floor of each kind. Every floor's
     * RecyclerView or GridView keeps its own adapter, so overwriting a field does not affect
     * floors already shown.
     */
    private ShopRenovationListAdapter mListAdapter;
    private ShopRenovationOneRowOneColumnAdapter mOneRowOneColumnAdapter;
    private ShopRenovationOneRowTwoColumnAdapter mOneRowTwoColumnAdapter;
    private ShopRenovationThreeRowTwoColumnAdapter mThreeRowThreeColumnAdapter;
    /**
     * Read from the intent's "shopId" extra, which gives null when the extra is absent. It is
     * passed to every request and to every shop page started from here.
     */
    private String mShopId;
    private Handler mHandler = new Handler();
    /**
     * Both values are turned into strings for the renovation request, so the single request asks
     * for page "1" with page size "3000". Neither value changes anywhere in this class.
     */
    private int mPageNumber = 1;
    private int mPageSize = 3000;

    /**
     * One listener for all header views, dispatching on the view id. Branches that need shop data
     * first check mShopInfoBean, which stays null until upDataShopInfoUI stores a bean.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.tv_shop_detail:
                    if (mShopInfoBean != null) {
                        // The whole ShopInfoBean is passed as the "shopinfoBean" extra. A tap
                        // before the info has loaded does nothing.
                        Intent intent_detail = new Intent(ShopActivity.this, ShopDetailActivity.class);
                        intent_detail.putExtra("shopinfoBean", mShopInfoBean);
                        startActivity(intent_detail);
                    }
                    break;
                case R.id.tv_shop_classfy:
                    if (mShopInfoBean != null) {
                        // Names are copied in array order. The popup's row index later reads
                        // appCategory at the same index, so the two arrays must stay aligned.
                        AppCategory[] appCategory = mShopInfoBean.getAppCategory();
                        if (appCategory != null && appCategory.length != 0) {
                            String[] names = new String[appCategory.length ];
                            for (int i = 0; i < names.length; i++) {
                                names[i] = appCategory[i].getSysTreeNodeNm();
                            }
                            showWindowGroup(v, names);
                        }else {
                            // A missing bean and an empty or null category array both end in the
                            // same shop_none_hot_type toast.
                            DisplayUtil.showToast(getResources().getString(R.string.shop_none_hot_type));
                        }
                    }else {
                        DisplayUtil.showToast(getResources().getString(R.string.shop_none_hot_type));
                    }
                    break;
                case R.id.tv_shop_contact:
                    if (mShopInfoBean != null) {
                        // Passes the bean's getCsadInf() value to a static helper on
                        // ShopDetailActivity; no request is made here.
                        ShopDetailActivity.connactShop(ShopActivity.this, mShopInfoBean.getCsadInf());
                    }
                    break;
                case R.id.img_collection_status:
                    // A null cookie store sends the user to LoginActivity. Otherwise the toggle
                    // runs only when both the shop id and the shop info are present, and it
                    // silently does nothing if either is missing.
                    if (ShopApplication.instance.getCookieStore() != null) {
                        if (mShopId != null && mShopInfoBean != null) {
                            // 商铺添加/取消关注
                            shopAddOrCancleCollection();
                        }
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    break;
                case R.id.layout_whole_pro://全部产品
                    // Goes through the ShopUtils override defined in initView, which opens
                    // ShopSearchActivity with an empty "search" extra.
                    mShopUtils.doSearch("");
                    break;
                case R.id.layout_new_shop:
                    // The shop id may be null if the launching intent had none; these three starts
                    // do not check it.
                    Intent intent_new = new Intent(ShopActivity.this, ShopNewProductActivity.class);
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
        // The content view must be set before ButterKnife binds, because binding looks up every
        // @BindView id inside it.
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        // initView reads mShopId and creates mPresenter, and both request methods below use them,
        // so this call must come before the requests.
        initView();
        // Listeners are attached before any shop data exists, so taps can arrive early; that is
        // why mClick checks mShopInfoBean.
        clickListener();
        // Shop info and renovation data are requested back to back; neither request waits for the
        // other.
        getShopInfo();
        getShopRenovationData();
    }

    /**
     * 获取商铺装修的布置
     */
    private void getShopRenovationData() {
        // The page values become strings by concatenation with "", so 1 becomes "1".
        Map<String, String> paarms = RequestParamsFactory.getInstance().getShopClassifyData(mShopId, "" + mPageNumber, "" + mPageSize);
        mPresenter.getShopRenovation(URLManage.URL_SHOP_RENOVATION, paarms);
    }

    /**
     * Serves one banner as both its item adapter and its click delegate, so the pictures it draws
     * and the beans it opens come from the same object. Both lists are set after construction and
     * are read only when the banner fills or clicks an item.
     */
    private class BGABannerAdater implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String> {

        /**
         * Trimmed picture URLs; the banner position indexes this list directly.
         */
        private List<String> mListPic = new ArrayList<>();

        /**
         * Beans in collection order, one per collected picture, including beans whose pictures
         * were trimmed away.
         */
        private List<ShopRenovationBean> mListBean = new ArrayList<>();


        /**
         * Keeps the caller's list object itself, not a copy.
         */
        public void setList(List<String> list) {
            mListPic = list;
        }

        /**
         * Beans in the same order as the collected pictures, before any are dropped.
         */
        public void setBeanList(List<ShopRenovationBean> list) {
            mListBean = list;
        }

        /**
         * Ignores the model argument and loads the URL at the same position in mListPic.
         * default_banner is passed for both image-resource arguments of GlideUtils.loadNormal.
         */
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
            GlideUtils.loadNormal(mListPic.get(position), itemView, R.mipmap.default_banner, R.mipmap.default_banner);
        }

        /**
         * Example: with beans B0 to B3 collected, the banner shows P1 and P2. A tap on position 0
         * opens B1 and a tap on position 1 opens B2, both through goToActivity.
         */
        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
            // the first collected picture is dropped from the displayed pictures
            goToActivity(mListBean.get(position + 1));
        }
    }

    /**
     * Entry point for the renovation result. It sets the container's visibility, then builds and
     * appends a view for each floor whose type and position code match one of the branches below.
     */
    public void upDataRenovationUI(ShopRenovationRoot renovationRoot) {
        // Visibility is decided before the null check. A zero total hides the container, but the
        // floors below are still built, just inside a hidden container.
        if (renovationRoot == null || renovationRoot.getTotalCount() == 0) {
            layoutFloorContent.setVisibility(View.GONE);
        } else {
            layoutFloorContent.setVisibility(View.VISIBLE);
        }
        if (renovationRoot == null) {
            return;
        }
        //中间数据更新
        ShopRenovationListBean renovationListBean = renovationRoot.getResult();
        //每一层的数据
        List<ShopRenovationFlooItemBean> listRenovation = renovationListBean.getFloorLists();
        // A null or empty floor list adds nothing and leaves the visibility already chosen above.
        if (listRenovation != null && listRenovation.size() > 0) {
            for (int i = 0; i < listRenovation.size(); i++) {
                // Banner floors are checked first. The other branch accepts only RENOVATION_PRO
                // and RENOVATION_PIC floors, so a floor of any other type produces no view.
                if (ShopRenovationFlooItemBean.RENOVATION_BANNGER == listRenovation.get(i).getFloorContentType()) {
                    // addView only inflates the layout. The banner is added to layoutFloorContent
                    // at the end of this branch, after its data is set.
                    View view = addView(R.layout.layout_shop_renovation_binner);
                    BGABanner binnerLayout = (BGABanner) view.findViewById(R.id.binnerLayout);
                    // The banner spans the full screen width and is half as tall, since width >> 1
                    // divides by two; a 1080 px width gives a 540 px height.
                    int width = ScreenUtil.getScreenWidth(ShopApplication.instance);
                    binnerLayout.getLayoutParams().width = width;
                    binnerLayout.getLayoutParams().height = width >> 1;
                    // The same object is registered as adapter and as delegate, so fillBannerItem
                    // and onBannerItemClick read the lists set on it below.
                    mBGABannerAdater = new BGABannerAdater();
                    binnerLayout.setAdapter(mBGABannerAdater);
                    binnerLayout.setDelegate(mBGABannerAdater);
                    // A new picture list is made for each floor, so an earlier banner keeps its
                    // own pictures.
                    picList = new ArrayList<>();
                    // Replaced with the floor's own result list, which the pictures and their
                    // beans are read from.
                    mBinnerList = listRenovation.get(i).getResult();
                    // strs gets one empty string per collected picture and is passed to setData as
                    // its second list.
                    ArrayList<String> strs = new ArrayList<>();
                    List<ShopRenovationBean> picBeans = new ArrayList<>();
                    // Only entries whose content contains the "^o^" delimiter are collected. Field
                    // 0 of the split becomes the picture URL and the bean is kept at the same
                    // index in picBeans; for example, "b.jpg^o^rest" adds "b.jpg".
                    for (int j = 0; j < mBinnerList.size(); j++) {
                        String binnerURL = mBinnerList.get(j).getContent();
                        if (!TextUtils.isEmpty(binnerURL) && binnerURL.contains("^o^")) {
                            String[] strArr;
                            strArr = binnerURL.split("\\^o\\^");
                            picList.add(strArr[0]);
                            picBeans.add(mBinnerList.get(j));
                            strs.add("");
                        }
                    }
                    // When no picture was collected, the banner gets no setData call, though the
                    // adapter still receives the empty lists below. For example, three collected
                    // pictures P0, P1 and P2 leave only P1 on the banner.
                    if (picList != null && picList.size() != 0) {
                        picList.remove(0);
                        // This runs after the first removal, so it removes the last remaining
                        // entry. With exactly one picture collected, the list is already empty at
                        // this point, so the second removal is skipped.
                        if (!picList.isEmpty()) {
                            picList.remove(picList.size() - 1);
                        }
                        binnerLayout.setData(picList, strs);
                    }
                    // The adapter receives the trimmed pictures but the untrimmed beans, and
                    // onBannerItemClick offsets the position by one to match them.
                    mBGABannerAdater.setList(picList);
                    mBGABannerAdater.setBeanList(picBeans);
                    layoutFloorContent.addView(view);
                } else if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType() ||
                        ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                    // Each comparison puts the constant first, so a null position code matches no
                    // branch instead of throwing. A code that matches none of the branches adds no
                    // view for this floor.
                    if (ShopRenovationFlooItemBean.RENOVATION_ONE_ROW_ONE_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        //一行一列
                        View view = addView(R.layout.layout_shop_renovation);
                        // The adapter is given the floor's content type, and the floor is shown as
                        // a RecyclerView with a vertical LinearLayoutManager.
                        mOneRowOneColumnAdapter = new ShopRenovationOneRowOneColumnAdapter(this, listRenovation.get(i).getFloorContentType());
                        // Both branches do the same work with differently named lists; only the
                        // content type given to the adapter tells product floors from picture
                        // floors.
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mOneRowOneColumnListPro = new ArrayList<>();
                            // setFloorComment fills the new list from the floor and attaches the
                            // adapter, but it does not give the list to the adapter. The setList
                            // call that follows does that, so both calls are needed.
                            setFloorComment(view, getLinearlayoutManager(), listRenovation.get(i), mOneRowOneColumnAdapter, mOneRowOneColumnListPro);
                            mOneRowOneColumnAdapter.setList(mOneRowOneColumnListPro);
                        } else {
                            List<ShopRenovationBean> mOneRowOneColumnListPic = new ArrayList<>();
                            setFloorComment(view, getLinearlayoutManager(), listRenovation.get(i), mOneRowOneColumnAdapter, mOneRowOneColumnListPic);
                            mOneRowOneColumnAdapter.setList(mOneRowOneColumnListPic);
                        }
                        // Appended only after the adapter has its data, which keeps the floors in
                        // the order of the floor list.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_ONE_ROW_TWO_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        //一行两列
                        View view = addView(R.layout.layout_shop_renovation_three_row_two_column);
                        // Uses the three-row two-column layout and grid adapter with two columns,
                        // given both to the constructor and through setColumns.
                        mThreeRowThreeColumnAdapter = new ShopRenovationThreeRowTwoColumnAdapter(this, this, listRenovation.get(i).getFloorContentType(), 2);
                        mThreeRowThreeColumnAdapter.setColumns(2);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mOneRowTwoColumnListPro = new ArrayList<>();
                            // setGridViewContent sets the title, attaches the adapter to the
                            // GridView and hands it the freshly filled list.
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mOneRowTwoColumnListPro);
                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mOneRowTwoColumnListPic = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mOneRowTwoColumnListPic);
                        }
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_ROW_ONE_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        //两行一列
                        View view = addView(R.layout.layout_shop_renovation_two_row_one_column);
                        // Shares its layout and adapter type with the three-row one-column floor
                        // further down.
                        mListAdapter = new ShopRenovationListAdapter(this, this, listRenovation.get(i).getFloorContentType());
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mTwoRowOneColumnListPro = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mListAdapter, mTwoRowOneColumnListPro);
                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mTwoRowOneColumnListPic = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mListAdapter, mTwoRowOneColumnListPic);
                        }
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_ONE_ROW_THREE_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        //一行三列
                        View view = addView(R.layout.layout_shop_renovation_two_row_three_column);
                        // Uses the two-row three-column layout, with three columns given both to
                        // the constructor and through setColumns.
                        mThreeRowThreeColumnAdapter = new ShopRenovationThreeRowTwoColumnAdapter(this, this, listRenovation.get(i).getFloorContentType(), 3);
                        mThreeRowThreeColumnAdapter.setColumns(3);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mOneRowThreeColumnListPro = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mOneRowThreeColumnListPro);
                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mOneRowThreeColumnListPic = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mOneRowThreeColumnListPic);
                        }
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_THREE_ROW_ONE_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        //三行一列
                        View view = addView(R.layout.layout_shop_renovation_two_row_one_column);
                        // Same layout and adapter type as the two-row one-column floor above.
                        mListAdapter = new ShopRenovationListAdapter(this, this, listRenovation.get(i).getFloorContentType());
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mThreeRowOneColumnListPro = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mListAdapter, mThreeRowOneColumnListPro);
                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mThreeRowOneColumnListPic = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mListAdapter, mThreeRowOneColumnListPic);
                        }
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_ROW_LEFT_ONE_RIGHT_TWO.equals(listRenovation.get(i).getPositionCode())) {
                        //两行左一右二
                        View view = addView(R.layout.layout_shop_renovation_two_row_left_one_right_two);
                        //商品/图片
                        ShopRenovationFlooItemBean flooItemBean = listRenovation.get(i);
                        // Only the list that matches the floor's content type is created. The
                        // other stays null and is never read, because the mode test further down
                        // checks the same content type.
                        List<ShopRenovationBean> mTwoRowLeftOneRightTwoListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftOneRightTwoListPic = null;
                        // The outer test already limits floors to RENOVATION_PRO or
                        // RENOVATION_PIC, so the else branch here handles picture floors.
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            mTwoRowLeftOneRightTwoListPro = new ArrayList<>();
                            // setFixedList copies the floor's result. The cells below read indexes
                            // 0 to 2, so the result needs at least three entries, or get throws
                            // IndexOutOfBoundsException.
                            setFixedList(listRenovation.get(i), mTwoRowLeftOneRightTwoListPro);
                        } else {
                            mTwoRowLeftOneRightTwoListPic = new ArrayList<>();
                            setFixedList(listRenovation.get(i), mTwoRowLeftOneRightTwoListPic);
                        }
                        //左上右中右下
                        RelativeLayout layoutLeft = (RelativeLayout) view.findViewById(R.id.layout_left_type_pro);
                        // Each cell exists twice in the layout, as a product layout and as a plain
                        // image. The mode branch below shows one set and hides the other.
                        LinearLayout layoutRightUp = (LinearLayout) view.findViewById(R.id.layout_right_up_type_pro);
                        LinearLayout layoutRightDown = (LinearLayout) view.findViewById(R.id.layout_right_down_type_pro);
                        //左中右
                        ImageView imgLeftPic = (ImageView) view.findViewById(R.id.img_type_left_pic);
                        ImageView imgRightUpPic = (ImageView) view.findViewById(R.id.img_type_right_up_pic);
                        ImageView imgRightDownPic = (ImageView) view.findViewById(R.id.img_type_right_down_pic);
                        //商品/图片
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flooItemBean.getFloorContentType()) {
                            // In product mode the three product layouts are shown with image, name
                            // and price, and the plain images are hidden.
                            layoutLeft.setVisibility(View.VISIBLE);
                            layoutRightUp.setVisibility(View.VISIBLE);
                            layoutRightDown.setVisibility(View.VISIBLE);
                            imgLeftPic.setVisibility(View.GONE);
                            imgRightUpPic.setVisibility(View.GONE);
                            imgRightDownPic.setVisibility(View.GONE);

                            // Index 0 is the left cell, 1 the upper right and 2 the lower right.
                            // Listeners go on every cell even when its content is unusable,
                            // because MyOnClickListener checks the content itself.
                            layoutLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            // A cell is filled only when its content is non-empty and has the
                            // delimiter; an unusable cell keeps its inflated contents. The floor
                            // title is set only inside these fill calls, so a floor with no usable
                            // cell keeps the layout's own title.
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPro.get(0).getContent()) && mTwoRowLeftOneRightTwoListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftOneRightTwoListPro.get(0).getContent(), mTwoRowLeftOneRightTwoListPro.get(0).getIsShowName(), mTwoRowLeftOneRightTwoListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left), (TextView) view.findViewById(R.id.tv_left_name), (TextView) view.findViewById(R.id.tv_left_price), flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPro.get(1).getContent()) && mTwoRowLeftOneRightTwoListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftOneRightTwoListPro.get(1).getContent(), mTwoRowLeftOneRightTwoListPro.get(1).getIsShowName(), mTwoRowLeftOneRightTwoListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up), (TextView) view.findViewById(R.id.tv_right_up_name), (TextView) view.findViewById(R.id.tv_right_up_price), flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPro.get(2).getContent()) && mTwoRowLeftOneRightTwoListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftOneRightTwoListPro.get(2).getContent(), mTwoRowLeftOneRightTwoListPro.get(2).getIsShowName(), mTwoRowLeftOneRightTwoListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down), (TextView) view.findViewById(R.id.tv_right_down_name), (TextView) view.findViewById(R.id.tv_right_down_price), flooItemBean);
                            }
                        } else {
                            //图片
                            layoutLeft.setVisibility(View.GONE);
                            // Picture mode reverses the visibility: the plain images are shown and
                            // the product layouts hidden.
                            layoutRightUp.setVisibility(View.GONE);
                            layoutRightDown.setVisibility(View.GONE);
                            imgLeftPic.setVisibility(View.VISIBLE);
                            imgRightUpPic.setVisibility(View.VISIBLE);
                            imgRightDownPic.setVisibility(View.VISIBLE);

                            // getLayoutParams returns the view's own params object, so these
                            // writes change it at once; setLayoutParams below also asks for a new
                            // layout pass. On a 1080 px screen the left image is (1080 - 1) / 3 =
                            // 359 px wide and 359 * 4 = 1436 px tall.
                            RelativeLayout.LayoutParams layoutParamsLeft = (RelativeLayout.LayoutParams) imgLeftPic.getLayoutParams();
                            layoutParamsLeft.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsLeft.height = layoutParamsLeft.width * 4;

                            // Each right image is a square with sides of two left widths, 359 * 2
                            // = 718 px on a 1080 px screen.
                            LinearLayout.LayoutParams layoutParamsRightUp = (LinearLayout.LayoutParams) imgRightUpPic.getLayoutParams();
                            layoutParamsRightUp.width = ((DisplayUtil.getScreenWidth() - 1) / 3) * 2;
                            layoutParamsRightUp.height = ((DisplayUtil.getScreenWidth() - 1) / 3) * 2;

                            LinearLayout.LayoutParams layoutParamsRightDown = (LinearLayout.LayoutParams) imgRightDownPic.getLayoutParams();
                            layoutParamsRightDown.width = ((DisplayUtil.getScreenWidth() - 1) / 3) * 2;
                            layoutParamsRightDown.height = ((DisplayUtil.getScreenWidth() - 1) / 3) * 2;
                            //点击事件
                            imgLeftPic.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // The picture-mode listeners keep the product index order: 0 left, 1
                            // upper right, 2 lower right.
                            imgRightUpPic.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDownPic.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightTwoListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            // picId is default_shop_three_left for all three cells. Params are
                            // reapplied and the image loaded only for cells with usable content.
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPic.get(0).getContent()) && mTwoRowLeftOneRightTwoListPic.get(0).getContent().contains("^o^")) {
                                imgLeftPic.setLayoutParams(layoutParamsLeft);
                                setFixedPicContent(view, mTwoRowLeftOneRightTwoListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_left_pic), R.mipmap.default_shop_three_left, flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPic.get(1).getContent()) && mTwoRowLeftOneRightTwoListPic.get(1).getContent().contains("^o^")) {
                                imgRightUpPic.setLayoutParams(layoutParamsRightUp);
                                setFixedPicContent(view, mTwoRowLeftOneRightTwoListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_right_up_pic), R.mipmap.default_shop_three_left, flooItemBean);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightTwoListPic.get(2).getContent()) && mTwoRowLeftOneRightTwoListPic.get(2).getContent().contains("^o^")) {
                                imgRightDownPic.setLayoutParams(layoutParamsRightDown);
                                setFixedPicContent(view, mTwoRowLeftOneRightTwoListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_right_down_pic), R.mipmap.default_shop_three_left, flooItemBean);
                            }
                        }
                        // Appended after every cell is bound, like the other fixed layouts.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_ROW_LEFT_TWO_RIGHT_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        //两行左二右一
                        View view = addView(R.layout.layout_shop_renovation_two_row_left_two_right_one);
                        //商品/图片
                        ShopRenovationFlooItemBean flowItem = listRenovation.get(i);
                        // As in the previous fixed layout, only the list for the floor's content
                        // type is created and the other stays null.
                        List<ShopRenovationBean> mTwoRowLeftTwoRightOneListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftTwoRightOneListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            mTwoRowLeftTwoRightOneListPro = new ArrayList<>();
                            // The cells read indexes 0 to 2, so the floor must carry at least
                            // three entries.
                            setFixedList(listRenovation.get(i), mTwoRowLeftTwoRightOneListPro);
                        } else {
                            mTwoRowLeftTwoRightOneListPic = new ArrayList<>();
                            setFixedList(listRenovation.get(i), mTwoRowLeftTwoRightOneListPic);
                        }
                        //左上下右
                        LinearLayout layoutLeftUp = (LinearLayout) view.findViewById(R.id.layout_type_pro_left_up);
                        // Product layouts and plain images for the upper left, lower left and
                        // right cells; the mode branch below decides which set is visible.
                        LinearLayout layoutLeftDown = (LinearLayout) view.findViewById(R.id.layout_type_pro_left_down);
                        RelativeLayout layoutRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right);
                        //左上下右 图片
                        ImageView imgLeftUp = (ImageView) view.findViewById(R.id.img_type_pic_left_up);
                        ImageView imgLeftDown = (ImageView) view.findViewById(R.id.img_type_pic_left_down);
                        ImageView imgRight = (ImageView) view.findViewById(R.id.img_type_pic_right);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            //商品
                            layoutLeftUp.setVisibility(View.VISIBLE);
                            // In product mode the layouts are made visible and the images gone;
                            // the picture branch does the opposite.
                            layoutLeftDown.setVisibility(View.VISIBLE);
                            layoutRight.setVisibility(View.VISIBLE);
                            imgLeftUp.setVisibility(View.GONE);
                            imgLeftDown.setVisibility(View.GONE);
                            imgRight.setVisibility(View.GONE);
                            //点击事件
                            layoutLeftUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // The index order is not top to bottom: 0 is the upper left cell, 2
                            // the lower left and 1 the right cell. The fill calls below follow the
                            // same mapping.
                            layoutLeftDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            // Filled only when usable. The right cell is filled from index 1 and
                            // the lower left cell from index 2.
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPro.get(0).getContent()) && mTwoRowLeftTwoRightOneListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftTwoRightOneListPro.get(0).getContent(), mTwoRowLeftTwoRightOneListPro.get(0).getIsShowName(), mTwoRowLeftTwoRightOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_icon), (TextView) view.findViewById(R.id.tv_left_up_name), (TextView) view.findViewById(R.id.tv_left_up_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPro.get(1).getContent()) && mTwoRowLeftTwoRightOneListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftTwoRightOneListPro.get(1).getContent(), mTwoRowLeftTwoRightOneListPro.get(1).getIsShowName(), mTwoRowLeftTwoRightOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_icon), (TextView) view.findViewById(R.id.tv_right_name), (TextView) view.findViewById(R.id.tv_right_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPro.get(2).getContent()) && mTwoRowLeftTwoRightOneListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftTwoRightOneListPro.get(2).getContent(), mTwoRowLeftTwoRightOneListPro.get(2).getIsShowName(), mTwoRowLeftTwoRightOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_icon), (TextView) view.findViewById(R.id.tv_left_down_name), (TextView) view.findViewById(R.id.tv_left_down_price), flowItem);
                            }
                        } else {
                            //图片
                            layoutLeftUp.setVisibility(View.GONE);
                            layoutLeftDown.setVisibility(View.GONE);
                            layoutRight.setVisibility(View.GONE);
                            imgLeftUp.setVisibility(View.VISIBLE);
                            imgLeftDown.setVisibility(View.VISIBLE);
                            imgRight.setVisibility(View.VISIBLE);

                            // The integer division happens before the doubling, so on a 1080 px
                            // screen each left cell is 1080 / 3 * 2 = 720 px square.
                            LinearLayout.LayoutParams layoutParamsLeftUp = (LinearLayout.LayoutParams) imgLeftUp.getLayoutParams();
                            layoutParamsLeftUp.width = DisplayUtil.getScreenWidth() / 3 * 2;
                            layoutParamsLeftUp.height = layoutParamsLeftUp.width;

                            LinearLayout.LayoutParams layoutParamsLeftDown = (LinearLayout.LayoutParams) imgLeftDown.getLayoutParams();
                            layoutParamsLeftDown.width = DisplayUtil.getScreenWidth() / 3 * 2;
                            layoutParamsLeftDown.height = layoutParamsLeftDown.width;

                            // On a 1080 px screen the right image is (1080 - 1) / 3 = 359 px wide
                            // and 359 * 4 + 1 = 1437 px tall.
                            RelativeLayout.LayoutParams layoutParamsRight = (RelativeLayout.LayoutParams) imgRight.getLayoutParams();
                            layoutParamsRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsRight.height = layoutParamsRight.width * 4 + 1;

                            //点击事件
                            imgLeftUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // The picture listeners follow the product mapping: index 0 upper
                            // left, 2 lower left, 1 right.
                            imgRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftTwoRightOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // picId is default_shop_three_right for the two left images and
                            // default_shop_three_left for the right one.
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPic.get(0).getContent()) && mTwoRowLeftTwoRightOneListPic.get(0).getContent().contains("^o^")) {
                                imgLeftUp.setLayoutParams(layoutParamsLeftUp);
                                setFixedPicContent(view, mTwoRowLeftTwoRightOneListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_up), R.mipmap.default_shop_three_right, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPic.get(1).getContent()) && mTwoRowLeftTwoRightOneListPic.get(1).getContent().contains("^o^")) {
                                imgRight.setLayoutParams(layoutParamsRight);
                                setFixedPicContent(view, mTwoRowLeftTwoRightOneListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right), R.mipmap.default_shop_three_left, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftTwoRightOneListPic.get(2).getContent()) && mTwoRowLeftTwoRightOneListPic.get(2).getContent().contains("^o^")) {
                                imgLeftDown.setLayoutParams(layoutParamsLeftDown);
                                setFixedPicContent(view, mTwoRowLeftTwoRightOneListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_down), R.mipmap.default_shop_three_right, flowItem);
                            }
                        }
                        // The floor is appended once all three cells are bound.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_UP_ONE_DOWN_TWO.equals(listRenovation.get(i).getPositionCode())) {
                        //两列上一下二
                        View view = addView(R.layout.layout_shop_renovation_two_row_up_one_down_two);
                        //商品/图片
                        ShopRenovationFlooItemBean flowItem = listRenovation.get(i);
                        // Only the list for this floor's content type is built; the other stays
                        // null.
                        List<ShopRenovationBean> mTwoRowUpOneDownTwoListPro = null;
                        List<ShopRenovationBean> mTwoRowUpOneDownTwoListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            mTwoRowUpOneDownTwoListPro = new ArrayList<>();
                            // Indexes 0 to 2 are read below, so the floor needs at least three
                            // entries.
                            setFixedList(flowItem, mTwoRowUpOneDownTwoListPro);
                        } else {
                            mTwoRowUpOneDownTwoListPic = new ArrayList<>();
                            setFixedList(flowItem, mTwoRowUpOneDownTwoListPic);
                        }
                        //上左右 商品
                        LinearLayout layoutUp = (LinearLayout) view.findViewById(R.id.layout_type_pro_up);
                        // The wide top cell and the two bottom cells each have a product layout
                        // and a plain image.
                        RelativeLayout layoutDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_down_left);
                        RelativeLayout layoutRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_down_right);
                        //上左右 图片
                        ImageView imgUp = (ImageView) view.findViewById(R.id.img_type_pic_up);
                        ImageView imgDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_down_left);
                        ImageView imgDownRight = (ImageView) view.findViewById(R.id.img_type_pic_down_right);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            //商品
                            layoutUp.setVisibility(View.VISIBLE);
                            // Product layouts shown and images hidden; the picture branch reverses
                            // this.
                            layoutDownLeft.setVisibility(View.VISIBLE);
                            layoutRight.setVisibility(View.VISIBLE);
                            imgUp.setVisibility(View.GONE);
                            imgDownLeft.setVisibility(View.GONE);
                            imgDownRight.setVisibility(View.GONE);
                            //点击事件
                            layoutUp.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // Index 0 is the top cell, 1 the lower left and 2 the lower right, in
                            // both modes.
                            layoutDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRight.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            // Each of the three cells is filled only when its content contains the
                            // "^o^" delimiter.
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPro.get(0).getContent()) && mTwoRowUpOneDownTwoListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpOneDownTwoListPro.get(0).getContent(), mTwoRowUpOneDownTwoListPro.get(0).getIsShowName(), mTwoRowUpOneDownTwoListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_icon), (TextView) view.findViewById(R.id.tv_up_name), (TextView) view.findViewById(R.id.tv_up_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPro.get(1).getContent()) && mTwoRowUpOneDownTwoListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpOneDownTwoListPro.get(1).getContent(), mTwoRowUpOneDownTwoListPro.get(1).getIsShowName(), mTwoRowUpOneDownTwoListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_left_icon), (TextView) view.findViewById(R.id.tv_down_left_name), (TextView) view.findViewById(R.id.tv_down_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPro.get(2).getContent()) && mTwoRowUpOneDownTwoListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpOneDownTwoListPro.get(2).getContent(), mTwoRowUpOneDownTwoListPro.get(2).getIsShowName(), mTwoRowUpOneDownTwoListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_right_icon), (TextView) view.findViewById(R.id.tv_down_right_name), (TextView) view.findViewById(R.id.tv_down_right_price), flowItem);
                            }
                        } else {
                            //图片
                            layoutUp.setVisibility(View.GONE);
                            layoutDownLeft.setVisibility(View.GONE);
                            layoutRight.setVisibility(View.GONE);
                            imgUp.setVisibility(View.VISIBLE);
                            imgDownLeft.setVisibility(View.VISIBLE);
                            imgDownRight.setVisibility(View.VISIBLE);
                            //让pic自适应
                            LinearLayout.LayoutParams layoutParamsUp = (LinearLayout.LayoutParams) imgUp.getLayoutParams();
                            // On a 1080 px screen the top image is 1080 x 360 and each bottom
                            // image is 540 px square.
                            layoutParamsUp.width = DisplayUtil.getScreenWidth();
                            layoutParamsUp.height = layoutParamsUp.width / 3;

                            RelativeLayout.LayoutParams layoutParamsDownLeft = (RelativeLayout.LayoutParams) imgDownLeft.getLayoutParams();
                            layoutParamsDownLeft.width = DisplayUtil.getScreenWidth() / 2;
                            layoutParamsDownLeft.height = layoutParamsDownLeft.width;

                            RelativeLayout.LayoutParams layoutParamsDownRight = (RelativeLayout.LayoutParams) imgDownRight.getLayoutParams();
                            layoutParamsDownRight.width = DisplayUtil.getScreenWidth() / 2;
                            layoutParamsDownRight.height = layoutParamsDownRight.width;

                            //点击事件
                            imgUp.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // Same index mapping as in product mode.
                            imgDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDownRight.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownTwoListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // picId is default_shop_coulmn for the top image and
                            // default_shop_two_column for both bottom images.
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPic.get(0).getContent()) && mTwoRowUpOneDownTwoListPic.get(0).getContent().contains("^o^")) {
                                imgUp.setLayoutParams(layoutParamsUp);
                                setFixedPicContent(view, mTwoRowUpOneDownTwoListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_up), R.mipmap.default_shop_coulmn, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPic.get(1).getContent()) && mTwoRowUpOneDownTwoListPic.get(1).getContent().contains("^o^")) {
                                imgDownLeft.setLayoutParams(layoutParamsDownLeft);
                                setFixedPicContent(view, mTwoRowUpOneDownTwoListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_down_left), R.mipmap.default_shop_two_column, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownTwoListPic.get(2).getContent()) && mTwoRowUpOneDownTwoListPic.get(2).getContent().contains("^o^")) {
                                imgDownRight.setLayoutParams(layoutParamsDownRight);
                                setFixedPicContent(view, mTwoRowUpOneDownTwoListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_down_right), R.mipmap.default_shop_two_column, flowItem);
                            }
                        }
                        // Appended after binding.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_UP_TWO_DOWN_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        //两列上二下一
                        View view = addView(R.layout.layout_shop_renovation_two_row_up_two_down_one);
                        //商品/图片
                        ShopRenovationFlooItemBean flowItem = listRenovation.get(i);
                        // Only the list for this floor's content type exists; the other stays
                        // null.
                        List<ShopRenovationBean> mTwoRowUpTwoDownOneListPro = null;
                        List<ShopRenovationBean> mTwoRowUpTwoDownOneListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            mTwoRowUpTwoDownOneListPro = new ArrayList<>();
                            // Three entries are required, for indexes 0 to 2.
                            setFixedList(flowItem, mTwoRowUpTwoDownOneListPro);
                        } else {
                            mTwoRowUpTwoDownOneListPic = new ArrayList<>();
                            setFixedList(flowItem, mTwoRowUpTwoDownOneListPic);
                        }
                        //上左右 商品
                        RelativeLayout layoutUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_up_left);
                        // Two top cells and one wide bottom cell, each as a product layout and as
                        // a plain image.
                        RelativeLayout layoutUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_up_right);
                        LinearLayout layoutDown = (LinearLayout) view.findViewById(R.id.layout_type_pro_down);
                        //上左右 图片
                        ImageView imgUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_up_left);
                        ImageView imgUpRight = (ImageView) view.findViewById(R.id.img_type_pic_up_right);
                        ImageView imgDown = (ImageView) view.findViewById(R.id.img_type_pic_down);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            //商品
                            layoutUpLeft.setVisibility(View.VISIBLE);
                            // Product mode shows the layouts and hides the images.
                            layoutUpRight.setVisibility(View.VISIBLE);
                            layoutDown.setVisibility(View.VISIBLE);
                            imgUpLeft.setVisibility(View.GONE);
                            imgUpRight.setVisibility(View.GONE);
                            imgDown.setVisibility(View.GONE);
                            //点击事件
                            layoutUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // Index 0 is the upper left cell, 1 the upper right and 2 the bottom
                            // cell.
                            layoutUpRight.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutDown.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            // Each cell is filled only when its content is usable.
                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPro.get(0).getContent()) && mTwoRowUpTwoDownOneListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpTwoDownOneListPro.get(0).getContent(), mTwoRowUpTwoDownOneListPro.get(0).getIsShowName(), mTwoRowUpTwoDownOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_left_icon), (TextView) view.findViewById(R.id.tv_up_left_name), (TextView) view.findViewById(R.id.tv_up_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPro.get(1).getContent()) && mTwoRowUpTwoDownOneListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpTwoDownOneListPro.get(1).getContent(), mTwoRowUpTwoDownOneListPro.get(1).getIsShowName(), mTwoRowUpTwoDownOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_right_icon), (TextView) view.findViewById(R.id.tv_up_right_name), (TextView) view.findViewById(R.id.tv_up_right_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPro.get(2).getContent()) && mTwoRowUpTwoDownOneListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpTwoDownOneListPro.get(2).getContent(), mTwoRowUpTwoDownOneListPro.get(2).getIsShowName(), mTwoRowUpTwoDownOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_icon), (TextView) view.findViewById(R.id.tv_down_name), (TextView) view.findViewById(R.id.tv_down_price), flowItem);
                            }
                        } else {
                            //图片
                            layoutUpLeft.setVisibility(View.GONE);
                            layoutUpRight.setVisibility(View.GONE);
                            layoutDown.setVisibility(View.GONE);
                            imgUpLeft.setVisibility(View.VISIBLE);
                            imgUpRight.setVisibility(View.VISIBLE);
                            imgDown.setVisibility(View.VISIBLE);
                            //让pic自适应
                            RelativeLayout.LayoutParams layoutParamsUpLeft = (RelativeLayout.LayoutParams) imgUpLeft.getLayoutParams();
                            // On a 1080 px screen each top image is (1080 - 1) / 2 = 539 px square
                            // and the bottom image is 1080 x 360.
                            layoutParamsUpLeft.width = (DisplayUtil.getScreenWidth() - 1) / 2;
                            layoutParamsUpLeft.height = layoutParamsUpLeft.width;

                            RelativeLayout.LayoutParams layoutParamsUpRight = (RelativeLayout.LayoutParams) imgUpRight.getLayoutParams();
                            layoutParamsUpRight.width = (DisplayUtil.getScreenWidth() - 1) / 2;
                            layoutParamsUpRight.height = layoutParamsUpRight.width;

                            LinearLayout.LayoutParams layoutParamsDown = (LinearLayout.LayoutParams) imgDown.getLayoutParams();
                            layoutParamsDown.height = DisplayUtil.getScreenWidth() / 3;
                            layoutParamsDown.width = DisplayUtil.getScreenWidth();

                            //点击事件
                            imgUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // Listeners use the same order: 0 upper left, 1 upper right, 2 bottom.
                            imgUpRight.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDown.setOnClickListener(new MyOnClickListener(mTwoRowUpTwoDownOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            // picId is default_shop_two_column for both top images and
                            // default_shop_coulmn for the bottom one.
                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPic.get(0).getContent()) && mTwoRowUpTwoDownOneListPic.get(0).getContent().contains("^o^")) {
                                imgUpLeft.setLayoutParams(layoutParamsUpLeft);
                                setFixedPicContent(view, mTwoRowUpTwoDownOneListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_up_left), R.mipmap.default_shop_two_column, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPic.get(1).getContent()) && mTwoRowUpTwoDownOneListPic.get(1).getContent().contains("^o^")) {
                                imgUpRight.setLayoutParams(layoutParamsUpRight);
                                setFixedPicContent(view, mTwoRowUpTwoDownOneListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_up_right), R.mipmap.default_shop_two_column, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpTwoDownOneListPic.get(2).getContent()) && mTwoRowUpTwoDownOneListPic.get(2).getContent().contains("^o^")) {
                                imgDown.setLayoutParams(layoutParamsDown);
                                setFixedPicContent(view, mTwoRowUpTwoDownOneListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_down), R.mipmap.default_shop_coulmn, flowItem);
                            }
                        }
                        // Appended after binding.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_TWO_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        //两列两列
                        View view = addView(R.layout.layout_shop_renovation_three_row_two_column);
                        // Here the column count reaches the adapter only through the constructor;
                        // this branch does not call setColumns.
                        mThreeRowThreeColumnAdapter = new ShopRenovationThreeRowTwoColumnAdapter(this, this, listRenovation.get(i).getFloorContentType(), 2);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mTwoRowTwoColumnListPro = new ArrayList<>();
                            // Both content types go through setGridViewContent with the same
                            // adapter.
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mTwoRowTwoColumnListPro);
                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mTwoRowTwoColumnListPic = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mTwoRowTwoColumnListPic);
                        }
                        // Appended after the grid has its data.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_UP_ONE_DOWN_THREE.equals(listRenovation.get(i).getPositionCode())) {
                        //两列上一下三
                        View view = addView(R.layout.layout_shop_renovation_two_row_up_one_down_three);

                        //商品/图片
                        ShopRenovationFlooItemBean flowItem = listRenovation.get(i);
                        // Four cells, so this floor needs at least four entries, read as indexes 0
                        // to 3.
                        List<ShopRenovationBean> mTwoRowUpOneDownThreeListPro = null;
                        List<ShopRenovationBean> mTwoRowUpOneDownThreeListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            mTwoRowUpOneDownThreeListPro = new ArrayList<>();
                            // Copies the floor's entries into the new list.
                            setFixedList(flowItem, mTwoRowUpOneDownThreeListPro);
                        } else {
                            mTwoRowUpOneDownThreeListPic = new ArrayList<>();
                            setFixedList(flowItem, mTwoRowUpOneDownThreeListPic);
                        }
                        //上左中右 商品
                        LinearLayout layoutUp = (LinearLayout) view.findViewById(R.id.layout_type_pro_up);
                        // One wide top cell and three bottom cells, each with a product layout and
                        // a plain image.
                        RelativeLayout layoutDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_down_left);
                        RelativeLayout layoutDownMiddle = (RelativeLayout) view.findViewById(R.id.layout_type_pro_down_middle);
                        RelativeLayout layoutDownRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_down_right);
                        //上左中右 图片
                        ImageView imgUp = (ImageView) view.findViewById(R.id.img_type_pic_up);
                        ImageView imgDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_down_left);
                        ImageView imgDownMiddle = (ImageView) view.findViewById(R.id.img_type_pic_down_middle);
                        ImageView imgDownRight = (ImageView) view.findViewById(R.id.img_type_pic_down_right);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            //商品
                            layoutUp.setVisibility(View.VISIBLE);
                            // Product mode shows the four layouts and hides the four images.
                            layoutDownLeft.setVisibility(View.VISIBLE);
                            layoutDownMiddle.setVisibility(View.VISIBLE);
                            layoutDownRight.setVisibility(View.VISIBLE);
                            imgUp.setVisibility(View.GONE);
                            imgDownLeft.setVisibility(View.GONE);
                            imgDownMiddle.setVisibility(View.GONE);
                            imgDownRight.setVisibility(View.GONE);
                            //点击事件
                            layoutUp.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // Index 0 is the top cell, and 1 to 3 are the bottom cells from left
                            // to right.
                            layoutDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutDownMiddle.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutDownRight.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            // Each cell is filled only when its content is usable.
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPro.get(0).getContent()) && mTwoRowUpOneDownThreeListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpOneDownThreeListPro.get(0).getContent(), mTwoRowUpOneDownThreeListPro.get(0).getIsShowName(), mTwoRowUpOneDownThreeListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_icon), (TextView) view.findViewById(R.id.tv_up_name), (TextView) view.findViewById(R.id.tv_up_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPro.get(1).getContent()) && mTwoRowUpOneDownThreeListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpOneDownThreeListPro.get(1).getContent(), mTwoRowUpOneDownThreeListPro.get(1).getIsShowName(), mTwoRowUpOneDownThreeListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_left_icon), (TextView) view.findViewById(R.id.tv_down_left_name), (TextView) view.findViewById(R.id.tv_down_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPro.get(2).getContent()) && mTwoRowUpOneDownThreeListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpOneDownThreeListPro.get(2).getContent(), mTwoRowUpOneDownThreeListPro.get(2).getIsShowName(), mTwoRowUpOneDownThreeListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_middle_icon), (TextView) view.findViewById(R.id.tv_down_middle_name), (TextView) view.findViewById(R.id.tv_down_middle_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPro.get(3).getContent()) && mTwoRowUpOneDownThreeListPro.get(3).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpOneDownThreeListPro.get(3).getContent(), mTwoRowUpOneDownThreeListPro.get(3).getIsShowName(), mTwoRowUpOneDownThreeListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_right_icon), (TextView) view.findViewById(R.id.tv_down_right_name), (TextView) view.findViewById(R.id.tv_down_right_price), flowItem);
                            }
                        } else {
                            //图片
                            layoutUp.setVisibility(View.GONE);
                            layoutDownLeft.setVisibility(View.GONE);
                            layoutDownMiddle.setVisibility(View.GONE);
                            layoutDownRight.setVisibility(View.GONE);
                            imgUp.setVisibility(View.VISIBLE);
                            imgDownLeft.setVisibility(View.VISIBLE);
                            imgDownMiddle.setVisibility(View.VISIBLE);
                            imgDownRight.setVisibility(View.VISIBLE);
                            //让pic自适应
                            LinearLayout.LayoutParams layoutParamsUp = (LinearLayout.LayoutParams) imgUp.getLayoutParams();
                            // Only the top image's height is set, to a third of the screen width;
                            // its width stays as inflated. On a 1080 px screen each bottom image
                            // is (1080 - 2) / 3 = 359 px wide and (1080 - 2) / 2 = 539 px tall.
                            layoutParamsUp.height = DisplayUtil.getScreenWidth() / 3;

                            RelativeLayout.LayoutParams layoutParamsDownLeft = (RelativeLayout.LayoutParams) imgDownLeft.getLayoutParams();
                            layoutParamsDownLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsDownLeft.height = (DisplayUtil.getScreenWidth() - 2) / 2;

                            RelativeLayout.LayoutParams layoutParamsDownMiddle = (RelativeLayout.LayoutParams) imgDownMiddle.getLayoutParams();
                            layoutParamsDownMiddle.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsDownMiddle.height = (DisplayUtil.getScreenWidth() - 2) / 2;

                            RelativeLayout.LayoutParams layoutParamsDownRight = (RelativeLayout.LayoutParams) imgDownRight.getLayoutParams();
                            layoutParamsDownRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsDownRight.height = (DisplayUtil.getScreenWidth() - 2) / 2;
                            //点击事件
                            imgUp.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // The picture listeners keep the same mapping: 0 top, then 1, 2 and 3
                            // along the bottom.
                            imgDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDownMiddle.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDownRight.setOnClickListener(new MyOnClickListener(mTwoRowUpOneDownThreeListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            // picId is default_shop_coulmn for the top image and
                            // default_shop_three_column for the three bottom images.
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPic.get(0).getContent()) && mTwoRowUpOneDownThreeListPic.get(0).getContent().contains("^o^")) {
                                imgUp.setLayoutParams(layoutParamsUp);
                                setFixedPicContent(view, mTwoRowUpOneDownThreeListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_up), R.mipmap.default_shop_coulmn, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPic.get(1).getContent()) && mTwoRowUpOneDownThreeListPic.get(1).getContent().contains("^o^")) {
                                imgDownLeft.setLayoutParams(layoutParamsDownLeft);
                                setFixedPicContent(view, mTwoRowUpOneDownThreeListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_down_left), R.mipmap.default_shop_three_column, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPic.get(2).getContent()) && mTwoRowUpOneDownThreeListPic.get(2).getContent().contains("^o^")) {
                                imgDownMiddle.setLayoutParams(layoutParamsDownMiddle);
                                setFixedPicContent(view, mTwoRowUpOneDownThreeListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_down_middle), R.mipmap.default_shop_three_column, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpOneDownThreeListPic.get(3).getContent()) && mTwoRowUpOneDownThreeListPic.get(3).getContent().contains("^o^")) {
                                imgDownRight.setLayoutParams(layoutParamsDownRight);
                                setFixedPicContent(view, mTwoRowUpOneDownThreeListPic.get(3).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_down_right), R.mipmap.default_shop_three_column, flowItem);
                            }
                        }
                        // Appended after binding.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_UP_THREE_DOWN_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        //两列上三下一
                        View view = addView(R.layout.layout_shop_renovation_two_row_up_three_down_one);

                        //商品/图片
                        ShopRenovationFlooItemBean flowItem = listRenovation.get(i);
                        // Four cells, so this floor needs at least four entries.
                        List<ShopRenovationBean> mTwoRowUpThreeDownOneListPro = null;
                        List<ShopRenovationBean> mTwoRowUpThreeDownOneListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            mTwoRowUpThreeDownOneListPro = new ArrayList<>();
                            // Copies the floor's entries into the new list.
                            setFixedList(flowItem, mTwoRowUpThreeDownOneListPro);
                        } else {
                            mTwoRowUpThreeDownOneListPic = new ArrayList<>();
                            setFixedList(flowItem, mTwoRowUpThreeDownOneListPic);
                        }
                        //上左中右 商品
                        RelativeLayout layoutUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_up_left);
                        // Three top cells and one wide bottom cell.
                        RelativeLayout layoutUpMiddle = (RelativeLayout) view.findViewById(R.id.layout_type_pro_up_middle);
                        RelativeLayout layoutUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_up_right);
                        LinearLayout layoutDown = (LinearLayout) view.findViewById(R.id.layout_type_pro_down);
                        //上左中右 图片
                        ImageView imgUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_up_left);
                        ImageView imgUpMiddle = (ImageView) view.findViewById(R.id.img_type_pic_uo_middle);
                        ImageView imgUpRight = (ImageView) view.findViewById(R.id.img_type_pic_up_right);
                        ImageView imgDown = (ImageView) view.findViewById(R.id.img_type_pic_down);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            //商品
                            layoutUpLeft.setVisibility(View.VISIBLE);
                            // Product layouts shown and images hidden.
                            layoutUpMiddle.setVisibility(View.VISIBLE);
                            layoutUpRight.setVisibility(View.VISIBLE);
                            layoutDown.setVisibility(View.VISIBLE);
                            imgUpLeft.setVisibility(View.GONE);
                            imgUpMiddle.setVisibility(View.GONE);
                            imgUpRight.setVisibility(View.GONE);
                            imgDown.setVisibility(View.GONE);
                            //点击事件
                            layoutUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // Indexes 0 to 2 are the top cells from left to right, and 3 is the
                            // bottom cell.
                            layoutUpMiddle.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutUpRight.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutDown.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            // Each cell is filled only when its content is usable.
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPro.get(0).getContent()) && mTwoRowUpThreeDownOneListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpThreeDownOneListPro.get(0).getContent(), mTwoRowUpThreeDownOneListPro.get(0).getIsShowName(), mTwoRowUpThreeDownOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_left_icon), (TextView) view.findViewById(R.id.tv_up_left_name), (TextView) view.findViewById(R.id.tv_up_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPro.get(1).getContent()) && mTwoRowUpThreeDownOneListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpThreeDownOneListPro.get(1).getContent(), mTwoRowUpThreeDownOneListPro.get(1).getIsShowName(), mTwoRowUpThreeDownOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_middle_icon), (TextView) view.findViewById(R.id.tv_up_middle_name), (TextView) view.findViewById(R.id.tv_up_middle_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPro.get(2).getContent()) && mTwoRowUpThreeDownOneListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpThreeDownOneListPro.get(2).getContent(), mTwoRowUpThreeDownOneListPro.get(2).getIsShowName(), mTwoRowUpThreeDownOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_up_right_icon), (TextView) view.findViewById(R.id.tv_up_right_name), (TextView) view.findViewById(R.id.tv_up_right_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPro.get(3).getContent()) && mTwoRowUpThreeDownOneListPro.get(3).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowUpThreeDownOneListPro.get(3).getContent(), mTwoRowUpThreeDownOneListPro.get(3).getIsShowName(), mTwoRowUpThreeDownOneListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_down_icon), (TextView) view.findViewById(R.id.tv_down_name), (TextView) view.findViewById(R.id.tv_down_price), flowItem);
                            }
                        } else {
                            //图片
                            layoutUpLeft.setVisibility(View.GONE);
                            layoutUpMiddle.setVisibility(View.GONE);
                            layoutUpRight.setVisibility(View.GONE);
                            layoutDown.setVisibility(View.GONE);
                            imgUpLeft.setVisibility(View.VISIBLE);
                            imgUpMiddle.setVisibility(View.VISIBLE);
                            imgUpRight.setVisibility(View.VISIBLE);
                            imgDown.setVisibility(View.VISIBLE);
                            //让pic自适应
                            RelativeLayout.LayoutParams layoutParamsUpLeft = (RelativeLayout.LayoutParams) imgUpLeft.getLayoutParams();
                            // On a 1080 px screen each top image is (1080 - 2) / 3 = 359 px wide
                            // and (1080 - 2) / 2 = 539 px tall.
                            layoutParamsUpLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsUpLeft.height = (DisplayUtil.getScreenWidth() - 2) / 2;

                            RelativeLayout.LayoutParams layoutParamsUpMiddle = (RelativeLayout.LayoutParams) imgUpMiddle.getLayoutParams();
                            layoutParamsUpMiddle.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsUpMiddle.height = (DisplayUtil.getScreenWidth() - 2) / 2;

                            RelativeLayout.LayoutParams layoutParamsUpRight = (RelativeLayout.LayoutParams) imgUpRight.getLayoutParams();
                            layoutParamsUpRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsUpRight.height = (DisplayUtil.getScreenWidth() - 2) / 2;

                            // Only the bottom image's height is set, to a third of the screen
                            // width; its width stays as inflated.
                            LinearLayout.LayoutParams layoutParamsDown = (LinearLayout.LayoutParams) imgDown.getLayoutParams();
                            layoutParamsDown.height = DisplayUtil.getScreenWidth() / 3;
                            //点击事件
                            imgUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // Same mapping as in product mode.
                            imgUpMiddle.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgUpRight.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgDown.setOnClickListener(new MyOnClickListener(mTwoRowUpThreeDownOneListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            // picId is default_shop_three_column for the top images and
                            // default_shop_coulmn for the bottom one.
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPic.get(0).getContent()) && mTwoRowUpThreeDownOneListPic.get(0).getContent().contains("^o^")) {
                                imgUpLeft.setLayoutParams(layoutParamsUpLeft);
                                setFixedPicContent(view, mTwoRowUpThreeDownOneListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_up_left), R.mipmap.default_shop_three_column, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPic.get(1).getContent()) && mTwoRowUpThreeDownOneListPic.get(1).getContent().contains("^o^")) {
                                imgUpMiddle.setLayoutParams(layoutParamsUpMiddle);
                                setFixedPicContent(view, mTwoRowUpThreeDownOneListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_uo_middle), R.mipmap.default_shop_three_column, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPic.get(2).getContent()) && mTwoRowUpThreeDownOneListPic.get(2).getContent().contains("^o^")) {
                                imgUpRight.setLayoutParams(layoutParamsUpRight);
                                setFixedPicContent(view, mTwoRowUpThreeDownOneListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_up_right), R.mipmap.default_shop_three_column, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowUpThreeDownOneListPic.get(3).getContent()) && mTwoRowUpThreeDownOneListPic.get(3).getContent().contains("^o^")) {
                                imgDown.setLayoutParams(layoutParamsDown);
                                setFixedPicContent(view, mTwoRowUpThreeDownOneListPic.get(3).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_down), R.mipmap.default_shop_coulmn, flowItem);
                            }
                        }
                        // Appended after binding.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_LEFT_ONE_RIGHTUP_ONE_RIGHTDOWN_TWO.equals(listRenovation.get(i).getPositionCode())) {
                        //两列==左一右上一右下二（左上右中右下）四个
                        View view = addView(R.layout.layout_shop_renovation_two_row_left_one_rightup_one_rightdown_two);
                        //商品/图片
                        ShopRenovationFlooItemBean flowItem = listRenovation.get(i);
                        // Four entries are needed, for indexes 0 to 3.
                        List<ShopRenovationBean> mTwoRowLeftOneRightUpOneRightDownTwoListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftOneRightUpOneRightDownTwoListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            mTwoRowLeftOneRightUpOneRightDownTwoListPro = new ArrayList<>();
                            // Copies the floor's entries into the new list.
                            setFixedList(flowItem, mTwoRowLeftOneRightUpOneRightDownTwoListPro);
                        } else {
                            mTwoRowLeftOneRightUpOneRightDownTwoListPic = new ArrayList<>();
                            setFixedList(flowItem, mTwoRowLeftOneRightUpOneRightDownTwoListPic);
                        }
                        //左上右中右下
                        LinearLayout layoutLeft = (LinearLayout) view.findViewById(R.id.layout_type_pro_left);
                        // A tall left cell, a wide upper right cell and two small lower right
                        // cells.
                        LinearLayout layoutRightUp = (LinearLayout) view.findViewById(R.id.layout_type_pro_right_up);
                        RelativeLayout layoutRightDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_down_left);
                        RelativeLayout layoutRightDownRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_down_right);
                        //左中右
                        ImageView imgLeft = (ImageView) view.findViewById(R.id.img_type_pic_left);
                        ImageView imgRightUp = (ImageView) view.findViewById(R.id.img_type_pic_right_up);
                        ImageView imgRightDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_right_down_left);
                        ImageView imgRightDownRight = (ImageView) view.findViewById(R.id.ing_type_pic_right_down_right);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            //商品
                            layoutLeft.setVisibility(View.VISIBLE);
                            // Product layouts shown and images hidden.
                            layoutRightUp.setVisibility(View.VISIBLE);
                            layoutRightDownLeft.setVisibility(View.VISIBLE);
                            layoutRightDownRight.setVisibility(View.VISIBLE);
                            imgLeft.setVisibility(View.GONE);
                            imgRightUp.setVisibility(View.GONE);
                            imgRightDownLeft.setVisibility(View.GONE);
                            imgRightDownRight.setVisibility(View.GONE);
                            //点击事件
                            layoutLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // Index 0 is the left cell, 1 the upper right, 2 the left half of the
                            // lower right and 3 its right half.
                            layoutRightUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDownRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            // Each cell is filled only when its content is usable.
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0).getContent()) && mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0).getContent(), mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0).getIsShowName(), mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_icon), (TextView) view.findViewById(R.id.tv_left_name), (TextView) view.findViewById(R.id.tv_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1).getContent()) && mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1).getContent(), mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1).getIsShowName(), mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up_icon), (TextView) view.findViewById(R.id.tv_right_up_name), (TextView) view.findViewById(R.id.tv_right_up_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2).getContent()) && mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2).getContent(), mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2).getIsShowName(), mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down_left_icon), (TextView) view.findViewById(R.id.tv_right_down_left_name), (TextView) view.findViewById(R.id.tv_right_down_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3).getContent()) && mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3).getContent(), mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3).getIsShowName(), mTwoRowLeftOneRightUpOneRightDownTwoListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down_right_icon), (TextView) view.findViewById(R.id.tv_right_down_right_name), (TextView) view.findViewById(R.id.tv_right_down_right_price), flowItem);
                            }
                        } else {
                            //图片
                            layoutLeft.setVisibility(View.GONE);
                            layoutRightUp.setVisibility(View.GONE);
                            layoutRightDownLeft.setVisibility(View.GONE);
                            layoutRightDownRight.setVisibility(View.GONE);
                            imgLeft.setVisibility(View.VISIBLE);
                            imgRightUp.setVisibility(View.VISIBLE);
                            imgRightDownLeft.setVisibility(View.VISIBLE);
                            imgRightDownRight.setVisibility(View.VISIBLE);

                            // On a 1080 px screen the left image is (1080 - 1) / 3 = 359 px wide
                            // and 718 px tall, the upper right image is 718 x 359, and each lower
                            // right image is (1080 - 2) / 3 = 359 px square.
                            LinearLayout.LayoutParams layoutParamsLeft = (LinearLayout.LayoutParams) imgLeft.getLayoutParams();
                            layoutParamsLeft.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsLeft.height = layoutParamsLeft.width * 2;

                            LinearLayout.LayoutParams layoutParamsRightUp = (LinearLayout.LayoutParams) imgRightUp.getLayoutParams();
                            layoutParamsRightUp.width = ((DisplayUtil.getScreenWidth() - 1) / 3) * 2;
                            layoutParamsRightUp.height = ((DisplayUtil.getScreenWidth() - 1) / 3);

                            RelativeLayout.LayoutParams layoutParamsRightDownLeft = (RelativeLayout.LayoutParams) imgRightDownLeft.getLayoutParams();
                            layoutParamsRightDownLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsRightDownLeft.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            RelativeLayout.LayoutParams layoutParamsRightDownRight = (RelativeLayout.LayoutParams) imgRightDownRight.getLayoutParams();
                            layoutParamsRightDownRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsRightDownRight.height = (DisplayUtil.getScreenWidth() - 2) / 3;
                            //点击事件
                            imgLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // Same mapping as in product mode.
                            imgRightUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDownRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            // picId is default_shop_four_left for the left image,
                            // default_shop_four_right_up for the upper right and
                            // default_shop_four_right_down for both lower images.
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(0).getContent()) && mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(0).getContent().contains("^o^")) {
                                imgLeft.setLayoutParams(layoutParamsLeft);
                                setFixedPicContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left), R.mipmap.default_shop_four_left, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(1).getContent()) && mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(1).getContent().contains("^o^")) {
                                imgRightUp.setLayoutParams(layoutParamsRightUp);
                                setFixedPicContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right_up), R.mipmap.default_shop_four_right_up, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(2).getContent()) && mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(2).getContent().contains("^o^")) {
                                imgRightDownLeft.setLayoutParams(layoutParamsRightDownLeft);
                                setFixedPicContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right_down_left), R.mipmap.default_shop_four_right_down, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(3).getContent()) && mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(3).getContent().contains("^o^")) {
                                imgRightDownRight.setLayoutParams(layoutParamsRightDownRight);
                                setFixedPicContent(view, mTwoRowLeftOneRightUpOneRightDownTwoListPic.get(3).getContent(),
                                        (ImageView) view.findViewById(R.id.ing_type_pic_right_down_right), R.mipmap.default_shop_four_right_down, flowItem);
                            }
                        }
                        // Appended after binding.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_LEFT_ONE_RIGHTUP_TWO_RIGHTDOWN_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        //两列==左一右上二右下一(左上右中右下)四个
                        View view = addView(R.layout.layout_shop_renovation_two_row_left_one_rightup_two_rightdown_one);
                        //商品/图片
                        ShopRenovationFlooItemBean flowItem = listRenovation.get(i);
                        // Four entries are needed, for indexes 0 to 3.
                        List<ShopRenovationBean> mTwoRowLeftOneRightUpTwoRightDownOneListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftOneRightUpTwoRightDownOneListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            mTwoRowLeftOneRightUpTwoRightDownOneListPro = new ArrayList<>();
                            setFixedList(flowItem, mTwoRowLeftOneRightUpTwoRightDownOneListPro);
                        } else {
                            mTwoRowLeftOneRightUpTwoRightDownOneListPic = new ArrayList<>();
                            setFixedList(flowItem, mTwoRowLeftOneRightUpTwoRightDownOneListPic);
                        }
                        //左上右中右下
                        LinearLayout layoutLeft = (LinearLayout) view.findViewById(R.id.layout_type_pro_left);
                        // A tall left cell, two small upper right cells and a wide lower right
                        // cell.
                        RelativeLayout layoutRightUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_left);
                        RelativeLayout layoutRightUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_up_right);
                        LinearLayout layoutRightDown = (LinearLayout) view.findViewById(R.id.layout_type_pro_right_down);
                        //左中右
                        ImageView imgLeft = (ImageView) view.findViewById(R.id.layout_shop_type_pic_left);
                        ImageView imgRightUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_right_left);
                        ImageView imgRightUpRight = (ImageView) view.findViewById(R.id.img_type_pic_right_up_rigjt);
                        ImageView imgRightDown = (ImageView) view.findViewById(R.id.img_type_pic_right_down);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            //商品
                            layoutLeft.setVisibility(View.VISIBLE);
                            // Product layouts shown and images hidden.
                            layoutRightUpLeft.setVisibility(View.VISIBLE);
                            layoutRightUpRight.setVisibility(View.VISIBLE);
                            layoutRightDown.setVisibility(View.VISIBLE);
                            imgLeft.setVisibility(View.GONE);
                            imgRightUpLeft.setVisibility(View.GONE);
                            imgRightUpRight.setVisibility(View.GONE);
                            imgRightDown.setVisibility(View.GONE);
                            //点击事件
                            layoutLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // Index 0 is the left cell, 1 and 2 the upper right pair from left to
                            // right, and 3 the wide lower right cell.
                            layoutRightUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightUpRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            // Each cell is filled only when its content is usable.
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0).getContent()) && mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0).getContent(), mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0).getIsShowName(), mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_icon), (TextView) view.findViewById(R.id.tv_left_name), (TextView) view.findViewById(R.id.tv_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1).getContent()) && mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1).getContent(), mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1).getIsShowName(), mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up_left_icon), (TextView) view.findViewById(R.id.tv_right_up_left_name), (TextView) view.findViewById(R.id.tv_right_up_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2).getContent()) && mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2).getContent(), mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2).getIsShowName(), mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up_right_icon), (TextView) view.findViewById(R.id.tv_right_up_right_name), (TextView) view.findViewById(R.id.tv_right_up_right_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3).getContent()) && mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3).getContent(), mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3).getIsShowName(), mTwoRowLeftOneRightUpTwoRightDownOneListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down_icon), (TextView) view.findViewById(R.id.tv_right_down_name), (TextView) view.findViewById(R.id.tv_right_down_price), flowItem);
                            }
                        } else {
                            //图片
                            layoutLeft.setVisibility(View.GONE);
                            layoutRightUpLeft.setVisibility(View.GONE);
                            layoutRightUpRight.setVisibility(View.GONE);
                            layoutRightDown.setVisibility(View.GONE);
                            imgLeft.setVisibility(View.VISIBLE);
                            imgRightUpLeft.setVisibility(View.VISIBLE);
                            imgRightUpRight.setVisibility(View.VISIBLE);
                            imgRightDown.setVisibility(View.VISIBLE);

                            // The sizes match the previous layout: on a 1080 px screen the left is
                            // 359 x 718, the lower right 718 x 359 and the upper pair 359 px
                            // squares. This branch never calls setLayoutParams; the writes still
                            // land on each view's own params object and apply when the floor is
                            // measured.
                            LinearLayout.LayoutParams layoutParamsLeft = (LinearLayout.LayoutParams) imgLeft.getLayoutParams();
                            layoutParamsLeft.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsLeft.height = layoutParamsLeft.width * 2;

                            LinearLayout.LayoutParams layoutParamsRightDown = (LinearLayout.LayoutParams) imgRightDown.getLayoutParams();
                            layoutParamsRightDown.width = ((DisplayUtil.getScreenWidth() - 1) / 3) * 2;
                            layoutParamsRightDown.height = ((DisplayUtil.getScreenWidth() - 1) / 3);

                            RelativeLayout.LayoutParams layoutParamsRightUpLeft = (RelativeLayout.LayoutParams) imgRightUpLeft.getLayoutParams();
                            layoutParamsRightUpLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsRightUpLeft.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            RelativeLayout.LayoutParams layoutParamsRightUpRight = (RelativeLayout.LayoutParams) imgRightUpRight.getLayoutParams();
                            layoutParamsRightUpRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsRightUpRight.height = (DisplayUtil.getScreenWidth() - 2) / 3;
                            //点击事件
                            imgLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // Same mapping as in product mode.
                            imgRightUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightUpRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            // picId is default_shop_four_left for the left image,
                            // default_shop_four_right_down for the upper pair and
                            // default_shop_four_right_up for the lower right image; no params are
                            // reapplied in these calls.
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(0).getContent()) && mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(0).getContent().contains("^o^")) {
                                setFixedPicContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.layout_shop_type_pic_left), R.mipmap.default_shop_four_left, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(1).getContent()) && mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(1).getContent().contains("^o^")) {
                                setFixedPicContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right_left), R.mipmap.default_shop_four_right_down, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(2).getContent()) && mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(2).getContent().contains("^o^")) {
                                setFixedPicContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right_up_rigjt), R.mipmap.default_shop_four_right_down, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(3).getContent()) && mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(3).getContent().contains("^o^")) {
                                setFixedPicContent(view, mTwoRowLeftOneRightUpTwoRightDownOneListPic.get(3).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right_down), R.mipmap.default_shop_four_right_up, flowItem);
                            }
                        }
                        // Appended after binding.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_LEFTUP_ONE_LEFTDOWN_TWO_RIGHT_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        //两列==左上一左下二右一（左上右中右下）四个
                        View view = addView(R.layout.layout_shop_renovation_two_row_leftup_one_leftdown_two_right_one);
                        //商品/图片
                        ShopRenovationFlooItemBean flowItem = listRenovation.get(i);
                        // Four entries are needed, for indexes 0 to 3.
                        List<ShopRenovationBean> mTwoRowLeftUpOneLeftDownTwoRightOneListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftUpOneLeftDownTwoRightOneListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            mTwoRowLeftUpOneLeftDownTwoRightOneListPro = new ArrayList<>();
                            setFixedList(flowItem, mTwoRowLeftUpOneLeftDownTwoRightOneListPro);
                        } else {
                            mTwoRowLeftUpOneLeftDownTwoRightOneListPic = new ArrayList<>();
                            setFixedList(flowItem, mTwoRowLeftUpOneLeftDownTwoRightOneListPic);
                        }
                        //左上下右
                        LinearLayout layoutLeftUp = (LinearLayout) view.findViewById(R.id.layout_type_pro_left_up);
                        // A wide upper left cell, two small lower left cells and a tall right
                        // cell.
                        RelativeLayout layoutLeftDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_down_left);
                        RelativeLayout layoutLeftDownRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_down_right);
                        LinearLayout layoutRight = (LinearLayout) view.findViewById(R.id.layout_type_pro_right);
                        //左上下右
                        ImageView imgLeftUp = (ImageView) view.findViewById(R.id.img_type_pic_left_up);
                        ImageView imgLeftDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_left_down_left);
                        ImageView imgLeftDownRight = (ImageView) view.findViewById(R.id.img_type_pic_left_down_right);
                        ImageView imgRight = (ImageView) view.findViewById(R.id.img_type_pic_right);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            //商品
                            layoutLeftUp.setVisibility(View.VISIBLE);
                            // Product layouts shown and images hidden.
                            layoutLeftDownLeft.setVisibility(View.VISIBLE);
                            layoutLeftDownRight.setVisibility(View.VISIBLE);
                            layoutRight.setVisibility(View.VISIBLE);
                            imgLeftUp.setVisibility(View.GONE);
                            imgLeftDownLeft.setVisibility(View.GONE);
                            imgLeftDownRight.setVisibility(View.GONE);
                            imgRight.setVisibility(View.GONE);

                            // Index 0 is the upper left cell, 1 the tall right cell, and 2 and 3
                            // the lower left pair from left to right.
                            layoutLeftUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftDownRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // Each cell is filled only when its content is usable; the right cell
                            // reads index 1.
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0).getContent()) && mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0).getContent(), mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0).getIsShowName(), mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_icon), (TextView) view.findViewById(R.id.tv_left_up_name), (TextView) view.findViewById(R.id.tv_left_up_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1).getContent()) && mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1).getContent(), mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1).getIsShowName(), mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_icon), (TextView) view.findViewById(R.id.tv_right_name), (TextView) view.findViewById(R.id.tv_right_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2).getContent()) && mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2).getContent(), mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2).getIsShowName(), mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_left_icon), (TextView) view.findViewById(R.id.tv_left_down_left_name), (TextView) view.findViewById(R.id.tvleft_down_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3).getContent()) && mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3).getContent(), mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3).getIsShowName(), mTwoRowLeftUpOneLeftDownTwoRightOneListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_right_icon), (TextView) view.findViewById(R.id.tv_left_down_right_name), (TextView) view.findViewById(R.id.tv_left_down_right_price), flowItem);
                            }
                        } else {
                            //图片
                            layoutLeftUp.setVisibility(View.GONE);
                            layoutLeftDownLeft.setVisibility(View.GONE);
                            layoutLeftDownRight.setVisibility(View.GONE);
                            layoutRight.setVisibility(View.GONE);
                            imgLeftUp.setVisibility(View.VISIBLE);
                            imgLeftDownLeft.setVisibility(View.VISIBLE);
                            imgLeftDownRight.setVisibility(View.VISIBLE);
                            imgRight.setVisibility(View.VISIBLE);

                            // On a 1080 px screen the upper left image is 718 x 359, each lower
                            // left image is (1080 - 1) / 3 = 359 px square, and the right image is
                            // 359 x 718.
                            LinearLayout.LayoutParams layoutParamsLeftUp = (LinearLayout.LayoutParams) imgLeftUp.getLayoutParams();
                            layoutParamsLeftUp.width = ((DisplayUtil.getScreenWidth() - 1) / 3) * 2;
                            layoutParamsLeftUp.height = ((DisplayUtil.getScreenWidth() - 1) / 3);

                            RelativeLayout.LayoutParams layoutParamsLeftDownLeft = (RelativeLayout.LayoutParams) imgLeftDownLeft.getLayoutParams();
                            layoutParamsLeftDownLeft.width = ((DisplayUtil.getScreenWidth() - 1) / 3);
                            layoutParamsLeftDownLeft.height = ((DisplayUtil.getScreenWidth() - 1) / 3);

                            RelativeLayout.LayoutParams layoutParamsLeftDownRight = (RelativeLayout.LayoutParams) imgLeftDownRight.getLayoutParams();
                            layoutParamsLeftDownRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsLeftDownRight.height = (DisplayUtil.getScreenWidth() - 1) / 3;

                            LinearLayout.LayoutParams layoutParamsRight = (LinearLayout.LayoutParams) imgRight.getLayoutParams();
                            layoutParamsRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsRight.height = ((DisplayUtil.getScreenWidth() - 1) / 3) * 2;
                            //点击事件
                            imgLeftUp.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // Same mapping as in product mode.
                            imgLeftDownLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftDownRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            // picId is default_shop_four_right_up for the upper left image,
                            // default_shop_four_left for the right one and
                            // default_shop_four_right_down for the lower pair.
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(0).getContent()) && mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(0).getContent().contains("^o^")) {
                                imgLeftUp.setLayoutParams(layoutParamsLeftUp);
                                setFixedPicContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_up), R.mipmap.default_shop_four_right_up, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(1).getContent()) && mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(1).getContent().contains("^o^")) {
                                imgRight.setLayoutParams(layoutParamsRight);
                                setFixedPicContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right), R.mipmap.default_shop_four_left, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(2).getContent()) && mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(2).getContent().contains("^o^")) {
                                imgLeftDownLeft.setLayoutParams(layoutParamsLeftDownLeft);
                                setFixedPicContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_down_left), R.mipmap.default_shop_four_right_down, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(3).getContent()) && mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(3).getContent().contains("^o^")) {
                                imgLeftDownRight.setLayoutParams(layoutParamsLeftDownRight);
                                setFixedPicContent(view, mTwoRowLeftUpOneLeftDownTwoRightOneListPic.get(3).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_down_right), R.mipmap.default_shop_four_right_down, flowItem);
                            }
                        }
                        // Appended after binding.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_COLUMN_LEFTUP_TWO_LEFTDOWN_ONE_RIGHT_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        //两列==左上二左下一右一（左上右中右下）四个
                        View view = addView(R.layout.layout_shop_renovation_two_row_leftup_two_leftdown_one_right_one);
                        //商品/图片
                        ShopRenovationFlooItemBean flowItem = listRenovation.get(i);
                        // Four entries are needed, for indexes 0 to 3.
                        List<ShopRenovationBean> mTwoRowLeftUpTwoLeftDownOneRightOneListPro = null;
                        List<ShopRenovationBean> mTwoRowLeftUpTwoLeftDownOneRightOneListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            mTwoRowLeftUpTwoLeftDownOneRightOneListPro = new ArrayList<>();
                            setFixedList(flowItem, mTwoRowLeftUpTwoLeftDownOneRightOneListPro);
                        } else {
                            mTwoRowLeftUpTwoLeftDownOneRightOneListPic = new ArrayList<>();
                            setFixedList(flowItem, mTwoRowLeftUpTwoLeftDownOneRightOneListPic);
                        }
                        //左上下右
                        RelativeLayout layoutLeftUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_up_left);
                        // Two small upper left cells, a wide lower left cell and a tall right
                        // cell.
                        RelativeLayout layoutLeftUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_up_right);
                        LinearLayout layoutLeftDown = (LinearLayout) view.findViewById(R.id.layout_type_pro_left_down);
                        LinearLayout layoutRight = (LinearLayout) view.findViewById(R.id.layout_type_pro_right);
                        //左上下右
                        ImageView imgLeftUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_left_up_left);
                        ImageView imgLeftUpRight = (ImageView) view.findViewById(R.id.img_type_pic_left_up_right);
                        ImageView imgLeftDown = (ImageView) view.findViewById(R.id.img_type_pic_left_down);
                        ImageView imgRight = (ImageView) view.findViewById(R.id.img_type_pic_right);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            //商品
                            layoutLeftUpLeft.setVisibility(View.VISIBLE);
                            // Product layouts shown and images hidden.
                            layoutLeftUpRight.setVisibility(View.VISIBLE);
                            layoutLeftDown.setVisibility(View.VISIBLE);
                            layoutRight.setVisibility(View.VISIBLE);
                            imgLeftUpLeft.setVisibility(View.GONE);
                            imgLeftUpRight.setVisibility(View.GONE);
                            imgLeftDown.setVisibility(View.GONE);
                            imgRight.setVisibility(View.GONE);

                            // Indexes 0 and 1 are the upper left pair, 2 the right cell and 3 the
                            // wide lower left cell.
                            layoutLeftUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftUpRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));

                            // Each cell is filled only when its content is usable; the right cell
                            // reads index 2.
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0).getContent()) && mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0).getContent(), mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0).getIsShowName(), mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_left_icon), (TextView) view.findViewById(R.id.tv_left_up_left_name), (TextView) view.findViewById(R.id.tvleft_up_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1).getContent()) && mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1).getContent(), mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1).getIsShowName(), mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_right_icon), (TextView) view.findViewById(R.id.tv_left_up_right_name), (TextView) view.findViewById(R.id.tv_left_up_right_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2).getContent()) && mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2).getContent(), mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2).getIsShowName(), mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_icon), (TextView) view.findViewById(R.id.tv_right_name), (TextView) view.findViewById(R.id.tv_right_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3).getContent()) && mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3).getContent().contains("^o^")) {
                                setFixedProContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3).getContent(), mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3).getIsShowName(), mTwoRowLeftUpTwoLeftDownOneRightOneListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_icon), (TextView) view.findViewById(R.id.tv_left_down_name), (TextView) view.findViewById(R.id.tv_left_down_price), flowItem);
                            }
                        } else {
                            //图片
                            layoutLeftUpLeft.setVisibility(View.GONE);
                            layoutLeftUpRight.setVisibility(View.GONE);
                            layoutLeftDown.setVisibility(View.GONE);
                            layoutRight.setVisibility(View.GONE);
                            imgLeftUpLeft.setVisibility(View.VISIBLE);
                            imgLeftUpRight.setVisibility(View.VISIBLE);
                            imgLeftDown.setVisibility(View.VISIBLE);
                            imgRight.setVisibility(View.VISIBLE);

                            // On a 1080 px screen each upper left image is (1080 - 2) / 3 = 359 px
                            // square, the lower left image is 718 x 359 and the right image is 359
                            // x 718.
                            RelativeLayout.LayoutParams layoutParamsLeftUpLeft = (RelativeLayout.LayoutParams) imgLeftUpLeft.getLayoutParams();
                            layoutParamsLeftUpLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsLeftUpLeft.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            RelativeLayout.LayoutParams layoutParamsLeftUpRight = (RelativeLayout.LayoutParams) imgLeftUpRight.getLayoutParams();
                            layoutParamsLeftUpRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsLeftUpRight.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            LinearLayout.LayoutParams layoutParamsLeftDown = (LinearLayout.LayoutParams) imgLeftDown.getLayoutParams();
                            layoutParamsLeftDown.width = ((DisplayUtil.getScreenWidth() - 1) / 3) * 2;
                            layoutParamsLeftDown.height = ((DisplayUtil.getScreenWidth() - 1) / 3);

                            LinearLayout.LayoutParams layoutParamsRight = (LinearLayout.LayoutParams) imgRight.getLayoutParams();
                            layoutParamsRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsRight.height = ((DisplayUtil.getScreenWidth() - 1) / 3) * 2;

                            //点击事件
                            imgLeftUpLeft.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // Same mapping as in product mode.
                            imgLeftUpRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftDown.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRight.setOnClickListener(new MyOnClickListener(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            // picId is default_shop_four_right_down for the upper pair,
                            // default_shop_four_left for the right image and
                            // default_shop_four_right_up for the lower left one.
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(0).getContent()) && mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(0).getContent().contains("^o^")) {
                                imgLeftUpLeft.setLayoutParams(layoutParamsLeftUpLeft);
                                setFixedPicContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_up_left), R.mipmap.default_shop_four_right_down, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(1).getContent()) && mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(1).getContent().contains("^o^")) {
                                imgLeftUpRight.setLayoutParams(layoutParamsLeftUpRight);
                                setFixedPicContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_up_right), R.mipmap.default_shop_four_right_down, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(2).getContent()) && mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(2).getContent().contains("^o^")) {
                                imgRight.setLayoutParams(layoutParamsRight);
                                setFixedPicContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right), R.mipmap.default_shop_four_left, flowItem);
                            }
                            if (!TextUtils.isEmpty(mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(3).getContent()) && mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(3).getContent().contains("^o^")) {
                                imgLeftDown.setLayoutParams(layoutParamsLeftDown);
                                setFixedPicContent(view, mTwoRowLeftUpTwoLeftDownOneRightOneListPic.get(3).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_down), R.mipmap.default_shop_four_right_up, flowItem);
                            }
                        }
                        // Appended after binding.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_THREE_COLUMN_LEFT_ONE_MIDDLE_TWO_RIGHT_TWO.equals(listRenovation.get(i).getPositionCode())) {
                        //三列==左一中二右二五个
                        View view = addView(R.layout.layout_shop_renovation_three_row_left_one_middle_two_right_two);
                        //商品/图片
                        ShopRenovationFlooItemBean flowItem = listRenovation.get(i);
                        // Five cells, so this floor needs at least five entries, read as indexes 0
                        // to 4.
                        List<ShopRenovationBean> mThreeRowLeftOneMiddleTwoRightTwoListPro = null;
                        List<ShopRenovationBean> mThreeRowLeftOneMiddleTwoRightTwoListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            mThreeRowLeftOneMiddleTwoRightTwoListPro = new ArrayList<>();
                            setFixedList(flowItem, mThreeRowLeftOneMiddleTwoRightTwoListPro);
                        } else {
                            mThreeRowLeftOneMiddleTwoRightTwoListPic = new ArrayList<>();
                            setFixedList(flowItem, mThreeRowLeftOneMiddleTwoRightTwoListPic);
                        }
                        // A tall left cell and a two-by-two block of small cells on the right.
                        LinearLayout layoutLeft = (LinearLayout) view.findViewById(R.id.layout_type_pro_left);
                        RelativeLayout layoutRightUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_up_left);
                        RelativeLayout layoutRightUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_up_right);
                        RelativeLayout layoutRightDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_down_left);
                        RelativeLayout layoutRightDownRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_right_down_right);
                        ImageView imgLeft = (ImageView) view.findViewById(R.id.img_type_pic_left);
                        ImageView imgRightUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_right_up_left);
                        ImageView imgRightUpRight = (ImageView) view.findViewById(R.id.img_type_pic_right_up_right);
                        ImageView imgRightDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_right_down_left);
                        ImageView imgRightDownRight = (ImageView) view.findViewById(R.id.img_type_pic_right_down_right);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            //商品
                            layoutLeft.setVisibility(View.VISIBLE);
                            // Product layouts shown and images hidden.
                            layoutRightUpLeft.setVisibility(View.VISIBLE);
                            layoutRightUpRight.setVisibility(View.VISIBLE);
                            layoutRightDownLeft.setVisibility(View.VISIBLE);
                            layoutRightDownRight.setVisibility(View.VISIBLE);
                            imgLeft.setVisibility(View.GONE);
                            imgRightUpLeft.setVisibility(View.GONE);
                            imgRightUpRight.setVisibility(View.GONE);
                            imgRightDownLeft.setVisibility(View.GONE);
                            imgRightDownRight.setVisibility(View.GONE);

                            // Index 0 is the left cell, 1 and 2 the upper row of the right block,
                            // and 3 and 4 its lower row.
                            layoutLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightUpLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightUpRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDownLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRightDownRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // Each cell is filled only when its content is usable.
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0).getContent()) && mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0).getContent(), mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0).getIsShowName(), mThreeRowLeftOneMiddleTwoRightTwoListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_icon), (TextView) view.findViewById(R.id.tv_left_name), (TextView) view.findViewById(R.id.tv_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1).getContent()) && mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1).getContent(), mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1).getIsShowName(), mThreeRowLeftOneMiddleTwoRightTwoListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up_left_icon), (TextView) view.findViewById(R.id.tv_right_up_left_name), (TextView) view.findViewById(R.id.tv_right_up_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2).getContent()) && mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2).getContent(), mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2).getIsShowName(), mThreeRowLeftOneMiddleTwoRightTwoListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_up_right_icon), (TextView) view.findViewById(R.id.tv_right_up_right_name), (TextView) view.findViewById(R.id.tv_right_up_right_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3).getContent()) && mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3).getContent().contains("^o^")) {
                                setFixedProContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3).getContent(), mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3).getIsShowName(), mThreeRowLeftOneMiddleTwoRightTwoListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down_left_icon), (TextView) view.findViewById(R.id.tv_right_down_left_name), (TextView) view.findViewById(R.id.tv_right_down_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4).getContent()) && mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4).getContent().contains("^o^")) {
                                setFixedProContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4).getContent(), mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4).getIsShowName(), mThreeRowLeftOneMiddleTwoRightTwoListPro.get(4).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_down_right_icon), (TextView) view.findViewById(R.id.tv_right_down_right_name), (TextView) view.findViewById(R.id.tv_right_down_right_price), flowItem);
                            }
                        } else {
                            //图片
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

                            // On a 1080 px screen the left image is (1080 - 2) / 3 = 359 px wide
                            // and 718 px tall, and the upper left small cell is a 359 px square.
                            // The other three use (width - 1) / 3, which differs on some widths:
                            // at 1081 px, (1081 - 2) / 3 = 359 but (1081 - 1) / 3 = 360.
                            LinearLayout.LayoutParams layoutParamsLeft = (LinearLayout.LayoutParams) imgLeft.getLayoutParams();
                            layoutParamsLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsLeft.height = ((DisplayUtil.getScreenWidth() - 2) / 3) * 2;

                            RelativeLayout.LayoutParams layoutParamsRightUpLeft = (RelativeLayout.LayoutParams) imgRightUpLeft.getLayoutParams();
                            layoutParamsRightUpLeft.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsRightUpLeft.height = (DisplayUtil.getScreenWidth() - 2) / 3;

                            RelativeLayout.LayoutParams layoutParamsRightUpRight = (RelativeLayout.LayoutParams) imgRightUpRight.getLayoutParams();
                            layoutParamsRightUpRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsRightUpRight.height = (DisplayUtil.getScreenWidth() - 1) / 3;

                            RelativeLayout.LayoutParams layoutParamsRightDownLeft = (RelativeLayout.LayoutParams) imgRightDownLeft.getLayoutParams();
                            layoutParamsRightDownLeft.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsRightDownLeft.height = (DisplayUtil.getScreenWidth() - 1) / 3;

                            RelativeLayout.LayoutParams layoutParamsRightDownRight = (RelativeLayout.LayoutParams) imgRightDownRight.getLayoutParams();
                            layoutParamsRightDownRight.width = (DisplayUtil.getScreenWidth() - 1) / 3;
                            layoutParamsRightDownRight.height = (DisplayUtil.getScreenWidth() - 1) / 3;
                            //点击事件
                            imgLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // Same mapping as in product mode.
                            imgRightUpLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightUpRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDownLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRightDownRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(4), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            // picId is default_shop_five_left for the left image and
                            // default_shop_five_right for all four small ones.
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(0).getContent()) && mThreeRowLeftOneMiddleTwoRightTwoListPic.get(0).getContent().contains("^o^")) {
                                imgLeft.setLayoutParams(layoutParamsLeft);
                                setFixedPicContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left), R.mipmap.default_shop_five_left, flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(1).getContent()) && mThreeRowLeftOneMiddleTwoRightTwoListPic.get(1).getContent().contains("^o^")) {
                                imgRightUpLeft.setLayoutParams(layoutParamsRightUpLeft);
                                setFixedPicContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right_up_left), R.mipmap.default_shop_five_right, flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(2).getContent()) && mThreeRowLeftOneMiddleTwoRightTwoListPic.get(2).getContent().contains("^o^")) {
                                imgRightUpRight.setLayoutParams(layoutParamsRightUpRight);
                                setFixedPicContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right_up_right), R.mipmap.default_shop_five_right, flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(3).getContent()) && mThreeRowLeftOneMiddleTwoRightTwoListPic.get(3).getContent().contains("^o^")) {
                                imgRightDownLeft.setLayoutParams(layoutParamsRightDownLeft);
                                setFixedPicContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPic.get(3).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right_down_left), R.mipmap.default_shop_five_right, flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftOneMiddleTwoRightTwoListPic.get(4).getContent()) && mThreeRowLeftOneMiddleTwoRightTwoListPic.get(4).getContent().contains("^o^")) {
                                imgRightDownRight.setLayoutParams(layoutParamsRightDownRight);
                                setFixedPicContent(view, mThreeRowLeftOneMiddleTwoRightTwoListPic.get(4).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right_down_right), R.mipmap.default_shop_five_right, flowItem);
                            }
                        }
                        // Appended after binding.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_THREE_COLUMN_LEFT_TWO_MIDDLE_TWO_RIGHT_ONE.equals(listRenovation.get(i).getPositionCode())) {
                        //三列==左二中二右一五个
                        View view = addView(R.layout.layout_shop_renovation_three_row_left_two_middle_two_right_one);
                        //商品/图片
                        ShopRenovationFlooItemBean flowItem = listRenovation.get(i);
                        // Five entries are needed, for indexes 0 to 4.
                        List<ShopRenovationBean> mThreeRowLeftTwoMiddleTwoRightOneListPro = null;
                        List<ShopRenovationBean> mThreeRowLeftTwoMiddleTwoRightOneListPic = null;
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            mThreeRowLeftTwoMiddleTwoRightOneListPro = new ArrayList<>();
                            setFixedList(flowItem, mThreeRowLeftTwoMiddleTwoRightOneListPro);
                        } else {
                            mThreeRowLeftTwoMiddleTwoRightOneListPic = new ArrayList<>();
                            setFixedList(flowItem, mThreeRowLeftTwoMiddleTwoRightOneListPic);
                        }
                        // A two-by-two block of small cells on the left and a tall cell on the
                        // right.
                        RelativeLayout layoutLeftUpLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_up_left);
                        RelativeLayout layoutLeftUpRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_up_right);
                        RelativeLayout layoutLeftDownLeft = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_down_left);
                        RelativeLayout layoutLeftDownRight = (RelativeLayout) view.findViewById(R.id.layout_type_pro_left_down_right);
                        LinearLayout layoutRight = (LinearLayout) view.findViewById(R.id.layout_type_pro_right);
                        ImageView imgLeftUpLeft = (ImageView) view.findViewById(R.id.img_type_pic_left_up_left);
                        ImageView imgLeftUpRight = (ImageView) view.findViewById(R.id.img_type_pic_left_up_right);
                        ImageView imgLeftDownLeft = (ImageView) view.findViewById(R.id.img_type_pic_left_down_left);
                        ImageView imgLeftDownRight = (ImageView) view.findViewById(R.id.img_type_pic_left_down_right);
                        ImageView imgRight = (ImageView) view.findViewById(R.id.img_type_pic_right);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == flowItem.getFloorContentType()) {
                            //商品
                            layoutLeftUpLeft.setVisibility(View.VISIBLE);
                            // Product layouts shown and images hidden.
                            layoutLeftUpRight.setVisibility(View.VISIBLE);
                            layoutLeftDownLeft.setVisibility(View.VISIBLE);
                            layoutLeftDownRight.setVisibility(View.VISIBLE);
                            layoutRight.setVisibility(View.VISIBLE);
                            imgLeftUpLeft.setVisibility(View.GONE);
                            imgLeftUpRight.setVisibility(View.GONE);
                            imgLeftDownLeft.setVisibility(View.GONE);
                            imgLeftDownRight.setVisibility(View.GONE);
                            imgRight.setVisibility(View.GONE);
                            //点击事件
                            layoutLeftUpLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftUpRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // Indexes 0 and 1 are the upper row of the left block, 3 and 4 its
                            // lower row, and 2 the tall right cell.
                            layoutLeftDownLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutLeftDownRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            layoutRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2), ShopRenovationFlooItemBean.RENOVATION_PRO));
                            // Each cell is filled only when its content is usable; the right cell
                            // reads index 2.
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0).getContent()) && mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0).getContent().contains("^o^")) {
                                setFixedProContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0).getContent(), mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0).getIsShowName(), mThreeRowLeftTwoMiddleTwoRightOneListPro.get(0).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_left_icon), (TextView) view.findViewById(R.id.tv_left_up_left_name), (TextView) view.findViewById(R.id.tv_left_up_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1).getContent()) && mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1).getContent().contains("^o^")) {
                                setFixedProContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1).getContent(), mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1).getIsShowName(), mThreeRowLeftTwoMiddleTwoRightOneListPro.get(1).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_up_right_icon), (TextView) view.findViewById(R.id.tv_left_up_right_name), (TextView) view.findViewById(R.id.tv_left_up_right_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2).getContent()) && mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2).getContent().contains("^o^")) {
                                setFixedProContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2).getContent(), mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2).getIsShowName(), mThreeRowLeftTwoMiddleTwoRightOneListPro.get(2).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_right_icon), (TextView) view.findViewById(R.id.tv_right_name), (TextView) view.findViewById(R.id.tv_right_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3).getContent()) && mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3).getContent().contains("^o^")) {
                                setFixedProContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3).getContent(), mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3).getIsShowName(), mThreeRowLeftTwoMiddleTwoRightOneListPro.get(3).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_left_icon), (TextView) view.findViewById(R.id.tv_left_down_left_name), (TextView) view.findViewById(R.id.tv_left_down_left_price), flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4).getContent()) && mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4).getContent().contains("^o^")) {
                                setFixedProContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4).getContent(), mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4).getIsShowName(), mThreeRowLeftTwoMiddleTwoRightOneListPro.get(4).getIsShowPrice(),
                                        (ImageView) view.findViewById(R.id.img_left_down_right_icon), (TextView) view.findViewById(R.id.tv_left_down_right_name), (TextView) view.findViewById(R.id.tv_left_down_right_price), flowItem);
                            }
                        } else {
                            //图片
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

                            // On a 1080 px screen the right image is (1080 - 2) / 3 = 359 px wide
                            // and 718 px tall. The upper left small image uses (width - 2) / 3 and
                            // the other three use (width - 1) / 3.
                            LinearLayout.LayoutParams layoutParamsRight = (LinearLayout.LayoutParams) imgRight.getLayoutParams();
                            layoutParamsRight.width = (DisplayUtil.getScreenWidth() - 2) / 3;
                            layoutParamsRight.height = ((DisplayUtil.getScreenWidth() - 2) / 3) * 2;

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
                            //点击事件
                            imgLeftUpLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(0), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            // Same mapping as in product mode.
                            imgLeftUpRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(1), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftDownLeft.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(3), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgLeftDownRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(4), ShopRenovationFlooItemBean.RENOVATION_PIC));
                            imgRight.setOnClickListener(new MyOnClickListener(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(2), ShopRenovationFlooItemBean.RENOVATION_PIC));

                            // picId is default_shop_five_right for the four small images and
                            // default_shop_five_left for the right one.
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(0).getContent()) && mThreeRowLeftTwoMiddleTwoRightOneListPic.get(0).getContent().contains("^o^")) {
                                imgLeftUpLeft.setLayoutParams(layoutParamsLeftUpLeft);
                                setFixedPicContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPic.get(0).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_up_left), R.mipmap.default_shop_five_right, flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(1).getContent()) && mThreeRowLeftTwoMiddleTwoRightOneListPic.get(1).getContent().contains("^o^")) {
                                imgLeftUpRight.setLayoutParams(layoutParamsLeftUpRight);
                                setFixedPicContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPic.get(1).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_up_right), R.mipmap.default_shop_five_right, flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(2).getContent()) && mThreeRowLeftTwoMiddleTwoRightOneListPic.get(2).getContent().contains("^o^")) {
                                imgRight.setLayoutParams(layoutParamsRight);
                                setFixedPicContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPic.get(2).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_right), R.mipmap.default_shop_five_left, flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(3).getContent()) && mThreeRowLeftTwoMiddleTwoRightOneListPic.get(3).getContent().contains("^o^")) {
                                imgLeftDownLeft.setLayoutParams(layoutParamsLeftDownLeft);
                                setFixedPicContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPic.get(3).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_down_left), R.mipmap.default_shop_five_right, flowItem);
                            }
                            if (!TextUtils.isEmpty(mThreeRowLeftTwoMiddleTwoRightOneListPic.get(4).getContent()) && mThreeRowLeftTwoMiddleTwoRightOneListPic.get(4).getContent().contains("^o^")) {
                                imgLeftDownRight.setLayoutParams(layoutParamsLeftDownRight);
                                setFixedPicContent(view, mThreeRowLeftTwoMiddleTwoRightOneListPic.get(4).getContent(),
                                        (ImageView) view.findViewById(R.id.img_type_pic_left_down_right), R.mipmap.default_shop_five_right, flowItem);
                            }
                        }
                        // Appended after binding.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_THREE_ROW_TWO_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        //三行两列
                        View view = addView(R.layout.layout_shop_renovation_three_row_two_column);
                        // Two columns, given both to the constructor and through setColumns.
                        mThreeRowThreeColumnAdapter = new ShopRenovationThreeRowTwoColumnAdapter(this, this, listRenovation.get(i).getFloorContentType(), 2);
                        mThreeRowThreeColumnAdapter.setColumns(2);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mThreeRowTwoColumnListPro = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mThreeRowTwoColumnListPro);
                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mThreeRowTwoColumnListPic = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mThreeRowTwoColumnListPic);
                        }
                        // Appended after the grid has its data.
                        layoutFloorContent.addView(view);
                    } else if (ShopRenovationFlooItemBean.RENOVATION_TWO_ROW_THREE_COLUMN.equals(listRenovation.get(i).getPositionCode())) {
                        //两行三列
                        View view = addView(R.layout.layout_shop_renovation_two_row_three_column);
                        // Three columns, given both to the constructor and through setColumns.
                        mThreeRowThreeColumnAdapter = new ShopRenovationThreeRowTwoColumnAdapter(this, this, listRenovation.get(i).getFloorContentType(), 3);
                        mThreeRowThreeColumnAdapter.setColumns(3);
                        if (ShopRenovationFlooItemBean.RENOVATION_PRO == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mTwoRowThreeColumnListPro = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mTwoRowThreeColumnListPro);
                        } else if (ShopRenovationFlooItemBean.RENOVATION_PIC == listRenovation.get(i).getFloorContentType()) {
                            List<ShopRenovationBean> mTwoRowThreeColumnListPic = new ArrayList<>();
                            setGridViewContent(view, listRenovation.get(i), mThreeRowThreeColumnAdapter, mTwoRowThreeColumnListPic);
                        }
                        // Last known position code; any other code falls through without adding a
                        // view.
                        layoutFloorContent.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Runs once from onCreate after binding. It prepares everything the request methods and click
     * handlers read: the shop id, the loading dialog, the presenter, the fragment and the
     * ShopUtils instance.
     */
    private void initView() {
        // getStringExtra gives null when the extra is missing, and that null then flows into every
        // request and started page.
        mShopId = getIntent().getStringExtra("shopId");
        //不让主动刷新
        mIdSwipeLy.setEnabled(false);
        // The dialog is created once and shared: the presenter and the ticket call in goToActivity
        // both receive this instance.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new ShopPresenter(this, mLoadingDialog);
        // The result is cast to ShopFragment. If no fragment is found this is null, and the
        // searchPros call at the end of this method would throw.
        mShopFragment = (ShopFragment) getSupportFragmentManager().findFragmentById(R.id.shopFragment);

        // The callbacks read mShopFragment and mShopId, so they must be assigned before this
        // object is built; doMenu reads mShopInfoBean, which stays null until
        // upDataShopInfoUI runs.
        mShopUtils = new ShopUtils(R.mipmap.comdemore, this, mShopId) {
            @Override
            public void resetDate() {
                // Refreshes, then sets the fragment's page index back to 1 before asking it to
                // search again.
                onRefresh();
                ShopActivity.this.mShopFragment.mPageIndex = 1;
                ShopActivity.this.mShopFragment.searchPros();
            }

            @Override
            public void doSearch(String str) {
                // Same target and "type" and "shopId" extras as a category tap in showWindowGroup,
                // but with a "search" string in place of "shopCategoryId".
                Intent intent = new Intent(ShopActivity.this, ShopSearchActivity.class);
                intent.putExtra("type", "type");
                intent.putExtra("shopId", ShopActivity.this.mShopId);
                intent.putExtra("search", str);
                ShopActivity.this.startActivity(intent);
            }

            @Override
            public void doMenu() {
                // Before the shop info has loaded, the shop id from the intent names the same shop.
                ShopActivity.this.showwindow(ShopActivity.this.imageSearch, false,
                        ShopActivity.this.mShopInfoBean == null ? ShopActivity.this.mShopId
                                : ShopActivity.this.mShopInfoBean.getShopInfId() + "", 1);
            }
        };
        // Starts the fragment's product search before onCreate sends the info and renovation
        // requests.
        mShopFragment.searchPros();
    }

    /**
     * Called after initView; it only attaches listeners and decides visibility, with no data
     * loaded yet.
     */
    private void clickListener() {
        // In proxy mode the collection icon is hidden and gets no listener. The contact entry
        // below is hidden too, with its divider, but it still gets mClick.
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
        if (ShopApplication.instance.isProxy()) {
            tvShopContact.setVisibility(View.GONE);
            findViewById(R.id.div_shop_contact).setVisibility(View.GONE);
        }
        tvShopContact.setOnClickListener(mClick);
    }

    /**
     * Requests the shop info for mShopId, with an empty string as the second parameter. mPresenter
     * must already exist, so this is only usable after initView.
     */
    public void getShopInfo() {
        Map<String, String> params = RequestParamsFactory.getInstance().
                shopInfo(mShopId, "");
        mPresenter.getShopInfo(URLManage.URL_SHOP_INFO, params);
    }

    /**
     * 显示店铺信息
     */
    public void upDataShopInfoUI(ShopInfoBean shopInfoBean) {
        // A null bean changes nothing, so the header keeps its previous state and mShopInfoBean
        // keeps its previous value.
        if (shopInfoBean != null) {
            // Stored first, so click branches that need the info work from this point on.
            this.mShopInfoBean = shopInfoBean;
            if (!TextUtils.isEmpty(shopInfoBean.getLogoUrl())) {
                GlideUtils.loadNormal(shopInfoBean.getLogoUrl(), imgShopIcon, R.mipmap.shop_logo, R.mipmap.shop_logo);
            }
            tvShopName.setText(shopInfoBean.getShopNm());
            // The attention count is concatenated with a localized suffix string.
            tvShopPeopleCount.setText(shopInfoBean.getAttentionShopCount() +
                    getResources().getString(R.string.people_collection));
            tvShopAllCount.setText(shopInfoBean.getProductCount());
            tvShopNewCount.setText(shopInfoBean.getNewProductCount());
            tvShopHotCount.setText(shopInfoBean.getPromotionProductCount());
            tvShopDynamicCount.setText(shopInfoBean.getShopDynamicCount() + "");

            // The icon shows the collected flag as it was when the bean was stored;
            // shopAddOrCancleCollection does not change the icon.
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
        // Sends "add" when the stored bean says the shop is not collected and "del" when it is.
        // The caller has already checked that mShopInfoBean and mShopId are non-null.
        Map<String, String> params;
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
        // Used by banner taps and by picture-cell taps. A null bean, empty content or content
        // without the "^o^" delimiter does nothing.
        if (bean != null) {
            // The action type picks the target, and the content fields are positional: field 1 for
            // type 3, field 3 for type 10 and field 4 for type 11.
            int code = bean.getActionType();
            if (TextUtils.isEmpty(bean.getContent()) || !bean.getContent().contains("^o^")) {
                return;
            }
            // split without a limit drops trailing empty fields, so an index exists only when that
            // field or a later one is non-empty; "a^o^b" splits into two fields.
            String[] strArr = bean.getContent().split("\\^o\\^");
            switch (code) {
                case 3:
                    //跳到web
                    Intent intent = new Intent(ShopActivity.this, WebViewActivity.class);
                    // Field 1 is passed to WebViewActivity as "openUrl".
                    intent.putExtra("openUrl", strArr[1]);
                    startActivity(intent);
                    break;
                case 10:
                    //跳到商品详情
                    intent = new Intent(ShopActivity.this, ProductionDetailActivity.class);
                    // Field 3 is passed as "ProductId"; product cells in MyOnClickListener use
                    // field 0 for the same extra.
                    intent.putExtra("ProductId", strArr[3]);
                    startActivity(intent);
                    break;
                case 11:
                    //优惠卷
                    if (!TextUtils.isEmpty(strArr[4])) {
                        // An empty field 4 skips the call; the shared loading dialog goes along
                        // with the value.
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
    public void showwindow(View v, boolean showHome, String shopId, int proType) {
        // Sizes are converted from dp, e.g. 130dp at density 2.0 gives 260px wide.
        int w = DensityUtil.dp2px(this, 130f);
        // yOffset and xOffset are converted the same way as w, and showAtLocation uses them as
        // offsets from the top right of the window.
        int yOffset = DensityUtil.dp2px(this, 60f);
        int xOffset = DensityUtil.dp2px(this, 5f);
        // The popup and its listeners are built once; later calls reuse them, so shopId and proType
        // captured by the share listener stay those of the first call.
        if (popupWindow == null) {
            // The popup is inflated once; its listeners close over this first call's shopId and
            // proType.
            View view = LayoutInflater.from(this).inflate(R.layout.pop_more_shop, null);
            LinearLayout ll_msg = (LinearLayout) view.findViewById(R.id.ll_msg);
            LinearLayout ll_home = (LinearLayout) view.findViewById(R.id.ll_home);
            LinearLayout ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
            // In proxy mode the share entry and its divider are hidden, so only the message and
            // home entries remain.
            if (ShopApplication.instance.isProxy()) {
                view.findViewById(R.id.ll_share_div).setVisibility(View.GONE);
                ll_share.setVisibility(View.GONE);
            }
            popupWindow = new PopupWindow(view, w, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll_home.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Opens MainActivity and, when its static instance is set, asks it to select
                    // the home fragment. This activity finishes 200 ms later through a new Handler
                    // on the calling UI thread, and the popup is dismissed right away.
                    startActivity(MainActivity.class);
                    if (null != MainActivity.instance) {
                        MainActivity.instance.selectedHomeFragment();
                    }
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
                    // A null cookie store opens LoginActivity instead of MineMessageActivity; the
                    // popup closes either way.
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
                    // Shares using the shopId and proType captured when the popup was first built,
                    // then dismisses the popup.
                    onShare(shopId, proType);
                    popupWindow.dismiss();
                }
            });
        }
        // These settings are applied on every show. A focusable, outside-touchable popup with a
        // background drawable closes when the user touches outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, xOffset, yOffset);
    }

    /**
     * 显示商家分类
     */
    public void showWindowGroup(View v, String[] data) {
        // The bottom offset is 45 dp in pixels plus 30; at density 3.0 that is 135 + 30 = 165 px
        // above the bottom edge.
        float density = getResources().getDisplayMetrics().density;
        int h = (int) (45 * density) + 30;
        if (mPopupWindowGroup == null) {
            // The popup is a third of the screen wide, 360 px on a 1080 px screen.
            int width = ScreenUtil.getScreenWidth(getApplicationContext()) / 3;
            ListView view = (ListView) LayoutInflater.from(this).inflate(R.layout.pop_group, null);
            mPopupWindowGroup = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The adapter is bound to the data array of the first call, and because this block
            // runs only once, later calls show those same names.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_shop_group, data);
            view.setAdapter(adapter);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(ShopActivity.this, ShopSearchActivity.class);
                    intent.putExtra("type", "type");
                    intent.putExtra("shopId", mShopId);

                    // The tapped row index selects the category from the current mShopInfoBean, so
                    // that bean's array must still line up with the names shown.
                    AppCategory[] appCategory = mShopInfoBean.getAppCategory();
                    intent.putExtra("shopCategoryId", appCategory[i].getSysTreeNodeId() + "");
                    startActivity(intent);
                }
            });
        }
        // The animation and dismiss settings are reapplied on every show; the popup is centred
        // horizontally at the bottom.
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
        /**
         * The bean bound to one cell, fixed when the listener is created at bind time.
         */
        public ShopRenovationBean mShopRenovationBean;

        //根据type区分不同的部分
        public int mType;

        /**
         * mType is the floor's content type, and it decides whether a tap opens a product or goes
         * through goToActivity.
         */
        public MyOnClickListener(ShopRenovationBean shopRenovationBean, int mType) {
            this.mShopRenovationBean = shopRenovationBean;
            this.mType = mType;
        }

        @Override
        public void doClick(View view) {
            // A tap on a cell whose content is empty or lacks the "^o^" delimiter is ignored.
            if (TextUtils.isEmpty(mShopRenovationBean.getContent()) ||
                    !mShopRenovationBean.getContent().contains("^o^")) {
                return;
            }
            // Product cells open ProductionDetailActivity with field 0 as the product id. Picture
            // cells go through goToActivity, which uses the bean's action type, and any other type
            // does nothing.
            if (ShopRenovationFlooItemBean.RENOVATION_PRO == mType) {
                // For example, "77^o^u.jpg^o^Tea^o^9.9" sends "77" as the "ProductId" extra.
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
     * 商品分类
     */
    private void setGridViewContent(View view, ShopRenovationFlooItemBean flooItemBean,
                                    BaseNewAdapter adapter, List<ShopRenovationBean> list) {
        // Sets the floor title, attaches the adapter to the layout's GridView, then refills the
        // given list and hands it to the adapter.
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_floor_name);
        tvTitle.setText(flooItemBean.getFloorName());
        GridView gridView = (GridView) view.findViewById(R.id.grid_view);
        gridView.setAdapter(adapter);
        // The list is cleared before addAll, so a reused list would not keep stale entries. addAll
        // copies the bean references, and a null floor result would make it throw a
        // NullPointerException.
        list.clear();
        list.addAll(flooItemBean.getResult());
        adapter.setList(list);
    }

    /**
     * 楼层列表
     */
    private void setFloorComment(View view, LinearLayoutManager linearLayoutManager, ShopRenovationFlooItemBean flooItemBean,
                                 RecyclerView.Adapter adapter, List<ShopRenovationBean> list) {
        // Unlike setGridViewContent, this method does not give the list to the adapter; the caller
        // must call setList afterwards.
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_floor_name);
        tvTitle.setText(flooItemBean.getFloorName());
        RecyclerView mViewBinner = (RecyclerView) view.findViewById(R.id.recycle_floor);
        // Each RecyclerView needs its own LayoutManager, because RecyclerView rejects one that is
        // already attached elsewhere; getLinearlayoutManager returns a new one on every call.
        mViewBinner.setLayoutManager(linearLayoutManager);
        mViewBinner.setAdapter(adapter);
        list.clear();
        list.addAll(flooItemBean.getResult());
    }

    /**
     * 固定的普通图片
     */
    private void setFixedPicContent(View view, String result, ImageView imageView, int picId, ShopRenovationFlooItemBean flooItemBean) {
        // Sets the floor title again on every call, then loads field 0 of the content into
        // imageView with picId given for both image-resource arguments; for example, "pic.png^o^x"
        // loads "pic.png".
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_floor_name);
        tvTitle.setText(flooItemBean.getFloorName());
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
        // The -1 limit keeps trailing empty fields, so "1^o^u.jpg^o^Tea^o^" still gives four
        // fields, with an empty price at index 3.
        String[] resultArr = result.split("\\^o\\^", -1);
        // Field 1 is the image, with default_collection given for both image-resource arguments.
        GlideUtils.load(resultArr[1], imageView, R.mipmap.default_collection, R.mipmap.default_collection);
        // Only "Y" shows the name from field 2; any other value, including null, hides the name
        // view.
        if ("Y".equals(proName)) {
            tvProName.setVisibility(View.VISIBLE);
            tvProName.setText(resultArr[2]);
        } else {
            tvProName.setVisibility(View.GONE);
        }
        // The price from field 3 gets a leading "￥", so "9.90" shows as "￥9.90"; any flag other
        // than "Y" hides the price.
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
        // Copies the floor's result into the caller's list, which the fixed-layout branches then
        // read by index.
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
        // A new vertical manager on every call, so each floor's RecyclerView gets its own.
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
        // A vertical grid manager with the given span count, so column 3 lays out three items per
        // row.
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        return gridLayoutManager;
    }

    /**
     * 添加view
     */
    private View addView(int id) {
        // Inflating with a null root drops the layout root's layout_ attributes, so full-width,
        // wrap-height LinearLayout params are set explicitly. The view is returned unattached, and
        // each branch appends it to layoutFloorContent after filling it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(id, null);
        view.setLayoutParams(params);
        return view;
    }

}
