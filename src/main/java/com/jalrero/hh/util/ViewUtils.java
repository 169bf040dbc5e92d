/*
 * Enlarges a child's touch area by installing a TouchDelegate on its parent, using the child's hit
 * rectangle widened by the given pixel margins.
 */
package com.jalrero.hh.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * View 工具
 */
public class ViewUtils {

    /**
     * 扩大 View 的点击区域（像素），父 View 布局完成后生效
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        // Posting delays the measurement until after the pending layout pass, because getHitRect
        // returns zeros before layout.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);

                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                // A parent holds only one TouchDelegate, so a second call for another child of the
                // same parent replaces this one.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
