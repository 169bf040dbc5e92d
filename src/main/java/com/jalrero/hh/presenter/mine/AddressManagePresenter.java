/*
 * Backs AddressManageActivity's address list with four POST requests that share one loading
 * dialog. They load the list, save or update an address, delete an entry and assign an address to
 * an order. The first three parse the body with Gson in a StringCallback, while upDataOrderAddress
 * uses a BaseCallback. A successful save chains into getAddressList so the list reloads. A
 * successful order update posts an OrderUpdataAdressEvent on the default EventBus and finishes the
 * activity.
 */
package com.jalrero.hh.presenter.mine;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.mine.AddressManageActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.cart.OrderUpdataAddress;
import com.jalrero.hh.bean.mine.AddressBean;
import com.jalrero.hh.bean.mine.AddressBeanRoot;
import com.jalrero.hh.bean.mine.AddressSaveOrUpdateRootBean;
import com.jalrero.hh.event.OrderUpdataAdressEvent;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.presenter.base.BasePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddressManagePresenter extends BasePresenter {
    private Dialog mLoadingDialog;
    private AddressManageActivity mActivity;


    public AddressManagePresenter(AddressManageActivity activity, Dialog loadingDialog) {
        this.mActivity = activity;
        this.mLoadingDialog = loadingDialog;

    }


    public void getAddressList(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.get_address_list_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body or a parse error leaves the activity's list as it was, with no
                // toast.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        AddressBeanRoot addressBeanRoot = gson.fromJson(response, AddressBeanRoot.class);
                        // Only the result part reaches upDataAddressList.
                        mActivity.upDataAddressList(addressBeanRoot.getResult());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void saveOrUpdateAddress(String url, Map<String, String> paramas) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, paramas, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.set_default_address_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog closes here, and getAddressList shows it again at once on a
                // successful save.
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        AddressSaveOrUpdateRootBean addressSaveOrUpdateRootBean = gson.fromJson(response, AddressSaveOrUpdateRootBean.class);
                        // A response with success false gives no toast and no reload. Only a parse
                        // error shows the failure toast.
                        if (addressSaveOrUpdateRootBean.isSuccess()) {
                            // The reload always uses URL_ADDRESS_LIST with null parameters,
                            // whatever url the save used.
                            getAddressList(URLManage.URL_ADDRESS_LIST, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DisplayUtil.showToast(mActivity.getString(R.string.set_default_address_failure));
                    }
                }

            }
        });
    }

    public void deleteAddress(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                DisplayUtil.showToast(mActivity.getString(R.string.delete_address_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BaseSucessBean baseBean = gson.fromJson(response, BaseSucessBean.class);
                        if (baseBean.getSuccess()) {
                            DisplayUtil.showToast(mActivity.getString(R.string.delete_address_sucess));
                            // A successful delete calls upDataAddressUI rather than getAddressList
                            // from here.
                            mActivity.upDataAddressUI();
                        } else {
                            DisplayUtil.showToast(mActivity.getString(R.string.delete_address_failure));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * bean is captured so the posted event carries both this address and the zone id the server
     * returns.
     */
    public void upDataOrderAddress(String url, Map<String, String> params, final AddressBean bean) {
        // The dialog is shown here and also handed to the BaseCallback, together with the failure
        // message resource and the activity.
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new BaseCallback<OrderUpdataAddress, RespFaileInteface>(new OrderUpdataAddress(), R.string.updata_address_failure, mLoadingDialog, mActivity) {
            @Override
            public void onSuccss(Response response, OrderUpdataAddress orderUpdataAddress) {
                super.onSuccss(response, orderUpdataAddress);
                // An empty or null zone id sends no event and keeps the activity open, and this
                // override adds no message of its own.
                if(!TextUtils.isEmpty(orderUpdataAddress.getZoneId())){
                    OrderUpdataAdressEvent event = new OrderUpdataAdressEvent(bean, orderUpdataAddress.getZoneId());
                    EventBus.getDefault().post(event);
                    // The event is posted before finish, so the activity is closed only after
                    // subscribers have been sent the new address.
                    mActivity.finish();
                }

            }
        });
    }

}
