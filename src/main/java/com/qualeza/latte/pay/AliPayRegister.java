/*
 * Registers the app with the Alipay SDK using a hard-coded app id; any exception is printed and
 * swallowed.
 */
package com.qualeza.latte.pay;

import android.content.Context;

import com.alipay.sdk.app.AlipayApi;

public class AliPayRegister {
    public static void register(Context context){
        try {
            AlipayApi.registerApp(context, "YOUR_ALIPAY_APP_ID");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
