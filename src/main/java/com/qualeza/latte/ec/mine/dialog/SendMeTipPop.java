/*
 * Shows a confirmation popup whose content string is rendered as HTML. Cancel dismisses the popup.
 * Commit only calls OnCommitListener.onPopCommit and leaves the popup open for the listener to
 * handle.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.util.EmptyUtils;

public class SendMeTipPop extends BaseHeightPopWindow {
    private String content;
    private Context context;
    private OnCommitListener listener;

    public SendMeTipPop(Context context, String content) {
        super(context);
        this.context = context;
        // Content has to be stored before initView, which reads it.
        this.content = content;
        setContentView(R.layout.pop_send_me_tip_layout);
        initView();
    }


    private void initView() {
        AppCompatTextView showContent = findViewById(R.id.pop_item_send_content);
        if (EmptyUtils.isNotEmpty(content)) {
            // HTML tags in the content are rendered as styled text; an empty content leaves the
            // layout's text.
            showContent.setText(Html.fromHtml(content));
        }
        findViewById(R.id.pop_item_send_cancel).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
        // Does not dismiss and does nothing when no listener is set.
        findViewById(R.id.pop_item_send_commit).setOnClickListener(view -> {
            if (listener != null) {
                listener.onPopCommit();
            }
        });
    }

    public void setListener(OnCommitListener listener) {
        this.listener = listener;
    }

    public interface OnCommitListener {
        void onPopCommit();

    }
}
