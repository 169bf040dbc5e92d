/*
 * Shows the delivery methods available for an order and marks the one already chosen. onCreate
 * reads the organisation id, zone id, chosen method name and a previously chosen method object
 * from the intent. It then sets up a vertical list backed by SendTypeAdapter and calls
 * getSendTypeData. That method posts to the delivery-method endpoint while a loading dialog is up.
 * Its callback either fills the adapter with selection flags set or shows the empty-state layout.
 */
package com.jalrero.hh.activity.mine.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.mine.SendTypeAdapter;
import com.jalrero.hh.bean.mine.order.SendWayBean;
import com.jalrero.hh.bean.mine.order.SendWayRoot;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SendTypeActivity extends BaseActivity {
    @BindView(R.id.recycle_send)
    RecyclerView recycleSend;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    //配送方式列表
    public SendTypeAdapter mAdapter;
    private Dialog mLoadingDialog;
    private String mOrgId;
    private String mZoneId;
   private String mSendType;
   private SendWayBean mSendWayBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_type);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.choose_send_type_title),R.mipmap.icon_back);
        // The dialog is created once here, then shown and dismissed around each request.
        if(mLoadingDialog==null){
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
       // Any of these extras may be absent; a null bean or an empty string just skips the matching
       // selection pass and picks the request parameters in getSendTypeData.
       mSendWayBean = (SendWayBean) getIntent().getSerializableExtra("send_way_bean");
       mOrgId = getIntent().getStringExtra("orgId");
       mZoneId = getIntent().getStringExtra("zoneId");
       mSendType = getIntent().getStringExtra("send_type");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleSend.setLayoutManager(manager);
        mAdapter = new SendTypeAdapter(this);
        recycleSend.setAdapter(mAdapter);
        getSendTypeData();
    }
    /**
     * 获取配送方式列表
     * */
    private void getSendTypeData() {
       Map<String,String> params;
       // With a zone id, the request is built by getSendType including that zone. Without one, it
       // is built by getPayType from only the user type and organisation id. Both branches post to
       // the same URL with different parameters.
       if(!TextUtils.isEmpty(mZoneId)){
           params = RequestParamsFactory.getInstance().getSendType(ShopApplication.getInstance().getType(),mOrgId,mZoneId);
       }else{
           params = RequestParamsFactory.getInstance().getPayType(ShopApplication.getInstance().getType(),mOrgId);
       }
       // Shown before posting; both callbacks dismiss it as their first step.
       mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_SEND_TYPE_LIST, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
              mLoadingDialog.dismiss();
               DisplayUtil.showToast(getString(R.string.get_send_type_data_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if(!TextUtils.isEmpty(response)){
                    Gson gson = new Gson();
                    try {
                        SendWayRoot root = gson.fromJson(response,SendWayRoot.class);
                            // A null root, null result or empty result shows the empty-state
                            // layout instead of the list. An unparseable body is caught below and
                            // leaves the screen unchanged, as does an empty response.
                            if(root!=null&&root.getResult()!=null&&root.getResult().size()>0){
                                layoutNoData.setVisibility(View.GONE);
                                recycleSend.setVisibility(View.VISIBLE);
                                List<SendWayBean> list = root.getResult();
                                // Selection by name: each entry whose delivery rule name equals
                                // the passed send_type is flagged selected, and every other entry
                                // is cleared.
                                if(!TextUtils.isEmpty(mSendType)){
                                    for (SendWayBean sendWayBean : list) {
                                       if(sendWayBean.getDeliveryRuleNm().equals(mSendType)){
                                           sendWayBean.setSelected(true);
                                       }else{
                                           sendWayBean.setSelected(false);
                                       }
                                    }
                                }

                                // This pass runs after the name pass, so a passed bean wins. With
                                // send_type "A" and a bean named "B", the first loop selects A,
                                // then this loop selects B and clears A.
                                if(mSendWayBean!=null){
                                    for (SendWayBean sendWayBean : list) {
                                        if(sendWayBean.getDeliveryRuleNm().equals(mSendWayBean.getDeliveryRuleNm())){
                                            sendWayBean.setSelected(true);
                                        }else{
                                            sendWayBean.setSelected(false);
                                        }
                                    }
                                }
                                // If neither send_type nor a bean was passed, entries keep
                                // whatever selected flags came from parsing.
                                mAdapter.setList(root.getResult());
                            }else{
                                layoutNoData.setVisibility(View.VISIBLE);
                                recycleSend.setVisibility(View.GONE);
                            }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
