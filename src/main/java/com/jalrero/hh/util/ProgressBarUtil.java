/*
 * Creates loading dialogs and shows or dismisses them, ignoring null. Each factory returns a new,
 * unshown dialog in the CustomDialog style: a LoadingDialogMatch, a LoadingDialogWrap or a plain
 * ProgressDialog. Callers show and dismiss it through show and dismiss or directly. Every method
 * is static synchronized, so calls lock on the class object.
 */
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

        return new LoadingDialogMatch(context, R.style.CustomDialog);
    }
    /**
     * 显示等待窗
     */
    public synchronized static Dialog getWaitingProgressDialogMatch(Context context,String message) {

        // The message is passed to the LoadingDialogMatch constructor, which decides how it is
        // displayed.
        return new LoadingDialogMatch(context, R.style.CustomDialog,message);
    }
    /**
     * 显示等待窗
     */
    public synchronized static ProgressDialog getUpLoadingProgressDialogMatch(Context context) {
        // The Match, plain and Wrap ProgressDialog factories all construct the same dialog from
        // the context and CustomDialog.
        return new ProgressDialog(context,
                R.style.CustomDialog);
    }

    /**
     * 显示等待窗
     */
    public synchronized static ProgressDialog getUpLoadingProgressDialog(Context context) {
        return new ProgressDialog(context,
                R.style.CustomDialog);
    }

    /**
     * A null dialog is ignored, so callers may pass one that has not been created yet; dismiss
     * below follows the same rule.
     */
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
        return new LoadingDialogWrap(context, R.style.CustomDialog);
    }
    /**
     * 显示等待窗
     */
    public synchronized static Dialog getWaitingProgressDialogWrap(Context context,String message) {
        return new LoadingDialogMatch(context, R.style.CustomDialog,message);
    }

    /**
     * 显示等待窗
     */
    public synchronized static ProgressDialog getUpLoadingProgressDialogWrap(Context context) {
        return new ProgressDialog(context,
                R.style.CustomDialog);
    }
}
