// Stand-in for BubbleLayout (daasuu): BubbleLayout.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a rounded bubble with an arrow (upstream defaults: white, arrow on the left 12dp from
 * the top, 8dp wide and high; no custom XML attributes).
 */
public class BubbleLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mArrowWidth;
    private final float mArrowHeight;
    private final float mArrowPosition;
    private final float mCornersRadius;
    private ArrowDirection mArrowDirection = ArrowDirection.LEFT;
    private int mBasePaddingLeft, mBasePaddingTop, mBasePaddingRight, mBasePaddingBottom;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mArrowWidth = 8 * density;
        mArrowHeight = 8 * density;
        mArrowPosition = 12 * density;
        mCornersRadius = 4 * density;
        mPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
        mBasePaddingLeft = getPaddingLeft();
        mBasePaddingTop = getPaddingTop();
        mBasePaddingRight = getPaddingRight();
        mBasePaddingBottom = getPaddingBottom();
        applyPadding();
    }

    private void applyPadding() {
        int arrow = (int) mArrowWidth;
        super.setPadding(mBasePaddingLeft + (mArrowDirection == ArrowDirection.LEFT ? arrow : 0),
                mBasePaddingTop + (mArrowDirection == ArrowDirection.TOP ? (int) mArrowHeight : 0),
                mBasePaddingRight + (mArrowDirection == ArrowDirection.RIGHT ? arrow : 0),
                mBasePaddingBottom + (mArrowDirection == ArrowDirection.BOTTOM ? (int) mArrowHeight : 0));
    }

    public BubbleLayout setArrowDirection(ArrowDirection arrowDirection) {
        mArrowDirection = arrowDirection;
        applyPadding();
        invalidate();
        return this;
    }

    public BubbleLayout setBubbleColor(int bubbleColor) {
        mPaint.setColor(bubbleColor);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        RectF body = new RectF(mArrowDirection == ArrowDirection.LEFT ? mArrowWidth : 0,
                mArrowDirection == ArrowDirection.TOP ? mArrowHeight : 0,
                w - (mArrowDirection == ArrowDirection.RIGHT ? mArrowWidth : 0),
                h - (mArrowDirection == ArrowDirection.BOTTOM ? mArrowHeight : 0));
        mPath.reset();
        mPath.addRoundRect(body, mCornersRadius, mCornersRadius, Path.Direction.CW);
        switch (mArrowDirection) {
            case LEFT:
                mPath.moveTo(body.left, mArrowPosition);
                mPath.lineTo(0, mArrowPosition + mArrowHeight / 2);
                mPath.lineTo(body.left, mArrowPosition + mArrowHeight);
                break;
            case RIGHT:
                mPath.moveTo(body.right, mArrowPosition);
                mPath.lineTo(w, mArrowPosition + mArrowHeight / 2);
                mPath.lineTo(body.right, mArrowPosition + mArrowHeight);
                break;
            case TOP:
                mPath.moveTo(mArrowPosition, body.top);
                mPath.lineTo(mArrowPosition + mArrowWidth / 2, 0);
                mPath.lineTo(mArrowPosition + mArrowWidth, body.top);
                break;
            default:
                mPath.moveTo(mArrowPosition, body.bottom);
                mPath.lineTo(mArrowPosition + mArrowWidth / 2, h);
                mPath.lineTo(mArrowPosition + mArrowWidth, body.bottom);
                break;
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
