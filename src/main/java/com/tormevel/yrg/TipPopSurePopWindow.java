/*
 * Shows a two-button confirmation popup that a tap outside it cannot dismiss. The disable button
 * closes the popup if it is showing and always posts a disable_tip MessageEvent on the default
 * EventBus. The agree button closes the popup and calls the registered showTop callback, but only
 * when the popup was showing.
 */
package com.tormevel.yrg;

import android.content.Context;

import com.qualeza.latte.app.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class TipPopSurePopWindow extends BasePopupWindow {

    private Context mContext;

    private onShowTopInterface onShowTopInterface;

    public TipPopSurePopWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.tip_double_sure_dialog_layout));
        mContext = context;
        setOutSideDismiss(false);
        initView();
    }

    private void initView() {

        findViewById(R.id.tip_disable).setOnClickListener((view) -> {
            if (isShowing()) {
                dismiss();
            }
            EventBus.getDefault().post(new MessageEvent<>("disable_tip", ""));
        });

        findViewById(R.id.tip_agree).setOnClickListener((view) -> {
            if (isShowing()) {
                dismiss();
                if (onShowTopInterface != null) {
                    onShowTopInterface.showTop();
                }
            }
        });
    }

    /**
     * Register this before the agree button is tapped; with no listener set, agreeing only
     * dismisses the popup.
     */
    public void setOnShowTopInterface(TipPopSurePopWindow.onShowTopInterface onShowTopInterface) {
        this.onShowTopInterface = onShowTopInterface;
    }

    public interface onShowTopInterface {
        void showTop();
    }
}
