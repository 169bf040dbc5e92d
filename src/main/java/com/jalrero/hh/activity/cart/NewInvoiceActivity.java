/*
 * Lets the user pick whether an invoice is needed, its type, title and content, then posts these
 * choices on the EventBus and closes. onCreate fills the form from the launching Intent's extras
 * and asks NewInvoicePresenter for the saved titles and the content options, which come back
 * through upDataInvoiceTitleUI and upDataContentUI. The fields mIsNeedInvoice, mInvoiceType,
 * mTitleId and mInvoiceBean hold the current choices, and the click listeners change them. The
 * confirm button checks the form and asks the presenter to save the title. The public callback
 * upDataSaveUI then posts a NewInvoiceEvent built from those fields and finishes.
 */
package com.jalrero.hh.activity.cart;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.adapter.cart.InvoiceListAdapter;
import com.jalrero.hh.adapter.cart.InvoiceTitleListAadapter;
import com.jalrero.hh.bean.cart.InvoiceBean;
import com.jalrero.hh.bean.cart.InvoiceTitleBean;
import com.jalrero.hh.bean.cart.InvoiceTitleRoot;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.CustomListView;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.NewInvoiceEvent;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.listener.KeyBoardShowListener;
import com.jalrero.hh.presenter.cart.NewInvoicePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewInvoiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built in onCreate with the shared loading dialog; it is public, and the upData methods below
     * are its way back into the screen.
     */
    public NewInvoicePresenter mPresenter;

    @BindView(R.id.radio_button_need)
    RadioButton radioButtonNeed;
    @BindView(R.id.radio_button_unneed)
    RadioButton radioButtonUnneed;
    @BindView(R.id.radio_group_title)
    RadioGroup radioGroupTitle;
    @BindView(R.id.tv_dian_zi)
    TextView tvDianZi;
    @BindView(R.id.tv_zhi_zhi)
    TextView tvZhiZhi;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ed_identification_number)
    ClearEditText edIdNum;
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_emial)
    ClearEditText edEmial;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.list_view_content)
    CustomListView listViewContent;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.list_view_invoice_title)
    ListView listViewInvoiceTitle;
    @BindView(R.id.layout_listview)
    NestedScrollView layoutListView;
    @BindView(R.id.scrollview_parent)
    NestedScrollView scrollViewParent;

    private InvoiceTitleListAadapter mTitleAdapter;
    private InvoiceListAdapter mAdapter;
    private List<InvoiceTitleBean> mListInvoiceTitle = new ArrayList<>();
    private List<InvoiceBean> mListInvoice = new ArrayList<>();
    /**
     * Holds "Y" or "N" and defaults to "Y", which matches layoutContent being shown; the radio
     * group listener and the Intent prefill change it.
     */
    private String mIsNeedInvoice = "Y";
    /**
     * Only showZhiZhiUI and showDianZiUI change it, and the confirm button checks phone and email
     * only when it is "1".
     */
    private String mInvoiceType = "1";//0纸质发票 1电子发票
    private InputMethodManager mInputManager;
    /**
     * The mReceive fields keep the Intent extras exactly as passed; each stays null when its extra
     * is absent.
     */
    private String mReceiveIsNeedInvoice;
    private String mReceiveInvoiceType;
    private String mReceiveInvoiceTitle;
    private String mReceiveInvoicePhone;
    private String mReceiveInvoiceEmail;
    private InvoiceBean mReceiveInvoiceBean;
    /**
     * The content option sent with the event: the server's "Y" item, the received bean, or the
     * last tapped row; it stays null if none of these occurs.
     */
    private InvoiceBean mInvoiceBean;
    /**
     * Id of the last title suggestion tapped; it stays empty until one is tapped and is sent with
     * the title text when saving.
     */
    private String mTitleId = "";
    /**
     * Read from the fields only when confirm is pressed, so upDataSaveUI posts what was typed at
     * that moment.
     */
    private String mPhone = "";
    private String mEmial = "";
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invoice);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.invoice_information), R.mipmap.icon_back);
        Intent intent = getIntent();
        if (intent != null) {
            mReceiveIsNeedInvoice = intent.getStringExtra("invoice_is_need");
            mReceiveInvoiceType = intent.getStringExtra("invoice_type");
            mReceiveInvoiceTitle = intent.getStringExtra("invoice_title");
            mReceiveInvoicePhone = intent.getStringExtra("invoice_phone");
            mReceiveInvoiceEmail = intent.getStringExtra("invoice_email");
            mReceiveInvoiceBean = (InvoiceBean) intent.getSerializableExtra("invoice_content");
        }
        // A single dialog is created here and handed to the presenter.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new NewInvoicePresenter(this, mLoadingDialog);
        mTitleAdapter = new InvoiceTitleListAadapter(this, this);
        mAdapter = new InvoiceListAdapter(this);
        listViewInvoiceTitle.setAdapter(mTitleAdapter);
        listViewContent.setAdapter(mAdapter);
        // The title suggestions stay hidden until the title field is tapped and suggestions exist.
        layoutListView.setVisibility(View.GONE);
        tvPersonal.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        // An empty or missing extra keeps the layout's radio state and the "Y" default; any value
        // other than "Y" counts as "N".
        if (!TextUtils.isEmpty(mReceiveIsNeedInvoice)) {
            if ("Y".equals(mReceiveIsNeedInvoice)) {
                radioButtonNeed.setChecked(true);
                radioButtonUnneed.setChecked(false);
                layoutContent.setVisibility(View.VISIBLE);
                mIsNeedInvoice = "Y";
            } else {
                radioButtonNeed.setChecked(false);
                radioButtonUnneed.setChecked(true);
                layoutContent.setVisibility(View.GONE);
                mIsNeedInvoice = "N";
            }
        }
        // resetInvoiceType clears both highlights first so only one button is highlighted; "0"
        // selects ZhiZhi and any other non-empty value selects DianZi. With no extra, neither is
        // highlighted and mInvoiceType stays "1".
        if (!TextUtils.isEmpty(mReceiveInvoiceType)) {
            resetInvoiceType();
            if ("0".equals(mReceiveInvoiceType)) {
                showZhiZhiUI();
            } else {
                showDianZiUI();
            }
        }
        if (!TextUtils.isEmpty(mReceiveInvoiceTitle)) {
            edTitle.setText(mReceiveInvoiceTitle);
        }
        if (!TextUtils.isEmpty(mReceiveInvoicePhone)) {
            edPhone.setText(mReceiveInvoicePhone);
        }
        if (!TextUtils.isEmpty(mReceiveInvoiceEmail)) {
            edEmial.setText(mReceiveInvoiceEmail);
        }
        // Both requests run on every creation; their results reach the upData methods, and the
        // content result also applies mReceiveInvoiceBean.
        mPresenter.getInvoiceTitle(URLManage.URL_INVOICE_TITLE);
        mPresenter.getInvoiceContent(URLManage.URL_INVOICE_CONTENT, null);
        // Registered after the prefill, so the setChecked calls above change the fields directly
        // and not through this listener.
        radioGroupTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_need:
                        layoutContent.setVisibility(View.VISIBLE);
                        mIsNeedInvoice = "Y";
                        break;
                    case R.id.radio_button_unneed:
                        layoutContent.setVisibility(View.GONE);
                        mIsNeedInvoice = "N";
                        break;
                }
            }
        });
        // Losing focus, hiding the keyboard and picking a suggestion each close the suggestion
        // panel.
        edTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    layoutListView.setVisibility(View.GONE);
                }
            }
        });
        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (!visible) {
                    layoutListView.setVisibility(View.GONE);
                }
            }
        }, this);
        // These views use mClick.doClick, while tvPersonal and tvCompany go to this activity's
        // onClick.
        edTitle.setOnClickListener(mClick);
        edIdNum.setOnClickListener(mClick);
        tvDianZi.setOnClickListener(mClick);
        tvZhiZhi.setOnClickListener(mClick);
        btnSure.setOnClickListener(mClick);
    }

    /**
     * Makes the received bean the current choice and marks the list row with the same content id
     * as selected and every other row as not selected. Example: received id 3 and rows 1, 3, 5
     * give N, Y, N. It does nothing when no bean was passed, and mInvoiceBean then points to the
     * received object, not to the list row.
     */
    private void receiveInvoiceContent() {
        if (mReceiveInvoiceBean != null) {
            mInvoiceBean = mReceiveInvoiceBean;
            for (InvoiceBean bean : mListInvoice) {
                // Both ids are turned into strings before comparing, so they match by their text.
                if (String.valueOf(bean.getInvoiceContId()).equals(mReceiveInvoiceBean.getInvoiceContId() + "")) {
                    bean.setBefore(true);
                    bean.setIsSelected("Y");
                } else {
                    bean.setBefore(false);
                    bean.setIsSelected("N");
                }
            }
            mAdapter.setList(mListInvoice);
        }
    }

    /**
     * A null or empty result is ignored, so the earlier suggestions stay in place.
     */
    public void upDataInvoiceTitleUI(InvoiceTitleRoot root) {
        if (root != null && root.getResult() != null && root.getResult().size() != 0) {
            if (mListInvoiceTitle.size() > 0) {
                mListInvoiceTitle.clear();
            }
            mListInvoiceTitle.addAll(root.getResult());
            mTitleAdapter.setList(mListInvoiceTitle);
        }
    }

    /**
     * Replaces the content rows with the server list, which must not be null because addAll would
     * throw. The list is shown first, then receiveInvoiceContent runs, so a received bean
     * overrides the server's own selection.
     */
    public void upDataContentUI(List<InvoiceBean> list) {
        if (mListInvoice.size() > 0) {
            mListInvoice.clear();
        }
        mListInvoice.addAll(list);
        for (InvoiceBean bean : mListInvoice) {
            // If several rows are "Y", the last one wins.
            if ("Y".equals(bean.getIsSelected())) {
                mInvoiceBean = bean;
            }
        }
        mAdapter.setList(mListInvoice);
        receiveInvoiceContent();
        // This listener replaces any earlier one each time content arrives.
        listViewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only one row stays selected. Example: tapping position 2 of four rows marks rows
                // 0, 1 and 3 "N" and row 2 "Y".
                for (int i = 0; i < mListInvoice.size(); i++) {
                    if (position == i) {
                        mListInvoice.get(position).setBefore(true);
                        mListInvoice.get(position).setIsSelected("Y");
                    } else {
                        mListInvoice.get(i).setBefore(false);
                        mListInvoice.get(i).setIsSelected("N");
                    }

                }
                mInvoiceBean = mListInvoice.get(position);
                mAdapter.setList(mListInvoice);
            }
        });
    }

    /**
     * Removes the title at that position, which must be in range or ArrayList.remove throws, and
     * redraws the suggestions.
     */
    public void upDataDeleteUI(int position) {
        mListInvoiceTitle.remove(position);
        mTitleAdapter.setList(mListInvoiceTitle);

    }

    /**
     * Leaves the other button's style alone, so callers run resetInvoiceType first. This type
     * hides layoutInfo.
     */
    private void showZhiZhiUI() {
        mInvoiceType = "0";
        tvZhiZhi.setBackgroundResource(R.drawable.bg_ed_red_fang_shape);
        tvZhiZhi.setTextColor(getResources().getColor(R.color.color_red));
        layoutInfo.setVisibility(View.GONE);
    }

    /**
     * Same as above for type "1", which shows layoutInfo.
     */
    private void showDianZiUI() {
        mInvoiceType = "1";
        tvDianZi.setBackgroundResource(R.drawable.bg_ed_red_fang_shape);
        tvDianZi.setTextColor(getResources().getColor(R.color.color_red));
        layoutInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the stored choices with the trimmed title text and closes the screen.
     */
    public void upDataSaveUI() {
        EventBus.getDefault().post(new NewInvoiceEvent(mIsNeedInvoice, mInvoiceType, edTitle.getText().toString().trim(), mInvoiceBean, mPhone, mEmial));
        finish();
    }

    /**
     * All branches act on the view id, so one listener serves the confirm button, both type
     * buttons and both input fields.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.btn_sure:
                    // Phone and email are stored before the checks, so the values stay stored even
                    // when a check fails and returns.
                    String content = edTitle.getText().toString().trim();
                    mPhone = edPhone.getText().toString().trim();
                    mEmial = edEmial.getText().toString().trim();
                    // Checks run only when an invoice is needed: the title must not be empty for
                    // any type.
                    if ("Y".equals(mIsNeedInvoice)) {//需要发票
                        if (TextUtils.isEmpty(content)) {
                            DisplayUtil.showToast(getResources().getString(R.string.please_input_invoice_title));
                            return;
                        } else {
                            // For type "1", the phone must be non-empty and pass Utils.isMobileNO,
                            // and the email must be non-empty and pass Utils.isEmail. Each failure
                            // shows a toast and returns before any request is sent.
                            if ("1".equals(mInvoiceType)) {
                                if (TextUtils.isEmpty(mPhone)) {
                                    DisplayUtil.showToast(getResources().getString(R.string.please_input_invoice_phone));
                                    return;
                                }
                                if (!"1".equals(mInvoiceType) || Utils.isMobileNO(mPhone)) {
                                } else {
                                    DisplayUtil.showToast(R.string.account_input_incorrect);
                                    return;
                                }
                                if ("1".equals(mInvoiceType) && TextUtils.isEmpty(mEmial)) {
                                    DisplayUtil.showToast(R.string.account_input_email);
                                    return;
                                }
                                if ("1".equals(mInvoiceType) && Utils.isEmail(mEmial)) {
                                } else {
                                    DisplayUtil.showToast(R.string.email_input_incorrect);
                                    return;
                                }
                            }
                        }
                    }
                    // Reached when no invoice is needed, or the checks passed; with "N" the title
                    // text may be empty.
                    Map<String, String> params = RequestParamsFactory.getInstance().saveInvoice(mTitleId, content);
                    mPresenter.saveInvoiceTitle(URLManage.URL_SAVE_INVOICE, params);
                    break;
                case R.id.tv_dian_zi:
                    resetInvoiceType();
                    showDianZiUI();
                    break;
                case R.id.tv_zhi_zhi:
                    resetInvoiceType();
                    showZhiZhiUI();
                    break;
                case R.id.ed_title:
                    // The panel opens only when suggestions have arrived.
                    if (mListInvoiceTitle.size() > 0) {
                        layoutListView.setVisibility(View.VISIBLE);
                    }
                    // Focus is taken and the soft keyboard opened by hand; mInputManager set here
                    // is what onNavClick later checks.
                    edTitle.setFocusable(true);
                    edTitle.setFocusableInTouchMode(true);
                    edTitle.requestFocus();
                    edTitle.requestFocusFromTouch();
                    mInputManager = (InputMethodManager) edTitle.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputManager.showSoftInput(edTitle, 0);
                    // Reattaches the suggestion click listener on every tap of the title field.
                    showListViewInvoiceTitle();
                    break;
                case R.id.ed_identification_number:
                    edIdNum.setFocusable(true);
                    edIdNum.setFocusableInTouchMode(true);
                    edIdNum.requestFocus();
                    edIdNum.requestFocusFromTouch();
                    mInputManager = (InputMethodManager) edIdNum.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputManager.showSoftInput(edIdNum, 0);
                    break;
            }
        }
    };

    /**
     * Hides the keyboard only if a field tap has stored an input manager, then closes without
     * posting any event.
     */
    @Override
    public void onNavClick() {
        if (mInputManager != null) {
            View v = this.getCurrentFocus();
            hideIMM(v);
        }
        finish();
    }

    /**
     * Puts both type buttons back to the plain style; it does not change mInvoiceType.
     */
    private void resetInvoiceType() {
        tvDianZi.setBackgroundResource(R.drawable.bg_ed_shape);
        tvDianZi.setTextColor(getResources().getColor(R.color.color_one_level));
        tvZhiZhi.setBackgroundResource(R.drawable.bg_ed_shape);
        tvZhiZhi.setTextColor(getResources().getColor(R.color.color_one_level));
    }

    private void showListViewInvoiceTitle() {
        listViewInvoiceTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Fills the title field, keeps the picked id for the save request, moves the
                // cursor to the end, and closes the panel.
                edTitle.setText(mListInvoiceTitle.get(position).getTitle());
                mTitleId = mListInvoiceTitle.get(position).getInvoiceTitleId();
                edTitle.setSelection(edTitle.getText().length());
                layoutListView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Switches the highlight between personal and company; only company shows the identification
     * number field. These taps change no stored field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_personal:
                tvPersonal.setTextColor(getResources().getColor(R.color.color_red));
                tvPersonal.setBackgroundResource(R.drawable.bg_ed_red_fang_shape);
                tvCompany.setTextColor(getResources().getColor(R.color.color_one_level));
                tvCompany.setBackgroundResource(R.drawable.bg_ed_shape);
                edIdNum.setVisibility(View.GONE);
                break;
            case R.id.tv_company:
                tvPersonal.setTextColor(getResources().getColor(R.color.color_one_level));
                tvPersonal.setBackgroundResource(R.drawable.bg_ed_shape);
                tvCompany.setTextColor(getResources().getColor(R.color.color_red));
                tvCompany.setBackgroundResource(R.drawable.bg_ed_red_fang_shape);
                edIdNum.setVisibility(View.VISIBLE);
                break;
        }
    }
}
