package com.qualeza.latte.ec.assessment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * The upgrade application was refused (/mine/mine/fail, extra "reason"): shows why, and applies
 * again from the choice of ways.
 */
public class AssessmentFailActivity extends BaseEcActivity {

    private String reason;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.click_watch_info)
    AppCompatTextView clickWatchInfo;
    @BindView(R2.id.reason_text)
    AppCompatTextView reasonText;

    @Override
    public int setLayout() {
        return R.layout.delegate_assessment_fail_layout;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("审核结果");
        reason = getIntent().getStringExtra("reason");
        if (EmptyUtils.isNotEmpty(reason)) {
            reasonText.setText(reason);
        }
    }

    @OnClick(R2.id.iconBack)
    public void onClickFinsh() {
        finish();
    }

    @OnClick(R2.id.click_watch_info)
    public void onClickFunction() {
        ARouter.getInstance().build("/mine/mine/apply").navigation();
        finish();
    }
}
