/*
 * Shows a confirm dialog from a layout with a title, content text, confirm and cancel buttons and
 * a divider. Each constructor runs init, which inflates the view and keeps its children so the
 * setters can later change text, listeners and visibility.
 */
package com.jalrero.hh.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalrero.hh.R;

public class CustomAlertDialog extends Dialog {


    private View mView;
    private TextView mTitle;
    private TextView mContent;
    private Button mNegative;
    private Button mPositive;
    private View view_divider;

    public CustomAlertDialog(Context context) {
        super(context);
        init(context);
    }

    protected CustomAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        // Must come before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog closes with Back but not by a touch outside it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        mView = View.inflate(context, R.layout.dialog_logout, null);
        mPositive = (Button) mView.findViewById(R.id.btn_confirm);

        mNegative = (Button) mView.findViewById(R.id.btn_cancel);
        mContent = (TextView) mView.findViewById(R.id.text_content);
        mTitle = (TextView) mView.findViewById(R.id.text_title);
        view_divider = mView.findViewById(R.id.diver);
        setContentView(mView);
    }

    public void setNegativeButton(String content, View.OnClickListener onClickListener) {
        // A null argument leaves the current listener or text as it is, so either can be set
        // alone. A click does not dismiss the dialog unless the listener does.
        if (onClickListener != null) {
            mNegative.setOnClickListener(onClickListener);
        }
        if (content != null) {
            mNegative.setText(content);
        }
    }

    public void setPositiveButton(String content, View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            mPositive.setOnClickListener(onClickListener);
        }
        if (content != null) {
            mPositive.setText(content);
        }
    }

    public void setPositive(String poitive) {
        mPositive.setText(poitive);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        // Setting a title also forces the title view to be visible.
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setTitleText(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void hideCancelBtn(){
        // The divider is hidden with the button so the confirm button stands alone.
        mNegative.setVisibility(View.GONE);
        view_divider.setVisibility(View.GONE);
    }

}
