/*
 * Looks up the views of an OrderReturnApplyDelegate by resource id, stores them in its fields, and
 * attaches debounced click listeners that call its onCaseClick, onClickToTuanHuanChoose,
 * onBackClick and onCommitClick handlers. The one-argument constructor searches the activity's
 * decor view, so the content view has to be set before it runs; the two-argument constructor does
 * all the work. Every lookup is required, so a missing id stops binding with an exception whose
 * message names the field or method. The four clickable views are kept in fields only so that
 * unbind can detach their listeners, and unbind may run once, after which the target's bound
 * fields are null.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class OrderReturnApplyDelegate_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind nulls it first and treats a null as proof
     * that the bindings were already cleared.
     */
    private OrderReturnApplyDelegate target;
    private View view993;
    private View view9d7;
    private View viewae5;
    private View viewaef;

    public OrderReturnApplyDelegate_ViewBinding(OrderReturnApplyDelegate target) {
        // Uses the whole window hierarchy as the search root, so every id below must be somewhere
        // in the activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public OrderReturnApplyDelegate_ViewBinding(final OrderReturnApplyDelegate target, View source) {
        this.target = target;
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEdtContent'", AppCompatEditText.class);
        target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'mEdtUserName'", AppCompatEditText.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
        target.mTvLastNumber = Utils.findRequiredViewAsType(source, R.id.tvLastNumber, "field 'mTvLastNumber'", AppCompatTextView.class);
        // One lookup serves both the mTvCase field and its click handler, so the field and the
        // listener refer to the same view.
        View view = Utils.findRequiredView(source, R.id.tvCase, "field 'mTvCase' and method 'onCaseClick'");
        target.mTvCase = Utils.castView(view, R.id.tvCase, "field 'mTvCase'", AppCompatTextView.class);
        this.view9d7 = view;
        // Clicks on any debounced view are ignored until the re-enable posted to the main thread
        // after the previous click has run, so a fast double tap calls onCaseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onCaseClick();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerPicture, "field 'mRecyclerView'", RecyclerView.class);
        target.mPicTips = Utils.findRequiredViewAsType(source, R.id.pic_tips, "field 'mPicTips'", AppCompatTextView.class);
        target.mRecyclerVideo = Utils.findRequiredViewAsType(source, R.id.recyclerVideo, "field 'mRecyclerVideo'", RecyclerView.class);
        target.mRecyclerGood = Utils.findRequiredViewAsType(source, R.id.recyclerGood, "field 'mRecyclerGood'", RecyclerView.class);
        View returnThView = Utils.findRequiredView(source, R.id.return_th_lly, "field 'returnThLLy' and method 'onClickToTuanHuanChoose'");
        target.returnThLLy = Utils.castView(returnThView, R.id.return_th_lly, "field 'returnThLLy'", LinearLayoutCompat.class);
        this.view993 = returnThView;
        returnThView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClickToTuanHuanChoose();
            }
        });
        target.tvReturnThDesc = Utils.findRequiredViewAsType(source, R.id.tvReturnThDesc, "field 'tvReturnThDesc'", AppCompatTextView.class);
        target.retunSpace = Utils.findRequiredViewAsType(source, R.id.return_th_space, "field 'retunSpace'", AppCompatTextView.class);
        target.tvReturnTips = Utils.findRequiredViewAsType(source, R.id.tvReturnTips, "field 'tvReturnTips'", AppCompatTextView.class);
        // The back icon is bound for its click only; no field of the target receives it.
        View backView = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
        this.viewae5 = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        View commitView = Utils.findRequiredView(source, R.id.tvCommit, "method 'onCommitClick'");
        this.viewaef = commitView;
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onCommitClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OrderReturnApplyDelegate target = this.target;
        // Rejects a second call with IllegalStateException instead of nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLayoutToolbar = null;
        target.mTvTitle = null;
        target.mEdtContent = null;
        target.mEdtUserName = null;
        target.mEdtPhone = null;
        target.mTvType = null;
        target.mTvLastNumber = null;
        target.mTvCase = null;
        target.mRecyclerView = null;
        target.mPicTips = null;
        target.mRecyclerVideo = null;
        target.mRecyclerGood = null;
        target.returnThLLy = null;
        target.tvReturnThDesc = null;
        target.retunSpace = null;
        target.tvReturnTips = null;
        // Detaching the listeners drops the anonymous classes' references to target, so the views
        // no longer keep the delegate reachable through them.
        this.view9d7.setOnClickListener(null);
        this.view9d7 = null;
        this.view993.setOnClickListener(null);
        this.view993 = null;
        this.viewae5.setOnClickListener(null);
        this.viewae5 = null;
        this.viewaef.setOnClickListener(null);
        this.viewaef = null;
    }
}
