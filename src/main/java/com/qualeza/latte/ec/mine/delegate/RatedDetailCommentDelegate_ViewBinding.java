/*
 * Connects a RatedDetailCommentDelegate's fields to views found by id and wires the back icon to
 * onBackClick, following ButterKnife's Unbinder contract. A constructor fills the fields once, and
 * unbind later nulls the same fields and detaches the click listener. The binding keeps its own
 * references to the target and to the back view. unbind throws if it is run a second time.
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

public class RatedDetailCommentDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the binding as released.
   */
  private RatedDetailCommentDelegate target;

  /**
   * Kept so unbind can detach the back icon's listener, whose closure holds the target.
   */
  private View view14c2;

  /**
   * Looks up every id in the target window's decor view, which covers the whole window hierarchy.
   */
  public RatedDetailCommentDelegate_ViewBinding(RatedDetailCommentDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup under source fails with an error naming the quoted field if the id is absent or
   * the view has another type, so layout ids and field types must stay in step.
   */
  public RatedDetailCommentDelegate_ViewBinding(final RatedDetailCommentDelegate target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // Fetched as a plain View because the same object is stored in iconBack and also given the
    // listener.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onBackClick'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    view14c2 = view;
    // The debouncing listener ignores further taps until the previous click has been processed on
    // the main thread, so a fast double tap yields one onBackClick.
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
    // The field name picList differs from the id list_pic, so renaming either one means updating
    // this line.
    target.picList = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'picList'", RecyclerView.class);
    target.rateContent = Utils.findRequiredViewAsType(source, R.id.rate_content, "field 'rateContent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the fields makes a repeated unbind throw
    // IllegalStateException instead of touching the target again.
    RatedDetailCommentDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.picList = null;
    target.rateContent = null;

    // Clearing the listener removes the view's path back to the target.
    view14c2.setOnClickListener(null);
    view14c2 = null;
  }
}
