/*
 * Binds the title, toolbar, company view, number input and commit button of SendBackDelegate by
 * id. It also wires the company, commit and back views to their click handlers. unbind clears
 * those fields and listeners and may be called once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;

public class SendBackDelegate_ViewBinding implements Unbinder {
    private SendBackDelegate target;

    private View view216b;
    private View view11bc;
    private View view14c2;

    public SendBackDelegate_ViewBinding(SendBackDelegate target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendBackDelegate_ViewBinding(final SendBackDelegate target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        // The company view serves as both a field and a click target: it is found once, cast for
        // the field, then given the listener.
        view216b = Utils.findRequiredView(source, R.id.tvCompany, "field 'mTvCompany' and method 'onCompanyClick'");
        target.mTvCompany = Utils.castView(view216b, R.id.tvCompany, "field 'mTvCompany'", AppCompatTextView.class);
        view216b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompanyClick();
            }
        });
        target.mEdtNumber = Utils.findRequiredViewAsType(source, R.id.edtNumber, "field 'mEdtNumber'", AppCompatEditText.class);
        // The commit button follows the same pattern: one lookup feeds both mBtnCommit and the
        // onCommitClick listener.
        view11bc = Utils.findRequiredView(source, R.id.btnCommit, "field 'mBtnCommit' and method 'onCommitClick'");
        target.mBtnCommit = Utils.castView(view11bc, R.id.btnCommit, "field 'mBtnCommit'", AppCompatButton.class);
        view11bc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitClick();
            }
        });
        view14c2 = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
        view14c2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        SendBackDelegate target = this.target;
        // A second call finds target already null and throws rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mLayoutToolbar = null;
        target.mTvCompany = null;
        target.mEdtNumber = null;
        target.mBtnCommit = null;

        // Each of the three listened-to views has its listener removed, so none keeps a reference
        // to the activity.
        view216b.setOnClickListener(null);
        view216b = null;
        view11bc.setOnClickListener(null);
        view11bc = null;
        view14c2.setOnClickListener(null);
        view14c2 = null;
    }
}
