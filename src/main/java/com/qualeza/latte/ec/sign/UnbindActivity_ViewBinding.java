/*
 * Connects UnbindActivity's view fields to the views in its layout by id, and releases them on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor searches a given root. Each lookup casts to the field's declared type through
 * ButterKnife's required-view helper, which throws if a view is missing. The stored target marks
 * the binding as active, so unbind clears it once and nulls every field.
 */
package com.qualeza.latte.ec.sign;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class UnbindActivity_ViewBinding implements Unbinder {
  private UnbindActivity target;

  @UiThread
  public UnbindActivity_ViewBinding(UnbindActivity target) {
    // The decor view is the root of the whole window, so any id inside the activity's content view
    // can be found, as long as the layout has been set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindActivity_ViewBinding(UnbindActivity target, View source) {
    // The target is kept so that unbind can later null the same fields. A non-null value means the
    // bindings are still live.
    this.target = target;

    target.iconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    target.unbindPhoneTv = Utils.findRequiredViewAsType(source, R.id.unbind_phone_tv, "field 'unbindPhoneTv'", AppCompatTextView.class);
    target.unbindList = Utils.findRequiredViewAsType(source, R.id.unbind_list, "field 'unbindList'", RecyclerView.class);
    target.unbindSureTv = Utils.findRequiredViewAsType(source, R.id.unbind_sure_tv, "field 'unbindSureTv'", AppCompatTextView.class);
    target.mIconSelect = Utils.findRequiredViewAsType(source, R.id.iconSelect, "field 'mIconSelect'", IconTextView.class);
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'mTvAuth'", AppCompatTextView.class);
    target.unbindSureLly = Utils.findRequiredViewAsType(source, R.id.unbind_sure_lly, "field 'unbindSureLly'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindActivity target = this.target;
    // A second call finds the target already null and throws, so each binding object can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call reaches the check above.
    this.target = null;

    // Nulling each view field stops the activity from holding its view hierarchy after unbind.
    target.iconBack = null;
    target.unbindPhoneTv = null;
    target.unbindList = null;
    target.unbindSureTv = null;
    target.mIconSelect = null;
    target.mTvAuth = null;
    target.unbindSureLly = null;
  }
}
