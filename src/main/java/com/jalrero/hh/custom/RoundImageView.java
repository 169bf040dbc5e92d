/*
 * onDraw rebuilds a circular path for the current size and padding, clips the canvas to it and
 * lets ImageView draw the drawable inside. It then restores the canvas so the clip does not affect
 * drawing after onDraw.
 */
package com.jalrero.hh.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn as a circle (user avatars): whatever drawable it holds is clipped to the
 * largest circle centred in the view.
 */
public class RoundImageView extends ImageView {

    /**
     * One Path is reused across draws and reset each time, so no path is allocated per frame.
     */
    private final Path mClipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // When padding leaves no content area, the image is drawn without any clipping.
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        // For a 120x100 view with 10px padding, the content is 100x80, the centre is (60, 50) and
        // the radius is 40.
        mClipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
        // restoreToCount undoes the clip, so later drawing in the view is not cut to the circle.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
