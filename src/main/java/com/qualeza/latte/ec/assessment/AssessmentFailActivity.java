/*
 * Shows the rejection text from the reason extra, keeping the layout's own text when the extra is
 * absent or empty, and offers a way back or a new application.
 */
package com.qualeza.latte.ec.assessment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * 认证失败 (/mine/mine/fail): the review's "reason" and the way back to choosing a path.
 */
public class AssessmentFailActivity extends BaseActivity {
    AppCompatTextView tvTitle;
    IconTextView iconBack;
    RelativeLayout layoutToolbar;
    Toolbar toolbar;
    AppCompatTextView clickWatchInfo;
    AppCompatTextView reasonText;

    @Override
    public int setLayout() {
        return R.layout.delegate_assessment_fail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("认证失败");
        String reason = getIntent().getStringExtra("reason");
        if (EmptyUtils.isNotEmpty(reason)) {
            reasonText.setText(reason);
        }
    }

    public void onClickFinsh() {
        finish();
    }

    /** Apply again. */
    public void onClickFunction() {
        // The apply screen opens first and this one then finishes, so Back from apply does not
        // return to the failure notice.
        ARouter.getInstance().build("/mine/mine/apply").navigation();
        finish();
    }
}
