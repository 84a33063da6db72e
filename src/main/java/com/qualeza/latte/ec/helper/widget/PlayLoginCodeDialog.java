/*
 * Pop-up that asks for a verification code and hands the trimmed code to a listener. Confirming
 * does not close the pop-up, so it stays open until the close icon is tapped or the caller
 * dismisses it. Taps outside are ignored.
 */
package com.qualeza.latte.ec.helper.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.qualeza.latte.ec.R;
import com.hjq.toast.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks for the verification code the robot's WeChat received during sign-in; confirm hands the code
 * to the listener (the screen closes the dialog once the code is accepted), outside taps do not
 * close it.
 */
public class PlayLoginCodeDialog extends BasePopupWindow {

    public interface OnCodeListener {
        void onCode(String code);
    }

    private OnCodeListener listener;

    public PlayLoginCodeDialog(Context context) {
        super(context);
        // Outside taps are turned off, so the code entry cannot be lost by accident.
        setOutSideDismiss(false);
        setContentView(R.layout.activity_play_login_code_layout);
        EditText codeText = findViewById(R.id.dialog_code_text);
        findViewById(R.id.iconClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // Surrounding spaces are dropped before the empty check, so input that is only spaces
            // counts as empty.
            String code = codeText.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                // With empty input the pop-up stays open and the listener is not called.
                ToastUtils.show("请输入验证码");
                return;
            }
            // The listener is read when confirm is tapped, so setListener may be called any time
            // before then; without one, confirm does nothing.
            if (listener != null) {
                listener.onCode(code);
            }
        });
    }

    public void setListener(OnCodeListener listener) {
        this.listener = listener;
    }
}
