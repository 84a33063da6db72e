/*
 * Links MineDrugDelegate's toolbar views, its MagicIndicator and its ViewPager2 to views found in
 * a given tree, and nulls those fields again in unbind. It sets no click handlers.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineDrugDelegate_ViewBinding implements Unbinder {
  private MineDrugDelegate target;

  @UiThread
  public MineDrugDelegate_ViewBinding(MineDrugDelegate target) {
    // The search starts at the activity window's decor view, so the layout must be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDrugDelegate_ViewBinding(MineDrugDelegate target, View source) {
    this.target = target;

    // Every id here is required. A missing view or one of the wrong type throws an exception that
    // names the field, and the fields are filled in the order shown.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_list, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.drug_viewpage, "field 'mViewPage'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDrugDelegate target = this.target;
    // unbind can succeed only once. Any later call throws, because target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.magicIndicator = null;
    target.mViewPage = null;
  }
}
