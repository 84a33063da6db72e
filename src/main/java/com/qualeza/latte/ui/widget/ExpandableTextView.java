/*
 * Folds the text by a max line count with an end ellipsis and unfolds by lifting the limit to
 * Integer.MAX_VALUE; mCollapsed records which of the two is set. The view is its own click
 * listener, so setting another click listener replaces the toggle.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows at most mMaxCollapsedLines lines, ending in "…" when there is more; a tap
 * shows the whole text and another tap folds it again.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {
    /**
     * Default fold of 5 lines, applied in init.
     */
    private int mMaxCollapsedLines = 5;
    private boolean mCollapsed = true;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(mMaxCollapsedLines);
        setOnClickListener(this);
    }

    /**
     * Integer.MAX_VALUE keeps the text always unfolded.
     */
    public void setmMaxCollapsedLines(int maxCollapsedLines) {
        this.mMaxCollapsedLines = maxCollapsedLines;
        // A new limit always returns to the folded state.
        mCollapsed = true;
        setMaxLines(maxCollapsedLines);
    }

    public boolean isCollapsed() {
        return mCollapsed;
    }

    @Override
    public void onClick(View v) {
        // With no limit there is nothing to fold or unfold.
        if (mMaxCollapsedLines == Integer.MAX_VALUE) {
            return;
        }
        // Folded text that already fits, e.g. 3 lines under a 5-line limit with no ellipsis on its
        // last line, is left as is so a tap does not flip the state for nothing; before the first
        // layout the tap toggles.
        if (mCollapsed && getLayout() != null && getLayout().getLineCount() <= mMaxCollapsedLines
                && getLayout().getEllipsisCount(getLayout().getLineCount() - 1) == 0) {
            return;
        }
        mCollapsed = !mCollapsed;
        // Folding restores mMaxCollapsedLines, which makes the TextView ellipsize again.
        setMaxLines(mCollapsed ? mMaxCollapsedLines : Integer.MAX_VALUE);
    }
}
