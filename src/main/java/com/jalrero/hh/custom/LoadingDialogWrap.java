/*
 * Shows a loading dialog from the dialog_loading_wrap layout and can replace its message. A touch
 * outside does not close it.
 */
package com.jalrero.hh.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrero.hh.R;

/**
 * 加载中 dialog
 */
public class LoadingDialogWrap extends Dialog {
    public LoadingDialogWrap(Context context) {
        super(context);
        initLoadingDialog(context, null);
    }

    public LoadingDialogWrap(Context context, int themeResId) {
        super(context, themeResId);
        initLoadingDialog(context, null);
    }

    public LoadingDialogWrap(Context context, int themeResId, String msg) {
        super(context, themeResId);
        initLoadingDialog(context, msg);
    }

    /**
     * This method is public, so calling it again inflates a new view and replaces the current
     * content.
     */
    public void initLoadingDialog(Context context, String msg) {
        View loadingView = View.inflate(context, R.layout.dialog_loading_wrap, null);
        TextView mMessage = (TextView) loadingView.findViewById(R.id.message);
        // A null or empty msg leaves the layout's own message in place.
        if (!TextUtils.isEmpty(msg)) {
            mMessage.setText(msg);
        }
        setContentView(loadingView);
        setCanceledOnTouchOutside(false);
    }

}
