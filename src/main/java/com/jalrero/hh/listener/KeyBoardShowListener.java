package com.jalrero.hh.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes on an activity. The keyboard counts as shown when
 * the visible part of the window is more than 100dp shorter than the window's root view.
 */
public class KeyBoardShowListener {

    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

    private Context mContext;

    public KeyBoardShowListener(Context context) {
        mContext = context;
    }

    public void setKeyboardListener(final OnKeyboardVisibilityListener listener, Activity activity) {
        final View rootView = activity.findViewById(android.R.id.content);
        // 100dp in pixels. Example: at density 3.0 this is 300px.
        final int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, KEYBOARD_MIN_HEIGHT_DP,
                mContext.getResources().getDisplayMetrics());
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a keyboard that is hidden at first is not reported.
            private boolean wasOpened;
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(rect);
                // Root view height can include system bar areas, so heightDiff is not always zero
                // without a keyboard. The 100dp threshold absorbs that.
                int heightDiff = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
                boolean isShown = heightDiff >= minHeight;
                // Only a change is reported.
                if (isShown == wasOpened) {
                    return;
                }
                wasOpened = isShown;
                listener.onVisibilityChanged(isShown);
            }
        });
    }

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
