/*
 * Drives the two collection tabs of NewCollectionActivity. It loads the classification list and
 * the product collections into the activity's mProCollectionFragment, loads shop collections into
 * mShopCollectionFragment, and deletes either kind. Every request method shows the one shared
 * loading dialog, posts through the HttpApiUtils singleton, and parses the JSON reply with Gson
 * into a bean that is handed to the matching fragment. The fragments are read from the activity
 * when the reply arrives, so both fields must be set before any reply comes back. A successful
 * delete also posts a LoginStateEvent with code 2 on the default EventBus.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.NewCollectionActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.mine.CollectionClassiftRoot;
import com.jalrero.hh.bean.mine.ProductCollectionRootBean;
import com.jalrero.hh.bean.mine.ShopCollectionRootBean;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NewCollectionPresenter extends BasePresenter {

    private NewCollectionActivity mActivity;
    private Dialog mLoadingDialog;

    public NewCollectionPresenter(NewCollectionActivity activity, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog = loadingDialog;
    }

    /**
     * 分类
     *
     * @param requestUrl
     */
    public void getClassify(String requestUrl) {
        // The classification request takes no parameters; on failure only the dialog closes, with
        // no toast and no fragment call.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(requestUrl, null, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        CollectionClassiftRoot collectionClassiftRoot = gson.fromJson(response, CollectionClassiftRoot.class);
                        // The classification result goes to the product tab only; the shop tab
                        // never receives it.
                        mActivity.mProCollectionFragment.upDataClassifyUI(collectionClassiftRoot);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 商品收藏
     *
     * @param requestUrl
     * @param params
     */
    public void getCollectionPros(String requestUrl, Map<String, String> params) {
        // Fetches the product collections for the given params; the callbacks cope with a null or
        // already closed dialog, but show() here still needs it to be non-null.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(requestUrl, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // Unlike the delete methods, the list loads dismiss the dialog only while it is
                // still showing, since another request sharing it may already have closed it.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                // On a network error the fragment's failure method is called and the toast is
                // shown; an empty body, by contrast, shows the toast without this call.
                mActivity.mProCollectionFragment.upDataCollectionsUIFailure();

                DisplayUtil.showToast(mActivity.getString(R.string.failure_to_get_pro_list));
            }

            @Override
            public void onResponse(String response, int id) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        ProductCollectionRootBean productCollectionRootBean = gson.fromJson(response, ProductCollectionRootBean.class);
                        // A body that fails to parse is only logged, without the failure toast or
                        // the fragment's failure method.
                        mActivity.mProCollectionFragment.upDataCollectionsUI(productCollectionRootBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(mActivity.getString(R.string.failure_to_get_pro_list));
                }
            }
        });
    }

    /**
     * 门店收藏
     *
     * @param requestUrl
     * @param params
     */
    public void getShopCollection(String requestUrl, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(requestUrl, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                // Shop failures follow the product path, using the shop fragment's failure method
                // and the shop-list message.
                mActivity.mShopCollectionFragment.upDataShopCollectionsUIFailure();
                DisplayUtil.showToast(mActivity.getString(R.string.failure_to_get_shop_list));
            }

            @Override
            public void onResponse(String response, int id) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        ShopCollectionRootBean shopCollectionRootBean = gson.fromJson(response, ShopCollectionRootBean.class);
                        mActivity.mShopCollectionFragment.upDataShopCollectionsUI(shopCollectionRootBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty shop reply shows the toast but, unlike a network error, does not
                    // call upDataShopCollectionsUIFailure.
                    DisplayUtil.showToast(mActivity.getString(R.string.failure_to_get_shop_list));
                }
            }
        });
    }

    /**
     * 删除商品收藏请求
     *
     * @param requestUrl
     * @param params
     */
    public void deleteCollections(String requestUrl, Map<String, String> params) {
        // Deleting products needs a true success flag in the parsed reply; an empty body, a false
        // flag or a parse error ends with the dialog closed and no message.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(requestUrl, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.delete_pro_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean baseSucessBean = gson.fromJson(response, BaseSucessBean.class);
                        if (baseSucessBean.getSuccess()) {
                            DisplayUtil.showToast(mActivity.getString(R.string.delete_pro_sucess));
                            // Code 2 is posted on the shared EventBus only after a confirmed
                            // delete; what the code means is defined by LoginStateEvent and its
                            // subscribers.
                            EventBus.getDefault().post(new LoginStateEvent(2));
                            // After a product deletion, the product tab only clears its collection
                            // IDs, whereas the shop delete below reloads its whole list.
                            mActivity.mProCollectionFragment.clearCollectionsIDs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 删除门店收藏请求
     *
     * @param requestUrl
     * @param params
     */
    public void deleteShopCollections(String requestUrl, Map<String, String> params) {
        // Follows the same sequence as deleteCollections, but with shop messages and the shop
        // fragment as the target.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(requestUrl, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.delete_shop_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean baseSucessBean = gson.fromJson(response, BaseSucessBean.class);
                        if (baseSucessBean.getSuccess()) {
                            DisplayUtil.showToast(mActivity.getString(R.string.delete_shop_sucess));
                            EventBus.getDefault().post(new LoginStateEvent(2));
                            // The shop tab refreshes by reloading its collections rather than by
                            // clearing IDs.
                            mActivity.mShopCollectionFragment.reloadShopCollections();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
