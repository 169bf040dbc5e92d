/*
 * Runs the settings screen. Each row opens another screen through one shared click listener, and
 * the logout button asks for confirmation before handing off to MySettingPresenter. The recommend
 * row shares the app by writing a bundled icon to external storage and passing it to onShare.
 * Login state is read from whether the application's cookie store is null; this decides whether
 * the logout button shows and whether complaints opens the login screen instead. Proxy mode, from
 * ShopApplication.isProxy, hides the contact, complaints and recommend rows, and the address row
 * is made visible only outside proxy mode.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.bean.cart.ShareBean;
import com.jalrero.hh.bean.cart.ShareBeanResult;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.presenter.mine.MySettingPresenter;
import com.jalrero.hh.util.AppVersionUtil;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 设置
 */
public class MySettingActivity extends BaseActivity {

    @BindView(R.id.layout_accout_safe)
    RelativeLayout layoutAccoutSafe;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.layout_privacy)
    RelativeLayout layoutPrivacy;
    @BindView(R.id.layout_about_us)
    RelativeLayout layoutAboutUs;
    @BindView(R.id.layout_contact_us)
    RelativeLayout layoutContactUs;
    @BindView(R.id.layout_complaints)
    RelativeLayout layoutComplaints;
    @BindView(R.id.layout_recommend)
    RelativeLayout layoutRecommend;
    @BindView(R.id.layout_version)
    RelativeLayout layoutVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;

    /**
     * Created only after the loading dialog exists, because it receives that dialog.
     */
    private MySettingPresenter mPresenter;

    private Dialog mLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        ButterKnife.bind(this);
        initTitle(getString(R.string.setting), R.mipmap.icon_back);

        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }

        mPresenter = new MySettingPresenter(this, mLoadingDialog);

        // A null cookie store is treated as logged out, so the logout button is hidden.
        if (ShopApplication.instance.getCookieStore() == null) {
            btnLoginOut.setVisibility(View.GONE);
        } else {
            btnLoginOut.setVisibility(View.VISIBLE);
        }

        //获取版本号
        AppVersionUtil util = new AppVersionUtil();
        String version = util.getApplicationVersionString(this);
        tvVersion.setText(version);

        // The address row is only switched on here; in proxy mode its state is whatever the layout
        // declares.
        if (!ShopApplication.instance.isProxy()) {
            layoutAddress.setVisibility(View.VISIBLE);
        }

        layoutAccoutSafe.setOnClickListener(mClick);
        layoutAddress.setOnClickListener(mClick);
        layoutPrivacy.setOnClickListener(mClick);
        layoutAboutUs.setOnClickListener(mClick);
        layoutContactUs.setOnClickListener(mClick);
        layoutComplaints.setOnClickListener(mClick);
        layoutRecommend.setOnClickListener(mClick);

        btnLoginOut.setOnClickListener(mClick);

        // Hidden rows keep their listeners but cannot be tapped while gone.
        if (ShopApplication.instance.isProxy()) {
            layoutContactUs.setVisibility(View.GONE);
            layoutComplaints.setVisibility(View.GONE);
            layoutRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * 退出登录
     */
    private void showLoginOutDialog() {

        // Only the confirm callback is overridden here, so logout runs only on confirm.
        Dialog dialog = DiaLogUtil.showConfimCancleDialog(this, getString(R.string.logout_content), new ConfimCancleChirld() {
            @Override
            public void onConfim() {
                mPresenter.loginOut();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    @Override
    public void onNavClick() {
        finish();
    }

    /**
     * One listener serves every row and the logout button, branching on the view id; layoutVersion
     * gets no listener, so its id never reaches here.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.layout_address:
                    //地址管理
                    Intent intent_address = new Intent(MySettingActivity.this, AddressManageActivity.class);
                    // Passes the application's type value under the key flag for the address
                    // screen to read.
                    intent_address.putExtra("flag", ShopApplication.getInstance().getType());
                    startActivity(intent_address);
                    break;
                case R.id.layout_accout_safe:
                    //账户安全
                    Intent intent_safe = new Intent(MySettingActivity.this, AccountSecurityActivity.class);
                    startActivity(intent_safe);
                    break;
                case R.id.layout_privacy:
                    //隐私条款
                    Intent tintent_privacy = new Intent(MySettingActivity.this, TermsActivity.class);
                    // Privacy, about and contact share one screen and are told apart only by the
                    // type extra.
                    tintent_privacy.putExtra("type", "privacy");
                    startActivity(tintent_privacy);
                    break;
                case R.id.layout_about_us:
                    //关于我们
                    Intent tintent_about = new Intent(MySettingActivity.this, TermsActivity.class);
                    tintent_about.putExtra("type", "about");
                    startActivity(tintent_about);
                    break;
                case R.id.layout_contact_us:
                    //联系我们
                    Intent tintent_contact = new Intent(MySettingActivity.this, TermsActivity.class);
                    tintent_contact.putExtra("type", "contact");
                    startActivity(tintent_contact);
                    break;
                case R.id.layout_complaints:
                    //投诉建议
                    if (ShopApplication.instance.getCookieStore() == null) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    startActivity(MyComplaintProposalActivity.class);
                    break;
                case R.id.layout_recommend:
                    //推荐给好友
                    shareSDK();
                    break;
                case R.id.btn_login_out:
                    //退出登录
                    showLoginOutDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 分享
     */
    private void shareSDK() {
        //分享信息
        // 需自定义图片的加入
        Bitmap bitmap = ((BitmapDrawable) this.getResources().getDrawable(R.mipmap.share_icon)).getBitmap();
        // Without mounted external storage there is nowhere to write the share image, so sharing
        // stops with a failure toast.
        File sdcardFile = getSDPath();
        if (sdcardFile == null) {
            DisplayUtil.showToast(getResources().getString(R.string.share_failure));
            return;
        }
        File file = new File(sdcardFile, "tv_7.jpg");
        // Deleting any old copy first means saveBitmapToFile creates a fresh file each time.
        if (file.exists()) {
            file.delete();
        }
        File fileImage = null;
        try {
            // A write error is only printed; the existence check below then decides between
            // sharing and the failure toast.
            fileImage = saveBitmapToFile(bitmap, file.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fileImage != null && fileImage.exists()) {
            // The bean carries the title, the target page, the memo text and the absolute path of
            // the written image. The result is linked into the bean before its fields are set,
            // which works because both refer to the same object.
            ShareBean bean = new ShareBean();
            ShareBeanResult result = new ShareBeanResult();
            bean.setResult(result);
            result.setTitle(getResources().getString(R.string.share_app));
            result.setUrl("http://www.shop.example/");
            result.setMemo("来自示例商城客户端");
            result.setImg(fileImage.getAbsolutePath());

            onShare(bean);
        } else {
            DisplayUtil.showToast(getResources().getString(R.string.share_failure));
        }
    }

    /**
     * 获取SD卡根目录，SD卡不存在时返回null
     */
    public static File getSDPath() {
        // Returns the external storage root only when its state is exactly MEDIA_MOUNTED; any
        // other state, including read-only, gives null.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory();//获取跟目录
        }
        return null;
    }

    /**
     * 将图片以JPEG格式保存到指定文件
     */
    public static File saveBitmapToFile(Bitmap bitmap, String _file) throws IOException {
        BufferedOutputStream os = null;
        File file = null;
        try {
            file = new File(_file);
            // The parent folder is the text before the last separator, so for root/tv_7.jpg it is
            // root. The path must contain a separator, because otherwise lastIndexOf returns -1
            // and substring then throws.
            int end = _file.lastIndexOf(File.separator);
            String _filePath = _file.substring(0, end);
            File filePath = new File(_filePath);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            file.createNewFile();
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Writes at JPEG quality 100. The boolean result of compress is ignored, so the
            // returned file exists after createNewFile yet may be empty if compression fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } finally {
            // The stream is closed even when writing throws, and an error on close is swallowed so
            // it cannot replace the original exception.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
        return file;
    }
}
