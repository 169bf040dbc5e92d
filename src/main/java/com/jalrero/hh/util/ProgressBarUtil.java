package com.jalrero.hh.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.LoadingDialogMatch;
import com.jalrero.hh.custom.LoadingDialogWrap;

public class ProgressBarUtil {
    /**
     * 显示等待窗
     */
    public synchronized static Dialog getWaitingProgressDialogMatch(Context context) {

        Dialog dialog = new LoadingDialogMatch(context, R.style.CustomDialog);
        return dialog;
    }
    /**
     * 显示等待窗
     */
    public synchronized static Dialog getWaitingProgressDialogMatch(Context context,String message) {

        Dialog dialog = new LoadingDialogMatch(context, R.style.CustomDialog,message);
        return dialog;
    }
    /**
     * 显示等待窗
     */
    public synchronized static ProgressDialog getUpLoadingProgressDialogMatch(Context context) {
        ProgressDialog dialog = new ProgressDialog(context,
                R.style.CustomDialog);
        return dialog;
    }

    /**
     * 显示等待窗
     */
    public synchronized static ProgressDialog getUpLoadingProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context,
                R.style.CustomDialog);
        return dialog;
    }

    public synchronized static void show(Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    public synchronized static void dismiss(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 显示等待窗
     */
    public synchronized static Dialog getWaitingProgressDialogWrap(Context context) {
        Dialog dialog  = new LoadingDialogWrap(context, R.style.CustomDialog);
        return dialog;
    }
    /**
     * 显示等待窗
     */
    public synchronized static Dialog getWaitingProgressDialogWrap(Context context,String message) {
        Dialog dialog  = new LoadingDialogMatch(context, R.style.CustomDialog,message);
        return dialog;
    }

    /**
     * 显示等待窗
     */
    public synchronized static ProgressDialog getUpLoadingProgressDialogWrap(Context context) {
        ProgressDialog dialog= new ProgressDialog(context,
                R.style.CustomDialog);
        return dialog;
    }
}
