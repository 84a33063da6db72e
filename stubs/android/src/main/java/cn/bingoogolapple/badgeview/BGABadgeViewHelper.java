// Stand-in for BGABadgeView: BGABadgeViewHelper.
package cn.bingoogolapple.badgeview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

/**
 * Keeps the badge state and draws a dot, a text pill or a bitmap at the top-right corner of its view.
 */
public class BGABadgeViewHelper {
    private final View mBadgeable;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRectF = new RectF();
    private int mBadgeBgColor = Color.RED;
    private int mBadgeTextColor = Color.WHITE;
    private int mBadgeTextSize;
    private int mBadgePadding;
    private int mBadgeVerticalMargin;
    private int mBadgeHorizontalMargin;
    private String mBadgeText;
    private Bitmap mBitmap;
    private boolean mIsShowBadge;
    private boolean mIsShowDrawable;

    /**
     * This stub's helper gets no AttributeSet, so only these defaults and the setters below apply.
     * The library's helper also reads the badge attributes declared on the view in XML.
     */
    public BGABadgeViewHelper(View badgeable) {
        mBadgeable = badgeable;
        mBadgeTextSize = sp2px(10);
        mBadgePadding = dp2px(4);
        mBadgeVerticalMargin = dp2px(4);
        mBadgeHorizontalMargin = dp2px(4);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mBadgeable.getResources().getDisplayMetrics());
    }

    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mBadgeable.getResources().getDisplayMetrics());
    }

    public void setBadgeBgColorInt(int color) {
        mBadgeBgColor = color;
        mBadgeable.postInvalidate();
    }

    public void setBadgeTextColorInt(int color) {
        mBadgeTextColor = color;
        mBadgeable.postInvalidate();
    }

    public void setBadgeTextSizeSp(int sp) {
        if (sp >= 0) mBadgeTextSize = sp2px(sp);
        mBadgeable.postInvalidate();
    }

    public void setBadgeVerticalMarginDp(int dp) {
        if (dp >= 0) mBadgeVerticalMargin = dp2px(dp);
        mBadgeable.postInvalidate();
    }

    public void setBadgeHorizontalMarginDp(int dp) {
        if (dp >= 0) mBadgeHorizontalMargin = dp2px(dp);
        mBadgeable.postInvalidate();
    }

    public void setBadgePaddingDp(int dp) {
        if (dp >= 0) mBadgePadding = dp2px(dp);
        mBadgeable.postInvalidate();
    }

    public void showCirclePointBadge() {
        showTextBadge(null);
    }

    public void showTextBadge(String badgeText) {
        mIsShowDrawable = false;
        mBadgeText = badgeText;
        mIsShowBadge = true;
        mBadgeable.postInvalidate();
    }

    public void hiddenBadge() {
        mIsShowBadge = false;
        mBadgeable.postInvalidate();
    }

    public void showDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
        mIsShowDrawable = true;
        mIsShowBadge = true;
        mBadgeable.postInvalidate();
    }

    public boolean isShowBadge() {
        return mIsShowBadge;
    }

    public boolean isShowDrawable() {
        return mIsShowDrawable;
    }

    /** The text of a shown text badge; null for a dot, a bitmap or no badge. */
    public String getBadgeText() {
        return mIsShowBadge && !mIsShowDrawable ? mBadgeText : null;
    }

    public RectF getBadgeRectF() {
        return mBadgeRectF;
    }

    /**
     * The badge is always placed at the top-right corner here. The library's helper places it by
     * its badge gravity, with top-right as the default.
     */
    public void drawBadge(Canvas canvas) {
        if (!mIsShowBadge) return;
        int right = mBadgeable.getWidth() - mBadgeHorizontalMargin;
        int top = mBadgeVerticalMargin;
        if (mIsShowDrawable && mBitmap != null) {
            mBadgeRectF.set(right - mBitmap.getWidth(), top, right, top + mBitmap.getHeight());
            canvas.drawBitmap(mBitmap, mBadgeRectF.left, mBadgeRectF.top, mBadgePaint);
            return;
        }
        mBadgePaint.setTextSize(mBadgeTextSize);
        String text = mBadgeText == null ? "" : mBadgeText;
        Rect bounds = new Rect();
        mBadgePaint.getTextBounds(text, 0, text.length(), bounds);
        float height = TextUtils.isEmpty(text) ? mBadgePadding * 2 : bounds.height() + mBadgePadding * 2;
        float width = TextUtils.isEmpty(text) ? height : Math.max(height, bounds.width() + mBadgePadding * 2);
        mBadgeRectF.set(right - width, top, right, top + height);
        mBadgePaint.setColor(mBadgeBgColor);
        canvas.drawRoundRect(mBadgeRectF, height / 2, height / 2, mBadgePaint);
        if (!TextUtils.isEmpty(text)) {
            mBadgePaint.setColor(mBadgeTextColor);
            mBadgePaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, mBadgeRectF.centerX(), mBadgeRectF.centerY() - bounds.exactCenterY(), mBadgePaint);
        }
    }
}
