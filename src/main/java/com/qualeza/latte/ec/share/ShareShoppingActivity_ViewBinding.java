/*
 * Looks up four views of ShareShoppingActivity by id and stores them in its fields. It fails with
 * an exception naming the field if a view is missing or has the wrong class, and unbind clears the
 * fields again.
 */
package com.qualeza.latte.ec.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShareShoppingActivity_ViewBinding implements Unbinder {
  private ShareShoppingActivity target;

  @UiThread
  public ShareShoppingActivity_ViewBinding(ShareShoppingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareShoppingActivity_ViewBinding(ShareShoppingActivity target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager2'", ViewPager2.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", LinearLayout.class);
    // Bound as a plain View with no type check, so any view class with this id is accepted.
    target.btnCancel = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.tvScrollTip = Utils.findRequiredViewAsType(source, R.id.pop_ac_share_title, "field 'tvScrollTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareShoppingActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.magicIndicator = null;
    target.btnCancel = null;
    target.tvScrollTip = null;
  }
}
