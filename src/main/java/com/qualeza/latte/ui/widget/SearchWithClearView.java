/*
 * Builds a search bar in code: a horizontal LinearLayoutCompat fills this FrameLayout and holds a
 * search icon and a single-line edit field with a clear feature. Each constructor reads the
 * UiSearchView styled attributes and passes them to initView, which sets the background, icon
 * placement, sizes and listeners in one pass. Setters that touch mRootView or mEditSearch
 * therefore need construction to have finished. User actions reach one OnSearchViewListener
 * through onSearchClick: the keyboard search action and icon taps pass the current text with
 * isClear false, and the field becoming empty passes the empty text with isClear true.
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.ui.R;
import com.qualeza.latte.util.DrawableUtil;
import com.qualeza.latte.util.EmptyUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SearchWithClearView extends FrameLayout {
    /**
     * Values of the search_icon_gravity attribute, compared against mIconGravity in initView: left
     * puts the icon before the field, right puts it after, and center puts the icon first and
     * centers the pair.
     */
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_RIGHT = 2;
    public static final int GRAVITY_CENTER = 3;

    private String mHint = "";

    private AppCompatImageView mIvSearch;
    private EditWithClearWidget mEditSearch;
    private Drawable mSearchIconDrawable;
    /**
     * initView compares the color it reads against this value; when they match, including an
     * explicitly set white, the bar gets a rounded light gray background instead.
     */
    private int mBackgroundColor = 0xffffffff;
    private Drawable mBackgroundDrawable;
    private int mHintTextColor = 0xffb8babf;
    /**
     * Default in pt; initView replaces it with a pixel size, taken from the attribute or from 14
     * pt converted with AutoSizeUtils.
     */
    private int mTextSize = 14;
    /**
     * initView always overwrites this with the attribute size, or with 16 pt in pixels when the
     * attribute is absent.
     */
    private int mIconSize = 40;
    /**
     * Equals GRAVITY_RIGHT, so the icon goes after the field when the attribute is absent.
     */
    private int mIconGravity = 2;
    private int edtPaddingLeft = 10;
    private OnSearchViewListener mListener;
    private LinearLayoutCompat mRootView;
    /**
     * When false, the field takes no focus and its clicks are forwarded to this view's
     * performClick, so a click listener set on SearchWithClearView handles taps on the text area.
     */
    private boolean mFocusable;
    /**
     * Corner radius stored by setBackGround; initView rounds a custom color with it only when it
     * is non-zero.
     */
    private int mRadius = 0;
    /**
     * Needed because initView and the background setters convert pt units through AutoSizeUtils
     * and look up drawables, both of which take a Context.
     */
    private Context mContext;

    public OnSearchViewListener getListener() {
        return mListener;
    }

    public void setListener(OnSearchViewListener listener) {
        this.mListener = listener;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public SearchWithClearView(Context context) {
        super(context);
        this.mContext = context;
        // Without an AttributeSet, attribute values come only from the theme.
        initView(context.obtainStyledAttributes(R.styleable.UiSearchView));
    }

    public SearchWithClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext must be assigned before initView, which uses it for unit conversion and
        // drawable lookup.
        this.mContext = context;
        initView(context.obtainStyledAttributes(attrs, R.styleable.UiSearchView));
    }

    public SearchWithClearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // defStyleAttr reaches only the superclass; the attribute values read here come from attrs
        // and the theme.
        initView(context.obtainStyledAttributes(attrs, R.styleable.UiSearchView));
    }

    /**
     * Colors the inner root rather than this frame, with corners fixed at 20 pt converted to
     * pixels, whatever mRadius holds.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        GradientDrawable drawable = DrawableUtil.generateDrable(backgroundColor, AutoSizeUtils.pt2px(mContext, 20));
        mRootView.setBackground(drawable);
    }

    /**
     * Like setBackgroundColor, but with a caller-chosen radius that is passed to
     * DrawableUtil.generateDrable as given, without pt conversion.
     */
    public void setBackGround(int backgroundColor, int radius) {
        this.mBackgroundColor = backgroundColor;
        this.mRadius = radius;
        GradientDrawable drawable = DrawableUtil.generateDrable(backgroundColor, radius);
        mRootView.setBackground(drawable);
    }

    /**
     * Sets only the inner root's background; mBackgroundDrawable and mBackgroundColor keep their
     * values.
     */
    public void setBackGroundDrawable(Drawable drawable) {
        mRootView.setBackground(drawable);
    }

    /**
     * Reads every attribute first, then builds the view tree, then attaches listeners. The
     * listeners read mListener at event time, so setListener can be called after construction.
     */
    private void initView(TypedArray typedArray) {
        mBackgroundColor = typedArray.getColor(R.styleable.UiSearchView_search_background_color, 0xffffffff);
        mBackgroundDrawable = typedArray.getDrawable(R.styleable.UiSearchView_search_background_drawable);
        mSearchIconDrawable = typedArray.getDrawable(R.styleable.UiSearchView_search_icon_drawable);
        mHint = typedArray.getString(R.styleable.UiSearchView_search_hint);
        mHintTextColor = typedArray.getColor(R.styleable.UiSearchView_search_hint_text_color, mHintTextColor);
        // The size is in pixels, and setTextSize below uses COMPLEX_UNIT_PX, so the value is not
        // scaled a second time.
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.UiSearchView_search_text_size, AutoSizeUtils.pt2px(mContext, mTextSize));
        mIconGravity = typedArray.getInt(R.styleable.UiSearchView_search_icon_gravity, mIconGravity);
        mIconSize = typedArray.getDimensionPixelSize(R.styleable.UiSearchView_search_icon_size, AutoSizeUtils.pt2px(mContext, 16));
        edtPaddingLeft = typedArray.getDimensionPixelOffset(R.styleable.UiSearchView_search_edt_padding_left, 0);
        mFocusable = typedArray.getBoolean(R.styleable.UiSearchView_search_edt_focusable, true);
        // Falls back to a built-in icon when the attribute gives none.
        if (mSearchIconDrawable == null) {
            mSearchIconDrawable = ContextCompat.getDrawable(mContext, R.drawable.ui_icon_search_red);
        }

        mRootView = new LinearLayoutCompat(mContext);
        LayoutParams rootLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mIconGravity == GRAVITY_CENTER) {
            mRootView.setGravity(Gravity.CENTER);
        }
        // Background priority: an explicit drawable wins; otherwise a color equal to the white
        // default becomes a light gray shape with 18 pt corners; any other color is applied flat,
        // or rounded when mRadius is non-zero.
        if (mBackgroundDrawable != null) {
            mRootView.setBackground(mBackgroundDrawable);
        } else if (mBackgroundColor == 0xffffffff) {
            int round = AutoSizeUtils.pt2px(mContext, 18);
            mBackgroundDrawable = DrawableUtil.generateDrable(Color.parseColor("#F5F5F5"), round);
            mRootView.setBackground((GradientDrawable) mBackgroundDrawable);
        } else {
            if (mRadius == 0) {
                mRootView.setBackgroundColor(mBackgroundColor);
            } else {
                mBackgroundDrawable = DrawableUtil.generateDrable(mBackgroundColor, mRadius);
                mRootView.setBackground((GradientDrawable) mBackgroundDrawable);
            }
        }

        mEditSearch = new EditWithClearWidget(mContext);
        // In center mode the field wraps its content, so the root's center gravity centers icon
        // and field together; in the other modes weight 1 gives the field all width the icon
        // leaves.
        LinearLayoutCompat.LayoutParams editSearchLayoutParams = new LinearLayoutCompat.LayoutParams(mIconGravity == GRAVITY_CENTER ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mIconGravity != GRAVITY_CENTER) {
            editSearchLayoutParams.weight = 1;
        }
        editSearchLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mEditSearch.setHint(mHint);
        mEditSearch.setBackground(null);
        mEditSearch.setHintTextColor(mHintTextColor);
        mEditSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mEditSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditSearch.setSingleLine(true);
        // Adds horizontal padding of 8 pt before the text and 12 pt after it.
        mEditSearch.setPadding(AutoSizeUtils.pt2px(mContext, 8), 0, AutoSizeUtils.pt2px(mContext, 12), 0);
        mEditSearch.setFocusable(mFocusable);

        mIvSearch = new AppCompatImageView(mContext);
        LinearLayoutCompat.LayoutParams ivSearchLayoutParams = null;
        // An attribute value of 0 falls back to 20 pt. Example: search_icon_size absent gives 16
        // pt, and set to 0 it gives 20 pt.
        if (mIconSize != 0) {
            ivSearchLayoutParams = new LinearLayoutCompat.LayoutParams(mIconSize, mIconSize);
        } else {
            int defaultSize = AutoSizeUtils.pt2px(mContext, 20);
            ivSearchLayoutParams = new LinearLayoutCompat.LayoutParams(defaultSize, defaultSize);
        }
        int margin = AutoSizeUtils.pt2px(mContext, 16);
        ivSearchLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        ivSearchLayoutParams.leftMargin = margin;
        // The icon is set as the background, so it is drawn stretched to the icon's layout size
        // rather than at its intrinsic size.
        mIvSearch.setBackground(mSearchIconDrawable);

        // Child order sets the on-screen order in the horizontal root. In right mode the icon also
        // gets a 16 pt right margin, matching its 16 pt left margin.
        if (mIconGravity == GRAVITY_CENTER || mIconGravity == GRAVITY_LEFT) {
            mRootView.addView(mIvSearch, ivSearchLayoutParams);
            mRootView.addView(mEditSearch, editSearchLayoutParams);
        } else {
            ivSearchLayoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 16);
            mRootView.addView(mEditSearch, editSearchLayoutParams);
            mRootView.addView(mIvSearch, ivSearchLayoutParams);
        }
        addView(mRootView, rootLayoutParams);

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action, so the event is not handled further.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWords = mEditSearch.getText().toString();
                    if (mListener != null) {
                        mListener.onSearchClick(keyWords, false);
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
                String text = s.toString();
                // Fires on every change that leaves the field empty, including a setText with
                // empty text or a clear. isClear is true so the listener can tell this from a
                // submitted search.
                if (TextUtils.isEmpty(text)) {
                    if (mListener != null) {
                        mListener.onSearchClick(text, true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mIvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mEditSearch.getText().toString();
                if (mListener != null) {
                    mListener.onSearchClick(s, false);
                }
            }
        });

        // Forwards taps on the non-focusable field to this view's own click handling.
        if (!mFocusable) {
            mEditSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClick();
                }
            });
        }


    }

    /**
     * Drops focus from the field; whether it can take focus is unchanged.
     */
    public void clearFocusable() {
        mEditSearch.clearFocus();
    }

    /**
     * Keeps mFocusable, the field's focus flags and the click forwarding in step. Switching back
     * to focusable removes the forwarding listener so taps reach the field again.
     */
    @Override
    public void setFocusable(boolean focusable) {
        mFocusable = focusable;
        mEditSearch.setFocusable(focusable);
        if (!mFocusable) {
            mEditSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClick();
                }
            });
        } else {
            // Being focusable in touch mode lets a tap place the cursor in the field.
            mEditSearch.setFocusableInTouchMode(true);
            mEditSearch.setOnClickListener(null);
        }
    }

    public void setSearchHint(String hint) {
        mEditSearch.setHint(hint);
    }

    /**
     * Only text that EmptyUtils.isNotEmpty accepts replaces the field, so this cannot clear it.
     * The cursor moves to the end of the new text.
     */
    public void setKeyWords(String keyWords) {
        if (EmptyUtils.isNotEmpty(keyWords)) {
            mEditSearch.setText(keyWords);
            mEditSearch.setSelection(keyWords.length());
        }
    }

    public String getKeywords() {
        return mEditSearch.getText().toString();
    }

    /**
     * Unlike setKeyWords, applies any value; empty text triggers onSearchClick with isClear true
     * through the text watcher.
     */
    public void setText(String mKeywords) {
        mEditSearch.setText(mKeywords);
    }

    public AppCompatEditText getEditText() {
        return mEditSearch;
    }


    /**
     * isClear is true only when the call comes from the field becoming empty; search actions and
     * icon taps pass false.
     */
    public interface OnSearchViewListener {
        void onSearchClick(String keyWords, boolean isClear);
    }
}
