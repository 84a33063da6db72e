/*
 * Assigns the share-content layout, empty layout, text and list views of ShareImageAltasFragment
 * from the fragment's root view. There are no click handlers, so unbind only nulls the fields.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShareImageAltasFragment_ViewBinding implements Unbinder {
  private ShareImageAltasFragment target;

  public ShareImageAltasFragment_ViewBinding(ShareImageAltasFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mLayoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_share_content, "field 'mLayoutShareContent'", LinearLayoutCompat.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayoutCompat.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", AppCompatTextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareImageAltasFragment target = this.target;
    // A second unbind throws because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views it may outlive.
    target.mLayoutShareContent = null;
    target.mLayoutEmpty = null;
    target.mTvText = null;
    target.mRecycler = null;
  }
}
