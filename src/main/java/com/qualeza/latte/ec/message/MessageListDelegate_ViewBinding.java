/*
 * Connects MessageListDelegate's fields and click handlers to views found in a view tree, and
 * undoes this in unbind. The constructor looks up each required view by id, stores it in the
 * target's fields, and attaches debouncing listeners that call onClearMessageClick and
 * onBackClick. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.qualeza.latte.ec.message;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class MessageListDelegate_ViewBinding implements Unbinder {
    private MessageListDelegate target;

    private View view9782;
    private View view6925;

    /**
     * Searches from the target's window decor view, so the target must already have a window whose
     * content holds these ids.
     */
    public MessageListDelegate_ViewBinding(MessageListDelegate target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageListDelegate_ViewBinding(final MessageListDelegate target, View source) {
        this.target = target;

        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mtvTitle'", AppCompatTextView.class);

        // tvRight serves both as a field and as a click source, so it is found once as a View and
        // then cast. The message text names both uses if lookup fails.
        View view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClearMessageClick'");
        target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        view9782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearMessageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
        view6925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        MessageListDelegate target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields twice or
        // touching listeners already removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutToolbar = null;
        target.mRecyclerView = null;
        target.mtvTitle = null;
        target.mTvRight = null;

        view9782.setOnClickListener(null);
        view9782 = null;
        view6925.setOnClickListener(null);
        view6925 = null;
    }
}
