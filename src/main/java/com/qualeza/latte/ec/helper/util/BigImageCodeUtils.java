/*
 * Opens a full-screen image viewer over a list of picture strings. It is configured through the
 * ImagePreview builder with per-image CodeUserInfo data and a page change callback.
 */
package com.qualeza.latte.ec.helper.util;

import android.content.Context;

import cc.shinichi.library2.ImagePreview;
import cc.shinichi.library2.bean.CodeUserInfo;
import cc.shinichi.library2.view.listener.OnBigImagePageChangeListener;

import java.util.List;

public class BigImageCodeUtils {

    public static void showImageBigByQrCode(final List<String> picture, List<CodeUserInfo> codeUserInfos,
                                            int position, Context context,
                                            OnBigImagePageChangeListener onBigImagePageChangeListener) {
        // Returns without opening anything when the picture list or the context is null. The user
        // info list and the listener are passed on unchecked.
        if (picture == null || context==null) {
            return;
        }
        // Any exception thrown while configuring or starting the preview is printed and swallowed,
        // so callers get no signal that the viewer did not open.
        try {
            ImagePreview
                    .getInstance()
                    // 上下文
                    .setContext(context)
                    // 图片列表
                    .setImageList(picture)
                    .setCodeUser(codeUserInfos)
                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(position)
                    // 显示指示器
                    .setShowIndicator(true)
                    // 加载策略
                    .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                    // 显示关闭按钮
                    .setShowCloseButton(true)
                    // 关闭拖拽退出
                    .setEnableDragClose(false)
                    // 不显示下载按钮
                    .setShowDownButton(false)
                    .setBigImagePageChangeListener(onBigImagePageChangeListener)
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
