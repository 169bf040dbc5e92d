/*
 * Shows a paged, pull-to-refresh list of product groups for one shop, whose id arrives as the
 * "shopId" intent extra. A nested PullListTask subclass builds the request parameters, parses each
 * JSON response with Gson into ShopNewProductResult groups, merges them into its list and detects
 * the last page. The concrete subclass supplies the URL and the row views through the two abstract
 * methods. onCreate must bind the views before initView, which reads them.
 */
package com.jalrero.hh.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.bean.shop.ShopNewProductResult;
import com.jalrero.hh.bean.shop.ShopNewProductResultItem;
import com.jalrero.hh.bean.shop.ShopNewProductRoot;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.util.PullListTask;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshBase;
import com.jalrero.hh.util.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * Subclasses decide which endpoint is paged and how each group is drawn, while the list plumbing
 * stays here.
 */
public abstract class ShopProductActivity extends BaseActivity {
    @BindView(R.id.navigationLeftImageBtn)
    ImageView navigationLeftImageBtn;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.navigationRightBtn)
    Button navigationRightBtn;
    @BindView(R.id.navigationRightImageBtn)
    ImageView navigationRightImageBtn;
    @BindView(R.id.pullList)
    PullToRefreshListView pullList;
    @BindView(R.id.load_faile_button)
    Button loadFaileButton;
    private MyPullListTask mMyPullListTask;
    /**
     * Read once in initView and sent as "shopInfId" with every page request.
     */
    private String mShopId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_product);
        // Binding has to come first, because initView dereferences navigationLeftImageBtn, which
        // is null until ButterKnife fills it.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        mShopId = getIntent().getStringExtra("shopId");
        navigationLeftImageBtn.setImageResource(R.mipmap.icon_back);
        initPullRefreshListView();
        navigationLeftImageBtn.setOnClickListener(mClick);
    }

    private void initPullRefreshListView() {
        mMyPullListTask = new MyPullListTask();
        // The task starts with an empty array, so the first rows come from its first page load.
        ShopNewProductResult[] arraList = new ShopNewProductResult[0];
        View loadFaileView = findViewById(R.id.tv_main_no_data2);
        View loadingView = findViewById(R.id.progressBar);
        mMyPullListTask.setArraList(arraList, R.layout.item_new_book_list, loadingView, loadFaileView, true);
    }

    public void goBookDetailActivity(ShopNewProductResultItem shopNewProductResultItem) {
        Intent intent = new Intent(this, ProductionDetailActivity.class);
        // The product id is turned into a string with + "" before it is put in the intent.
        intent.putExtra("ProductId", shopNewProductResultItem.getProductId() + "");
        this.startActivity(intent);

    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            // Only the back button is handled, and it closes this screen.
            switch (v.getId()) {
                case R.id.navigationLeftImageBtn:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    public abstract String getPageUrl();

    public abstract View getPullListView(ShopNewProductResult shopNewProductResult, int position, View convertView, ViewGroup parent);

    public class MyPullListTask extends PullListTask<ShopNewProductResult> {

        public MyPullListTask() {
            super(ShopProductActivity.this, PullToRefreshBase.Mode.BOTH, true, false);
        }

        public View getPullListView(ShopNewProductResult shopNewProductResult, int position, View convertView, ViewGroup parent) {

            // Row creation is forwarded to the enclosing activity's abstract method.
            return ShopProductActivity.this.getPullListView(shopNewProductResult, position, convertView, parent);
        }

        @Override
        public int getPageSize() {
            // Twenty entries per page, and the same value is sent as "pageSize" in
            // getRequestParams.
            return 20;
        }

        @Override
        public String getPageNumberParam() {
            return "pageNum";
        }

        @Override
        public Map<String, String> getRequestParams() {
            // Starts from the base parameters and adds the page size and the shop id to them.
            Map<String, String> params = super.getRequestParams();
            params.put("pageSize", getPageSize() + "");
            params.put("shopInfId", mShopId);
            return params;
        }

        @Override
        public void addArrayList(ShopNewProductResult[] arrayList) {
            if (arrayList.length != 0) {
                int index = 0;
                if (mArrayList.size() > 0) {
                    ShopNewProductResult shopNewProductResultLocation = mArrayList.get(mArrayList.size() - 1);
                    ShopNewProductResult shopNewProductResultNet = arrayList[0];

                    if (shopNewProductResultLocation.getTitle().equals(shopNewProductResultNet.getTitle())) {
                        index = 1;
                        List<ShopNewProductResultItem> listLocation = shopNewProductResultLocation.getList();
                        List<ShopNewProductResultItem> listNet = shopNewProductResultNet.getList();

                        for (ShopNewProductResultItem shopNewProductResultItem : listNet) {
                            listLocation.add(shopNewProductResultItem);
                        }
                    }
                }
                for (int i = index; i < arrayList.length; i++) {
                    mArrayList.add(arrayList[i]);
                }
            }
        }

        @Override
        public String getPageUrl() {
            return ShopProductActivity.this.getPageUrl();
        }

        @Override
        public boolean isEnd(ShopNewProductResult[] arrayList) {
            return arrayList.length == 0;
        }

        @Override
        public ShopNewProductResult[] getList(String response) {
            ShopNewProductResult[] results = null;
            Gson gson = new Gson();
            ShopNewProductRoot shopNewProductRoot = gson.fromJson(response, ShopNewProductRoot.class);

            if (shopNewProductRoot != null) {
                List<ShopNewProductResult> list = shopNewProductRoot.getResult();
                if (list != null) {
                    ShopNewProductResult[] shopproducts = new ShopNewProductResult[list.size()];
                    results = list.toArray(shopproducts);
                }
            }


            return results;
        }
    }
}
