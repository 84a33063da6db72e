/*
 * Rebuilds every cell whenever the list or the show-all flag changes: both setters store their
 * state and then call layoutCells, which drops all child views first. Each cell is a square a
 * quarter of the screen wide. It holds either an ImageView filled by Glide or a TextView.
 */
package com.qualeza.latte.ui.ninegridlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine cells in rows of three: each entry is an image url, except the entry at the text
 * index, which is shown as text when it equals the description. Unless all are to be shown, only
 * the first row is visible.
 */
public class NineGridTestLayout extends LinearLayout {
    private static final int COLUMNS = 3;
    /**
     * Holds at most nine entries. They are copied from the caller's list, so later changes to that
     * list do not show here.
     */
    private final List<String> mUrls = new ArrayList<>();
    private String mDescription;
    /**
     * -1 is never a list index, so by default no entry is shown as text.
     */
    private int mTextIndex = -1;
    private boolean mShowAll = true;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setUrlList(List<String> urls, String description, int textIndex) {
        mUrls.clear();
        if (urls != null) {
            // Twelve urls keep only the first nine; a null list leaves the grid empty.
            mUrls.addAll(urls.subList(0, Math.min(9, urls.size())));
        }
        mDescription = description;
        mTextIndex = textIndex;
        layoutCells();
    }

    public void setIsShowAll(boolean showAll) {
        mShowAll = showAll;
        layoutCells();
    }

    private void layoutCells() {
        removeAllViews();
        // The cell size comes from the screen width, not from this view's width. On a 1080 px
        // screen a cell is 270 px, so a row of three takes 810 px.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        LinearLayout row = null;
        for (int i = 0; i < mUrls.size(); i++) {
            // While collapsed, only entries 0 to 2 are shown, as a single row.
            if (!mShowAll && i >= COLUMNS) {
                break;
            }
            // A new row starts at entries 0, 3 and 6. Entry 0 always creates one, so row is never
            // null below.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            String entry = mUrls.get(i);
            // Both the index and the text must match. Otherwise the entry at the text index is
            // loaded as an image url like the others.
            if (i == mTextIndex && entry != null && entry.equals(mDescription)) {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setMaxLines(4);
                text.setText(entry);
                row.addView(text, new LayoutParams(size, size));
            } else {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(entry).into(image);
                row.addView(image, new LayoutParams(size, size));
            }
        }
    }
}
