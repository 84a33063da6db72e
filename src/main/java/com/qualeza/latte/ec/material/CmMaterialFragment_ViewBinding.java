/*
 * Binds CmMaterialFragment's search box, filter tags, sort indicator, list, refresh layout and
 * panels to views under a given root, and routes clicks on twelve views to the fragment's
 * handlers. The constructor finds each required view and, where there is a field, casts the view
 * into it. For each clicked view it keeps the view in its own field and attaches a debouncing
 * listener that calls back into the fragment. unbind undoes both halves: it nulls the fragment's
 * fields, then strips each kept view's listener, and may run only once.
 */
package com.qualeza.latte.ec.material;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.ui.widget.filter.FilterPgTypeWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class CmMaterialFragment_ViewBinding implements Unbinder {
  private CmMaterialFragment target;

  /**
   * Kept only so unbind can remove the click listener set on tvSure; each view field below
   * likewise holds one clicked view, in the order the constructor attaches them.
   */
  private View view4149;

  private View view413e;

  private View view4017;

  private View view4021;

  private View view1253;

  private View view401b;

  private View view401f;

  private View view4020;

  private View view4027;

  private View view4023;

  private View view4022;

  private View view4024;

  /**
   * There is no window-based constructor here: the caller supplies the fragment's root view, and
   * every id below must exist under it or that lookup throws.
   */
  @UiThread
  public CmMaterialFragment_ViewBinding(final CmMaterialFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView returns the plain view so it can be cast
    // into a field and also given a listener.
    View view;
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.mEtSearchView, "field 'mEtSearchView'", SearchWithClearView.class);
    // The description names both the field and the handler, so the exception for a missing id says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onCateCommit'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", AppCompatTextView.class);
    view4149 = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind detaches
    // it; DebouncingOnClickListener drops clicks that follow too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCateCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'tvReset' and method 'onCateReset'");
    target.tvReset = Utils.castView(view, R.id.tvReset, "field 'tvReset'", AppCompatTextView.class);
    view413e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCateReset();
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.tagGoodsFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_goods_flowlayout, "field 'tagGoodsFlowLayout'", TagFlowLayout.class);
    target.mMagicIndicatorSort = Utils.findRequiredViewAsType(source, R.id.mMagicIndicatorSort, "field 'mMagicIndicatorSort'", MagicIndicator.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.itemTime, "field 'itemTime'", TextBoldView.class);
    target.cmMList = Utils.findRequiredViewAsType(source, R.id.cm_m_list, "field 'cmMList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cm_m_click_top, "field 'cmClickTop' and method 'onClickTop'");
    target.cmClickTop = Utils.castView(view, R.id.cm_m_click_top, "field 'cmClickTop'", AppCompatImageView.class);
    view4017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTop();
      }
    });
    target.cmMSelectText = Utils.findRequiredViewAsType(source, R.id.cm_m_select_text, "field 'cmMSelectText'", AppCompatTextView.class);
    target.cmMSelectIcon = Utils.findRequiredViewAsType(source, R.id.cm_m_select_iv, "field 'cmMSelectIcon'", IconTextView.class);
    // cmMView, cmMViewText and the field-less cm_m_view_iv all call onExpandModeView, so a tap on
    // any of the three reaches the same handler.
    view = Utils.findRequiredView(source, R.id.cm_m_select_view, "field 'cmMView' and method 'onExpandModeView'");
    target.cmMView = Utils.castView(view, R.id.cm_m_select_view, "field 'cmMView'", IconTextView.class);
    view4021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandModeView();
      }
    });
    view = Utils.findRequiredView(source, R.id.cm_m_view_text, "field 'cmMViewText' and method 'onExpandModeView'");
    target.cmMViewText = Utils.castView(view, R.id.cm_m_view_text, "field 'cmMViewText'", AppCompatTextView.class);
    view1253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandModeView();
      }
    });
    target.cmMModeView = Utils.findRequiredViewAsType(source, R.id.cm_m_mode_view, "field 'cmMModeView'", ConstraintLayout.class);
    target.cmMModeSelectView = Utils.findRequiredViewAsType(source, R.id.cm_m_mode_select_view, "field 'cmMModeSelectView'", ConstraintLayout.class);
    target.cmMTopTopCly = Utils.findRequiredViewAsType(source, R.id.cm_m_top_top_cly, "field 'cmMTopTopCly'", ConstraintLayout.class);
    target.cmMTopCly = Utils.findRequiredViewAsType(source, R.id.cm_m_top_cly, "field 'cmMTopCly'", ConstraintLayout.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.mPtr, "field 'mPtr'", SmartRefreshLayout.class);
    // mMagicIndicator is cast to RecyclerView, not MagicIndicator, so the layout's view with this
    // id must be a RecyclerView or binding throws.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", RecyclerView.class);
    target.cmMSelectCly = Utils.findRequiredViewAsType(source, R.id.cm_m_select_cly, "field 'cmMSelectCly'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cm_m_select_clly, "field 'cmMSelectlly' and method 'onTabSelect'");
    target.cmMSelectlly = Utils.castView(view, R.id.cm_m_select_clly, "field 'cmMSelectlly'", LinearLayoutCompat.class);
    view401b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelect();
      }
    });
    // The handler fires only for taps the layout itself receives; a child that consumes its own
    // click does not reach onCloseView.
    view = Utils.findRequiredView(source, R.id.cm_m_select_top_cly, "field 'cmMpTouchCly' and method 'onCloseView'");
    target.cmMpTouchCly = Utils.castView(view, R.id.cm_m_select_top_cly, "field 'cmMpTouchCly'", ConstraintLayout.class);
    view401f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseView();
      }
    });
    view = Utils.findRequiredView(source, R.id.cm_m_select_top_mode_cly, "field 'cmMpTouchModeCly' and method 'onCloseModeView'");
    target.cmMpTouchModeCly = Utils.castView(view, R.id.cm_m_select_top_mode_cly, "field 'cmMpTouchModeCly'", ConstraintLayout.class);
    view4020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseModeView();
      }
    });
    target.pgTypeWidget = Utils.findRequiredViewAsType(source, R.id.ptr_layout_config_person_pg1, "field 'pgTypeWidget'", FilterPgTypeWidget.class);
    // From here on the views have no field in the fragment: only the listener is bound, and the
    // view is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.cm_m_view_iv, "method 'onExpandModeView'");
    view4027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandModeView();
      }
    });
    // The tool views are bound out of numeric order: cm_m_tools_2 calls setNavigation,
    // cm_m_tools_1 onCountInfo and cm_m_tools_3 onFeedBack.
    view = Utils.findRequiredView(source, R.id.cm_m_tools_2, "method 'setNavigation'");
    view4023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNavigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.cm_m_tools_1, "method 'onCountInfo'");
    view4022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.cm_m_tools_3, "method 'onFeedBack'");
    view4024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CmMaterialFragment target = this.target;
    // Copying target to a local and nulling the field makes a second call throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code must not touch them past
    // unbind.
    target.mEtSearchView = null;
    target.tvSure = null;
    target.tvReset = null;
    target.tagFlowLayout = null;
    target.tagGoodsFlowLayout = null;
    target.mMagicIndicatorSort = null;
    target.itemTime = null;
    target.cmMList = null;
    target.cmClickTop = null;
    target.cmMSelectText = null;
    target.cmMSelectIcon = null;
    target.cmMView = null;
    target.cmMViewText = null;
    target.cmMModeView = null;
    target.cmMModeSelectView = null;
    target.cmMTopTopCly = null;
    target.cmMTopCly = null;
    target.mPtr = null;
    target.mMagicIndicator = null;
    target.cmMSelectCly = null;
    target.cmMSelectlly = null;
    target.cmMpTouchCly = null;
    target.cmMpTouchModeCly = null;
    target.pgTypeWidget = null;

    // Removing each listener drops the anonymous listener's reference to the fragment; then the
    // kept view itself is released.
    view4149.setOnClickListener(null);
    view4149 = null;
    view413e.setOnClickListener(null);
    view413e = null;
    view4017.setOnClickListener(null);
    view4017 = null;
    view4021.setOnClickListener(null);
    view4021 = null;
    view1253.setOnClickListener(null);
    view1253 = null;
    view401b.setOnClickListener(null);
    view401b = null;
    view401f.setOnClickListener(null);
    view401f = null;
    view4020.setOnClickListener(null);
    view4020 = null;
    view4027.setOnClickListener(null);
    view4027 = null;
    view4023.setOnClickListener(null);
    view4023 = null;
    view4022.setOnClickListener(null);
    view4022 = null;
    view4024.setOnClickListener(null);
    view4024 = null;
  }
}
