/*
 * Lets a signed-in user ask to be notified when a product's price falls to a price they enter.
 * onCreate uses the flag extra to choose between a detail extra and a collection extra, shows that
 * product's current unit price, and pre-fills any expected price passed in. The confirm click
 * checks the entered price against the same source. It then hands the request parameters to
 * MarkDownNoticePresenter, which shares the loading dialog created here.
 */
package com.jalrero.hh.activity.pro;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.bean.mine.ProductCollectionBean;
import com.jalrero.hh.bean.pro.ProductDetail;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.pro.MarkDownNoticePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.EditTextUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;

import java.util.Map;

public class MarkDownNoticeActivity extends BaseActivity {
    @BindView(R.id.btn_sure)
    Button btnSure;
    private Dialog mLoadingDialog;
    private MarkDownNoticePresenter mPresenter;
    private ProductDetail mProductionDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ed_price)
    ClearEditText edPrice;
    /**
     * "detail" or "collection" selects which of the two product extras is read. Any other value
     * leaves the price blank and makes the confirm click do nothing after parsing.
     */
    private String mFlag;
    private ProductCollectionBean mProductCollectionBean;
    /**
     * Zero, the default when the extra is missing, means no pre-filled price.
     */
    private double mExpectingSalePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_down_notice);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.mark_down_notice), R.mipmap.icon_back);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        // The presenter receives the dialog built just above, so it must be constructed after the
        // dialog.
        mPresenter = new MarkDownNoticePresenter(this, mLoadingDialog);
        Intent intent = getIntent();
        if (intent != null) {
            mProductionDetail = (ProductDetail) intent.getSerializableExtra("production");
            mProductCollectionBean = (ProductCollectionBean) intent.getSerializableExtra("collection_pro");
            mFlag = intent.getStringExtra("flag");
            mExpectingSalePrice = intent.getDoubleExtra("expectingSalePrice",0);
        }
        if ("detail".equals(mFlag)) {
            if (mProductionDetail != null) {
                tvPrice.setText("¥" + Utils.parseDecimalDouble2(mProductionDetail.getUnitPrice()));
            }
        } else if ("collection".equals(mFlag)) {
            if (mProductCollectionBean != null) {
                tvPrice.setText("¥" + Utils.parseDecimalDouble2(mProductCollectionBean.getUnitPrice()));
            }
        }

        btnSure.setOnClickListener(mClick);
        EditTextUtil.setEditTextAccuracys(this, 2, edPrice);

        //传入的期望价格
        if(mExpectingSalePrice!=0){
            edPrice.setText(Utils.parseDecimalDouble2(mExpectingSalePrice));
        }

    }

    /**
     * This field is initialised when the activity object is constructed, so it already exists when
     * onCreate attaches it to the confirm button.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.btn_sure:
                    String expectedPrice = edPrice.getText().toString().trim();
                    // An empty field stops here with a price error; past this point the text is
                    // non-empty and is parsed as a double.
                    if (TextUtils.isEmpty(expectedPrice)) {
                        DisplayUtil.showToast(getResources().getString(R.string.price_error));
                        return;
                    }
                    double priceExc;
                    UserInfoSucessBean bean = ShopApplication.instance.getUserInfoBean();
                    if (!TextUtils.isEmpty(expectedPrice)) {
                        priceExc = Double.parseDouble(expectedPrice);

                        if ("detail".equals(mFlag)) {
                            // The expected price may equal the current price but not exceed it.
                            // With a unit price of 99.00, entering 100 shows the low_price toast,
                            // while 99 or 80 continue.
                            if (priceExc > mProductionDetail.getUnitPrice()) {
                                DisplayUtil.showToast(getResources().getString(R.string.low_price));
                                return;
                            }
                            // Login is checked only after the price passes, so a too-high price
                            // shows its own message first even when no user is signed in.
                            if (bean == null) {
                                DisplayUtil.showToast(getResources().getString(R.string.login_repeat));
                                return;
                            }
                            // Ids and prices become strings by concatenation with an empty string.
                            // A unit price of 99.0 is therefore sent as "99.0", while the expected
                            // price is sent exactly as typed.
                            Map<String, String> params = RequestParamsFactory.getInstance().getMarkDownNotice("" + bean.getSysUserId(), "" + mProductionDetail.getProductId(), "" + mProductionDetail.getShop().getShopInfId(), "" + mProductionDetail.getSku().getSkuId(), bean.getUserMobile(), "" + mProductionDetail.getUnitPrice(), expectedPrice);
                            mPresenter.markDownNotice(URLManage.URL_MARK_DOWN_NOTICE, params);
                        } else if ("collection".equals(mFlag)) {
                            // Runs the same checks and request as the detail branch, but against
                            // the collection item's price, shop and sku.
                            if (priceExc > mProductCollectionBean.getUnitPrice()) {
                                DisplayUtil.showToast(getResources().getString(R.string.low_price));
                                return;
                            }
                            if (bean == null) {
                                DisplayUtil.showToast(getResources().getString(R.string.login_repeat));
                                return;
                            }
                            Map<String, String> params = RequestParamsFactory.getInstance().getMarkDownNotice("" + bean.getSysUserId(), "" + mProductCollectionBean.getProductId(), "" + mProductCollectionBean.getShop().getShopInfId(), "" + mProductCollectionBean.getSku().getSkuId(), bean.getUserMobile(), "" + mProductCollectionBean.getUnitPrice(), expectedPrice);
                            mPresenter.markDownNotice(URLManage.URL_MARK_DOWN_NOTICE, params);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onNavClick() {
        finish();
    }


}
