/*
 * Connects GoodDetailDelegate's view fields and click handlers to views in a layout, and later
 * disconnects them. The constructor looks up each required id under the source view, casts it to
 * the field's type, stores it on the target, and wraps target methods in debouncing click
 * listeners. The views that carry listeners are also kept in this object, so unbind can detach
 * them and drop every reference. Construction must come before unbind, and unbind may run only
 * once.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.daasuu.bl.BubbleLayout;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.StatusViewLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound target only between construction and unbind; a null target is how a second
 * unbind call is detected.
 */
public class GoodDetailDelegate_ViewBinding implements Unbinder {
  private GoodDetailDelegate target;

  /**
   * These ten fields keep every view that received a click listener, so unbind can detach the
   * listeners without going through the target, which holds no field at all for the back and home
   * icons.
   */
  private View collectClickView;
  private View shoppingCartClickView;
  private View addCartClickView;
  private View buyClickView;
  private View serviceCartClickView;
  private View iconShareClClickView;
  private View iconServiceClClickView;
  private View clickPingClickView;
  private View backClickView;
  private View homeClickView;

  /**
   * Binds against the target's window decor view, so every id below is searched for in the whole
   * window hierarchy.
   */
  public GoodDetailDelegate_ViewBinding(GoodDetailDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field or method when the id is absent from source,
   * and castView throws when the found view has the wrong type, so the layout must contain every
   * id listed here with a compatible view class.
   */
  public GoodDetailDelegate_ViewBinding(final GoodDetailDelegate target, View source) {
    this.target = target;

    // Lookups run in this fixed order, and the first missing id stops construction with the target
    // only partly bound.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mLayoutTabs = Utils.findRequiredView(source, R.id.layoutTabs, "field 'mLayoutTabs'");
    // The single local variable view is reused for each clickable id, and its value is copied into
    // a dedicated field before the next lookup overwrites it.
    View view = Utils.findRequiredView(source, R.id.layoutCollect, "field 'mLayoutCollect' and method 'onSerrviceClick'");
    // castView checks the view already found against the field's type instead of searching the
    // hierarchy a second time.
    target.mLayoutCollect = Utils.castView(view, R.id.layoutCollect, "field 'mLayoutCollect'", LinearLayoutCompat.class);
    collectClickView = view;
    // After it accepts a click, the debouncing listener ignores further clicks on this or any
    // other debouncing listener until a runnable posted to the clicked view enables them again, so
    // a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSerrviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutShoppingCart, "field 'mLayoutShoppingCart' and method 'onShoppingCartClick'");
    target.mLayoutShoppingCart = Utils.castView(view, R.id.layoutShoppingCart, "field 'mLayoutShoppingCart'", BGABadgeLinearLayoutCompat.class);
    shoppingCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoppingCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCart, "field 'mTvAddCart' and method 'onAddCartClick'");
    target.mTvAddCart = Utils.castView(view, R.id.tvAddCart, "field 'mTvAddCart'", ShapeTextView.class);
    addCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCartClick();
      }
    });
    // tvBuy gets no listener here; the buy handler is attached to layoutBuy further down.
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'mTvBuy'", AppCompatTextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", LinearLayoutCompat.class);
    // The six sections are looked up as matching triples of layout, label and line view: good,
    // prasize, material, detail, ZiZhi and Qa.
    target.mLayoutGood = Utils.findRequiredViewAsType(source, R.id.layoutGood, "field 'mLayoutGood'", RelativeLayout.class);
    target.mLayoutPrasize = Utils.findRequiredViewAsType(source, R.id.layoutPrasize, "field 'mLayoutPrasize'", RelativeLayout.class);
    target.mLayoutMaterial = Utils.findRequiredViewAsType(source, R.id.layoutMaterial, "field 'mLayoutMaterial'", RelativeLayout.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'mLayoutDetail'", RelativeLayout.class);
    target.mLayoutZiZhi = Utils.findRequiredViewAsType(source, R.id.layoutZiZhi, "field 'mLayoutZiZhi'", RelativeLayout.class);
    target.mLayoutQa = Utils.findRequiredViewAsType(source, R.id.layoutQa, "field 'mLayoutQa'", RelativeLayout.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'mTvCollect'", AppCompatTextView.class);
    target.mIconCollect = Utils.findRequiredViewAsType(source, R.id.iconCollect, "field 'mIconCollect'", IconTextView.class);
    target.mIconShare = Utils.findRequiredViewAsType(source, R.id.iconShare, "field 'mIconShare'", IconTextView.class);
    target.mTvGood = Utils.findRequiredViewAsType(source, R.id.tvGood, "field 'mTvGood'", AppCompatTextView.class);
    target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tvMaterial, "field 'mTvMaterial'", AppCompatTextView.class);
    target.mTvQa = Utils.findRequiredViewAsType(source, R.id.tvQa, "field 'mTvQa'", AppCompatTextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'mTvDetail'", AppCompatTextView.class);
    target.mTvZiZhi = Utils.findRequiredViewAsType(source, R.id.tvZiZhi, "field 'mTvZiZhi'", AppCompatTextView.class);
    target.mTvPrasize = Utils.findRequiredViewAsType(source, R.id.tvPrasize, "field 'mTvPrasize'", AppCompatTextView.class);
    // The line views are typed as TextView, so the layout must declare TextView or a subclass
    // under these ids.
    target.mLineGood = Utils.findRequiredViewAsType(source, R.id.lineGood, "field 'mLineGood'", TextView.class);
    target.mLineMaterial = Utils.findRequiredViewAsType(source, R.id.lineMaterial, "field 'mLineMaterial'", TextView.class);
    target.mLineQa = Utils.findRequiredViewAsType(source, R.id.lineQa, "field 'mLineQa'", TextView.class);
    target.mLineDetail = Utils.findRequiredViewAsType(source, R.id.lineDetail, "field 'mLineDetail'", TextView.class);
    target.mLineZiZhi = Utils.findRequiredViewAsType(source, R.id.lineZiZhi, "field 'mLineZiZhi'", TextView.class);
    target.mLinePrasize = Utils.findRequiredViewAsType(source, R.id.linePrasize, "field 'mLinePrasize'", TextView.class);
    target.tvCreitInfo = Utils.findRequiredViewAsType(source, R.id.tvCreitInfo, "field 'tvCreitInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutBuy, "field 'mLayoutBuy' and method 'onBuyClick'");
    target.mLayoutBuy = Utils.castView(view, R.id.layoutBuy, "field 'mLayoutBuy'", ShapeLinearLayout.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onBuyClick receives the clicked view, which here is the
        // layoutBuy view.
        target.onBuyClick(p0);
      }
    });
    // Like the toolbar, tabs and mLayoutRelation, splieLine is bound as a plain View and never
    // cast.
    target.splieLine = Utils.findRequiredView(source, R.id.split_line, "field 'splieLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMain, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.statusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_root, "field 'statusViewLayout'", StatusViewLayout.class);
    // The webView id is bound to mLayout as a FrameLayout, so a different container type under
    // that id fails at the cast.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutService, "field 'layoutService' and method 'onServiceCartClick'");
    target.layoutService = Utils.castView(view, R.id.layoutService, "field 'layoutService'", BGABadgeLinearLayoutCompat.class);
    serviceCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconShareCl, "field 'mIconShareCl' and method 'iconShare'");
    target.mIconShareCl = Utils.castView(view, R.id.iconShareCl, "field 'mIconShareCl'", ConstraintLayout.class);
    iconShareClClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconServiceCl, "field 'mIconServiceCl' and method 'iconService'");
    target.mIconServiceCl = Utils.castView(view, R.id.iconServiceCl, "field 'mIconServiceCl'", ConstraintLayout.class);
    iconServiceClClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconService();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_ping, "field 'click_ping' and method 'onClickPin'");
    target.click_ping = Utils.castView(view, R.id.click_ping, "field 'click_ping'", ConstraintLayout.class);
    clickPingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPin();
      }
    });
    target.click_sign = Utils.findRequiredViewAsType(source, R.id.click_sign, "field 'click_sign'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.layoutPing = Utils.findRequiredViewAsType(source, R.id.layoutPing, "field 'layoutPing'", BubbleLayout.class);
    target.ivPingAvatar = Utils.findRequiredViewAsType(source, R.id.ivPingAvatar, "field 'ivPingAvatar'", ImageView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
    target.tvPingName = Utils.findRequiredViewAsType(source, R.id.tvPingName, "field 'tvPingName'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvText2'", TextView.class);
    target.iconPing = Utils.findRequiredViewAsType(source, R.id.iconPing, "field 'iconPing'", IconTextView.class);
    target.layoutDouTv = Utils.findRequiredViewAsType(source, R.id.layoutDouTv, "field 'layoutDouTv'", AppCompatTextView.class);
    target.mLayoutRelation = Utils.findRequiredView(source, R.id.layout_relation, "field 'mLayoutRelation'");
    target.mIvRelationView = Utils.findRequiredViewAsType(source, R.id.iv_relation_img, "field 'mIvRelationView'", ImageView.class);
    target.mTvReleationDes = Utils.findRequiredViewAsType(source, R.id.tv_relation_des, "field 'mTvReleationDes'", TextView.class);
    target.mTvReleationClose = Utils.findRequiredViewAsType(source, R.id.icon_relation_close, "field 'mTvReleationClose'", IconTextView.class);
    // The back and home icons have no field on the target, so their views are held only in
    // backClickView and homeClickView.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconHome, "method 'onIconHomeClick'");
    homeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconHomeClick();
      }
    });
  }

  /**
   * Reads the target into a local first, so a second call finds null and throws instead of
   * clearing twice. The target's fields are nulled before the listeners are removed, and listener
   * removal uses this object's own view fields, which are unaffected by that nulling.
   */
  @Override
  public void unbind() {
    GoodDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as cleared before any other work, so every later unbind call throws.
    this.target = null;

    // Nulling every view field lets the target outlive its views without keeping them reachable.
    target.mLayoutToolbar = null;
    target.mLayoutTabs = null;
    target.mLayoutCollect = null;
    target.mLayoutShoppingCart = null;
    target.mTvAddCart = null;
    target.mTvBuy = null;
    target.mLayoutBottom = null;
    target.mLayoutGood = null;
    target.mLayoutPrasize = null;
    target.mLayoutMaterial = null;
    target.mLayoutDetail = null;
    target.mLayoutZiZhi = null;
    target.mLayoutQa = null;
    target.mTvCollect = null;
    target.mIconCollect = null;
    target.mIconShare = null;
    target.mTvGood = null;
    target.mTvMaterial = null;
    target.mTvQa = null;
    target.mTvDetail = null;
    target.mTvZiZhi = null;
    target.mTvPrasize = null;
    target.mLineGood = null;
    target.mLineMaterial = null;
    target.mLineQa = null;
    target.mLineDetail = null;
    target.mLineZiZhi = null;
    target.mLinePrasize = null;
    target.tvCreitInfo = null;
    target.mLayoutBuy = null;
    target.splieLine = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.statusViewLayout = null;
    target.mLayout = null;
    target.layoutService = null;
    target.mIconShareCl = null;
    target.mIconServiceCl = null;
    target.click_ping = null;
    target.click_sign = null;
    target.coordinatorLayout = null;
    target.layoutPing = null;
    target.ivPingAvatar = null;
    target.tvText1 = null;
    target.tvPingName = null;
    target.tvText2 = null;
    target.iconPing = null;
    target.layoutDouTv = null;
    target.mLayoutRelation = null;
    target.mIvRelationView = null;
    target.mTvReleationDes = null;
    target.mTvReleationClose = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners hold
    // the target, so leaving them on the views would keep the target reachable from the view
    // hierarchy.
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    shoppingCartClickView.setOnClickListener(null);
    shoppingCartClickView = null;
    addCartClickView.setOnClickListener(null);
    addCartClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    serviceCartClickView.setOnClickListener(null);
    serviceCartClickView = null;
    iconShareClClickView.setOnClickListener(null);
    iconShareClClickView = null;
    iconServiceClClickView.setOnClickListener(null);
    iconServiceClClickView = null;
    clickPingClickView.setOnClickListener(null);
    clickPingClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;
  }
}
