/*
 * Reports a click on a home-page image to the statistics endpoint as a raw POST; success and
 * failure are only logged.
 */
package com.qualeza.latte.ec;

import android.text.TextUtils;

import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.log.LatteLogger;

public class ApiUtils {
    public static void netHomeImageClick(String cid,String imgId){
        LatteLogger.d("首页图片点击事件统计 cid:"+cid+"imgId:"+imgId);
        // The log line above is written even when cid or imgId is null or empty, but in that case
        // no request is sent.
        if (TextUtils.isEmpty(cid)||TextUtils.isEmpty(imgId))return;
        // Sends cid and img_id through the raw builder and postRaw, so the params go out as a raw
        // body rather than as a form.
        RestClient.builder()
                .url("v1/stat/index-component-event/click")
                .params("cid",cid)
                .params("img_id",imgId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LatteLogger.d("首页图片点击事件统计成功 ："+response);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        LatteLogger.d("首页图片点击事件统计失败 code:"+code+"msg:"+msg);
                    }
                })
                .raw()
                .build()
                .postRaw();
    }
}
