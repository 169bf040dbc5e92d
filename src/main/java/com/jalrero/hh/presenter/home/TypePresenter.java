/*
 * Drives TypeActivity's category screen with four POST requests whose JSON bodies are parsed with
 * Gson: a picture request, a paged product search list, and adding and removing a favourite. The
 * presenter keeps no state of its own and reads what it needs from the activity's fields
 * (mIsFrist, isRefresh, categoryId, search, ordertype, mPageSize, q). On the first load, getPic
 * chains into getSearchListData and keeps the shared loading dialog open across both. The list
 * callbacks call refreshOrLoadComplete on each failure path. The favourite calls report through
 * toasts and pass the list position back for the row update.
 */
package com.jalrero.hh.presenter.home;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.home.TypeActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.home.TypePicBean;
import com.jalrero.hh.bean.pro.search.SearchProductRootBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class TypePresenter extends BasePresenter {
    private TypeActivity mActivity;
    /**
     * One dialog is shared by all four requests and is shown and dismissed by them as each method
     * describes.
     */
    private Dialog mLoadingDialog;

    public TypePresenter(TypeActivity activity, Dialog loadingdialog) {
        this.mActivity = activity;
        this.mLoadingDialog = loadingdialog;
    }

    public void getPic(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // A network error ends here even on the first load, so the product list is not
                // requested in that case.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // On the first load the dialog stays up until the product list arrives
                if (!mActivity.mIsFrist) {
                    mLoadingDialog.dismiss();
                }
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        TypePicBean picBean = gson.fromJson(response, TypePicBean.class);
                        mActivity.upDataPicUI(picBean);
                    } catch (Exception e) {
                        // A parse error only prints the trace; the first-load branch below still
                        // runs.
                        e.printStackTrace();
                    }

                }
                // The list request is sent on the first load even when the pictures are empty or
                // fail to parse, so the dialog is always closed by it.
                if (mActivity.mIsFrist) {
                    // The search parameters are rebuilt from the activity's current fields at call
                    // time, so they use whatever category, keyword, sort order and page size it
                    // holds now.
                    getSearchListData(URLManage.URL_SEARCH_PRO_LIST, mActivity.searchParams(mActivity.categoryId, mActivity.search, mActivity.ordertype, mActivity.mPageSize, mActivity.q));
                }
            }
        });

    }


    public void getSearchListData(String url, Map<String, String> params) {
        // When isRefresh is set the dialog is not shown, but the callbacks below dismiss it either
        // way.
        if (!mActivity.isRefresh) {
            mLoadingDialog.show();
        }
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // The empty-string prefix turns a null message into the text "null" instead of
                // passing null to showToast.
                DisplayUtil.showToast("" + messageInfo);
                mActivity.refreshOrLoadComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        SearchProductRootBean rootBean = gson.fromJson(response, SearchProductRootBean.class);

                        // The success path does not call refreshOrLoadComplete itself.
                        mActivity.upDataProListUI(rootBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mActivity.refreshOrLoadComplete();
                    }
                } else {
                    mActivity.refreshOrLoadComplete();
                }
            }
        });
    }

    /**
     * position is passed back unchanged to upDataCollectionUI, and only when the server reports
     * success.
     */
    public void collectionPro(String url, Map<String, String> params, final int position) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.collection_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();

                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean bean = gson.fromJson(response, BaseSucessBean.class);
                        // A parsed body whose success is not true gets the failure toast. A parse
                        // error prints the trace and shows no toast.
                        if (bean.getSuccess()) {
                            DisplayUtil.showToast(mActivity.getResources().getString(R.string.collection_sucess));
                            mActivity.upDataCollectionUI(position);
                        } else {
                            DisplayUtil.showToast(mActivity.getString(R.string.collection_failure));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Follows collectionPro with the cancel strings and upDateCancleCollectionUI. Likewise,
     * position is only used on success.
     */
    public void cancleProCollection(String url, Map<String, String> params, final int position) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.cancle_collection_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean bean = gson.fromJson(response, BaseSucessBean.class);
                        if (bean.getSuccess()) {
                            DisplayUtil.showToast(mActivity.getString(R.string.cancle_collection_scuess_));
                            mActivity.upDateCancleCollectionUI(position);
                        } else {
                            DisplayUtil.showToast(mActivity.getString(R.string.cancle_collection_failure));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
