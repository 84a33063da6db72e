/*
 * Connects a FreeGoodDetaillActivity to its layout: it looks each required view up by id, assigns
 * it to the matching activity field, and attaches debounced click listeners for home, back, buy,
 * watch-more and share. The five clickable views are kept in fields so unbind() can detach their
 * listeners, null every bound field and mark the binding as cleared. A second unbind() throws.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class FreeGoodDetaillActivity_ViewBinding implements Unbinder {
  private FreeGoodDetaillActivity target;

  private View view14ca;

  private View view14bd;

  private View view21d8;

  private View view11cf;

  private View view11c7;

  /**
   * Uses the activity's window decor view as the search root for every id below.
   */
  public FreeGoodDetaillActivity_ViewBinding(FreeGoodDetaillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeGoodDetaillActivity_ViewBinding(final FreeGoodDetaillActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvJoinNumber = Utils.findRequiredViewAsType(source, R.id.tvJoinNumber, "field 'mTvJoinNumber'", AppCompatTextView.class);
    target.mItem_operate_luck_title = Utils.findRequiredViewAsType(source, R.id.item_operate_luck_title, "field 'mItem_operate_luck_title'", AppCompatTextView.class);
    target.mItem_operate_luck_sub_title = Utils.findRequiredViewAsType(source, R.id.item_operate_luck_sub_title, "field 'mItem_operate_luck_sub_title'", AppCompatTextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.item_operate_luck_img, "field 'mIvImage'", AppCompatImageView.class);
    // mLayoutToolbar is declared as a plain View, so the view is found without a cast.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mRecyclerAvatar = Utils.findRequiredViewAsType(source, R.id.recyclerAvatar, "field 'mRecyclerAvatar'", RecyclerView.class);
    target.mWebRule = Utils.findRequiredViewAsType(source, R.id.webRule, "field 'mWebRule'", WebView.class);
    // Each click handler below is reached only through a DebouncingOnClickListener, not by a
    // direct listener on the view.
    view = Utils.findRequiredView(source, R.id.layoutHome, "method 'onHomeClick'");
    view14ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view14bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "method 'onBuyClick'");
    view21d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    // Watch-more and back both lead to finish() in the activity, but they are separate views with
    // separate listeners.
    view = Utils.findRequiredView(source, R.id.btnWatchMore, "method 'onBtnWatchMoreClick'");
    view11cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnWatchMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onShareClick'");
    view11c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    FreeGoodDetaillActivity target = this.target;
    // Checked first so a repeated unbind() fails at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views lets the activity's fields stop holding the view tree.
    target.mTvTitle = null;
    target.mTvJoinNumber = null;
    target.mItem_operate_luck_title = null;
    target.mItem_operate_luck_sub_title = null;
    target.mIvImage = null;
    target.mLayoutToolbar = null;
    target.mRecyclerAvatar = null;
    target.mWebRule = null;

    // Each stored view has its listener removed and then its reference dropped, in the same order
    // the views were bound.
    view14ca.setOnClickListener(null);
    view14ca = null;
    view14bd.setOnClickListener(null);
    view14bd = null;
    view21d8.setOnClickListener(null);
    view21d8 = null;
    view11cf.setOnClickListener(null);
    view11cf = null;
    view11c7.setOnClickListener(null);
    view11c7 = null;
  }
}
