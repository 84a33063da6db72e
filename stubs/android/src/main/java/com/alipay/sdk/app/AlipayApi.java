// Stand-in for the Alipay SDK's AlipayApi. There is no Alipay client here; registering does nothing,
// and no payment can succeed through it.
package com.alipay.sdk.app;

import android.content.Context;

public final class AlipayApi {

    private AlipayApi() {
    }

    public static void registerApp(Context context, String appId) {
    }
}
