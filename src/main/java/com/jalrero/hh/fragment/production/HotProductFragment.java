/*
 * Requests the hot products for one page module id when the view is created and shows them in a
 * ListView. On failure or an empty result it shows a no-data text instead. A loading dialog is
 * shown during the request and dismissed in both callbacks, and again in onDestroy. Responses that
 * arrive after the fragment has left its activity are dropped before any view is touched.
 */
package com.jalrero.hh.fragment.production;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.pro.HomeSpecialListAdapter;
import com.jalrero.hh.bean.pro.HotProductionRoot;
import com.jalrero.hh.bean.pro.Production;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.ProgressBarUtil;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 热销商品的一页：按 pageModuleId 取该分类的热销商品并列出，点一行打开商品详情。
 */
public class HotProductFragment extends BaseFragment {

    private ListView listview;
    private TextView tvNoData;
    private Dialog mLoadingDialog;
    /**
     * Read from the arguments in onCreateView and sent as the pageModuleId request parameter.
     */
    private String mPageModuleId;

    public static HotProductFragment instance(String pageModuleId) {
        HotProductFragment fragment = new HotProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageModuleId", pageModuleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_product, container, false);
        listview = (ListView) view.findViewById(R.id.listview);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        // The dialog is built once per fragment instance and reused when the view is recreated;
        // each new view still triggers a fresh request.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }
        // Assumes getArguments() is non-null, which holds when the fragment is created through
        // instance().
        mPageModuleId = getArguments().getString("pageModuleId");
        getProducts();
        return view;
    }

    private void getProducts() {
        // Starts from the common request parameters and adds the module id to them.
        Map<String, String> params = RequestParamsFactory.getInstance().getCommomParameters();
        params.put("pageModuleId", mPageModuleId);
        // Shown before the post so that whichever callback runs can dismiss it.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_HOTS_PRODUCTS, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                if (getActivity() == null) {
                    return;
                }
                showNoData(getString(R.string.get_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body or a detached fragment leaves the current views as they are, with
                // no no-data message.
                if (TextUtils.isEmpty(response) || getActivity() == null) {
                    return;
                }
                try {
                    HotProductionRoot root = new Gson().fromJson(response, HotProductionRoot.class);
                    List<Production> list = root == null ? null : root.getPage_hots_products();
                    // A null root, a missing list and an empty list all take the no-data branch
                    // with the mo_type_pro text.
                    if (list == null || list.size() == 0) {
                        showNoData(getString(R.string.mo_type_pro));
                    } else {
                        tvNoData.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        // The adapter also serves as the row click listener and is handed the same
                        // loading dialog.
                        HomeSpecialListAdapter adapter = new HomeSpecialListAdapter((BaseActivity) getActivity(),
                                R.layout.item_new_book_list, list, false, mLoadingDialog);
                        listview.setAdapter(adapter);
                        listview.setOnItemClickListener(adapter);
                    }
                } catch (Exception e) {
                    // A malformed body is only logged, and the list keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showNoData(String text) {
        // Checked again here because either callback can call this method.
        if (getActivity() == null) {
            return;
        }
        tvNoData.setText(text);
        tvNoData.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still showing, so it does not outlive the fragment when the
        // fragment is destroyed mid-request.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
