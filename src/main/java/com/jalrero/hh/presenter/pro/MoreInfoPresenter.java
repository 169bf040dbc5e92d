/*
 * Loads the extra product detail content shown in a fragment of the product detail screen.
 * getGraphicDetails shows the loading dialog, posts the request and passes the parsed
 * ProductionDetailMoreRoot to the fragment's upDataProductionDetailUI. Both callbacks dismiss the
 * dialog first.
 */
package com.jalrero.hh.presenter.pro;

import android.app.Dialog;
import android.text.TextUtils;

import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.pro.ProductionDetailMoreRoot;
import com.jalrero.hh.fragment.cart.productiondetail.MoreInfoFragment;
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
 * ClassName: MoreInfoPresenter<br></br>
 * Description: 商品详情跟多信息presenter层<br></br>
 */
public class MoreInfoPresenter extends BasePresenter {

    private MoreInfoFragment mFragment;
    private Dialog mLoadingDialog;

    public MoreInfoPresenter(MoreInfoFragment fragment, Dialog loadingDialog) {
        mFragment = fragment;
        mLoadingDialog = loadingDialog;
    }

    /**
     * 获取商品图文详情
     */
    public void getGraphicDetails(String url, Map<String, String> params) {
        mLoadingDialog.show();
        HttpApiUtils.getInstance().post(url, params, new StringCallback() {

            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                // On failure the error text itself is read as JSON with a msg field, using the
                // login failure bean, and that msg is toasted; an empty message shows nothing.
                if (!TextUtils.isEmpty(messageInfo)) {
                    try {
                        Gson gson = new Gson();
                        UserLoginFailureBean userLoginFailureBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
                        DisplayUtil.showToast(userLoginFailureBean.getMsg());
                    } catch (Exception e) {
                        // If the error text is not JSON, the failure is only printed and the user
                        // sees no toast.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();

                // An empty body leaves the fragment as it was.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        ProductionDetailMoreRoot productionDetailMoreRoot = gson.fromJson(response, ProductionDetailMoreRoot.class);

                        // The whole root object is passed on without checking any success flag
                        // here; a parse error skips this call.
                        mFragment.upDataProductionDetailUI(productionDetailMoreRoot);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
