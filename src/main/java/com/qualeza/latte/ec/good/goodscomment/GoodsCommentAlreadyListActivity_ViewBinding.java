/*
 * Binds the already-commented list activity's toolbar, refresh layout and filter widget to its
 * fields and sends back-icon clicks to onBack. Two separate views, the choose text and icon1, both
 * call onFillter, so either one triggers the same handler. unbind clears the fields, detaches the
 * three listeners, and throws if called a second time.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.filter.FillterTimeAndTwoTypeWidget;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsCommentAlreadyListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which rejects any later call.
   */
  private GoodsCommentAlreadyListActivity target;

  private View iconBackView;
  private View chooseTextView;
  /**
   * The two filter triggers have no activity fields; they are stored here only so unbind can
   * remove their listeners.
   */
  private View icon1View;

  @UiThread
  public GoodsCommentAlreadyListActivity_ViewBinding(GoodsCommentAlreadyListActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCommentAlreadyListActivity_ViewBinding(final GoodsCommentAlreadyListActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View iconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(iconBack, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = iconBack;
    iconBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchFillter = Utils.findRequiredViewAsType(source, R.id.searchFillter, "field 'mSearchFillter'", FillterTimeAndTwoTypeWidget.class);
    // Looked up only as click targets; a missing id still throws while the binding is built.
    View tvChooseText = Utils.findRequiredView(source, R.id.tvChooseText, "method 'onFillter'");
    chooseTextView = tvChooseText;
    tvChooseText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFillter();
      }
    });
    View icon1 = Utils.findRequiredView(source, R.id.icon1, "method 'onFillter'");
    icon1View = icon1;
    icon1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFillter();
      }
    });
  }

  @Override
  public void unbind() {
    // The null check makes unbind single-use: the first call clears the target, so a second one
    // throws.
    GoodsCommentAlreadyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchFillter = null;

    // After the activity fields are cleared, each saved view loses its listener and its reference
    // here, so none of them keeps the activity reachable.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    chooseTextView.setOnClickListener(null);
    chooseTextView = null;
    icon1View.setOnClickListener(null);
    icon1View = null;
  }
}
