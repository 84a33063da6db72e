/*
 * Links MineDrugAqDelegate's fields and click handlers to views found in a given tree, and undoes
 * that link later. The constructor finds each required id and casts the view into the matching
 * field. For the four clickable ids it also keeps the view and attaches a
 * DebouncingOnClickListener that calls onBack, onAuthClick, onCommit or onAuthClick2. unbind nulls
 * the target's view fields and removes those listeners, and it can succeed only once per instance.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.doctor.DoctorPrescriptionLayout;
import com.joanzapata.iconify.widget.IconTextView;

public class MineDrugAqDelegate_ViewBinding implements Unbinder {
  private MineDrugAqDelegate target;

  /**
   * The clicked views are kept here only so that unbind can remove their listeners.
   */
  private View iconBackView;

  private View drugCommitIconView;

  private View drugCommitInfoView;

  private View drugCommitNoticeView;

  @UiThread
  public MineDrugAqDelegate_ViewBinding(MineDrugAqDelegate target) {
    // Uses the activity window's decor view as the root of the search, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDrugAqDelegate_ViewBinding(final MineDrugAqDelegate target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field when the id is missing or
    // the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // A single lookup serves both the field and the click handler. The description string names
    // both, so an error message points at either one.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBack'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener ignores a click that comes too soon after the last one, so a double
    // tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.aqList = Utils.findRequiredViewAsType(source, R.id.aq_list, "field 'aqList'", RecyclerView.class);
    target.mDoctor = Utils.findRequiredViewAsType(source, R.id.aq_doctor, "field 'mDoctor'", DoctorPrescriptionLayout.class);
    view = Utils.findRequiredView(source, R.id.drug_commit_icon, "field 'mIconSelect' and method 'onAuthClick'");
    target.mIconSelect = Utils.castView(view, R.id.drug_commit_icon, "field 'mIconSelect'", IconTextView.class);
    drugCommitIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.drug_commit_info, "field 'mTvSure' and method 'onCommit'");
    target.mTvSure = Utils.castView(view, R.id.drug_commit_info, "field 'mTvSure'", TextView.class);
    drugCommitInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    // drug_commit_notice gets a click handler but no field, so unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.drug_commit_notice, "method 'onAuthClick2'");
    drugCommitNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthClick2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDrugAqDelegate target = this.target;
    // A second unbind throws, because the target reference has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.aqList = null;
    target.mDoctor = null;
    target.mIconSelect = null;
    target.mTvSure = null;

    // The listeners are removed from the stored views, so those views no longer hold the anonymous
    // listeners that reference the target.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    drugCommitIconView.setOnClickListener(null);
    drugCommitIconView = null;
    drugCommitInfoView.setOnClickListener(null);
    drugCommitInfoView = null;
    drugCommitNoticeView.setOnClickListener(null);
    drugCommitNoticeView = null;
  }
}
