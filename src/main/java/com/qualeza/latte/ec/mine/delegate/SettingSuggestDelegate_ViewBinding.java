/*
 * Connects a SettingSuggestDelegate's view fields to views found under a root view, and routes
 * clicks on four of those views to the delegate's handler methods. The one-argument constructor
 * uses the activity's window decor view as that root. Each required lookup fails at once if the id
 * is missing or the view has another type, so the layout must contain every id used here. unbind
 * reverses the work: it nulls the delegate's fields, then detaches the four click listeners. It
 * may run only once per binding.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.joanzapata.iconify.widget.IconTextView;

public class SettingSuggestDelegate_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SettingSuggestDelegate target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the target's own
   * fields are nulled.
   */
  private View viewIconBack;

  private View viewTvType;

  private View viewLayoutType;

  private View viewIconRight;

  public SettingSuggestDelegate_ViewBinding(SettingSuggestDelegate target) {
    // The decor view is the lookup root, so every id below must be inside this activity's window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public SettingSuggestDelegate_ViewBinding(final SettingSuggestDelegate target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // The description string only feeds the error message thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // The debouncing listener drops a second click that arrives before the first one is processed,
    // so a fast double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onTypeClick2'");
    target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick2();
      }
    });
    // tvType and layoutType each get their own listener and call different handlers.
    view = Utils.findRequiredView(source, R.id.layoutType, "field 'mLayoutType' and method 'onTypeClick'");
    target.mLayoutType = Utils.castView(view, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
    viewLayoutType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEdtContent'", AppCompatEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'mTvSubmit'", SingleButtonView.class);
    // iconRight is looked up only for its click, so no target field is set and unbind clears only
    // its listener.
    view = Utils.findRequiredView(source, R.id.iconRight, "method 'onIconRightClick'");
    viewIconRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingSuggestDelegate target = this.target;
    // A second unbind call throws here instead of failing later on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mEdtPhone = null;
    target.mTvType = null;
    target.mLayoutType = null;
    target.mEdtContent = null;
    target.mRecyclerView = null;
    target.mTvSubmit = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the target.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewLayoutType.setOnClickListener(null);
    viewLayoutType = null;
    viewIconRight.setOnClickListener(null);
    viewIconRight = null;
  }
}
