/*
 * Shows a screen with two entries. Scan code asks for the camera permission before opening
 * CaptureActivity, and quick shopping opens QuickShoppingActivity directly. Both entries share the
 * mClick listener, which branches on the clicked view's id. When the permission is denied, a
 * cancelable dialog built from the camera permission text is shown instead.
 */
package com.jalrero.hh.fragment.home;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.cart.QuickShoppingActivity;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.PermissionDialog;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.util.zxing.CaptureActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * 快购（业务员的底部 tab）：扫码购买（要相机权限，打开扫一扫）和快速购物。
 */
public class FastFragment extends BaseFragment {

    /**
     * Gives the fragment an empty argument bundle, so getArguments() returns non-null.
     */
    public static FastFragment newInstance() {
        FastFragment fragment = new FastFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initRootView(inflater, container, savedInstanceState, R.layout.fragment_fast);
        initTitle(view, getString(R.string.fast_title), -1, -1);
        view.findViewById(R.id.layout_scancode).setOnClickListener(mClick);
        view.findViewById(R.id.layout_quick_shopping).setOnClickListener(mClick);
        return view;
    }

    /**
     * This field is set when the fragment is constructed, so it already exists when onCreateView
     * attaches it to both entries.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.layout_scancode:
                    // Hands the listener, the CAMERA permission and CaptureActivity to the base
                    // class's checkPermission; the three callbacks below decide what happens next.
                    checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            startActivity(CaptureActivity.class);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            PermissionDialog permissionDialog = getPermissionDialog(getResources()
                                    .getString(R.string.camera_permission), null, null, null);
                            // Together these let the user dismiss the dialog by tapping outside it
                            // or pressing back.
                            permissionDialog.setCanceledOnTouchOutside(true);
                            permissionDialog.setCancelable(true);
                            permissionDialog.show();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Lets the request go on without first showing an explanation of its
                            // own.
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.CAMERA, CaptureActivity.class, null, null);
                    break;
                case R.id.layout_quick_shopping:
                    startActivity(QuickShoppingActivity.class);
                    break;
            }
        }
    };
}
