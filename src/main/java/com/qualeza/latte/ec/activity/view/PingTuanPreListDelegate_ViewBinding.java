/*
 * Binds the hotlist RecyclerView of a PingTuanPreListDelegate from a source view and clears that
 * field again on unbind, which may run only once after construction.
 */
package com.qualeza.latte.ec.activity.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class PingTuanPreListDelegate_ViewBinding implements Unbinder {
  private PingTuanPreListDelegate target;

  public PingTuanPreListDelegate_ViewBinding(PingTuanPreListDelegate target, View source) {
    this.target = target;

    target.hotlist = Utils.findRequiredViewAsType(source, R.id.hotlist, "field 'hotlist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PingTuanPreListDelegate target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotlist = null;
  }
}
