package com.vivo.push.h;

import com.vivo.push.model.RemoteNotificationContent;
import com.vivo.push.sdk.IExtensionCallback;

final class r implements IExtensionCallback {
    
    final q a;
    
    r(q arriveTask) {
        this.a = arriveTask;
    }
    
    @Override
    public final void onFinish(RemoteNotificationContent content) {
        com.vivo.push.util.f.a().a(this.a.c.d);
        com.vivo.push.util.w.c("OnExtensionNotificationArriveTask", "finish onReceiveRemoteNotification:" + this.a.a.k() + " cancel taskId:" + this.a.c.d);
        p.access$10700(this.a.c, this.a.a, content);
    }
}
