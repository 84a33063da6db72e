/*
 * Connects BaseOrderNumberDelegate's ButterKnife fields and click handlers to the inflated layout.
 * The constructor finds ten required views and assigns them to the fragment. It then sets
 * debouncing click listeners on layoutMine and layoutAttention that call onMineClick and
 * onAttentionClick. unbind removes those listeners and nulls every reference, and a second unbind
 * throws IllegalStateException.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class BaseOrderNumberDelegate_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private BaseOrderNumberDelegate target;

    /**
     * The two click targets are kept so unbind can detach their listeners.
     */
    private View view19f5;
    private View view196d;

    public BaseOrderNumberDelegate_ViewBinding(final BaseOrderNumberDelegate target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type; the string
        // names the field in that error.
        target.mIconMine = Utils.findRequiredViewAsType(source, R.id.iconMine, "field 'mIconMine'", IconTextView.class);
        target.mTvMineWeal = Utils.findRequiredViewAsType(source, R.id.tvMineWeal, "field 'mTvMineWeal'", AppCompatTextView.class);
        target.mLayoutMineWeal = Utils.findRequiredViewAsType(source, R.id.layoutMineWeal, "field 'mLayoutMineWeal'", LinearLayoutCompat.class);
        target.mTvMineAct = Utils.findRequiredViewAsType(source, R.id.tvMineAct, "field 'mTvMineAct'", AppCompatTextView.class);
        target.mLayoutMineAct = Utils.findRequiredViewAsType(source, R.id.layoutMineAct, "field 'mLayoutMineAct'", LinearLayoutCompat.class);
        target.mIconAttention = Utils.findRequiredViewAsType(source, R.id.iconAttention, "field 'mIconAttention'", IconTextView.class);
        target.mTvAttentionWeal = Utils.findRequiredViewAsType(source, R.id.tvAttentionWeal, "field 'mTvAttentionWeal'", AppCompatTextView.class);
        target.mLayoutAttentionWeal = Utils.findRequiredViewAsType(source, R.id.layoutAttentionWeal, "field 'mLayoutAttentionWeal'", LinearLayoutCompat.class);
        target.mTvAttentionAct = Utils.findRequiredViewAsType(source, R.id.tvAttentionAct, "field 'mTvAttentionAct'", AppCompatTextView.class);
        target.mLayoutAttentionAct = Utils.findRequiredViewAsType(source, R.id.layoutAttentionAct, "field 'mLayoutAttentionAct'", LinearLayoutCompat.class);

        view19f5 = Utils.findRequiredView(source, R.id.layoutMine, "method 'onMineClick'");
        // ButterKnife's DebouncingOnClickListener drops a click that comes right after one it has
        // just handled, so a quick double tap runs onMineClick once.
        view19f5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMineClick();
            }
        });
        view196d = Utils.findRequiredView(source, R.id.layoutAttention, "method 'onAttentionClick'");
        view196d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttentionClick();
            }
        });
    }

    @Override
    public void unbind() {
        BaseOrderNumberDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconMine = null;
        target.mTvMineWeal = null;
        target.mLayoutMineWeal = null;
        target.mTvMineAct = null;
        target.mLayoutMineAct = null;
        target.mIconAttention = null;
        target.mTvAttentionWeal = null;
        target.mLayoutAttentionWeal = null;
        target.mTvAttentionAct = null;
        target.mLayoutAttentionAct = null;

        // Clearing the listeners means the views no longer reach the fragment through them after
        // unbind.
        view19f5.setOnClickListener(null);
        view19f5 = null;
        view196d.setOnClickListener(null);
        view196d = null;
    }
}
