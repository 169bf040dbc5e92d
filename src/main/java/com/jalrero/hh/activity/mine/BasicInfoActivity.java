/*
 * Shows the user's avatar, name, sex, phone and member level and lets the user change some of
 * them. Tapping the name or sex row opens an edit screen with the current label. The new values
 * come back as UpDateTrueNameEvent and UpDateSexEvent and update the labels in place. Tapping the
 * avatar checks the camera and storage permissions, opens the photo popup, and starts the camera
 * or the album. onActivityResult copies the chosen picture into the cache and hands its path to
 * BasicInfoPresenter. The presenter reports back through setSuccessToast, which shows the saved
 * file and posts LoginStateEvent.
 */
package com.jalrero.hh.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.custom.RoundImageView;
import com.jalrero.hh.dialog.PermissionDialog;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.event.UpDateSexEvent;
import com.jalrero.hh.event.UpDateTrueNameEvent;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.BasicInfoPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.takeRoundPhotoSDK.utils.CameraUtils;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基本信息：头像（拍照或相册上传）、昵称、性别、手机号与会员等级。
 * The user info comes as the extra "user_detail_info"; when it is absent (the register-member
 * entry sends none) the info cached on the application is used.
 */
public class BasicInfoActivity extends BaseActivity {
    /**
     * Request codes of the photo popup: the album answers with 0 and the camera with 1.
     */
    private static final int REQUEST_ALBUMS = 0;
    /**
     * Both codes are passed to CameraUtils when the popup starts the camera or album, and they are
     * compared again in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;

    @BindView(R.id.layout_info_head)
    RelativeLayout layoutHead;
    @BindView(R.id.img_info_head)
    RoundImageView imgHead;
    @BindView(R.id.layout_info_name)
    RelativeLayout layoutName;
    @BindView(R.id.tv_info_name)
    TextView tvName;
    @BindView(R.id.layout_info_sex)
    RelativeLayout layoutSex;
    @BindView(R.id.tv_info_sex)
    TextView tvSex;
    @BindView(R.id.tv_info_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_info_level)
    TextView tvLevel;

    private Dialog mLoadingDialog;
    private BasicInfoPresenter mPresenter;
    private UserInfoSucessBean mUserInfo;
    private PopupWindow mPop;
    /**
     * Where the camera writes the photo; read back when the camera result arrives.
     */
    private Uri mPhotoUri;
    /**
     * The picture being uploaded, shown as the new avatar once the upload succeeds.
     */
    private File mHeadFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        ButterKnife.bind(this);
        initTitle("基本信息", R.mipmap.icon_back);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new BasicInfoPresenter(this, mLoadingDialog);

        // An intent extra is preferred over the cached user; with neither, all labels keep their
        // layout defaults.
        mUserInfo = (UserInfoSucessBean) getIntent().getSerializableExtra("user_detail_info");
        if (mUserInfo == null) {
            mUserInfo = ShopApplication.instance.getUserInfoBean();
        }
        if (mUserInfo != null) {
            // Glide falls back to the default icon both while loading and when the icon URL fails
            // or is null.
            Glide.with(this)
                    .load(mUserInfo.getUserIcon())
                    .placeholder(R.mipmap.default_icon)
                    .error(R.mipmap.default_icon)
                    .into(imgHead);
            tvName.setText(mUserInfo.getUserName());
            tvSex.setText(getSexLabel(mUserInfo.getUserSexCode()));
            tvMobile.setText(mUserInfo.getUserMobile());
            tvLevel.setText(mUserInfo.getUserLevelNm());
        }
        // One listener serves all three rows and branches on the view id.
        layoutHead.setOnClickListener(mClick);
        layoutName.setOnClickListener(mClick);
        layoutSex.setOnClickListener(mClick);
    }

    /**
     * userSexCode as the server sends it: 0 未知, 1 男, 2 女.
     */
    private String getSexLabel(String sexCode) {
        // Any code other than "1" or "2", including null, gives "未知".
        if ("1".equals(sexCode)) {
            return getString(R.string.sex_man);
        } else if ("2".equals(sexCode)) {
            return getString(R.string.sex_woman);
        }
        return "未知";
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.layout_info_head:
                    checkPermision(v);
                    break;
                case R.id.layout_info_name:
                    Intent intent_name = new Intent(BasicInfoActivity.this, UpdateTrueNameActivity.class);
                    // The edit screen gets the text now on screen, which may already reflect an
                    // earlier UpDateTrueNameEvent.
                    intent_name.putExtra("name", tvName.getText().toString());
                    startActivity(intent_name);
                    break;
                case R.id.layout_info_sex:
                    Intent intent_sex = new Intent(BasicInfoActivity.this, ModifySexActivity.class);
                    // What is passed is the shown label, for example the sex_man string, not the
                    // numeric code.
                    intent_sex.putExtra("sex", tvSex.getText().toString());
                    startActivity(intent_sex);
                    break;
            }
        }
    };

    /**
     * The photo popup opens once CAMERA and WRITE_EXTERNAL_STORAGE are granted; a permanently denied
     * permission shows the dialog that leads to the system settings.
     */
    private void checkPermision(final View view) {
        // Below Android M, permissions are granted at install, so the popup opens without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            checkMultiplePermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // Both permissions must be in the granted list. If only the camera is granted,
                    // no popup opens.
                    boolean isGrantedCamera = false;
                    boolean isGrantedStore = false;
                    for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {
                        if (permissions[0].equals(response.getPermissionName())) {
                            isGrantedCamera = true;
                        }
                        if (permissions[1].equals(response.getPermissionName())) {
                            isGrantedStore = true;
                        }
                    }
                    if (isGrantedCamera && isGrantedStore) {
                        showPopWindow(view);
                    }
                    // The settings dialog appears if any denied permission is permanently denied;
                    // ordinary denials show nothing.
                    boolean isShow = false;
                    for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
                        if (response.isPermanentlyDenied()) {
                            isShow = true;
                        }
                    }
                    if (isShow) {
                        PermissionDialog permissionDialog = getPermissionDialog(getString(R.string.camera_permission_head_portrait), null, null, null);
                        permissionDialog.setCanceledOnTouchOutside(true);
                        permissionDialog.setCancelable(true);
                        permissionDialog.show();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // No rationale is shown; the request simply goes on to the system prompt.
                    token.continuePermissionRequest();
                }
            }, permissions[0], permissions[1]);
        } else {
            showPopWindow(view);
        }
    }

    /**
     * 拍照 / 相册 / 取消
     */
    private void showPopWindow(View view) {
        View contentView = View.inflate(this, R.layout.take_round_photo_pop_window, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The popup is as large as the display, so its view_bg layer covers the whole screen and a
        // tap anywhere outside the buttons reaches the dismiss listener.
        @SuppressWarnings("deprecation")
        int w = wm.getDefaultDisplay().getWidth();
        @SuppressWarnings("deprecation")
        int h = wm.getDefaultDisplay().getHeight();
        mPop = new PopupWindow(contentView, w, h, true);
        contentView.findViewById(R.id.take_round_photo_pop_window_camera).setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                // The popup is closed first so it is not left over the camera or album screen.
                mPop.dismiss();
                try {
                    // The returned uri is kept because onActivityResult reads the camera picture
                    // from it. If takePhoto throws, the error is only logged and mPhotoUri keeps
                    // its earlier value.
                    mPhotoUri = CameraUtils.takePhoto(BasicInfoActivity.this, REQUEST_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        contentView.findViewById(R.id.take_round_photo_pop_window_albums).setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                mPop.dismiss();
                try {
                    // The album returns the picked uri in its result data, so nothing is stored
                    // here.
                    CameraUtils.openAlbums(BasicInfoActivity.this, REQUEST_ALBUMS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        OnClickListener dismiss = new OnClickListener() {
            @Override
            public void doClick(View v) {
                mPop.dismiss();
            }
        };
        // Cancel and a tap on the background share one listener that only dismisses.
        contentView.findViewById(R.id.take_round_photo_pop_window_cancel).setOnClickListener(dismiss);
        contentView.findViewById(R.id.view_bg).setOnClickListener(dismiss);
        mPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera or album result ends here, and no copy or upload is made.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = null;
        // A camera result is read from the uri stored at launch. An album result takes the uri
        // from data, and a null data leaves uri null and returns.
        if (requestCode == REQUEST_CAMERA) {
            uri = mPhotoUri;
        } else if (requestCode == REQUEST_ALBUMS && data != null) {
            uri = data.getData();
        }
        if (uri == null) {
            return;
        }
        // The presenter uploads a file by path, so the picture is first copied into the cache.
        File file = new File(getCacheDir(), "head.png");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                // The stream is copied in 8192-byte chunks until read returns -1 at its end, and
                // only the len bytes read are written each time.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DisplayUtil.showToast(getString(R.string.upload_pic_failure));
            return;
        }
        // Stored before the upload starts so the success callback can show this same file.
        mHeadFile = file;
        mPresenter.upDateUserHead(URLManage.URL_UPDATE_PIC_HEAD, file.getAbsolutePath());
    }

    /**
     * Called from the upload's worker thread: 100 is success, 101 failure.
     */
    public void setSuccessToast(final int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only code 100 counts as success; any other code shows the failure toast.
                if (code == 100) {
                    DisplayUtil.showToast(getString(R.string.upload_pic_sucess));
                    if (mHeadFile != null) {
                        // Memory and disk caching are skipped because every upload reuses the path
                        // head.png. A cached load of that path would show the previous picture.
                        Glide.with(BasicInfoActivity.this)
                                .load(mHeadFile)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.default_icon)
                                .error(R.mipmap.default_icon)
                                .into(imgHead);
                    }
                    // The mine page reloads the user info, so it shows the new avatar too.
                    EventBus.getDefault().post(new LoginStateEvent(4));
                } else {
                    DisplayUtil.showToast(getString(R.string.upload_pic_failure));
                }
            }
        });
    }

    @Override
    public EventHandler[] genEventHandlers() {
        // One handler updates the name label and the other updates the sex label, each from the
        // text its event carries.
        return new EventHandler[]{
                new EventHandler<UpDateTrueNameEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(UpDateTrueNameEvent event) {
                        tvName.setText(event.getName());
                    }
                },
                new EventHandler<UpDateSexEvent>() {
                    @Override
                    @Subscribe
                    public void onEvent(UpDateSexEvent event) {
                        tvSex.setText(event.getSex());
                    }
                }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing when the activity is destroyed would outlive its window, so it is
        // dismissed here.
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
    }

    @Override
    public void onNavClick() {
        // Back only closes the screen. Changes already made were reported through the presenter
        // and events.
        finish();
    }
}
