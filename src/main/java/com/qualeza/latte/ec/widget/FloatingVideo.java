/*
 * A GSY standard player for a floating window, with its own layout and a CustomManager instance
 * chosen by getKey. Its close button releases the player and destroys the FloatWindow; its start
 * button routes to a full-screen play page, passing url, mute flag, volume and position. Mute
 * state lives in mute and mVolume and is changed by setMute, by system volume changes from a
 * VolumeChangeObserver, and by "play_video_seek" EventBus messages. The first preparation starts
 * muted, and later ones restore the saved mute state. EventBus registration made in init is undone
 * only in release.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.floatUtil.FloatWindow;
import com.qualeza.latte.ui.VolumeChangeObserver;
import com.qualeza.latte.ui.video.manager.CustomManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingVideo extends StandardGSYVideoPlayer {
    private static final String TAG = "FloatingVideo";
    View mClose;
    TextView tvInfo;
    ImageView mFullButton;
    View mBottomContainer;
    // 0 = not set, 1 = muted, 2 = sound on
    private int mute = 0;
    private boolean isFull;
    VolumeChangeObserver receiver;
    /**
     * False until the first onPrepared, which is what makes that first preparation mute.
     */
    private boolean isFirstPrepared;
    /**
     * Music-stream volume level; 0 means not yet known, and setMute then fills it from the
     * observer.
     */
    private int mVolume;
    private boolean isFirstEnterFull = true;

    public FloatingVideo(Context context) {
        super(context);
    }

    public FloatingVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        EventBus.getDefault().register(this);
        // getActivityContext is overridden below to return getContext(), so this takes the view's
        // own context.
        if (getActivityContext() != null) {
            mContext = getActivityContext();
        } else {
            mContext = context;
        }
        initInflate(mContext);
        tvInfo = findViewById(R.id.tv_info);
        mClose = findViewById(R.id.fl_close);
        mTextureViewContainer = findViewById(R.id.surface_container);
        // In the layout editor, setup stops before the audio service and listeners are touched.
        if (isInEditMode())
            return;

        mScreenWidth = getActivityContext().getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getActivityContext().getResources().getDisplayMetrics().heightPixels;
        mAudioManager = (AudioManager) getActivityContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        findViewById(R.id.fl_close).setOnClickListener(v -> {
            release();
            FloatWindow.destroy();
        });

        findViewById(R.id.start).setOnClickListener(v -> {
            isFull = true;
            long currentPosition = getGSYVideoManager().getCurrentPosition();
            // On the first entry the position sent is 1 and mute drops to 0 unless the user has
            // turned sound on (2); later entries send the real position and current mute.
            if (isFirstEnterFull) {
                currentPosition = 1L;
                mute = mute == 2 ? 2 : 0;
            }
            ARouter.getInstance()
                    .build("/mine/video/screen/play")
                    .withString("url", mOriginUrl)
                    .withInt("mute", mute)
                    .withInt("volume", mVolume)
                    .withLong("position", currentPosition)
                    .withBoolean("isAutoBack", false)
                    .navigation();

            if (isFirstEnterFull) {
                isFirstEnterFull = false;
            }
        });

        // Loops playback and creates the volume observer before any preparation, so onPrepared can
        // register it.
        setLooping(true);
        onReceive();
        // Replaces the base listener with one that does nothing on focus changes.
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
    }

    @Override
    public void release() {
        // The observer is unregistered and destroyed before the EventBus unregistration and base
        // release.
        if (receiver != null) {
            receiver.unregisterReceiver();
            receiver.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("play_video_seek".equals(event.getAction())) {
            // The payload must be an Object[] carrying the mute flag as an int at index 2 and the
            // volume at index 3.
            Object[] data = (Object[]) event.getData();
            mute = (int) data[2];
            mVolume = (int) data[3];
            // Mute 0 stores the values but leaves the player's volume untouched.
            if (mute > 0) {
                setMute(mute == 1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_floating_video;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Sets the application context on the manager for this key each time before returning it.
        CustomManager.getCustomManager(getKey()).initContext(getContext().getApplicationContext());
        return CustomManager.getCustomManager(getKey());
    }

    @Override
    protected boolean backFromFull(Context context) {
        return CustomManager.backFromWindowFull(context, getKey());
    }

    @Override
    protected void releaseVideos() {
        CustomManager.releaseAllVideos(getKey());
    }

    @Override
    protected boolean isShowNetConfirm() {
        return false;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Logs true when no observer exists.
        Log.d(TAG, "onPrepared: receiver = " + (receiver == null));
        if (receiver != null) {
            receiver.registerReceiver();
        }
        // start muted on the first preparation
        if (!isFirstPrepared) {
            setMute(true);
            isFirstPrepared = true;
        } else {
            // Mute 1 stays muted; 2 or 0 turns sound on through setMute(false).
            setMute(mute == 1);
        }
    }

    @Override
    protected int getFullId() {
        return CustomManager.FULLSCREEN_ID;
    }

    @Override
    protected int getSmallId() {
        return CustomManager.SMALL_ID;
    }

    public String getKey() {
        // -22 marks a play position that was never set; the key is TAG plus position plus tag,
        // e.g. position 3 with tag "a" gives "FloatingVideo3a".
        if (mPlayPosition == -22) {
            Debuger.printfError(this.getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(this.getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        }
        return TAG + mPlayPosition + mPlayTag;
    }

    @Override
    protected Context getActivityContext() {
        return getContext();
    }


    /**
     * Writes the base player's current-position field directly.
     */
    public void setCurrentPosition(long duration) {
        mCurrentPosition = duration;
    }

    public void setMute(boolean isMute) {
        if (isMute) {
            mute = 1;
            getGSYVideoManager().getPlayer().setVolume(0, 0);
        } else {
            mute = 2;
            // Sound on scales volume to the stream maximum, e.g. level 6 of 15 gives 0.4 on both
            // channels.
            if (mVolume == 0) {
                mVolume = receiver.getCurrentMusicVolume();
            }
            float value = mVolume * 1f / receiver.getMaxMusicVolume();
            getGSYVideoManager().getPlayer().setVolume(value, value);
        }
    }

    private void onReceive() {
        receiver = new VolumeChangeObserver(mContext);
        receiver.setVolumeChangeListener(new VolumeChangeObserver.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                Log.d(TAG, "onVolumeChanged: " + volume);
                mVolume = volume;
                // A system volume of 0 counts as muted; anything above sets the scaled level and
                // marks sound on.
                if (volume > 0) {
                    float value = volume * 1f / receiver.getMaxMusicVolume();
                    getGSYVideoManager().getPlayer().setVolume(value, value);
                    mute = 2;
                } else {
                    getGSYVideoManager().getPlayer().setVolume(0, 0);
                    mute = 1;
                }
            }
        });
    }

    @Override
    public void onVideoPause() {
        // Volume changes are not followed while paused; onVideoResume registers the observer
        // again.
        if (receiver!=null){
            receiver.unregisterReceiver();
        }
        super.onVideoPause();
    }

    @Override
    public void onVideoResume() {
        if (receiver!=null){
            receiver.registerReceiver();
        }
        super.onVideoResume();
    }
}
