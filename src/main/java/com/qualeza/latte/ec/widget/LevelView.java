/*
 * Draws a horizontal level track: one labelled dot per entry of texts, default four, joined by
 * line segments, with reached dots and the completed part of the current segment in the top
 * colour. The three-argument constructor reads the styled attributes and then builds the paints.
 * onDraw turns mCurrentSize / mTotalSize into a pixel distance along texts.length − 1 segments of
 * mLineWitdh, finds the segment it falls in and centres the whole track in the content width. The
 * setters change this state and request a redraw.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.R;

/**
 * 带进度的level
 *
 */
public class LevelView extends View {

    private Paint mPainLine = null;
    private Paint mTextPain = null;
    private Paint mCirclePain = null;
    private int mBottomColor = Color.LTGRAY;
    private int mTopColor = Color.BLACK;
    private int mPaintWitdh = 10;
    // 每一段线的长度
    private int mLineWitdh = 100;
    // 圆的半径
    private int mCircleRadius = 10;
    // 当前进度
    private int mCurrentProgress = 40;
    // 总的进度
    private int mTotalProgress = 1000;
    // 点的位置
    private int x = 0;
    private int y = 0;
    // 文字坐标
    private int xText = 0;
    private int yText = 0;

    private int mFirstItemWidth = 0;
    // 文字离底部的线的距离
    private int mTextMargin = 20;

    /**
     * Progress is the ratio mCurrentSize / mTotalSize: 300 of 1000 puts the marker 30% along the
     * track.
     */
    private int mTotalSize = 1000;
    private int mCurrentSize = 300;

    /**
     * One label per dot; the number of segments is texts.length − 1.
     */
    private String[] texts = {"普通会员", "黄金会员", "铂金会员", "钻石会员"};
    private int mNormalTextColor;
    private int mPreviousTextColor;
    private int mNormalTextSize;
    private int mPreviousTextSize;
    private int mLineHeight;
    private int mRealLineWidth;

    /**
     * This constructor applies the default attribute values.
     */
    public LevelView(Context context) {
        this(context, null, 0);
    }

    /**
     * <p>Obtain the styled attributes for this customized View from the XML.</p>
     * <p>Note:比如在xml中输入了android:textColor="@color/colorAccent"，但是最终获取的是colorAccent的16进制的值</p>
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LevelView);
        // Dimensions come back in pixels as floats and the int cast truncates them.
        mCircleRadius = (int) array.getDimension(R.styleable.LevelView_circleRadius, 10);
        mBottomColor = array.getColor(R.styleable.LevelView_bottomColor, ContextCompat.getColor(context, R.color.ec_text_666666));
        mTopColor = array.getColor(R.styleable.LevelView_topColor, Color.parseColor("#E6CE9D"));

        mNormalTextColor = array.getColor(R.styleable.LevelView_normalTextColor, ContextCompat.getColor(context, R.color.ec_text_333333));
        mPreviousTextColor = array.getColor(R.styleable.LevelView_previousTextColor, ContextCompat.getColor(context, R.color.ec_text_333333));
        mNormalTextSize = (int) array.getDimension(R.styleable.LevelView_normalTextSize, 13);
        mPreviousTextSize = (int) array.getDimension(R.styleable.LevelView_previousTextSize, 13);

        mTextMargin = (int) array.getDimension(R.styleable.LevelView_textMargin, 20);
        mLineWitdh = (int) array.getDimension(R.styleable.LevelView_lineWidth, 120);
        mLineHeight = (int) array.getDimension(R.styleable.LevelView_lineHeight, 8);
        // Distance between neighbouring dot centres, the segment plus one diameter: defaults 120 +
        // 2 × 10 = 140.
        mRealLineWidth = mLineWitdh + mCircleRadius * 2;

        // All reads must come before recycle, since the array returns to a shared pool.
        array.recycle();    // 一定要调用该行，否则会出错
        init();
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);        // 调用下一个构造方法
        init();
    }

    private void init() {
        mPainLine = new Paint();
        mPainLine.setAntiAlias(true);
        // Stroke width comes from mLineHeight, so the paints must be built after the attributes
        // are read.
        mPainLine.setStrokeWidth(mLineHeight);
        mPainLine.setStyle(Paint.Style.FILL);

        mPainLine.setColor(mBottomColor);

        mTextPain = new Paint();
        mTextPain.setAntiAlias(true);
        mTextPain.setColor(mNormalTextColor);
        mTextPain.setTextSize(mNormalTextSize);

        mCirclePain = new Paint();
        mCirclePain.setAntiAlias(true);

        mCirclePain.setStyle(Paint.Style.FILL);
        mCirclePain.setColor(mBottomColor);
    }

    /**
     * 根据进度总数和当前单位以及每一段的长度，动态计算当前进度
     * 一共是4个value值，3个频段，确定每个频段的长度
     * 根据textWidth确定起点的坐标，以及确定结束点的坐标，画个圆点就ok了
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 动态计算圆心距
        mTotalProgress = (texts.length - 1) * mLineWitdh;
        // Multiplying before dividing keeps integer precision. With four labels and mLineWitdh
        // 120, mTotalProgress is 360, and 300 of 1000 gives 108, so index = 0 and left = 108 px
        // into the first segment. An mTotalSize of 0 throws ArithmeticException here.
        mCurrentProgress = mTotalProgress * mCurrentSize / mTotalSize;
        int index = mCurrentProgress / mLineWitdh;
        int left = mCurrentProgress - index * mLineWitdh;
        int offsetLeft = getPaddingLeft();
        int offsetRight = getPaddingRight();
        int offsetTop = getPaddingTop();
        int width = getWidth();
        int j = width - offsetLeft - offsetRight;

        //level的宽度
        int levelWidth = 0;
        // texts must hold at least one label, or this index throws.
        int firstItemWidth = (int) mTextPain.measureText(texts[0]);
        int lastItemWidth = (int) mTextPain.measureText(texts[texts.length - 1]);
        //Level数值的宽度
        levelWidth = mFirstItemWidth = firstItemWidth;

        //View的宽度
        int totalWidth = mTotalProgress + mCircleRadius * 2 * (texts.length - 1) + levelWidth / 2 + lastItemWidth / 2;
        int l = texts.length;

        //y的坐标
        y = mCircleRadius + offsetTop;
        //文字y方向的坐标
        yText = y + mCircleRadius + 40;

        for (int i = 0; i < l; i++) {
            //已达到的等级用高亮色
            if (i <= index) {
                mCirclePain.setColor(mTopColor);
                mPainLine.setColor(mTopColor);
            } else {
                mCirclePain.setColor(mBottomColor);
                mPainLine.setColor(mBottomColor);
            }
            int textWidth = (int) mTextPain.measureText(texts[i]);
            //第i个圆点的x坐标, 第一个圆的坐标由总宽度减去距离算出的
            x = (j - totalWidth) / 2 + textWidth / 2 + mRealLineWidth * i;
            xText = x - textWidth / 2;
            //画文字和圆点
            canvas.drawText(texts[i], xText, yText, mTextPain);
            canvas.drawCircle(x, y, mCircleRadius, mCirclePain);
            //画线
            if (i != l - 1) {
                // True only for i == index, the segment holding the progress point, which is split
                // into a highlighted part and a grey part: with left 108 and radius 10, 118 px are
                // highlighted and then 22 px are grey, 140 in all.
                if (i >= index && i <= index) {
                    //当前所在的一段：先画已完成部分，再画剩余部分
                    canvas.drawLine(x, y, x + mCircleRadius + left, y, mPainLine);
                    x = x + mCircleRadius + left;
                    mPainLine.setColor(mBottomColor);
                    canvas.drawLine(x, y, x + (mLineWitdh - left + mCircleRadius), y, mPainLine);
                    x = x + mLineWitdh - left + mCircleRadius;
                } else {
                    // Whole segments span mRealLineWidth in the colour chosen above, top colour
                    // for i ≤ index.
                    canvas.drawLine(x, y, x + mRealLineWidth, y, mPainLine);
                    x = x + mLineWitdh;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //warp_content 水平、垂直都是wrap_content
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //宽400 高400
            setMeasuredDimension(400, 400);
            //warp_content 水平方向wrap_content
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(400, heightSize);
            //warp_content 垂直方向wrap_content
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, 400);
        }
    }

    /**
     * postInvalidate may be called from any thread and schedules onDraw, which reads the new
     * values.
     */
    public void setTexts(String[] texts) {
        this.texts = texts;
        postInvalidate();
    }

    public void setTotalProgress(int totalProgress) {
        mTotalProgress = totalProgress;
        postInvalidate();
    }

    public void setTotalSize(int totalSize) {
        // A zero total makes the progress division in onDraw throw.
        mTotalSize = totalSize;
        postInvalidate();
    }

    public void setCurrentSize(int currentSize) {
        mCurrentSize = currentSize;
        postInvalidate();
    }
}
