/*
 * Drives the product detail screen: it finds a product by scanned barcode, loads its detail, reads
 * the cart count, and handles arrival notices, add to cart and favourites. Most methods follow one
 * pattern: show the shared loading dialog, post through the HttpApiUtils singleton, dismiss the
 * dialog in both callbacks, parse the body with Gson, and call back into the activity, with parse
 * errors only printed. addToCart differs: it never shows the dialog, uses the caller's callback,
 * and without a cookie store writes to a local cart and answers with a JSON string it builds
 * itself.
 */
package com.jalrero.hh.presenter.pro;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.cart.ProductionDetailActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.cart.CartNOBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.pro.ProductDetailRoot;
import com.jalrero.hh.bean.pro.ProductionIdByCodeBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.SPUtils;
import com.jalrero.hh.util.sqlite.DataShop;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

/**
 * ProjectName: HH<br></br>
 * PackageName: com.jalrero.hh.presenter.pro<br></br>
 * ClassName: ProductionDetailPresenter<br></br>
 * Description: 商品详情页presenter层<br></br>
 */
public class ProductionDetailPresenter extends BasePresenter {

    private ProductionDetailActivity mActivity;
    private Dialog mLoadingDialog;

    public ProductionDetailPresenter(ProductionDetailActivity activity, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog = loadingDialog;
    }

    /**
     * 通过扫描条形码找商品id
     */
    public void getProductIdByPlucode(String url, Map<String, String> params) {
        // The dialog is shown here and both callbacks below dismiss it; on success the detail
        // request shows it again.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {

            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // A failed barcode lookup only marks the activity's result as failed and does not
                // leave the screen.
                mActivity.setUIResult(false);
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body closes the dialog and does nothing else, unlike the fallback
                // below.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();

                    try {

                        ProductionIdByCodeBean productionIdBean = gson.fromJson(response, ProductionIdByCodeBean.class);

                        // The lookup succeeds only with a non-null bean, success true and a
                        // non-empty result; for example, success true with result "" goes to the
                        // else branch.
                        if (productionIdBean != null && productionIdBean.getSuccess() && !TextUtils.isEmpty(productionIdBean.getResult())) {

                            mActivity.upDataProId(productionIdBean);
                        } else {
                            // Any unusable answer sends the user to MainActivity and closes this
                            // screen, the same as a parse error below.
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            mActivity.startActivity(intent);
                            mActivity.finish();
                        }
                    } catch (Exception e) {
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取商品详情
     */
    public void getProductionDetail(final String url, String netStatus, final String productId) {
        // Request params come from RequestParamsFactory using the network status and product id,
        // not from the caller.
        Map<String, String> params = RequestParamsFactory.getInstance().getProDetail(netStatus, productId);

        mLoadingDialog.show();

        HttpApiUtils.getInstance().post(url, params, new StringCallback() {

            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // setUIResult(false) runs only when the error text is non-empty and parses; an
                // empty message or unparseable text closes the dialog and leaves the result flag
                // untouched.
                if (!TextUtils.isEmpty(messageInfo)) {
                    try {
                        Gson gson = new Gson();
                        UserLoginFailureBean userLoginFailureBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
                        DisplayUtil.showToast(userLoginFailureBean.getMsg());
                        mActivity.setUIResult(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();

                // The result flag is set to true before parsing; the catch block below sets it
                // back to false if parsing, the analytics call or the UI update throws.
                mActivity.setUIResult(true);

                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        ProductDetailRoot productDetailRoot = gson.fromJson(response, ProductDetailRoot.class);

                        // The analytics label depends on the saved username. With none it is the
                        // product id and name, for example "123 : Tea"; with username "u1" it
                        // becomes "u1 : 123 : Tea". A null from getResult() throws here and lands
                        // in the catch.
                        if (TextUtils.isEmpty((String) SPUtils.get(mActivity, "username", ""))) {
                            StatService.onEvent(mActivity, mActivity.getString(R.string.production_details), productId + " : " + productDetailRoot.getResult().getProductNm());
                        } else {
                            StatService.onEvent(mActivity, mActivity.getString(R.string.production_details), SPUtils.get(mActivity, "username", "") + " : " + productId + " : " + productDetailRoot.getResult().getProductNm());
                        }

                        // This runs after the analytics event, so a failure there also skips the
                        // UI update.
                        mActivity.upDataProductionUI(productDetailRoot.getResult());
                    } catch (Exception e) {
                        mActivity.setUIResult(false);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取购物车商品数量
     */
    public void getCartNO(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {

            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // Errors while reading the cart count are silent, and the activity is not called.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        CartNOBean cartBean = gson.fromJson(response, CartNOBean.class);
                        // Only a successful reply updates the count; a reply with success false is
                        // ignored.
                        if (cartBean.getSuccess()) {
                            mActivity.upDateCartNO(cartBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 商品详情到货提醒
     */
    public void getArrivalNotice(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {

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
                        BaseSucessBean arrivalNoticeBean = gson.fromJson(response, BaseSucessBean.class);

                        // Success shows the notification_contents string; any non-success reply
                        // shows already_notification instead.
                        if (arrivalNoticeBean.getSuccess()) {

                            DisplayUtil.showToast(mActivity.getString(R.string.notification_contents));
                        } else {
                            DisplayUtil.showToast(mActivity.getString(R.string.already_notification));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 商品详情继续购物
     */
    public void addToCart(String url, String shopInfoId, String sku, int num, StringCallback callback) {
        if (ShopApplication.instance.getCookieStore() == null) {
            // No request is made on this path; the dialog is dismissed even though this method
            // never shows it, which closes any dialog the caller opened.
            mLoadingDialog.dismiss();

            // 未登录时存入本地购物车，并构造成功响应
            DataShop dataShop = new DataShop(shopInfoId, sku, num);
            // addDataShop returns the cart count that goes into the built reply.
            int cartNum = ShopApplication.instance.addDataShop(dataShop);

            // The built reply carries the current time, an empty ctx, the count and success true;
            // with cartNum 3 it ends ,"cartNum":3,"success":true}. It is passed to the caller's
            // onResponse with id 0 on the calling thread, so the caller parses offline and online
            // replies through the same method.
            String callBack = "{\"share_current_request_time\":" + System.currentTimeMillis() + ",\"ctx\":\"\",\"cartNum\":" + cartNum + ",\"success\":true}";
            callback.onResponse(callBack, 0);
        } else {
            // On this path params are built from the app type, the literal key "sku", the sku and
            // the quantity as a string, and the caller's callback handles the reply.
            Map<String, String> params = RequestParamsFactory.getInstance().addToCart(ShopApplication.getInstance().getType(), "sku", sku, num + "");

            HttpApiUtils.getInstance().post(url, params, callback);
        }
    }

    /**
     * 收藏
     */
    public void collectionPro(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {

            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // Failure text is parsed for a msg to show; an empty message falls back to the
                // collection failure string, while unparseable text shows nothing.
                if (!TextUtils.isEmpty(messageInfo)) {
                    Gson gson = new Gson();
                    try {
                        UserLoginFailureBean loginFailureBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
                        DisplayUtil.showToast(loginFailureBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(mActivity.getString(R.string.collection_failure));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean collectionBean = gson.fromJson(response, BaseSucessBean.class);
                        // A reply with success false shows the failure string instead of updating
                        // the favourite state.
                        if (collectionBean.getSuccess()) {
                            mActivity.upDataCollectionUI();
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
     * 取消收藏
     */
    public void cancleCollectionPro(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {

            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // Cancelling ignores the error text and shows the fixed failure string.
                DisplayUtil.showToast(mActivity.getString(R.string.cancle_collection_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean cancleCollectionBean = gson.fromJson(response, BaseSucessBean.class);
                        // As with collecting, only success true updates the activity; an empty
                        // body or a parse error shows nothing.
                        if (cancleCollectionBean.getSuccess()) {
                            mActivity.upDateCancleCollectionUI();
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
