/*
 * Base activity that receives WeChat SDK callbacks. Every launching or relaunching intent goes to
 * the shared IWXAPI, with this activity as the handler. An intent whose "finish" extra equals
 * "finish" then closes the activity. Subclasses supply onReq and onResp.
 */
package com.qualeza.latte.wechat;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.diabin.latte.R;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 实现onCreate函数用于接收并且处理微信向第三方应用发起的消息结果
 * 微信所有的回调都会走入这里
 */
public abstract class BaseWXActivity extends AppCompatActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.NoTranslucent);
        super.onCreate(savedInstanceState);
        try {
            //微信处理
            LatteWeChat.getInstance().getWXAPI().handleIntent(getIntent(), this);

            //判断是否是结束的意图
            if ("finish".equals(getIntent().getStringExtra("finish"))) {
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent on the next line reads getIntent(). Without setIntent, it would see the old
        // launching intent instead of the new one.
        setIntent(intent);
        LatteWeChat.getInstance().getWXAPI().handleIntent(getIntent(), this);  //必须调用此句话


        //判断是否是结束的意图
        if ("finish".equals(intent.getStringExtra("finish"))) {
            finish();
        }
    }
}
