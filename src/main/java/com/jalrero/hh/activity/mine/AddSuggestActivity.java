/*
 * Screen for sending a complaint or a suggestion. onCreate binds the views, chooses the starting
 * radio button from the intent and fills in name and phone from the cached user. It then attaches
 * a commit listener that checks the input and hands a parameter map to AddSuggestPresenter. The
 * presenter shares the loading dialog created here.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.AddSuggestPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;

import java.util.Map;

/**
 * 新增投诉或建议；the extra "type" ("1" complaint, "2" suggestion) preselects the kind. The
 * presenter closes the screen once the server accepts it.
 */
public class AddSuggestActivity extends BaseActivity {

    @BindView(R.id.rb_type_complaint)
    RadioButton rbTypeComplaint;
    @BindView(R.id.rb_type_suggest)
    RadioButton rbTypeSuggest;
    @BindView(R.id.et_suggest_content)
    EditText etContent;
    @BindView(R.id.et_suggest_name)
    EditText etName;
    @BindView(R.id.et_suggest_phone)
    EditText etPhone;
    @BindView(R.id.btn_suggest_commit)
    Button btnCommit;

    private Dialog mLoadingDialog;
    private AddSuggestPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggest);
        ButterKnife.bind(this);
        initTitle("新增投诉建议", R.mipmap.icon_back);
        // The dialog is created once and handed to the presenter, which shows and hides it around
        // the request.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new AddSuggestPresenter(this, mLoadingDialog);
        // Any value other than "2", including a missing extra, selects complaint. For example, "1"
        // or null both check rbTypeComplaint.
        if ("2".equals(getIntent().getStringExtra("type"))) {
            rbTypeSuggest.setChecked(true);
        } else {
            rbTypeComplaint.setChecked(true);
        }
        // With no cached user the name and phone fields start empty and the user must type the
        // phone.
        UserInfoSucessBean userBean = ShopApplication.instance.getUserInfoBean();
        if (userBean != null) {
            etName.setText(userBean.getUserName());
            etPhone.setText(userBean.getUserMobile());
        }
        btnCommit.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // Input is trimmed first, so text made only of spaces counts as empty in the
                // checks below.
                String content = etContent.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                // Content and phone are required and checked in that order. Name may be empty and
                // is sent as "".
                if (TextUtils.isEmpty(content)) {
                    DisplayUtil.showToast("请输入投诉或建议的内容");
                } else if (TextUtils.isEmpty(phone)) {
                    DisplayUtil.showToast(getString(R.string.please_input_phone));
                } else {
                    // The server type is read from the radio state at tap time, not from the
                    // intent. "2" means suggestion and anything else is sent as "1".
                    String type = rbTypeSuggest.isChecked() ? "2" : "1";
                    // Argument order is type, content, phone, name, which differs from the order
                    // of the fields on screen.
                    Map<String, String> params = RequestParamsFactory.getInstance().addComplaint(type, content, phone, name);
                    mPresenter.addComplaint(URLManage.URL_ADD_COMPLAINT, params);
                }
            }
        });
    }

    @Override
    public void onNavClick() {
        // The back icon set by initTitle only closes the screen; nothing typed is kept.
        finish();
    }
}
