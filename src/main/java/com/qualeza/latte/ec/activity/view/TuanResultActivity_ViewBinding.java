/*
 * Looks up every annotated view of a TuanResultActivity by resource ID inside a source view, casts
 * each to its field's type, and attaches click handlers that call onBack and onBuyClick. unbind
 * later clears those fields and detaches both listeners. Both steps keep a reference to the
 * activity and to the two clickable views.
 */
package com.qualeza.latte.ec.activity.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity between binding and unbind. A null target marks the bindings as cleared.
 */
public class TuanResultActivity_ViewBinding implements Unbinder {
  private TuanResultActivity target;

  /**
   * The back icon, kept so that unbind can remove its click listener.
   */
  private View view14c2;

  /**
   * The buy button, kept so that unbind can remove its click listener.
   */
  private View view11b8;

  @UiThread
  public TuanResultActivity_ViewBinding(TuanResultActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuanResultActivity_ViewBinding(final TuanResultActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or not of the requested class, makes the lookup throw. The
    // description string names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The view is fetched untyped first because it serves two roles: it is cast into the field and
    // it gets the click listener. The description mentions both.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view14c2 = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a quick double tap on back calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mRvAvatar = Utils.findRequiredViewAsType(source, R.id.rvAvatar, "field 'mRvAvatar'", RecyclerView.class);
    target.mTvJoinPeople = Utils.findRequiredViewAsType(source, R.id.tvJoinPeople, "field 'mTvJoinPeople'", AppCompatTextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
    target.mLayoutCountDown = Utils.findRequiredViewAsType(source, R.id.layoutCountDown, "field 'mLayoutCountDown'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'mBtnBuy' and method 'onBuyClick'");
    target.mBtnBuy = Utils.castView(view, R.id.btnBuy, "field 'mBtnBuy'", AppCompatTextView.class);
    view11b8 = view;
    // Same pattern as the back icon: the buy button's clicks are debounced before they reach
    // onBuyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", AppCompatTextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", AppCompatTextView.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.split, "field 'mSplit'", AppCompatTextView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
    target.mIconArrow1 = Utils.findRequiredViewAsType(source, R.id.iconArrow1, "field 'mIconArrow1'", IconTextView.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", LinearLayoutCompat.class);
    target.mIconArrow2 = Utils.findRequiredViewAsType(source, R.id.iconArrow2, "field 'mIconArrow2'", IconTextView.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", LinearLayoutCompat.class);
    target.mIconArrow3 = Utils.findRequiredViewAsType(source, R.id.iconArrow3, "field 'mIconArrow3'", IconTextView.class);
    target.mLayout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'mLayout4'", LinearLayoutCompat.class);
    target.mIconLeft = Utils.findRequiredViewAsType(source, R.id.iconLeft, "field 'mIconLeft'", IconTextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", AppCompatTextView.class);
    target.mTvLogisticsNO = Utils.findRequiredViewAsType(source, R.id.tvLogisticsNO, "field 'mTvLogisticsNO'", AppCompatTextView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'mTvCopy'", AppCompatTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", AppCompatTextView.class);
    target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
    target.mLayoutLogistics = Utils.findRequiredViewAsType(source, R.id.layoutLogistics, "field 'mLayoutLogistics'", LinearLayoutCompat.class);
    target.mIconAddress = Utils.findRequiredViewAsType(source, R.id.iconAddress, "field 'mIconAddress'", IconTextView.class);
    target.mTvPeopleInfo = Utils.findRequiredViewAsType(source, R.id.tvPeopleInfo, "field 'mTvPeopleInfo'", AppCompatTextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", AppCompatTextView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'mLayoutAddress'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Can run only once per binding. The activity's view fields become null afterwards, which is why
   * the activity's callbacks test swipeRefreshLayout for null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TuanResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the cleared state is recorded
    // even if a later step fails.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mRvAvatar = null;
    target.mTvJoinPeople = null;
    target.mCountdownView = null;
    target.mLayoutCountDown = null;
    target.mBtnBuy = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mSplit = null;
    target.mLayout1 = null;
    target.mIconArrow1 = null;
    target.mLayout2 = null;
    target.mIconArrow2 = null;
    target.mLayout3 = null;
    target.mIconArrow3 = null;
    target.mLayout4 = null;
    target.mIconLeft = null;
    target.mTvInfo = null;
    target.mTvLogisticsNO = null;
    target.mTvCopy = null;
    target.mTvTime = null;
    target.mIconArrow = null;
    target.mLayoutLogistics = null;
    target.mIconAddress = null;
    target.mTvPeopleInfo = null;
    target.mTvAddress = null;
    target.mLayoutAddress = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;

    // The listeners capture the activity, so they are removed from both views before the
    // references are dropped.
    view14c2.setOnClickListener(null);
    view14c2 = null;
    view11b8.setOnClickListener(null);
    view11b8 = null;
  }
}
