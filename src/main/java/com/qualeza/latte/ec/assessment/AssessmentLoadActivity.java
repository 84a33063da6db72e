/*
 * Screen shown after an application is submitted. It displays an optional reason passed in through
 * routing, and its link opens an info page chosen by where the user came from. Back and the back
 * icon just finish it.
 */
package com.qualeza.latte.ec.assessment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import qiu.niorgai.StatusBarCompat;

public class AssessmentLoadActivity extends BaseEcActivity {

    /**
     * Filled from the "reason" extra. It stays null when the extra is absent, and then the
     * layout's own text is kept.
     */
    @Autowired
    public String reason;
    @Override
    public int setLayout() {
        return R.layout.delegate_assessment_load_layout;
    }

    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.click_watch_info)
    AppCompatTextView clickWatchInfo;
    @BindView(R2.id.reason_text)
    AppCompatTextView reasonText;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;


    /**
     * A source code read from the "come" extra. The value 4 selects the /mine/mine/zz/info route.
     */
    @Autowired(name = "come")
    int comeCode;

    /**
     * Only a non-empty reason replaces the text view's content, so an empty or missing one leaves
     * it unchanged.
     */
    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        if (EmptyUtils.isNotEmpty(reason)){
            reasonText.setText(reason);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        tvTitle.setText("提交认证");
        setStatusBarHeight(layoutToolbar);
    }


    @OnClick(R2.id.iconBack)
    public void onClickFinsh() {
        onLoginOutFinsh();
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onLoginOutFinsh();
    }

    private void onLoginOutFinsh() {
        finish();
    }

    /**
     * For example, comeCode 4 opens /mine/mine/zz/info, while 0 (no extra) or any other value
     * opens /mine/mine/info.
     */
    @OnClick(R2.id.click_watch_info)
    public void onClickFunction() {
        //按来源跳转资料页面
        if (comeCode == 4){
            ARouter.getInstance().build("/mine/mine/zz/info").navigation();
        }else {
            ARouter.getInstance().build("/mine/mine/info").navigation();
        }
    }
}
