/*
 * Wires MinePtDetailDelegate's view fields and click handlers to views found by id, and clears
 * them again in unbind. The constructor fills each field from the source view and attaches
 * debounced listeners. The four clickable views are also kept here so that unbind can detach their
 * listeners. Each instance can be unbound once; a second unbind throws.
 */
package com.qualeza.latte.ec.mine;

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
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MinePtDetailDelegate_ViewBinding implements Unbinder {
  private MinePtDetailDelegate target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View iconBackView;

  private View itemMinePtCloseView;

  private View itemMinePtQaView;

  private View itemMinePtTipsView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  public MinePtDetailDelegate_ViewBinding(MinePtDetailDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinePtDetailDelegate_ViewBinding(final MinePtDetailDelegate target, View source) {
    this.target = target;

    View view;
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // The back icon is both a field and a click target, so it is found once and then cast rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onBack'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.item_mine_pt_md, "field 'magicIndicator'", MagicIndicator.class);
    target.mItemPtList = Utils.findRequiredViewAsType(source, R.id.item_mine_pt_list, "field 'mItemPtList'", RecyclerView.class);
    target.itemMinePtDfx = Utils.findRequiredViewAsType(source, R.id.item_mine_pt_dfx, "field 'itemMinePtDfx'", AppCompatTextView.class);
    target.itemMinePtYfx = Utils.findRequiredViewAsType(source, R.id.item_mine_pt_yfx, "field 'itemMinePtYfx'", AppCompatTextView.class);
    target.itemMinePtCl = Utils.findRequiredViewAsType(source, R.id.item_mine_pt_cl, "field 'itemMinePtCl'", ConstraintLayout.class);
    // The close, question and tips views are click targets without fields, so only their listeners
    // are set.
    view = Utils.findRequiredView(source, R.id.item_mine_pt_close, "method 'onTipsClose'");
    itemMinePtCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipsClose();
      }
    });
    // The question view and the tips view both call onTipsDetail, each through its own listener.
    view = Utils.findRequiredView(source, R.id.item_mine_pt_qa, "method 'onTipsDetail'");
    itemMinePtQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipsDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_pt_tips, "method 'onTipsDetail'");
    itemMinePtTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipsDetail();
      }
    });
  }

  /**
   * Nulls the target's view fields, which is why the target's request callback null-checks mPtr
   * before stopping the spinner.
   */
  @Override
  public void unbind() {
    MinePtDetailDelegate target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.tvTitle = null;
    target.iconBack = null;
    target.layoutToolbar = null;
    target.toolbar = null;
    target.magicIndicator = null;
    target.mItemPtList = null;
    target.itemMinePtDfx = null;
    target.itemMinePtYfx = null;
    target.itemMinePtCl = null;

    // Detaching the listeners drops the references from the views back to the target.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    itemMinePtCloseView.setOnClickListener(null);
    itemMinePtCloseView = null;
    itemMinePtQaView.setOnClickListener(null);
    itemMinePtQaView = null;
    itemMinePtTipsView.setOnClickListener(null);
    itemMinePtTipsView = null;
  }
}
