/*
 * Binds FtDelegate's annotated view fields by looking each id up under a root view, and clears
 * them again in unbind.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FtDelegate_ViewBinding implements Unbinder {
  private FtDelegate target;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole activity window;
   * the content view must already be set.
   */
  public FtDelegate_ViewBinding(FtDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public FtDelegate_ViewBinding(FtDelegate target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view has
    // another type. mIconRight is not bound here; FtDelegate finds it itself.
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mPtr'", SmartRefreshLayout.class);
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchWithClearView.class);
    target.ftImg = Utils.findRequiredViewAsType(source, R.id.ft_img, "field 'ftImg'", AppCompatImageView.class);
    target.ftImgEnter = Utils.findRequiredViewAsType(source, R.id.ft_img_enter, "field 'ftImgEnter'", AppCompatImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    FtDelegate target = this.target;
    // A second unbind throws. After unbind these fields read null, which FtDelegate's null checks
    // on viewPager2, mPtr and mEtSearchView guard against in late callbacks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mIconBack = null;
    target.mEtSearchView = null;
    target.ftImg = null;
    target.ftImgEnter = null;
    target.rootView = null;
    target.magicIndicator = null;
    target.viewPager2 = null;
  }
}
