package com.qualeza.latte.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Tells its listener the music stream's volume each time the system changes it, while registered.
 */
public class VolumeChangeObserver {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context mContext;
    private final AudioManager mAudioManager;
    private VolumeChangeListener mListener;
    private BroadcastReceiver mReceiver;

    public VolumeChangeObserver(Context context) {
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        mListener = listener;
    }

    public int getCurrentMusicVolume() {
        return mAudioManager == null ? -1 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxMusicVolume() {
        return mAudioManager == null ? 15 : mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void registerReceiver() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                        && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC && mListener != null) {
                    int volume = getCurrentMusicVolume();
                    if (volume >= 0) {
                        mListener.onVolumeChanged(volume);
                    }
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        if (mReceiver != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
                // not registered
            }
            mReceiver = null;
        }
    }

    public void onDestroy() {
        unregisterReceiver();
        mListener = null;
    }
}
