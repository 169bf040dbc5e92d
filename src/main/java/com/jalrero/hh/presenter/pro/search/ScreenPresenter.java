/*
 * Loads the filter options for a search screen and prepares them for display. The loading dialog
 * is shown before the POST and dismissed on every callback path. On a successful reply, each facet
 * that has counts gets a selected "全部" entry added at the front of its list. Facets with no counts
 * are dropped, and the trimmed result goes to the activity through upDataScreenUI. A network
 * error, or a reply where no facet has counts, shows the no-screen-data toast.
 */
package com.jalrero.hh.presenter.pro.search;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.ScreenActivity;
import com.jalrero.hh.bean.pro.search.ScreenCout;
import com.jalrero.hh.bean.pro.search.ScreenDictFacet;
import com.jalrero.hh.bean.pro.search.ScreenDictFacetRoot;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ScreenPresenter extends BasePresenter {

	private ScreenActivity mActivity;
	private Dialog mLoadingDialog;

	public ScreenPresenter(ScreenActivity activity, Dialog dialog) {
		this.mActivity = activity;
		this.mLoadingDialog = dialog;
	}

	public void getScreens(String url, Map<String, String> params) {
		mLoadingDialog.show();
		HttpApiUtils.getInstance().post(url, params, new StringCallback() {

			@Override
			public void onErrorMsg(Call call, String messageInfo, int id) {
				mLoadingDialog.dismiss();
				DisplayUtil.showToast(R.string.no_screen_data);
			}

			@Override
			public void onResponse(String response, int id) {
				mLoadingDialog.dismiss();
				if (!TextUtils.isEmpty(response)) {
					Gson gson = new Gson();
					try {
						ScreenDictFacetRoot screenRoot = gson.fromJson(response, 
								ScreenDictFacetRoot.class);
						// When the success flag is false, nothing is shown: no toast and no UI
						// update.
						if(screenRoot.getSuccess()){
							List<ScreenDictFacet> list = screenRoot.getResult().getDictFacets();
							if(list != null && list.size() != 0){
								ArrayList<ScreenDictFacet> listDictFacet = 
										new ArrayList<ScreenDictFacet>();
								for (int i = 0; i < list.size(); i++) {
									ScreenDictFacet facet = list.get(i);
									List<ScreenCout> counts = facet.getCouts();
									if(counts != null && counts.size() > 0){
										// The array is one slot longer than counts, so slot 0 can
										// hold the synthetic entry. With 3 counts, temps has
										// length 4: index 0 is the pre-selected "全部" item and
										// indexes 1–3 are the server entries in their original
										// order.
										ScreenCout[] temps = new ScreenCout[counts.size()+1];
										temps[0] = new ScreenCout();
										temps[0].setSelected(true);
										temps[0].setName("全部");
										System.arraycopy(counts.toArray(), 0, 
												temps, 1, counts.size());
										// Arrays.asList returns a fixed-size list, so it is
										// wrapped in an ArrayList to give the facet a list that
										// can grow.
										facet.setCouts(new ArrayList<ScreenCout>(Arrays.asList(temps)));
										listDictFacet.add(facet);
									}
								}
								// Facets without counts were skipped above. If every facet was
								// skipped, the list is empty and the toast is shown instead of
								// updating the UI.
								if(listDictFacet != null && listDictFacet.size() != 0){
									screenRoot.getResult().setDictFacets(listDictFacet);
									mActivity.upDataScreenUI(screenRoot);
								}else{
									DisplayUtil.showToast(R.string.no_screen_data);
								}
							}else{
								DisplayUtil.showToast(R.string.no_screen_data);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		});

	}

}
