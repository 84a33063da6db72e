/*
 * Connects MessageTypeActivity's fields to views found in a view tree and wires the back icon's
 * debounced clicks to onBackClick. The constructor assigns the back icon, title, RecyclerView and
 * toolbar, keeping the back icon view so unbind can detach its listener. unbind clears every field
 * and works once; a second call throws IllegalStateException.
 */
package com.qualeza.latte.ec.message;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MessageTypeActivity_ViewBinding implements Unbinder {
  private MessageTypeActivity target;

  private View view6909;

  public MessageTypeActivity_ViewBinding(MessageTypeActivity target) {
    // Uses the activity's decor view as the search root, so layout content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageTypeActivity_ViewBinding(final MessageTypeActivity target, View source) {
    this.target = target;

    View view;
    // iconBack is both a field and a click source, so it is looked up once as a View and cast to
    // IconTextView.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view6909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
  }

  @Override
  public void unbind() {
    MessageTypeActivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mLayoutToolbar = null;

    view6909.setOnClickListener(null);
    view6909 = null;
  }
}
