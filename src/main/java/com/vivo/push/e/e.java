/*
 * Runnable that, when run, calls w.e and then passes its stored d, id and callback to
 * d.access$10300 with the code 1.
 */
package com.vivo.push.e;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.w;

/**
 * 添加profile
 */
final class e implements Runnable {
    
    final d c;
    /**
     * profileId
     */
    final String a;
    /**
     * 回调
     */
    final IPushRequestCallback b;
    
    e(d profileManager, String profileId, IPushRequestCallback callback) {
        this.c = profileManager;
        this.a = profileId;
        this.b = callback;
    }
    
    @Override
    public final void run() {
        w.e("add profileId");
        // Only the code differs from f and g, which call the same method with 2 and 3.
        d.access$10300(this.c, this.a, this.b, 1);
    }
}
