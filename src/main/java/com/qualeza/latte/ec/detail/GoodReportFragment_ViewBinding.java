/*
 * Binds the report picture RecyclerView of a GoodReportFragment from a source view and clears it
 * again on unbind.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class GoodReportFragment_ViewBinding implements Unbinder {
  private GoodReportFragment target;

  public GoodReportFragment_ViewBinding(GoodReportFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_pic_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodReportFragment target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
