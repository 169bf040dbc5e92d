/*
 * Holds the shop-search activity and its loading dialog, but makes no requests.
 */
package com.jalrero.hh.presenter.pro.search;

import android.app.Dialog;

import com.jalrero.hh.activity.home.search.SearchShopActivity;
import com.jalrero.hh.presenter.base.BasePresenter;

public class SearchShopPresenter extends BasePresenter{

	private SearchShopActivity mActivity;
	private Dialog mLoadingDialog;
	
	public SearchShopPresenter(SearchShopActivity activity, Dialog dialog){
		this.mActivity = activity;
		this.mLoadingDialog = dialog;
	}
}
