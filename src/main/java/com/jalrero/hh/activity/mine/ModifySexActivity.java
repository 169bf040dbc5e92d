/*
 * Lets the user pick a sex and sends the choice as soon as a row is tapped, with no confirm step.
 * onCreate marks the row matching the incoming label. A tap stores the chosen label in mSexLabel
 * and asks the presenter to update it. The presenter's reply comes back into upDateSexUI, which
 * either posts the label on EventBus and closes or shows a toast.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.mine.UpDateNameBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.UpDateSexEvent;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.ModifySexPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改性别；tapping a row sends it at once (userSexCode 1 男, 2 女). The current label comes as the
 * extra "sex" and is marked.
 */
public class ModifySexActivity extends BaseActivity {

    @BindView(R.id.layout_sex_man)
    RelativeLayout layoutSexMan;
    @BindView(R.id.img_sex_man)
    ImageView imgSexMan;
    @BindView(R.id.layout_sex_woman)
    RelativeLayout layoutSexWoman;
    @BindView(R.id.img_sex_woman)
    ImageView imgSexWoman;

    private Dialog mLoadingDialog;
    private ModifySexPresenter mPresenter;
    /**
     * The label (R.string.sex_man or sex_woman) of the request in flight, posted on success.
     */
    private String mSexLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_sex);
        ButterKnife.bind(this);
        initTitle("修改性别", R.mipmap.icon_back);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new ModifySexPresenter(this, mLoadingDialog);
        showChecked(getIntent().getStringExtra("sex"));
        layoutSexMan.setOnClickListener(mClick);
        layoutSexWoman.setOnClickListener(mClick);
    }

    private void showChecked(String label) {
        // Each check mark is shown only on an exact match with the localized label, so a missing
        // or unknown extra leaves both hidden. INVISIBLE keeps the rows' layout unchanged.
        imgSexMan.setVisibility(getString(R.string.sex_man).equals(label) ? View.VISIBLE : View.INVISIBLE);
        imgSexWoman.setVisibility(getString(R.string.sex_woman).equals(label) ? View.VISIBLE : View.INVISIBLE);
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            String code;
            switch (v.getId()) {
                case R.id.layout_sex_man:
                    code = "1";
                    mSexLabel = getString(R.string.sex_man);
                    break;
                case R.id.layout_sex_woman:
                    code = "2";
                    mSexLabel = getString(R.string.sex_woman);
                    break;
                // Only the two rows have this listener; any other id returns before a request is
                // built.
                default:
                    return;
            }
            // Tapping again before the reply sends another request and overwrites mSexLabel, so
            // the label posted on success is the last one tapped.
            Map<String, String> params = RequestParamsFactory.getInstance().upDateSex(code);
            mPresenter.upDateSex(URLManage.URL_UPDATE_SEX, params);
        }
    };

    /**
     * On success the label goes out as UpDateSexEvent and the screen closes.
     */
    public void upDateSexUI(UpDateNameBean bean) {
        // bean.getSuccess() decides the outcome; a null bean goes to the generic failure toast.
        if (bean != null && bean.getSuccess()) {
            showChecked(mSexLabel);
            EventBus.getDefault().post(new UpDateSexEvent(mSexLabel));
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
