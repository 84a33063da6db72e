/*
 * Connects YHomeRankActivity to its layout. The constructor looks up each view-typed field of the
 * activity by its id in a root view and stores it, and it makes the back icon call onBackClick.
 * unbind reverses this: it nulls every field it set and detaches that click listener, and it may
 * run only once per binding.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.joanzapata.iconify.widget.IconTextView;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.ui.widget.StrokeTextView;

/**
 * A binding applies to one activity instance and stays usable until unbind clears it.
 */
public class YHomeRankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private YHomeRankActivity target;

  /**
   * Keeps the back icon view so that unbind can remove its listener after the field on the
   * activity has been cleared.
   */
  private View viewd34;

  @UiThread
  public YHomeRankActivity_ViewBinding(YHomeRankActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YHomeRankActivity_ViewBinding(final YHomeRankActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // named type. A layout lacking any one of these views makes binding fail at once instead of
    // leaving a null field.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'mIvBg'", AppCompatImageView.class);
    target.mIvHousePlaceHolder = Utils.findRequiredViewAsType(source, R.id.ivHousePlaceHolder, "field 'mIvHousePlaceHolder'", AppCompatImageView.class);
    target.mIvHouse = Utils.findRequiredViewAsType(source, R.id.ivHouse, "field 'mIvHouse'", AppCompatImageView.class);
    target.mTvTreeBubble = Utils.findRequiredViewAsType(source, R.id.tvTree_bubble, "field 'mTvTreeBubble'", AppCompatTextView.class);
    target.mIvTreeBubble = Utils.findRequiredViewAsType(source, R.id.ivTree_bubble, "field 'mIvTreeBubble'", AppCompatImageView.class);
    target.mClBubble = Utils.findRequiredViewAsType(source, R.id.clBubble, "field 'mClBubble'", ConstraintLayout.class);
    target.mIvTree = Utils.findRequiredViewAsType(source, R.id.ivTree, "field 'mIvTree'", AppCompatImageView.class);
    // No cast is needed here, because the field is declared as a plain View.
    target.mIvTreeClick = Utils.findRequiredView(source, R.id.ivTree_click, "field 'mIvTreeClick'");
    target.mIvProgressBg = Utils.findRequiredViewAsType(source, R.id.ivProgressBg, "field 'mIvProgressBg'", AppCompatImageView.class);
    target.mIvProgressForeground = Utils.findRequiredViewAsType(source, R.id.ivProgressForeground, "field 'mIvProgressForeground'", AppCompatImageView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'mTvProgress'", StrokeTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // This lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    // Only this view gets a listener from the binding, so it is the only one unbind has to detach.
    viewd34 = view;
    // The debouncing listener ignores a second tap that arrives in the same frame as the first, so
    // onBackClick runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mGuideBottom = Utils.findRequiredViewAsType(source, R.id.guideBottom, "field 'mGuideBottom'", Guideline.class);
    target.mIvgradienBg = Utils.findRequiredViewAsType(source, R.id.ivgradienBg, "field 'mIvgradienBg'", AppCompatImageView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
    target.mPopHarvestIv = Utils.findRequiredViewAsType(source, R.id.pop_harvest_iv, "field 'mPopHarvestIv'", AppCompatImageView.class);
    target.mTvg = Utils.findRequiredViewAsType(source, R.id.tvg, "field 'mTvg'", AppCompatTextView.class);
    target.mPopOrcardHarvestCl = Utils.findRequiredViewAsType(source, R.id.pop_orcard_harvest_cl, "field 'mPopOrcardHarvestCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YHomeRankActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds a reference to the
    // activity.
    this.target = null;

    target.mIvBg = null;
    target.mIvHousePlaceHolder = null;
    target.mIvHouse = null;
    target.mTvTreeBubble = null;
    target.mIvTreeBubble = null;
    target.mClBubble = null;
    target.mIvTree = null;
    target.mIvTreeClick = null;
    target.mIvProgressBg = null;
    target.mIvProgressForeground = null;
    target.mTvProgress = null;
    target.mRecyclerView = null;
    target.mLayoutContent = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mNestedScrollView = null;
    target.mGuideBottom = null;
    target.mIvgradienBg = null;
    target.mLayout1 = null;
    target.mPopHarvestIv = null;
    target.mTvg = null;
    target.mPopOrcardHarvestCl = null;

    // Removing the listener drops its inner-class reference to the activity before the kept view
    // is released.
    viewd34.setOnClickListener(null);
    viewd34 = null;
  }
}
