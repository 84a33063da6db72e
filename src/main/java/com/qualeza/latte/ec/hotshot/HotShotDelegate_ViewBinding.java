/*
 * Connects a HotShotDelegate's view fields and its search click to the views inside a given root.
 * The constructor looks up each required view by id and assigns it to the target's field, then
 * attaches a debounced click listener that calls onSearchClick. unbind clears those fields and the
 * listener, and it may run only once per binding.
 */
package com.qualeza.latte.ec.hotshot;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HotShotDelegate_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so a second unbind is detected.
   */
  private HotShotDelegate target;

  /**
   * Kept so unbind can detach the click listener it attached.
   */
  private View mEtSearchViewView;

  public HotShotDelegate_ViewBinding(final HotShotDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. A missing view or one of another type fails here with the quoted
    // field name in the message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'mIvTitle'", AppCompatImageView.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mEtSearchView, "method 'onSearchClick'");
    mEtSearchViewView = view;
    // Debouncing stops repeated taps in quick succession from calling onSearchClick more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    HotShotDelegate target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mIvTitle = null;
    target.mEtSearchView = null;
    target.mToolbar = null;
    target.mMagicIndicator = null;
    target.mRecyclerView = null;
    target.mLayoutToolbar = null;
    target.rootView = null;

    // Detaches the click listener so the view no longer calls back into the released delegate.
    mEtSearchViewView.setOnClickListener(null);
    mEtSearchViewView = null;
  }
}
