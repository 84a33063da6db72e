/*
 * Binds the views of AssessmentWatchZzActivity from a root view into its fields by resource id,
 * and wires two clickable views to the activity's onClick(View). Both listeners pass on the
 * clicked view, so the activity tells back and image taps apart by id. unbind() nulls the fields
 * and detaches both listeners, and it throws if called a second time.
 */
package com.qualeza.latte.ec.assessment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class AssessmentWatchZzActivity_ViewBinding implements Unbinder {
    private AssessmentWatchZzActivity target;
    /**
     * Back icon view, kept so its listener can be removed in unbind().
     */
    private View view5314;
    /**
     * Certificate image view, kept for the same reason as the back icon: unbind() clears mAppZzImg
     * before detaching the listener, so it needs this separate reference.
     */
    private View view4415;

    public AssessmentWatchZzActivity_ViewBinding(AssessmentWatchZzActivity target) {
        // Searches from the window's decor view, which needs the content view to be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AssessmentWatchZzActivity_ViewBinding(final AssessmentWatchZzActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // The description mentions both the field and the method, so a failed lookup reports both
        // uses of the id.
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        view5314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the view on as p0. For iconBack, onClick compares its id with
                // R.id.iconBack and finishes the activity.
                target.onClick(p0);
            }
        });
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppZzTitle = Utils.findRequiredViewAsType(source, R.id.app_zz_title, "field 'mAppZzTitle'", AppCompatTextView.class);
        // Reuses the local `view` variable. This is only correct because view5314 already holds
        // the previous view.
        view = Utils.findRequiredView(source, R.id.app_zz_img, "field 'mAppZzImg' and method 'onClick'");
        target.mAppZzImg = Utils.castView(view, R.id.app_zz_img, "field 'mAppZzImg'", AppCompatImageView.class);
        view4415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAppZzImgMix = Utils.findRequiredViewAsType(source, R.id.app_zz_img_mix, "field 'mAppZzImgMix'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AssessmentWatchZzActivity target = this.target;
        // Fails fast on a repeated unbind(), before it could reach the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mAppZzTitle = null;
        target.mAppZzImg = null;
        target.mAppZzImgMix = null;

        // Detaching both listeners releases the references that the anonymous listeners hold to
        // target.
        view5314.setOnClickListener(null);
        view5314 = null;
        view4415.setOnClickListener(null);
        view4415 = null;
    }
}
