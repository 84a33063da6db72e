/*
 * Wires MessageTypeDelegate's four view fields to views found under a root view, and later
 * releases them. The constructor assigns each field from source; unbind nulls the same fields and
 * forgets the target, so a second unbind throws IllegalStateException.
 */
package com.qualeza.latte.ec.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MessageTypeDelegate_ViewBinding implements Unbinder {
    private MessageTypeDelegate target;

    @UiThread
    public MessageTypeDelegate_ViewBinding(MessageTypeDelegate target, View source) {
        this.target = target;

        // Required lookups throw when the id is absent from source, so the layout must contain all
        // four views.
        target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    }

    @Override
    public void unbind() {
        MessageTypeDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconBack = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mLayoutToolbar = null;
    }
}
