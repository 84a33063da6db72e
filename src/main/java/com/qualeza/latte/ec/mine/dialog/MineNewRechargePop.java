/*
 * Popup holding a single text field whose content is handed to an optional listener when the
 * commit view is tapped or the keyboard's Done action fires, after which the popup closes.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class MineNewRechargePop extends BasePopupWindow {
    private ConstraintLayout mMineCzEditorLly;
    private AppCompatEditText mMineCzEditor;
    private AppCompatTextView mMineCzEditorCommit;

    onNewRechargePopListener listener;
    public void setListener(onNewRechargePopListener listener) {
        this.listener = listener;
    }

    public MineNewRechargePop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_mine_new_recharge));
        mMineCzEditorLly = findViewById(R.id.mine_cz_editor_lly);
        mMineCzEditor = findViewById(R.id.mine_cz_editor);
        mMineCzEditorCommit = findViewById(R.id.mine_cz_editor_commit);

        // The popup dismisses even when no listener is set, in which case the typed text is
        // discarded.
        mMineCzEditorCommit.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCommit(mMineCzEditor.getText().toString());
            }
            dismiss();
        });
        mMineCzEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done reuses the commit click path, and returning true consumes the action. Other
                // actions fall through to default handling.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    mMineCzEditorCommit.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Callback that receives the field's raw text as typed, with no validation.
     */
    public interface onNewRechargePopListener {
        void onCommit(String editor);
    }

}
