/*
 * Shows a loading dialog from the dialog_loading_match layout and can replace its message. A touch
 * outside does not close it.
 */
package com.jalrero.hh.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrero.hh.R;

public class LoadingDialogMatch extends Dialog {
    public LoadingDialogMatch(Context context) {
        super(context);
        initLoadingDialog(context, null);
    }

    public LoadingDialogMatch(Context context, int themeResId) {
        super(context, themeResId);
        initLoadingDialog(context, null);
    }

    public LoadingDialogMatch(Context context, int themeResId, String msg) {
        super(context, themeResId);
        initLoadingDialog(context, msg);
    }

    /**
     * This method is public, so calling it again replaces the whole content view with a fresh one.
     */
    public void initLoadingDialog(Context context, String msg) {
        View loadingView = View.inflate(context, R.layout.dialog_loading_match, null);
        TextView mMessage = (TextView) loadingView.findViewById(R.id.message);
        // A null or empty msg keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(msg)) {
            mMessage.setText(msg);
        }
        setContentView(loadingView);
        setCanceledOnTouchOutside(false);
    }
}
