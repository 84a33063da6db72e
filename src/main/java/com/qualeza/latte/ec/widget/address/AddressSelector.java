/*
 * Builds its own view: a row of tabs above a list that scrolls and is half the screen high. load
 * asks AddressManager for the areas under a parent id, and the main-looper handler turns the
 * WHAT_AREAS or WHAT_ERROR reply into a list of areas or a retry row. Tapping an area stores it at
 * mLevel and loads the next level. Tapping an earlier tab reloads that level and clears the
 * choices below it. finish gives the choices to the selection listener or, when none is set, asks
 * the close listener to close.
 */
package com.qualeza.latte.ec.widget.address;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.bean.ChooseArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an area level by level (province, city, county, street): the chosen levels as tabs on
 * top, the areas of the current level below. Each level's areas come from {@link AddressManager}
 * with the parent's id; a level without areas ends the choice.
 */
public class AddressSelector {
    private static final int LEVELS = 4;
    /**
     * Message codes handed to AddressManager; the handler uses them to tell a list of areas from a
     * failure.
     */
    private static final int WHAT_AREAS = 1;
    private static final int WHAT_ERROR = 2;

    /** Told when the selector asks to be closed. */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private final Context mContext;
    private final String mType;
    private final LinearLayout mView;
    private final LinearLayout mTabs;
    private final LinearLayout mList;
    /**
     * Slot i holds the area chosen at level i; slots from mLevel down stay null while that level
     * is shown.
     */
    private final ChooseArea[] mChosen = new ChooseArea[LEVELS];
    /**
     * Level whose areas the list shows: 0 for provinces, up to LEVELS - 1.
     */
    private int mLevel;
    private float mTextSize = 14;
    private int mSelectedColor = android.R.color.holo_red_dark;
    private int mUnSelectedColor = android.R.color.black;
    private OnAddressSelectedListener mListener;
    private OnDialogCloseListener mCloseListener;
    /**
     * Bound to the main looper so replies update views on the UI thread whichever thread posts
     * them; a WHAT_AREAS message must carry a List of ChooseArea in obj.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == WHAT_AREAS) {
            @SuppressWarnings("unchecked")
            List<ChooseArea> areas = (List<ChooseArea>) msg.obj;
            showAreas(areas);
        } else if (msg.what == WHAT_ERROR) {
            showError();
        }
        return true;
    });

    public AddressSelector(Context context, String type) {
        mContext = context;
        mType = type;
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        mTabs = new LinearLayout(context);
        mView.addView(mTabs);
        ScrollView scroll = new ScrollView(context);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mList);
        mView.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f)));
        // Loading starts in the constructor, before any setter runs: the first tab uses the
        // default size and colours, while area items are only built when the reply arrives.
        load(0);
    }

    public View getView() {
        return mView;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTextSelectedColor(int colorRes) {
        mSelectedColor = colorRes;
    }

    public void setTextUnSelectedColor(int colorRes) {
        mUnSelectedColor = colorRes;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        mCloseListener = listener;
    }

    /** Loads the areas under the chosen area of the level above (0 for the provinces). */
    private void load(int level) {
        mLevel = level;
        // Clearing this level and all below it means going back to a tab drops every deeper
        // choice.
        for (int i = level; i < LEVELS; i++) {
            mChosen[i] = null;
        }
        showTabs();
        mList.removeAllViews();
        // Provinces use parent "0"; deeper levels use the id of the area chosen one level up,
        // which the click handler stores before calling load.
        String parent = level == 0 ? "0" : String.valueOf(mChosen[level - 1].getId());
        AddressManager.getInstance().setType(mType);
        AddressManager.getInstance().getAreaData(mContext, parent, mHandler, WHAT_AREAS, WHAT_ERROR);
    }

    private void showAreas(List<ChooseArea> areas) {
        // An empty reply below the provinces means the chosen area has no children, so the choice
        // ends and the deeper slots stay null; an empty province list just stays empty.
        if (areas.isEmpty() && mLevel > 0) {
            finish();
            return;
        }
        mList.removeAllViews();
        for (ChooseArea area : areas) {
            TextView item = text(area.getName(), mUnSelectedColor);
            item.setOnClickListener(v -> {
                // mLevel is read at tap time and still matches this list, because every load
                // clears the list before changing the level.
                mChosen[mLevel] = area;
                // The last level has nothing below it, so picking there ends the choice.
                if (mLevel == LEVELS - 1) {
                    finish();
                } else {
                    load(mLevel + 1);
                }
            });
            mList.addView(item);
        }
    }

    private void showError() {
        mList.removeAllViews();
        TextView retry = text("加载失败，点击重试", mUnSelectedColor);
        // Retry reloads the same level and keeps the choices above it.
        retry.setOnClickListener(v -> load(mLevel));
        mList.addView(retry);
    }

    private void showTabs() {
        mTabs.removeAllViews();
        // One tab per level up to the current one; the current tab shows a placeholder text until
        // an area is picked.
        for (int i = 0; i <= mLevel && i < LEVELS; i++) {
            final int level = i;
            TextView tab = text(mChosen[i] == null ? "请选择" : mChosen[i].getName(), i == mLevel ? mSelectedColor : mUnSelectedColor);
            tab.setOnClickListener(v -> {
                // Only earlier tabs react; tapping the current tab does nothing.
                if (level < mLevel) {
                    load(level);
                }
            });
            mTabs.addView(tab);
        }
    }

    private void finish() {
        if (mListener != null) {
            // The listener takes five areas, and the fifth is always passed as null here.
            mListener.onAddressSelected(mChosen[0], mChosen[1], mChosen[2], mChosen[3], null);
        } else if (mCloseListener != null) {
            mCloseListener.dialogclose();
        }
    }

    private TextView text(String text, int colorRes) {
        TextView view = new TextView(mContext);
        // 10dp of padding, converted to px with the screen density.
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        // colorRes is a colour resource id, resolved here, not a colour value.
        view.setTextColor(ContextCompat.getColor(mContext, colorRes));
        view.setText(text);
        return view;
    }
}
