/*
 * Finds the required ft_list RecyclerView in the source view and stores it in the fragment's
 * ftList field. unbind clears that field, and a second unbind throws IllegalStateException.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class BaseSonFtFragment_ViewBinding implements Unbinder {
  private BaseSonFtFragment target;

  public BaseSonFtFragment_ViewBinding(BaseSonFtFragment target, View source) {
    this.target = target;

    target.ftList = Utils.findRequiredViewAsType(source, R.id.ft_list, "field 'ftList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSonFtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.ftList = null;
  }
}
