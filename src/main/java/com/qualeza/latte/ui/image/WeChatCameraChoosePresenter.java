/*
 * Keeps WeChatPresenter's image loading and toasts and changes only the over-limit toast. For
 * maxCount 9 it tells the user to choose at most 9 pictures or videos.
 */
package com.qualeza.latte.ui.image;

import android.content.Context;

import com.hjq.toast.ToastUtils;

/**
 * WeChatPresenter for pickers that take both pictures and videos (comments, after-sales
 * evidence): the over-count message names both.
 */
public class WeChatCameraChoosePresenter extends WeChatPresenter {

    @Override
    public void overMaxCountTip(Context context, int maxCount) {
        ToastUtils.show("最多选择" + maxCount + "张图片或视频");
    }
}
