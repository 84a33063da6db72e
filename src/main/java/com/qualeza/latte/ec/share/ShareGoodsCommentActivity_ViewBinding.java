/*
 * Puts ShareGoodsCommentActivity's cancel button and ViewPager2 into the activity's fields and
 * sets them back to null in unbind.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShareGoodsCommentActivity_ViewBinding implements Unbinder {
  private ShareGoodsCommentActivity target;

  public ShareGoodsCommentActivity_ViewBinding(ShareGoodsCommentActivity target) {
    // The default root is the window's decor view, so the lookup must come after the content view
    // is set. Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ShareGoodsCommentActivity_ViewBinding(ShareGoodsCommentActivity target, View source) {
    this.target = target;

    // btnCancel is bound as a plain View and gets no listener here.
    target.btnCancel = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ShareGoodsCommentActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.viewPager2 = null;
  }
}
