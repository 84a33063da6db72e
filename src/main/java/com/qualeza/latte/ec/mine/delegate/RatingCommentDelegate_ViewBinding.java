/*
 * Binds a RatingCommentDelegate's toolbar, goods list, three rating rows, comment editor, counter,
 * picture list, commit button and tip texts to views by id. It routes taps on the back icon and
 * the commit button to onBackClick and onCommitClick. The constructor fills the fields and
 * attaches both listeners once. unbind nulls the fields, detaches both listeners and throws if
 * called a second time, so it must follow construction exactly once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.willy.ratingbar.ScaleRatingBar;

public class RatingCommentDelegate_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so it also serves as the released flag.
   */
  private RatingCommentDelegate target;

  /**
   * Back icon, kept only so unbind can remove its listener.
   */
  private View view14c2;

  /**
   * Commit button, kept for the same reason; each listener captures the target.
   */
  private View view2166;

  /**
   * Searches the whole window hierarchy through the decor view.
   */
  public RatingCommentDelegate_ViewBinding(RatingCommentDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup under source fails with an error quoting the field description if the id
   * is missing or the view has another type.
   */
  public RatingCommentDelegate_ViewBinding(final RatingCommentDelegate target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onBackClick'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    view14c2 = view;
    // Debounced, so a rapid double tap on back reaches onBackClick once rather than twice in a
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
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", AppCompatEditText.class);
    target.tvLastNumber = Utils.findRequiredViewAsType(source, R.id.tvLastNumber, "field 'tvLastNumber'", AppCompatTextView.class);
    target.recyclerPicture = Utils.findRequiredViewAsType(source, R.id.recyclerPicture, "field 'recyclerPicture'", RecyclerView.class);
    // The local view is reused for the second clickable view, which is why view14c2 had to be
    // saved before this reassignment.
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onCommitClick'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", AppCompatTextView.class);
    view2166 = view;
    // Debouncing keeps a fast double tap on commit from calling onCommitClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
    // The field names mTvTip and mTvWhomeTip differ from their ids tvTip and tvWhomeTip, so
    // renaming either side means changing these lines.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", AppCompatTextView.class);
    target.mTvWhomeTip = Utils.findRequiredViewAsType(source, R.id.tvWhomeTip, "field 'mTvWhomeTip'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RatingCommentDelegate target = this.target;
    // A second call throws, because this.target is nulled immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a new binding needs a line in both
    // places.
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
    target.edtContent = null;
    target.tvLastNumber = null;
    target.recyclerPicture = null;
    target.tvCommit = null;
    target.mTvTip = null;
    target.mTvWhomeTip = null;

    // Both listeners are removed before their views are dropped, because these fields are this
    // binding's only handle on them.
    view14c2.setOnClickListener(null);
    view14c2 = null;
    view2166.setOnClickListener(null);
    view2166 = null;
  }
}
