/*
 * Builds a titleless two-button prompt from the layout_check_permission layout. Each constructor
 * passes through to Dialog and runs init. init inflates the layout, keeps the confirm, cancel and
 * message views and installs it, so the setters can be called right after construction. Button
 * text and click listeners can be set separately or together. The setters that take a listener
 * skip a null argument and keep what the button already had.
 */
package com.jalrero.hh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalrero.hh.R;

public class PermissionDialog extends Dialog {

    private Button mNegative, mPositive;
    private TextView mContent;
    private View mView;

    public PermissionDialog(Context context) {
        super(context);
        init(context);
    }

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public PermissionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * requestWindowFeature must come before setContentView, since the platform rejects it once
     * content is set.
     */
    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not close the dialog, though the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        mView = View.inflate(context, R.layout.layout_check_permission, null);
        mPositive = (Button) mView.findViewById(R.id.btn_confirm);
        mNegative = (Button) mView.findViewById(R.id.btn_cancel);
        mContent = (TextView) mView.findViewById(R.id.text_content);
        setContentView(mView);
    }

    /**
     * Changes only the text; the click listener stays as it was.
     */
    public void setPositive(String poitive) {
        mPositive.setText(poitive);
    }

    public void setNegative(String negative) {
        mNegative.setText(negative);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /**
     * 设置取消按钮的显示内容和监听
     */
    public void setNegativeButton(String negativeButtonText,
                                  final View.OnClickListener listener) {
        // Either argument may be null to change only the other.
        if (listener != null) {
            mNegative.setOnClickListener(listener);
        }

        if (negativeButtonText != null) {
            mNegative.setText(negativeButtonText);
        }
    }

    /**
     * 设置取消按钮的监听
     */
    public void setNegativeButton(
            final View.OnClickListener listener) {
        // A null listener is ignored rather than clearing the existing one.
        if (listener != null) {
            mNegative.setOnClickListener(listener);
        }
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setPositiveButton(
            String confirm, final View.OnClickListener listener) {
        if (listener != null) {
            mPositive.setOnClickListener(listener);
        }
        if (confirm != null) {
            mPositive.setText(confirm);
        }
    }

    /**
     * 设置确定按钮的监听
     */
    public void setPositiveButton(final View.OnClickListener listener) {
        // A null listener leaves the current one in place.
        if (listener != null) {
            mPositive.setOnClickListener(listener);
        }
    }
}
