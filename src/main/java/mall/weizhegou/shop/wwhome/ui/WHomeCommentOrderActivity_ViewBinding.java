/*
 * Binds the comment-order activity's fields to the views of its inflated layout and wires its back
 * icon to the activity's onClick handler. The constructor looks up each view by resource id and
 * stores it on the target. unbind later nulls those fields and detaches the listener. The target
 * must hold this object from construction until unbind, and unbind may run only once.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mall.weizhegou.shop.wwhome.R;

public class WHomeCommentOrderActivity_ViewBinding implements Unbinder {
  private WHomeCommentOrderActivity target;

  /**
   * Kept so unbind can remove the click listener from the back icon after the target's own field
   * for it has been set to null.
   */
  private View view4159;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs, or the required lookups below throw.
   */
  public WHomeCommentOrderActivity_ViewBinding(WHomeCommentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted field description if the id is missing from source
   * or the view has the wrong type, so a layout change that drops one of these ids fails here
   * instead of leaving a null field.
   */
  public WHomeCommentOrderActivity_ViewBinding(final WHomeCommentOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWhomeCommentCl = Utils.findRequiredViewAsType(source, R.id.whome_comment_cl, "field 'mWhomeCommentCl'", LinearLayoutCompat.class);
    target.mWhomeCommentImg = Utils.findRequiredViewAsType(source, R.id.whome_comment_img, "field 'mWhomeCommentImg'", AppCompatImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The back icon is found as a plain View first because the same reference is needed both for
    // the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view4159 = view;
    // The debouncing listener filters repeated taps that arrive in quick succession, so a double
    // tap invokes target.onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWhomeCList = Utils.findRequiredViewAsType(source, R.id.whome_c_list, "field 'mWhomeCList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'mAppbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    WHomeCommentOrderActivity target = this.target;
    // Clearing this.target first makes a second unbind call fail fast with this exception instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhomeCommentCl = null;
    target.mWhomeCommentImg = null;
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mWhomeCList = null;
    target.mSwipeRefreshLayout = null;
    target.mAppbar = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity, so
    // the view no longer keeps it reachable.
    view4159.setOnClickListener(null);
    view4159 = null;
  }
}
