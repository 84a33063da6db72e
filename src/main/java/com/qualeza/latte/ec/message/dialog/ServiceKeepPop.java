/*
 * Shows a popup with a continue button and a stop button that report clicks to a StopListener set
 * through setListener. Continue calls backKeep and stop calls stopKeep; with no listener set,
 * clicks do nothing, and neither handler dismisses the popup.
 */
package com.qualeza.latte.ec.message.dialog;

import android.content.Context;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class ServiceKeepPop extends BasePopupWindow {
    private StopListener listener;
    private Context mContext;
    public interface  StopListener{
        void stopKeep();
        void backKeep();
    }

    public ServiceKeepPop(Context context) {

        super(context);
        setContentView(createPopupById(R.layout.dialog_service_keep_layout));
        mContext=context;
        findViewById(R.id.dialog_service_continue).setOnClickListener(view ->
        {
            if(listener!=null)
            listener.backKeep();
        });
findViewById(R.id.dialog_service_stop).setOnClickListener(view -> {
            if(listener!=null)
            listener.stopKeep();
});
    }

    public void setListener(StopListener listener) {
        this.listener = listener;
    }
}
