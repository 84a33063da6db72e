/*
 * Connects the views of RecallRewordListActivity's layout to the activity's fields and routes the
 * back icon's click to onBackClick. The constructor looks up every view by id under the source
 * view and assigns it to the activity. unbind reverses this by clearing those fields and the click
 * listener. It may run only once per instance, after construction.
 */
package com.qualeza.latte.ec.main;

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

public class RecallRewordListActivity_ViewBinding implements Unbinder {
    private RecallRewordListActivity target;

    /**
     * Kept so that unbind can detach the click listener registered on the back icon.
     */
    private View iconBackView;

    public RecallRewordListActivity_ViewBinding(RecallRewordListActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RecallRewordListActivity_ViewBinding(final RecallRewordListActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id, or a view of another type, fails with a message
        // built from the given description.
        target.mTvTitle = Utils.findRequiredViewAsType(source,R.id.tvTitle,"field 'mTvTitle'",AppCompatTextView.class);
        View iconBack = Utils.findRequiredView(source,R.id.iconBack,"field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(iconBack,R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        this.iconBackView = iconBack;
        // The debouncing listener suppresses rapid repeat clicks before they reach onBackClick.
        iconBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source,R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mIconRight = Utils.findRequiredViewAsType(source,R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source,R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source,R.id.tvNotice,"field 'mTvNotice'", AppCompatTextView.class);
        target.mLayoutNoticeTop = Utils.findRequiredViewAsType(source,R.id.layoutNoticeTop,"field 'mLayoutNoticeTop'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source,R.id.smartRefresh,"field 'mSmartRefresh'", SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        RecallRewordListActivity activity = this.target;
        // A null target means unbind has already run. Clearing target before the fields is what
        // makes a second call fail this check.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.mTvTitle = null;
        activity.mIconBack = null;
        activity.mTvRight = null;
        activity.mIconRight = null;
        activity.mLayoutToolbar = null;
        activity.mTvNotice = null;
        activity.mLayoutNoticeTop = null;
        activity.mRecyclerView = null;
        activity.mSmartRefresh = null;


        // The listener captured the activity, so removing it keeps a later click from calling
        // onBackClick on an unbound activity.
        this.iconBackView.setOnClickListener(null);
        iconBackView = null;
    }
}
