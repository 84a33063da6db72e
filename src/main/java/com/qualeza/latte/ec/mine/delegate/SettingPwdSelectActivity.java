/*
 * Pay-password choice screen. After setting the title, it sends the forget and change rows to
 * their ARouter paths and closes on back, holding no state of its own.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.base.BaseEcActivity;

public class SettingPwdSelectActivity extends BaseEcActivity {

    @BindView(R2.id.layoutToolbar)
    View layoutToolBar;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;


    @Override
    public int setLayout() {
        return R.layout.activity_setting_pwd_select;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Pads the toolbar by the status bar height, as the other screens here do.
        setStatusBarHeight(layoutToolBar);
        tvTitle.setText("支付密码");
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @OnClick(R2.id.layoutForgetPayPwd)
    public void onLayoutForgetPayPwdClick() {
        // ARouter matches destinations by path string, so these strings must equal the target
        // screens' registered routes.
        ARouter.getInstance().build("/mine/new/pay/pwd/forget").navigation();
    }

    @OnClick(R2.id.layoutChangePayPwd)
    public void onLayoutChangePayPwdClick() {
        ARouter.getInstance().build("/mine/new/pay/pwd/change").navigation();
    }
}
