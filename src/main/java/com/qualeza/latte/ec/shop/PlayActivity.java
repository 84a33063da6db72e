/*
 * Full-screen video player screen that builds its own views in code: a player filling the screen,
 * a back arrow, a mute toggle and a download button. onBindView selects the Exo2 engine, and init
 * then sets up and starts playback and creates a VolumeChangeObserver. That observer's callback
 * and setMute keep the shared mute flag, mVolume and the mute icon in step. On back, the current
 * position, mute state and volume are posted over EventBus before the player is released.
 * onDestroy releases all players and restores Ijk as the factory's engine.
 */
package com.qualeza.latte.ec.shop;

import android.Manifest;
import android.os.Bundle;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.VolumeChangeObserver;
import com.qualeza.latte.ui.video.FullScreenVideo;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import qiu.niorgai.StatusBarCompat;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

@RuntimePermissions
public class PlayActivity extends BaseActivity {

    /**
     * Intent extra key whose boolean value onBindView reads into isTransition.
     */
    public static final String TRANSITION = "TRANSITION";
    public static final String IMG_TRANSITION = "IMG_TRANSITION";
    FullScreenVideo videoPlayer;
    OrientationUtils orientationUtils;

    @Autowired
    String url = "";

    @Autowired
    boolean isAutoBack = true;

    @Autowired
    long position;

    @Autowired
    int mute;

    @Autowired
    int volume;

    private boolean isTransition;

    private Transition transition;

    /**
     * Set by the first onResume, so that only that call restarts playback.
     */
    private boolean isFirst;

    /**
     * Guards onPlayError so the engine swap and retry happen at most once per activity.
     */
    private boolean engineSwitched;

    ImageView ivMute;
    private VolumeChangeObserver receiver;
    /**
     * Last known volume level; setMute scales the player's volume from it when unmuting, and
     * onBackPressed posts it.
     */
    private int mVolume;

    HashMap<String, Boolean> videoDownBeal = new HashMap<>();

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public View getContentView() {
        videoPlayer = new FullScreenVideo(this);
        // 创建FrameLayout布局
        FrameLayout frameLayout = new FrameLayout(this);
        ViewGroup.LayoutParams fl = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(fl);

        AppCompatImageView appCompatImageView = new AppCompatImageView(this);
        FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(this, 12.6f),
                AutoSizeUtils.dp2px(this, 19.2f));
        lpp.topMargin = AutoSizeUtils.dp2px(this, 48);
        lpp.leftMargin = AutoSizeUtils.dp2px(this, 12);
        appCompatImageView.setBackgroundResource(R.drawable.video_back);
        // The player is added first, so the icons added after it are drawn on top of it.
        frameLayout.addView(videoPlayer, lp);
        frameLayout.addView(appCompatImageView, lpp);

        appCompatImageView.setOnClickListener((v) -> onBackPressed());

        ivMute = new ImageView(this);
        ivMute.setId(View.generateViewId());
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(this, 22),
                AutoSizeUtils.dp2px(this, 22));
        p.topMargin = AutoSizeUtils.dp2px(this, 48);
        p.rightMargin = AutoSizeUtils.dp2px(this, 12);
        p.gravity = Gravity.RIGHT;
        frameLayout.addView(ivMute, p);
        // Tapping toggles the state: from 2 it mutes, from 1 it unmutes, and while mute is still 0
        // a tap unmutes.
        ivMute.setOnClickListener((v) -> {
            if (mute > 0) {
                setMute(mute == 2);
            } else {
                setMute(false);
            }
        });
        ImageView ivDown = new ImageView(this);
        FrameLayout.LayoutParams down = new FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(this, 22),
                AutoSizeUtils.dp2px(this, 22));
        down.topMargin = AutoSizeUtils.dp2px(this, 48);
        down.rightMargin = AutoSizeUtils.dp2px(this, 50);
        down.gravity = Gravity.RIGHT;
        frameLayout.addView(ivDown, down);
        ivDown.setBackgroundResource(R.mipmap.ec_icon_detail_banner_down);
        // The download button asks for storage permission through XXPermissions and starts the
        // download only when every requested permission was granted.
        ivDown.setOnClickListener((v) -> XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),"下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback(){
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            downVideo1(url);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                }));
        return frameLayout;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Selects Exo2 for this screen; onDestroy sets Ijk back afterwards.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        StatusBarCompat.translucentStatusBar(this, true);
        isTransition = getIntent().getBooleanExtra(TRANSITION, false);
        init();
    }

    private void init() {
        // A "video" extra takes precedence over the injected url.
        if (getIntent().hasExtra("video")) {
            url = getIntent().getStringExtra("video");
        }
        // The accurate-seek option is applied only when the current play manager is Ijk.
        if (PlayerFactory.getPlayManager() instanceof IjkPlayerManager) {
            //开启拖动seek优化 精准seek
            VideoOptionModel seekAccurate = new VideoOptionModel(4,
                    "enable-accurate-seek", 1);
            List<VideoOptionModel> videoOptionModels = new ArrayList<>();
            videoOptionModels.add(seekAccurate);
            GSYVideoManager.instance().setOptionModelList(videoOptionModels);
        }

        videoPlayer.setUp(url, true, "");
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // 外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);

        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                if (isAutoBack) {
                    onBackPressed();
                }
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Applies the requested state: mute 1 stays muted, mute 2 unmutes using the passed
                // volume, and 0 mutes.
                if (mute > 0) {
                    mVolume = volume;
                    setMute(mute == 1);
                } else {
                    setMute(true);
                }
                // Offsets below 1000 play from the start; for example, a position of 1500 is
                // passed to seekTo, while 800 is ignored.
                if (position >= 1000) {
                    GSYVideoManager.instance().getCurPlayerManager().seekTo(position);
                }
                // Starts listening for volume changes once playback is ready.
                if (receiver != null) {
                    receiver.registerReceiver();
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);

                // On an error the player switches between Ijk and Exo2 and retries once. If both
                // engines fail, it stops there.
                if (engineSwitched) {
                    return;
                }
                engineSwitched = true;
                if (PlayerFactory.getPlayManager() instanceof IjkPlayerManager) {
                    PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                } else if (PlayerFactory.getPlayManager() instanceof Exo2PlayerManager) {
                    PlayerFactory.setPlayManager(IjkPlayerManager.class);
                }
                videoPlayer.startPlayLogic();
            }
        });

        // The observer is created before playback starts, so onPrepared and setMute find receiver
        // non-null.
        onReceive();

        videoPlayer.startPlayLogic();

        if (!isAutoBack) {
            videoPlayer.setLooping(true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops volume callbacks while paused; onResume registers them again.
        if (receiver != null) {
            receiver.unregisterReceiver();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after creation calls startPlayLogic once more; later resumes only
        // re-register the volume listener.
        if (!isFirst) {
            videoPlayer.startPlayLogic();
            isFirst = true;
        }
        if (receiver != null) {
            receiver.registerReceiver();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The observer is unregistered and torn down before the players are released.
        if (receiver != null) {
            receiver.unregisterReceiver();
            receiver.onDestroy();
        }
        super.onDestroy();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Releases every player, and the next line sets Ijk as the factory's manager again,
        // undoing the Exo2 choice made in onBindView.
        GSYVideoManager.releaseAllVideos();
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
    }

    @Override
    public void onBackPressed() {
        try {
            videoPlayer.onVideoPause();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The position is read after pausing, so the posted value matches where playback stopped.
        position = videoPlayer.getCurrentPosition();
        // Whoever handles "play_video_seek" must read the array in this order: isAutoBack,
        // position, mute, mVolume.
        EventBus.getDefault().post(new MessageEvent<>("play_video_seek", new Object[]{isAutoBack, position, mute, mVolume}));
        // Any failure while leaving full screen or releasing the player is printed and finishes
        // the activity; super.onBackPressed runs in either case.
        try {
            if (orientationUtils.getScreenType() == 0) {
                orientationUtils.resolveByClick();
            }
            videoPlayer.release();
            videoPlayer.setVideoAllCallBack(null);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Muting sets the player volume to 0. Unmuting divides mVolume by the stream maximum, first
     * reading the current system volume when mVolume is 0. For example, mVolume 6 with a maximum
     * of 15 gives 0.4 for both channels. Both branches also update mute and the icon.
     */
    public void setMute(boolean isMute) {
        if (isMute) {
            mute = 1;
            GSYVideoManager.instance().getCurPlayerManager().setVolume(0F, 0F);
            ivMute.setBackgroundResource(R.mipmap.ec_icon_detail_banner_voice);
        } else {
            mute = 2;
            if (mVolume == 0) {
                mVolume = receiver.getCurrentMusicVolume();
            }
            float v = mVolume * 1.0f / receiver.getMaxMusicVolume();
            GSYVideoManager.instance().getCurPlayerManager().setVolume(v, v);
            ivMute.setBackgroundResource(R.mipmap.ec_icon_detail_banner_voice_false);
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downVideo1(String url) {
        downFailAgain(url);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSavePerinissionDenied() {
        showMessage("用户不允许保存");
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PlayActivityPermissionsDispatcher so that the annotated
        // permission handlers in this class get called.
        PlayActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void downFailAgain(String url) {

        // A url already present as a key in videoDownBeal gets a "downloading" message instead of
        // starting a second download.
        if (videoDownBeal.containsKey(url)) {
            showMessage("下载中");
            return;
        }
        new VideoDownloadHelper().downloadAndSaveToAlbum(this, url);
    }

    private void onReceive() {
        receiver = new VolumeChangeObserver(mContext);
        // Volume changes drive the mute state: a level above 0 unmutes at level divided by
        // maximum, and 0 mutes; either way mVolume, mute and the icon are updated.
        receiver.setVolumeChangeListener(new VolumeChangeObserver.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                //声音改变了
                mVolume = volume;
                if (volume > 0) {
                    float v = volume * 1.0f / receiver.getMaxMusicVolume();
                    GSYVideoManager.instance().getCurPlayerManager().setVolume(v, v);
                    mute = 2;
                    ivMute.setBackgroundResource(R.mipmap.ec_icon_detail_banner_voice_false);
                } else {
                    mute = 1;
                    GSYVideoManager.instance().getCurPlayerManager().setVolume(0F, 0F);
                    ivMute.setBackgroundResource(R.mipmap.ec_icon_detail_banner_voice);
                }
            }
        });
    }
}
