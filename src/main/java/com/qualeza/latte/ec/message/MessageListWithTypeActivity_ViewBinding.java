/*
 * Connects MessageListWithTypeActivity's fields to views found in a view tree: title, back icon,
 * right text, toolbar, header, recycler and refresh layout. Only the right text view gets a
 * listener; its debounced clicks call onClearMessageClick. The back icon is bound as a field with
 * no click handler. That one clickable view is kept in a field so unbind can remove its listener
 * after clearing every target field. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.qualeza.latte.ec.message;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.header.LottieHeader;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListWithTypeActivity_ViewBinding implements Unbinder {
  private MessageListWithTypeActivity target;

  private View view9782;

  public MessageListWithTypeActivity_ViewBinding(MessageListWithTypeActivity target) {
    // The view search starts at the target's decor view, so the activity's content must be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListWithTypeActivity_ViewBinding(final MessageListWithTypeActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    View view;
    // Found as a plain View and then cast, because the same view is both stored in mTvRight and
    // wired to a click method.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClearMessageClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    view9782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearMessageClick();
      }
    });
    // Each lookup requires the id to be present and of the stated class. A header or refresh
    // layout of another type fails here instead of at first use.
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mLayoutDog = Utils.findRequiredViewAsType(source, R.id.layoutDog, "field 'mLayoutDog'", LottieHeader.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageListWithTypeActivity target = this.target;
    // target is nulled before the fields, so any later unbind call throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mLayoutDog = null;
    target.mRecycler = null;
    target.mSwipeRefreshLayout = null;

    // The listener is removed so the view no longer calls into the activity after unbinding.
    view9782.setOnClickListener(null);
    view9782 = null;
  }
}
