/*
 * Connects a ShopStoreActivity to its layout. Each annotated view field is found by id under a
 * source view and cast to its declared type. The back icon, the search-mode selector and the
 * cancel text get click listeners that call onBackClick, onTypeClick and onCancelClick. A missing
 * id or a wrong type fails in the constructor, naming the field; unbind clears the target, nulls
 * each field it set and detaches the three listeners, and a second call throws.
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

/**
 * Leaves the activity's mIconRight alone; the activity looks it up and keeps it itself.
 */
public class ShopStoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; once it is null, the bindings are cleared.
   */
  private ShopStoreActivity target;

  /**
   * The three listener views are kept so unbind can remove the listeners from those same objects.
   */
  private View iconBackView;

  private View layoutTypeView;

  private View tvCancelView;

  public ShopStoreActivity_ViewBinding(ShopStoreActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopStoreActivity_ViewBinding(final ShopStoreActivity target, View source) {
    this.target = target;

    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'mLayoutSearch'", LinearLayoutCompat.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // ButterKnife's debouncing listener passes one click and ignores further ones until it
    // re-enables on a later main-thread pass, so a double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
    // Fetched as a plain View first because it both fills mLayoutType and receives the listener
    // that toggles the mode list.
    view = Utils.findRequiredView(source, R.id.layoutType, "field 'mLayoutType' and method 'onTypeClick'");
    target.mLayoutType = Utils.castView(view, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
    layoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", LinearLayoutCompat.class);
    target.mTypeChooseWidget = Utils.findRequiredViewAsType(source, R.id.typeChooseWidget, "field 'mTypeChooseWidget'", TypeChooseWidget.class);
  }

  @Override
  public void unbind() {
    ShopStoreActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchView = null;
    target.mLayoutSearch = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mTvType = null;
    target.mLayoutType = null;
    target.mTvCancel = null;
    target.mLayoutTop = null;
    target.mTypeChooseWidget = null;

    // Detaching the listeners drops the anonymous objects that capture the activity, so these
    // views no longer keep it reachable.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    layoutTypeView.setOnClickListener(null);
    layoutTypeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
