/*
 * Handles an extension-notification command by running q on i.a() and scheduling s to run after
 * h() minus one seconds. It does so only after null and callback checks and an a(...) check that
 * applies only when n.a().g() is true. The scheduled id is kept in d so r can cancel the timer
 * when the service finishes. Both the r path and the t path end in access$10700, which lets one
 * acknowledgement through by way of the AtomicBoolean e.
 */
package com.vivo.push.h;

import com.vivo.push.model.RemoteNotificationContent;
import com.vivo.push.model.RemoteNotificationInfo;
import com.vivo.push.restructure.a_2;
import com.vivo.push.sdk.IPushExtensionService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 拓展通知
 */
public final class p extends ag {
    
    /**
     * 超时任务 id
     */
    int d = -1;

    /**
     * Must be set through a(IPushExtensionService) before a(w) runs, or a(w) stops with code 2814.
     */
    IPushExtensionService c;
    
    AtomicBoolean e = new AtomicBoolean(false);

    p(com.vivo.push.w command) {
        super(command);
    }
    
    /**
     * 设置回调
     */
    public final void a(IPushExtensionService callback) {
        this.c = callback;
    }

    @Override
    protected final void a(com.vivo.push.w pushCommand) {
        if (pushCommand == null) {
            com.vivo.push.util.w.a("OnExtensionNotificationArriveTask", "pushCommand is null");
            return;
        }
        com.vivo.push.b.m command = (com.vivo.push.b.m) pushCommand;
        if (this.c == null) {
            com.vivo.push.util.w.a("OnExtensionNotificationArriveTask", "mPushExtensionCallback is null");
            super.a(2814);
            return;
        }

        com.vivo.push.b.h report = new com.vivo.push.b.h(String.valueOf(command.k()));
        com.vivo.push.n.a().a(report);

        // When n.a().g() is false the a(...) check is skipped and the task goes on.
        if (com.vivo.push.n.a().g() && !a(com.vivo.push.util.ak.c(this.a_4), command.e(), command.l())) {
            super.a(1021);
            return;
        }
        RemoteNotificationInfo singleNotification = command.f();
        if (singleNotification == null) {
            super.a(2815);
            return;
        }
        
        com.vivo.push.util.i.a().execute(new q(this, command, singleNotification));
        
        // Example: h() of 10 gives (10 - 1) * 1000 = 9000 ms.
        long expireMills = (command.h() - 1) * 1000L;
        s expireTask = new s(this, command, singleNotification);
        // Saved so r.onFinish can cancel this timer by id if the service finishes first.
        this.d = com.vivo.push.util.f.a().a(expireTask, expireMills);
        com.vivo.push.util.w.c("OnExtensionNotificationArriveTask", "dispatch to service:" + command.k() + " arriveTime" + command.g() + " taskId:" + this.d);
    }

    /**
     * 向核心回执处理结果，只回执一次
     */
    static void access$10700(p task, com.vivo.push.b.m command, RemoteNotificationContent content) {
        // Whichever of r and t calls first sends the acknowledgement; later calls reach this
        // branch and return without sending.
        if (task.e.get()) {
            com.vivo.push.util.w.c("OnExtensionNotificationArriveTask", "already ack to core");
            return;
        }
        task.e.set(true);
        com.vivo.push.b.m ack = new com.vivo.push.b.m();
        ack.a(content);
        ack.c(command.k());
        ack.a(command.g());
        ack.b(System.currentTimeMillis());
        String from = a_2.a().e().k();
        com.vivo.push.a.a.a(task.a_4, from, ack);
    }
}
