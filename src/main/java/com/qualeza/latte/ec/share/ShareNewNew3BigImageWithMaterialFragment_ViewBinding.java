/*
 * Connects the fragment's mRecyclerView to the img_list view for ButterKnife. The constructor
 * looks the view up and assigns it, and unbind clears both the field and the target.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShareNewNew3BigImageWithMaterialFragment_ViewBinding implements Unbinder {
  private ShareNewNew3BigImageWithMaterialFragment target;

  public ShareNewNew3BigImageWithMaterialFragment_ViewBinding(
      ShareNewNew3BigImageWithMaterialFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareNewNew3BigImageWithMaterialFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
