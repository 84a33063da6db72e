/*
 * Stacks a search box over a FilterWidget and registers itself as the filter's listener. On
 * confirm it pairs the filter result with the keyword currently in the box and forwards both to an
 * OnSearchListener; reset and bottom-area taps are forwarded or handled in the same way. The
 * keyword and time values are cached here so callers can read them through getters after onSure.
 * setData pushes a saved state into both child views.
 */
package com.qualeza.latte.ui.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.widget.SearchView;

import java.util.Date;

/**
 * Receives callbacks both from the embedded FilterWidget and from the search view.
 */
public class SearchWithTimeFillterWidget extends LinearLayoutCompat implements FilterWidget.OnFiltterSureClickLisenter, SearchView.OnSearchViewListener {

    private OnSearchListener mListener;
    Context mContext;

    private SearchView mSearchView;
    private FilterWidget mFillterWidget;

    /**
     * Cached values, empty until a confirm, setData or one of the setters fills them.
     */
    private String mKeywords = "";
    private String mTimeType = "";
    private String mTimeTypeTitle = "";
    private String mStartTime = "";
    private String mEndTime = "";

    /**
     * Starts true; setSearchKeywordsVisibity compares against it to decide whether to touch the
     * search box.
     */
    private boolean isSearchkeyVisibity = true;

    public SearchWithTimeFillterWidget(Context context) {
        super(context);
        init(context);
    }

    public SearchWithTimeFillterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchWithTimeFillterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout and registers this object as the filter's listener before adding the
     * view with match-parent params.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_filler_widget, null);
        mSearchView = view.findViewById(R.id.et_search_view);
        mFillterWidget = view.findViewById(R.id.fillterWidget);
        mFillterWidget.setOnFiltterSureClickLisenter(this);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * On confirm it caches the filter values, reads the keyword from the box, hides the search box
     * and notifies the listener if one is set.
     */
    @Override
    public void onSureClick(String timeType, String timeTypeTitle, String statrt, String end,Date startDate,Date endDate) {
        mTimeType = timeType;
        mTimeTypeTitle = timeTypeTitle;
        mStartTime = statrt;
        mEndTime = end;
        // Reading the box here overrides any keyword stored earlier by onSearchClick.
        mKeywords = mSearchView.getKeywords();
        mSearchView.setVisibility(GONE);
        if (mListener != null) {
            mListener.onSure(mKeywords, mTimeType, mTimeTypeTitle, mStartTime, mEndTime);
        }
    }

    /**
     * Reset hides the search box and forwards the event; the cached keyword and time fields keep
     * their values.
     */
    @Override
    public void onResetClick() {
        mSearchView.setVisibility(GONE);
        if (mListener != null) {
            mListener.onReset();
        }
    }

    /**
     * Only stores the keyword; no listener call happens until the filter is confirmed.
     */
    @Override
    public void onSearchClick(String keyword) {
        mKeywords = keyword;
    }

    /**
     * Caches the values, writes the keyword into the edit text and lets the filter choose preset
     * or custom mode from whether timeType is empty.
     */
    public void setData(String keyword, String timeType, String timeTypeTitle, String statrt, String end) {
        mTimeType = timeType;
        mTimeTypeTitle = timeTypeTitle;
        mStartTime = statrt;
        mEndTime = end;
        mKeywords = keyword;
        mSearchView.getEditText().setText(mKeywords);
        mFillterWidget.setData(timeType, timeTypeTitle, statrt, end);
    }

    public OnSearchListener getListener() {
        return mListener;
    }

    public void setListener(OnSearchListener listener) {
        this.mListener = listener;
    }

    public SearchView getSearchView() {
        return mSearchView;
    }

    /**
     * Only swaps the reference; the new view is not added to the layout.
     */
    public void setSearchView(SearchView searchView) {
        this.mSearchView = searchView;
    }

    public FilterWidget getFillterWidget() {
        return mFillterWidget;
    }

    /**
     * Only swaps the reference; this object is not registered as the new widget's listener, so its
     * callbacks will not arrive here.
     */
    public void setFillterWidget(FilterWidget fillterWidget) {
        this.mFillterWidget = fillterWidget;
    }

    public String getKeywords() {
        return mKeywords;
    }

    /**
     * Like the other setters below, this changes only the cached value; neither child view is
     * updated.
     */
    public void setKeywords(String keywords) {
        this.mKeywords = keywords;
    }

    public String getTimeType() {
        return mTimeType;
    }

    public void setTimeType(String timeType) {
        this.mTimeType = timeType;
    }

    public String getTimeTypeTitle() {
        return mTimeTypeTitle;
    }

    public void setTimeTypeTitle(String timeTypeTitle) {
        this.mTimeTypeTitle = timeTypeTitle;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String statrtTime) {
        this.mStartTime = statrtTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    /**
     * 同时设置过滤控件、搜索框及自身的可见性
     *
     * @param show int
     */
    public void setViewVisibility(int show) {
        // The children and then this container all receive the same visibility value.
        mFillterWidget.setVisibility(show);
        mSearchView.setVisibility(show);
        setVisibility(show);
    }

    public void setHintText(String hintText) {
        mSearchView.getEditText().setHint(hintText);
    }

    /**
     * 过滤控件底部区域点击回调
     */
    @Override
    public void onBottomClick() {
        // The filter already hid itself before this callback; this also hides the search box and
        // the whole container.
        setViewVisibility(GONE);
    }

    public void setSearchKeywordsVisibity(boolean visibity) {
        // The box is touched only when the value differs from the last call's; a repeated value
        // leaves it as it is, even if onSureClick or onResetClick hid it in between.
        if (isSearchkeyVisibity != visibity) {
            mSearchView.setVisibility(visibity ? VISIBLE : GONE);
        }
        isSearchkeyVisibity = visibity;
    }

    /**
     * onSure carries the keyword and the filter values together; onReset mirrors the filter's
     * reset button.
     */
    public interface OnSearchListener {
        void onSure(String mKeywords, String timeType, String timeTypeTitle, String statrt, String end);

        void onReset();
    }
}
