/*
 * Binds the views of a ShopTeamFlowDelegate to its fields by id under a source view, and wires the
 * back icon's click to the delegate's onClick. The one-argument constructor takes the window's
 * decor view as the source, so the content view must be set first. Each required lookup throws
 * when its id is missing or the view has another class. unbind clears the target, every field and
 * the click listener; a second call throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.github.mikephil.charting.charts.LineChart;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopTeamFlowDelegate_ViewBinding implements Unbinder {
  private ShopTeamFlowDelegate target;

  /**
   * Keeps the back icon so unbind can remove the click listener set on it.
   */
  private View view14c2;

  public ShopTeamFlowDelegate_ViewBinding(ShopTeamFlowDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopTeamFlowDelegate_ViewBinding(final ShopTeamFlowDelegate target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon is fetched once and serves both the field and the click listener. The message
    // names both, so a missing id reports every binding that depends on it.
    View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view14c2 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a quick double tap calls onClick, and therefore finish, only once.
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
    // shop_team_flow_view and shop_team_flow_view_1 are bound as plain View, with no class check.
    target.mShopTeamFlowView = Utils.findRequiredView(source, R.id.shop_team_flow_view, "field 'mShopTeamFlowView'");
    target.mShopTeamFlowTitle = Utils.findRequiredViewAsType(source, R.id.shop_team_flow_title, "field 'mShopTeamFlowTitle'", AppCompatTextView.class);
    target.mTeamLineChart = Utils.findRequiredViewAsType(source, R.id.team_line_chart, "field 'mTeamLineChart'", LineChart.class);
    target.mTimeLineTimeStart = Utils.findRequiredViewAsType(source, R.id.time_line_time_start, "field 'mTimeLineTimeStart'", AppCompatTextView.class);
    target.mTimeLineTimeMiddle = Utils.findRequiredViewAsType(source, R.id.time_line_time_middle, "field 'mTimeLineTimeMiddle'", AppCompatTextView.class);
    target.mTimeLineTimeEnd = Utils.findRequiredViewAsType(source, R.id.time_line_time_end, "field 'mTimeLineTimeEnd'", AppCompatTextView.class);
    target.mShopTeamFlowView1 = Utils.findRequiredView(source, R.id.shop_team_flow_view_1, "field 'mShopTeamFlowView1'");
    target.mTeamRankText = Utils.findRequiredViewAsType(source, R.id.team_rank_text, "field 'mTeamRankText'", AppCompatTextView.class);
    target.mTeamRankTextDesc = Utils.findRequiredViewAsType(source, R.id.team_rank_text_desc, "field 'mTeamRankTextDesc'", AppCompatTextView.class);
    target.mShopTeamFlowList = Utils.findRequiredViewAsType(source, R.id.shop_team_flow_list, "field 'mShopTeamFlowList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopTeamFlowDelegate target = this.target;
    // target is nulled before the fields, so a repeated unbind reaches this check with null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mShopTeamFlowView = null;
    target.mShopTeamFlowTitle = null;
    target.mTeamLineChart = null;
    target.mTimeLineTimeStart = null;
    target.mTimeLineTimeMiddle = null;
    target.mTimeLineTimeEnd = null;
    target.mShopTeamFlowView1 = null;
    target.mTeamRankText = null;
    target.mTeamRankTextDesc = null;
    target.mShopTeamFlowList = null;

    // The anonymous listener holds the delegate, so it is detached here; otherwise the back icon
    // would keep the delegate reachable.
    view14c2.setOnClickListener(null);
    view14c2 = null;
  }
}
