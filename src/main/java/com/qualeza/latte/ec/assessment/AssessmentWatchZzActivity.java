/*
 * Shows a certificate image that the server holds for the current upgrade application. onCreate
 * sets up the status bar and title and then requests the application detail. The success callback
 * stores "other_cert" and loads it into the image with rounded corners. Tapping the image opens
 * the stored path in a full-size viewer, and the back icon closes the screen.
 */
package com.qualeza.latte.ec.assessment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;

public class AssessmentWatchZzActivity extends BaseActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.app_zz_title)
    AppCompatTextView mAppZzTitle;
    @BindView(R2.id.app_zz_img)
    AppCompatImageView mAppZzImg;
    @BindView(R2.id.app_zz_img_mix)
    ConstraintLayout mAppZzImgMix;

    /**
     * Certificate image path from the last successful detail response. It stays null until that
     * response arrives, so a tap on the image before then passes null to the viewer.
     */
    String other_cert;

    @Override
    public int setLayout() {
        return R.layout.delegate_assessment_zz_watch_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are used only after super.onCreate returns, so view binding has to be
        // complete by that point.
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        mTvTitle.setText("查看认证");
        setStatusBarHeight(mLayoutToolbar);
        getUserInfoApply();
    }

    /**
     * One handler serves both ids and tells them apart by view.getId(). This works because the
     * binding passes the clicked view through to it.
     */
    @OnClick({R2.id.iconBack, R2.id.app_zz_img})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconBack) {
            finish();
        } else if (id == R.id.app_zz_img) {
            watchInfoUser(other_cert);
        }
    }

    /**
     * Asynchronous GET; the UI updates happen in the success callback, not when this method
     * returns.
     */
    public void getUserInfoApply() {
        Call call = RestClient.builder()
                .url("v1/member-upgrade-apply/detail")
                .success(response -> {
                    // A response without a "data" object counts as empty: it shows an error
                    // message and returns early, leaving other_cert and the image unchanged.
                    JSONObject info = JSON.parseObject(response).getJSONObject("data");
                    if (EmptyUtils.isEmpty(info)) {
                        showMessage("服务器数据异常");
                        return;
                    }
                    int channel = info.getIntValue("channel");
                    other_cert = info.getString("other_cert");
                    // pt2px converts a 4 pt corner radius into pixels for the current screen, so
                    // the rounding looks the same on different densities.
                    ImageShowUtils.load(mContext, mAppZzImg, other_cert, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

                }).error(new GlobleError())
                .build()
                .get();
        // Adds the call to mCalls, which tracks every request this screen has started.
        mCalls.add(call);
    }

    public void watchInfoUser(String pathPicture) {
        BigImageShowUtils.showImageBig(pathPicture, mContext);
    }
}
