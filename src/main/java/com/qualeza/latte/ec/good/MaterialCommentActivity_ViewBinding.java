/*
 * Connects the comment-list screen's views to fields on the activity, routes four taps to its
 * handler methods, and undoes all of this on unbind. The constructor looks up each id under a root
 * view, casts the view to the type declared on the field, and stores it on the target. Views that
 * also get a click handler are kept in private fields so unbind can detach their listeners.
 * Construction must come before unbind, and unbind may run only once per instance.
 */
package com.qualeza.latte.ec.good;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and treats null as the sign
   * that bindings are already cleared.
   */
  private MaterialCommentActivity target;

  /**
   * The same object as target.mIconBack, held as a plain View only so unbind can remove its click
   * listener.
   */
  private View iconBackView;

  private View tvRightDownView;

  private View iconRightView;

  private View tvAddCommentView;

  public MaterialCommentActivity_ViewBinding(MaterialCommentActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialCommentActivity_ViewBinding(final MaterialCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The view is found once as a plain View and then cast for the field, so a missing id or a
    // wrong type produces an error that names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap calls onBack once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight_down, "field 'tvRightDown' and method 'onReceiptDown'");
    target.tvRightDown = Utils.castView(view, R.id.tvRight_down, "field 'tvRightDown'", AppCompatImageView.class);
    tvRightDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiptDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconRight, "field 'mIconRight' and method 'onShareClick'");
    target.mIconRight = Utils.castView(view, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // mPtr and cList have no handlers, so they are only assigned and need no stored View for
    // unbind.
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
    target.cList = Utils.findRequiredViewAsType(source, R.id.c_list, "field 'cList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAddComment, "field 'tvAddComment' and method 'onAddComment'");
    target.tvAddComment = Utils.castView(view, R.id.tvAddComment, "field 'tvAddComment'", TextBoldView.class);
    tvAddCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddComment();
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    MaterialCommentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.tvRightDown = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mPtr = null;
    target.cList = null;
    target.tvAddComment = null;
    target.viewPage = null;

    // Removing the listeners stops the views from holding the anonymous handlers, which capture
    // the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvRightDownView.setOnClickListener(null);
    tvRightDownView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    tvAddCommentView.setOnClickListener(null);
    tvAddCommentView = null;
  }
}
