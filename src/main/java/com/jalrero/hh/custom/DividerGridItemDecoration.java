/*
 * getItemOffsets reserves space at the right and bottom of each cell, and onDraw paints the
 * divider into that space. Both use the same last-column test on the adapter position, so reserved
 * and painted areas match. Line thickness is the drawable's intrinsic size, raised to at least
 * 1px. When the theme gives no drawable, nothing is drawn and no space is reserved.
 */
package com.jalrero.hh.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the cells of a RecyclerView laid out by a GridLayoutManager: a line under
 * every cell and one at the right of every cell except the last column. The line is the theme's
 * android:listDivider.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is the single attribute read in the constructor; index 0 there refers to this entry.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as one column. Then (position + 1) % 1 is always 0, so
        // every cell is a last column and gets no right-hand line.
        return 1;
    }

    private int getLineWidth() {
        // Math.max turns a drawable without an intrinsic width (-1 or 0) into a 1px line, so the
        // divider still shows.
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicWidth(), 1);
    }

    private int getLineHeight() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Line under the cell, running under the right-hand line as well.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin + getLineWidth();
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + getLineHeight());
            mDivider.draw(c);

            // A child being removed may report NO_POSITION (-1); (-1 + 1) % spanCount is 0, so it
            // is treated as a last column.
            int position = parent.getChildAdapterPosition(child);
            // With spanCount 3, positions 2, 5, 8 give (p + 1) % 3 == 0 and get no right-hand
            // line; positions 0, 1, 3, 4 do.
            if ((position + 1) % spanCount != 0) {
                // Line at the right of the cell.
                int lineLeft = child.getRight() + params.rightMargin;
                mDivider.setBounds(lineLeft, child.getTop() - params.topMargin, lineLeft + getLineWidth(),
                        child.getBottom() + params.bottomMargin);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // This must stay the same test as in onDraw, or lines would be drawn over cells or gaps
        // would be left empty.
        boolean lastColumn = (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : getLineWidth(), getLineHeight());
    }
}
