/*
 * Binds the activity's layout_wx_id view, found under a source view, so that its debounced clicks
 * call onWxClick. unbind removes that listener and clears both held references, and it can run
 * only once.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

/**
 * The constructor taking only the activity uses the window's decor view as the root for the
 * lookup.
 */
public class TaskUpdateActivity_ViewBinding implements Unbinder {
  private TaskUpdateActivity target;

  private View view1583;

  public TaskUpdateActivity_ViewBinding(TaskUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskUpdateActivity_ViewBinding(final TaskUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_wx_id, "method 'onWxClick'");
    view1583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second call throws instead of touching the cleared
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view1583.setOnClickListener(null);
    view1583 = null;
  }
}
