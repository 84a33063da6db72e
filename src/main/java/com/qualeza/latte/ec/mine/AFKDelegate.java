/*
 * Shows an account screen with a toolbar and two text buttons, cancel and confirm, laid out from
 * activity_afk_layout. onBindView pads the toolbar for the status bar and sets a fixed title.
 * onClick receives taps from both buttons, but only the cancel tap acts, and it closes the
 * activity.
 */
package com.qualeza.latte.ec.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

public class AFKDelegate extends BaseEcActivity {
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.afk_cancel)
    AppCompatTextView mAfkCancel;
    @BindView(R2.id.afk_sure)
    AppCompatTextView mAfkSure;

    @Override
    public int setLayout() {
        return R.layout.activity_afk_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Relies on mLayoutToolbar already being injected by the @BindView binding before
        // onBindView runs.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("账户注销");
    }

    @OnClick({R2.id.afk_sure, R2.id.afk_cancel})
    public void onClick(View view) {
        int id = view.getId();
        // Compares against R.id at runtime, because the R2.id constants serve only as annotation
        // arguments.
        if (id == R.id.afk_cancel) {
            finish();
        }
    }
}
