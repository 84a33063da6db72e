/*
 * Fills an order-screen activity's fields with views looked up by id in a source view, and
 * attaches three debounced click listeners that call back into the activity. The one-argument
 * constructor uses the activity window's decor view as the source. The two-argument constructor
 * resolves each required view by id and casts it to the field's type. It also keeps the three
 * clickable views in fields of its own. unbind clears every bound field, detaches those three
 * listeners and drops the target, so each binding can be unbound only once.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.dialog.MineShopTimeDialog;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineShopOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and a second unbind call detects that null.
   */
  private MineShopOrderActivity target;

  /**
   * The three clickable views are kept here so unbind can still reach them and remove their
   * listeners after it has nulled the target's fields.
   */
  private View backView;

  private View saveView;

  private View comView;

  public MineShopOrderActivity_ViewBinding(MineShopOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineShopOrderActivity_ViewBinding(final MineShopOrderActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // findRequiredView throws if the id is absent. The description names both the field and the
    // click method, so the error points at every use of the view.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    backView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the current one is handled,
    // so onBackClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.mPtr, "field 'mPtr'", SmartRefreshLayout.class);
    target.mineShopOrderMagic = Utils.findRequiredViewAsType(source, R.id.mine_shop_order_magic, "field 'mineShopOrderMagic'", MagicIndicator.class);
    target.mineShopOrderTitle = Utils.findRequiredViewAsType(source, R.id.mine_shop_order_title, "field 'mineShopOrderTitle'", TextBoldView.class);
    view = Utils.findRequiredView(source, R.id.mine_shop_order_save, "field 'mineShopOrderSave' and method 'onSaveClick'");
    target.mineShopOrderSave = Utils.castView(view, R.id.mine_shop_order_save, "field 'mineShopOrderSave'", ShapeTextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shop_order_com, "field 'mineShopOrderCom' and method 'onEarnClick'");
    target.mineShopOrderCom = Utils.castView(view, R.id.mine_shop_order_com, "field 'mineShopOrderCom'", ShapeTextView.class);
    comView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEarnClick();
      }
    });
    target.mineShopOrderList = Utils.findRequiredViewAsType(source, R.id.mine_shop_order_list, "field 'mineShopOrderList'", RecyclerView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.shop_time_dialog, "field 'dialog'", MineShopTimeDialog.class);
  }

  @Override
  public void unbind() {
    MineShopOrderActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mPtr = null;
    target.mineShopOrderMagic = null;
    target.mineShopOrderTitle = null;
    target.mineShopOrderSave = null;
    target.mineShopOrderCom = null;
    target.mineShopOrderList = null;
    target.dialog = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous class that captures the activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    comView.setOnClickListener(null);
    comView = null;
  }
}
