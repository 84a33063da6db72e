/*
 * Share sheet for a goods item or a group. The constructor reads the current user id and builds
 * one share link from the goods id and that user id. It then binds each option: two share targets,
 * copying the link, a share-platform page and a material page. The routing options and cancel
 * dismiss the popup, while the two share targets and the copy option leave it open.
 */
package com.qualeza.latte.ec.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.util.ShareUtil;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分享弹窗
 *
 */

public class ShareHomePop extends BasePopupWindow {

    /**
     * Share link, filled once in the constructor and reused by both share targets and the copy
     * option.
     */
    private String WX_GF_SHARE_URL = "";
    private long userId;

    public ShareHomePop(Context context, int goodsId,int type,String groupSn, GoodMaterialConverObject converObject) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_share_home));
        // Must run before the link is built, because userId is embedded in it.
        getUserId();
        WX_GF_SHARE_URL = ShareUtil.shareLink(1,"h5/index.html#/goodsDetail?id=" + goodsId+"&uid="+userId);
        // converObject is read on each click, so it must be non-null. The two share targets pass
        // the same link and fields and differ only in the last argument, 1 here and 0 below.
        findViewById(R.id.layoutWxFriend).setOnClickListener(view -> ShareUtil.shareWeb(WX_GF_SHARE_URL, converObject.title, converObject.subTitle, converObject.picImg,1));
        findViewById(R.id.layoutWx).setOnClickListener(view -> ShareUtil.shareWeb(WX_GF_SHARE_URL, converObject.title, converObject.subTitle, converObject.picImg,0));
        findViewById(R.id.layoutSave).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                // type 1 opens the share-platform route with groupSn and type, and any other type
                // opens it with the goods id only.
                if(type==1){//圈子的分享
                    ARouter.getInstance()
                            .build("/share/platform")
                            .withString("groupSn", groupSn)
                            .withInt("type",type)
                            .navigation();
                }else {//商品的分享
                ARouter.getInstance()
                        .build("/share/platform")
                        .withInt("id", goodsId)
                        .navigation();
            }

            // Notifies subscribers on the default bus with action_blur_share and false before the
            // popup dismisses.
            EventBus.getDefault()
                    .post(new MessageEvent<Boolean>("action_blur_share", false));
            ShareHomePop.this.dismiss();
        }
    });
        findViewById(R.id.click_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHomePop.this.dismiss();
            }
        });
        findViewById(R.id.layoutShare).setOnClickListener(view -> {
            // Copies the share link as plain text; the popup stays open and a toast confirms the
            // copy.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            ClipData mClipData = ClipData.newPlainText("地址文案", WX_GF_SHARE_URL);
            cm.setPrimaryClip(mClipData);
            ToastUtils.show("复制成功");
        });
        findViewById(R.id.layoutMaterial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/good/material")
                        .withInt("id", goodsId)
                        .withObject("data",converObject)
                        .navigation();
                ShareHomePop.this.dismiss();

            }
        });
    }




    /**
     * Reads the user id from DataBaseUtil into the field that the share link uses.
     */
    private void getUserId() {
        userId =  DataBaseUtil.getUserId();
    }
}
