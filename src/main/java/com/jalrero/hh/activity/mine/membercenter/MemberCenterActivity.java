/*
 * Member center screen: it reads the current user from the application instance, fills the avatar,
 * name and level when that user exists, and hooks four views to one shared click listener that
 * dispatches on view id. Taps on the points and record areas first check the application's cookie
 * store, and a null store sends the user to the login screen.
 */
package com.jalrero.hh.activity.mine.membercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.MemberUpGradeActivity;
import com.jalrero.hh.activity.mine.MyIntegralActivity;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.custom.RoundImageView;

/**
 * 会员中心
 */

public class MemberCenterActivity extends BaseActivity {
    @BindView(R.id.img_head)
    RoundImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.layout_integral)
    LinearLayout layoutIntegral;
    @BindView(R.id.tv_cooperative)
    TextView tvCooperative;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.layout_record)
    LinearLayout layoutRecord;
    @BindView(R.id.layout_qr)
    RelativeLayout layoutQr;
    @BindView(R.id.tv_regiest)
    TextView tvRegiest;
    /**
     * One listener serves every clickable view and the view id picks the branch, so a new
     * clickable view needs both a case here and a setOnClickListener call in initView.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.tv_regiest:
                    startActivity(MemberUpGradeActivity.class);
                    break;
                case R.id.layout_integral:
                    // A null cookie store is read as signed out, so the points screen opens only
                    // when a store exists.
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                    } else {
                        startActivity(MyIntegralActivity.class);
                    }
                    break;
                case R.id.layout_record:
                    // When a cookie store is present, this case starts nothing.
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        // Binding must follow setContentView, because the annotated views are looked up in that
        // layout, and must precede initView, which uses them.
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.member_center), R.mipmap.icon_back);
        initView();
    }

    private void initView() {
        UserInfoSucessBean userBean = ShopApplication.instance.getUserInfoBean();
        // With no user bean the header views keep their layout defaults, but the listeners below
        // are still attached.
        if (userBean != null) {
            // The default icon shows while the image loads and also stays in place if loading
            // fails.
            Glide.with(this)
                    .load(userBean.getUserIcon())
                    .placeholder(R.mipmap.default_icon)
                    .error(R.mipmap.default_icon)
                    .into(imgHead);
            tvName.setText(userBean.getUserName());
            tvLevel.setText(userBean.getUserLevelNm());
        }
        layoutIntegral.setOnClickListener(mClick);
        layoutRecord.setOnClickListener(mClick);
        tvRegiest.setOnClickListener(mClick);
        layoutQr.setOnClickListener(mClick);
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
