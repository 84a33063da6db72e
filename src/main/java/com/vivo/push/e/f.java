/*
 * Runnable that calls w.e and then hands its stored d, id and callback to d.access$10300 with code
 * 2, the same call e makes with 1.
 */
package com.vivo.push.e;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.w;

final class f implements Runnable {
    
    final d c;
    final String a;
    final IPushRequestCallback b;
    
    f(d profileManager, String id, IPushRequestCallback callback) {
        this.c = profileManager;
        this.a = id;
        this.b = callback;
    }
    
    @Override
    public final void run() {
        w.e("delete profileId");
        d.access$10300(this.c, this.a, this.b, 2);
    }
}
