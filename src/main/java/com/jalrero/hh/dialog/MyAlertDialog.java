/*
 * Builds a titleless confirm/cancel dialog from the dialog_logout layout and offers setters for
 * its title, message and two buttons. Three constructors pass through to Dialog and then run init.
 * init inflates the layout, keeps references to its views and installs it, and the setters write
 * into those kept views. The fourth constructor shows a caller-supplied view sized from the screen
 * instead, and does not run init, so the setters' view fields are not filled on that path.
 */
package com.jalrero.hh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalrero.hh.R;

public class MyAlertDialog extends Dialog {

    private Button mNegative;
    private TextView mContent, mTitle;
    private Button mPositive;
    private View mView;
    private View view_divider;

    public MyAlertDialog(Context context) {
        super(context);
        init(context);
    }

    public MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected MyAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Shows dialogContent in place of the standard layout, centred, 70% of the screen width and a
     * fixed 500 px tall; for example, a 1080 px wide screen gives a width of 756.
     */
    public MyAlertDialog(Context context, View dialogContent, int style) {
        super(context, style);
        setContentView(dialogContent);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //获取屏幕宽度等信息
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay(); //为获取屏幕宽、高

        // Zero offsets place the window exactly where the gravity puts it.
        layoutParams.x = 0;
        layoutParams.y = 0;
        // 设置居中
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (d.getWidth() * 0.7); //宽度为屏幕0.7
        layoutParams.height = 500;
        // Size and gravity apply only once the changed attributes are written back to the window.
        window.setAttributes(layoutParams);
    }

    /**
     * Must run before any setter. requestWindowFeature comes before setContentView because the
     * platform refuses it once content is set.
     */
    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        mView = View.inflate(context, R.layout.dialog_logout, null);
        mPositive = (Button) mView.findViewById(R.id.btn_confirm);
        mNegative = (Button) mView.findViewById(R.id.btn_cancel);
        mContent = (TextView) mView.findViewById(R.id.text_content);
        mTitle = (TextView) mView.findViewById(R.id.text_title);
        // The divider is hidden together with the cancel button in hideCancelBtn.
        view_divider=mView.findViewById(R.id.diver);
        setContentView(mView);
    }

    /**
     * 设置取消按钮的显示内容和监听
     */
    public void setNegativeButton(String content, View.OnClickListener l) {
        // A null listener or null text leaves the button's current one in place, so either can be
        // changed alone.
        if (l != null) {
            mNegative.setOnClickListener(l);
        }
        if (content != null) {
            mNegative.setText(content);
        }
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setPositiveButton(String content, View.OnClickListener l) {
        if (l != null) {
            mPositive.setOnClickListener(l);
        }
        if (content != null) {
            mPositive.setText(content);
        }
    }

    /**
     * Sets only the text, with no null check and without touching the click listener.
     */
    public void setPositive(String poitive) {
        mPositive.setText(poitive);
    }

    /**
     * The title line stays hidden until a title is set.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /**
     * Same as setTitle but accepts any CharSequence, such as styled text.
     */
    public void setTitleText(CharSequence text) {
        mTitle.setText(text);
        mTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves confirm as the only button and hides the divider along with cancel.
     */
    public void hideCancelBtn() {
        mNegative.setVisibility(View.GONE);
        view_divider.setVisibility(View.GONE);
    }
}
