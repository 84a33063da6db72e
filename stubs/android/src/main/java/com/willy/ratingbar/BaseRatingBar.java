// Stand-in for SimpleRatingBar (com.willy.ratingbar): BaseRatingBar, a row of five stars; a tap on a
// star sets the rating to that star (a tap on the star of the rating it has clears it); each change
// of the rating, set or tapped, is told to the listener.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * Fixed at five here; the library's star count is configurable.
     */
    private static final int STARS = 5;
    private float mRating;
    private int mFilledRes = android.R.drawable.btn_star_big_on;
    private final int mEmptyRes = android.R.drawable.btn_star_big_off;
    private OnRatingChangeListener mListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            final int value = i + 1;
            star.setOnClickListener(v -> rate(mRating == value ? 0 : value, true));
            addView(star);
        }
        paint();
    }

    public void setRating(float rating) {
        rate(rating, false);
    }

    private void rate(float rating, boolean fromUser) {
        rating = Math.max(0, Math.min(STARS, rating));
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        paint();
        if (mListener != null) {
            mListener.onRatingChange(this, mRating, fromUser);
        }
    }

    public float getRating() {
        return mRating;
    }

    public void setFilledDrawableRes(int res) {
        mFilledRes = res;
        paint();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    private void paint() {
        // Rounds to whole stars, while the library can fill part of a star by its step size; a
        // rating of 2.5 rounds to 3, so three stars light.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(mRating) ? mFilledRes : mEmptyRes);
        }
    }
}
