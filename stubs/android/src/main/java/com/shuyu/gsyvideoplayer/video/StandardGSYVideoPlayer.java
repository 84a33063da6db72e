// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a video view (texture surface, cover and
// start button) that plays its URL through GSYVideoManager's MediaPlayer and reports progress.
// Subclasses may give their own layout through getLayoutId(); its views with the library's ids
// (surface_container, thumb, start, layout_bottom, progress, current, total) are used when present.
// A subclass may play through a manager of its own (getGSYVideoManager()). The stand-in has no
// full-screen window and no touch gestures.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.HashMap;
import java.util.Map;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final int PROGRESS_INTERVAL = 300;

    protected Context mContext;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ImageView mStartButton;
    protected int mCurrentState = -1;
    protected String mOriginUrl;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mIsTouchWiget = true;
    protected long mCurrentPosition;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected boolean mBrightness;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mIfCurrentIsFullscreen;
    protected AudioManager mAudioManager;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    protected int mPlayPosition = -22;
    protected String mPlayTag = "";
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected android.widget.TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING && isCurrentMediaListener()) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                if (mGSYVideoProgressListener != null && duration > 0) {
                    mGSYVideoProgressListener.onProgress(position * 100 / duration,
                            manager().getBufferedPercentage(), position, duration);
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        initInflate(context);
    }

    /** Inflates the layout and finds (or makes) the surface, cover and start views. */
    protected void initInflate(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        mTextureViewContainer = find("surface_container");
        if (mTextureViewContainer == null) {
            mTextureViewContainer = new FrameLayout(context);
            addView(mTextureViewContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mThumbImageViewLayout = find("thumb");
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new FrameLayout(context);
            addView(mThumbImageViewLayout, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        View start = find("start");
        if (start instanceof ImageView) {
            mStartButton = (ImageView) start;
            mStartButton.setOnClickListener(this);
        } else if (getLayoutId() == 0) {
            mStartButton = new ImageView(context);
            mStartButton.setOnClickListener(this);
            addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mBottomContainer = find("layout_bottom");
        mProgressBar = find("progress");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (isCurrentMediaListener()) {
                    manager().setDisplay(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (isCurrentMediaListener()) {
                    manager().setDisplay(null);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        mTextureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        try {
            return (T) v;
        } catch (ClassCastException e) {
            return null;
        }
    }

    /** The manager that plays for this view; the shared one unless a subclass has its own. */
    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    private GSYVideoManager manager() {
        return (GSYVideoManager) getGSYVideoManager();
    }

    /** Layout of a subclass's own controls, inflated over the video surface; 0 for the default controls. */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * The cache flag is only stored here, and playback always streams the URL; with the flag set,
     * the library caches the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        mMapHeadData = mapHeadData == null ? new HashMap<>() : mapHeadData;
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager().prepare(this, mUrl, mMapHeadData, mLooping);
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING || !isCurrentMediaListener()) {
            return;
        }
        MediaPlayer player = manager().getPlayer();
        if (mCurrentPosition > 0) {
            player.seekTo((int) mCurrentPosition);
            mCurrentPosition = 0;
        }
        player.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (isCurrentMediaListener()) {
            manager().releaseMediaPlayer();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** Called when another player takes the shared MediaPlayer or all videos are released. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (isCurrentMediaListener()) {
            manager().releaseMediaPlayer();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    /** The title, back and full-screen controls over the video (hidden until the app shows them). */
    public android.widget.TextView getTitleTextView() {
        if (mTitleTextView == null) {
            mTitleTextView = new android.widget.TextView(mContext);
            mTitleTextView.setVisibility(GONE);
            addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        if (mBackButton == null) {
            mBackButton = control(Gravity.TOP | Gravity.START);
        }
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        if (mFullscreenButton == null) {
            mFullscreenButton = control(Gravity.BOTTOM | Gravity.END);
        }
        return mFullscreenButton;
    }

    private ImageView control(int gravity) {
        ImageView view = new ImageView(mContext);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && isCurrentMediaListener()) {
            MediaPlayer player = manager().getPlayer();
            mCurrentPosition = player.getCurrentPosition();
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            manager().getPlayer().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (isCurrentMediaListener()) {
            releaseVideos();
        }
    }

    public long getDuration() {
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            return manager().getPlayer().getDuration();
        }
        return 0;
    }

    public long getCurrentPositionWhenPlaying() {
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            return manager().getPlayer().getCurrentPosition();
        }
        return mCurrentPosition;
    }

    public void seekTo(long position) {
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            manager().getPlayer().seekTo((int) position);
        } else {
            mCurrentPosition = position;
        }
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    /** Whether touch gestures (seek, volume, brightness) act on the video; the stand-in has none. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    /**
     * Always this view here; the library returns its full-screen or small-window copy when one is
     * showing.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public ImageView getStartButton() {
        return mStartButton;
    }

    protected boolean isCurrentMediaListener() {
        return manager().listener() == this;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING) {
            mHandler.post(mProgressTask);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        }
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        }
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    protected Context getActivityContext() {
        return CommonUtil.scanForActivity(getContext());
    }

    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    protected boolean backFromFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }

    /** Whether to ask before playing on a mobile network; this stand-in never asks. */
    protected boolean isShowNetConfirm() {
        return false;
    }

    /**
     * Hides only the bottom bar here; the library also hides the top bar, start button and its
     * other controls.
     */
    protected void hideAllWidget() {
        if (mBottomContainer != null) {
            mBottomContainer.setVisibility(INVISIBLE);
        }
    }

    /** Copies what a full-screen or small-window copy of this player needs. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        StandardGSYVideoPlayer f = (StandardGSYVideoPlayer) from;
        StandardGSYVideoPlayer t = (StandardGSYVideoPlayer) to;
        t.mOriginUrl = f.mOriginUrl;
        t.mUrl = f.mUrl;
        t.mTitle = f.mTitle;
        t.mLooping = f.mLooping;
        t.mPlayPosition = f.mPlayPosition;
        t.mPlayTag = f.mPlayTag;
    }

    /**
     * Only clears the flag here; the library also takes the full-screen copy out of the window.
     */
    public void removeFullWindowViewOnly() {
        mIfCurrentIsFullscreen = false;
    }

    /**
     * Always View.NO_ID here, like getSmallId; the library returns its manager's full-screen and
     * small-window ids.
     */
    protected int getFullId() {
        return View.NO_ID;
    }

    protected int getSmallId() {
        return View.NO_ID;
    }

    /** The stand-in has no touch gestures: a move never seeks or changes volume or brightness. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    /** Shows this player in a small window (size in px) at the bottom right of its activity. */
    public StandardGSYVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null && getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        }
        return this;
    }
}
