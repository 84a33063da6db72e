/*
 * Connects a MineWithDrawMoneyDelegate to its layout. The constructor finds a RecyclerView, the
 * amount and account inputs, tax rows and notice views under the source view and stores each in a
 * delegate field. It sets debounced click listeners that send taps on tvConvertAll, tvShowAlipay,
 * iconSelect and btnSure to the delegate's handlers. The three text inputs are bound as the
 * project's EditWithClearWidget. The four clickable views are also held here so unbind, which may
 * run once, can remove their listeners after nulling the delegate's fields.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.joanzapata.iconify.widget.IconTextView;

public class MineWithDrawMoneyDelegate_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a null here makes a second unbind throw.
     */
    private MineWithDrawMoneyDelegate target;
    /**
     * Held only so unbind can reach the four clickable views after it has nulled the delegate's
     * copies.
     */
    private View view7f1000ca;
    private View view7f100e3b;
    private View view7f100f1;
    private View view7f100097;

    /**
     * Lookups throw IllegalStateException naming the quoted field or method if the id is missing
     * under source or the view is of another class; fields bound before the failure stay set.
     */
    public MineWithDrawMoneyDelegate_ViewBinding(final MineWithDrawMoneyDelegate target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", LinearLayoutCompat.class);

        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
        // Here mEdtMoney must be an EditWithClearWidget; an AppCompatEditText in the layout would
        // make this lookup throw.
        target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'mEdtMoney'", EditWithClearWidget.class);
        // iconClear is bound as a field only; this binding attaches no listener to it.
        target.mIconClear = Utils.findRequiredViewAsType(source, R.id.iconClear, "field 'mIconClear'", IconTextView.class);
        // Found as a plain View so the same reference gets the cast and then the listener, which
        // is attached only after the cast succeeds.
        view7f1000ca = Utils.findRequiredView(source, R.id.tvConvertAll, "field 'mTvConvertAll' and method 'onConvertAllClick'");
        target.mTvConvertAll = Utils.castView(view7f1000ca, R.id.tvConvertAll, "field 'mTvConvertAll'", AppCompatTextView.class);
        view7f1000ca.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler is onConvertAllClick, the name quoted in the lookup above; renaming
                // the delegate method means changing both.
                target.onConvertAllClick();
            }
        });
        target.mTvMostMoney = Utils.findRequiredViewAsType(source, R.id.tvMostMoney, "field 'mTvMostMoney'", AppCompatTextView.class);
        target.mLayoutEditMoney = Utils.findRequiredViewAsType(source, R.id.layoutEditMoney, "field 'mLayoutEditMoney'", LinearLayoutCompat.class);
        // The description repeats the handler's exact spelling, ontvShowAlipayClick, which the
        // listener below calls.
        view7f100e3b = Utils.findRequiredView(source, R.id.tvShowAlipay, "field 'mTvShowAlipay' and method 'ontvShowAlipayClick'");
        target.mTvShowAlipay = Utils.castView(view7f100e3b, R.id.tvShowAlipay, "field 'mTvShowAlipay'", AppCompatTextView.class);
        // The anonymous listener captures target, so unbind must clear it;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler
        // once.
        view7f100e3b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontvShowAlipayClick();
            }
        });
        // iconSelect follows the same find, cast and listen order and sends its taps to
        // onSelectAllClick.
        view7f100f1 = Utils.findRequiredView(source, R.id.iconSelect, "field 'mIconSelect' and method 'onSelectAllClick'");
        target.mIconSelect = Utils.castView(view7f100f1, R.id.iconSelect, "field 'mIconSelect'", IconTextView.class);
        view7f100f1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectAllClick();
            }
        });
        target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'mTvAuth'", AppCompatTextView.class);
        target.mLoginAuthorLly = Utils.findRequiredViewAsType(source, R.id.login_author_lly, "field 'mLoginAuthorLly'", RelativeLayout.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", AppCompatTextView.class);
        view7f100097 = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onSureClick'");
        // Cast to the project's SingleButtonView; a btnSure of another class makes castView throw
        // before the listener is set.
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

        // The account inputs are bound as EditWithClearWidget too, so all three edit fields on
        // this screen share that widget class.
        target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'mTvAccountName'", AppCompatTextView.class);
        target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'mEdtAccount'", EditWithClearWidget.class);
        target.mLayoutAccount = Utils.findRequiredViewAsType(source, R.id.layoutAccount, "field 'mLayoutAccount'", LinearLayoutCompat.class);
        target.mSplit = Utils.findRequiredViewAsType(source, R.id.split, "field 'mSplit'", AppCompatTextView.class);
        target.mEdtRealName = Utils.findRequiredViewAsType(source, R.id.edtRealName, "field 'mEdtRealName'", EditWithClearWidget.class);
        target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'mLayoutInfo'", LinearLayoutCompat.class);
        target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the delegate's fields can still be cleared after this.target is
        // nulled.
        MineWithDrawMoneyDelegate target = this.target;
        // Reached on a second unbind, because the first call left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        // Clears all 28 fields the constructor set, in the same order; any field added above needs
        // a matching line here.
        target.mRecycler = null;
        target.mLayoutTop = null;
        target.mTv1 = null;
        target.mEdtMoney = null;
        target.mIconClear = null;
        target.mTvConvertAll = null;
        target.mTvMostMoney = null;
        target.mLayoutEditMoney = null;
        target.mTvShowAlipay = null;
        target.mIconSelect = null;
        target.mTvAuth = null;
        target.mLoginAuthorLly = null;
        target.mTvNotice = null;
        target.mBtnSure = null;
        target.mTvTaxRateTitle = null;
        target.mTvTaxRateMoney = null;
        target.mTvTaxServiceTitle = null;
        target.mTvTaxServiceMoney = null;
        target.mTvActualTitle = null;
        target.mTvActualMoney = null;
        target.mLayoutTax = null;
        target.mTvAccountName = null;
        target.mEdtAccount = null;
        target.mLayoutAccount = null;
        target.mSplit = null;
        target.mEdtRealName = null;
        target.mLayoutInfo = null;
        target.mLayout2 = null;

        // Each of the four listeners is removed before its reference is dropped, so no view keeps
        // the captured target reachable.
        view7f1000ca.setOnClickListener(null);
        view7f1000ca = null;
        view7f100e3b.setOnClickListener(null);
        view7f100e3b = null;
        view7f100f1.setOnClickListener(null);
        view7f100f1 = null;
        view7f100097.setOnClickListener(null);
        view7f100097 = null;
    }
}
