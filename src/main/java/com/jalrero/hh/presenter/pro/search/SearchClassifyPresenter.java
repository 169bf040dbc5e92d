/*
 * Network actions for the search-results screen: loading the product list, adding and cancelling
 * favourites, and adding to the cart. Each request method except addToCart shows the shared
 * loading dialog first and dismisses it in both callbacks. Results go back to the activity, with
 * favourite updates addressed by the list position the caller passed in. addToCart takes one of
 * two paths. Without a cookie store, the item is recorded through the application and a synthetic
 * success JSON goes straight to the caller's callback. Otherwise the request is posted to the
 * server with that same callback.
 */
package com.jalrero.hh.presenter.pro.search;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.home.search.SearchClassifyActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.pro.search.SearchProductRootBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.sqlite.DataShop;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class SearchClassifyPresenter extends BasePresenter {

	private SearchClassifyActivity mActivity;
	private Dialog mLoadingDialog;

	public SearchClassifyPresenter(SearchClassifyActivity activity,
			Dialog dialog) {
		this.mActivity = activity;
		this.mLoadingDialog = dialog;
	}

	/**
	 * 获取搜索页面数据
	 */
	public void getSearchListData(String url, Map<String, String> params) {
		mLoadingDialog.show();
		HttpApiUtils.getInstance().post(url, params, new StringCallback() {

			@Override
			public void onErrorMsg(Call call, String messageInfo, int id) {
				// A failed list load only closes the dialog; no toast is shown and the current
				// list stays.
				mLoadingDialog.dismiss();
			}

			@Override
			public void onResponse(String response, int id) {
				mLoadingDialog.dismiss();
				if (!TextUtils.isEmpty(response)) {
					Gson gson = new Gson();
					try {
						SearchProductRootBean rootBean = gson.fromJson(response,
								SearchProductRootBean.class);
						// The parsed bean is passed on without checking its success flag, so the
						// activity must handle failure replies itself.
						mActivity.upDataProListUI(rootBean);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		});
	}

	/**
	 * 添加收藏
	 */

	public void collectionPro(String url, Map<String, String> params,final int position) {
		mLoadingDialog.show();
		HttpApiUtils.getInstance().post(url, params, new StringCallback() {

			@Override
			public void onErrorMsg(Call call, String messageInfo, int id) {
				mLoadingDialog.dismiss();
				DisplayUtil.showToast(mActivity
						.getString(R.string.collection_failure));
			}

			@Override
			public void onResponse(String response, int id) {
				mLoadingDialog.dismiss();
				if (!TextUtils.isEmpty(response)) {
					Gson gson = new Gson();
					try {
						BaseSucessBean bean = gson.fromJson(response,
								BaseSucessBean.class);

						// A false success flag gets the same failure toast as a network error, so
						// the user sees no difference between the two.
						if (bean.getSuccess()) {
							DisplayUtil.showToast(mActivity.getResources()
									.getString(R.string.collection_sucess));
							//更新收藏状态UI
							mActivity.upDataCollectionUI(position);
						} else {
							DisplayUtil.showToast(mActivity
									.getString(R.string.collection_failure));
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
	public void cancleProCollection(String url, Map<String, String> params, final int position){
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
						BaseSucessBean bean = gson.fromJson(response,
								BaseSucessBean.class);
						
						// On success, the activity clears the favourite mark for the row at
						// position through upDateCancleCollectionUI.
						if (bean.getSuccess()) {
							DisplayUtil.showToast(mActivity.getString(R.string.cancle_collection_scuess_));
							//更新收藏状态UI
							mActivity.upDateCancleCollectionUI(position);
						} else {
							DisplayUtil.showToast(mActivity
									.getString(R.string.cancle_collection_failure));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
		});
	}

	/**
	 * 添加到购物车
	 */
	public void addToCart(String url, String shopInfId, String skuId,
			StringCallback callback) {
		// Convenience overload that adds a quantity of 1.
		addToCart(url, shopInfId, skuId, callback, 1);
	}

	/**
	 * 添加到购物车
	 */
	public void addToCart(String url, String shopInfId, String skuId,
			StringCallback callback, int num) {
		// With no cookie store, no request is made. A DataShop entry is built from the shop id,
		// SKU and quantity, and addDataShop returns the count reported as cartNum.
		if (ShopApplication.instance.getCookieStore() == null) {
			DataShop dataShop = new DataShop(shopInfId, skuId, num);
			int shopNum = ShopApplication.instance.addDataShop(dataShop);
			// The string copies the shape of a server reply, so the callback parses it the same
			// way. For example, if addDataShop returns 3, the callback receives cartNum 3 and
			// success true.
			String result = "{\"share_current_request_time\":"
					+ System.currentTimeMillis()
					+ ",\"ctx\":\"\",\"cartNum\":" + shopNum
					+ ",\"success\":true}";
			// The callback runs synchronously, with id 0, before addToCart returns, whereas the
			// server path calls it later.
			callback.onResponse(result, 0);
		} else {
			// The quantity is sent as a string, and the request type comes from the application
			// rather than a fixed value.
			Map<String, String> params = RequestParamsFactory.getInstance()
					.addToCart(
							ShopApplication.getInstance().getType(),
							"sku",
							skuId, ""
									+ num);
			HttpApiUtils.getInstance().post(url, params, callback);
		}
	}
}
