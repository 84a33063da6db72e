/*
 * A popup that shows the given title, and whose watch button opens the level-detail H5 page in the
 * web view route under a fixed title, then dismisses itself.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.ShareUtil;

import razerdp.basepopup.BasePopupWindow;

public class GifePop extends BasePopupWindow {
    private Context mContext;
    private String token;

    public GifePop(Context context, String title, String token) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_gife_layout));
        this.mContext = context;
        this.token = token;
        initView(title);
    }

    private void initView(String title) {
        final AppCompatImageView iconBg = (AppCompatImageView)findViewById(R.id.gife_level_bg);
        final AppCompatTextView gifeTitle = (AppCompatTextView)findViewById(R.id.gife_level_title);
        gifeTitle.setText(title);
        findViewById(R.id.gife_watch).setOnClickListener(v -> {
            // The relative H5 path is turned into a full share link, which the web view receives
            // as api_param.
            String url = ShareUtil.shareLink(1,"h5/index.html#/home/levelDetail");
            ARouter.getInstance()
                    .build("/ui/webview/newpeople")
                    .withString("api_param", url)
                    .withString("title", "尊享计划")
                    .navigation();
            // Checked first so that dismiss runs only while the popup is still showing.
            if(isShowing()){
                dismiss();
            }
        });
    }
}
