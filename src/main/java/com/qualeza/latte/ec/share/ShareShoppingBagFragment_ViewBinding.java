/*
 * Fills ShareShoppingBagFragment's view fields from a given root view and empties them again on
 * unbind. Each lookup throws if its id is missing or holds a view of the wrong type, so
 * construction must follow layout inflation. unbind may run only once; after it, every listed
 * fragment field is null.
 */
package com.qualeza.latte.ec.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class ShareShoppingBagFragment_ViewBinding implements Unbinder {
  private ShareShoppingBagFragment target;

  @UiThread
  public ShareShoppingBagFragment_ViewBinding(final ShareShoppingBagFragment target, View source) {
    // The target is kept so unbind can reach its fields; setting it to null later marks this
    // binding as used up.
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layoutShareContent, "field 'layoutShareContent'", NestedScrollView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'ivQr'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAvatarQr = Utils.findRequiredViewAsType(source, R.id.ivAvatarQr, "field 'ivAvatarQr'", ImageView.class);
    // layoutTips is looked up without a cast, so any view type under that id is accepted.
    target.layoutTips = Utils.findRequiredView(source, R.id.layoutTips, "field 'layoutTips'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareShoppingBagFragment target = this.target;
    // A second unbind throws instead of passing silently, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment must not read these fields; clearing them drops its references to
    // the old view tree.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvCreateTime = null;
    target.recyclerView = null;
    target.layoutShareContent = null;
    target.ivQr = null;
    target.tvTitle = null;
    target.ivAvatarQr = null;
    target.layoutTips = null;
  }
}
