/*
 * Builds a rounded search bar in code: a horizontal LinearLayoutCompat holding a text field and a
 * search icon, with their order and sizing set by the icon gravity attribute. Each constructor
 * calls initView, which reads all styling once and creates the children, so every setter that
 * touches mRootView or mEditSearch works only after construction. The keyboard's search action and
 * a tap on the icon both submit through the single OnSearchViewListener, and both use
 * hintSearchWord when the field is empty. Emptying the field reports an empty keyword with the
 * clear flag set, and a non-focusable field forwards taps to this view's own click handling.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.ui.R;
import com.qualeza.latte.util.DrawableUtil;
import com.qualeza.latte.util.EmptyUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SearchInSearchDelegateView extends FrameLayout {
    private Drawable mBackgroundDrawable;
    private String mHint = "";
    /**
     * Also a marker: if it is still white after the attributes are read, initView draws a light
     * grey rounded background instead of white.
     */
    private int mBackgroundColor = Color.WHITE;
    private int mHintTextColor = 0xffb8babf;
    private int mTextSize = 14;
    /**
     * Replaced in initView. The attribute default is 16pt converted to pixels, and a resolved size
     * of 0 falls back to a 20pt icon.
     */
    private int mIconSize = 40;
    private boolean mFocusable;
    private Drawable mSearchIconDrawable;
    private int edtPaddingLeft = 10;
    /**
     * Corner radius in raw pixels. Only setBackGround changes it, so it is still 0 while initView
     * runs.
     */
    private int mRadius = 0;
    /**
     * GRAVITY_LEFT, GRAVITY_RIGHT or GRAVITY_CENTER, read from the icon gravity attribute; any
     * other value is laid out like GRAVITY_RIGHT.
     */
    private int mIconGravity = GRAVITY_RIGHT;
    private EditWithClearWidget mEditSearch;
    private AppCompatImageView mIvSearch;
    private OnSearchViewListener mListener;
    private Context mContext;
    /**
     * Keyword that both submit paths send in place of an empty field. It is separate from the hint
     * shown in the field, which setSearchHint controls.
     */
    private String hintSearchWord = "";
    private LinearLayoutCompat mRootView;

    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_RIGHT = 2;
    public static final int GRAVITY_CENTER = 3;

    public SearchInSearchDelegateView(@NonNull Context context) {
        super(context);
        // Stored before initView because the pt2px conversions inside it read mContext.
        this.mContext = context;
        initView(context.obtainStyledAttributes(R.styleable.UiSearchView));
    }

    public SearchInSearchDelegateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context.obtainStyledAttributes(attrs, R.styleable.UiSearchView));
    }

    /**
     * defStyleAttr goes only to the superclass; the attribute lookup below does not use it.
     */
    public SearchInSearchDelegateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context.obtainStyledAttributes(attrs, R.styleable.UiSearchView));
    }


    public OnSearchViewListener getListener() {
        return mListener;
    }

    public void setListener(OnSearchViewListener mListener) {
        this.mListener = mListener;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * Overrides View.setBackgroundColor but paints the inner row rather than this frame, always
     * with a 20pt corner radius, and leaves mRadius unchanged.
     */
    public void setBackgroundColor(int mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
        GradientDrawable generateDrable = DrawableUtil.generateDrable(mBackgroundColor, AutoSizeUtils.pt2px(mContext, 20));
        mRootView.setBackground(generateDrable);
    }

    /**
     * Unlike setBackgroundColor, the radius is used as raw pixels with no pt conversion, and it is
     * stored in mRadius.
     */
    public void setBackGround(int mBackgroundColor, int mRadius) {
        this.mBackgroundColor = mBackgroundColor;
        this.mRadius = mRadius;
        GradientDrawable generateDrable = DrawableUtil.generateDrable(mBackgroundColor, mRadius);
        mRootView.setBackground(generateDrable);
    }

    /**
     * Replaces the row background without updating mBackgroundColor or mRadius, so
     * getBackgroundColor may stop matching what is shown.
     */
    public void setBackGroundDrawable(Drawable mBackgroundColor) {
        mRootView.setBackground(mBackgroundColor);
    }

    /**
     * Reads every attribute first, then builds the row, its background and the two children, then
     * wires the listeners. The listeners read mListener when they fire, so setListener can be
     * called at any time after construction.
     */
    private void initView(TypedArray typedArray) {
        mBackgroundColor = typedArray.getColor(R.styleable.UiSearchView_search_background_color, Color.WHITE);
        mBackgroundDrawable = typedArray.getDrawable(R.styleable.UiSearchView_search_background_drawable);
        mSearchIconDrawable = typedArray.getDrawable(R.styleable.UiSearchView_search_icon_drawable);
        mHint = typedArray.getString(R.styleable.UiSearchView_search_hint);
        mHintTextColor = typedArray.getColor(R.styleable.UiSearchView_search_hint_text_color, mHintTextColor);
        // Example: with no text size attribute, the 14 already in mTextSize is converted as 14pt.
        // The result is in pixels, which is why the field later applies it with COMPLEX_UNIT_PX.
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.UiSearchView_search_text_size, AutoSizeUtils.pt2px(mContext, mTextSize));
        mIconGravity = typedArray.getInt(R.styleable.UiSearchView_search_icon_gravity, mIconGravity);
        mIconSize = typedArray.getDimensionPixelSize(R.styleable.UiSearchView_search_icon_size, AutoSizeUtils.pt2px(mContext, 16));
        edtPaddingLeft = typedArray.getDimensionPixelOffset(R.styleable.UiSearchView_search_edt_padding_left, 0);
        mFocusable = typedArray.getBoolean(R.styleable.UiSearchView_search_edt_focusable, true);
        if (mSearchIconDrawable == null) {
            mSearchIconDrawable = ContextCompat.getDrawable(mContext, R.drawable.ui_icon_search_red);
        }
        mRootView = new LinearLayoutCompat(mContext);
        LayoutParams rootLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mIconGravity == GRAVITY_CENTER) {
            mRootView.setGravity(Gravity.CENTER);
        }
        // Background order: an explicit drawable wins. Otherwise white, the default, becomes a
        // #F5F5F5 shape with an 18pt radius, and any other colour is chosen through mRadius, which
        // is 0 at construction.
        if (mBackgroundDrawable != null) {
            mRootView.setBackground(mBackgroundDrawable);
        } else {
            if (mBackgroundColor == Color.WHITE) {
                int radius18 = AutoSizeUtils.pt2px(mContext, 18);
                GradientDrawable gradientDrawable = DrawableUtil.generateDrable(Color.parseColor("#F5F5F5"), radius18);
                mBackgroundDrawable = gradientDrawable;
                mRootView.setBackground(gradientDrawable);
            } else {
                if (mRadius == 0) {
                    mRootView.setBackgroundColor(mBackgroundColor);
                } else {
                    GradientDrawable generateDrable = DrawableUtil.generateDrable(mBackgroundColor, mRadius);
                    mBackgroundDrawable = generateDrable;
                    mRootView.setBackground(generateDrable);
                }

            }
        }

        mEditSearch = new EditWithClearWidget(mContext);
        // Centered: the field wraps its text, and the row's CENTER gravity groups icon and field
        // in the middle. Otherwise weight 1 lets the field take all the width the icon leaves.
        LinearLayoutCompat.LayoutParams layoutParams1 = new LinearLayoutCompat.LayoutParams(mIconGravity == GRAVITY_CENTER ? LinearLayoutCompat.LayoutParams.WRAP_CONTENT : LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
        if (mIconGravity != GRAVITY_CENTER) {
            layoutParams1.weight = 1.0f;
        }
        layoutParams1.gravity = Gravity.CENTER_VERTICAL;
        mEditSearch.setHint(mHint);
        mEditSearch.setBackground(null);
        mEditSearch.setHintTextColor(mHintTextColor);
        mEditSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mEditSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditSearch.setSingleLine(true);
        mEditSearch.setPadding(AutoSizeUtils.pt2px(mContext, 8), 0, AutoSizeUtils.pt2px(mContext, 12), 0);
        mEditSearch.setFocusable(mFocusable);
        mIvSearch = new AppCompatImageView(mContext);

        LinearLayoutCompat.LayoutParams layoutParams2;
        // A resolved size of 0 falls back to a 20pt square.
        if (mIconSize != 0) {
            layoutParams2 = new LinearLayoutCompat.LayoutParams(mIconSize, mIconSize);
        } else {
            int icon = AutoSizeUtils.pt2px(mContext, 20);
            layoutParams2 = new LinearLayoutCompat.LayoutParams(icon, icon);
        }
        int margin = AutoSizeUtils.pt2px(mContext, 16);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        // The icon always keeps a 16pt left margin; the right-side branch adds the same margin on
        // its right so it does not touch the edge.
        layoutParams2.leftMargin = margin;
        mIvSearch.setBackground(mSearchIconDrawable);
        // Child order decides the side: the icon goes first for left or center, and the field goes
        // first otherwise.
        if (mIconGravity == GRAVITY_LEFT || mIconGravity == GRAVITY_CENTER) {
            mRootView.addView(mIvSearch, layoutParams2);
            mRootView.addView(mEditSearch, layoutParams1);
        } else {
            layoutParams2.rightMargin = margin;
            mRootView.addView(mEditSearch, layoutParams1);
            mRootView.addView(mIvSearch, layoutParams2);
        }
        addView(mRootView, rootLayoutParams);


        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action counts as handled even with no listener set; other action ids
                // return false and are left to the field.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mEditSearch.getText().toString();
                    if (mListener != null) {
                        // an empty input searches for the hint keyword, if one is set
                        if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(hintSearchWord)) {
                            keyword = hintSearchWord;
                        }
                        // clear is false because this is a submission, even when the keyword stays
                        // empty because hintSearchWord is also empty.
                        mListener.onSearchClick(keyword, false);
                    }
                    return true;
                }
                return false;
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                // Runs on every edit that leaves the field empty and reports an empty keyword with
                // clear set to true. Edits that leave text report nothing.
                if (TextUtils.isEmpty(keyword)) {
                    if (mListener != null) {
                        mListener.onSearchClick(keyword, true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mIvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = mEditSearch.getText().toString();
                if (mListener != null) {
                    // Same fallback and clear flag as the keyboard search action, so both submit
                    // paths report the same way.
                    if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(hintSearchWord)) {
                        keyword = hintSearchWord;
                    }
                    mListener.onSearchClick(keyword, false);
                }

            }
        });
        // Taps on a non-focusable field are forwarded to performClick, so a click listener set on
        // this whole view receives them.
        if (!mFocusable) {
            mEditSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    performClick();
                }
            });
        }
    }

    public void clearFocusable() {
        mEditSearch.clearFocus();
    }

    /**
     * Applies to the inner field rather than this frame, and keeps tap forwarding in step: it is
     * installed when focus is turned off and removed when it is turned on.
     */
    @Override
    public void setFocusable(boolean mFocusable) {
        this.mFocusable = mFocusable;
        mEditSearch.setFocusable(mFocusable);
        mEditSearch.setFocusableInTouchMode(mFocusable);
        if (!mFocusable) {
            mEditSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    performClick();
                }
            });
        } else {
            mEditSearch.setOnClickListener(null);
        }
    }

    /**
     * Changes only the visible hint; the keyword used for empty submissions is set separately
     * through setHintSearchWord.
     */
    public void setSearchHint(String searchHint) {
        mEditSearch.setHint(searchHint);
    }

    /**
     * Replaces the text only with a string that EmptyUtils.isNotEmpty accepts, then moves the
     * cursor to its end; use setText to clear the field.
     */
    public void setKeyWords(String mKeywords) {
        if (EmptyUtils.isNotEmpty(mKeywords)) {
            mEditSearch.setText(mKeywords);
            mEditSearch.setSelection(mKeywords.length());
        }
    }

    public String getKeywords() {
        return mEditSearch.getText().toString();
    }

    /**
     * Sets the text exactly as given. An empty string that clears the field reaches the listener
     * through the text watcher with clear set to true.
     */
    public void setText(String mKeywords) {
        mEditSearch.setText(mKeywords);
    }

    public AppCompatEditText getEditText() {
        return mEditSearch;
    }

    /**
     * clear is true only from the text watcher when the field becomes empty; the keyboard search
     * action and the icon click pass false.
     */
    public interface OnSearchViewListener {
        void onSearchClick(String keyword, boolean clear);
    }

    public String getHintSearchWord() {
        return hintSearchWord;
    }

    /**
     * Read at each submission, so a new value applies to the next search without rebuilding the
     * view.
     */
    public void setHintSearchWord(String hintSearchWord) {
        this.hintSearchWord = hintSearchWord;
    }
}
