/*
 * Wires the activity's annotated view fields and click handlers to its layout, and undoes both.
 * The constructor looks up every view from the given root and fails at once when an id is missing
 * or has the wrong type. It keeps the two clickable views so unbind can detach their listeners.
 * unbind may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceIncomeDelegate_ViewBinding implements Unbinder {
  private ServiceIncomeDelegate target;

  private View view7a02;

  private View view7be0;

  public ServiceIncomeDelegate_ViewBinding(ServiceIncomeDelegate target) {
    // With no root given, the window's decor view is searched, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceIncomeDelegate_ViewBinding(final ServiceIncomeDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // One lookup serves both the mIconBack field and the back handler. The description names both
    // for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7a02 = view;
    // The debouncing listener drops a repeat click that lands before its posted re-enable runs, so
    // a double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onMoreClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    view7be0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ServiceIncomeDelegate target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Removing the listeners breaks the path from the views back to the activity that the
    // anonymous handlers capture.
    view7a02.setOnClickListener(null);
    view7a02 = null;
    view7be0.setOnClickListener(null);
    view7be0 = null;
  }
}
