/*
 * Assigns PingTuanHotListDelegate's hotlist field from the RecyclerView with id hotlist under the
 * given root view, failing if it is absent; unbind clears that field.
 */
package com.qualeza.latte.ec.activity.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class PingTuanHotListDelegate_ViewBinding implements Unbinder {
    private PingTuanHotListDelegate target;

    public PingTuanHotListDelegate_ViewBinding(PingTuanHotListDelegate target, View source) {
        this.target = target;


        target.hotlist = Utils.findRequiredViewAsType(source, R.id.hotlist, "field 'hotlist'", RecyclerView.class);
    }

    /**
     * A second call throws IllegalStateException, since the first sets target to null.
     */
    @Override
    public void unbind() {
        PingTuanHotListDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.hotlist = null;


    }
}
