/*
 * Binds MineMemberDelegate's title, toolbar parts, indicator and pager to its fields, then binds
 * the back icon both as mIconBack and as the trigger for onBackClick. Because the back icon comes
 * last, a missing or mistyped earlier view throws before any click listener is attached. unbind
 * reverses everything once: it nulls the six fields and detaches the listener.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.ec.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineMemberDelegate_ViewBinding implements Unbinder {
  private MineMemberDelegate target;

  /**
   * The only reference to the back icon besides the target's field; unbind still needs it after
   * that field is nulled.
   */
  private View viewiconBack;

  /**
   * Uses the window's decor view as the root, so the target's content view must be set before this
   * runs.
   */
  public MineMemberDelegate_ViewBinding(MineMemberDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineMemberDelegate_ViewBinding(final MineMemberDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the method, and it appears in the exception if
    // iconBack is missing.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewiconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineMemberDelegate target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.mIconBack = null;

    // Detaching the listener stops the view from keeping a reference to target.
    viewiconBack.setOnClickListener(null);
    viewiconBack = null;
  }
}
