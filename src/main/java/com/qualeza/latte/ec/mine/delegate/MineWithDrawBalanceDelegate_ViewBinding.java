/*
 * Connects a MineWithDrawBalanceDelegate to its layout. The constructor finds each required view
 * under the given source view and stores it in a delegate field. It attaches debounced click
 * listeners that send taps on tvConvertAll, btnSure and iconSelect to onConvertAll, onSureClick
 * and onSelectAllClick. Those three views are also kept in this object so unbind can later detach
 * their listeners. unbind nulls every delegate field the constructor set, and calling it a second
 * time throws IllegalStateException.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.joanzapata.iconify.widget.IconTextView;

public class MineWithDrawBalanceDelegate_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind treats a null here as its sign that the
     * bindings were already cleared.
     */
    private MineWithDrawBalanceDelegate target;
    /**
     * Clickable views held so unbind can remove their listeners; unbind nulls the delegate's own
     * copies before it reaches these.
     */
    private View view7f1000ca;
    private View view7f100097;
    private View view7f1000f1;

    /**
     * Each lookup throws IllegalStateException if the id is absent under source or the view is of
     * another class, and the quoted description names the field or method in the message. Fields
     * bound before a failing lookup stay assigned.
     */
    public MineWithDrawBalanceDelegate_ViewBinding(final MineWithDrawBalanceDelegate target, View source) {
        this.target = target;

        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
        target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'mEdtMoney'", AppCompatEditText.class);
        target.mIconClear = Utils.findRequiredViewAsType(source, R.id.iconClear, "field 'mIconClear'", IconTextView.class);
        // The view is found as a plain View first, so one reference receives both the cast into
        // the field and the listener; the listener is attached only after the cast succeeds.
        view7f1000ca = Utils.findRequiredView(source, R.id.tvConvertAll, "field 'mTvConvertAll' and method 'onConvertAll'");
        target.mTvConvertAll = Utils.castView(view7f1000ca, R.id.tvConvertAll, "field 'mTvConvertAll'", AppCompatTextView.class);
        // The anonymous listener captures target, which is why unbind must clear it.
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs onConvertAll
        // once.
        view7f1000ca.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConvertAll();
            }
        });
        target.mTvMostMoney = Utils.findRequiredViewAsType(source, R.id.tvMostMoney, "field 'mTvMostMoney'", AppCompatTextView.class);
        target.mLayoutEditMoney = Utils.findRequiredViewAsType(source, R.id.layoutEditMoney, "field 'mLayoutEditMoney'", LinearLayoutCompat.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", AppCompatTextView.class);
        view7f100097 = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onSureClick'");
        // Cast to the project's SingleButtonView; if btnSure in the layout is another class,
        // castView throws here and no listener is set.
        target.mBtnSure = Utils.castView(view7f100097, R.id.btnSure, "field 'mBtnSure'", SingleButtonView.class);
        view7f100097.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSureClick();
            }
        });

        target.mTvTaxRateTitle = Utils.findRequiredViewAsType(source, R.id.tvTaxRateTitle, "field 'mTvTaxRateTitle'", AppCompatTextView.class);
        target.mTvTaxRateMoney = Utils.findRequiredViewAsType(source, R.id.tvTaxRateMoney, "field 'mTvTaxRateMoney'", AppCompatTextView.class);
        target.mTvTaxServiceTitle = Utils.findRequiredViewAsType(source, R.id.tvTaxServiceTitle, "field 'mTvTaxServiceTitle'", AppCompatTextView.class);
        target.mTvTaxServiceMoney = Utils.findRequiredViewAsType(source, R.id.tvTaxServiceMoney, "field 'mTvTaxServiceMoney'", AppCompatTextView.class);
        target.mTvActualTitle = Utils.findRequiredViewAsType(source, R.id.tvActualTitle, "field 'mTvActualTitle'", AppCompatTextView.class);
        target.mTvActualMoney = Utils.findRequiredViewAsType(source, R.id.tvActualMoney, "field 'mTvActualMoney'", AppCompatTextView.class);
        target.mLayoutTax = Utils.findRequiredViewAsType(source, R.id.layoutTax, "field 'mLayoutTax'", ConstraintLayout.class);
        view7f1000f1 = Utils.findRequiredView(source, R.id.iconSelect, "field 'mIconSelect' and method 'onSelectAllClick'");
        target.mIconSelect = Utils.castView(view7f1000f1, R.id.iconSelect, "field 'mIconSelect'", IconTextView.class);
        view7f1000f1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectAllClick();
            }
        });
        target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'mTvAuth'", AppCompatTextView.class);
        target.mLoginAuthorLly = Utils.findRequiredViewAsType(source, R.id.login_author_lly, "field 'mLoginAuthorLly'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the delegate's fields can still be cleared after this.target is set
        // to null.
        MineWithDrawBalanceDelegate target = this.target;
        // A second call to unbind lands here, because the first call left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        // Nulls all 18 fields the constructor assigned; a field added to the constructor needs a
        // matching line here or the delegate keeps holding that view.
        target.mTv1 = null;
        target.mEdtMoney = null;
        target.mIconClear = null;
        target.mTvConvertAll = null;
        target.mTvMostMoney = null;
        target.mLayoutEditMoney = null;
        target.mTvNotice = null;
        target.mBtnSure = null;
        target.mTvTaxRateTitle = null;
        target.mTvTaxRateMoney = null;
        target.mTvTaxServiceTitle = null;
        target.mTvTaxServiceMoney = null;
        target.mTvActualTitle = null;
        target.mTvActualMoney = null;
        target.mLayoutTax = null;
        target.mIconSelect = null;
        target.mTvAuth = null;
        target.mLoginAuthorLly = null;

        // Each listener is removed before its reference is dropped; otherwise the view would keep
        // the captured target reachable through its listener.
        view7f1000ca.setOnClickListener(null);
        view7f1000ca = null;
        view7f100097.setOnClickListener(null);
        view7f100097 = null;
        view7f1000f1.setOnClickListener(null);
        view7f1000f1 = null;
    }
}
