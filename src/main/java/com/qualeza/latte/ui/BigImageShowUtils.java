/*
 * Opens a full-screen image preview from the image-preview library by configuring its shared
 * builder instance and starting it. Each entry point does nothing when its image list or context
 * is null, or, for the single-image form, when the path is empty. Any exception thrown while
 * configuring or starting is printed and swallowed, not passed to the caller. The overloads differ
 * in input type and flags: the ImageInfo form uses the second preview class with drag-to-close
 * disabled and a page-change listener, while the string forms enable drag-to-close and differ in
 * what they pass to setXqShow.
 */
package com.qualeza.latte.ui;

import android.content.Context;
import android.text.TextUtils;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.ImagePreview2;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnCustomClickCallback;

import java.util.List;

public class BigImageShowUtils {
    /**
     * Shows ImageInfo items starting at position, with indicator, close and download buttons;
     * drag-to-close is off here, unlike the string-based forms, and page changes go to the given
     * listener.
     */
    public static void showImageBigWithJSONObject(List<ImageInfo> picture, int position, Context context, OnBigImagePageChangeListener bigImagePageChangeListener) {
        if (picture != null && context != null) {
            try {
                ImagePreview2.getInstance()
                        //上下文
                        .setContext(context)
                        //图片列表
                        .setImageInfoList(picture)
                        //下标从哪里开始
                        .setIndex(position)
                        //设置是否显示顶部的指示器（1/9）
                        .setShowIndicator(true)
                        //设置图片加载策略
                        .setLoadStrategy(ImagePreview2.LoadStrategy.NetworkAuto)
                        //设置是否显示关闭按钮
                        .setShowCloseButton(true)
                        //设置是否可以拖拽关闭
                        .setEnableDragClose(false)
                        //设置是否显示下载按钮
                        .setShowDownButton(true)
                        .setBigImagePageChangeListener(bigImagePageChangeListener)
                        //开启预览
                        .start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows string image addresses starting at position, with setXqShow(false) and no custom click
     * handler.
     */
    public static void showImageBig(List<String> picture, int position, Context context) {
        if (picture != null && context != null) {
            try {
                ImagePreview.getInstance()
                        //上下文
                        .setContext(context)
                        //图片地址列表
                        .setImageList(picture)
                        //下标从哪里开始
                        .setIndex(position)
                        //设置是否显示顶部的指示器（1/9）
                        .setShowIndicator(true)
                        //设置图片加载策略
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        //设置是否显示关闭按钮
                        .setShowCloseButton(true)
                        //设置是否可以拖拽关闭
                        .setEnableDragClose(true)
                        //设置是否显示下载按钮
                        .setShowDownButton(true)
                        .setXqShow(false)
                        //开启预览
                        .start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the three-argument list form, except that setXqShow receives isShowText and the
     * given click callback is attached.
     */
    public static void showImageBig(List<String> picture, int position, Context context, boolean isShowText, OnCustomClickCallback customClickCallback) {
        if (picture != null && context != null) {
            try {
                ImagePreview.getInstance()
                        //上下文
                        .setContext(context)
                        //图片地址列表
                        .setImageList(picture)
                        //下标从哪里开始
                        .setIndex(position)
                        //设置是否显示顶部的指示器（1/9）
                        .setShowIndicator(true)
                        .setXqShow(isShowText)
                        .setOnCustomClick(customClickCallback)
                        //设置图片加载策略
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        //设置是否显示关闭按钮
                        .setShowCloseButton(true)
                        //设置是否可以拖拽关闭
                        .setEnableDragClose(true)
                        //设置是否显示下载按钮
                        .setShowDownButton(true)
                        //开启预览
                        .start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 图片显示，
     *
     * @param picture 图片的路径
     * @param context 应用程序上下文
     */
    public static void showImageBig(String picture, Context context) {
        try {
            // A single address is shown with the page indicator hidden; here the empty and null
            // check sits inside the try, and the download-button flag is not set.
            if (!TextUtils.isEmpty(picture) && context != null) {
                ImagePreview.getInstance()
                        //上下文
                        .setContext(context)
                        //图片地址
                        .setImage(picture)
                        //设置是否显示顶部的指示器（1/9）
                        .setShowIndicator(false)
                        //设置图片加载策略
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        //设置是否显示关闭按钮
                        .setShowCloseButton(true)
                        //设置是否可以拖拽关闭
                        .setEnableDragClose(true)
                        .setXqShow(false)
                        .setEnableDragClose(true)
                        //开启预览
                        .start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
