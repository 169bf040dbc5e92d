// Stand-in for com.github.jdsjlzx.ItemDecoration.DividerDecoration of the LRecyclerView library
// (not served by any registry here), written from the app's callers.
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * A line of one colour under each item of a vertical list, inset by the padding on both sides.
 * Under an LRecyclerViewAdapter the refresh header (first) and load-more footer (last) get none.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final int mPadding;
    private final Paint mPaint;

    private DividerDecoration(int height, int padding, int color) {
        mHeight = height;
        mPadding = padding;
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    private static boolean isDivided(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        return !(adapter instanceof LRecyclerViewAdapter) || (position != 0 && position != adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isDivided(view, parent) ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - mPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isDivided(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mHeight;
        private int mPadding;
        private int mColor;

        public Builder(Context context) {
            mContext = context;
        }

        /** A dimension resource id. */
        public Builder setHeight(int heightRes) {
            mHeight = mContext.getResources().getDimensionPixelSize(heightRes);
            return this;
        }

        /** A dimension resource id. */
        public Builder setPadding(int paddingRes) {
            mPadding = mContext.getResources().getDimensionPixelSize(paddingRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(mHeight, mPadding, mColor);
        }
    }
}
