/*
 * setProgress stores the value, asks for a redraw and tells the listener the new value along with
 * MAX. onMeasure takes the width the parent offers and sizes the height to the taller of the text
 * and the bars. onDraw lays the three parts out from left to right, with a gap of mTextOffset on
 * each side of the text. Colours, bar heights, text size and gap are fixed in the constructor.
 */
package com.jalrero.hh.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jalrero.hh.listener.OnProgressBarListener;

/**
 * A horizontal progress bar with its percentage written at the head of the reached part:
 * reached bar, "42%", unreached bar. Progress runs from 0 to 100.
 */
public class NumberProgressBar extends View {

    /**
     * This is the divisor that maps progress to bar length, and it is passed to the listener as
     * the maximum.
     */
    private static final int MAX = 100;

    private int mProgress = 0;
    private OnProgressBarListener mListener;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float mReachedBarHeight;
    private final float mUnreachedBarHeight;
    private final float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The reached bar and the percentage text share this colour; the unreached bar is grey.
        int reachedColor = Color.rgb(66, 145, 241);
        mReachedPaint.setColor(reachedColor);
        mUnreachedPaint.setColor(Color.rgb(204, 204, 204));
        mTextPaint.setColor(reachedColor);
        mTextPaint.setTextSize(sp2px(10));
        // Sizes are converted from dp and sp once, at construction, so they scale with the screen
        // density.
        mReachedBarHeight = dp2px(1.5f);
        mUnreachedBarHeight = dp2px(1.0f);
        mTextOffset = dp2px(3.0f);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ascent is negative, so descent minus ascent gives the full text height.
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        // If the text is 14px tall and the thicker bar is 3px, the wanted height is 14 plus the
        // top and bottom padding.
        int wanted = getPaddingTop() + getPaddingBottom()
                + Math.max(textHeight, (int) Math.max(mReachedBarHeight, mUnreachedBarHeight));
        // resolveSize keeps the wanted height unless the spec is EXACTLY, or is AT_MOST with a
        // smaller limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float barWidth = right - left;
        float centerY = getHeight() / 2f;

        // The text sits where the reached part ends, kept inside the view at 100%.
        float textStart = left + barWidth * mProgress / MAX;
        // For a 200px bar starting at 0, with progress 100 and text 30px wide, textStart is 200
        // and is pulled back to 170 so the text stays inside.
        if (textStart + textWidth > right) {
            textStart = right - textWidth;
        }
        if (mProgress > 0) {
            // The reached bar stops one gap before the text. At low progress this end can fall at
            // or before left, and then no reached bar is drawn.
            float reachedEnd = textStart - mTextOffset;
            if (reachedEnd > left) {
                canvas.drawRect(left, centerY - mReachedBarHeight / 2f, reachedEnd,
                        centerY + mReachedBarHeight / 2f, mReachedPaint);
            }
        }
        // Moving the baseline by half of descent plus ascent puts the middle of the text on
        // centerY.
        float textY = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(text, textStart, textY, mTextPaint);

        // Near 100% this start passes right, so the unreached bar is skipped.
        float unreachedStart = textStart + textWidth + mTextOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mUnreachedBarHeight / 2f, right,
                    centerY + mUnreachedBarHeight / 2f, mUnreachedPaint);
        }
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
        if (mListener != null) {
            // The listener is told on every call, even when the value did not change.
            mListener.onProgressChange(mProgress, MAX);
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        mListener = listener;
    }
}
