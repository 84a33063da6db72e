/*
 * A row of five equal-width icon stars used as a rating control. Each star keeps its index and a
 * selected flag in view tags, and these tags are the only rating state. A click fills every star
 * up to the tapped one if it was empty, or clears the tapped one and all after it if it was
 * filled; getStarCount counts the flagged stars. All stars start filled, and setClick can turn
 * clicks off.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.qualeza.latte.ui.R;
import com.qualeza.latte.util.log.LatteLogger;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;

public class StarLayout extends LinearLayoutCompat implements View.OnClickListener {
    private final static String TAG = "StarLayout";
    private int mRedColor;
    private int mGrayColor;
    private Context mContext;
    /**
     * 正常星星的icon
     */
    private CharSequence ICON_UN_SELECT = "{icon-656}";
    /**
     * 选中星星的icon
     */
    private CharSequence ICON_SELECTED = "{icon-657}";
    /**
     * 星星的总个数
     */
    private int STAR_TOTAL_COUNT = 5;
    /**
     * 装载星星的容器
     */
    private ArrayList<IconTextView> STARS = new ArrayList<>();

    /**
     * 是否可点击
     */
    private boolean isClick = true;

    public StarLayout(Context context) {
        this(context, null);
    }

    public StarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initStarIcon();
    }

    private void initStarIcon() {
        mRedColor = Color.parseColor("#F9150F");
        mGrayColor = Color.parseColor("#666666");
        // Weight 1 with wrap-content width splits the spare width evenly; each star starts filled
        // and red, so a new layout reports 5.
        for (int i = 0; i < STAR_TOTAL_COUNT; i++) {
            IconTextView iv = new IconTextView(getContext());
            iv.setGravity(Gravity.CENTER);
            LayoutParams l = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            l.weight = 1;
            iv.setLayoutParams(l);
            iv.setText(ICON_SELECTED);
            iv.setTextColor(mRedColor);
            // star_count holds the 0-based index that onClick reads back to decide how far to fill
            // or clear.
            iv.setTag(R.id.star_count, i);
            iv.setTag(R.id.star_is_select, true);
            iv.setOnClickListener(this);
            STARS.add(iv);
            addView(iv);
        }
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Clicks keep the filled stars a leading run, so the count then equals the highest filled
     * index plus one.
     */
    public int getStarCount() {
        int j = 0;
        for (int i = 0; i < STAR_TOTAL_COUNT; i++) {
            boolean isSelect = (boolean) STARS.get(i).getTag(R.id.star_is_select);
            if (isSelect) {
                j++;
            }
        }
        return j;
    }

    @Override
    public void onClick(View v) {
        // Tapping empty star 2 fills stars 0 to 2, a count of 3; tapping filled star 2 clears
        // stars 2 to 4, a count of 2. Tapping filled star 0 clears all five.
        if (isClick) {
            IconTextView iconTextView = (IconTextView) v;
            int count = (int) iconTextView.getTag(R.id.star_count);
            boolean isSelect = (boolean) iconTextView.getTag(R.id.star_is_select);
            if (!isSelect) {//选中
                selectStar(count);
            } else {
                //取消选中
                unSelectStar(count);
            }
        }
    }

    /**
     * 选中星星
     */
    private void selectStar(int count) {
        for (int i = 0; i <= count; i++) {
            if (i <= count) {
                IconTextView iconTextView = STARS.get(i);
                iconTextView.setText(ICON_SELECTED);
                iconTextView.setTextColor(mRedColor);
                iconTextView.setTag(R.id.star_is_select, true);
            }
        }
    }

    /**
     * 取消选中星星
     */
    private void unSelectStar(int count) {
        for (int i = 0; i < STAR_TOTAL_COUNT; i++) {
            if (i >= count) {
                IconTextView iconTextView = STARS.get(i);
                iconTextView.setText(ICON_UN_SELECT);
                iconTextView.setTextColor(mGrayColor);
                iconTextView.setTag(R.id.star_is_select, false);
            }
        }
    }

    /**
     * 设置评价星级
     *
     * @param levelCount 星级
     */
    public void setSelectCount(int levelCount) {
        // Converts a 1-based level to an index, so level 3 fills stars 0 to 2. It only fills,
        // leaving higher stars as they are; level 0 does nothing and levelCount must not exceed 5.
        selectStar(levelCount - 1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LatteLogger.e(TAG, "onDetachedFromWindow");
    }


}
