/*
 * Shows the level from the application's cached user info and sends the upgrade request through a
 * presenter that shares this screen's waiting dialog. onCreate binds the views before the level is
 * written and before the click listener is set, since both use the bound fields. A tap hands the
 * fixed URL to the presenter. Only a reported success comes back through upDataUi, which closes
 * the dialog, tells the user, notifies other screens and finishes; a refused request leaves the
 * screen open.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.MemberUpGradePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员升级：显示当前等级，提交升级申请（登录会话表明是谁申请，不带参数）
 */
public class MemberUpGradeActivity extends BaseActivity {
    /**
     * URLManage names no upgrade endpoint; this is the one the request goes to.
     */
    private static final String URL_MEMBER_UP_GRADE = URLManage.BASE_URL + "user/memberUpGrade.json";

    @BindView(R.id.tv_up_grade_level)
    TextView tvLevel;
    @BindView(R.id.btn_up_grade)
    Button btnUpGrade;

    private Dialog mLoadingDialog;
    private MemberUpGradePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_up_grade);
        ButterKnife.bind(this);
        initTitle("会员升级", R.mipmap.icon_back);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        // The presenter is built after the dialog, so it receives the same instance that upDataUi
        // later dismisses.
        mPresenter = new MemberUpGradePresenter(this, mLoadingDialog);
        UserInfoSucessBean userBean = ShopApplication.instance.getUserInfoBean();
        // With no cached user, the level view keeps whatever the layout holds.
        if (userBean != null) {
            tvLevel.setText(userBean.getUserLevelNm());
        }
        btnUpGrade.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // Each tap sends a new request. A repeated request is refused by the server, and
                // that answer does not finish the screen.
                mPresenter.membreUpGrade(URL_MEMBER_UP_GRADE, null);
            }
        });
    }

    /**
     * The presenter calls this when the answer reports success and leaves the dialog to this screen. The
     * mine page reloads the user info, so a new level shows there.
     */
    public void upDataUi() {
        // Dismissing only a dialog that is showing keeps a second call from touching a closed one.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        DisplayUtil.showToast(getString(R.string.commite_sucess));
        EventBus.getDefault().post(new LoginStateEvent(4));
        finish();
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
