/*
 * Backs AddAddressActivity with two POST requests that share one loading dialog. One fetches the
 * area data and the other saves the address. Both bodies are parsed with Gson. The save result
 * picks its toast by comparing the activity's mAddressStatus with NEW_ADDRESS and EDIT_ADDRESS, so
 * the activity must set that field before addAddress is called.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.AddAddressActivity;
import com.jalrero.hh.activity.mine.AddressManageActivity;
import com.jalrero.hh.bean.mine.AddressAreaBean;
import com.jalrero.hh.bean.mine.AddressSaveOrUpdateRootBean;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class AddAddressPresenter extends BasePresenter {
    private AddAddressActivity mActivity;
    private Dialog mLoaidngDialog;

    public AddAddressPresenter(AddAddressActivity activity, Dialog dialog) {
        this.mActivity = activity;
        this.mLoaidngDialog = dialog;
    }

    public void getAddressArea() {
        mLoaidngDialog.show();
        // The area request sends null in place of a parameter map.
        HttpApiUtils.getInstance().post(URLManage.URL_ADDRESS_AREAR, null, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoaidngDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.get_area_faiure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoaidngDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        AddressAreaBean bean = gson.fromJson(response, AddressAreaBean.class);
                        // Only the result part of the parsed bean reaches the activity. An empty
                        // body or a parse error leaves the area UI untouched after the dialog
                        // closes.
                        mActivity.upDataAreaUI(bean.getResult());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    public void addAddress(String url, Map<String, String> params) {
        mLoaidngDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // A transport error shows no toast here, unlike the area request, and the activity
                // stays open.
                mLoaidngDialog.dismiss();

            }

            @Override
            public void onResponse(String response, int id) {
                mLoaidngDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        AddressSaveOrUpdateRootBean addressSaveOrUpdateRootBean = gson.fromJson(response, AddressSaveOrUpdateRootBean.class);
                        if (addressSaveOrUpdateRootBean.isSuccess()) {
                            // The two status checks are independent ifs. A status that matches
                            // neither constant finishes the activity on success without a toast. A
                            // null status throws inside the try, so it is only logged and the
                            // activity stays open.
                            if (mActivity.mAddressStatus.equals(AddressManageActivity.NEW_ADDRESS)) {
                                DisplayUtil.showToast(mActivity.getString(R.string.add_address_sucess));
                            }
                            if (mActivity.mAddressStatus.equals(AddressManageActivity.EDIT_ADDRESS)) {
                                DisplayUtil.showToast(mActivity.getString(R.string.edit_address_sucess));
                            }
                            // The activity is finished only on success. On failure the form stays
                            // open with its input for another try.
                            mActivity.finish();
                        } else {
                            if (mActivity.mAddressStatus.equals(AddressManageActivity.NEW_ADDRESS)) {
                                DisplayUtil.showToast(mActivity.getString(R.string.add_address_failure));
                            }
                            if (mActivity.mAddressStatus.equals(AddressManageActivity.EDIT_ADDRESS)) {
                                DisplayUtil.showToast(mActivity.getString(R.string.edit_address_failure));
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
