/*
 * Connects ShopApplySuccessActivity's fields and click handlers to views in its layout. The
 * constructor looks up the two QR images, the share layout, and the save and close buttons under
 * the source view. It stores the buttons so that unbind can detach their listeners. unbind may run
 * only once and clears every reference it set.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShopApplySuccessActivity_ViewBinding implements Unbinder {
    private ShopApplySuccessActivity target;

    private View btnSaveView;

    private View ivCloseView;

    @UiThread
    public ShopApplySuccessActivity_ViewBinding(ShopApplySuccessActivity target) {
        // Uses the window's decor view, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopApplySuccessActivity_ViewBinding(final ShopApplySuccessActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'ivQr'", ImageView.class);
        target.ivShareQr = Utils.findRequiredViewAsType(source, R.id.ivShareQr, "field 'ivShareQr'", ImageView.class);
        target.mLayoutShare = Utils.findRequiredView(source, R.id.layoutShare, "field 'mLayoutShare'");
        View viewbtnSave = Utils.findRequiredView(source, R.id.btnSave, "method 'onSave'");
        btnSaveView = viewbtnSave;
        // A debouncing listener drops repeated clicks that arrive before the first one is handled,
        // so a quick double tap runs onSave once.
        viewbtnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
        View viewivClose = Utils.findRequiredView(source, R.id.ivClose, "method 'onClose'");
        ivCloseView = viewivClose;
        viewivClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopApplySuccessActivity target = this.target;
        // A second call fails at once instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQr = null;
        target.ivShareQr = null;
        target.mLayoutShare = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
