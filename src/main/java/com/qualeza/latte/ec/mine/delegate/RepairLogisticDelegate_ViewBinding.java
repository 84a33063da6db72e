/*
 * Binds the view fields of RepairLogisticDelegate by id and sends clicks on four views (back,
 * company, scan, commit) to activity methods; unbind clears all of them. Each lookup is required
 * and fails on a missing id or a wrong view type. Several field names differ from their ids
 * (tvCompany, btnCommit_1, login_author_lly), so the ids and fields have to be matched by hand.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class RepairLogisticDelegate_ViewBinding implements Unbinder {
  private RepairLogisticDelegate target;

  private View backClickView;

  private View companyClickView;

  private View scanClickView;

  private View commitClickView;

  /**
   * Searches the window's decor view, so the layout must already be set when this runs.
   */
  public RepairLogisticDelegate_ViewBinding(RepairLogisticDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairLogisticDelegate_ViewBinding(final RepairLogisticDelegate target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // The back view is kept for unbinding; its debouncing listener calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The id tvCompany is bound to mTvCompany; a click calls onCompanyClick.
    view = Utils.findRequiredView(source, R.id.tvCompany, "field 'mTvCompany' and method 'onCompanyClick'");
    target.mTvCompany = Utils.castView(view, R.id.tvCompany, "field 'mTvCompany'", AppCompatTextView.class);
    companyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyClick();
      }
    });
    target.mEdtNumber = Utils.findRequiredViewAsType(source, R.id.edtNumber, "field 'mEdtNumber'", AppCompatEditText.class);
    // Clicking imScan calls onScan; the view is kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.imScan, "field 'imScan' and method 'onScan'");
    target.imScan = Utils.castView(view, R.id.imScan, "field 'imScan'", AppCompatImageView.class);
    scanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScan();
      }
    });
    target.iconNote = Utils.findRequiredViewAsType(source, R.id.iconNote, "field 'iconNote'", IconTextView.class);
    target.iconSelect = Utils.findRequiredViewAsType(source, R.id.iconSelect, "field 'iconSelect'", IconTextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", AppCompatTextView.class);
    // The id login_author_lly is bound to loginAuthorLly; this view has no click handler here.
    target.loginAuthorLly = Utils.findRequiredViewAsType(source, R.id.login_author_lly, "field 'loginAuthorLly'", LinearLayoutCompat.class);
    // The id btnCommit_1 is bound to btnCommit1; a click calls onCommitClicked.
    view = Utils.findRequiredView(source, R.id.btnCommit_1, "field 'btnCommit1' and method 'onCommitClicked'");
    target.btnCommit1 = Utils.castView(view, R.id.btnCommit_1, "field 'btnCommit1'", AppCompatButton.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RepairLogisticDelegate target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field of the activity is null.
    target.tvTitle = null;
    target.iconBack = null;
    target.tvRight = null;
    target.layoutToolbar = null;
    target.toolbar = null;
    target.mTvCompany = null;
    target.mEdtNumber = null;
    target.imScan = null;
    target.iconNote = null;
    target.iconSelect = null;
    target.tvAuth = null;
    target.loginAuthorLly = null;
    target.btnCommit1 = null;

    // All four listeners are detached so that no click reaches the activity once it is unbound.
    backClickView.setOnClickListener(null);
    backClickView = null;
    companyClickView.setOnClickListener(null);
    companyClickView = null;
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
