/*
 * Draws a two-sector ring chart, with a percentage and a label beside each sector joined to it by
 * a two-segment leader line. setViewAttr sets the paints, sector angles and text, then asks for
 * layout. onMeasure makes the view half as tall as it is wide and calls initSize, which computes
 * the rectangles, dots, line points and text positions into shared fields. onDraw only paints what
 * those fields hold. Until setViewAttr runs, measuring uses the default and nothing is drawn.
 */
package com.jalrero.hh.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalrero.hh.R;

/**
 * @功能 交易占比饼状图
 */
public class CakeView extends View {

    /**
     * Percentage text for each sector; a null entry makes initSize and onDraw skip that sector
     * entirely.
     */
    private String[] mContent = new String[2];
    private Paint[] mPaint;
    private Paint mPaintText;
    private Point[] mDots;
    private RectF mRectOut;
    private RectF mRectIn;
    private int mMar;
    //两个扇区所占角度
    private int[] mSweepAngles;
    /**
     * MAX_SIZE and C_SIZE form the ratio 1/2 used for the view height, the pie diameter and the
     * leader line length.
     */
    private int MAX_SIZE = 2;
    private int C_SIZE = 1;
    //引导线坐标
    private Point[] mLines = new Point[4];
    /**
     * Text baselines: 0 and 1 hold the first sector's percentage and label, 2 and 3 the second's.
     */
    private Point[] mLinesTxt = new Point[4];


    public CakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CakeView(Context context) {
        this(context, null);
    }

    /**
     * 设置第一个扇区所占角度
     */
    public void setViewAttr(int firstSweepDegrees) {
        // Paints are rebuilt on each call: 0 and 1 colour the two sectors and their lines, and 2
        // fills the inner hole.
        mPaint = new Paint[3];
        for (int i = 0; i < mPaint.length; i++) {
            mPaint[i] = new Paint();
            mPaint[i].setAntiAlias(true);
            mPaint[i].setStrokeWidth(getResources().getDimension(R.dimen.line_size));
            mPaint[i].setTextSize(getResources().getDimension(R.dimen.txt_size));
        }
        mPaint[0].setColor(Color.parseColor("#EC5C50"));
        mPaint[1].setColor(Color.parseColor("#30AA91"));
        mPaint[2].setColor(Color.WHITE);

        mPaintText = new Paint();
        mPaintText.setTextSize(14);
        mPaintText.setStrokeWidth(getResources().getDimension(R.dimen.line_size));
        mPaintText.setTextSize(getResources().getDimension(R.dimen.txt_size));
        mPaintText.setColor(Color.parseColor("#333333"));

        mSweepAngles = new int[2];
        mSweepAngles[0] = firstSweepDegrees;
        mSweepAngles[1] = 360 - mSweepAngles[0];

        // Converts degrees to a whole percent, truncating: 90 gives 900/36 = 25 and 359 gives 99,
        // while 1 to 3 give 0, which hides the first sector.
        int percent = mSweepAngles[0] * 10 / 36;
        //防止出现100%
        if (percent == 0) {
            mContent[0] = null;
            mContent[1] = 100 - percent + "%";
        } else if (percent == 100) {
            mContent[0] = percent + "%";
            mContent[1] = null;
        } else {
            mContent[0] = percent + "%";
            mContent[1] = 100 - percent + "%";
        }
        // initSize writes into these, so they must exist before the next measure pass;
        // requestLayout triggers that pass with the new angles.
        mDots = new Point[2];
        mMar = (int) getResources().getDimension(R.dimen.txt_mar);
        requestLayout();
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mPaint == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is half the width, so 600 wide gives 300 tall.
        int mSize = (mWidthSize * C_SIZE) / MAX_SIZE;
        setMeasuredDimension(mWidthSize, mSize);
        initSize(mWidthSize, mHeightSize);
    }

    /**
     * 坐标系
     *
     * @param mWidthSize  宽
     * @param mHeightSize 高
     */
    private void initSize(int mWidthSize, int mHeightSize) {
        //圆半径
        int mR = (mWidthSize > mHeightSize ? mHeightSize : mWidthSize) - (mMar << 1);
        //坐标圆的长度
        int mSize = mR * C_SIZE / MAX_SIZE;
        //坐标圆2个点
        int mX = (mWidthSize - mSize) >> 1;
        // With both sizes 600 and mMar 20, mR is 560, the pie diameter is 280, the left and right
        // edges are 160 and 440, and the top and bottom are 0 and 280.
        int mX1 = mX + mSize;
        int mY = 0;
        int mY1 = mY + mSize;
        //设置参数--start
        int mSizDistance = mSize / 3;
        int centerX = mWidthSize / 2;
        int centerY = mSize / 2;
        int mRadius = mSize / 2;
        //设置参数--end

        //内环
        mRectIn = new RectF(mX + mSizDistance, mY + mSizDistance, mX1 - mSizDistance, mY1 - mSizDistance);
        //外环
        mRectOut = new RectF(mX, mY, mX1, mY1);
        //设置起始位置
        mDots[0] = pointOnRing(centerX, centerY, mRadius, mSweepAngles[0] / 2);
        // Each dot sits at the middle angle of its sector, 15 px outside the rim. Angles run
        // clockwise from three o'clock because screen y grows downward. For the second sector, 360
        // - s1/2 equals 180 + s0/2, its middle: s0 = 90 gives 225.
        mDots[1] = pointOnRing(centerX, centerY, mRadius, 360 - (mSweepAngles[1] / 2));

        //引导线坐标--start
        int mLineSize = 21;
        //第一个点
        mLines[0] = getPointLine1(mDots[0], mLineSize, centerX, centerY, true);
        // Both leader lines first step 21 px diagonally away from the centre before turning
        // horizontal.
        mLines[2] = getPointLine1(mDots[1], mLineSize, centerX, centerY, false);
        //第2个点
        int mLineSize1 = (((MAX_SIZE - C_SIZE) * mR) / (2 * MAX_SIZE)) - mLineSize;
        mLines[1] = getPointLine2(mLines[0], mLineSize1, centerX);
        mLines[3] = getPointLine2(mLines[2], mLineSize1, centerX);

        // Text is placed only for sectors that will be drawn; the percentage goes above the
        // horizontal segment and the label below it.
        if (mContent[0] != null) {
            mLinesTxt[0] = getPoint(mContent[0], mLines[1], true, centerX);
            mLinesTxt[1] = getPoint("\u81ea\u4e0b\u5355", mLines[1], false, centerX);
        }
        if (mContent[1] != null) {
            mLinesTxt[2] = getPoint(mContent[1], mLines[3], true, centerX);
            mLinesTxt[3] = getPoint("\u5f85\u5ba2\u4e0b\u5355", mLines[3], false, centerX);
        }
        //引导线坐标--end
    }


    /**
     * 文本的坐标
     *
     * @param pText  文本
     * @param point  引导线坐标
     * @param mSlope true MeasureText.getHeight()/2 + mLineSize */
    private Point getPoint(String pText, Point point, boolean mSlope, int pWidth) {
        Point mPoint = new Point();
        int mLineSize = 3;
        Rect mRect = new Rect();
        // Measured with mPaint[0], which has the same text size as mPaintText.
        mPaint[0].getTextBounds(pText, 0, pText.length(), mRect);
        if (mSlope) {
            // The baseline sits 3 px plus half the text height above the line.
            mPoint.y = point.y - mLineSize - (mRect.height() / 2);
        } else {
            // Below the line, the baseline is one text height plus 3 px under it, so the top of
            // the text clears the line.
            mPoint.y = point.y + mRect.height() + mLineSize;
        }

        // On the right side the text ends at the line's end; on the left, including exactly at
        // centre, it starts there.
        if (point.x > pWidth) {
            mPoint.x = point.x - mRect.width();
        } else {
            mPoint.x = point.x;
        }
        return mPoint;
    }

    /**
     * 引导线第二个点坐标
     *
     * @param point     引导线第一个点坐标
     * @param pLineSize 坐标间距离
     */
    private Point getPointLine2(Point point, int pLineSize, int pWidth) {
        Point mPoint = new Point();
        // Extends horizontally away from the centre column; a point exactly at centre x goes left.
        if (point.x > pWidth) {
            mPoint.x = point.x + pLineSize;
        } else {
            mPoint.x = point.x - pLineSize;
        }
        mPoint.y = point.y;
        return mPoint;
    }

    /**
     * 引导线起始坐标
     *
     * @param point     交点
     * @param pLineSize 坐标间距离
     * @param pWidth    圆中心坐标X
     * @param pY        圆中心坐标Y
     * @param pIsFirst  是否为第一个扇区
     */
    private Point getPointLine1(Point point, int pLineSize, int pWidth, int pY, boolean pIsFirst) {
        Point mPoint = new Point();
        // Steps vertically away from the centre row; when the dot is level with it, the nested
        // test is false, so the step always goes down.
        if (point.y > pY) {
            mPoint.y = point.y + pLineSize;
        } else if (point.y < pY) {
            mPoint.y = point.y - pLineSize;
        } else {
            if (point.y > pY) {
                mPoint.y = point.y - pLineSize;
            } else {
                mPoint.y = point.y + pLineSize;
            }
        }

        // Steps horizontally away from the centre column; exactly on it, the first sector goes
        // right and the second left.
        if (point.x > pWidth) {
            mPoint.x = point.x + pLineSize;
        } else if (pWidth > point.x) {
            mPoint.x = point.x - pLineSize;
        } else {
            if (pIsFirst) {
                mPoint.x = point.x + pLineSize;
            } else {
                mPoint.x = point.x - pLineSize;
            }
        }
        return mPoint;
    }

    /**
     * RectF对应的点
     *
     * @param pWidth  width
     * @param pHeight height
     * @param pSize   半径大小
     */
    private Point pointOnRing(int pWidth, int pHeight, int pSize, int pStartDegree) {
        int mDis = 15;
        // Returns the point at radius pSize + 15 along the angle. With centre (300, 140), radius
        // 140 and angle 45, this gives (409, 249).
        int pX = (int) (pWidth + (pSize + mDis) * Math.cos(Math.PI * pStartDegree / 180));
        int pY = (int) (pHeight + (pSize + mDis) * Math.sin(Math.PI * pStartDegree / 180));
        return new Point(pX, pY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPaint == null) {
            return;
        }

        // First sector: a wedge from 0 degrees, a dot of radius 5, two line segments and two
        // texts, all taken from fields set by initSize.
        if (mContent[0] != null) {
            //占比--start
            canvas.drawArc(mRectOut, 0, mSweepAngles[0], true, mPaint[0]);

            //初始圆点
            canvas.drawCircle(mDots[0].x, mDots[0].y, 5, mPaint[0]);
            //引导线绘制--start
            //引导线第1个点
            canvas.drawLine(mDots[0].x, mDots[0].y, mLines[0].x, mLines[0].y, mPaint[0]);
            //引导线第2个点
            canvas.drawLine(mLines[0].x, mLines[0].y, mLines[1].x, mLines[1].y, mPaint[0]);

            //引导线文字
            canvas.drawText(mContent[0], mLinesTxt[0].x, mLinesTxt[0].y, mPaintText);
            canvas.drawText("\u81ea\u4e0b\u5355", mLinesTxt[1].x, mLinesTxt[1].y, mPaintText);
            //引导线绘制--end
        }


        // The second wedge starts where the first ends, so together they cover the full 360
        // degrees.
        if (mContent[1] != null) {
            //占比--start
            canvas.drawArc(mRectOut, mSweepAngles[0], mSweepAngles[1], true, mPaint[1]);

            //初始圆点
            canvas.drawCircle(mDots[1].x, mDots[1].y, 5, mPaint[1]);
            //引导线绘制--start
            //引导线第1个点
            canvas.drawLine(mDots[1].x, mDots[1].y, mLines[2].x, mLines[2].y, mPaint[1]);
            //引导线第2个点
            canvas.drawLine(mLines[2].x, mLines[2].y, mLines[3].x, mLines[3].y, mPaint[1]);

            //引导线文字
            canvas.drawText(mContent[1], mLinesTxt[2].x, mLinesTxt[2].y, mPaintText);
            canvas.drawText("\u5f85\u5ba2\u4e0b\u5355", mLinesTxt[3].x, mLinesTxt[3].y, mPaintText);
            //引导线绘制--end
        }

        //内圆
        canvas.drawArc(mRectIn, 0, 360, false, mPaint[2]);
        // The white paint keeps the default fill style, so this fills the inner rect as a white
        // disc over the wedges and turns the pie into a ring. It must come after the wedges.
        canvas.drawArc(mRectIn, 0, 360, false, mPaint[2]);
    }
}
