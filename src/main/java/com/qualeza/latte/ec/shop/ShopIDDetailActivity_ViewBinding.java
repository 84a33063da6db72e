/*
 * Binds ShopIDDetailActivity's toolbar and verification-info views to its fields, and links the
 * back icon's click to the activity's onClick. The constructor writes each found view into the
 * activity and keeps the back icon's view. unbind() nulls the same twelve fields, removes that
 * single listener and refuses to run twice.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopIDDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, non-null until unbind(); its null value is what marks the binding as cleared.
   */
  private ShopIDDetailActivity target;

  /**
   * The only clickable view here, kept solely so unbind() can detach its listener.
   */
  private View iconBackView;

  public ShopIDDetailActivity_ViewBinding(ShopIDDetailActivity target) {
    // Searches from the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public ShopIDDetailActivity_ViewBinding(final ShopIDDetailActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if tvTitle is missing from the layout or is
    // not an AppCompatTextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // The view is found once, then cast for mIconBack and reused for the listener, so both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // A debouncing listener ignores a second tap that comes before the first one's dispatch, so
    // onBackPressed is not triggered twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCrossInfoName = Utils.findRequiredViewAsType(source, R.id.cross_info_name, "field 'mCrossInfoName'", AppCompatTextView.class);
    target.mCrossInfoNameDesc = Utils.findRequiredViewAsType(source, R.id.cross_info_name_desc, "field 'mCrossInfoNameDesc'", AppCompatTextView.class);
    // The separator line is bound without a cast and only has to be a View.
    target.mLineSplite = Utils.findRequiredView(source, R.id.line_splite, "field 'mLineSplite'");
    target.mCrossInfoId = Utils.findRequiredViewAsType(source, R.id.cross_info_id, "field 'mCrossInfoId'", AppCompatTextView.class);
    target.mCrossInfoIdDesc = Utils.findRequiredViewAsType(source, R.id.cross_info_id_desc, "field 'mCrossInfoIdDesc'", AppCompatTextView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'mLayoutInfo'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShopIDDetailActivity target = this.target;
    // Calling unbind() a second time fails fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mCrossInfoName = null;
    target.mCrossInfoNameDesc = null;
    target.mLineSplite = null;
    target.mCrossInfoId = null;
    target.mCrossInfoIdDesc = null;
    target.mLayoutInfo = null;

    // Removing the listener breaks the chain from the view back to the captured activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
