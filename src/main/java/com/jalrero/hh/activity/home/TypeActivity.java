/*
 * Shows a category's product list with a search box, sort tabs, facet filters, paging and a
 * category banner. onCreate binds the views, and initView reads categoryId and name from the
 * intent, wires the list, tabs and search box, and requests the banner. Every list query is built
 * by searchParams from the current page, sort order and selected facets, then handed to
 * TypePresenter through requestSearchData. Results are applied by upDataProListUI, which replaces
 * the list on page 1 and appends on later pages. Refresh, load-more, the tab clicks, search and
 * httpRetry share mPageIndex, mCurrentCounter and TOTAL_COUNTER, and each new query resets the
 * first two before calling searchParams.
 */
package com.jalrero.hh.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.WebViewActivity;
import com.jalrero.hh.activity.base.ScreenActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.adapter.home.ClassifyProductAdater;
import com.jalrero.hh.bean.home.AppClientModuleObjectVo;
import com.jalrero.hh.bean.home.AppClientModuleVo;
import com.jalrero.hh.bean.home.TypePicBean;
import com.jalrero.hh.bean.pro.search.ScreenCout;
import com.jalrero.hh.bean.pro.search.ScreenDictFacet;
import com.jalrero.hh.bean.pro.search.SearchProductBean;
import com.jalrero.hh.bean.pro.search.SearchProductRootBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.home.TypePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.TitleSearch;
import com.jalrero.hh.util.sqlite.DataShop;
import com.jalrero.hh.util.sqlite.ProductSearch;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TypeActivity extends ScreenActivity {


    /**
     * One-based page number sent with each query; it is set back to 1 on refresh, search, tab
     * change and retry, and raised only by load-more.
     */
    private int mPageIndex = 1;
    /**
     * Rows per page; a tab click can raise it above 10 so the re-sorted first page covers about as
     * many rows as were on screen.
     */
    public int mPageSize = 10;
    /**
     * Total match count from the last non-empty response; load-more stops once mCurrentCounter
     * reaches it.
     */
    private int TOTAL_COUNTER;      //总数据
    private int mCurrentCounter = 0;    //当前数据
    /**
     * Click counter for the price tab: its parity picks ascending (even) or descending (odd), so
     * the first click, which takes it from 1 to 2, sorts ascending.
     */
    int i =1;
    private TypePresenter mPresenter;
    private Dialog mLoadingDialog;
    @BindView(R.id.recycle_production)
    LRecyclerView recycleProduction;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.et_component_search)
    EditText etSearch;
    @BindView(R.id.img_sale_volume)
    ImageView imgSaleVolume;
    @BindView(R.id.tv_sale_volume)
    TextView tvSaleVolume;
    @BindView(R.id.ll_sales_volume)
    LinearLayout llSalesVolume;
    @BindView(R.id.layout_prices)
    LinearLayout layoutPrices;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_down_price)
    ImageView imgDownPrice;
    @BindView(R.id.img_up_price)
    ImageView imgUpPrice;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.layout_screen)
    LinearLayout layoutScreen;
    @BindView(R.id.imageview_scancode)
    ImageView imgBack;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.img_comprehensive)
    ImageView imgComprehensive;
    @BindView(R.id.layout_comprehensive)
    LinearLayout layoutComprehensive;
    @BindView(R.id.img_icon)
    ImageView imageIcon;
    @BindView(R.id.tv_main_no_data2)
    TextView tvMainNoData2;
    @BindView(R.id.layout_select)
    LinearLayout layoutSelect;

    private ClassifyProductAdater mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private List<SearchProductBean> mListData = new ArrayList<>();
    /**
     * Facet filter string sent with each query, rebuilt by searchParams from the selected facets.
     */
    public String q = "";
    /**
     * Sort key sent to the server: empty for the default order, "salesVolume,desc", or
     * "salePrice,asc" or "salePrice,desc".
     */
    public String ordertype = "";
    public boolean mIsFrist = true;
    public boolean isRefresh = true;
    private String name ;
    /**
     * Set by a tab click so requestSearchData shows the loading dialog; refreshOrLoadComplete
     * clears it again.
     */
    private boolean isSwitchTab  =false;
    /**
     * First banner module from the last picture response; the banner click uses its first module
     * object.
     */
    private AppClientModuleVo appClientModuleVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        ButterKnife.bind(this);

        // Keeps the inherited search field equal to the trimmed box text as the user types, so
        // refresh and load-more query with the latest term.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search =s.toString().trim();
            }
        });
        initView();
    }

    @Override
    public void httpRetry() {
        // Runs when filters come back: the current category, search term, sort order and page size,
        // from page 1 again, so the narrowed list replaces the one shown.
        mPageIndex = 1;
        mCurrentCounter = 0;
        requestSearchData(URLManage.URL_SEARCH_PRO_LIST, searchParams(categoryId, search, ordertype, mPageSize, q));
    }

    /**
     * Sets up the presenter, reads the intent, configures the list and its listeners, and requests
     * the banner image.
     */
    private void initView() {
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new TypePresenter(this, mLoadingDialog);

        Intent intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        name =intent.getStringExtra("name");
        // A search-history entry is added only when the intent carries a non-empty category name.
        if (!TextUtils.isEmpty(name)&&name!=null){
            addSearchProduct();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleProduction.setLayoutManager(layoutManager);
        mAdapter = new ClassifyProductAdater(this, mLoadingDialog);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recycleProduction.setAdapter(mLRecyclerViewAdapter);

        recycleProduction.setRefreshProgressStyle(23);
        recycleProduction.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recycleProduction.setLoadingMoreProgressStyle(22);

        // The banner request uses the category name, so name must already be read from the intent
        // at this point.
        getImage();
        /**
         * 下拉刷新
         */
        recycleProduction.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1 with the current term, sort order and
                // filters.
                isRefresh = true;
                mPageIndex = 1;
                mCurrentCounter = 0;

                requestSearchData(URLManage.URL_SEARCH_PRO_LIST, searchParams(categoryId, search, ordertype, mPageSize, q));
                recycleProduction.scrollToPosition(0);
            }
        });
        /**
         * 上拉加载
         */
        recycleProduction.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                mCurrentCounter += mPageSize;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mPageIndex++;
                    mIsFrist = false;
                    requestSearchData(URLManage.URL_SEARCH_PRO_LIST, searchParams(categoryId, search, ordertype, mPageSize, q));
                    recycleProduction.loadMoreComplete();
                } else {
                    recycleProduction.setNoMore(true);
                }
            }
        });

        recycleProduction.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleProduction.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        recycleProduction.setFooterViewHint(getString(R.string.is_loading), getString(R.string.no_more_already), getString(R.string.loading_failure));

        recycleProduction.setRefreshing(true);
        layoutComprehensive.setOnClickListener(mClick);
        llSalesVolume.setOnClickListener(mClick);
        layoutPrices.setOnClickListener(mClick);
        layoutScreen.setOnClickListener(mClick);

        tvComprehensive.setTextColor(getResources().getColor(R.color.pro_high));
        imgComprehensive.setImageResource(R.mipmap.list_order_down_red);

        imgBack.setOnClickListener(mClick);
        imageSearch.setOnClickListener(mClick);

        // The search bar's own search action ignores the text it is given and runs search(), which
        // reads the edit box.
        new TitleSearch(this, search) {

            @Override
            public void doSearch(String searContent) {
                search();
            }
        };
        imageIcon.setOnClickListener(mClick);

        // The hint uses the category name up to its first "-": a name of "Shoes-Men" gives the
        // please_search text, then "Shoes", then the content text. A null name leaves the middle
        // part empty.
        etSearch.setHint(getResources().getString(R.string.please_search)+(name == null ? "" : name.indexOf("-") < 0 ? name : name.substring(0,name.indexOf("-")))+getResources().getString(R.string.content));
        etSearch.setHintTextColor(getResources().getColor(R.color.color_tips));
    }

    /**
     * A search with an empty box and an empty stored term only shows a toast. Otherwise it stores
     * the box text, which is not trimmed here, and loads page 1.
     */
    private void search() {
        mIsFrist = false;
        if ("".equals(etSearch.getText().toString()) && "".equals(search)) {
            DisplayUtil.showToast(getResources().getString(R.string.search_content_empty));
        } else {
            mPageIndex = 1;
            mCurrentCounter = 0;
            search = etSearch.getText().toString();
            requestSearchData(URLManage.URL_SEARCH_PRO_LIST, searchParams(categoryId, search, ordertype, mPageSize, q));
        }
    }
    /**
     * Saves the current search term as a ProductSearch record through the application's mServer.
     */
    public void addSearchProduct(){
        ProductSearch mSearch= new ProductSearch();
        mSearch.setProductname(search);
        ShopApplication.mServer.addProduct(mSearch);
    }
    private void requestSearchData(String url, Map<String, String> parmas) {
        // Only tab switches show the loading dialog; refresh and load-more rely on the list's own
        // header and footer indicators.
        if (isSwitchTab) {
            mLoadingDialog.show();
        }
        mPresenter.getSearchListData(url, parmas);
    }


    /**
     * The parameters shadow the fields of the same names, but mPageIndex is still read from the
     * field. Selected facet entries with a non-empty field and value are joined as "field:value;",
     * and the trailing ";" is cut. For example, brand A and colour red give "brand:A;color:red",
     * which replaces the q argument. When nothing is selected, the q passed in is sent unchanged.
     */
    public Map<String, String> searchParams(String categoryId, String search, String ordertype, int mPageSize, String q) {
        StringBuffer stringBuffer = new StringBuffer();
        if (mScreenRoot != null) {
            List<ScreenDictFacet> dictFacets = mScreenRoot.getResult().getDictFacets();
            for (int i = 0; i < dictFacets.size(); i++) {
                List<ScreenCout> couts = dictFacets.get(i).getCouts();
                for (int j = 0; j < couts.size(); j++) {
                    ScreenCout cout = couts.get(j);
                    if (cout.isSelected() && !TextUtils.isEmpty(cout.getField()) && !TextUtils.isEmpty(cout.getValue()))
                        stringBuffer.append(cout.getField() + ":" + cout.getValue() + ";");
                }
            }
        }

        // The filter tab turns highlighted while any facet is selected and grey otherwise, so the
        // label tracks the state on every query.
        if (stringBuffer.length() > 0) {
            tvScreen.setTextColor(getResources().getColor(R.color.pro_high));
            q = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
        } else {
            tvScreen.setTextColor(getResources().getColor(R.color.common_light_gray));
        }


        // A page-1 query clears the list's "no more" state so load-more works again after a new
        // search or sort.
        if (1 == mPageIndex) {
            recycleProduction.setNoMore(false);
        }
        return RequestParamsFactory.getInstance().getProList(categoryId, search, ordertype, "" + mPageIndex, "" + mPageSize, q, 0);
    }

    public void upDataPicUI(TypePicBean typePicBean){
        // Only the first module and its first object are used; any missing level leaves the
        // current image in place.
        if (typePicBean != null&&typePicBean.getResult()!=null&&typePicBean.getResult().size()>0&&typePicBean.getResult().get(0)!=null) {
            appClientModuleVo = typePicBean.getResult().get(0);
            if (appClientModuleVo.getModuleObjects()!=null&&appClientModuleVo.getModuleObjects().size()>0){
                GlideUtils.loadNormal(appClientModuleVo.getModuleObjects().get(0).getPicUrl(), imageIcon, R.mipmap.default_type_pic,R.mipmap.default_type_pic);
                imageIcon.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            }
        }
    }
    /**
     * Ends the refresh animation and clears the tab-switch flag, so the next plain refresh or
     * load-more won't show the dialog.
     */
    public void refreshOrLoadComplete() {
        recycleProduction.refreshComplete();
        isSwitchTab = false;
    }
    public void upDataProListUI(SearchProductRootBean productBean) {
        refreshOrLoadComplete();
        // TOTAL_COUNTER is updated only for a non-empty result. An empty page hides the list and
        // shows the no-data text, even on a later page.
        if (productBean.getResult().size() > 0) {
            recycleProduction.setVisibility(View.VISIBLE);
            tvMainNoData2.setVisibility(View.GONE);
            // Later pages are appended to the rows already shown; page 1 takes the response's list
            // as the new backing list.
            if (1 != mPageIndex) {
                mListData.addAll(productBean.getResult());

            } else {
                mListData.clear();
                mListData = productBean.getResult();
            }


            mAdapter.setList(mListData);
            TOTAL_COUNTER = productBean.getTotalCount();
        } else {
            recycleProduction.setVisibility(View.GONE);
            tvMainNoData2.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Every click except the filter tab first greys all sort tabs, then highlights the chosen one.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            if (v.getId() != R.id.layout_screen){
                setColorText();
            }
            mIsFrist = false;
            switch (v.getId()) {
                case R.id.layout_comprehensive:
                    tvComprehensive.setTextColor(getResources().getColor(R.color.pro_high));
                    imgComprehensive.setImageResource(R.mipmap.list_order_down_red);
                    ordertype = "";
                    // Only the default tab clears q, though searchParams rebuilds it from any
                    // selected facets anyway.
                    q = "";
                    mPageIndex = 1;
                    mCurrentCounter = 0;
                    // Keeps the new page size near the number of rows shown: 30 rows give 30,
                    // while more than 50 or at most 10 give 10. With no search term it is always
                    // 10.
                    int itemSize = mListData.size();
                    if (50 < itemSize || itemSize <= 10) {
                        itemSize = 10;
                    }
                    mPageSize = itemSize;
                    if (TextUtils.isEmpty(search)){
                        mPageSize = 10;
                    }
                    isSwitchTab = true;
                    requestSearchData(URLManage.URL_SEARCH_PRO_LIST, searchParams(categoryId, search, ordertype, mPageSize, q));

                    recycleProduction.scrollToPosition(0);
                    break;
                case R.id.ll_sales_volume:
                    tvSaleVolume.setTextColor(getResources().getColor(R.color.pro_high));
                    imgSaleVolume.setImageResource(R.mipmap.list_order_down_red);
                    ordertype = "salesVolume,desc";
                    mPageIndex = 1;
                    mCurrentCounter = 0;
                    int itemSize2 = mListData.size();
                    if (50 < itemSize2 || itemSize2 <= 10) {
                        itemSize2 = 10;
                    }
                    mPageSize = itemSize2;
                    if (TextUtils.isEmpty(search)){
                        mPageSize = 10;
                    }
                    isSwitchTab = true;
                    requestSearchData(URLManage.URL_SEARCH_PRO_LIST, searchParams(categoryId, search, ordertype, mPageSize, q));
                    recycleProduction.scrollToPosition(0);
                    break;
                case R.id.layout_prices:
                    mPageIndex = 1;
                    mCurrentCounter = 0;
                    int itemSize3 = mListData.size();
                    if (50 < itemSize3 || itemSize3 <= 10) {
                        itemSize3 = 10;
                    }
                    mPageSize = itemSize3;
                    if (TextUtils.isEmpty(search)){
                        mPageSize = 10;
                    }
                    i++;
                    tvPrice.setTextColor(getResources().getColor(R.color.pro_high));
                    // Only one arrow is lit per click; setColorText has already greyed the other.
                    if (i%2==0){
//                        1 3 5
                        imgUpPrice.setImageResource(R.mipmap.list_order_up_red);
                        ordertype = "salePrice,asc";
                    }else {
//                        2 4 6
                        imgDownPrice.setImageResource(R.mipmap.list_order_down_red);
                        ordertype = "salePrice,desc";
                    }
                    isSwitchTab = true;
                    requestSearchData(URLManage.URL_SEARCH_PRO_LIST, searchParams(categoryId, search, ordertype, mPageSize, q));
                    recycleProduction.scrollToPosition(0);
                    break;
                case R.id.layout_screen:
                    // The facet data is fetched on the first filter click; later clicks open the
                    // selection screen with what was loaded.
                    if (mScreenRoot == null) {
                        getScreen();
                    } else {
                        gotoScreeningSelectActivity();
                    }
                    break;
                case R.id.imageview_scancode:
                    // Empties the shown rows before closing the screen.
                    mListData.clear();
                    finish();
                    break;
                case R.id.image_search:
                    search();
                    break;
                case R.id.img_icon:
                    // The banner acts as the first object of the loaded module; nothing happens if
                    // no banner data arrived.
                    goToActivity(appClientModuleVo, 0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks for the category banner by category name; the picture is applied in upDataPicUI.
     */
    private void getImage() {
        Map<String, String> params = RequestParamsFactory.getInstance().getTypePics(name, URLManage.VERSION, URLManage.AOS_HAND);
        mPresenter.getPic(URLManage.URL_TYPE_PICS, params);
    }




    /**
     * position is passed on with the request so the matching row can be updated by
     * upDataCollectionUI.
     */
    public void collectionProduct(String productId, int position) {
        Map<String, String> params = RequestParamsFactory.getInstance().collectionPro(productId);
        mPresenter.collectionPro(URLManage.URL_COLLECTION_PRO, params, position);

    }

    /**
     * Marks the row at the position as followed ("Y") and redraws the whole list.
     */
    public void upDataCollectionUI(int postion) {
        mListData.get(postion).setIsAttention("Y");
        mAdapter.notifyDataSetChanged();
    }

    public void cancelCollectionProduct(String productId, int position) {
        Map<String, String> params = RequestParamsFactory.getInstance().cancleCollectionPro(productId);
        mPresenter.cancleProCollection(URLManage.URL_CANCLE_COLLECTION_PRO, params, position);
    }

    /**
     * Marks the row at the position as not followed ("N") and redraws the whole list.
     */
    public void upDateCancleCollectionUI(int postion) {
        mListData.get(postion).setIsAttention("N");
        mAdapter.notifyDataSetChanged();
    }

    public void addTocart(String url, int position, StringCallback callback) {
        String mShopInfId = "" + mListData.get(position).getShop().getShopInfId();
        String mProductId = "" + mListData.get(position).getSku().getSkuId();
        // With no cookie store, the item is added to the local cart with quantity 1. A JSON reply
        // carrying the local cart count and success true is built and passed to the callback, so
        // the caller handles it like a server response.
        if (ShopApplication.instance.getCookieStore()==null){
            mLoadingDialog.dismiss();
            DataShop mDataShop = new DataShop(mShopInfId, mProductId, 1);
            int cartNum = ShopApplication.instance.addDataShop(mDataShop);
            String result = "{" +
                    "\"share_current_request_time\":" + System.currentTimeMillis() + "," +
                    "\"ctx\":\"\"," +
                    "\"cartNum\":" + cartNum + "," +
                    "\"success\":" + true +
                    "}";
            callback.onResponse(result, 0);
        }else {
            // With a cookie store, the SKU is posted to the given url with quantity "1", and the
            // callback receives the server reply.
            Map<String, String> params = RequestParamsFactory.getInstance().addToCart(ShopApplication.getInstance().getType(), "sku", mProductId, "1");
            HttpApiUtils.getInstance().post(url, params, callback);
        }
    }
    /**
     * Opens the target of the module object at index i: action type 1 opens product detail with
     * its product id, and 3 opens a web view with its URL. A null module, an index out of range,
     * or an empty, non-numeric or other action type does nothing.
     */
    public void goToActivity(AppClientModuleVo vo, int i) {
        if (vo == null) {
            return;
        }
        List<AppClientModuleObjectVo> moduleObjects = vo.getModuleObjects();
        if (moduleObjects == null || moduleObjects.size() <= i) {
            return;
        }
        AppClientModuleObjectVo homeVo = moduleObjects.get(i);
        String actionType = homeVo.getActionType();
        if (!TextUtils.isEmpty(actionType)) {
            int mType = -1;
            try {
                mType = Integer.parseInt(actionType.trim());
            } catch (Exception e) {
                return;
            }
            switch (mType) {
                case 1:
                    Intent intent = new Intent(this, ProductionDetailActivity.class);
                    intent.putExtra("ProductId", "" + homeVo.getProduct().getProductId());
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("openUrl", homeVo.getOpenUrl());
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Resets every sort tab's text and arrows to grey before one tab is highlighted.
     */
    public void  setColorText(){
        tvComprehensive.setTextColor(getResources().getColor(R.color.common_light_gray));
        tvSaleVolume.setTextColor(getResources().getColor(R.color.common_light_gray));
        tvPrice.setTextColor(getResources().getColor(R.color.common_light_gray));

        imgComprehensive.setImageResource(R.mipmap.list_order_down_gray);
        imgSaleVolume.setImageResource(R.mipmap.list_order_down_gray);
        imgUpPrice.setImageResource(R.mipmap.list_order_up_gray);
        imgDownPrice.setImageResource(R.mipmap.list_order_down_gray);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onDestroy() {
        // A loading dialog still showing is dismissed before the activity is destroyed, so its
        // window is not left attached to a finished activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();

    }
}
