/*
 * ButterKnife view binder for MineRewordListActivity. The constructor looks up each view by id
 * under a root view, casts it and assigns it to the activity's fields, and wires iconBack to
 * onBackClick through a debounced click listener. unbind reverses this by setting every field and
 * the stored click target to null, and a second call throws.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineRewordListActivity_ViewBinding implements Unbinder {
    private MineRewordListActivity target;

    private View iconBackView;

    public MineRewordListActivity_ViewBinding(MineRewordListActivity target) {
        // Uses the window's decor view as the root, so every id must exist somewhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public MineRewordListActivity_ViewBinding(final MineRewordListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has a different type, so layout and field types must stay in step.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        // Kept so unbind can detach the click listener from this exact view.
        iconBackView = view;
        // The debouncing listener drops clicks that come right after one it has just handled, so a
        // double tap on back calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", AppCompatTextView.class);
        target.mLayoutNoticeTop = Utils.findRequiredViewAsType(source, R.id.layoutNoticeTop, "field 'mLayoutNoticeTop'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineRewordListActivity target = this.target;
        // target doubles as the bound flag: it is null only after unbind, so a repeated unbind
        // throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mIconRight = null;
        target.mLayoutToolbar = null;
        target.mTvNotice = null;
        target.mLayoutNoticeTop = null;
        target.mRecyclerView = null;
        target.mSmartRefresh = null;

        // Detaching the listener removes the view's reference back to the activity through the
        // click callback.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
    }
}
