/*
 * Fetches a product's specification options for the spec-choice fragment and hands them to its
 * dialog. getProSpecification shows the loading dialog, posts the request and dismisses the dialog
 * in both callbacks. It then passes the parsed ProductionSpe to the fragment's showProSpecDialog.
 */
package com.jalrero.hh.presenter.pro;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.bean.pro.ProductionSpe;
import com.jalrero.hh.fragment.cart.productiondetail.ProductionsFragment;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

/**
 * ProjectName: HH<br></br>
 * PackageName: com.jalrero.hh.presenter.pro<br></br>
 * ClassName: ProductionsFragmentPresenter<br></br>
 * Description: 商品规格选择Fragmentpresenter层<br></br>
 */
public class ProductionsFragmentPresenter extends BasePresenter {

    private ProductionsFragment mFragment;
    private Dialog mLoadingDialog;

    public ProductionsFragmentPresenter(ProductionsFragment fragment, Dialog loadingDialog) {
        mFragment = fragment;
        mLoadingDialog = loadingDialog;
    }

    /**
     * 获取规格
     */
    public void getProSpecification(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {

            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // The failure text comes from the fragment's own getString, which needs the
                // fragment to still be attached to its activity when the reply arrives.
                DisplayUtil.showToast(mFragment.getString(R.string.failure_to_get_prospec));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body, or a body Gson cannot parse, shows nothing and opens no dialog.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        ProductionSpe productionSpe = gson.fromJson(response, ProductionSpe.class);
                        // No success flag is checked, so whatever Gson returns opens the dialog.
                        mFragment.showProSpecDialog(productionSpe);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
