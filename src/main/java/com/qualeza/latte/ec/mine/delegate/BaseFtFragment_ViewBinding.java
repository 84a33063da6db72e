/*
 * Binds and releases BaseFtFragment's ButterKnife view field: the constructor finds the required
 * ft_list RecyclerView in the inflated layout and assigns it, and unbind clears it, throwing
 * IllegalStateException on a second call.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class BaseFtFragment_ViewBinding implements Unbinder {
    private BaseFtFragment target;

    public BaseFtFragment_ViewBinding(BaseFtFragment target, View source) {
        this.target = target;

        target.ftList = Utils.findRequiredViewAsType(source, R.id.ft_list, "field 'ftList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseFtFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ftList = null;
    }
}
