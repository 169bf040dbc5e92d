/*
 * A base activity for list screens that can be filtered. getScreen asks ScreenPresenter for the
 * filter dictionary that matches the current categoryId and search text. upDataScreenUI stores the
 * result in mScreenRoot and opens ScreeningSelectActivity for a result. When that screen returns
 * RESULT_OK under SCREEN_REQ_CODE, the edited dictionary read from the "screening" extra replaces
 * mScreenRoot and httpRetry lets the subclass reload its data.
 */
package com.jalrero.hh.activity.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrero.hh.activity.home.search.ScreeningSelectActivity;
import com.jalrero.hh.bean.pro.search.ScreenDictFacetRoot;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.pro.search.ScreenPresenter;
import com.jalrero.hh.util.ProgressBarUtil;

import java.util.Map;

public abstract class ScreenActivity extends BaseActivity {

    /**
     * 筛选请求码
     */
    public static final int SCREEN_REQ_CODE = 1005;

    /**
     * Both start empty; getScreen also turns null back into an empty string before building the
     * request.
     */
    public String search = "";
    public String categoryId = "";
    public String categoryIds;
    /**
     * 筛选
     */
    public static final String screening = "screening";

    public ScreenDictFacetRoot mScreenRoot;
    /**
     * A single loading dialog, created once and shared with the presenter for its requests.
     */
    private Dialog mLoadingDialog;
    private ScreenPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new ScreenPresenter(this, mLoadingDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent must carry the "screening" extra; on any other result code or
        // request code, mScreenRoot is left unchanged.
        if (resultCode == RESULT_OK && requestCode == SCREEN_REQ_CODE) {
            mScreenRoot = (ScreenDictFacetRoot) data.getSerializableExtra(screening);
            httpRetry();
        }

    }

    /**
     * 子Activity 重写去刷新自己的数据
     */
    public abstract void httpRetry();

    /**
     * 获取筛选的字典条件
     */
    public void getScreen() {
        // Normalizes null to an empty string so the request parameters never hold null.
        if (TextUtils.isEmpty(categoryId))
            categoryId = "";
        if (TextUtils.isEmpty(search))
            search = "";
        Map<String, String> params = RequestParamsFactory.getInstance().getScreen(categoryId, search);
        mPresenter.getScreens(URLManage.URL_SCREEN_SEARCH, params);
    }

    /**
     * 保存筛选条件并跳转到筛选页面
     */
    public void upDataScreenUI(ScreenDictFacetRoot screenDictFacetRoot) {
        mScreenRoot = screenDictFacetRoot;
        gotoScreeningSelectActivity();
    }

    /**
     * 跳转到筛选页面，结果在onActivityResult中处理
     */
    public void gotoScreeningSelectActivity() {
        Intent intent = new Intent(this, ScreeningSelectActivity.class);
        // Sends the current dictionary so the selection screen starts from the existing choices.
        intent.putExtra(screening, mScreenRoot);
        startActivityForResult(intent, SCREEN_REQ_CODE);
    }

}
