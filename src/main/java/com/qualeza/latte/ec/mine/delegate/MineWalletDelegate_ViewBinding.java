/*
 * Binds a MineWalletDelegate's fields to views found under a root view. Clicks on the back icon
 * and the recharge button go through debounced listeners to onBackClick and onRechargeClick.
 * unbind clears those fields and detaches both listeners, and it works only once per instance.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineWalletDelegate_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind relies on this.
     */
    private MineWalletDelegate target;

    /**
     * Kept so unbind can still reach the two clickable views after the delegate's own fields are
     * cleared.
     */
    private View mIconBackView;
    private View mBtnRechargeView;

    /**
     * The one-argument form searches from the window's decor view, so the layout must already be
     * set on target.
     */
    public MineWalletDelegate_ViewBinding(MineWalletDelegate target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws, naming the field, if the id is missing under source or the view
     * has the wrong type.
     */
    public MineWalletDelegate_ViewBinding(final MineWalletDelegate target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        mIconBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'mTvTotalMoney'", AppCompatTextView.class);
        // btnRecharge is cast to AppCompatTextView, so the layout element must be of that type. A
        // quick burst of taps reaches onRechargeClick once.
        view = Utils.findRequiredView(source, R.id.btnRecharge, "field 'mBtnRecharge' and method 'onRechargeClick'");
        target.mBtnRecharge = Utils.castView(view, R.id.btnRecharge, "field 'mBtnRecharge'", AppCompatTextView.class);
        mBtnRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRechargeClick();
            }
        });
        target.mRecyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recyclerViewMain, "field 'mRecyclerViewMain'", RecyclerView.class);
        target.mTvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle, "field 'mTvListTitle'", AppCompatTextView.class);
        target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layoutNotice, "field 'mLayoutNotice'", LinearLayout.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", AppCompatTextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineWalletDelegate target = this.target;
        // A second unbind throws here, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mTvTotalMoney = null;
        target.mBtnRecharge = null;
        target.mRecyclerViewMain = null;
        target.mTvListTitle = null;
        target.mLayoutNotice = null;
        target.mTvNotice = null;
        target.smartRefresh = null;

        // Removing the listeners, which capture target, means the views no longer keep the
        // delegate reachable.
        mIconBackView.setOnClickListener(null);
        mIconBackView = null;
        mBtnRechargeView.setOnClickListener(null);
        mBtnRechargeView = null;
    }
}
