/*
 * Popup whose button first notifies the listener, then opens WeChat through its launch intent,
 * showing a toast when it cannot be found, and then closes. setCopyContent, called after
 * construction, fills and shows the copy line and writes the text to the clipboard at once, not on
 * a button press. An empty or null text hides the line and leaves the clipboard alone.
 */
package com.qualeza.latte.ec.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Told after a material's pictures and videos are saved: the copy (when given) goes to the
 * clipboard, and "go to WeChat" tells the listener (the share is counted) and opens WeChat.
 */
public class GoodDetailSharePop extends BasePopupWindow {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public interface OnShareClickListener {
        void onWxClick();
    }

    private OnShareClickListener mListener;
    private String mCopyContent;

    public GoodDetailSharePop(Context context, OnShareClickListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.pop_good_detail_share));
        mListener = listener;
        findViewById(R.id.iconClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvGoWx).setOnClickListener(v -> {
            // The listener runs before the launch check, so the share is counted even when WeChat
            // is missing.
            if (mListener != null) {
                mListener.onWxClick();
            }
            // getLaunchIntentForPackage returns null when the package is not installed or not
            // visible to this app, and that null is the only check made.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
            if (intent == null) {
                ToastUtils.show("未安装微信");
            } else {
                context.startActivity(intent);
            }
            // Dismissed in both branches.
            dismiss();
        });
    }

    /**
     * Replaces the listener given to the constructor; null silences the notice, but WeChat still
     * opens.
     */
    public void setmListener(OnShareClickListener listener) {
        mListener = listener;
    }

    /** Text put on the clipboard at once, shown under the title. */
    public void setCopyContent(String copyContent) {
        mCopyContent = copyContent;
        TextView copy = findViewById(R.id.tvCopy);
        if (!TextUtils.isEmpty(copyContent)) {
            // setPrimaryClip replaces whatever the user had copied before.
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("content", copyContent));
            copy.setText("文案已复制：" + copyContent);
            copy.setVisibility(View.VISIBLE);
        } else {
            copy.setVisibility(View.GONE);
        }
    }
}
