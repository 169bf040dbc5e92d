/*
 * Builds a confirm/cancel MyAlertDialog in the CustomDialog style and routes its two buttons to a
 * ConfimCancle callback. The dialog is returned without being shown, so the caller must call show
 * on it.
 */
package com.jalrero.hh.util;

import android.app.Activity;
import android.view.View;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.MyAlertDialog;

public class DiaLogUtil {
    /**
     * Passes null for both button texts; how MyAlertDialog labels its buttons then is decided
     * inside MyAlertDialog.
     */
    public static MyAlertDialog showConfimCancleDialog(Activity context, String content, final ConfimCancle confimCancle){
        return showConfimCancleDialog(context, content, null, null, confimCancle);
    }
    public static MyAlertDialog showConfimCancleDialog(Activity context, String content, String confirm, String cancel, final ConfimCancle confimCancle){
        final MyAlertDialog dialognew = new MyAlertDialog(context,
                R.style.CustomDialog);
        dialognew.setContent(content);
        dialognew.setPositiveButton(confirm, new OnClickListener() {
            public void doClick(View v) {
                // Each button dismisses the dialog if it is still showing before invoking the
                // callback, so the callback always runs with the dialog already closed.
                if (dialognew != null && dialognew.isShowing())
                    dialognew.dismiss();
                confimCancle.onConfim();
            }
        });

        dialognew.setNegativeButton(cancel, new OnClickListener() {
            @Override
            public void doClick(View v) {
                if (dialognew != null && dialognew.isShowing())
                    dialognew.dismiss();
                confimCancle.onCancle();
            }
        });
        return dialognew;
    }
    
    /**
     * onConfim is called from the positive button and onCancle from the negative one.
     */
    public interface ConfimCancle{
        void onConfim();
        void onCancle();
    }
}
