/*
 * Lets the user fill two image views with a photo, either from the camera or from the albums, and
 * confirm the step with a next button. A tap on either image first goes through checkPermision: on
 * API 23 and above, camera and storage permissions are requested through Dexter, and the choice
 * popup opens only when both are granted; below API 23 it opens directly. The popup starts
 * CameraUtils with request code 1 for the camera and 0 for the albums. The camera's Uri is kept in
 * imagepath, and the next button opens a cancelable confirm dialog.
 */
package com.jalrero.hh.fragment.merchantssettled;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.ConfimCancleChirld;
import com.jalrero.hh.dialog.PermissionDialog;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.util.DiaLogUtil;
import com.jalrero.hh.util.takeRoundPhotoSDK.utils.CameraUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class MerchantsSettledFragmentTwo extends BaseFragment {
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.img_card_positive)
    ImageView imgCardPositive;
    @BindView(R.id.img_card_nagitive)
    ImageView imgCardNagitive;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * A new PopupWindow is built on every showPopWindow call; the cancel and background listeners
     * read this field, so they dismiss the most recently created popup.
     */
    private PopupWindow mPop;
    /**
     * Holds the Uri returned by CameraUtils.takePhoto; if takePhoto throws, the previous value is
     * kept.
     */
    private Uri imagepath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchants_settled_fragment_two, container, false);
        ButterKnife.bind(this, view);
        // Both image views share mClick, and the tapped view is passed on as the anchor for the
        // popup.
        imgCardPositive.setOnClickListener(mClick);
        imgCardNagitive.setOnClickListener(mClick);
        btnNext.setOnClickListener(mClick);
        return view;
    }


    /**
     * Maps each bound view id to its action: the two image views check permissions, and the next
     * button asks for confirmation.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.img_card_positive:
                    checkPermision(imgCardPositive);
                    break;
                case R.id.img_card_nagitive:
                    checkPermision(imgCardNagitive);
                    break;
                case R.id.btn_next:
                    showCommitDialog();
                    break;

            }
        }
    };

    /**
     * The tapped view is made final so the Dexter listener can pass it to showPopWindow after the
     * asynchronous check.
     */
    private void checkPermision(final View view) {
        // runtime permissions are required from API 23 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The order matters, because the report below is matched against index 0 for the
            // camera and index 1 for storage.
            final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            checkMultiplePermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    boolean isGrantedCamera = false;
                    boolean isGrantedStore = false;
                    // A permission counts as granted only when it appears among the granted
                    // responses. For example, if the camera is granted and storage is denied,
                    // isGrantedStore stays false and no popup opens.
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

                    //若永久取消了权限申请，则调用该方法，弹出示意dialog
                    boolean isShow = false;
                    // Any single permanent denial sets isShow. One report can hold both outcomes:
                    // with the camera granted and storage permanently denied, no popup opens but
                    // the dialog is shown.
                    for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
                        if (response.isPermanentlyDenied()) {
                            isShow = response.isPermanentlyDenied();
                        }
                    }
                    if (isShow) {
                        // Made cancelable by the back key and by an outside touch, so the user is
                        // never stuck on the explanation.
                        PermissionDialog permissionDialog = getPermissionDialog(getResources().getString(R.string.camera_permission_head_portrait), null, null, null);
                        permissionDialog.setCanceledOnTouchOutside(true);
                        permissionDialog.setCancelable(true);
                        permissionDialog.show();
                    }


                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Continuing the token shows the system prompt at once, without a custom
                    // rationale step first.
                    token.continuePermissionRequest();
                }
            }, permissions[0], permissions[1]);

        } else {
            showPopWindow(view);
        }
    }

    /**
     * Sizes the popup to the full display width and height and makes it focusable (the true
     * argument), so it takes touches and the back key. It is then placed at the bottom of the
     * window that holds the anchor view.
     */
    private void showPopWindow(View view) {
        // Inflated with the application context and no parent, because a PopupWindow view is not
        // attached to the fragment's hierarchy.
        View contentView = View.inflate(ShopApplication.getInstance(), R.layout.take_round_photo_pop_window, null);
        WindowManager wm = (WindowManager) ShopApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int w = wm.getDefaultDisplay().getWidth();//获取屏幕宽度
        @SuppressWarnings("deprecation")
        int h = wm.getDefaultDisplay().getHeight();//获取屏幕高度

        mPop = new PopupWindow(contentView, w, h, true);
        // view_bg covers the area around the choice buttons, and a tap on it dismisses the popup
        // like an outside touch would.
        View view_bg = contentView.findViewById(R.id.view_bg);
        TextView camera = (TextView) contentView.findViewById(R.id.take_round_photo_pop_window_camera);
        TextView albums = (TextView) contentView.findViewById(R.id.take_round_photo_pop_window_albums);
        TextView cancel = (TextView) contentView.findViewById(R.id.take_round_photo_pop_window_cancel);
        //进入相机拍照

        camera.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                try {
                    // Request code 1 marks a camera result; on an exception the stack trace is
                    // printed and the popup stays open.
                    imagepath = CameraUtils.takePhoto(getActivity(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //进入相册查看图片
        albums.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                try {
                    // Request code 0 marks an album result; exceptions are printed and not
                    // rethrown.
                    CameraUtils.openAlbums(getActivity(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                mPop.dismiss();
            }
        });

        view_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                mPop.dismiss();
            }
        });

        mPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * When a Dexter request is already in progress, this call does nothing, so the listener is
     * never called for that tap, for example a fast second tap on the other image.
     */
    public void checkMultiplePermissions(MultiplePermissionsListener listener, String... strings) {
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(listener, strings);
        }
    }

    /**
     * The onConfim callback is empty, so confirming only closes the dialog; the dialog can also be
     * dismissed with the back key or an outside touch.
     */
    private void showCommitDialog() {
        final Dialog dialog = DiaLogUtil.showConfimCancleDialog(getActivity(), getString(R.string.sure_commite_dialog_content), new ConfimCancleChirld() {
            @Override
            public void onConfim() {
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}
