/*
 * A tip popup with an underlined dismiss link that closes it and an add button that reports to a
 * listener. The add button does not close the popup, so closing it after commit is left to the
 * listener.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class MemberTipPop extends BasePopupWindow {
    private ShoperTipClickListenner listenner;

    private Context mContext;
    /**
     * Inflated in a field initializer, which runs after super(context) returns and before the
     * constructor body, so the view is ready for setContentView.
     */
    private View rootView = createPopupById(R.layout.dialog_shoper_tip);

    public MemberTipPop(Context context) {
        super(context);
        setContentView(rootView);
        mContext = context;
        initView();
    }

    private void initView() {
        AppCompatTextView mTv = (AppCompatTextView) findViewById(R.id.dialog_speed_tip_dismiss);
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing is switched back on right after.
        mTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTv.getPaint().setAntiAlias(true);
        findViewById(R.id.dialog_speed_tip_dismiss).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_speed_tip_add).setOnClickListener(view -> {
            // With no listener set, tapping add does nothing.
            if (listenner != null) {
                listenner.commit();
            }
        });
    }

    public void setListenner(ShoperTipClickListenner listenner) {
        this.listenner = listenner;
    }

    public interface ShoperTipClickListenner {
        void commit();
    }
}
