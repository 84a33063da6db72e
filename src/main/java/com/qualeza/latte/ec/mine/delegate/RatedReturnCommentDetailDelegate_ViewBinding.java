/*
 * Binds a RatedReturnCommentDetailDelegate's toolbar, goods list and three rating rows to views by
 * id, and routes back-icon taps to onBackClick under ButterKnife's Unbinder contract. The
 * constructor fills the fields and attaches the listener, and unbind reverses both and throws if
 * called again. Unlike the rated detail binding, it binds no picture list, so its layout is not
 * required to contain a list_pic view.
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

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.willy.ratingbar.ScaleRatingBar;

public class RatedReturnCommentDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind tests this to reject a second call.
   */
  private RatedReturnCommentDetailDelegate target;

  /**
   * Back icon kept so that its click listener, which captures the target, can be removed on
   * unbind.
   */
  private View view14c2;

  /**
   * Uses the window's decor view as the search root for every id.
   */
  public RatedReturnCommentDetailDelegate_ViewBinding(RatedReturnCommentDetailDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view type under source raises an error quoting the field description,
   * which names the layout entry that is out of step.
   */
  public RatedReturnCommentDetailDelegate_ViewBinding(final RatedReturnCommentDetailDelegate target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onBackClick'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    view14c2 = view;
    // Taps are debounced, so a quick double tap on back is not delivered to onBackClick twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvGoodNumber = Utils.findRequiredViewAsType(source, R.id.tvGoodNumber, "field 'tvGoodNumber'", AppCompatTextView.class);
    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
    target.reateTitle = Utils.findRequiredViewAsType(source, R.id.reate_title, "field 'reateTitle'", AppCompatTextView.class);
    target.rate1Desc = Utils.findRequiredViewAsType(source, R.id.rate_1_desc, "field 'rate1Desc'", AppCompatTextView.class);
    target.rate1 = Utils.findRequiredViewAsType(source, R.id.rate_1, "field 'rate1'", ScaleRatingBar.class);
    target.rate1Text = Utils.findRequiredViewAsType(source, R.id.rate_1_text, "field 'rate1Text'", AppCompatTextView.class);
    target.rate2Desc = Utils.findRequiredViewAsType(source, R.id.rate_2_desc, "field 'rate2Desc'", AppCompatTextView.class);
    target.rate2 = Utils.findRequiredViewAsType(source, R.id.rate_2, "field 'rate2'", ScaleRatingBar.class);
    target.rate2Text = Utils.findRequiredViewAsType(source, R.id.rate_2_text, "field 'rate2Text'", AppCompatTextView.class);
    target.rate3Desc = Utils.findRequiredViewAsType(source, R.id.rate_3_desc, "field 'rate3Desc'", AppCompatTextView.class);
    target.rate3 = Utils.findRequiredViewAsType(source, R.id.rate_3, "field 'rate3'", ScaleRatingBar.class);
    target.rate3Text = Utils.findRequiredViewAsType(source, R.id.rate_3_text, "field 'rate3Text'", AppCompatTextView.class);
    // rateContent is the last bound view; any field added to this constructor needs a matching
    // null in unbind.
    target.rateContent = Utils.findRequiredViewAsType(source, R.id.rate_content, "field 'rateContent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled up front while the fields are still cleared
    // through the local.
    RatedReturnCommentDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the views so the target keeps none of them after unbinding.
    target.tvTitle = null;
    target.iconBack = null;
    target.tvRight = null;
    target.layoutToolbar = null;
    target.toolbar = null;
    target.tvGoodNumber = null;
    target.goodList = null;
    target.reateTitle = null;
    target.rate1Desc = null;
    target.rate1 = null;
    target.rate1Text = null;
    target.rate2Desc = null;
    target.rate2 = null;
    target.rate2Text = null;
    target.rate3Desc = null;
    target.rate3 = null;
    target.rate3Text = null;
    target.rateContent = null;

    // The listener is detached before the reference is dropped, because afterwards the view could
    // no longer be reached from here.
    view14c2.setOnClickListener(null);
    view14c2 = null;
  }
}
