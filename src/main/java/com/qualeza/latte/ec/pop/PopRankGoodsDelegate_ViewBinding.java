/*
 * Binds the views of a PopRankGoodsDelegate layout to its fields, attaches two click handlers, and
 * undoes both in unbind. The constructor finds each required view by id under a source view, which
 * is the window's decor view by default. It assigns each view to a target field and attaches
 * listeners that call onBack and onShare. The back and right icon views are kept in fields so that
 * unbind can detach their listeners. unbind works only once, because it nulls the target and
 * throws on a second call.
 */
package com.qualeza.latte.ec.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class PopRankGoodsDelegate_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value means the bindings were already released.
   */
  private PopRankGoodsDelegate target;

  private View iconBackView;

  private View iconRightView;

  /**
   * Uses the whole window as the lookup root, so the target must already have a window with its
   * content set.
   */
  public PopRankGoodsDelegate_ViewBinding(PopRankGoodsDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public PopRankGoodsDelegate_ViewBinding(final PopRankGoodsDelegate target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type,
    // and the quoted text names the field in that error.
    target.mPopRankList = Utils.findRequiredViewAsType(source, R.id.pop_rank_list, "field 'mPopRankList'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap leads to a
    // single onBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconRight, "field 'mIconRight' and method 'onShare'");
    target.mIconRight = Utils.castView(view, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", NestedScrollView.class);
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.pop_rank_view, "field 'headerImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopRankGoodsDelegate target = this.target;
    // A second call fails here instead of clearing fields on a delegate this binding no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopRankList = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolBar = null;
    target.mLayoutContent = null;
    target.headerImg = null;

    // Removing the listeners keeps these views from holding references back to the target through
    // the anonymous classes.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
  }
}
