/*
 * Connects ShopOrderSearchActivity's @BindView fields to views of its window. It also sends clicks
 * on the back icon, the category layout and the cancel text to onBackClick, onTypeClick and
 * onCancelClick. Each lookup throws if its id is missing or the view has another type, so the
 * layout must contain all twelve ids. The three clickable views are kept here as well, because
 * unbind nulls the activity's fields and still needs them to remove the listeners. unbind may run
 * only once; a second call throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseWidget;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopOrderSearchActivity_ViewBinding implements Unbinder {
  private ShopOrderSearchActivity target;

  private View backClickView;

  private View typeClickView;

  private View cancelClickView;


  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * first lookup throws.
   */
  public ShopOrderSearchActivity_ViewBinding(ShopOrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }


  public ShopOrderSearchActivity_ViewBinding(final ShopOrderSearchActivity target, View source) {
    this.target = target;
    View view;
    // tvTitle takes no click, so one findRequiredViewAsType call both finds it and checks its
    // type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores a repeated tap in quick succession, so the back click
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutType, "field 'mLayoutType' and method 'onTypeClick'");
    target.mLayoutType = Utils.castView(view, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", AppCompatTextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", LinearLayoutCompat.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // The field and id names differ: swipeRefreshLayout is bound to R.id.smartRefresh.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // mIconRight is not bound here; the activity looks it up itself in onBindView.
    target.mTypeChooseWidget = Utils.findRequiredViewAsType(source, R.id.typeChooseWidget, "field 'mTypeChooseWidget'", TypeChooseWidget.class);

  }

  @Override
  public void unbind() {
    ShopOrderSearchActivity target = this.target;
    // this.target is nulled on the next line, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the bound views; afterwards the success handlers see
    // swipeRefreshLayout as null.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mTvType = null;
    target.mLayoutType = null;
    target.mEtSearchView = null;
    target.mTvCancel = null;
    target.mLayoutTop = null;
    target.mRecycler = null;
    target.swipeRefreshLayout = null;
    target.mTypeChooseWidget = null;

    // Each listener captures target, so the listener is removed before the view reference is
    // dropped.
    backClickView.setOnClickListener(null);
    backClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
