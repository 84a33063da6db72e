/*
 * Wires ShareOrderReceiptActivity's pager, dot row and save button from a root view, and sends
 * save button taps to save(). Each lookup throws when its view is missing or of the wrong type,
 * naming the field in the message. unbind clears those fields and the click listener, and a second
 * call throws IllegalStateException.
 */
package com.qualeza.latte.ec.good;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.hjq.shape.view.ShapeTextView;

public class ShareOrderReceiptActivity_ViewBinding implements Unbinder {
  private ShareOrderReceiptActivity target;

  private View tvSaveView;

  @UiThread
  public ShareOrderReceiptActivity_ViewBinding(ShareOrderReceiptActivity target) {
    // With only the activity given, its window decor view is the root that is searched, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareOrderReceiptActivity_ViewBinding(final ShareOrderReceiptActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager2'", ViewPager2.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", ShapeTextView.class);
    // The view is kept so unbind can detach the listener after the activity's field is cleared.
    tvSaveView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one burst of taps
    // calls save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ShareOrderReceiptActivity target = this.target;
    // The target is nulled first, so any repeat unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.magicIndicator = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
