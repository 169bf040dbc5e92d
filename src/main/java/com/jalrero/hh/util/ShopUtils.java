/*
 * Keeps the shop list state (keyword, category id and order string) that getRequestParams turns
 * into product-list parameters, and binds the header views that change it. A sort tab click or a
 * category pick updates that state, sets isClickPage and calls the subclass's resetDate, which
 * then reads the new values through getRequestParams. onRefresh, started from the constructor,
 * fills the category array asynchronously. Until its response arrives, the category picker only
 * shows a toast. Subclasses supply doSearch and resetDate and may override doMenu.
 */
package com.jalrero.hh.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.shop.ShopActivity;
import com.jalrero.hh.activity.shop.ShopSearchActivity;
import com.jalrero.hh.bean.shop.AppCategory;
import com.jalrero.hh.bean.shop.ShopInfoRoot;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

/**
 * 店铺页（ShopActivity、SaleManHome）与店铺搜索页（ShopSearchActivity）共用的标题栏和排序栏：
 * 搜索框、右侧按钮、推荐/销量/新品/价格排序、店铺分类，并给出店铺商品列表（URL_SEARCH_PRO_LIST）的请求参数。
 * 排序或分类改变时调用 resetDate()，由页面从第 1 页重新加载。
 */
public abstract class ShopUtils {
    /**
     * 每页商品数
     */
    public static final int PAGE_SIZE = 10;

    /**
     * 点了排序或分类后为 true，页面发出请求时置回 false
     */
    public boolean isClickPage;
    /**
     * 搜索关键字，打开页面时取 Intent 的 "search"
     */
    protected String mSearchContent = "";
    /**
     * An empty value means all categories. It is set from the Intent extra or from the picker,
     * where the first item sets it back to empty.
     */
    private String mShopCategoryId = "";
    /**
     * Order sent with each list request as field,direction. An empty value means the recommended
     * order.
     */
    private String mOrder = "";
    /**
     * Counts only price-tab clicks and is never reset, so its parity picks the direction. For
     * example, price, then sales, then price again gives counts 1 and 2, so ascending and then
     * descending.
     */
    private int mPriceClickCount;
    private String mShopId;
    private Activity mActivity;
    /**
     * Filled by the shop-info response in onRefresh. It stays null until then, or when the
     * response carries no result.
     */
    private AppCategory[] mAppCategories;

    private EditText mEtSearch;
    private ImageView mImageSearch;
    private TextView mTvRecommand, mTvSaleVolume, mTvNew, mTvPrice;
    private ImageView mImgSaleVolume, mImgUpPrice, mImgDownPrice;

    /**
     * 店铺首页：menuIcon 为右侧按钮的图标，点击调用 doMenu()
     */
    public ShopUtils(int menuIcon, ShopActivity activity, String shopId) {
        // The decor view spans the whole window, so every lookup, including the back button in
        // initBack, searches the full activity layout.
        this(menuIcon, activity.getWindow().getDecorView(), activity, shopId);
        initBack(activity.getWindow().getDecorView());
    }

    /**
     * 店铺搜索页：menuIcon 为 -1 时右侧按钮为搜索按钮
     */
    public ShopUtils(int menuIcon, ShopSearchActivity activity, String shopId) {
        this(menuIcon, activity.getWindow().getDecorView(), activity, shopId);
        initBack(activity.getWindow().getDecorView());
    }

    /**
     * 业务员首页（首页 tab 中的店铺页），view 为页面的根 View
     */
    public ShopUtils(int menuIcon, View view, MainActivity activity, String shopId) {
        // This variant binds no back button, and all lookups are limited to the given root view.
        this(menuIcon, view, (Activity) activity, shopId);
    }

    private ShopUtils(int menuIcon, View root, Activity activity, String shopId) {
        mActivity = activity;
        mShopId = shopId;
        // Intent extras replace the empty defaults only when present. A missing extra keeps ""
        // rather than null in the request parameters.
        String search = activity.getIntent().getStringExtra("search");
        if (search != null) {
            mSearchContent = search;
        }
        String shopCategoryId = activity.getIntent().getStringExtra("shopCategoryId");
        if (shopCategoryId != null) {
            mShopCategoryId = shopCategoryId;
        }

        // Every id below must exist under root. findViewById returns null otherwise, and the
        // setters that follow would throw.
        mEtSearch = (EditText) root.findViewById(R.id.et_component_search);
        mImageSearch = (ImageView) root.findViewById(R.id.image_search);
        mTvRecommand = (TextView) root.findViewById(R.id.tv_recommand);
        mTvSaleVolume = (TextView) root.findViewById(R.id.tv_sale_volume);
        mImgSaleVolume = (ImageView) root.findViewById(R.id.img_sale_volume);
        mTvNew = (TextView) root.findViewById(R.id.tv_new);
        mTvPrice = (TextView) root.findViewById(R.id.tv_price);
        mImgUpPrice = (ImageView) root.findViewById(R.id.img_up_price);
        mImgDownPrice = (ImageView) root.findViewById(R.id.img_down_price);

        mEtSearch.setText(mSearchContent);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search here. Other actions return
                // false, so the EditText handles them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(mEtSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // The value -1 marks the search page. The right image then keeps its layout icon and acts
        // as a second search trigger instead of calling doMenu.
        if (menuIcon == -1) {
            mImageSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSearch(mEtSearch.getText().toString().trim());
                }
            });
        } else {
            mImageSearch.setImageResource(menuIcon);
            mImageSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doMenu();
                }
            });
        }

        View.OnClickListener sortClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortClick(v.getId());
            }
        };
        // All four sort tabs share one listener, and onSortClick tells them apart by view id.
        root.findViewById(R.id.layout_recommand).setOnClickListener(sortClick);
        root.findViewById(R.id.layout_sales_volume).setOnClickListener(sortClick);
        root.findViewById(R.id.layout_new).setOnClickListener(sortClick);
        root.findViewById(R.id.layout_prices).setOnClickListener(sortClick);
        root.findViewById(R.id.layout_classfy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategories();
            }
        });
        // The recommend tab starts highlighted, matching the empty mOrder default.
        resetSortViews();
        mTvRecommand.setTextColor(mActivity.getResources().getColor(R.color.pro_high));

        // Called last so the category request starts only after every view is bound.
        onRefresh();
    }

    /**
     * 页面左上角的返回按钮
     */
    private void initBack(View root) {
        root.findViewById(R.id.imageview_scancode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    /**
     * 排序或分类改变后，从第 1 页重新加载列表
     */
    public abstract void resetDate();

    /**
     * 搜索 content（空串为全部商品）
     */
    public abstract void doSearch(String content);

    /**
     * 右侧按钮（menuIcon 不为 -1 时）的点击
     */
    public void doMenu() {
    }

    /**
     * 重新读取店铺信息（其中的店铺分类供分类选择使用）
     */
    public void onRefresh() {
        // The second argument is passed empty. Only the category list in the response is used.
        Map<String, String> params = RequestParamsFactory.getInstance().shopInfo(mShopId, "");
        HttpApiUtils.getInstance().post(URLManage.URL_SHOP_INFO, params, new StringCallback() {
            // Errors are ignored, which leaves mAppCategories at its previous value.
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        ShopInfoRoot root = new Gson().fromJson(response, ShopInfoRoot.class);
                        // The null checks cover a JSON body without a result object. A parse error
                        // is printed and also leaves the array unchanged.
                        if (root != null && root.getResult() != null) {
                            mAppCategories = root.getResult().getAppCategory();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 店铺商品列表第 page 页的请求参数：店铺、店铺分类、关键字、排序
     */
    public Map<String, String> getRequestParams(int page) {
        // Numbers are sent as strings, so page 3 gives "3" with page size "10". mSearchContent is
        // protected, so a subclass may change it before calling this.
        return RequestParamsFactory.getInstance().getProList(mShopCategoryId, mSearchContent, mOrder,
                "" + page, "" + PAGE_SIZE, "", mShopId);
    }

    private void onSortClick(int id) {
        // All tabs are grayed first, so only the clicked tab is highlighted after the switch.
        resetSortViews();
        switch (id) {
            case R.id.layout_recommand:
                mTvRecommand.setTextColor(mActivity.getResources().getColor(R.color.pro_high));
                mOrder = "";
                break;
            case R.id.layout_sales_volume:
                mTvSaleVolume.setTextColor(mActivity.getResources().getColor(R.color.pro_high));
                mImgSaleVolume.setImageResource(R.mipmap.list_order_down_red);
                mOrder = "salesVolume,desc";
                break;
            case R.id.layout_new:
                mTvNew.setTextColor(mActivity.getResources().getColor(R.color.pro_high));
                mOrder = "createTime,desc";
                break;
            case R.id.layout_prices:
                // 第一次点击价格由低到高，再点由高到低，交替
                mPriceClickCount++;
                mTvPrice.setTextColor(mActivity.getResources().getColor(R.color.pro_high));
                if (mPriceClickCount % 2 == 1) {
                    mImgUpPrice.setImageResource(R.mipmap.list_order_up_red);
                    mOrder = "salePrice,asc";
                } else {
                    mImgDownPrice.setImageResource(R.mipmap.list_order_down_red);
                    mOrder = "salePrice,desc";
                }
                break;
        }
        // The flag and the reload come after mOrder is set, so the reload already reads the new
        // order.
        isClickPage = true;
        resetDate();
    }

    private void resetSortViews() {
        int gray = mActivity.getResources().getColor(R.color.common_light_gray);
        mTvRecommand.setTextColor(gray);
        mTvSaleVolume.setTextColor(gray);
        mTvNew.setTextColor(gray);
        mTvPrice.setTextColor(gray);
        mImgSaleVolume.setImageResource(R.mipmap.list_order_down_gray);
        mImgUpPrice.setImageResource(R.mipmap.list_order_up_gray);
        mImgDownPrice.setImageResource(R.mipmap.list_order_down_gray);
    }

    /**
     * 选择店铺分类（第一项为全部分类）
     */
    private void showCategories() {
        // When the categories are empty or not yet loaded, a toast is shown instead of an empty
        // dialog.
        if (mAppCategories == null || mAppCategories.length == 0) {
            DisplayUtil.showToast(mActivity.getResources().getString(R.string.shop_none_hot_type));
            return;
        }
        // There is one extra slot for the all entry. With 3 categories the dialog shows 4 items,
        // and tapping item 2 selects mAppCategories[1].
        String[] names = new String[mAppCategories.length + 1];
        names[0] = "全部";
        for (int i = 0; i < mAppCategories.length; i++) {
            names[i + 1] = mAppCategories[i].getSysTreeNodeNm();
        }
        new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Category ids become strings through concatenation. Choosing the first
                        // item clears the filter.
                        mShopCategoryId = which == 0 ? "" : "" + mAppCategories[which - 1].getSysTreeNodeId();
                        isClickPage = true;
                        resetDate();
                    }
                })
                .show();
    }
}
