/*
 * Binds the views of a ShopTeamFlowDetailDelegate to its fields by id, and wires the back icon's
 * click to the delegate's onClick. The bound views are the toolbar widgets plus the image, texts,
 * layouts and list of a detail card. Each required lookup throws when its id is missing or the
 * view has another class, so the layout must supply every id listed. The one-argument constructor
 * reads from the window's decor view. unbind nulls every field and removes the click listener, and
 * a second unbind throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopTeamFlowDetailDelegate_ViewBinding implements Unbinder {
  private ShopTeamFlowDetailDelegate target;

  /**
   * Keeps the back icon for unbind, which needs it to remove the click listener.
   */
  private View view14c2;

  public ShopTeamFlowDetailDelegate_ViewBinding(ShopTeamFlowDetailDelegate target) {
    // Uses the decor view as the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopTeamFlowDetailDelegate_ViewBinding(final ShopTeamFlowDetailDelegate target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The single lookup feeds both the field and the click binding, and the message names both for
    // a clear error if the id is missing.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view14c2 = view;
    // Debounced, so clicks on the back icon that follow another before the main thread moves on
    // are dropped and onClick runs once.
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
    // The detail card views are found under the same root as the toolbar. The TextBoldView title
    // and the two ConstraintLayout containers get the same class check as the text views.
    target.mItemTeamDetailImg = Utils.findRequiredViewAsType(source, R.id.item_team_detail_img, "field 'mItemTeamDetailImg'", AppCompatImageView.class);
    target.mItemTeamDetailTitle = Utils.findRequiredViewAsType(source, R.id.item_team_detail_title, "field 'mItemTeamDetailTitle'", TextBoldView.class);
    target.mItemTeamDetailStore = Utils.findRequiredViewAsType(source, R.id.item_team_detail_store, "field 'mItemTeamDetailStore'", AppCompatTextView.class);
    target.mItemTeamDetailStoreDesc = Utils.findRequiredViewAsType(source, R.id.item_team_detail_store_desc, "field 'mItemTeamDetailStoreDesc'", AppCompatTextView.class);
    target.mItemTeamDetailShop = Utils.findRequiredViewAsType(source, R.id.item_team_detail_shop, "field 'mItemTeamDetailShop'", AppCompatTextView.class);
    target.mItemTeamDetailShopDesc = Utils.findRequiredViewAsType(source, R.id.item_team_detail_shop_desc, "field 'mItemTeamDetailShopDesc'", AppCompatTextView.class);
    target.mItemTeamDetailCl = Utils.findRequiredViewAsType(source, R.id.item_team_detail_cl, "field 'mItemTeamDetailCl'", ConstraintLayout.class);
    // The list is only bound here as a RecyclerView; no adapter or layout manager is attached in
    // this binding.
    target.mItemTeamDetailList = Utils.findRequiredViewAsType(source, R.id.item_team_detail_list, "field 'mItemTeamDetailList'", RecyclerView.class);
    target.mItemTeamDetailShareCl = Utils.findRequiredViewAsType(source, R.id.item_team_detail_share_cl, "field 'mItemTeamDetailShareCl'", ConstraintLayout.class);
    target.mItemTeamDetailBrow = Utils.findRequiredViewAsType(source, R.id.item_team_detail_brow, "field 'mItemTeamDetailBrow'", AppCompatTextView.class);
    target.mItemTeamDetailSuccess = Utils.findRequiredViewAsType(source, R.id.item_team_detail_success, "field 'mItemTeamDetailSuccess'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShopTeamFlowDetailDelegate target = this.target;
    // Clearing target first makes this check throw on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mItemTeamDetailImg = null;
    target.mItemTeamDetailTitle = null;
    target.mItemTeamDetailStore = null;
    target.mItemTeamDetailStoreDesc = null;
    target.mItemTeamDetailShop = null;
    target.mItemTeamDetailShopDesc = null;
    target.mItemTeamDetailCl = null;
    target.mItemTeamDetailList = null;
    target.mItemTeamDetailShareCl = null;
    target.mItemTeamDetailBrow = null;
    target.mItemTeamDetailSuccess = null;

    // The click listener holds the delegate, so it is removed here. view14c2 is then cleared so
    // the binding keeps no views.
    view14c2.setOnClickListener(null);
    view14c2 = null;
  }
}
