/*
 * Bottom dialog whose content is an AddressSelector built in the constructor, which also starts
 * loading the first level. The selector's view becomes the content in onCreate, and the other
 * methods only forward styles and listeners to the selector.
 */
package com.qualeza.latte.ec.widget.address;

import android.content.Context;
import android.os.Bundle;

import com.qualeza.latte.ui.widget.BaseBottomDialog;

/**
 * Bottom dialog holding an {@link AddressSelector} (type "1" areas, "2" bank areas).
 */
public class BottomDialog extends BaseBottomDialog {
    private final AddressSelector selector;

    public BottomDialog(Context context, String type) {
        super(context);
        // type is the string the selector hands to AddressManager before every load.
        selector = new AddressSelector(context, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(selector.getView());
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

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }
}
