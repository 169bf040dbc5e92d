/*
 * Shows a shop's promotion rules as one tab per rule category. onCreate binds the views, creates
 * the waiting dialog, reads the "shopId" extra and sets up the header, then calls initView and
 * getClassifyData, which posts the shop id to the business-rules URL. A successful, non-empty
 * response is stored in mResults, its names become the tab titles, and getFragment builds one
 * ShopPromotionRuleFragment per entry. Errors and empty results instead show the no-data text and
 * hide the content layout, both of which are inherited fields.
 */
package com.jalrero.hh.activity.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.PageTabHorActivity;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.bean.shop.ShopBusinessRules;
import com.jalrero.hh.bean.shop.ShopBusinessRulesResult;
import com.jalrero.hh.custom.MyViewPager;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.fragment.shop.ShopPromotionRuleFragment;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

public class ShopPromotionRuleActivity extends PageTabHorActivity {
    @BindView(R.id.navigationLeftImageBtn)
    ImageView navigationLeftImageBtn;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.navigationRightBtn)
    Button navigationRightBtn;
    @BindView(R.id.navigationRightImageBtn)
    ImageView navigationRightImageBtn;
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
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.tv_main_no_data2)
    TextView tvMainNoData2;
    @BindView(R.id.activity_shop_promotion_rule)
    LinearLayout activityShopPromotionRule;
    private Dialog mLoadingDialog;

    /**
     * Taken from the intent and used both in the request and in every fragment.
     */
    private String mShopId;
    /**
     * Null until a non-empty response arrives, and getFragment depends on it.
     */
    private ShopBusinessRulesResult[] mResults;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_promotion_rule);
        ButterKnife.bind(this);

        // Created only once per activity instance, so later requests reuse the same dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(ShopPromotionRuleActivity.this);
        }

        mShopId = getIntent().getStringExtra("shopId");
        navigationLeftImageBtn.setImageResource(R.mipmap.icon_back);
        navigationLeftImageBtn.setOnClickListener(mClick);
        navigationTitle.setText(getResources().getString(R.string.shop_promotion));

        initView();

        getClassifyData();
    }

    private void getClassifyData() {
        Map<String, String> params = RequestParamsFactory.getInstance().getShopClassifyData(mShopId);

        // The dialog is dismissed as the first step of both callbacks.
        mLoadingDialog.show();


        HttpApiUtils.getInstance().post(URLManage.URL_SHOP_BUSINESS_RULES, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String t, int id) {
                mLoadingDialog.dismiss();
                mShowNoDateTView.setText(getResources().getString(R.string.get_error));
                mShowNoDateTView.setVisibility(View.VISIBLE);
                mContLayout.setVisibility(View.GONE);

                // The error body t may carry a JSON message, so it is parsed as
                // UserLoginFailureBean and its msg is shown as a toast. Parse errors are printed
                // and swallowed, and the no-data text set above stays visible.
                if (!TextUtils.isEmpty(t)) {

                    try {
                        Gson gson = new Gson();
                        UserLoginFailureBean failureBean = gson.fromJson(t, UserLoginFailureBean.class);
                        DisplayUtil.showToast(failureBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // With no body, a fixed failure message is shown instead.
                    DisplayUtil.showToast(getResources().getString(R.string.failure_get_shop_promotion));
                }


            }

            @Override
            public void onResponse(String response, int id) {
                mLoadingDialog.dismiss();
                // An empty body only closes the dialog and leaves the screen as it was.
                if (!TextUtils.isEmpty(response)) {

                    Gson gson = new Gson();
                    try {
                        // Any exception thrown while parsing or building the tabs is caught below
                        // and printed.
                        ShopBusinessRules rules = gson.fromJson(response, ShopBusinessRules.class);

                        if (rules == null || !rules.getSuccess()) {
                            mShowNoDateTView.setText(getResources().getString(R.string.get_error));
                            mShowNoDateTView.setVisibility(View.VISIBLE);
                            mContLayout.setVisibility(View.GONE);
                        }

                        ShopBusinessRulesResult[] result = rules.getResult();
                        if (result != null && result.length != 0) {
                            mResults = result;
                            int index = 0;
                            // names[i] is taken from mResults[i], so tab i and fragment i describe
                            // the same rule category. Example: three results give three titles
                            // and, through getFragment, three fragments at positions 0 to 2.
                            String[] names = new String[mResults.length];
                            for (ShopBusinessRulesResult shopBusinessRulesResult : mResults) {
                                names[index++] = shopBusinessRulesResult.getName();
                            }

                            initTabs(names);
                            intViewPage();
                        } else {
                            mShowNoDateTView.setText(getResources().getString(R.string.this_shop_none_data));
                            mShowNoDateTView.setVisibility(View.VISIBLE);
                            mContLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.navigationLeftImageBtn:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public BaseFragment[] getFragment() {

        // Builds one fragment per stored result, each given its rule object and the shop id, so
        // mResults must already be set when this runs.
        BaseFragment[] fragment=new BaseFragment[mResults.length];
        for (int i=0;i<fragment.length;i++){
            fragment[i]= ShopPromotionRuleFragment.instance(mResults[i],mShopId);
        }
        return fragment;
    }
}
