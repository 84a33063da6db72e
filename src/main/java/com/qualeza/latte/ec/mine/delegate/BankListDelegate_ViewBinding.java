/*
 * Binds BankListDelegate's toolbar, title and list fields, plus its back and add click handlers,
 * through ButterKnife, and undoes all of it in unbind. It has only the constructor that takes an
 * explicit root view, so the caller chooses where the ids are searched.
 */
package com.qualeza.latte.ec.mine.delegate;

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

public class BankListDelegate_ViewBinding implements Unbinder {
  private BankListDelegate target;

  /**
   * view0 is the back icon, the same view assigned to mIconBack, looked up a second time for its
   * click.
   */
  private View view0;

  private View view1;

  public BankListDelegate_ViewBinding(final BankListDelegate target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from source or has another type, so a
    // layout without any of these ids fails here.
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // R.id.iconBack is looked up again, separately from the field above, to attach the back
    // handler.
    view0 = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // R.id.btn has no field on the target, so view1 is the only reference kept for removing its
    // listener.
    view1 = Utils.findRequiredView(source, R.id.btn, "method 'onAddClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    BankListDelegate target = this.target;
    // A second unbind throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    // Listeners are removed so these views no longer call into the released target.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
  }
}
