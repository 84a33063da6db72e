/*
 * Connects SystemConfigActivity's annotated fields and click methods to the views of its layout,
 * and detaches them again. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. For the back icon and the two save buttons it also installs a
 * debouncing listener that calls the matching activity method. Those three views are kept in
 * fields so unbind can remove their listeners later. unbind may run only once: it clears the
 * stored target, nulls every view field on the activity, then drops the listeners.
 */
package com.tormevel.yrg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.joanzapata.iconify.widget.IconTextView;

public class SystemConfigActivity_ViewBinding implements Unbinder {
    private SystemConfigActivity target;

    private View viewIconBack;

    private View viewBtnSave;

    private View viewBtnSaveApi;

    /**
     * Searches from the window's decor view, so the activity's content must already be set when
     * this constructor runs.
     */
    public SystemConfigActivity_ViewBinding(SystemConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemConfigActivity_ViewBinding(final SystemConfigActivity target, View source) {
        this.target = target;

        // Reused for each view that also gets a listener; its value is copied into that view's own
        // field before the variable is reassigned.
        View view;
        // Utils.findRequiredViewAsType throws, naming the field, when the id is missing from the
        // layout or the view has another type. A layout change that drops one of these ids
        // therefore breaks the screen at binding time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // The description names both the field and the method, so an error message covers either
        // use of the view.
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        viewIconBack = view;
        // DebouncingOnClickListener ignores clicks that arrive before the current one is
        // processed, so a quick double tap on back calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", BGABadgeIconTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mRadioOffline = Utils.findRequiredViewAsType(source, R.id.radioOffline, "field 'mRadioOffline'", RadioButton.class);
        target.mRadioOnPre = Utils.findRequiredViewAsType(source, R.id.radioOnPre, "field 'mRadioOnPre'", RadioButton.class);
        target.mRadioOnLine = Utils.findRequiredViewAsType(source, R.id.radioOnLine, "field 'mRadioOnLine'", RadioButton.class);
        target.mGroupApi = Utils.findRequiredViewAsType(source, R.id.groupApi, "field 'mGroupApi'", RadioGroup.class);
        target.mRadioWxExperience = Utils.findRequiredViewAsType(source, R.id.radioWxExperience, "field 'mRadioWxExperience'", RadioButton.class);
        target.mRadioWxDev = Utils.findRequiredViewAsType(source, R.id.radioWxDev, "field 'mRadioWxDev'", RadioButton.class);
        target.mRadioWxRelease = Utils.findRequiredViewAsType(source, R.id.radioWxRelease, "field 'mRadioWxRelease'", RadioButton.class);
        target.mGroupWx = Utils.findRequiredViewAsType(source, R.id.groupWx, "field 'mGroupWx'", RadioGroup.class);
        target.mRadioShareWechat = Utils.findRequiredViewAsType(source, R.id.radioShareWechat, "field 'mRadioShareWechat'", RadioButton.class);
        target.mRadioShareMini = Utils.findRequiredViewAsType(source, R.id.radioShareMini, "field 'mRadioShareMini'", RadioButton.class);
        target.mGroupShareType = Utils.findRequiredViewAsType(source, R.id.groupShareType, "field 'mGroupShareType'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onSaveClick'");
        target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });
        target.mRadioGoodStockNumber = Utils.findRequiredViewAsType(source, R.id.radioGoodStockNumber, "field 'mRadioGoodStockNumber'", RadioButton.class);
        target.mRadioGoodStockChar = Utils.findRequiredViewAsType(source, R.id.radioGoodStockChar, "field 'mRadioGoodStockChar'", RadioButton.class);
        target.mGroupGoodStock = Utils.findRequiredViewAsType(source, R.id.groupGoodStock, "field 'mGroupGoodStock'", RadioGroup.class);
        target.mEdtGoodNumber = Utils.findRequiredViewAsType(source, R.id.edtGoodNumber, "field 'mEdtGoodNumber'", EditText.class);
        // btnSaveApi has no field on the activity, only a click method, so only the listener and
        // the reference kept for unbind are set up here.
        view = Utils.findRequiredView(source, R.id.btnSaveApi, "method 'btnSaveApiClick'");
        viewBtnSaveApi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSaveApiClick();
            }
        });
    }

    @Override
    public void unbind() {
        SystemConfigActivity target = this.target;
        // A second call throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mIconRight = null;
        target.mLayoutToolbar = null;
        target.mRadioOffline = null;
        target.mRadioOnPre = null;
        target.mRadioOnLine = null;
        target.mGroupApi = null;
        target.mRadioWxExperience = null;
        target.mRadioWxDev = null;
        target.mRadioWxRelease = null;
        target.mGroupWx = null;
        target.mRadioShareWechat = null;
        target.mRadioShareMini = null;
        target.mGroupShareType = null;
        target.mBtnSave = null;
        target.mRadioGoodStockNumber = null;
        target.mRadioGoodStockChar = null;
        target.mGroupGoodStock = null;
        target.mEdtGoodNumber = null;

        // Removing the listeners releases the anonymous classes, which hold the activity through
        // the captured target.
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnSaveApi.setOnClickListener(null);
        viewBtnSaveApi = null;
    }
}
