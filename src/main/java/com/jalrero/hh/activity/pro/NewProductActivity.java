/*
 * Lists products for one of three screens (new, hot or second-hand) as horizontal tabs, one tab
 * per product group returned by the server. onCreate picks the title from the type and title
 * extras, then sendHttp requests the group list. On success, the group titles become tab names,
 * and initTabs and intViewPage run. getFragment creates one NewProductFragment per group index,
 * and getProduct returns a group's products by index; both read mNewProductBeansList.
 */
package com.jalrero.hh.activity.pro;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.PageTabHorActivity;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.pro.NewProListRoot;
import com.jalrero.hh.bean.pro.NewProductionBean;
import com.jalrero.hh.bean.pro.Production;
import com.jalrero.hh.custom.MyViewPager;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.fragment.production.NewProductFragment;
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

/**
 * 新品上市(热卖商品,二手商品)
 */
public class NewProductActivity extends PageTabHorActivity {
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.view_test)
    View viewTest;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.tabhost)
    TabHost tabhost;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    /**
     * Set only by a successful, non-empty response. getFragment and getProduct assume it is
     * already set and that any index is within its size.
     */
    private List<NewProductionBean> mNewProductBeansList;
    private String mType;       //1:新品;2:热卖和二手商品
    private String mTitle;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product);
        ButterKnife.bind(this);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mType = getIntent().getStringExtra("type");
        mTitle = getIntent().getStringExtra("title");
        // Type "1" gets the new-product title. Type "2" gets the hot title only when the title
        // extra is exactly "hot"; any other title gives the second-hand title. Any other type sets
        // no title.
        if ("1".equals(mType)) {
            initTitle(getResources().getString(R.string.new_pro), R.mipmap.icon_back);
        } else if ("2".equals(mType)) {
            if ("hot".equals(mTitle)) {
                initTitle(getResources().getString(R.string.hot_pro), R.mipmap.icon_back);
            } else {
                initTitle(getResources().getString(R.string.second_pro), R.mipmap.icon_back);
            }
        }
        initView();
        sendHttp();

    }

    private void sendHttp() {
        Map<String,String> params;
        // Type "2" requests with the feature-center keys and three arguments. Every other type,
        // including a missing one, uses the new-book keys plus a fourth argument.
        if("2".equals(mType)){
            params = RequestParamsFactory.getInstance().getNewProList(mType,"bf_feature_center_links","bf_feature_center_recommend_tab");
        }else{
            params = RequestParamsFactory.getInstance().getNewProList(mType,"bf_new_book_center_tabs","bf_new_book_tab","_left_recommend");
        }
       mLoadingDialog.show();
        HttpApiUtils.getInstance().post(URLManage.URL_NEW_HOT_PRO_LIST, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                mLoadingDialog.dismiss();
                tvNoData.setText(getResources().getString(R.string.get_failure));
                tvNoData.setVisibility(View.VISIBLE);
                // On failure, the empty-state text replaces the content area. The message body is
                // then parsed as failure JSON and its msg is toasted; a body that fails to parse
                // only prints its trace.
                mContLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(messageInfo)) {
                    Gson gson = new Gson();
                    try {
                        UserLoginFailureBean failureBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DisplayUtil.showToast(getResources().getString(R.string.failure_to_get_pro_list));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        NewProListRoot root = gson.fromJson(response, NewProListRoot.class);
                        if (root != null && root.getHots_products() != null && root.getHots_products().size() != 0) {
                            // names[i] is the title of group i, matching the index given to
                            // fragment i in getFragment. For example, three groups titled A, B and
                            // C give names A, B, C and fragments for indexes 0 to 2.
                            mNewProductBeansList = root.getHots_products();
                            String[] names = new String[mNewProductBeansList.size()];
                            int index = 0;
                            for (NewProductionBean nBean : mNewProductBeansList) {
                                names[index++] = nBean.getTitle();
                            }
                            // The list is assigned before these calls, so getFragment and
                            // getProduct can read it from here on.
                            initTabs(names);
                            intViewPage();
                        } else {
                            // A response with no groups shows the no-type message in place of the
                            // content. An empty response body changes nothing beyond dismissing
                            // the dialog.
                            tvNoData.setText(getResources().getString(R.string.mo_type_pro));
                            tvNoData.setVisibility(View.VISIBLE);
                            mContLayout.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public List<Production> getProduct(int id) {
        // id is a group position, as passed to NewProductFragment.instance in getFragment.
        return mNewProductBeansList.get(id).getProducts();
    }

    @Override
    public void onNavClick() {
        finish();
    }

    @Override
    public BaseFragment[] getFragment() {
        // Creates one fragment per group, each from its index alone; getProduct maps that index
        // back to the group's products.
        BaseFragment[] fragments = new BaseFragment[mNewProductBeansList.size()];
        for (int i = 0; i < mNewProductBeansList.size(); i++) {
            fragments[i] = NewProductFragment.instance(i);
        }
        return fragments;
    }


}
