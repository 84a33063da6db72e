package com.qualeza.latte.ec.assessment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.EmptyUtils;

/**
 * The upgrade application passed (/mine/mine/sucess, extra "reason"): shows the notice and goes
 * back.
 */
public class AssessmentSuccessActivity extends BaseEcActivity {

    @Override
    public int setLayout() {
        return R.layout.delegate_assessment_success_layout;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("审核结果");
        String reason = getIntent().getStringExtra("reason");
        if (EmptyUtils.isNotEmpty(reason)) {
            ((AppCompatTextView) findViewById(R.id.reason_text)).setText(reason);
        }
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        findViewById(R.id.click_watch_info).setOnClickListener(v -> finish());
    }
}
