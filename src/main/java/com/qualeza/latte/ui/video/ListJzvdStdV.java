/*
 * Base of the app's players: swaps the library player's thumbnail for one CENTER_CROP ImageView
 * kept in mCoverImage, so subclasses load into it and getThumbImageView hands out that same view.
 */
package com.qualeza.latte.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player of list rows: a cover picture (getThumbImageView, filled by the row) over the
 * video until it plays, and the play button.
 */
public class ListJzvdStdV extends StandardGSYVideoPlayer {
    /**
     * Made in init; subclasses load the cover into it and copy its drawable.
     */
    protected ImageView mCoverImage;

    public ListJzvdStdV(Context context) {
        super(context);
    }

    public ListJzvdStdV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListJzvdStdV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Set after super.init so it replaces whatever thumbnail the parent set up.
        setThumbImageView(mCoverImage);
    }

    @Override
    public ImageView getThumbImageView() {
        return mCoverImage;
    }
}
