/*
 * Connects the activity's views to its fields and click methods when it is constructed, and undoes
 * that in unbind. Each lookup goes through Butter Knife's Utils, which throws when a required view
 * is missing or has the wrong type, so the layout must already be set when the binding is created.
 * The View fields kept here exist only so that unbind can detach the listeners. After unbind, the
 * activity's view fields are null; the null checks on mSwipeRefreshLayout rely on this.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFooterDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a second unbind call detects this and throws.
   */
  private MineFooterDelegate target;

  /**
   * Keeps the clickable views so their listeners can be removed even though tvDelete has no field
   * on the activity.
   */
  private View iconBackView;
  private View iconAllView;
  private View tvRightView;
  private View tvClearView;
  private View tvDeleteView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity layout.
   */
  public MineFooterDelegate_ViewBinding(MineFooterDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFooterDelegate_ViewBinding(final MineFooterDelegate target, View source) {
    this.target = target;

    // The description string appears only in the exception raised when the view is absent or has
    // the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap cannot call finish twice or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalNumber, "field 'mTvTotalNumber'", AppCompatTextView.class);
    target.mTvTopButton = Utils.findRequiredViewAsType(source, R.id.tvTopButton, "field 'mTvTopButton'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iconAll, "field 'mIconAll' and method 'onAllClick'");
    target.mIconAll = Utils.castView(view, R.id.iconAll, "field 'mIconAll'", IconTextView.class);
    iconAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
    target.mLayoutBottom = Utils.findRequiredView(source, R.id.layoutBottom, "field 'mLayoutBottom'");
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onTopClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, which is mTvRight, so onTopClick reads and flips the tag
        // on the same view.
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'mTvClear' and method 'onClearClick'");
    target.mTvClear = Utils.castView(view, R.id.tvClear, "field 'mTvClear'", AppCompatTextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick(p0);
      }
    });
    // This view is bound only to a method, so only the local view reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onDeleteClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  /**
   * Must be called at most once; the second call throws. Clearing the fields lets callbacks that
   * arrive late see that teardown has happened.
   */
  @Override
  public void unbind() {
    MineFooterDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTvTotalNumber = null;
    target.mTvTopButton = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mIconAll = null;
    target.mLayoutBottom = null;
    target.mTvRight = null;
    target.mTvClear = null;

    // Detaches each click listener so that the views no longer hold a reference back to the
    // activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    iconAllView.setOnClickListener(null);
    iconAllView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
