/*
 * Shows one home-page module's product list in a ListView. onCreate reads title, titleType and an
 * optional skuId from the intent, sets the title and starts a single request. Gson parses the
 * response into HotProductionRoot, and its hot-product list fills a HomeSpecialListAdapter, which
 * also handles item taps. A failed request or an empty list switches the screen to the no-data
 * text. onDestroy closes the loading dialog if it is still showing.
 */
package com.jalrero.hh.activity.pro;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.pro.HomeSpecialListAdapter;
import com.jalrero.hh.bean.pro.HotProductionRoot;
import com.jalrero.hh.bean.pro.Production;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页模块的“查看更多”商品列表。
 * extra：title（标题，也作为模块名发给服务器）、titleType（"0" 限时抢购，"2" 精品热销）、skuId（可无，抢购里点的那件商品）。
 */
public class ProductListActivity extends BaseActivity {

    private ListView listview;
    private TextView tvNoData;
    private Dialog mLoadingDialog;

    /**
     * Used both as the screen title and as a request parameter.
     */
    private String mTitle;
    private String mTitleType;
    private String mSkuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        mTitle = getIntent().getStringExtra("title");
        mTitleType = getIntent().getStringExtra("titleType");
        mSkuId = getIntent().getStringExtra("skuId");
        initTitle(mTitle, R.mipmap.icon_back);

        listview = (ListView) findViewById(R.id.listview);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        getProducts();
    }

    @Override
    public void onNavClick() {
        finish();
    }

    private void getProducts() {
        // Builds the request from the intent extras; titleType fills two of the parameters, and
        // the last one is sent as an empty string.
        Map<String, String> params = RequestParamsFactory.getInstance().getProList(mTitleType, mTitleType, mSkuId, mTitle, "");
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_TYPE_PRO_LIST, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                showNoData(getString(R.string.get_failure));
                DisplayUtil.showToast(getString(R.string.failure_to_get_pro_list));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body returns after the dialog is closed, leaving both views as laid
                // out.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    HotProductionRoot root = new Gson().fromJson(response, HotProductionRoot.class);
                    // A null root, a null product list and an empty list all end in the no-data
                    // text.
                    List<Production> list = root == null ? null : root.getPage_hots_products();
                    if (list == null || list.size() == 0) {
                        showNoData(getString(R.string.mo_type_pro));
                    } else {
                        tvNoData.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        // The adapter receives the loading dialog and is also set as the item
                        // click listener.
                        HomeSpecialListAdapter adapter = new HomeSpecialListAdapter(ProductListActivity.this,
                                R.layout.item_new_book_list, list, false, mLoadingDialog);
                        listview.setAdapter(adapter);
                        listview.setOnItemClickListener(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the text in place of the list; used for both the failure case and the empty case.
     */
    private void showNoData(String text) {
        tvNoData.setText(text);
        tvNoData.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog still shown by an unfinished request
        // from outliving the activity's window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
