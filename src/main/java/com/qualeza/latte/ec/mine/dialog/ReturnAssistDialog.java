/*
 * Shows a confirmation popup with a title and a description. Cancel dismisses it. Sure only calls
 * the listener and leaves the popup open, so dismissing it is up to the caller.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.EmptyUtils;

import razerdp.basepopup.BasePopupWindow;

public class ReturnAssistDialog extends BasePopupWindow {
    private Context context;
    private onAssistCommitListener listener;

    public ReturnAssistDialog(Context context, String desc) {
        // An empty title falls through to the default heading.
        this(context, "", desc);
    }

    public ReturnAssistDialog(Context context, String title, String desc) {
        super(context);
        View view = createPopupById(R.layout.dialog_return_assist_layout);
        setContentView(view);
        this.context = context;
        AppCompatTextView showDesc = findViewById(R.id.dialog_return_assist_desc);
        AppCompatTextView showTitle = findViewById(R.id.dialog_return_assist_title);
        // An empty description leaves the layout's own text in place.
        if (EmptyUtils.isNotEmpty(desc)) {
            showDesc.setText(desc);
        }
        // A null or empty title shows "温馨提示" (a "friendly reminder" heading).
        showTitle.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
        findViewById(R.id.dialog_return_cancel).setOnClickListener(view1 -> {
            if (isShowing()) {
                dismiss();
            }
        });
        // Does not dismiss and does nothing if no listener is set.
        findViewById(R.id.dialog_return_sure).setOnClickListener(view1 -> {
            if (listener != null) listener.onCommit();
        });
    }

    public void setListener(onAssistCommitListener listener) {
        this.listener = listener;
    }

    public interface onAssistCommitListener {
        void onCommit();
    }
}
