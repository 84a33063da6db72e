/*
 * Binds a JBDetailDelegate's refresh layout, title, back icon, toolbar and list fields to views by
 * id, and sends back-icon clicks to onBack. unbind reverses this and can succeed only once. It
 * follows the same pattern as the other binding classes, with a single clickable view.
 */
package com.qualeza.latte.ec.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JBDetailDelegate_ViewBinding implements Unbinder {
  private JBDetailDelegate target;

  private View viewIconBack;

  public JBDetailDelegate_ViewBinding(JBDetailDelegate target) {
    // Searches the target's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class makes it throw, naming the
   * quoted field, and any fields assigned earlier stay set.
   */
  public JBDetailDelegate_ViewBinding(final JBDetailDelegate target, View source) {
    this.target = target;

    View view;
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // Debounced: a repeat tap before the main thread runs the posted re-enable is dropped, so
    // onBack runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.jbList = Utils.findRequiredViewAsType(source, R.id.jb_list, "field 'jbList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JBDetailDelegate target = this.target;
    // Throws on a second call, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.jbList = null;

    // Removing the listener means a tap after unbind no longer reaches onBack.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
