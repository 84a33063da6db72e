/*
 * Runnable that calls d.access$10300 with an empty string as the id, its callback and code 3.
 */
package com.vivo.push.e;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.w;

/**
 * 删除所有 profileId
 */
final class g implements Runnable {
    
    final d b;
    final IPushRequestCallback a;
    
    /**
     * Unlike e and f, no id is stored, so the constructor takes only d and the callback.
     */
    g(d profileManager, IPushRequestCallback callback) {
        this.b = profileManager;
        this.a = callback;
    }
    
    @Override
    public final void run() {
        w.e("delete all profileIds");
        d.access$10300(this.b, "", this.a, 3);
    }
}
