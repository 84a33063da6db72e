/*
 * Finds the activity's toolbar and review-summary views inside a source view and stores them in
 * the activity's fields. It also wires three click targets to the activity's onBack, onShareClick
 * and onReviewsClick methods. The one-argument constructor uses the activity window's decor view
 * as that source. unbind clears every stored field and listener; it can run only once, because a
 * second call finds target already null and throws.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class GoodsCommentCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  private GoodsCommentCompleteActivity target;

  /**
   * Holds the back icon so that unbind can later detach its click listener; the next two fields do
   * the same for the share and view-reviews buttons.
   */
  private View view7f0902b5;

  private View view7f0908fa;

  private View view7f0908eb;

  public GoodsCommentCompleteActivity_ViewBinding(GoodsCommentCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCommentCompleteActivity_ViewBinding(final GoodsCommentCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon is looked up once as a plain View, then both cast into mIconBack and given the
    // onBack click listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7f0902b5 = view;
    // DebouncingOnClickListener forwards a click to doClick only when it is not a rapid repeat of
    // one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.tv_review_count = Utils.findRequiredViewAsType(source, R.id.tv_review_count, "field 'tv_review_count'", TextView.class);
    target.tv_review_help = Utils.findRequiredViewAsType(source, R.id.tv_review_help, "field 'tv_review_help'", TextView.class);
    // The share button binds only a method, not an activity field, so view7f0908fa is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_share_reviews, "method 'onShareClick'");
    view7f0908fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view_reviews, "method 'onReviewsClick'");
    view7f0908eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReviewsClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCommentCompleteActivity target = this.target;
    // Precondition: unbind must not be called after the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.tv_review_count = null;
    target.tv_review_help = null;

    // Removing the listeners stops the kept views from calling into the activity after its fields
    // have been cleared.
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f0908fa.setOnClickListener(null);
    view7f0908fa = null;
    view7f0908eb.setOnClickListener(null);
    view7f0908eb = null;
  }
}
