/*
 * Connects a LucklyDrawGoodsShowDelegate to its layout by looking up each view by id and storing
 * it in the target's fields. The constructor also gives the back icon a click listener that calls
 * target.onClick. unbind reverses this: it nulls every field and removes the listener. It may run
 * only once per binding.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LucklyDrawGoodsShowDelegate_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value means the bindings are already cleared.
   */
  private LucklyDrawGoodsShowDelegate target;

  /**
   * Held so that unbind can detach the click listener from the same view.
   */
  private View mIconBackView;

  @UiThread
  public LucklyDrawGoodsShowDelegate_ViewBinding(LucklyDrawGoodsShowDelegate target) {
    // The window's decor view is used as the lookup root, so views anywhere in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LucklyDrawGoodsShowDelegate_ViewBinding(final LucklyDrawGoodsShowDelegate target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);

    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);

    //------toolbar----

    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);

    target.mGoodsShowList = Utils.findRequiredViewAsType(source, R.id.goods_show_list, "field 'mGoodsShowList'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", SmartRefreshLayout.class);

    View view;


    // The back icon is looked up once and used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    mIconBackView = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });



  }

  @Override
  public void unbind() {
    LucklyDrawGoodsShowDelegate target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    //-----toolbar----
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;

    target.mLayoutToolbar = null;
    target.mGoodsShowList = null;
    target.mPtr = null;

    // Removing the listener drops the anonymous class's reference to the target.
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;

  }
}
