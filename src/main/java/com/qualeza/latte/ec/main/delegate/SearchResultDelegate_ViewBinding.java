/*
 * Connects SearchResultDelegate's toolbar, result list, filter list, sort labels, price icons,
 * search box, refresh layout and drawer to its fields. It wires seven click targets to their
 * handlers: the two sort labels, the price and filter areas, the back icon, and the filter confirm
 * and reset buttons. The one-argument constructor searches the window's decor view, so the content
 * view must be set first. unbind clears the fields and the seven listeners, and throws if it is
 * called twice.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultDelegate_ViewBinding implements Unbinder {
  private SearchResultDelegate target;

  /**
   * Each of these seven fields holds one click target so unbind can remove its listener: view413c
   * is tvPeople, view4154 is tvYong, view1a27 is layoutPrice, view198d is layoutChooice, view4040
   * is iconBack, view11d2 is btnSure and view400b is btnReset.
   */
  private View view413c;

  private View view4154;

  private View view1a27;

  private View view198d;

  private View view4040;

  private View view11d2;

  private View view400b;

  @UiThread
  public SearchResultDelegate_ViewBinding(SearchResultDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultDelegate_ViewBinding(final SearchResultDelegate target, View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_searchResult, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewChooice = Utils.findRequiredViewAsType(source, R.id.rv_Chooice, "field 'mRecyclerViewChooice'", RecyclerView.class);
    // tvPeople is both the mTvPeople field and a click target, so the single lookup is cast for
    // the field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tvPeople, "field 'mTvPeople' and method 'onPeopleClick'");
    target.mTvPeople = Utils.castView(view, R.id.tvPeople, "field 'mTvPeople'", AppCompatTextView.class);
    view413c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeopleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYong, "field 'mTvYong' and method 'onYongClick'");
    target.mTvYong = Utils.castView(view, R.id.tvYong, "field 'mTvYong'", AppCompatTextView.class);
    view4154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYongClick();
      }
    });
    // The price label and arrow are fields only; price taps are taken from layoutPrice, which is
    // bound further down, not from these views.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", AppCompatTextView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'mIvPrice'", AppCompatImageView.class);
    target.mTvChooice = Utils.findRequiredViewAsType(source, R.id.tvChooice, "field 'mTvChooice'", AppCompatTextView.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.etKeywords, "field 'mEtSearchView'", SearchWithClearView.class);
    target.mIconChooice = Utils.findRequiredViewAsType(source, R.id.iconChooice, "field 'mIconChooice'", IconTextView.class);
    target.mIconPriceDown = Utils.findRequiredViewAsType(source, R.id.iconPriceDown, "field 'mIconPriceDown'", IconTextView.class);
    target.mIconPriceUp = Utils.findRequiredViewAsType(source, R.id.iconPriceUp, "field 'mIconPriceUp'", IconTextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    // The drawer is a required lookup, so every layout used with this activity must include it.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    // Click targets bound from here on are not stored in the delegate; only the binding's own
    // fields refer to them.
    view = Utils.findRequiredView(source, R.id.layoutPrice, "method 'onPriceClick'");
    view1a27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutChooice, "method 'onChooiceClick'");
    view198d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onIconBackClick'");
    view4040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconBackClick();
      }
    });
    // Confirm and reset use the same debouncing listener as the other targets, so a quick double
    // tap on either one runs its handler once.
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onChooiceSureClick'");
    view11d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooiceSureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onChooiceResetClick'");
    view400b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooiceResetClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultDelegate target = this.target;
    // target is cleared right after this check, so unbinding twice throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mRecyclerView = null;
    target.mRecyclerViewChooice = null;
    target.mTvPeople = null;
    target.mTvYong = null;
    target.mTvPrice = null;
    target.mIvPrice = null;
    target.mTvChooice = null;
    target.mEtSearchView = null;
    target.mIconChooice = null;
    target.mIconPriceDown = null;
    target.mIconPriceUp = null;
    target.mSwipeRefreshLayout = null;
    target.mDrawerLayout = null;

    // Setting each listener to null stops these views from calling back into the delegate once the
    // binding is gone.
    view413c.setOnClickListener(null);
    view413c = null;
    view4154.setOnClickListener(null);
    view4154 = null;
    view1a27.setOnClickListener(null);
    view1a27 = null;
    view198d.setOnClickListener(null);
    view198d = null;
    view4040.setOnClickListener(null);
    view4040 = null;
    view11d2.setOnClickListener(null);
    view11d2 = null;
    view400b.setOnClickListener(null);
    view400b = null;
  }
}
