/*
 * Lays out children left to right in one row and, when they overflow, trims them so a trailing
 * child tagged "More" still fits. onMeasure does the work: it measures children, removes those
 * that do not fit, adjusts margins for alignment, and records the row's views and height in
 * mLineViews and mLineHeight. onLayout then positions only the recorded views, so it depends on
 * the preceding measure pass. A "More" child is expected to be the last child, and tags must be
 * Strings or null because they are cast to String.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SingleLineFlowLayout extends ViewGroup {
    private static final String TAG = "FlowLayout";

    /**
     * Filled only by onMeasure and read by onLayout; both lists are cleared at the start of every
     * measure pass.
     */
    private List<List<View>> mLineViews = new ArrayList<>();
    private List<Integer> mLineHeight = new ArrayList<>();
    public int position = -1;
    /**
     * When true, the free space goes into the first child's left margin, so the whole row sits
     * against the right edge.
     */
    public boolean alignRight;
    /**
     * When true, a "More" child that fits is laid out like any other child; when false, it is
     * placed only after an overflow.
     */
    public boolean countMore;

    /**
     * Gap before every child except the first: 5 pt converted to pixels.
     */
    private int marginLeft;

    public SingleLineFlowLayout(Context context) {
        super(context);
        marginLeft = AutoSizeUtils.pt2px(context, 5);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        marginLeft = AutoSizeUtils.pt2px(context, 5);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        marginLeft = AutoSizeUtils.pt2px(context, 5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size that setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mLineViews.clear();
        mLineHeight.clear();

        //父容器给当前容器 宽高指定的测量模式和尺寸
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        // Width available to children with padding removed; the row's width is compared against
        // this.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) + getPaddingTop() + getPaddingBottom();
        int selfWidth = sizeWidth;
        int selfHeight = getPaddingTop() + getPaddingBottom();

        // wrap_content or match_parent 需要自己计算FlowLayout所有子View所占的宽高。最后算出自己的宽和高
        if (modeWidth != MeasureSpec.EXACTLY || modeHeight != MeasureSpec.EXACTLY) {
            // 存放一行的View
            List<View> lineChild = new ArrayList<>();
            // lastRight holds the margin-inclusive width of the child most recently added to the
            // row, and lastLeft the value lastRight held before it. The overflow branch subtracts
            // these to drop one or two children.
            int lastRight = 0;
            int lastLeft = 0;
            int lineHeight = 0;
            int lineWidth = 0;
            // Holds the working margins of the latest child; the final step reads it as well.
            MarginLayoutParams lp = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // 测量每一个子View的宽高
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // 得到子View的测量宽高用于判断是否能放置在一行中
                ViewGroup.LayoutParams childLp = child.getLayoutParams();
                // Copies the params, so assigning leftMargin here leaves the child's own layout
                // params untouched.
                lp = childLp instanceof MarginLayoutParams
                        ? new MarginLayoutParams((MarginLayoutParams) childLp) : new MarginLayoutParams(childLp);
                // The first child gets no gap. Example: with marginLeft 5 and widths 100 and 100,
                // the row width goes 100, then 205.
                lp.leftMargin = (0 == i) ? 0 : marginLeft;
                // Widths and heights include margins, so the check against sizeWidth accounts for
                // the gaps.
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

                // 如果加上当前子View的宽度超出容器的宽度,则移除后面的子View,只保留"More"
                if (lineWidth + childWidth > sizeWidth) {
                    // A "More" child that overflows is not added to the row, so onLayout does not
                    // place it.
                    String tag = (String) child.getTag();
                    if (tag != null && tag.equals("More")) {
                        // 记录当前行最大高度
                        lineHeight = Math.max(lineHeight, childHeight);
                    } else {
                        // Removes every child from i up to, but not including, the last one, so
                        // the last child moves to index i; these children leave the layout rather
                        // than just being hidden.
                        removeViews(i, getChildCount() - 1 - i);
                        child = getChildAt(i);
                        String s = (String) child.getTag();
                        // Only a last child tagged "More" is measured and fitted in; otherwise the
                        // overflowing child adds only its height and is not placed.
                        if (s != null && s.equals("More")) {
                            measureChild(child, widthMeasureSpec, heightMeasureSpec);
                            lp = new MarginLayoutParams(child.getLayoutParams());
                            lp.leftMargin = (0 == i) ? 0 : marginLeft;
                            int addViewWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                            childWidth = addViewWidth;
                            int addViewHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                            // If "More" still does not fit, the previous child is dropped and its
                            // width subtracted; when at least two children precede it, one more is
                            // dropped if it is still needed.
                            if (lineWidth + addViewWidth > sizeWidth) {
                                lineWidth = lineWidth - lastRight;
                                lineChild.remove(getChildAt(i - 1));
                                removeViewAt(i - 1);
                            }
                            if (i - 1 > 0) {
                                if (lineWidth + addViewWidth > sizeWidth) {
                                    lineWidth = lineWidth - lastLeft - lp.leftMargin - lp.rightMargin;
                                    lineChild.remove(getChildAt(i - 2));
                                    removeViewAt(i - 2);
                                }
                            }

                            lineWidth += addViewWidth;
                            lineHeight = Math.max(lineHeight, addViewHeight);

                            // With alignRight, "More" loses its right margin, and the free space
                            // plus that old margin is added to the first child's left margin,
                            // shifting the row right.
                            if (alignRight) {
                                int temp = lp.rightMargin;
                                lp.setMargins(lp.leftMargin, lp.topMargin, 0, lp.bottomMargin);
                                child.setLayoutParams(lp);
                                lp = new MarginLayoutParams(getChildAt(0).getLayoutParams());
                                lp.setMargins(lp.leftMargin + sizeWidth - lineWidth + temp, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                                getChildAt(0).setLayoutParams(lp);
                            } else {
                                // Example with alignRight false, sizeWidth 300 and marginLeft 5:
                                // children are 100, 100 and 100, then "More" at 40. The third
                                // child would make 310, so it is removed. "More" costs 45, and 205
                                // + 45 = 250 fits, so its left margin becomes 300 − 250 = 50 and
                                // onLayout places it from 255 to 295.
                                lp.setMargins(sizeWidth - lineWidth, lp.topMargin, 0, lp.bottomMargin);
                                child.setLayoutParams(lp);
                            }
                            lineChild.add(child);
                        } else {
                            // 记录当前行最大高度
                            lineHeight = Math.max(lineHeight, childHeight);
                        }

                    }
                } else {
                    if (i <= 1) {
                        lastRight = lastLeft;
                    }
                    // 已经在本行，需要计算上一个元素的right和这个元素的left
                    lineWidth += childWidth;
                    lastLeft = lastRight;
                    lastRight = childWidth;

                    // 记录当前行最大高度
                    lineHeight = Math.max(lineHeight, childHeight);

                    // A "More" child that fits still counts toward lineWidth and height, but it is
                    // placed only when countMore is true.
                    String tag = (String) child.getTag();
                    if (tag != null && tag.equals("More")) {
                        if (countMore) {
                            lineChild.add(child);
                        }
                    } else {
                        lineChild.add(child);
                    }
                }

                // 如果已经是最后一个,则保存本行并算出自己的宽高
                if (i >= getChildCount() - 1) {


                    // At the last child the row is complete; with alignRight, its free space goes
                    // into the first child's left margin as above.
                    if (alignRight) {
                        int temp = lp.rightMargin;
                        lp.setMargins(lp.leftMargin, lp.topMargin, 0, lp.bottomMargin);
                        child.setLayoutParams(lp);
                        lp = new MarginLayoutParams(getChildAt(0).getLayoutParams());
                        lp.setMargins(lp.leftMargin + sizeWidth - lineWidth + temp, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                        getChildAt(0).setLayoutParams(lp);
                    }


                    // Width is at least the available width, padding included, so the view fills its
                    // parent even when children are narrower.
                    selfWidth = Math.max(childWidth, sizeWidth) + getPaddingLeft() + getPaddingRight();
                    // 高度累加
                    selfHeight += lineHeight;
                    // At most one row is recorded per pass. With no children none is recorded, and
                    // the measured height is just the vertical padding.
                    mLineHeight.add(lineHeight);
                    // 将每行的子View 以及每行的行高保存以便onLayout中使用
                    mLineViews.add(lineChild);
                }

            }

        } else {
            // When both dimensions are exact, no row is recorded, so onLayout places no children;
            // the height is the spec size plus the vertical padding.
            selfHeight = sizeHeight;
        }

        setMeasuredDimension(selfWidth, selfHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Walks the recorded rows; children removed or left unrecorded during measure are not laid
        // out.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int lineNum = mLineViews.size();
        // 这里面i代表行数，j代表每行中的view个数
        for (int i = 0; i < lineNum; i++) {
            int lineHeight = mLineHeight.get(i);
            List<View> views = mLineViews.get(i);
            int viewNum = views.size();
            for (int j = 0; j < viewNum; j++) {
                View child = views.get(j);
                ViewGroup.LayoutParams childLp = child.getLayoutParams();
                MarginLayoutParams lp = childLp instanceof MarginLayoutParams
                        ? new MarginLayoutParams((MarginLayoutParams) childLp) : new MarginLayoutParams(childLp);
                lp.leftMargin = Math.max(lp.leftMargin, j == 0 ? 0 : marginLeft);
                // Children after the first are spaced by at least marginLeft; a larger left margin
                // set during measure (free space) is kept.
                int left = paddingLeft + lp.leftMargin;
                // alignRight gives the same left value as above; its effect comes from the first
                // child's left margin set in onMeasure.
                if (alignRight) {
                    left = lp.leftMargin + paddingLeft;
                }
                int top = paddingTop + lp.topMargin;

                // Uses the sizes from onMeasure, so each child is laid out at its measured width
                // and height.
                int right = child.getMeasuredWidth();
                int bottom = child.getMeasuredHeight();
                int lastRight = left + right;
                int lastBottom = top + bottom;
                child.layout(left, top, lastRight, lastBottom);
                // 累加Left，为下一个View的Left做基准
                paddingLeft += right + lp.leftMargin + lp.rightMargin;
            }
            // 每一行的Left重新设置，Top则需要累加行高
            paddingLeft = getPaddingLeft();
            // Rows stack downward by their recorded height, though onMeasure records only one.
            paddingTop += lineHeight;
        }

    }

    /**
     * Returning MarginLayoutParams makes layout_margin attributes from XML available to measure
     * and layout.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

}
