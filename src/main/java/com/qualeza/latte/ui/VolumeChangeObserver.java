/*
 * Wraps a dynamically registered BroadcastReceiver around AudioManager reads. registerReceiver and
 * unregisterReceiver are guarded by mRegistered, so repeated calls do nothing. onDestroy
 * unregisters and drops the context and listener. After that, registerReceiver does nothing
 * because mContext is null.
 */
package com.qualeza.latte.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Tells its listener the new music volume whenever the system's volume changes, while registered.
 */
public class VolumeChangeObserver {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    /**
     * Not final, because onDestroy clears it to release the context.
     */
    private Context mContext;
    /**
     * Taken from the application context. It may be null, and the getters handle that case.
     */
    private final AudioManager mAudioManager;
    private VolumeChangeListener mListener;
    private boolean mRegistered;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reports the music stream's volume on any volume change, whichever stream changed.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction()) && mListener != null) {
                mListener.onVolumeChanged(getCurrentMusicVolume());
            }
        }
    };

    public VolumeChangeObserver(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        mListener = listener;
    }

    public int getCurrentMusicVolume() {
        // Returns 0 when no AudioManager is available.
        return mAudioManager == null ? 0 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxMusicVolume() {
        // Falls back to 15 without an AudioManager, and is at least 1 otherwise, so dividing by
        // the result never divides by zero.
        return mAudioManager == null ? 15 : Math.max(1, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    public void registerReceiver() {
        // The flag keeps the receiver registered only once; a second call does nothing.
        if (!mRegistered && mContext != null) {
            mContext.registerReceiver(mReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
            mRegistered = true;
        }
    }

    public void unregisterReceiver() {
        if (mRegistered && mContext != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // flag avoids that.
            mContext.unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }

    public void onDestroy() {
        unregisterReceiver();
        mListener = null;
        mContext = null;
    }
}
