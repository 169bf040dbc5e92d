/*
 * Cart actions for the product-service fragment: loading the cart, selecting all items, deleting
 * items and fetching store coupons. Every method shows the shared loading dialog first.
 * getShoppingCart relies on the caller's callback to close it, while the other methods close it in
 * their own callbacks or hand it to BaseCallback. Results go to the fragment through updateUI,
 * upDataDeleteUI and showPopup.
 */
package com.jalrero.hh.presenter.saleman;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.cart.ShoppingCartRoot;
import com.jalrero.hh.bean.cart.TakeCoupons;
import com.jalrero.hh.fragment.saleman.ProductionServiceFrag;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.ShopProductionServiceRequestCallBack;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ProductionServicePresenter extends BasePresenter {

	private ProductionServiceFrag mFragment;
	private Dialog mLoadingDialog;

	/**
	 * The parameter is named activity, but it is the fragment that receives all UI updates.
	 */
	public ProductionServicePresenter(ProductionServiceFrag activity,
			Dialog dialog) {
		this.mFragment = activity;
		this.mLoadingDialog = dialog;
		
	}

	/**
	 * 获取产品服务购物车数据
	 */
	public void getShoppingCart(String url, Map<String, String> params,
			ShopProductionServiceRequestCallBack shopCartRequestCallBack) {
		mLoadingDialog.show();
		// The dialog is not dismissed here, so the supplied callback has to do it.
		HttpApiUtils.getInstance().post(url, params, shopCartRequestCallBack);
	}

	/**
	 * 全部采购
	 */
	public void normalSelectAll(String url, Map<String, String> params) {
		mLoadingDialog.show();
		HttpApiUtils.getInstance().post(url, params, new StringCallback() {

			@Override
			public void onErrorMsg(Call call, String messageInfo, int id) {
				mLoadingDialog.dismiss();
				DisplayUtil.showToast(mFragment
						.getString(R.string.select_all_failure));
			}

			@Override
			public void onResponse(String response, int id) {
				mLoadingDialog.dismiss();
				if (!TextUtils.isEmpty(response)) {
					Gson gson = new Gson();
					try {
						ShoppingCartRoot root = gson.fromJson(response,
								ShoppingCartRoot.class);
						// A null result leaves the UI unchanged. The adapter list is replaced only
						// when there is at least one entry, so an empty result keeps the old rows
						// in the adapter, although updateUI still runs.
						if (root.getResult() != null) {
							mFragment.updateUI(root.getResult());
							// A null entry list throws here and ends up in the catch below, after
							// updateUI has already run.
							if (root.getResult().getShoppingCartVos().size() >0) {
								mFragment.mNormalAdapter.setList(root.getResult().getShoppingCartVos());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		});
	}

	/**
	 * 删除购物车产品
	 */
	public void deleteCartPro(String url, Map<String, String> params) {
		mLoadingDialog.show();

		// BaseCallback gets a template bean, the failure message id, the dialog and the host
		// activity. The cast throws a ClassCastException unless the fragment's activity is a
		// BaseActivity.
		HttpApiUtils.getInstance().post(url, params,
				new BaseCallback<ShoppingCartRoot, RespFaileInteface>(
						new ShoppingCartRoot(), R.string.delete_pro_failure,
						mLoadingDialog, (BaseActivity) mFragment.getActivity()) {
					@Override
					public void onSuccss(Response response, ShoppingCartRoot root) {
						// super.onSuccss runs first. A null response then returns without the
						// success toast or a UI update.
						super.onSuccss(response, root);
						if (response == null) {
							return;
						}
						DisplayUtil.showToast(mFragment
								.getString(R.string.delete_pro_sucess));
						mFragment.upDataDeleteUI(root);
					}
				});
	}
	/**
	 * 获取门店优惠券
	 */
	
	public void getStoreCoupon(final String orgId, final String orgName){
		mLoadingDialog.show();
		// The coupon query takes only orgId and is sent as a GET, unlike the POSTs above.
		Map<String, String> params = RequestParamsFactory.getInstance().getCoupons(orgId);

		HttpApiUtils.getInstance().get(URLManage.URL_GET_COUPONS_LIST, params,
				new StringCallback() {
					@Override
					public void onErrorMsg(Call call, String messageInfo, int id) {
						mLoadingDialog.dismiss();
						DisplayUtil.showToast(R.string.take_store_coupon_failure);
					}

					@Override
					public void onResponse(String response, int id) {
						mLoadingDialog.dismiss();
						if (!TextUtils.isEmpty(response)) {
							Gson gson = new Gson();
							try {
								TakeCoupons root = gson.fromJson(response, TakeCoupons.class);
								// orgId and orgName are captured as finals and passed to the popup
								// with the coupons. A null result shows the no-coupons toast
								// instead.
								if(root.getResult() != null){
									mFragment.showPopup(root, orgId, orgName);
								}else{
									DisplayUtil.showToast(R.string.have_no_coupons);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
				});
	}
	
}
