/*
 * Opens a full-screen picture viewer over a list of images with their code-user entries, starting
 * at a chosen page, and reports page changes to the caller's listener.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;

import cc.shinichi.library2.ImagePreview;
import cc.shinichi.library2.bean.CodeUserInfo;
import cc.shinichi.library2.view.listener.OnBigImagePageChangeListener;

import java.util.List;

public class BigImageCodeUtils {


    /**
     * 大图浏览 二维码
     */
    public static void showImageBigByQrCode(List<String> listPic, List<CodeUserInfo> codeUserList, final int index, final Context mContext, final OnBigImagePageChangeListener mOnPageChangeListener) {
        // A null picture list or context returns silently without opening anything; codeUserList
        // and the listener are passed on unchecked.
        if (listPic==null||mContext==null){
            return;
        }
        try {
            // The instance from getInstance() is configured through chained setters, and start()
            // comes last so the viewer opens with these settings.
            ImagePreview.getInstance()
                    .setContext(mContext)
                    .setImageList(listPic)
                    .setCodeUser(codeUserList)
                    // 初始显示的页
                    .setIndex(index)
                    // 显示页码指示器
                    .setShowIndicator(true)
                    .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                    // 是否显示关闭按钮
                    .setShowCloseButton(true)
                    // 关闭手势下拉关闭
                    .setEnableDragClose(false)
                    // 是否显示下载按钮
                    .setShowDownButton(false)
                    .setBigImagePageChangeListener(mOnPageChangeListener)
                    .start();

        } catch (Exception e) {
            // Any setup or start failure is only printed, so the caller gets no sign the viewer
            // did not open.
            e.printStackTrace();
        }
    }

}
