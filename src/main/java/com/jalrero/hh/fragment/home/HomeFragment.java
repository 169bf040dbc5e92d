/*
 * Builds and runs the shop's home screen: a pull-to-refresh scroll page with a banner, search bar,
 * category grid, countdown, ad images, flash-sale and best-seller strips, a best-shop grid and a
 * paged recommendation grid. onCreateView binds the views, sets up the widgets and asks
 * HomePresenter for the home data. The presenter calls back upDataHomeUI, which walks the returned
 * modules by inner code and fills each section, and upDataRecommendUI or upDataRecommendUIFailure
 * for recommendation pages. Module objects kept in fields during that walk are read later by click
 * handlers through goToActivity. mPageIndex is shared by the pull listeners, the request
 * parameters and the result callbacks.
 */
package com.jalrero.hh.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.WebViewActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.home.TypeActivity;
import com.jalrero.hh.activity.home.search.SearchActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.MineMessageActivity;
import com.jalrero.hh.activity.pro.HotProductActivity;
import com.jalrero.hh.activity.pro.NewProductActivity;
import com.jalrero.hh.activity.pro.ProductListActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.adapter.cart.CartRecommendListAdapter;
import com.jalrero.hh.adapter.home.BastStoresAdapter;
import com.jalrero.hh.adapter.home.HomeGridTypeAdapter;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.bean.cart.CartRecommendBean;
import com.jalrero.hh.bean.cart.CartRecommendRoot;
import com.jalrero.hh.bean.home.AppClientModuleObjectVo;
import com.jalrero.hh.bean.home.AppClientModuleVo;
import com.jalrero.hh.bean.home.AppProductBaseVo;
import com.jalrero.hh.bean.home.HomeBeanRoot;
import com.jalrero.hh.bean.home.HomeBestStoreBean;
import com.jalrero.hh.bean.home.HomeHotProduct;
import com.jalrero.hh.bean.home.HomeHotProductBean;
import com.jalrero.hh.bean.home.HotProduct;
import com.jalrero.hh.bean.pro.Sku;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.CustomScrollView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.custom.PullToRefreshScrollView;
import com.jalrero.hh.dialog.PermissionDialog;
import com.jalrero.hh.event.MessageStateEvent;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.home.HomePresenter;
import com.jalrero.hh.util.AppVersionUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.NetUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshBase;
import com.jalrero.hh.util.zxing.CaptureActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页面Fragment界面
 */

public class HomeFragment extends BaseFragment implements ClearEditText.TextChangedListener {

    /**
     * Durations in seconds, used by getTime(int) after it has turned milliseconds into seconds.
     */
    private static final int DAY = 60 * 60 * 24;
    private static final int HOUR = 60 * 60;
    private static final int MINUTE = 60;
    @BindView(R.id.pull_scrollView)
    PullToRefreshScrollView pullScrollView;

    @BindView(R.id.binnerLayout)
    BGABanner binnerLayout;
    @BindView(R.id.textview_home_time)
    TextView textviewHomeTime;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.horizontallistview_good)
    CustomScrollView horizontallistviewGood;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.layout_scancode)
    FrameLayout layoutScanCode;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.gridview_type)
    CustomGridView gridviewType;
    @BindView(R.id.imageview_adv1)
    ImageView imageviewAdv1;
    @BindView(R.id.horizontallistview_push)
    CustomScrollView horizontallistviewPush;
    @BindView(R.id.tabhost)
    TabHost tabhost;
    @BindView(R.id.best_store_lv)
    LinearLayout bestStoreLv;
    @BindView(R.id.gridview_best_store)
    CustomGridView gridBestStore;
    @BindView(R.id.linearLayout_push)
    LinearLayout linearLayoutPush;
    @BindView(R.id.linearLayout_good)
    LinearLayout linearLayoutGood;
    @BindView(R.id.imageview_adv2)
    ImageView imageviewAdv2;
    /**
     * Created once in initView and reused if the view is recreated; it is also handed to the
     * presenter and to doTicker.
     */
    private Dialog mLoadingDialog;
    /**
     * Recommendation page size, sent as a string with each recommend request.
     */
    private static final int PAGE_SIZE_LIMIT = 10;
    /**
     * The banner module from the latest home data; banner click positions index its module
     * objects, which were added to picList in the same order.
     */
    private AppClientModuleVo mPageAppClientModuleVo;
    /**
     * Created in initView and fed the whole accumulated recommendation list on each successful
     * page.
     */
    private CartRecommendListAdapter mRecommendListAdapter;


    /**
     * The arguments bundle is empty, so the fragment needs no arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order matters: views must be bound before initView uses them, and initView creates
     * mPresenter, which sendHttps needs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        setListener();
        // Home data is requested each time the view is created, including when it is recreated
        // from saved state.
        sendHttps();
        return view;
    }

    public int mImageSize;

    @BindView(R.id.gridview_recommend)
    CustomGridView gridviewRecommend;
    /**
     * 1-based page of recommendations; incremented before a pull-up request and decremented again
     * when that request fails or returns no result, so it stays on the last page that loaded.
     */
    private int mPageIndex = 1;


    /**
     * Sizes the banner and ad images from the screen width and wires the banner, best-seller tabs,
     * pull-to-refresh and recommendation grid before any data arrives.
     */
    private void initView(View view) {
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }
        mPresenter = new HomePresenter(this, mLoadingDialog);
        int width = ScreenUtil.getScreenWidth(ShopApplication.instance);
        etSearch.setFlag(true);
        // The search bar starts fully transparent over the banner; the scroll listener fades it
        // in.
        layoutSearch.getBackground().setAlpha(0);

        binnerLayout.getLayoutParams().width = width;
        // The banner is half the screen width high, e.g. 1080 px wide gives 540 px.
        binnerLayout.getLayoutParams().height = width >> 1;

        // Ads keep a 320:55 ratio with integer division, e.g. 1080 * 55 / 320 = 185 px.
        imageviewAdv1.getLayoutParams().height = width * 55 / 320;
        imageviewAdv2.getLayoutParams().height = width * 55 / 320;

        mBGABannerAdater = new BGABannerAdapter();
        binnerLayout.setAdapter(mBGABannerAdater);
        binnerLayout.setDelegate(mBGABannerAdater);

        initBestSold(view);

        initPullToRefreshScrollView();


        mRecommendListAdapter = new CartRecommendListAdapter(getActivity().getBaseContext());
        gridviewRecommend.setAdapter(mRecommendListAdapter);

        pullScrollView.onRefreshComplete();

    }

    /**
     * Both pull directions are enabled: pulling down reloads the home data, pulling up loads the
     * next recommendation page.
     */
    private void initPullToRefreshScrollView() {
        pullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullScrollView.setAnimation(false);
        pullScrollView.setOnScroll(new PullToRefreshScrollView.onScroll() {
            @Override
            public void onScrollListener(int y) {
                // At or above the top the bar is transparent and the scan and message icons are
                // unselected.
                if (y <= 0) {
                    layoutSearch.getBackground().setAlpha(0);
                    etSearch.setTextColor(getResources().getColor(R.color.common_light_gray));
                    imageviewScancode.setSelected(false);
                    imgMessage.setSelected(false);
                } else if ((y > 0) && (y <= binnerLayout.getLayoutParams().height)) {
                    // Alpha rises with scroll across the banner height, e.g. y = 270 over a 540 px
                    // banner gives scale 0.5 and alpha 127.
                    float scale = (float) y / binnerLayout.getLayoutParams().height;
                    float alpha = (255 * scale);
                    layoutSearch.getBackground().setAlpha((int) alpha);
                    etSearch.setTextColor(getResources().getColor(R.color.common_light_gray));
                    // Icons switch to their selected state after a fixed 100 px of scroll,
                    // measured in raw pixels.
                    if (y > 100) {
                        imageviewScancode.setSelected(true);
                        imgMessage.setSelected(true);
                    } else {
                        imageviewScancode.setSelected(false);
                        imgMessage.setSelected(false);
                    }
                } else {
                    // Past the banner the bar is fully opaque.
                    layoutSearch.getBackground().setAlpha(255);
                    etSearch.setTextColor(getResources().getColor(R.color.common_light_gray));
                    imageviewScancode.setSelected(true);
                    imgMessage.setSelected(true);
                }
            }
        });
        pullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull down resets paging to page 1; the home data's own recommend request then
                // replaces the list with it.
                mPageIndex = 1;
                sendHttps();
                pullScrollView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // When offline the page index is left unchanged and the refresh indicator is
                // stopped here, since no callback will come.
                if (!NetUtil.checkNet()) {
                    pullScrollView.onRefreshComplete();
                    DisplayUtil.showToast(R.string.check_internet);
                } else {
                    // The index is raised before the request; the result callbacks lower it again
                    // on failure.
                    mPageIndex++;
                    findRecommend(true);
                }
            }
        });
    }

    /**
     * All these views share one mClick listener, which tells them apart by view id.
     */
    private void setListener() {
        etSearch.setTextChangedListener(this);
        btnPro.setOnClickListener(mClick);
        etSearch.setOnClickListener(mClick);
        layoutScanCode.setOnClickListener(mClick);
        layoutMessage.setOnClickListener(mClick);
        rlGroup.setOnClickListener(mClick);
        RlHot.setOnClickListener(mClick);
        RlNew.setOnClickListener(mClick);
        llEditor.setOnClickListener(mClick);
        llLookmore.setOnClickListener(mClick);
        sellLookmore.setOnClickListener(mClick);
        imageviewAdv1.setOnClickListener(mClick);
        imageviewAdv2.setOnClickListener(mClick);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The unread badge is refreshed on resume because the unread count may have changed on another
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (unreadIamge != null) {
            setUnreadImage(unreadIamge);
        }
    }

    /**
     * The badge is also refreshed when the fragment becomes visible, e.g. as a tab; setUnreadImage
     * ignores a null view if this runs before binding.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setUnreadImage(unreadIamge);
        }
    }

    /**
     * Message state events 0 and 1 refresh the unread badge; any other state is ignored.
     */
    @Override
    public EventHandler[] genEventHandlers() {
        return new EventHandler[]{new EventHandler<MessageStateEvent>() {
            @Override
            @Subscribe
            public void onEvent(MessageStateEvent event) {
                switch (event.getState()) {
                    case 0:
                    case 1:
                        setUnreadImage(unreadIamge);
                        break;
                }
            }
        }};
    }

    /**
     * The badge shows only for a logged-in user with a positive unread count; no user info or a
     * count of 0 or less hides it.
     */
    public static void setUnreadImage(View view) {
        if (view != null) {
            UserInfoSucessBean userInfoBean = ShopApplication.instance.getUserInfoBean();
            if (userInfoBean == null) {
                view.setVisibility(View.GONE);
            } else {
                int msgNum = userInfoBean.getUnReadMessageCount();
                if (msgNum <= 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Open URL of the first editors' module object, stored while the home data is applied.
     */
    private String openUrl;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.imageview_group)
    ImageView imageviewGroup;
    @BindView(R.id.Rl_new)
    RelativeLayout RlNew;
    @BindView(R.id.imageview_newpro)
    ImageView imageviewNewpro;
    @BindView(R.id.Rl_hot)
    RelativeLayout RlHot;
    @BindView(R.id.imageview_hotsold)
    ImageView imageviewHotsold;
    @BindView(R.id.imageview_editor)
    ImageView imageviewEditor;
    @BindView(R.id.textview_panic_buying)
    TextView textviewPanicBuying;
    @BindView(R.id.btn_pro)
    Button btnPro;
    @BindView(R.id.unreadIamge)
    ImageView unreadIamge;
    @BindView(R.id.imageview_scancode)
    ImageView imageviewScancode;
    @BindView(R.id.ll_loginorexit)
    FrameLayout layoutMessage;
    @BindView(R.id.ll_editor)
    LinearLayout llEditor;
    @BindView(R.id.ll_lookmore)
    LinearLayout llLookmore;
    @BindView(R.id.sell_lookmore)
    LinearLayout sellLookmore;
    @BindView(R.id.textview_recommend)
    TextView textviewRecommend;
    private HomePresenter mPresenter;


    /**
     * Accumulated recommendation items across pages; replaced or appended to by upDataRecommendUI.
     */
    private List<CartRecommendBean> mListRecommend = new ArrayList<>();
    /**
     * Banner image URLs in module order; fillBannerItem reads them by position.
     */
    private ArrayList<String> picList = new ArrayList<String>();
    /**
     * Slot 0 holds the floor-2 ad module (imageviewAdv2) and slot 1 the floor-4 ad module
     * (imageviewAdv1).
     */
    private AppClientModuleVo[] mAdAppClientModuleVo = new AppClientModuleVo[3];
    /**
     * Only slot 0 is used, for the editors' module opened by ll_editor.
     */
    private AppClientModuleVo[] mPulisherModuleVo = new AppClientModuleVo[5];
    private List<AppClientModuleObjectVo> mListTypes = new ArrayList<>();
    private List<AppClientModuleVo> mHomeList = new ArrayList<>();
    private AppClientModuleVo mGroupModuleVo;
    /**
     * Text shown when the countdown has ended or its time is zero or negative.
     */
    private static final String TIME_DONE = "00:00:00";
    /**
     * Best-seller products per tab, indexed by the tab id number that doHomeBookTab assigns; it
     * stays null until the first home data with hot products arrives.
     */
    private List<AppClientModuleObjectVo>[] mHomePros;
    private HomeGridTypeAdapter mGridTypeAdapter;
    /**
     * Title and page module id for each best-seller tab, passed whole to HotProductActivity with
     * the current tab index.
     */
    private HotProduct[] mSellWells;
    /**
     * Index of the best-seller tab last selected by the tab listener.
     */
    private int mSellWellIndex;

    /**
     * Applies home data in one pass over the result modules, matching each inner code to a
     * section; unknown codes are skipped, and a null root leaves the screen as it is.
     */
    public void upDataHomeUI(HomeBeanRoot root) {
        if (root != null) {
            mHomeList = root.getResult();
            // Best-seller tabs and best shops come from their own fields of the root, apart from
            // the module list.
            doHomeBookTab(root.getHots_products());
            doHomeBestShop(root.getHots_shops());
            if (mHomeList != null && mHomeList.size() > 0) {
                for (int i = 0; i < mHomeList.size(); i++) {
                    // The first search object's title is shown in the search box and kept on
                    // MainActivity.
                    if ("bxw_search".equals(mHomeList.get(i).getInnerCode())) {
                        if (mHomeList.get(i).getModuleObjects().size() != 0) {
                            String group = mHomeList.get(i).getModuleObjects().get(0).getTitle();
                            MainActivity.instance.publicSearch = group;
                            etSearch.setText(group);
                        }
                    } else if ("bxw_banner".equals(mHomeList.get(i).getInnerCode())) {
                        mPageAppClientModuleVo = mHomeList.get(i);
                        List<AppClientModuleObjectVo> module = mHomeList.get(i).getModuleObjects();
                        picList.clear();
                        // The banner expects one tip string per image, so an empty string is added
                        // for each picture.
                        ArrayList<String> strs = new ArrayList<>();
                        for (int j = 0; j < module.size(); j++) {
                            picList.add(module.get(j).getPicUrl());
                            strs.add("");
                        }

                        // The banner is given data only when there is at least one image, so an
                        // empty module keeps the previous images.
                        if (picList != null && picList.size() != 0) {
                            binnerLayout.setData(picList, strs);
                        }
                    } else if ("bxw_floor0_channel".equals(mHomeList.get(i).getInnerCode())) {
                        // A new adapter and click listener are installed on each refresh; the
                        // listener reads mListTypes at click time.
                        mListTypes = mHomeList.get(i).getModuleObjects();
                        mGridTypeAdapter = new HomeGridTypeAdapter(getActivity());
                        gridviewType.setAdapter(mGridTypeAdapter);
                        mGridTypeAdapter.setList(mListTypes);
                        gridviewType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The title is passed only for objects with action type "0";
                                // others open TypeActivity with an empty name.
                                String title = "";
                                if (mListTypes != null) {
                                    if (mListTypes.get(position) != null) {
                                        if ("0".equals(mListTypes.get(position).getActionType())) {
                                            title = mListTypes.get(position).getTitle();
                                        }
                                    }
                                }
                                Intent intent = new Intent(getActivity(), TypeActivity.class);
                                intent.putExtra("name", title);
                                // The category id is the text after the first "-", e.g. "Books-12"
                                // gives "12"; with no "-" indexOf returns -1 and the whole title
                                // is used.
                                intent.putExtra("categoryId", title.substring(title.indexOf("-") + 1, title.length()));
                                getActivity().startActivity(intent);
                            }
                        });
                    } else if ("bxw_floor1_groupon_time".equals(mHomeList.get(i).getInnerCode())) {
                        if (mHomeList.get(i).getModuleObjects().size() != 0) {
                            String group = mHomeList.get(i).getModuleObjects().get(0).getTitle();
                            // The module title is read as a millisecond count; text that does not
                            // parse gives 0, which shows TIME_DONE.
                            final int time = getTime(group);
                            textviewHomeTime.setText(getTime(time));
                            // Any earlier timer is cancelled first so only one timer updates the
                            // text after a refresh.
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                                mCountDownTimer = null;
                            }
                            // Ticks once a second; each tick rewrites the remaining time through
                            // getTime(int).
                            mCountDownTimer = new CountDownTimer(time, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    textviewHomeTime.setText(getTime((int) millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {
                                    textviewHomeTime.setText(TIME_DONE);
                                }
                            };

                            mCountDownTimer.start();
                        }
                    } else if ("bxw_floor4_adv".equals(mHomeList.get(i).getInnerCode())) {
                        if (mHomeList.get(i).getModuleObjects().size() != 0) {
                            mAdAppClientModuleVo[1] = mHomeList.get(i);
                            String url = mHomeList.get(i).getModuleObjects().get(0).getPicUrl();
                            GlideUtils.loadNormal(url, imageviewAdv1, R.mipmap.default_adv, R.mipmap.default_adv);
                        }
                    } else if ("bxw_floor1_groupon_content".equals(mHomeList.get(i).getInnerCode())) {
                        if (mHomeList.get(i).getModuleObjects().size() != 0) {
                            String url = mHomeList.get(i).getModuleObjects().get(0).getPicUrl();
                            GlideUtils.loadNormal(url, imageviewGroup, R.mipmap.default_group, R.mipmap.default_group);
                            mGroupModuleVo = mHomeList.get(i);
                        }
                    } else if ("bxw_floor1_newbook_content".equals(mHomeList.get(i).getInnerCode())) {
                        if (mHomeList.get(i).getModuleObjects().size() != 0) {
                            String url = mHomeList.get(i).getModuleObjects().get(0).getPicUrl();
                            GlideUtils.loadNormal(url, imageviewNewpro, R.mipmap.default_newpro, R.mipmap.default_newpro);
                        }
                    } else if ("bxw_floor1_hotsale_content".equals(mHomeList.get(i).getInnerCode())) {
                        if (mHomeList.get(i).getModuleObjects().size() != 0) {
                            String url = mHomeList.get(i).getModuleObjects().get(0).getPicUrl();
                            GlideUtils.loadNormal(url, imageviewHotsold, R.mipmap.default_right_below, R.mipmap.default_right_below);
                        }
                    } else if ("bxw_floor1_editors_content".equals(mHomeList.get(i).getInnerCode())) {
                        if (mHomeList.get(i).getModuleObjects().size() != 0) {
                            mPulisherModuleVo[0] = mHomeList.get(i);
                            String url = mHomeList.get(i).getModuleObjects().get(0).getPicUrl();
                            GlideUtils.loadNormal(url, imageviewEditor, R.mipmap.default_right_below, R.mipmap.default_right_below);
                            openUrl = mHomeList.get(i).getModuleObjects().get(0).getOpenUrl();
                        }
                    } else if ("bxw_floor2_flash_title".equals(mHomeList.get(i).getInnerCode())) {
                        if (mHomeList.get(i).getModuleObjects().size() != 0) {
                            String group = mHomeList.get(i).getModuleObjects().get(0).getTitle();
                            textviewPanicBuying.setText(group);
                        }
                    } else if ("bxw_floor2_flash_content".equals(mHomeList.get(i).getInnerCode())) {
                        List<AppClientModuleObjectVo> module = mHomeList.get(i).getModuleObjects();
                        if (module != null) {
                            // The current panic-buying title is passed as titleSrc, so it must
                            // have been set by the flash-title module earlier in the list;
                            // otherwise the previous text is used.
                            addView(horizontallistviewPush, linearLayoutPush, module, textviewPanicBuying.getText().toString());
                        }
                    } else if ("bxw_floor2_adv".equals(mHomeList.get(i).getInnerCode())) {
                        if (mHomeList.get(i).getModuleObjects().size() != 0) {
                            mAdAppClientModuleVo[0] = mHomeList.get(i);
                            String url = mHomeList.get(i).getModuleObjects().get(0).getPicUrl();
                            GlideUtils.loadNormal(url, imageviewAdv2, R.mipmap.default_adv, R.mipmap.default_adv);
                        }
                    } else if ("bxw_floor6_recommend_title".equals(mHomeList.get(i).getInnerCode())) {
                        if (mHomeList.get(i).getModuleObjects().size() != 0) {
                            String group = mHomeList.get(i).getModuleObjects().get(0).getTitle();
                            textviewRecommend.setText(group);
                        }
                    }
                }
            }
            // After every data load the banner takes focus, and both pull directions are enabled
            // again in case a last recommendation page had restricted them.
            binnerLayout.setFocusable(true);
            binnerLayout.setFocusableInTouchMode(true);

            binnerLayout.requestFocus();
            pullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    private CountDownTimer mCountDownTimer;

    /**
     * The flag is passed through the presenter to upDataRecommendUI, where true appends the page
     * and false replaces the list; offline, only a toast is shown.
     */
    private void findRecommend(boolean isFrist) {
        if (!NetUtil.checkNet()) {
            DisplayUtil.showToast(R.string.check_internet);
        } else {
            mPresenter.getRecommentData(URLManage.URL_CART_RECOMMENT, recommentParams(), isFrist);
        }
    }

    /**
     * Builds the recommendation request from the network type, fixed app constants, page size 10
     * and the current mPageIndex, both sent as strings.
     */
    public Map<String, String> recommentParams() {
        AppVersionUtil utils = new AppVersionUtil();
        // 0.获取版本号
        String versionName = AppVersionUtil.getApplicationVersionString(getActivity());
        // 获取网络类型
        String currentNetType = NetUtil.getCurrentNetType(getActivity());
        return RequestParamsFactory.getInstance()
                .getCartRecomment(currentNetType, URLManage.AOS_HAND, URLManage.VERSION, "" + PAGE_SIZE_LIMIT, mPageIndex + "");
    }

    /**
     * The refresh indicator is stopped first so it ends even when the page has no result.
     */
    public void upDataRecommendUI(CartRecommendRoot recommendRoot, boolean isFrist) {
        pullScrollView.onRefreshComplete();
        if (recommendRoot != null && recommendRoot.getResult() != null) {
            // Pull-up pages are appended to the existing list; otherwise the list is replaced by
            // this page.
            if (isFrist) {
                mListRecommend.addAll(recommendRoot.getResult().getResult());
            } else {
                mListRecommend = recommendRoot.getResult().getResult();
            }
            boolean hasNextPage = recommendRoot.getResult().isHasNextPage();
            // On the last page only pull-down stays enabled, which stops further pull-up requests
            // until upDataHomeUI re-enables both directions.
            if (!hasNextPage) {
                pullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            mRecommendListAdapter.setList(mListRecommend);
        } else {
            // A missing result undoes the page increment, so the next pull-up asks for the same
            // page again.
            mPageIndex--;
        }
    }

    /**
     * Undoes the page increment from onPullUpToRefresh and stops the refresh indicator.
     */
    public void upDataRecommendUIFailure() {
        mPageIndex--;
        pullScrollView.onRefreshComplete();
    }


    private BGABannerAdapter mBGABannerAdater;

    /**
     * 时间解析，无法解析时返回0
     */
    private static int getTime(String sTime) {
        // Any parse failure, including null or non-numeric text, leaves 0.
        int time = 0;
        try {
            time = Integer.parseInt(sTime);
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * 生成时间文本
     */
    private static String getTime(int time) {
        String result;
        // The input is in milliseconds and is cut to whole seconds, so anything under 1000 ms
        // shows TIME_DONE.
        time /= 1000;
        if (time <= 0) {
            result = TIME_DONE;
        } else {
            StringBuffer sBuffer = new StringBuffer();
            // Days appear only when at least one; e.g. 90061000 ms is 90061 s, giving 1 day, 3661
            // s left, so hour 1, minute 1, second 1 and the text 1天01:01:01.
            int day = time / DAY;
            if (day > 0) {
                sBuffer.append(day + "天");
            }

            int hour = (time % DAY) / HOUR;
            int min = (time % HOUR) / MINUTE;
            int second = time % MINUTE;

            sBuffer.append(getTimeSrc(hour));
            sBuffer.append(":");
            sBuffer.append(getTimeSrc(min));
            sBuffer.append(":");
            sBuffer.append(getTimeSrc(second));

            result = sBuffer.toString();
        }

        return result;
    }

    /**
     * Pads single digits to two characters, e.g. 7 becomes "07".
     */
    private static String getTimeSrc(int time) {
        return (time < 10) ? "0" + time : "" + time;
    }


    /**
     * One object serves as both the banner's item filler and its click handler; both index by
     * banner position.
     */
    private class BGABannerAdapter implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String> {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
            // The model string is an empty tip, so the image URL is read from picList at the same
            // position.
            GlideUtils.loadNormal(picList.get(position), itemView, R.mipmap.default_banner, R.mipmap.default_banner);
        }

        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
            goToActivity(mPageAppClientModuleVo, position);
        }
    }


    /**
     * One listener for all clickable header and section views, telling them apart by view id.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.et_search: {
                    Intent intent_search = new Intent(getActivity(), SearchActivity.class);
                    intent_search.putExtra("search", etSearch.getText().toString());
                    startActivity(intent_search);
                    break;
                }
                case R.id.imageview_adv1:
                    // Index 0 opens the first module object of the stored ad; nothing happens if
                    // no floor-4 ad has been loaded.
                    goToActivity(mAdAppClientModuleVo[1], 0);  //中间位置广告
                    break;
                case R.id.rl_group:
                    //团购疯抢时间区域
                    goToActivity(mGroupModuleVo, 0);
                    break;
                case R.id.Rl_new: {
                    Intent intnew = new Intent(getActivity(), NewProductActivity.class);
                    intnew.putExtra("type", "1");
                    getActivity().startActivity(intnew);
                    break;
                }
                case R.id.Rl_hot: {
                    Intent inthot = new Intent(getActivity(), ProductListActivity.class);
                    inthot.putExtra("title", "精品热销");
                    inthot.putExtra("titleType", "2");
                    getActivity().startActivity(inthot);
                    break;
                }
                case R.id.ll_editor:
                    goToActivity(mPulisherModuleVo[0], 0);
                    break;
                case R.id.ll_lookmore: {
                    Intent intmore = new Intent(getActivity(), ProductListActivity.class);
                    intmore.putExtra("title", textviewPanicBuying.getText().toString());
                    intmore.putExtra("titleType", "0");
                    getActivity().startActivity(intmore);
                    break;
                }
                case R.id.imageview_adv2:
                    goToActivity(mAdAppClientModuleVo[0], 0);
                    break;
                case R.id.sell_lookmore:
                    // Does nothing until best-seller tabs have been built, since mSellWells is
                    // null before that.
                    if (mSellWells != null) {
                        Intent intmore = new Intent(getActivity(), HotProductActivity.class);
                        intmore.putExtra("sellWells",mSellWells);
                        intmore.putExtra("sellWellIndex",mSellWellIndex);
                        getActivity().startActivity(intmore);
                    }
                    break;
                case R.id.btn_pro: {
                    Intent intent = new Intent(getActivity(), ProductionDetailActivity.class);
                    intent.putExtra("ProductId", "139857");
                    startActivity(intent);
                    break;
                }
                case R.id.layout_scancode:
                    // Opens the scanner when camera permission is granted; a denial shows a
                    // cancellable dialog, and on a rationale prompt the request simply continues.
                    checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            startActivity(CaptureActivity.class);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            PermissionDialog permissionDialog = getPermissionDialog(getResources().
                                    getString(R.string.camera_permission), null, null, null);
                            permissionDialog.setCanceledOnTouchOutside(true);
                            permissionDialog.setCancelable(true);
                            permissionDialog.show();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.CAMERA, CaptureActivity.class, null, null);
                    break;
                case R.id.ll_loginorexit:
                    // A null cookie store is treated as logged out and opens the login screen;
                    // otherwise the message list opens.
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                    } else {
                        startActivity(MineMessageActivity.class);
                    }
                    break;
            }
        }

    };


    /**
     * Request code handled by onRequestPermissionsResult; other codes are ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 555;

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
                // Only the first grant result is checked, since this request asks for the camera
                // alone.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(CaptureActivity.class);
                }
                break;
            default:
                break;
        }
    }


    //获取数据
    private void sendHttps() {

        // Requests the home data with the network type, fixed app constants and a page size of
        // "10"; the presenter then calls upDataHomeUI.
        AppVersionUtil utils = new AppVersionUtil();
        // 0.获取版本号
        String versionName = AppVersionUtil.getApplicationVersionString(getActivity());
        // 获取网络类型
        String currentNetType = NetUtil.getCurrentNetType(getActivity());
        Map<String, String> params = RequestParamsFactory.getInstance()
                .getHomePageData(currentNetType, URLManage.AOS_HAND, URLManage.VERSION, "10");
        mPresenter.getHomePageData(URLManage.URL_HOME_INDEX, params);
    }


    private void doHomeBestShop(List<HomeBestStoreBean> list) {
        // The whole best-shop section is hidden when the list is null or empty.
        if (list == null || list.size() == 0) {
            bestStoreLv.setVisibility(View.GONE);
        } else {
            bestStoreLv.setVisibility(View.VISIBLE);
            BastStoresAdapter bestStoreAdapter = new BastStoresAdapter(list, getActivity());
            gridBestStore.setAdapter(bestStoreAdapter);
            gridBestStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent_shop = new Intent(getActivity(), ShopActivity.class);
                    // The adapter list is looked up by click position to get the shop id, which is
                    // sent as a string.
                    intent_shop.putExtra("shopId", "" + list.get(position).getShopInfId());
                    startActivity(intent_shop);
                }
            });
        }

    }

    /**
     * Rebuilds the best-seller tabs from scratch: it clears the tab widget, adds one tab per
     * hot-product group whose id is the group's index as a string, converts the group's products
     * into module objects, and shows the first group's strip. Null or empty input leaves the
     * current tabs.
     */
    private void doHomeBookTab(List<HomeHotProductBean> list) {
        if (list != null && list.size() != 0) {
            tabhost.setup();
            int size = list.size();
            // This counts the TabHost's own child views and is read before any tab is added; it
            // alone decides whether the minimum-width loop below runs.
            int count = tabhost.getChildCount();
            TabWidget tabWidget = tabhost.getTabWidget();
            tabWidget.removeAllViews();
            mHomePros = new ArrayList[size];
            mSellWells = new HotProduct[size];
            for (int i = 0; i < list.size(); i++) {
                HomeHotProductBean hotBean = list.get(i);
                String title = hotBean.getTitle();
                String pageModuleId = hotBean.getPageModuleId();
                mSellWells[i] = new HotProduct(title, pageModuleId);

                // Every tab shares one content view; what is shown is swapped in by addView when
                // the tab changes.
                tabhost.addTab(tabhost.newTabSpec("" + i).setIndicator(title)
                        .setContent(R.id.view_test));

                List<HomeHotProduct> listItem = hotBean.getProducts();
                // Each hot product becomes a module object with its name, id and image URL, so
                // addView and getView can treat best-sellers and flash-sale items the same way.
                mHomePros[i] = new ArrayList<AppClientModuleObjectVo>();
                for (int j = 0; j < listItem.size(); j++) {
                    HomeHotProduct product = listItem.get(j);

                    AppClientModuleObjectVo aModuleObjectVo = new AppClientModuleObjectVo();

                    AppProductBaseVo appProductBaseVo = new AppProductBaseVo();
                    appProductBaseVo.setProductNm(product.getName());
                    appProductBaseVo.setProductId(product.getProductId());
                    aModuleObjectVo.setPicUrl(product.getImageLinks());
                    if (!TextUtils.isEmpty(product.getImageLinks())) {
                        aModuleObjectVo.setPicUrl(product.getImageLinks());
                    }
                    aModuleObjectVo.setProduct(appProductBaseVo);
                    mHomePros[i].add(aModuleObjectVo);
                }
            }

            // Styles each tab title at 12 sp, normal weight, with a color state list for selected
            // and unselected tabs.
            for (int i = 0; i < tabWidget.getChildCount(); i++) {
                TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(
                        android.R.id.title);
                tv.setTextSize(12);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv.setTextColor(getActivity().getResources().getColorStateList(
                        R.color.color_one_level));
            }
            // Resets the stored current tab so the next tab selection is treated as a change and
            // fires the listener.
            changeDefaultTab();

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            if (count > 3) {
                for (int i = 0; i < count; i++) {
                    // Each tab is at least screen width / 3.5 wide, e.g. 1080 / 3.5 = 308 px.
                    tabWidget.getChildTabViewAt(i).setMinimumWidth(
                            (int) (screenWidth / 3.5));
                    tabWidget.getChildTabViewAt(i).setOnTouchListener(
                            new View.OnTouchListener() {

                                @Override
                                @SuppressLint("ClickableViewAccessibility")
                                public boolean onTouch(View v, MotionEvent event) {
                                    switch (event.getAction()) {
                                    }
                                    // Returning false leaves touch handling to the tab itself.
                                    return false;
                                }
                            });

                }
            }
            // Shows the first group's products, since no tab-change event has filled the strip
            // yet.
            addView(horizontallistviewGood, linearLayoutGood, mHomePros[0], null);
        }
    }

    /**
     * Reflection on TabHost's private current-tab field; if the field is missing or cannot be
     * written, the error is printed and the tab state stays as it was.
     */
    private void changeDefaultTab() {
        try {
            Field field = TabHost.class.getDeclaredField("mCurrentTab");
            field.setAccessible(true);
            field.setInt(tabhost, -1); // 设置为-1，在调用setCurrentTab时，才可始终调用到|| mCurrentTab !=
            // tabId 这个条件。
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets up the TabHost and its tab-change listener once when the view is created; tabs are
     * added later by doHomeBookTab.
     */
    private void initBestSold(View v) {
        tabhost.setup();
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                // Tab ids are the index strings set in doHomeBookTab, so parsing gives the
                // mHomePros slot; this requires mHomePros to be built already.
                int index = Integer.parseInt(tabId);
                List<AppClientModuleObjectVo> list = mHomePros[index];
                addView(horizontallistviewGood, linearLayoutGood, list, null);
                // Scrolls the strip back to its start so a new tab's list begins at the first
                // item.
                horizontallistviewGood.scrollTo(0, 0);
                mSellWellIndex = index;
            }
        });

    }

    /**
     * Rebuilds a horizontal strip: it clears the group, adds one item view per module object and
     * then a "more" row when the list is non-empty. A null titleSrc marks a best-seller strip, a
     * non-null one a flash-sale strip; this decides where "more" and scrolling to the right edge
     * lead.
     */
    public void addView(CustomScrollView csv,
                        ViewGroup viewGroup, List<AppClientModuleObjectVo> module, String titleSrc) {
        viewGroup.removeAllViews();
        if (module != null) {
            for (final AppClientModuleObjectVo appClientModuleObjectVo : module) {
                View view = getView(appClientModuleObjectVo, titleSrc);
                viewGroup.addView(view);
            }
            if (module.size() >= 1) {
                View moreView = getActivity().getLayoutInflater().inflate(
                        R.layout.row_more, null);
                viewGroup.addView(moreView);
                moreView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Best-seller "more" opens the hot product screen with all tabs and the
                        // current tab index; flash-sale "more" opens the list for the first item's
                        // SKU.
                        if (titleSrc == null) {
                            Intent intmore = new Intent(getActivity(), HotProductActivity.class);
                            intmore.putExtra("sellWells",mSellWells);
                            intmore.putExtra("sellWellIndex",mSellWellIndex);
                            getActivity().startActivity(intmore);

                        } else {
                            onShowDetail(module.get(0), titleSrc);
                        }
                    }
                });

                // Each call replaces the strip's scroll-stop listener, so reaching the right edge
                // opens the same kind of list as the "more" row.
                csv.setOnScrollStopListner(new CustomScrollView.OnScrollStopListner() {
                    @Override
                    public void onScrollToRightEdge() {
                        if (titleSrc == null) {
                            Intent intmore = new Intent(getActivity(), HotProductActivity.class);
                            intmore.putExtra("sellWells",mSellWells);
                            intmore.putExtra("sellWellIndex",mSellWellIndex);
                            getActivity().startActivity(intmore);

                        } else {
                            Intent intmore = new Intent(getActivity(), ProductListActivity.class);
                            intmore.putExtra("title", textviewPanicBuying.getText().toString());
                            intmore.putExtra("titleType", "0");
                            getActivity().startActivity(intmore);
                        }
                    }
                });
            }
        }
    }

    /**
     * Inflates one strip item with the product image (default_hot as placeholder and error image)
     * and name; clicking it opens the product detail.
     */
    public View getView(final AppClientModuleObjectVo appClientModuleObjectVo, String titleSrc) {
        View convertView = getActivity().getLayoutInflater().inflate(
                R.layout.horizontallistview_item, null);
        ImageView im = (ImageView) convertView.findViewById(R.id.iv_pic);
        TextView title = (TextView) convertView.findViewById(R.id.tv_name);
        String picUrl = appClientModuleObjectVo.getPicUrl();
        GlideUtils.load(picUrl, im, R.mipmap.default_hot, R.mipmap.default_hot);

        title.setText(appClientModuleObjectVo.getProduct().getProductNm());
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intente = new Intent(getActivity(),
                        ProductionDetailActivity.class);

                // The product id extra is added only when the id is non-null; otherwise the detail
                // screen opens without it.
                if (appClientModuleObjectVo.getProduct().getProductId() != null) {
                    intente.putExtra("ProductId", "" + appClientModuleObjectVo.getProduct().getProductId());
                }

                getActivity().startActivity(intente);
            }
        });
        return convertView;
    }

    /**
     * 立即查看的跳转方法
     *
     * @param appClientModuleObjectVo
     */
    public void onShowDetail(AppClientModuleObjectVo appClientModuleObjectVo, String titleSrc) {

        // Opens the product list with titleType "0", the given title and, when the product has
        // SKUs, the first SKU's id.
        Intent intente = new Intent(ShopApplication.context,
                ProductListActivity.class);
        if (appClientModuleObjectVo.getProduct().getSkuList() != null
                && !appClientModuleObjectVo.getProduct().getSkuList().isEmpty()) {
            intente.putExtra("skuId", "" + appClientModuleObjectVo.getProduct().getSkuList().get(0).getSkuId());
        }
        intente.putExtra("titleType", "0");
        intente.putExtra("title", titleSrc);
        getActivity().startActivity(intente);

    }

    /**
     * Opens the target of one module object chosen by index: action 1 opens product detail, 3
     * opens the URL in a web view, and 11 passes the coupon URL to doTicker. A null module, an
     * index not below the object count, an empty or non-numeric action, or any other action number
     * does nothing.
     */
    public void goToActivity(AppClientModuleVo appClientModuleVo, int moduleIndex) {
        if (appClientModuleVo != null) {
            List<AppClientModuleObjectVo> moduleObjects = appClientModuleVo.getModuleObjects();
            if (moduleObjects != null && moduleObjects.size() > moduleIndex) {
                AppClientModuleObjectVo appClientModuleObjectVo = moduleObjects.get(moduleIndex);
                String action = appClientModuleObjectVo.getActionType();
                if (!TextUtils.isEmpty(action)) {
                    int actionType = -1;
                    try {
                        // Surrounding spaces are trimmed before parsing, so " 3" is read as 3;
                        // text that does not parse returns without opening anything.
                        actionType = Integer.parseInt(action.trim());
                    } catch (Exception e) {
                        return;
                    }

                    switch (actionType) {
                        case 1:
                            //跳转到商品详情
                            Intent intent = new Intent(getActivity(), ProductionDetailActivity.class);
                            intent.putExtra("ProductId", "" + appClientModuleObjectVo.getProduct().getProductId());
                            getActivity().startActivity(intent);
                            break;
                        case 3:
                            //跳转到URL链接
                            intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("openUrl", appClientModuleObjectVo.getOpenUrl());
                            getActivity().startActivity(intent);
                            break;
                        case 11:
                            String ruleUrl = appClientModuleObjectVo.getCouponUrl();
                            // doTicker runs only when a coupon URL is present, and it receives the
                            // shared loading dialog.
                            if (!TextUtils.isEmpty(ruleUrl)) {
                                doTicker(ruleUrl, mLoadingDialog);
                            }
                            break;
                    }
                }

            }
        }
    }

}
