/*
 * Draws a horizontal step indicator: a row of labels on top, and below it circles joined by lines,
 * with the last step shown as a bitmap until it is reached. The three-argument constructor reads
 * sizes and colors from the AuditView styleable, and init then builds the paints and loads the
 * bitmap. onDraw centers the whole strip and walks the steps left to right, advancing one circle
 * diameter plus one line width per step. It styles each circle, label and line by comparing the
 * step with the stored index. setCurrentIndex and setTexts change that state and request a redraw.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ec.R;

public class AuditView extends View {

    private Context mContext;
    private Paint mPainLine = null;
    private Paint mTextPain = null;
    private Paint mCirclePain = null;
    private int mBottomColor = Color.LTGRAY;//灰色带
    private int mTopColor = Color.BLACK;//制定后高亮显示的颜色
    private int mNormalTextColor = Color.BLACK;//文字默认显示颜色
    private int mNormalTextSize = 16;
    private int mPreviousTextColor = Color.LTGRAY;//前一步文字颜色
    private int mPreviousTextSize = 16;
    private int mAboveTextColor = Color.BLACK;
    private int mPaintWitdh = 10;//画刷的绘制宽度
    private int mLineWitdh = 100, mLineHeight = 10;//模式绘制线条宽，高
    private int mCircleRadius = 20;//circle的半径
    /**
     * Radius of the filled inner dot for finished steps, set in init as mCircleRadius minus
     * mRingWidth; for example 20 - 8 = 12.
     */
    private int minCircleRadius;
    /**
     * 当前的index值，如0表示第一个，1表示第二个
     */
    private int mCurrentIndex = 2;
    /**
     * 当前进度的组件x，y
     */
    private int x = 0, y = 0;
    /**
     * 当前进度的组件文字x，y
     */
    private int xText = 0, yText = 0;
    /**
     * 绘制线条x，y
     */
    private int lineX = 0, lineY = 0;


    /**
     * 第一个item的宽度
     */
    private int mFirstItemWidth = 0;

    /**
     * 文字和线条间距设置
     */
    private int mTextMargin = 40;
    /**
     * 外部圆环宽度
     */
    private int mRingWidth = 8;
    /**
     * 完成的图片
     */
    private int mBitmapWith = 30;
    private int mBitmapHeight = 30;

    /**
     * 文字
     */
    private String[] texts = {"普通会员", "黄金会员", "铂金会员", "钻石会员",};
    private Bitmap mCompleteBitmap = null;

    public AuditView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Delegates to the three-argument constructor, which reads the styled attributes and runs
     * init.
     */
    public AuditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public AuditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The fallbacks given to getDimension are raw pixel values; for example, a missing
        // circleRadius gives 10px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AuditView);
        mCircleRadius = (int) typedArray.getDimension(R.styleable.AuditView_audit_circleRadius, 10);
        mBottomColor = typedArray.getColor(R.styleable.AuditView_audit_bottomColor, ContextCompat.getColor(context, R.color.ec_text_666666));
        mTopColor = typedArray.getColor(R.styleable.AuditView_audit_topColor, Color.parseColor("#E6CE9D"));
        mNormalTextColor = typedArray.getColor(R.styleable.AuditView_audit_normalTextColor, ContextCompat.getColor(context, R.color.ec_text_333333));
        mPreviousTextColor = typedArray.getColor(R.styleable.AuditView_audit_previousTextColor, ContextCompat.getColor(context, R.color.ec_text_333333));
        mNormalTextSize = (int) typedArray.getDimension(R.styleable.AuditView_audit_normalTextSize, 13);
        mPreviousTextSize = (int) typedArray.getDimension(R.styleable.AuditView_audit_previousTextSize, 13);
        mTextMargin = (int) typedArray.getDimension(R.styleable.AuditView_audit_textMargin, 20);
        mLineWitdh = (int) typedArray.getDimension(R.styleable.AuditView_audit_lineWidth, 120);
        mLineHeight = (int) typedArray.getDimension(R.styleable.AuditView_audit_lineHeight, 8);
        mBitmapWith = (int) typedArray.getDimension(R.styleable.AuditView_audit_bitmapWidth, 30);
        mBitmapHeight = (int) typedArray.getDimension(R.styleable.AuditView_audit_bitmapHeight, 30);
        mAboveTextColor = typedArray.getColor(R.styleable.AuditView_audit_aboveTextColor, ContextCompat.getColor(context, R.color.ec_text_333333));
        // Every attribute must be read before recycle releases the array.
        typedArray.recycle();
        init(context);
    }

    /**
     * Must run after the attribute fields are set, because the paints copy the line height, sizes
     * and colors as they are at this point.
     */
    private void init(Context context) {
        mContext = context;
        minCircleRadius = mCircleRadius - mRingWidth;
        //绘制线条
        mPainLine = new Paint();
        mPainLine.setAntiAlias(true);//设置抗锯齿，消除锯齿
        mPainLine.setStrokeWidth(mLineHeight);
        mPainLine.setStyle(Paint.Style.FILL);//填充
        mPainLine.setColor(mBottomColor);

        //文字画刷
        mTextPain = new Paint();
        mTextPain.setAntiAlias(true);
        mTextPain.setColor(mNormalTextColor);
        mTextPain.setTextSize(mNormalTextSize);

        //circle画刷
        mCirclePain = new Paint();
        mCirclePain.setAntiAlias(true);
        mCirclePain.setStyle(Paint.Style.FILL);
        mCirclePain.setColor(mBottomColor);

        mCompleteBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_return_detail_audit_done);
        // Both bitmap sizes are set here to 30 pt in pixels, after any styled values were read.
        mBitmapHeight = mBitmapWith = (int) Pt2px.pt2px(mContext, 30);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int textCount = texts.length;
        //获取该view的宽度与高度
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = getWidth();
        int height = getHeight();
        int width2 = width - paddingLeft - paddingRight;

        //统计item个数
        int text_count = texts.length;

        //获取第一个文字的宽度与高度
        int textFirstWidth = (int) mTextPain.measureText(texts[0]);
        int textFont = (int) getFontHeight(mTextPain);
        int textLastWidth = (int) mTextPain.measureText(texts[texts.length - 1]);
        mFirstItemWidth = textFirstWidth;

        // Total strip width is the gaps between step centers plus half the bitmap and half the
        // first and last labels. With 4 steps, a radius of 20, a line of 120, a bitmap of 30 and
        // labels 60px wide, this gives 3*160 + 15 + 30 + 30 = 555, and left = (contentWidth - 555)
        // / 2.
        int textAllWidth = (text_count - 1) * (mCircleRadius * 2 + mLineWitdh) + mBitmapWith / 2 + textFirstWidth / 2 + textLastWidth / 2;
        int left = (width2 - textAllWidth) / 2;
        //x,文字坐标,线条坐标初始化
        yText = paddingTop - (int) mTextPain.getFontMetrics().ascent;
        // The circle row and the lines share one center y: label height plus top padding plus
        // mTextMargin.
        y = lineY = textFont + paddingTop + mTextMargin;
        // The first circle is centered under the first label, that label starts at its left edge,
        // and the first line starts at the circle's right edge.
        x = left + paddingLeft + textFirstWidth / 2;
        xText = left + paddingLeft;
        lineX = x + mCircleRadius;
        for (int i = 0; i < text_count; i++) {
            //1.绘制圆点
            if (i <= mCurrentIndex - 1) {//绘制前画两点，并画点
                canvas.drawCircle(x, y, minCircleRadius, mCirclePain);
                // The ring oval has radius minCircleRadius + mRingWidth/2, for example 12 + 4 =
                // 16. A stroke of 8 then spans 12 to 20, filling the band between the dot and the
                // full radius.
                drawNormalRing(canvas, new RectF(x - minCircleRadius - mRingWidth / 2, y - minCircleRadius - mRingWidth / 2, x + minCircleRadius + mRingWidth / 2, y + minCircleRadius + mRingWidth / 2));
            } else {
                // The last unfinished step draws the bitmap with its left edge at x -
                // mCircleRadius; other unfinished steps draw a full circle in mBottomColor.
                if (i == texts.length - 1) {
                    RectF src = new RectF(x - mCircleRadius, y - mBitmapHeight / 2, x - mCircleRadius + mBitmapWith, y + mBitmapHeight / 2);
                    canvas.drawBitmap(mCompleteBitmap, null, src, mCirclePain);
                } else {
                    canvas.drawCircle(x, y, mCircleRadius, mCirclePain); //绘制要画的圆
                }
            }
            //2.绘制文字
            if (i == mCurrentIndex - 1) {//显示前一步的文字样式
                mTextPain.setColor(mPreviousTextColor);
                mTextPain.setTextSize(mPreviousTextSize);
            } else if (i > mCurrentIndex - 1) {
                mTextPain.setColor(mNormalTextColor);
                mTextPain.setTextSize(mNormalTextSize);
            } else {
                mTextPain.setColor(mAboveTextColor);
            }
            // Re-centers the last label on the bitmap's center. Adding textWidth/2 brings xText
            // back to x, and the next line moves it to x - mCircleRadius + mBitmapWith/2 -
            // textWidth/2.
            if (i == texts.length - 1) {
                int textWidth = (int) mTextPain.measureText(texts[i]);
                xText += textWidth / 2;
                xText = xText - mCircleRadius + mBitmapWith / 2 - textWidth / 2;
            }
            // yText is the baseline, placed one ascent below the top padding so the text sits
            // below it.
            canvas.drawText(texts[i], xText, yText, mTextPain);

            // Only lines leaving a step below stored index minus one are highlighted; the rest use
            // mBottomColor.
            if (i < mCurrentIndex - 1) {//i比mCurrentIndex-1小一个
                mPainLine.setColor(mTopColor);
            } else {
                mPainLine.setColor(mBottomColor);
            }

            //3.绘制线条
            if (i != text_count - 1) {
                canvas.drawLine(lineX, lineY, lineX + mLineWitdh, lineY, mPainLine);
            }

            //4.x,y等值递增
            if (i != text_count - 1) {
                int text_next_width = (int) mTextPain.measureText(texts[i + 1]);
                int text_next_font = (int) getFontHeight(mTextPain);
                // Advances to the next step center, for example 2*20 + 120 = 160 pixels, and
                // centers the next label on it.
                x = x + mCircleRadius * 2 + mLineWitdh;
                xText = x - text_next_width / 2;
                lineX = x + mCircleRadius;
            }
        }
    }

    /**
     * Strokes a full 360-degree sweep in mTopColor on a copy of mCirclePain, so the shared paint
     * keeps its fill style and color.
     */
    private void drawNormalRing(Canvas canvas, RectF oval) {
        Paint paint = new Paint(mCirclePain);
        paint.setStrokeWidth(mRingWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mRingWidth);
        paint.setColor(mTopColor);
        canvas.drawArc(oval, 360, 360, false, paint);
    }

    /**
     * 计算文字的字体高度
     */
    public float getFontHeight(Paint paint) {
        // Ascent is negative, so descent minus ascent gives the full line height.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * Each dimension whose layout param is wrap_content falls back to 300px. For example, width
     * wrap_content with height 200 measures 300 by 200, and two explicit sizes keep the result
     * from super.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //若使用wrap_content则默认宽高均为300
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(300, 300);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(300, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, 300);
        }
    }

    /**
     * The array length sets the number of steps; onDraw reads texts[0] and the last entry, so the
     * array must hold at least one label.
     */
    public void setTexts(String[] texts) {
        this.texts = texts;
        postInvalidate();
    }

    /**
     * Returns the stored value, which is one more than the last argument to setCurrentIndex.
     */
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Stores the index plus one. setCurrentIndex(0) stores 1, so step 0 draws as finished with the
     * previous-step text style and no line is highlighted.
     */
    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex + 1;
        postInvalidate();
    }
}
