/*
 * Looks up the toolbar and confirm views of an AFKDetailDelegate when constructed and stores them
 * in its fields. Taps on both the back icon and the confirm view go to the delegate's single
 * onClick, which must tell them apart by the view passed in. unbind runs once: it nulls the
 * fields, then removes the two listeners through the views kept for that step. Calling it again
 * throws.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;

/**
 * Binds the views of AFKDetailDelegate to its fields and its click handlers, in the form ButterKnife's
 * processor generates; every view is required.
 */
public class AFKDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AFKDetailDelegate target;

  /**
   * Kept only so unbind can take the listener off the back icon.
   */
  private View viewIconBack;

  private View viewAfk_detail_sure;

  public AFKDetailDelegate_ViewBinding(final AFKDetailDelegate target, View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    // Looked up once and used for both the cast field and the listener; if the id is missing, the
    // call throws with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // The debouncing listener ignores repeated taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.afk_detail_sure, "field 'mAfkDetailSure' and method 'onClick'");
    target.mAfkDetailSure = Utils.castView(view, R.id.afk_detail_sure, "field 'mAfkDetailSure'", AppCompatTextView.class);
    viewAfk_detail_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AFKDetailDelegate target = this.target;
    // Clearing target first makes any repeated call fail here rather than run the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIconBack = null;
    target.mToolbar = null;
    target.mAfkDetailSure = null;

    // Removes the listeners, which capture the delegate, so the views no longer reference it.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewAfk_detail_sure.setOnClickListener(null);
    viewAfk_detail_sure = null;
  }
}
