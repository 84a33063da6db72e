/*
 * onFinish calls w.c, then hands a.c, a.a and the content to p.access$10700. Unlike r, it cancels
 * no timer, and p sends only one acknowledgement.
 */
package com.vivo.push.h;

import com.vivo.push.model.RemoteNotificationContent;
import com.vivo.push.sdk.IExtensionCallback;

final class t implements IExtensionCallback {
    
    final s a;
    
    t(s expireTask) {
        this.a = expireTask;
    }
    
    @Override
    public final void onFinish(RemoteNotificationContent info) {
        com.vivo.push.util.w.c("OnExtensionNotificationArriveTask", "finish expire:" + this.a.a.k());
        p.access$10700(this.a.c, this.a.a, info);
    }
}
