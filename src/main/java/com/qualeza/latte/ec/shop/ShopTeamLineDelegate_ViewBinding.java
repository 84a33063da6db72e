/*
 * Binds views found under a root view to fields of ShopTeamLineDelegate and routes clicks on the
 * back icon to its onClick, following Butter Knife's Unbinder contract. The constructor looks up
 * each id, writes the results straight into the delegate's fields, and keeps the back icon view so
 * its listener can be removed later. unbind nulls each field the constructor set and detaches that
 * listener; it may be called once, and a second call throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.github.mikephil.charting.charts.LineChart;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopTeamLineDelegate_ViewBinding implements Unbinder {
  /**
   * The delegate being bound. It is non-null while bound, and unbind sets it to null so the field
   * also records whether unbinding already happened.
   */
  private ShopTeamLineDelegate target;

  /**
   * Keeps the back icon view so unbind can clear its click listener without looking the view up
   * again.
   */
  private View view2131298580;

  /**
   * Searches from the delegate's window decor view, so each required id must exist somewhere in
   * that window's hierarchy.
   */
  public ShopTeamLineDelegate_ViewBinding(ShopTeamLineDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter is the root that every lookup below searches under.
   */
  public ShopTeamLineDelegate_ViewBinding(final ShopTeamLineDelegate target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws with the quoted description if the id is absent or the view is
    // not of the given class. A layout change that drops or retypes one of these views therefore
    // fails here at binding time, not later at first use.
    target.mPrt = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPrt'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon is fetched once as a plain View so the same instance can be cast into the
    // field and also receive the listener. The description names both the field and the method so
    // an error message points at either use.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view2131298580 = view;
    // The debouncing listener ignores a click that follows another before the previous one has
    // been reset, so a rapid double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls through the final constructor parameter that the anonymous class captures,
        // not this.target. That is why unbind has to remove the listener to release the delegate.
        target.onClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTeamLineAllTv = Utils.findRequiredViewAsType(source, R.id.team_line_all_tv, "field 'mTeamLineAllTv'", AppCompatTextView.class);
    target.mTeamLineAllTvDesc = Utils.findRequiredViewAsType(source, R.id.team_line_all_tv_desc, "field 'mTeamLineAllTvDesc'", AppCompatTextView.class);
    target.mTimeLineStoreTv = Utils.findRequiredViewAsType(source, R.id.time_line_store_tv, "field 'mTimeLineStoreTv'", AppCompatTextView.class);
    target.mTimeLineStoreDescTv = Utils.findRequiredViewAsType(source, R.id.time_line_store_desc_tv, "field 'mTimeLineStoreDescTv'", AppCompatTextView.class);
    target.mTimeLineMemberDescTv = Utils.findRequiredViewAsType(source, R.id.time_line_member_desc_tv, "field 'mTimeLineMemberDescTv'", AppCompatTextView.class);
    target.mTeamLineV = Utils.findRequiredViewAsType(source, R.id.team_line_v, "field 'mTeamLineV'", Guideline.class);
    target.mTimeLineCustomTv = Utils.findRequiredViewAsType(source, R.id.time_line_custom_tv, "field 'mTimeLineCustomTv'", AppCompatTextView.class);
    target.mTimeLineTip = Utils.findRequiredViewAsType(source, R.id.time_line_tip, "field 'mTimeLineTip'", AppCompatTextView.class);
    target.mTimeLineTipText = Utils.findRequiredViewAsType(source, R.id.time_line_tip_text, "field 'mTimeLineTipText'", AppCompatTextView.class);
    target.mTimeLineChart = Utils.findRequiredViewAsType(source, R.id.time_line_chart, "field 'mTimeLineChart'", LineChart.class);
    target.mTimeLineTimeStart = Utils.findRequiredViewAsType(source, R.id.time_line_time_start, "field 'mTimeLineTimeStart'", AppCompatTextView.class);
    target.mTimeLineTimeMiddle = Utils.findRequiredViewAsType(source, R.id.time_line_time_middle, "field 'mTimeLineTimeMiddle'", AppCompatTextView.class);
    target.mTimeLineTimeEnd = Utils.findRequiredViewAsType(source, R.id.time_line_time_end, "field 'mTimeLineTimeEnd'", AppCompatTextView.class);
    target.mTimeLineTimeFirst = Utils.findRequiredViewAsType(source, R.id.time_line_time_first, "field 'mTimeLineTimeFirst'", AppCompatTextView.class);
    target.mTimeLineTimeSecond = Utils.findRequiredViewAsType(source, R.id.time_line_time_second, "field 'mTimeLineTimeSecond'", AppCompatTextView.class);
    target.mTimeLineTimeThrid = Utils.findRequiredViewAsType(source, R.id.time_line_time_thrid, "field 'mTimeLineTimeThrid'", AppCompatTextView.class);
    target.mTimeLineTimeFour = Utils.findRequiredViewAsType(source, R.id.time_line_time_four, "field 'mTimeLineTimeFour'", AppCompatTextView.class);
    // These two views are bound without a type check, so any view class works for these ids.
    target.mTeamLineSplite1 = Utils.findRequiredView(source, R.id.team_line_splite_1, "field 'mTeamLineSplite1'");
    target.mTeamRightArrow = Utils.findRequiredViewAsType(source, R.id.team_right_arrow, "field 'mTeamRightArrow'", IconTextView.class);
    target.mTeamStatisticCl = Utils.findRequiredViewAsType(source, R.id.team_statistic_cl, "field 'mTeamStatisticCl'", ConstraintLayout.class);
    target.mTeamStatisticText = Utils.findRequiredViewAsType(source, R.id.team_statistic_text, "field 'mTeamStatisticText'", AppCompatTextView.class);
    target.mTeamLineSplite2 = Utils.findRequiredView(source, R.id.team_line_splite_2, "field 'mTeamLineSplite2'");
    target.mTeamRankText = Utils.findRequiredViewAsType(source, R.id.team_rank_text, "field 'mTeamRankText'", AppCompatTextView.class);
    target.mTeamRankTextDesc = Utils.findRequiredViewAsType(source, R.id.team_rank_text_desc, "field 'mTeamRankTextDesc'", AppCompatTextView.class);
    target.mTeamRankList = Utils.findRequiredViewAsType(source, R.id.team_rank_list, "field 'mTeamRankList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopTeamLineDelegate target = this.target;
    // A repeated unbind fails loudly with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fields are nulled, so this binding holds no reference to the
    // delegate once the method returns.
    this.target = null;

    // After this point the delegate's view fields are null, so any code that reads them after
    // unbind must handle null.
    target.mPrt = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTeamLineAllTv = null;
    target.mTeamLineAllTvDesc = null;
    target.mTimeLineStoreTv = null;
    target.mTimeLineStoreDescTv = null;
    target.mTimeLineMemberDescTv = null;
    target.mTeamLineV = null;
    target.mTimeLineCustomTv = null;
    target.mTimeLineTip = null;
    target.mTimeLineTipText = null;
    target.mTimeLineChart = null;
    target.mTimeLineTimeStart = null;
    target.mTimeLineTimeMiddle = null;
    target.mTimeLineTimeEnd = null;
    target.mTimeLineTimeFirst = null;
    target.mTimeLineTimeSecond = null;
    target.mTimeLineTimeThrid = null;
    target.mTimeLineTimeFour = null;
    target.mTeamLineSplite1 = null;
    target.mTeamRightArrow = null;
    target.mTeamStatisticCl = null;
    target.mTeamStatisticText = null;
    target.mTeamLineSplite2 = null;
    target.mTeamRankText = null;
    target.mTeamRankTextDesc = null;
    target.mTeamRankList = null;

    // Detaching the listener breaks the chain from the view to the anonymous listener and from
    // there to the delegate it captured.
    view2131298580.setOnClickListener(null);
    view2131298580 = null;
  }
}
