/*
 * Lets the user change their name. The field is prefilled from the "name" extra; Save trims and
 * checks the input, then sends it through UpdateTrueNamePresenter. The reply arrives through the
 * public upDateUI. mName holds the trimmed value between sending and the reply, so the event
 * carries what was sent.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.mine.UpDateNameBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.UpDateTrueNameEvent;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.UpdateTrueNamePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称；the current name comes as the extra "name".
 */
public class UpdateTrueNameActivity extends BaseActivity {

    @BindView(R.id.et_true_name)
    EditText etTrueName;
    @BindView(R.id.btn_true_name_save)
    Button btnSave;

    private Dialog mLoadingDialog;
    private UpdateTrueNamePresenter mPresenter;
    /**
     * Set on each Save tap, just before the request.
     */
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_true_name);
        ButterKnife.bind(this);
        initTitle("修改昵称", R.mipmap.icon_back);
        // Made once per instance and handed to the presenter.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        // The presenter gets this activity and the dialog.
        mPresenter = new UpdateTrueNamePresenter(this, mLoadingDialog);
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            etTrueName.setText(name);
            // Places the cursor after the prefilled name.
            etTrueName.setSelection(name.length());
        }
        btnSave.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // Trimmed first: "  Li " is sent as "Li", while an input of only spaces becomes
                // empty and sends nothing.
                mName = etTrueName.getText().toString().trim();
                if (TextUtils.isEmpty(mName)) {
                    DisplayUtil.showToast(getString(R.string.please_input_name));
                    return;
                }
                Map<String, String> params = RequestParamsFactory.getInstance().upDataName(mName);
                mPresenter.upDateTrueName(URLManage.URL_UPDATE_TRUE_NAME, params);
            }
        });
    }

    /**
     * On success the new name goes out as UpDateTrueNameEvent (the mine page and the basic info
     * page show it) and the screen closes.
     */
    public void upDateUI(UpDateNameBean bean) {
        // On a null bean neither of the first two branches matches, so the generic failure toast
        // shows.
        if (bean != null && bean.getSuccess()) {
            EventBus.getDefault().post(new UpDateTrueNameEvent(mName));
            finish();
        } else if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            DisplayUtil.showToast(bean.getMsg());
        } else {
            DisplayUtil.showToast(getString(R.string.update_failure));
        }
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
