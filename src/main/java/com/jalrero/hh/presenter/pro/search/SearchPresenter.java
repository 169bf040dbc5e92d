/*
 * Runs the two requests behind the search page: the hot-search list and the as-you-type fuzzy
 * search. Hot-search results go to the activity through upDataHotSearchData. Fuzzy results are
 * written straight into the activity's adapter. Only getHotSearchData shows the loading dialog,
 * but the callbacks of both methods dismiss it.
 */
package com.jalrero.hh.presenter.pro.search;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.home.search.SearchActivity;
import com.jalrero.hh.bean.pro.search.HotSearchBeanRoot;
import com.jalrero.hh.bean.pro.search.SearchBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class SearchPresenter extends BasePresenter {

	private Dialog mLoadingDialog;
	private SearchActivity mActivity;

	public SearchPresenter(SearchActivity activity, Dialog dialog) {
		this.mLoadingDialog = dialog;
		this.mActivity = activity;
	}
	
	/**
	 * 获取热门搜数据
	 */
	public void getHotSearchData(String url){
		mLoadingDialog.show();
		// The request is posted with no parameters.
		HttpApiUtils.getInstance().post(url, null,
				new StringCallback() {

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
								HotSearchBeanRoot root = gson.fromJson(response, HotSearchBeanRoot.class);
								// getResult is passed on without checking a success flag, and it
								// may be null if the reply lacks it.
								mActivity.upDataHotSearchData(root.getResult());
							} catch (Exception e) {
								e.printStackTrace();
							}
						} 
					}

				});
	}
	
	/**
	 * 模糊搜索
	 */
	public void vagueSearch(String url, Map<String, String> params){
		// Unlike getHotSearchData, no dialog is shown before this request, yet both callbacks
		// below still dismiss it.
		HttpApiUtils.getInstance().post(url, params, new StringCallback() {
			
			@Override
			public void onErrorMsg(Call call, String messageInfo, int id) {
				// On a network error the adapter is not touched, so the previous suggestions stay
				// visible.
				mLoadingDialog.dismiss();
			}
			
			@Override
			public void onResponse(String response, int id) {
				mLoadingDialog.dismiss();
				if (!TextUtils.isEmpty(response)) {
					Gson gson = new Gson();
					try {
						SearchBean bean = gson.fromJson(response, SearchBean.class);
						// A null bean or a false success flag clears the adapter by passing null,
						// and shows the search-failure toast.
						if(bean != null && bean.getSuccess() == true){
							mActivity.mAdapter.setSearchResult(bean.getResult());
						}else{
							mActivity.mAdapter.setSearchResult(null);
							DisplayUtil.showToast(mActivity.getResources().getString(R.string.search_failure));
						}
						
					} catch (Exception e) {
						// Unparsable replies are treated the same as a failure reply: the results
						// are cleared and the toast is shown.
						e.printStackTrace();
						mActivity.mAdapter.setSearchResult(null);
						DisplayUtil.showToast(mActivity.getResources().getString(R.string.search_failure));
					}
				}
			}
		});
	}
}
