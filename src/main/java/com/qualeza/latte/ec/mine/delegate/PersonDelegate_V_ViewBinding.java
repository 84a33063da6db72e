/*
 * Connects PersonDelegate_V's annotated fields and click handlers to views under a given root, and
 * undoes the wiring on unbind. The constructor finds each view by id and casts it to its field's
 * type. Clicks on layoutLeft and layoutRight are forwarded to onQrClick and onMessageClick through
 * debouncing listeners. unbind clears every field, detaches both listeners and forgets the target,
 * so a second call throws.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonDelegate_V_ViewBinding implements Unbinder {
  private PersonDelegate_V target;

  private View view19da;

  private View view1a3a;

  @UiThread
  public PersonDelegate_V_ViewBinding(final PersonDelegate_V target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.person_list, "field 'recyclerViewList'", RecyclerView.class);
    target.mIconIndexScan = Utils.findRequiredViewAsType(source, R.id.icon_index_scan, "field 'mIconIndexScan'", IconTextView.class);
    // layoutLeft fills a field and also receives the QR click handler, so it is looked up once and
    // cast separately.
    View view = Utils.findRequiredView(source, R.id.layoutLeft, "field 'mLayoutLeft' and method 'onQrClick'");
    target.mLayoutLeft = Utils.castView(view, R.id.layoutLeft, "field 'mLayoutLeft'", RelativeLayout.class);
    // Kept so unbind can detach the click listener.
    view19da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrClick();
      }
    });
    target.mIconIndexMessage = Utils.findRequiredViewAsType(source, R.id.iconIndexMessage, "field 'mIconIndexMessage'", IconTextView.class);
    // layoutRight must be a BGABadgeLinearLayout, or the cast fails with an exception naming
    // mLayoutRight.
    view = Utils.findRequiredView(source, R.id.layoutRight, "field 'mLayoutRight' and method 'onMessageClick'");
    target.mLayoutRight = Utils.castView(view, R.id.layoutRight, "field 'mLayoutRight'", BGABadgeLinearLayout.class);
    view1a3a = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onMessageClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTbIndex = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mTbIndex'", Toolbar.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvRight'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDelegate_V target = this.target;
    // Rejects a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recyclerViewList = null;
    target.mIconIndexScan = null;
    target.mLayoutLeft = null;
    target.mIconIndexMessage = null;
    target.mLayoutRight = null;
    target.mLayoutToolbar = null;
    target.mTbIndex = null;
    target.mTvRight = null;

    // Removing the listeners keeps the views from referencing the fragment after unbind.
    view19da.setOnClickListener(null);
    view19da = null;
    view1a3a.setOnClickListener(null);
    view1a3a = null;
  }
}
