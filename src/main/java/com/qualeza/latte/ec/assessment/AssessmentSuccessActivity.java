/*
 * Shows the approved-application screen: it titles the toolbar, puts the intent's "reason" extra
 * into the reason text when one is given, and closes when the back icon is tapped.
 */
package com.qualeza.latte.ec.assessment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.EmptyUtils;

/**
 * 认证成功 (/mine/mine/sucess): the upgrade application was approved; "reason" is the review's note.
 */
public class AssessmentSuccessActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.delegate_assessment_success;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight((RelativeLayout) findViewById(R.id.layoutToolbar));
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("认证成功");
        String reason = getIntent().getStringExtra("reason");
        // If there is no "reason" extra, or it is empty, the text view keeps the text its layout
        // gives it.
        if (EmptyUtils.isNotEmpty(reason)) {
            ((AppCompatTextView) findViewById(R.id.reason_text)).setText(reason);
        }
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
    }
}
