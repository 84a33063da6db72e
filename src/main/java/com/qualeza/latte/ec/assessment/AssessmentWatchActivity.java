package com.qualeza.latte.ec.assessment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

/**
 * The submitted student or disability application (/mine/mine/info): v1/member-upgrade-apply/detail
 * gives the way (channel) and the photo addresses (other_cert, as AssessmentSubmitActivity sends
 * them); the card row of that way shows.
 */
public class AssessmentWatchActivity extends BaseEcActivity {
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.as_click_z)
    AppCompatImageView asClickZ;
    @BindView(R2.id.as_click_f)
    AppCompatImageView asClickF;
    @BindView(R2.id.as_click_s)
    AppCompatImageView asClickS;
    @BindView(R2.id.as_click_st)
    AppCompatImageView asClickSt;
    @BindView(R2.id.as_student_cl)
    ConstraintLayout asStudentCl;
    @BindView(R2.id.as_disable_st)
    AppCompatImageView asDisableSt;
    @BindView(R2.id.as_disable_cl)
    ConstraintLayout asDisableCl;
    @BindView(R2.id.as_click_st_desc)
    AppCompatTextView asClickStDesc;
    @BindView(R2.id.as_disable_st_desc)
    AppCompatTextView asDisableStDesc;

    @Override
    public int setLayout() {
        return R.layout.delegate_assessment_watch_layout;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("查看认证");
        Call call = RestClient.builder()
                .url("v1/member-upgrade-apply/detail")
                .success(response -> {
                    JSONObject info = JSON.parseObject(response).getJSONObject("data");
                    if (EmptyUtils.isEmpty(info)) {
                        showMessage("服务器数据异常");
                        return;
                    }
                    boolean disable = info.getIntValue("channel") == AssessmentSubmitActivity.CODE_TYPE_DISABLE;
                    asStudentCl.setVisibility(disable ? View.GONE : View.VISIBLE);
                    asDisableCl.setVisibility(disable ? View.VISIBLE : View.GONE);
                    String[] urls = info.getString("other_cert") == null ? new String[0] : info.getString("other_cert").split(",");
                    AppCompatImageView[] views = {asClickZ, asClickF, asClickS, disable ? asDisableSt : asClickSt};
                    for (int i = 0; i < views.length && i < urls.length; i++) {
                        ImageShowUtils.load(mContext, views[i], urls[i]);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        finish();
    }
}
