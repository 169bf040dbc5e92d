package com.jalrero.hh.custom;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jalrero.hh.R;

/**
 * An EditText with a clear icon at its right end. The icon shows while the field has focus and
 * holds text; a tap on it empties the field. The icon is the layout's drawableRight, or
 * R.mipmap.close_icon when the layout sets none.
 * setFlag(true) turns the icon off, for a field used as a button (the home search box, which
 * opens the search screen and only shows a suggested term).
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;
    /**
     * true: never show the clear icon.
     */
    private boolean mFlag = false;
    private TextChangedListener mTextChangedListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable (left, top, right, bottom); a drawableRight from the
        // layout keeps its own bounds.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.close_icon);
            // When the default icon is missing, the field runs without a clear icon.
            if (mClearDrawable != null) {
                // The default icon is as tall as one line of text.
                int size = (int) getTextSize();
                mClearDrawable.setBounds(0, 0, size, size);
            }
        }
        // Starts hidden, since the field is empty. setCompoundDrawables draws nothing without
        // bounds, hence the setBounds above.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while the field is unfocused, e.g. setText from code, leaves the icon
                // hidden.
                if (hasFocus()) {
                    setClearIconVisible(s.length() > 0);
                }
                // Forwarded after the icon is updated, for every change, including the one made by
                // a clear tap.
                if (mTextChangedListener != null) {
                    mTextChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setFlag(boolean flag) {
        mFlag = flag;
        // Recomputes at once, so turning the flag off shows the icon for a focused, non-empty
        // field.
        setClearIconVisible(!flag && hasFocus() && getText().length() > 0);
    }

    public void setTextChangedListener(TextChangedListener listener) {
        mTextChangedListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus always hides the icon.
        setClearIconVisible(focused && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the drawable actually shown, so a hidden icon takes no taps.
        Drawable right = getCompoundDrawables()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && right != null) {
            // The hit area is the icon's width left of the right padding, over the full height.
            // Example: width 600, padding 20, icon 40 gives 540..580.
            int iconRight = getWidth() - getPaddingRight();
            int iconLeft = iconRight - right.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= iconRight) {
                setText("");
            }
        }
        // Still passed on, so the EditText keeps its own focus and cursor handling for the same
        // touch.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables; mFlag overrides visible.
        setCompoundDrawables(drawables[0], drawables[1], (visible && !mFlag) ? mClearDrawable : null, drawables[3]);
    }

    /**
     * Told of every change of the text, with the arguments of TextWatcher.onTextChanged.
     */
    public interface TextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
