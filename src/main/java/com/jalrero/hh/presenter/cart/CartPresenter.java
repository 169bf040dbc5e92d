/*
 * Runs the cart screen's network actions: loading the cart and recommended goods, selecting all,
 * deleting, adding to favourites and fetching a store's coupons. Most methods show the shared
 * loading dialog and post through the HttpApiUtils singleton. Results come back through either a
 * BaseCallback or a StringCallback. A BaseCallback is handed the dialog and the host activity. A
 * StringCallback dismisses the dialog itself and parses the body with Gson. Parsed results are
 * pushed into the fragment's update methods, and parse errors are only printed.
 */
package com.jalrero.hh.presenter.cart;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.cart.CartRecommendRoot;
import com.jalrero.hh.bean.cart.ShoppingCartRoot;
import com.jalrero.hh.bean.cart.TakeCoupons;
import com.jalrero.hh.fragment.cart.CartFragment;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.ShopCartRequestCallBack;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CartPresenter extends BasePresenter{

    /**
     * Receives every parsed result; its host activity is cast to BaseActivity wherever a
     * BaseCallback needs one.
     */
    private CartFragment mFragment;
    private Dialog mLoadingDialog;

    public CartPresenter(CartFragment mFragment,Dialog dialog){
        this.mFragment = mFragment;
        this.mLoadingDialog = dialog;
    }

    /**
     * 获得购物车数据
     */
    public void getShoppingCart(String url, Map<String,String> params,ShopCartRequestCallBack shopCartRequestCallBack){
        // The dialog is shown here, but closing it is up to the caller's callback, since this
        // method adds no handler of its own.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url,params,shopCartRequestCallBack);
    }

    /**
     * 获得购物车推荐商品
     */
    public void getCartRecomment(String url, Map<String,String> params){
        // While mIsFrist is true, no dialog is shown for this load; once it is false, each load
        // shows it.
        if (!mFragment.mIsFrist){
            mLoadingDialog.show();
        }
        // BaseCallback gets an empty CartRecommendRoot, a failure string resource, the dialog and
        // the activity. Each override calls super first, so the base handling runs before the
        // fragment is updated.
        HttpApiUtils.getInstance().post(url,params,new BaseCallback<CartRecommendRoot,RespFaileInteface>(new CartRecommendRoot(), R.string.get_cart_recomment_failure,mLoadingDialog,(BaseActivity)mFragment.getActivity()) {
            @Override
            public void onSuccss(Response response,CartRecommendRoot cartRecommendRoot) {
                super.onSuccss(response, cartRecommendRoot);
                mFragment.upDataRecommendUI(cartRecommendRoot);
            }


            @Override
            public void onError(RespFaileInteface eFaile, Exception e) {
                super.onError(eFaile, e);
                mFragment.upDataRecommendUIFailure();
            }
        });
    }

    /**
     * 购物车全选
     */
    public void normalSelectAll(String url,Map<String,String> params){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // The dialog is dismissed on both the failure and the success path before anything
                // else runs.
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mFragment.getString(R.string.select_all_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body leaves the screen as it was; any parse error or null field inside
                // the try is only printed.
                if (!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        ShoppingCartRoot root = gson.fromJson(response, ShoppingCartRoot.class);
                        if (root.getResult()!=null){
                            mFragment.updateUI(root.getResult());
                            //更新列表数据
                            if (root.getResult().getShoppingCartVos().size()>0){
                                mFragment.mNormalAdapter.setList(root.getResult().getShoppingCartVos());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 删除购物车商品
     */
    public void deleteCartPro(String url, Map<String,String> params){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url,params,new BaseCallback<ShoppingCartRoot,RespFaileInteface>(new ShoppingCartRoot(), R.string.delete_pro_failure,mLoadingDialog,(BaseActivity)mFragment.getActivity()) {
            @Override
            public void onSuccss(Response response,ShoppingCartRoot root) {
                super.onSuccss(response, root);
                // If the base callback delivers no response object, no toast is shown and the
                // fragment is not updated.
                if (response == null) {
                    return;
                }
                DisplayUtil.showToast(mFragment.getString(R.string.delete_pro_sucess));
                mFragment.upDataDeleteUI(root);
            }
        });
    }
    /**
     * 收藏购物车商品
     */
    public void collectionPros(String url, Map<String,String> params){
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url,params,new BaseCallback<BaseSucessBean,RespFaileInteface>(new BaseSucessBean(), R.string.add_collection_failure,mLoadingDialog,(BaseActivity)mFragment.getActivity()) {
            @Override
            public void onSuccss(Response response,BaseSucessBean bean) {
                super.onSuccss(response, bean);
                if (response == null) {
                    return;
                }
                DisplayUtil.showToast(mFragment.getString(R.string.add_collection_sucess));
            }
        });
    }

    /**
     * 获得店铺优惠券
     */
    public void getStoreCoupon(final String orgId, final String orgName){
        mLoadingDialog.show();
        // The request params are built from the store id alone. Both arguments are final so the
        // callback can pass them on to showPopup.
        Map<String,String> params = RequestParamsFactory.getInstance().getCoupons(orgId);
        HttpApiUtils.getInstance().get(URLManage.URL_GET_COUPONS_LIST, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(R.string.take_store_coupon_failure);
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        TakeCoupons root = gson.fromJson(response, TakeCoupons.class);
                        // A null result means the store has no coupons, and this is shown as a
                        // toast instead of the popup.
                        if (root.getResult()!=null){
                            mFragment.showPopup(root,orgId,orgName);
                        }else {
                            DisplayUtil.showToast(R.string.have_no_coupons);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
