/*
 * Drives a two-pane category browser: a left list of top-level categories and a right scroll area
 * with an optional banner, "floors" of sub-items shown as grids, and a paged grid of recommended
 * products. Data flows in a fixed chain: requestClassifyData fills mModuleObjects and builds the
 * left list, then loadRightFloorData fetches the banner and floors for the selected entry, then
 * loadRecommendData fetches product pages into listRecommend. The chain shares selectIndex,
 * sysObjectId, pageNumber and mIsFrist, which the click and pull-up handlers change before
 * starting the chain again. Header buttons open scanning, search and messages, and the message
 * icon's selected state follows the user's unread count on resume and on login or message events.
 */
package com.jalrero.hh.fragment.classify;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.WebViewActivity;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.home.search.SearchActivity;
import com.jalrero.hh.activity.home.search.SearchClassifyActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.MineMessageActivity;
import com.jalrero.hh.adapter.classify.CommonAdapter;
import com.jalrero.hh.adapter.classify.CommonPositionListAdapter;
import com.jalrero.hh.adapter.classify.ViewHolder;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.classify.CategoryFloorBeanRoot;
import com.jalrero.hh.bean.classify.ClassifyInfo;
import com.jalrero.hh.bean.classify.ClassifyInfoBeanRoot;
import com.jalrero.hh.bean.classify.FloorResult;
import com.jalrero.hh.bean.classify.ModuleObject;
import com.jalrero.hh.bean.classify.RecommendProBeanRoot;
import com.jalrero.hh.bean.pro.ProductDetail;
import com.jalrero.hh.custom.CustomGridView;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.PullToRefreshScrollView;
import com.jalrero.hh.dialog.PermissionDialog;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.event.MessageStateEvent;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.ScreenUtil;
import com.jalrero.hh.util.Utils;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshBase;
import com.jalrero.hh.util.zxing.CaptureActivity;
import com.google.gson.Gson;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;

/**
 * 分类Fragment
 * <p/>
 */
public class ClassifyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 显示文字的类型
     */
    public static final int SHOW_TEXT = 1;
    /**
     * 显示 图文的类型
     */
    private static final int SHOW_TEXT_IMAGE = 2;
    /**
     * 显示图片的类型
     */
    private static final int SHOW_IMAGE = 3;
    /**
     * Mutated in place with clear/addAll rather than replaced, because RightListAdapter reads this
     * same list directly through getCount and getItem.
     */
    private List<FloorResult> mFloorResults;
    // 用来标记选中的位置
    private int selectIndex = 0;
    private ImageView imageViewTitle, imageview_scancode;
    private CustomListView rightListView;
    private CustomGridView recommendGrid;
    private PullToRefreshScrollView classifyScrollView;
    private CommonAdapter<ProductDetail> recommendAdapter;
    private ListView classifyLeftList;
    /**
     * Set once in init and used as both width and height of every floor grid cell in
     * MyGridArrayAdapter.
     */
    private int mImageWidth; // 每个图片的宽度
    private int mRecommendImageWidth;// 每个图片的宽度
    private RightListAdapter mRightListAdapter;
    /**
     * Banner item from the latest floor response; kept when a later category has no banner, but
     * the banner view is then left hidden so it cannot be clicked.
     */
    private ModuleObject adModuleObject;
    private CommonPositionListAdapter<ClassifyInfo> mClassifyAdapter;
    /**
     * Stays null until a category response parses, and setUserVisibleHint treats null as "not
     * loaded yet".
     */
    private List<ClassifyInfo> mModuleObjects;
    private ImageView messageListIv;
    /**
     * Accumulates products across pages; created lazily on the first non-empty or first-page
     * response, and the recommend grid adapter is built over this same list.
     */
    private List<ProductDetail> listRecommend;
    private FrameLayout searchFrameLayout;
    /**
     * Page size sent to the server and also the threshold that the pull-up handler uses to guess
     * whether more pages exist.
     */
    private int pageSize = 10;
    /**
     * One-based page counter: reset to 1 on a category switch, incremented before a pull-up load,
     * and decremented when a response brings no result.
     */
    private int pageNumber = 1;
    private LinearLayout left_root_layout;
    /**
     * modulOpCode of the selected category, reused as the categoryId for every recommend page
     * request.
     */
    private String sysObjectId;
    private TextView tv_search;
    private Dialog mLoadingDialog;
    /**
     * 是否是第一次进来
     */
    public boolean mIsFrist = true;

    public ClassifyFragment() {
    }

    /**
     * Attaches an empty arguments Bundle; no arguments are read anywhere in this class.
     */
    public static ClassifyFragment newInstance() {
        Bundle args = new Bundle();
        ClassifyFragment fragment = new ClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: init creates the views and mLoadingDialog, which setListener wires up
        // and initData's first request shows at once.
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        init(view);
        setListener();
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null && mModuleObjects == null && isVisibleToUser) {
            requestClassifyData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the dot reflects messages read or received on other
        // screens.
        setMsgState();
    }

    // 初始化view
    private void init(View v) {
        imageview_scancode = (ImageView) v.findViewById(R.id.imageview_scancode);
        messageListIv = (ImageView) v.findViewById(R.id.iv_loginorexit);
        searchFrameLayout = (FrameLayout) v.findViewById(R.id.search_fl);
        classifyLeftList = (ListView) v.findViewById(R.id.classify_left_list);
        imageViewTitle = (ImageView) v.findViewById(R.id.imageView_title);
        rightListView = (CustomListView) v.findViewById(R.id.listView_right);
        recommendGrid = (CustomGridView) v.findViewById(R.id.recommend_grid);
        classifyScrollView = (PullToRefreshScrollView) v.findViewById(R.id.classify_scrollview);
        left_root_layout = (LinearLayout) v.findViewById(R.id.left_root_layout);
        tv_search = (TextView) v.findViewById(R.id.tv_search);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        float density = outMetrics.density;
        int rightPadding = 0;
        // On screens 1080px or wider, the right pane takes 70% of the width and the left list
        // takes the rest; on narrower screens the layout widths are left to the XML, and only the
        // derived sizes use 75%.
        if (ScreenUtil.getScreenWidth(getActivity()) >= 1080) {
            // Worked example at 1080px and density 3: 1080*7/10 = 756, minus 15*3 = 45, gives a
            // banner width of 711 px.
            rightPadding = (int) (ScreenUtil.getScreenWidth(getActivity()) * 7 / 10 - 15 * density);

            // Two recommend cells per row: the right-pane width less 45dp of margins, halved, so
            // at 1080px it is (756 − the pixel value of 45dp) / 2.
            mRecommendImageWidth = (ScreenUtil.getScreenWidth(getActivity()) * 7 / 10 - DisplayUtil.dip2px(45)) / 2;

            // 动态设置自定义scrollview 的宽度
            ViewGroup.LayoutParams lpClassifyScrollView = classifyScrollView.getLayoutParams();
            lpClassifyScrollView.width = ScreenUtil.getScreenWidth(getActivity()) * 7 / 10;
            classifyScrollView.setLayoutParams(lpClassifyScrollView);

            ViewGroup.LayoutParams lpLeftRoot = left_root_layout.getLayoutParams();
            // The left list gets the remainder, for example 1080 − 756 = 324 px.
            lpLeftRoot.width = ScreenUtil.getScreenWidth(getActivity()) - lpClassifyScrollView.width;
            left_root_layout.setLayoutParams(lpLeftRoot);
        } else {
            // Worked example at 720px and density 2: 720*3/4 = 540, minus 15*2 = 30, gives 510 px.
            rightPadding = (int) (ScreenUtil.getScreenWidth(getActivity()) * 3 / 4 - 15 * density);

            mRecommendImageWidth = (ScreenUtil.getScreenWidth(getActivity()) * 3 / 4 - DisplayUtil.dip2px(45)) / 2;
        }
        imageViewTitle.getLayoutParams().width = rightPadding;
        // The banner is kept at a 3:1 aspect ratio, for example 711 wide and 237 high.
        imageViewTitle.getLayoutParams().height = (rightPadding) / 3;
        // Three floor cells per row after 16dp of padding on each side; the cast applies before
        // the integer division, so 711 − 96 = 615 gives 205, and 510 − 64 = 446 gives 148.
        mImageWidth = (int) ((rightPadding) - 16 * 2 * density) / 3;
        //加载弹框
        mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
    }

    /**
     * 设置监听
     */
    private void setListener() {
        searchFrameLayout.setOnClickListener(this);
        messageListIv.setOnClickListener(this);
        imageview_scancode.setOnClickListener(this);
        imageViewTitle.setOnClickListener(this);
        // Selecting a category other than the current one restarts the right pane for it; tapping
        // the highlighted row again does nothing.
        classifyLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After the first user action, later requests show and dismiss the loading dialog
                // themselves.
                mIsFrist = false;
                if (selectIndex != position) {
                    selectIndex = position;
                    // Paging restarts so the new category's first page is requested.
                    pageNumber = 1;
                    if (listRecommend != null) {
                        // Clears the old category's products so page 1 of the new one is not
                        // appended to them; recommendAdapter is always set when listRecommend
                        // exists, because both success branches create the list and then call
                        // setRecommendAdapter.
                        listRecommend.clear();
                        recommendAdapter.notifyDataSetChanged();
                    }
                    loadRightFloorData(position);
                }
            }
        });
        recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into listRecommend because the grid adapter is built
                // over that same list.
                ProductDetail productDetail = listRecommend.get(position);
                int productId = productDetail.getProductId();
                // 跳转到商品详情
                if (productId != 0) {
                    Intent intent = new Intent(getActivity(),
                            ProductionDetailActivity.class);
                    // ProductionDetailActivity receives the id as a String extra under
                    // "ProductId", the same key goToActivity uses.
                    intent.putExtra("ProductId", productId + "");
                    getActivity().startActivity(intent);
                }

            }
        });

        // Only pull-from-end is enabled, so onPullDownToRefresh is never used to load anything.
        classifyScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        classifyScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // A new page is requested only when every earlier page came back full: for
                // example, with pageSize 10 and pageNumber 1, ten items load page 2, but seven
                // items mean the last page was short.
                if (listRecommend != null && listRecommend.size() >= pageSize * pageNumber) {
                    mIsFrist = false;
                    pageNumber++;
                    loadRecommendData(sysObjectId, pageNumber);
                } else {
                    // The refresh must be completed here, otherwise the pull indicator keeps
                    // spinning with no request in flight.
                    classifyScrollView.onRefreshComplete();
                    // 没有更多数据了
                    DisplayUtil.showToast("没有更多数据了!");
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The list and adapter exist before the first request, so loadRightFloorData can clear the
        // list and notify the adapter.
        mFloorResults = new ArrayList<>();
        mRightListAdapter = new RightListAdapter();
        rightListView.setAdapter(mRightListAdapter);
        requestClassifyData();
    }

    /**
     * 请求网络，加载左边的列表数据
     */
    private void requestClassifyData() {
        mLoadingDialog.show();
        // The category page request takes no parameters.
        HttpApiUtils.getInstance().post(URLManage.URL_APP_CATEGORY_PAGE, null, new
                StringCallback() {
                    @Override
                    public void onErrorMsg(Call call, String messageInfo, int id) {
                        //请求失败了
                        if (mLoadingDialog == null) {
                            return;
                        }
                        mLoadingDialog.dismiss();
                        DisplayUtil.showToast(getResources().getString(R.string.classify_left_list));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On the very first load the dialog stays up here; it is left for the
                        // later floor or recommend callbacks to deal with.
                        if (!mIsFrist && mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            try {
                                ClassifyInfoBeanRoot classifyInfoBeanRoot = gson.fromJson(response, ClassifyInfoBeanRoot.class);
                                // Only the first entry of result is used; an empty result, a null
                                // field or malformed JSON throws and lands in the catch below.
                                mModuleObjects = classifyInfoBeanRoot.getResult().get(0).moduleObjects;
                                //设置左边的列表
                                setLeftListView();
                                // Each fresh category list starts on its first entry, which the
                                // left adapter then highlights.
                                selectIndex = 0;
                                loadRightFloorData(selectIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 根据mModuleObjects的值设置左边的listview
     */
    private void setLeftListView() {
        // A new adapter is built over mModuleObjects each time the categories load; convert reads
        // selectIndex on every bind, so a notify is enough to move the highlight.
        mClassifyAdapter = new CommonPositionListAdapter<ClassifyInfo>(getActivity(),
                mModuleObjects, R.layout.item_classify_left) {
            @Override
            public void convert(ViewHolder helper, ClassifyInfo item, int position) {
                helper.setText(R.id.tv_classify_left_name, item.title);
                // The selected row shows the indicator view and switches to the highlight text and
                // background colours; other rows get the default colours so recycled rows lose an
                // earlier highlight.
                if (position == selectIndex) {
                    helper.setVisiblity(R.id.view_left_icon, View.VISIBLE);
                    ((TextView) (helper.getView(R.id.tv_classify_left_name))).setTextColor(Color.parseColor("#e75252"));
                    helper.getView(R.id.tv_classify_left_name).setBackgroundColor(Color
                            .parseColor("#f7f7f7"));
                } else {
                    helper.setVisiblity(R.id.view_left_icon, View.INVISIBLE);
                    ((TextView) (helper.getView(R.id.tv_classify_left_name))).setTextColor(Color.parseColor("#333333"));
                    helper.getView(R.id.tv_classify_left_name).setBackgroundColor(Color
                            .parseColor("#ffffff"));
                }
            }
        };
        classifyLeftList.setAdapter(mClassifyAdapter);
    }

    /**
     * 加载右边的数据
     *
     * @param pos                    位置，
     */
    private void loadRightFloorData(int pos) {
        // Focus and scroll are reset so each category's content starts at the top of the right
        // pane.
        classifyScrollView.getRefreshableView().requestFocus();
        classifyScrollView.getRefreshableView().scrollTo(0, 0);
        // The banner stays hidden until the response brings a banner with a picture.
        imageViewTitle.setVisibility(View.GONE);
        // Redraws the left list so the highlight follows the selectIndex set by the caller.
        mClassifyAdapter.notifyDataSetChanged();
        // pos must be a valid index into mModuleObjects; both callers pass a position taken from
        // that list.
        ClassifyInfo info = mModuleObjects.get(pos);
        sysObjectId = info.modulOpCode;
        Map<String, String> params = RequestParamsFactory.getInstance().setCategoryFloor(info
                .modulOpCode);
        // Not shown on the first load, since requestClassifyData already showed the same dialog.
        if (!mIsFrist && mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        HttpApiUtils.getInstance().post(URLManage.URL_APP_CATEGORY_FLOOR, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                //请求失败了
                if (mLoadingDialog == null) {
                    return;
                }
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(getResources().getString(R.string.classify_left_list));
            }

            @Override
            public void onResponse(String response, int id) {
                if (!mIsFrist && mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        CategoryFloorBeanRoot categoryFloorBeanRoot = gson.fromJson(response, CategoryFloorBeanRoot.class);
                        // Each level of the banner data may be missing, so the check covers adv,
                        // its list and emptiness before the first element is taken.
                        if (categoryFloorBeanRoot.getResult().adv!= null && categoryFloorBeanRoot.getResult().adv.moduleObjects != null
                                && !categoryFloorBeanRoot.getResult().adv.moduleObjects.isEmpty()) {
                            adModuleObject = categoryFloorBeanRoot.getResult().adv.moduleObjects.get(0);
                            // An item with an empty picUrl leaves the banner hidden; the default
                            // image serves as both placeholder and error image.
                            if (adModuleObject != null && !TextUtils.isEmpty(adModuleObject.picUrl)) {
                                imageViewTitle.setVisibility(View.VISIBLE);
                                GlideUtils.load(ShopApplication.getContext(), adModuleObject.picUrl, imageViewTitle, R.mipmap.default_classify_adv, R.mipmap.default_classify_adv);
                            }
                        }
                        // A missing floorResult leaves the previous floors on screen, while a
                        // present one replaces them entirely.
                        if (categoryFloorBeanRoot.getResult().floorResult != null) {
                            mFloorResults.clear();
                            mFloorResults.addAll(categoryFloorBeanRoot.getResult().floorResult);
                            mRightListAdapter.notifyDataSetChanged();
                        }
                        // Recommendations are chained after the floors so that sysObjectId already
                        // holds this category's code.
                        loadRecommendData(sysObjectId, pageNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载推荐数据
     *
     * @param categoryId 产品分类id
     */
    private void loadRecommendData(String categoryId, final int pageNum) {
        // 请求数据
        Map<String, String> params = RequestParamsFactory.getInstance().setRecommendInfoParams(categoryId, "" + pageSize, "" + pageNum);
        HttpApiUtils.getInstance().post(URLManage.URL_CLASSIFY_RECOMMEND, params, new BaseCallback<RecommendProBeanRoot, RespFaileInteface>
                (new RecommendProBeanRoot(), R.string.classify_left_list, mLoadingDialog, (BaseActivity) getActivity()) {
            @Override
            public void onSuccss(Response response, RecommendProBeanRoot root) {
                // A non-empty page is appended; an empty page 1 clears the list so the grid
                // empties; an empty later page changes nothing.
                if (root != null && root.getResult() != null) {
                    //成功访问
                    if (root.getResult().result != null) {
                        if (root.getResult().result.size() > 0) {
                            if (listRecommend == null) {
                                listRecommend = new ArrayList<>();
                            }
                            listRecommend.addAll(root.getResult().result);
                            // Rebuilds the grid adapter over the grown list.
                            setRecommendAdapter();
                        } else if (pageNum == 1) {
                            if (listRecommend == null) {
                                listRecommend = new ArrayList<>();
                            }
                            listRecommend.clear();
                            setRecommendAdapter();
                        }
                    } else {
                        // A null result cancels the page increment made by the pull-up, so the
                        // counter again names the last page that loaded.
                        pageNumber--;
                        // The toast appears only when more than one page's worth of products is
                        // already shown.
                        if (listRecommend != null && listRecommend.size() > pageSize) {
                            showToast("没有更多数据了！");
                        }
                    }
                } else {
                    pageNumber--;
                }
                // Completing the refresh here ends the pull-up indicator for both success and
                // empty outcomes.
                classifyScrollView.onRefreshComplete();
                tv_search.setTextColor(getResources().getColor(R.color.common_light_gray));
                // The search box shows the shared search text held by MainActivity, trimmed, in
                // the light gray colour.
                tv_search.setText(MainActivity.instance.publicSearch.trim());
            }
        });
    }

    /**
     * 设置推荐的商品适配器
     */
    private void setRecommendAdapter() {
        // A new adapter is created for every page load, and each wraps the same listRecommend.
        recommendAdapter = new CommonAdapter<ProductDetail>(getActivity(), listRecommend,
                R.layout.item_recommend_gridview) {
            @Override
            public void convert(ViewHolder helper, ProductDetail item) {
                ImageView imageView = (ImageView) helper.getView(R.id.imageview_recommend1);
                // Recommend cells are square, both sides set to mRecommendImageWidth, and the
                // image is requested at that size.
                imageView.getLayoutParams().width = mRecommendImageWidth;
                imageView.getLayoutParams().height = mRecommendImageWidth;
                //商品名字
                if (item.getProductNm() != null && !"".equals(item.getProductNm())) {
                    helper.setText(R.id.textview_recommend1, item.getProductNm());
                } else {
                    helper.setVisiblity(R.id.textview_recommend1, false);
                }
                //商品图片
                if (item.getImage() != null && !"".equals(item.getImage())) {
                    GlideUtils.loadBySize(item.getImage(), imageView, mRecommendImageWidth, mRecommendImageWidth);
                } else {
                    helper.setVisiblity(R.id.imageview_recommend1, false);
                }
                //商品价格
                String price = Utils.parseDecimalDouble2(item.getUnitPrice() + "");
                if (!"".equals(price)) {
                    helper.setText(R.id.price, price);
                    helper.setVisiblity(R.id.price, true);
                    helper.setVisiblity(R.id.bpm, true);
                } else {
                    helper.setVisiblity(R.id.price, false);
                    helper.setVisiblity(R.id.bpm, false);
                }
            }
        };
        recommendGrid.setAdapter(recommendAdapter);
    }


    /**
     * 根据服务器的广告返回的类型跳转不同的界面
     *
     * @param adModuleObject2
     */
    private void goToActivity(ModuleObject adModuleObject2) {

        // actionType is a numeric code held as text: a missing code becomes 0 and falls to
        // default, while non-numeric text returns without opening anything.
        String action = adModuleObject2.actionType;
        int ac = 0;
        if (!TextUtils.isEmpty(action)) {
            try {
                ac = Integer.parseInt(action.trim());
            } catch (Exception e) {
                return;
            }
        }
        switch (ac) {
            // Code 1 opens the product detail for the item's embedded product.
            case 1:
                // 跳转到商品详情
                Intent intent = new Intent(getActivity(),
                        ProductionDetailActivity.class);
                intent.putExtra("ProductId", adModuleObject2.product.getProductId() + "");
                getActivity().startActivity(intent);
                break;
            // Code 3 opens the item's openUrl in the web view screen.
            case 3:
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("openUrl", adModuleObject2.openUrl);
                getActivity().startActivity(intent1);
                break;
            // Code 12 opens the classified search filtered by categoryId, passed through a Bundle.
            case 12:
                Intent intentSearch = new Intent(getActivity(), SearchClassifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "type");
                bundle.putString("categoryId", adModuleObject2.categoryId);
                intentSearch.putExtras(bundle);
                getActivity().startActivity(intentSearch);
                break;
            // Code 13 opens the same classified search with the item's keyword under "search".
            case 13:
                Intent intentSearch2 = new Intent(getActivity(), SearchClassifyActivity.class);
                intentSearch2.putExtra("type", "type");
                intentSearch2.putExtra("search", adModuleObject2.keyword);
                startActivity(intentSearch2);
                break;
            default:
                break;
        }
    }

    /**
     * 根据用户是否登陆设置消息的小圆点
     */
    private void setMsgState() {
        //获取用户信息
        UserInfoSucessBean userInfoBean = ShopApplication.instance.getUserInfoBean();
        if (userInfoBean != null) {
            userInfoBean.getMessageNum();//消息总数
            int unreadNum = userInfoBean.getUnReadMessageCount();//未读消息总数
            // The icon's selected state marks that unread messages exist.
            if (unreadNum > 0) {                     //有新消息
                messageListIv.setSelected(true);
            } else {                                //无新消息
                messageListIv.setSelected(false);
            }
        }
    }

    @Override
    public EventHandler[] genEventHandlers() {
        return new EventHandler[]{new EventHandler<LoginStateEvent>() {
            @Override
            @Subscribe
            public void onEvent(LoginStateEvent event) {
                switch (event.getState()) {
                    case 0:     //退出登录
                        messageListIv.setSelected(false);
                        break;
                    case 1:   //用户登录
                        setMsgState();
                        break;
                }
            }
        }, new EventHandler<MessageStateEvent>() {
            @Override
            @Subscribe
            public void onEvent(MessageStateEvent event) {
                switch (event.getState()) {
                    case 0:
                    case 1:
                        setMsgState();
                        break;
                }
            }
        }};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_scancode:
                //申请摄像头权限
                checkPermission(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        startActivity(CaptureActivity.class);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        PermissionDialog permissionDialog = getPermissionDialog(getResources()
                                .getString(R.string.camera_permission), null, null, null);
                        permissionDialog.setCanceledOnTouchOutside(true);
                        permissionDialog.setCancelable(true);
                        permissionDialog.show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the token lets the system permission prompt appear without a
                        // custom rationale screen.
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.CAMERA, CaptureActivity.class, null, null);
                break;
            case R.id.search_fl:// 搜索框点击事件
                Intent search = new Intent(getActivity(), SearchActivity.class);
                // The text currently in the search box is passed on as the initial query.
                search.putExtra("search", tv_search.getText().toString().trim());
                getActivity().startActivity(search);
                break;
            case R.id.iv_loginorexit://用户消息
                // A non-null cookie store is taken as "logged in"; otherwise the login screen
                // opens instead of messages.
                if (ShopApplication.getInstance().getCookieStore() != null) {
                    startActivity(MineMessageActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.imageView_title:
                // The banner routes through the same action-code dispatch as the floor grid items.
                if (adModuleObject != null) {
                    goToActivity(adModuleObject);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the dialog is what the request callbacks check, so responses that arrive after
        // destruction skip it.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Cached child views of one floor grid cell, stored as the cell view's tag.
     */
    private static class ViewHolderGrid {
        ImageView imageview;
        TextView title;
    }

    /**
     * Cached title and grid of one floor row, stored as the row view's tag.
     */
    private static class ViewHolderList {
        TextView titleText;
        GridView gridView;
    }

    /**
     * Grid adapter for one floor's items; the list is kept in a field instead of being passed to
     * super, which is why getCount and getItem are overridden.
     */
    private class MyGridArrayAdapter extends ArrayAdapter<ModuleObject> {
        private int mShowTypeCode;
        private List<ModuleObject> mAppClientModuleObjectVos;

        MyGridArrayAdapter(int showTypeCode,
                           List<ModuleObject> appClientModuleObjectVos) {
            super(getActivity(), R.layout.item_classify_grid);
            mShowTypeCode = showTypeCode;
            mAppClientModuleObjectVos = appClientModuleObjectVos;
        }

        @Override
        public int getCount() {
            // A floor with a null item list shows an empty grid instead of failing.
            return mAppClientModuleObjectVos == null ? 0 : mAppClientModuleObjectVos
                    .size();
        }

        @Override
        public ModuleObject getItem(int position) {
            return mAppClientModuleObjectVos.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolderGrid viewHolderGrid;
            // Reuses a recycled cell only when it carries a holder tag; otherwise it inflates a
            // new one and sizes its image once.
            if (convertView != null && convertView.getTag() != null) {
                viewHolderGrid = (ViewHolderGrid) convertView.getTag();
            } else {
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.item_classify_grid, null);
                viewHolderGrid = new ViewHolderGrid();
                viewHolderGrid.imageview = (ImageView) convertView
                        .findViewById(R.id.imageview);
                viewHolderGrid.title = (TextView) convertView
                        .findViewById(R.id.title);
                viewHolderGrid.imageview.getLayoutParams().width = mImageWidth;
                viewHolderGrid.imageview.getLayoutParams().height = mImageWidth;
                convertView.setTag(viewHolderGrid);
            }

            ModuleObject appClientModuleObjectVo = getItem(position);

            if (appClientModuleObjectVo != null) {
                // The floor's show type decides text only, image and text, or image only; any
                // other code leaves a recycled cell's earlier visibility and content unchanged.
                switch (mShowTypeCode) {
                    case SHOW_TEXT:
                        viewHolderGrid.imageview.setVisibility(View.GONE);
                        viewHolderGrid.title.setVisibility(View.VISIBLE);
                        viewHolderGrid.title
                                .setText(appClientModuleObjectVo.title);
                        break;
                    case SHOW_TEXT_IMAGE:
                        viewHolderGrid.imageview.setVisibility(View.VISIBLE);
                        viewHolderGrid.title.setVisibility(View.VISIBLE);
                        GlideUtils.loadBySize(appClientModuleObjectVo.picUrl,
                                viewHolderGrid.imageview, mImageWidth, mImageWidth);
                        viewHolderGrid.title
                                .setText(appClientModuleObjectVo.title);
                        break;
                    case SHOW_IMAGE:
                        viewHolderGrid.imageview.setVisibility(View.VISIBLE);
                        viewHolderGrid.title.setVisibility(View.GONE);
                        GlideUtils.loadBySize(appClientModuleObjectVo.picUrl,
                                viewHolderGrid.imageview, mImageWidth, mImageWidth);
                        break;
                    default:
                        break;
                }
            }
            return convertView;
        }

    }


    /**
     * One row per floor in mFloorResults; each row shows the floor name over a grid of its items.
     */
    private class RightListAdapter extends ArrayAdapter<FloorResult> {
        RightListAdapter() {
            super(getActivity(), R.layout.item_classify_list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolderList viewHolderList;
            // Same reuse rule as the grid cells: only a tagged view is recycled.
            if (convertView != null && convertView.getTag() != null) {
                viewHolderList = (ViewHolderList) convertView.getTag();
            } else {
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.item_classify_list, null);
                viewHolderList = new ViewHolderList();
                viewHolderList.titleText = (TextView) convertView
                        .findViewById(R.id.title);
                viewHolderList.gridView = (GridView) convertView
                        .findViewById(R.id.gridview_classify_listview);
                convertView.setTag(viewHolderList);
            }

            final FloorResult floorResult = getItem(position);
            viewHolderList.titleText.setText(floorResult.moduleNm);

            // showTypeCode is text that must parse as an integer; values outside 1–3 make the grid
            // cells render nothing.
            MyGridArrayAdapter arrayAdapter = new MyGridArrayAdapter(
                    Integer.parseInt(floorResult.showTypeCode),
                    floorResult.moduleObjects);
            // A new grid adapter and click listener are set on every bind, so a recycled row never
            // keeps a previous floor's items.
            viewHolderList.gridView.setAdapter(arrayAdapter);
            // 绑定gridview的事件
            viewHolderList.gridView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            // Uses the floorResult captured for this row, so the position indexes
                            // that floor's own items.
                            ModuleObject appClientModuleObjectVo = floorResult.moduleObjects.get(position);
                            goToActivity(appClientModuleObjectVo);
                        }
                    });
            return convertView;
        }

        @Override
        public int getCount() {
            // Reads the shared floor list live, so clear/addAll plus notifyDataSetChanged is
            // enough to refresh the rows.
            return mFloorResults == null ? 0 : mFloorResults.size();
        }

        @Override
        public FloorResult getItem(int position) {
            return mFloorResults != null ? mFloorResults.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids since floors carry no stable id here.
            return position;
        }

    }
}
