/*
 * Binds ReturnTipsDetailDelegate's toolbar, back icon, text and commit views by id under a root
 * view. It routes back-icon taps to onIconBackClick through a debounced listener. Only the back
 * icon gets a listener here; the commit view is bound as a field with no click handler. unbind
 * nulls the four fields and detaches the single listener, and it throws if called twice.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

public class ReturnTipsDetailDelegate_ViewBinding implements Unbinder {
  private ReturnTipsDetailDelegate target;

  private View iconBackView;

  /**
   * The decor view serves as the root, so the activity's layout must be set before this runs.
   */
  public ReturnTipsDetailDelegate_ViewBinding(ReturnTipsDetailDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnTipsDetailDelegate_ViewBinding(final ReturnTipsDetailDelegate target, View source) {
    this.target = target;

    // The toolbar is bound as a plain View with no cast, so the field may be declared as any View
    // type.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconTextView' and method 'onIconBackClick'");
    target.iconTextView = Utils.castView(view, R.id.iconBack, "field 'iconTextView'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconBackClick();
      }
    });
    // The cast requires the view at return_detail_text to be a TextBoldView, or binding fails.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.return_detail_text, "field 'phoneTv'", TextBoldView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.return_detail_commit, "field 'commitTv'", ShapeTextView.class);
  }

  @Override
  public void unbind() {
    ReturnTipsDetailDelegate target = this.target;
    // The cleared target reference marks the binding as spent; a second call throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.iconTextView = null;
    target.phoneTv = null;
    target.commitTv = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
