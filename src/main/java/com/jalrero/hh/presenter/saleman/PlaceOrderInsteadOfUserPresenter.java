/*
 * Drives the salesman's "order for a customer" fragment: it loads goods categories and the goods
 * list, and adds a chosen item to the cart. Each method shows the loading dialog before posting
 * and dismisses it in every callback. Results go back to the fragment through its upUI_ methods. A
 * failed goods-list load is reported with setLoadDataSuccess(false), and the cart count is
 * refreshed through updateCartNum after an item is added.
 */
package com.jalrero.hh.presenter.saleman;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import com.jalrero.hh.bean.cart.CartNOBean;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.saleman.SaleManGoodsKindsBean;
import com.jalrero.hh.bean.saleman.SaleMan_GoodsListBean;
import com.jalrero.hh.fragment.saleman.PlaceOrderInsteadOfUserFrag;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class PlaceOrderInsteadOfUserPresenter extends BasePresenter{
	private PlaceOrderInsteadOfUserFrag fragment;
	private Dialog mLoadingDialog;
	public PlaceOrderInsteadOfUserPresenter(PlaceOrderInsteadOfUserFrag fragment,
			Dialog dialog){
		this.fragment = fragment;
		this.mLoadingDialog = dialog;
	}
	/**
	 * 获得商品分类
	 */
	public void getGoodsKinds(String url){
		mLoadingDialog.show();
		HttpApiUtils.getInstance().post(url, null,
				new StringCallback() {

					@Override
					public void onErrorMsg(Call call, String messageInfo, int id) {
						mLoadingDialog.dismiss();
						// Concatenating with an empty string turns a null message into the text
						// "null", so showToast always gets a non-null string.
						DisplayUtil.showToast(""+messageInfo);
					}

					@Override
					public void onResponse(String response, int id) {
						mLoadingDialog.dismiss();
						if (!TextUtils.isEmpty(response)) {
							Gson gson = new Gson();
							try {
								SaleManGoodsKindsBean commentBean = gson.fromJson(response, 
										SaleManGoodsKindsBean.class);
								Log.i("wnag", "请求成功");
								// The bean goes to the fragment without checking a success flag.
								fragment.upUI_GoodsKinds(commentBean);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} 
					}

				});
	}
	/**
	 * 获得商品列表
	 */
	public void getGoodsList(String url, Map<String, String> params){
		mLoadingDialog.show();
		HttpApiUtils.getInstance().post(url, params,
				new StringCallback() {

					@Override
					public void onErrorMsg(Call call, String messageInfo, int id) {
						mLoadingDialog.dismiss();
						// setLoadDataSuccess(false) is called on a network error, a parse error
						// and an empty body. On success the flag is not set here but left to
						// upUI_GoodsList.
						fragment.setLoadDataSuccess(false);
						DisplayUtil.showToast(""+messageInfo);
					}

					@Override
					public void onResponse(String response, int id) {
						mLoadingDialog.dismiss();
						if (!TextUtils.isEmpty(response)) {
							Gson gson = new Gson();
							try {
								SaleMan_GoodsListBean commentBean = gson.fromJson(response, 
										SaleMan_GoodsListBean.class);
								Log.i("wnag", "请求成功");
								fragment.upUI_GoodsList(commentBean);
							} catch (Exception e) {
								fragment.setLoadDataSuccess(false);
								e.printStackTrace();
							}
						} else{
							fragment.setLoadDataSuccess(false);
						}
					}

				});
	}
	/**
	 * 加入购物车
	 */
	public void addTocart(SaleMan_GoodsListBean.ResultBean resultBean){
		// Only the first SKU is ordered. An empty SKU list throws before the dialog is shown, and
		// the exception reaches the caller.
		int skuId=resultBean.getSkus().get(0).getSkuId();
		// The type is fixed to "proxy" and the quantity comes from the bean's buyNum, both sent as
		// strings.
		Map<String, String> paramsBuyNow = RequestParamsFactory.getInstance()
				.addToCart("proxy", "sku", ""+skuId,
						""+resultBean.getBuyNum());
		mLoadingDialog.show();
		HttpApiUtils.getInstance().post(URLManage.URL_ADD_TO_CART, paramsBuyNow,
				new StringCallback() {

					@Override
					public void onErrorMsg(Call call, String messageInfo, int id) {
						mLoadingDialog.dismiss();
						// The error text is parsed as a JSON failure bean so the server's own msg
						// can be shown. If the text is empty or not valid JSON, the generic
						// cart-failure toast is shown instead.
						if(!TextUtils.isEmpty(messageInfo)){
							Gson gson = new Gson();
							try {
								UserLoginFailureBean errorBean = gson.fromJson(messageInfo, 
										UserLoginFailureBean.class);
								DisplayUtil.showToast(errorBean.getMsg());
							} catch (Exception e) {
								DisplayUtil.showToastCard(false);
								e.printStackTrace();
							}
						}else{
							DisplayUtil.showToastCard(false);
						}
					}

					@Override
					public void onResponse(String response, int id) {
						mLoadingDialog.dismiss();
						// An empty body dismisses the dialog without any toast.
						if (!TextUtils.isEmpty(response)) {
							Gson gson = new Gson();
							try {
								CartNOBean bean = 
										gson.fromJson(response, CartNOBean.class);
								// Only a true success flag shows the cart-success toast and asks
								// the fragment to refresh its cart count.
								if(bean.getSuccess()){
									DisplayUtil.showToastCard(true);
									fragment.updateCartNum();
								}else{
									DisplayUtil.showToastCard(false);
								}
							} catch (Exception e) {
								DisplayUtil.showToastCard(false);
								e.printStackTrace();
							}

						}
					}
				});
	}
}
