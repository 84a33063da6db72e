package com.qualeza.latte.ec.widget.address;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * The address picker shown as a dialog at the bottom of the screen (see AddressSelector); the type
 * chooses the general ("1") or the bank ("2") area list.
 */
public class BottomDialog extends Dialog {
    private final AddressSelector selector;

    public BottomDialog(Context context, String type) {
        super(context);
        selector = new AddressSelector(context, type);
        setContentView(selector.getView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels / 2);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setTextSize(float size) {
        selector.setTextSize(size);
    }

    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }
}
