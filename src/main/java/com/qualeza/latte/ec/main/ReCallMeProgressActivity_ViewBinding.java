/*
 * Binds a ReCallMeProgressActivity's title, toolbar, app bar, list, detail layout and text fields
 * to views by id, and sends back-icon clicks to onBackClick. The constructor sets every field and
 * the single listener. unbind nulls them all and can be called successfully once, throwing on any
 * later call.
 */
package com.qualeza.latte.ec.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

public class ReCallMeProgressActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeat call is detected.
   */
  private ReCallMeProgressActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View viewIconBack;

  public ReCallMeProgressActivity_ViewBinding(ReCallMeProgressActivity target) {
    // Uses the activity window's decor view, so ids are looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Ten plain lookups come first and the clickable back icon comes last; a missing id or wrong
   * view class throws and leaves the later fields unset.
   */
  public ReCallMeProgressActivity_ViewBinding(final ReCallMeProgressActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'mTvIntegral'", AppCompatTextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'mLayoutDetail'", ConstraintLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // Found and cast in two steps so the same view object can be stored in the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // ButterKnife's debouncing drops a tap that arrives before the main thread runs the re-enable
    // posted by the previous tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReCallMeProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any further unbind fails the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mTv1 = null;
    target.mTvIntegral = null;
    target.mTv2 = null;
    target.mRecyclerView = null;
    target.mLayoutDetail = null;
    target.mAppBar = null;
    target.mTvRight = null;
    target.mToolBar = null;
    target.mIconBack = null;

    // Detaching the listener keeps taps after unbind from reaching onBackClick on a target whose
    // view fields are now null.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
