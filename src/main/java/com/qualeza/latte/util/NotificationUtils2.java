/*
 * Wraps NotificationManager to create notification channel groups and channels. createChannelGroup
 * returns the id it was given, so the result can be passed straight to createChannel as groupId.
 * Both methods need Android O or later.
 */
package com.qualeza.latte.util;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Notification channel groups and channels (API 26+).
 */
public class NotificationUtils2 {
    private final NotificationManager mManager;

    public NotificationUtils2(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * TargetApi only silences lint; callers must make sure the device runs Android O or later
     * before calling.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public String createChannelGroup(String groupId, String groupName) {
        mManager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, groupName));
        return groupId;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void createChannel(String groupId, String channelId, String channelName, int importance) {
        final NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setGroup(groupId);
        // Creating a channel whose id already exists does not reset the importance the user has
        // set; it updates only details such as the name.
        mManager.createNotificationChannel(channel);
    }
}
