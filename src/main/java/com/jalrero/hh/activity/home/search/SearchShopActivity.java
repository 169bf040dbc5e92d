/*
 * Shop search page: the title bar's search box is prefilled from the "search" extra, and
 * submitting a non-empty query opens SearchClassifyActivity with the query and type 1 and then
 * closes this page; the back icon only finishes.
 */
package com.jalrero.hh.activity.home.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.presenter.pro.search.SearchShopPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.TitleSearch;

/**
 * 搜索店铺：输入关键字后按店铺类型（type 1）打开搜索结果。
 */
public class SearchShopActivity extends BaseActivity {

    private Dialog mLoadingDialog;
    private SearchShopPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        // The presenter shows and hides the same loading dialog created just above, so the dialog
        // must exist before the presenter is built.
        mPresenter = new SearchShopPresenter(this, mLoadingDialog);

        findViewById(R.id.img_back).setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                finish();
            }
        });
        new TitleSearch(this, getIntent().getStringExtra("search")) {
            @Override
            public void doSearch(String content) {
                // A null or blank query only shows a toast and keeps the user on this page.
                if (TextUtils.isEmpty(content)) {
                    DisplayUtil.showToast(getResources().getString(R.string.search_content_empty));
                    return;
                }
                Intent intent = new Intent(SearchShopActivity.this, SearchClassifyActivity.class);
                intent.putExtra("search", content);
                intent.putExtra("type", 1);
                startActivity(intent);
                // Finishing here takes the search page off the back stack, so back from the
                // results returns to whatever opened the search.
                finish();
            }
        };
    }
}
