/*
 * Binds the views of AssessmentWatchActivity from a root view into its fields by resource id, and
 * wires the back icon's clicks to target.onClick() through a debouncing listener. Each lookup
 * names its field in a description string, so a missing view or one of the wrong type fails with
 * an exception that names that field. unbind() clears every bound field and detaches the click
 * listener. It may run only once, because a second call finds target already null and throws.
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

public class AssessmentWatchActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null, and that null is how a repeated unbind()
     * is detected.
     */
    private AssessmentWatchActivity target;
    /**
     * Keeps the back icon view after its field is cleared, so unbind() can still remove the click
     * listener from it.
     */
    private View view5314;

    public AssessmentWatchActivity_ViewBinding(AssessmentWatchActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AssessmentWatchActivity_ViewBinding(final AssessmentWatchActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        // The lookup is split from the cast because the same view is needed twice: once for the
        // field and once for attaching the listener.
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onClick'");
        target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
        view5314 = view;
        // DebouncingOnClickListener ignores further clicks that arrive right after one it has just
        // handled, so a fast double tap calls onClick() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.asClickZ = Utils.findRequiredViewAsType(source, R.id.as_click_z, "field 'asClickZ'", AppCompatImageView.class);
        target.asClickF = Utils.findRequiredViewAsType(source, R.id.as_click_f, "field 'asClickF'", AppCompatImageView.class);
        target.asClickS = Utils.findRequiredViewAsType(source, R.id.as_click_s, "field 'asClickS'", AppCompatImageView.class);
        target.asClickSt = Utils.findRequiredViewAsType(source, R.id.as_click_st, "field 'asClickSt'", AppCompatImageView.class);
        target.asStudentCl = Utils.findRequiredViewAsType(source, R.id.as_student_cl, "field 'asStudentCl'", ConstraintLayout.class);
        target.asDisableSt = Utils.findRequiredViewAsType(source, R.id.as_disable_st, "field 'asDisableSt'", AppCompatImageView.class);
        target.asDisableCl = Utils.findRequiredViewAsType(source, R.id.as_disable_cl, "field 'asDisableCl'", ConstraintLayout.class);
        target.asClickStDesc = Utils.findRequiredViewAsType(source, R.id.as_click_st_desc, "field 'asClickStDesc'", AppCompatTextView.class);
        target.asDisableStDesc = Utils.findRequiredViewAsType(source, R.id.as_disable_st_desc, "field 'asDisableStDesc'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AssessmentWatchActivity target = this.target;
        // Guards against a second unbind(), which would otherwise call setOnClickListener on the
        // already-nulled view5314.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binding no longer holds the activity once
        // unbinding starts.
        this.target = null;

        target.tvTitle = null;
        target.iconBack = null;
        target.layoutToolbar = null;
        target.toolbar = null;
        target.asClickZ = null;
        target.asClickF = null;
        target.asClickS = null;
        target.asClickSt = null;
        target.asStudentCl = null;
        target.asDisableSt = null;
        target.asDisableCl = null;
        target.asClickStDesc = null;
        target.asDisableStDesc = null;

        // Removing the listener drops the anonymous class's reference to target, which would
        // otherwise keep the activity reachable through the view.
        view5314.setOnClickListener(null);
        view5314 = null;
    }
}
