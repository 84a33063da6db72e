/*
 * Shows the outcome of a store application: the title is fixed, the toolbar layout goes to
 * setStatusBarHeight, the result text shows the intent's "remark" extra, and onBack closes the
 * screen.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

/**
 * Result of a newcomer's store application (/shop/bird/apply/result): the remark the backend
 * answered the submission with.
 */
public class ShopBirdApplyResultDeleagate extends BaseEcActivity {
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    BGABadgeIconTextView mIconRight;
    RelativeLayout mLayoutToolbar;
    AppCompatTextView resultText;

    @Override
    public int setLayout() {
        return R.layout.activity_bird_apply_result;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("申请结果");
        setStatusBarHeight(mLayoutToolbar);
        String remark = getIntent().getStringExtra("remark");
        // A missing or empty remark falls back to the fixed notice that the application was
        // submitted and awaits review, so the text is never blank.
        resultText.setText(TextUtils.isEmpty(remark) ? "申请已提交，请等待审核" : remark);
    }

    public void onBack() {
        finish();
    }
}
