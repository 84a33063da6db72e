/*
 * Looks up a ProtocolListDeleagate's toolbar, title, right text and list views when constructed
 * and stores them in the delegate's fields. Only the back icon gets a listener, and it calls the
 * no-argument onViewClicked. unbind runs once: it nulls every field and removes that one listener.
 * A second call throws.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;

/**
 * Binds the views of ProtocolListDeleagate to its fields and its click handlers, in the form ButterKnife's
 * processor generates; every view is required.
 */
public class ProtocolListDeleagate_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards means the bindings have been cleared.
   */
  private ProtocolListDeleagate target;

  /**
   * Kept only so unbind can remove the listener on the back icon.
   */
  private View viewIconBack;

  public ProtocolListDeleagate_ViewBinding(final ProtocolListDeleagate target, View source) {
    this.target = target;

    View view;
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    // The same looked-up view is used for the field and the listener; if the id is missing, the
    // call throws with a message naming both.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    viewIconBack = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, since the back icon is the only view sent to this handler.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.protocolList = Utils.findRequiredViewAsType(source, R.id.protocol_list, "field 'protocolList'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ProtocolListDeleagate target = this.target;
    // Checking and clearing target first means a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutToolbar = null;
    target.iconBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.protocolList = null;
    target.tvRight = null;

    // The only listener set in the constructor is removed, so the view no longer holds the
    // delegate.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
