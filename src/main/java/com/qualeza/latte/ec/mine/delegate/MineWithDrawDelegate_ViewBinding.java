/*
 * Connects a MineWithDrawDelegate to its layout. Fields for the toolbar, the layoutWx,
 * layoutAlipay and layoutBank rows, the account, amount and real-name inputs and the tax rows are
 * filled from views found under a root view. Debounced click listeners send taps on six views to
 * the delegate's handlers. The one-argument constructor takes the target's window decor view as
 * the root; the two-argument one accepts any root. Every clickable view is also held here so
 * unbind can detach its listener, and unbind may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineWithDrawDelegate_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null here makes a repeated unbind throw.
     */
    private MineWithDrawDelegate target;
    /**
     * Six clickable views kept for unbind. btnSure gets no delegate field, so view7f100116 is the
     * only reference to it held here.
     */
    private View view7f100130;
    private View view7f100116;
    private View view7f100e38;
    private View view7f100db0;
    private View view7f1000c8;
    private View view7f100097;

    /**
     * For a target with its own window: the search root is the window's decor view, so every id
     * below must appear somewhere in that window's view hierarchy.
     */
    public MineWithDrawDelegate_ViewBinding(MineWithDrawDelegate target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException naming the quoted field or method when the id is
     * missing or the view is of the wrong class; fields assigned before the failure stay set.
     */
    public MineWithDrawDelegate_ViewBinding(final MineWithDrawDelegate target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // Found first as a View so the same reference gets both the cast into mIconBack and the
        // listener.
        view7f100130 = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(view7f100130, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        // The listener captures target, so unbind must remove it; DebouncingOnClickListener drops
        // rapid repeat taps, so a double tap on back calls onBackClick once.
        view7f100130.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view7f100e38 = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onRightClick'");
        target.mTvRight = Utils.castView(view7f100e38, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        view7f100e38.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClick();
            }
        });
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        view7f100db0 = Utils.findRequiredView(source, R.id.layoutWx, "field 'mLayoutWx' and method 'onWxClick'");
        target.mLayoutWx = Utils.castView(view7f100db0, R.id.layoutWx, "field 'mLayoutWx'", RelativeLayout.class);
        view7f100db0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWxClick();
            }
        });
        view7f1000c8 = Utils.findRequiredView(source, R.id.layoutAlipay, "field 'mLayoutAlipay' and method 'onAliPayClick'");
        target.mLayoutAlipay = Utils.castView(view7f1000c8, R.id.layoutAlipay, "field 'mLayoutAlipay'", RelativeLayout.class);
        view7f1000c8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAliPayClick();
            }
        });
        view7f100097 = Utils.findRequiredView(source, R.id.layoutBank, "field 'mLayoutBank' and method 'onBankClick'");
        // layoutBank is cast to LinearLayoutCompat, unlike the RelativeLayout rows above; the
        // layout must match or castView throws.
        target.mLayoutBank = Utils.castView(view7f100097, R.id.layoutBank, "field 'mLayoutBank'", LinearLayoutCompat.class);
        view7f100097.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other handlers, onBankClick receives the clicked view, which here is
                // the layoutBank view itself.
                target.onBankClick(p0);
            }
        });
        // mEdtAccount and mEdtRealName are requested as EditText, while mEdtMoney is requested as
        // AppCompatEditText; each class must match the view in the layout or that lookup throws.
        target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'mEdtAccount'", EditText.class);
        target.mLayoutAccount = Utils.findRequiredViewAsType(source, R.id.layoutAccount, "field 'mLayoutAccount'", LinearLayoutCompat.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
        target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'mEdtMoney'", AppCompatEditText.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", LinearLayoutCompat.class);
        target.mTvCanWithDraw = Utils.findRequiredViewAsType(source, R.id.tvCanWithDraw, "field 'mTvCanWithDraw'", AppCompatTextView.class);
        target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
        target.mEdtRealName = Utils.findRequiredViewAsType(source, R.id.edtRealName, "field 'mEdtRealName'", EditText.class);
        target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'mLayoutInfo'", LinearLayoutCompat.class);
        target.mIvWxSelect = Utils.findRequiredViewAsType(source, R.id.ivWxSelect, "field 'mIvWxSelect'", AppCompatImageView.class);
        target.mIvAlipaySelect = Utils.findRequiredViewAsType(source, R.id.ivAlipaySelect, "field 'mIvAlipaySelect'", AppCompatImageView.class);
        target.mSplit = Utils.findRequiredViewAsType(source, R.id.split, "field 'mSplit'", AppCompatTextView.class);
        target.mTvTaxRateTitle = Utils.findRequiredViewAsType(source, R.id.tvTaxRateTitle, "field 'mTvTaxRateTitle'", AppCompatTextView.class);
        target.mTvTaxRateMoney = Utils.findRequiredViewAsType(source, R.id.tvTaxRateMoney, "field 'mTvTaxRateMoney'", AppCompatTextView.class);
        target.mTvTaxServiceTitle = Utils.findRequiredViewAsType(source, R.id.tvTaxServiceTitle, "field 'mTvTaxServiceTitle'", AppCompatTextView.class);
        target.mTvTaxServiceMoney = Utils.findRequiredViewAsType(source, R.id.tvTaxServiceMoney, "field 'mTvTaxServiceMoney'", AppCompatTextView.class);
        target.mTvActualTitle = Utils.findRequiredViewAsType(source, R.id.tvActualTitle, "field 'mTvActualTitle'", AppCompatTextView.class);
        target.mTvActualMoney = Utils.findRequiredViewAsType(source, R.id.tvActualMoney, "field 'mTvActualMoney'", AppCompatTextView.class);
        target.mLayoutTax = Utils.findRequiredViewAsType(source, R.id.layoutTax, "field 'mLayoutTax'", ConstraintLayout.class);
        // btnSure is bound only for its click: no delegate field receives it, so the description
        // names just the method.
        view7f100116 = Utils.findRequiredView(source, R.id.btnSure, "method 'onSureClick'");
        view7f100116.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSureClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the delegate's fields can still be cleared once this.target is
        // null.
        MineWithDrawDelegate target = this.target;
        // Reached on a second unbind, because the first call left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        // Clears all 26 fields the constructor set; there is no line for btnSure because it was
        // never stored in the delegate.
        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mLayoutToolbar = null;
        target.mLayoutWx = null;
        target.mLayoutAlipay = null;
        target.mLayoutBank = null;
        target.mEdtAccount = null;
        target.mLayoutAccount = null;
        target.mTv1 = null;
        target.mEdtMoney = null;
        target.mLayoutContent = null;
        target.mTvCanWithDraw = null;
        target.mLayout1 = null;
        target.mEdtRealName = null;
        target.mLayoutInfo = null;
        target.mIvWxSelect = null;
        target.mIvAlipaySelect = null;
        target.mSplit = null;
        target.mTvTaxRateTitle = null;
        target.mTvTaxRateMoney = null;
        target.mTvTaxServiceTitle = null;
        target.mTvTaxServiceMoney = null;
        target.mTvActualTitle = null;
        target.mTvActualMoney = null;
        target.mLayoutTax = null;

        // Each of the six listeners is removed before its reference is dropped, so no view keeps
        // the captured target reachable.
        view7f100130.setOnClickListener(null);
        view7f100130 = null;
        view7f100e38.setOnClickListener(null);
        view7f100e38 = null;
        view7f100db0.setOnClickListener(null);
        view7f100db0 = null;
        view7f1000c8.setOnClickListener(null);
        view7f1000c8 = null;
        view7f100097.setOnClickListener(null);
        view7f100097 = null;
        // The only path to btnSure's listener is this field, so this pair is needed even though
        // the delegate has no btnSure field.
        view7f100116.setOnClickListener(null);
        view7f100116 = null;
    }
}
