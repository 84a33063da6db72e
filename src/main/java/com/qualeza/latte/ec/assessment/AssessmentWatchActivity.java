/*
 * Asks v1/member-upgrade-apply/detail once and fills the screen from the answer. The channel in
 * the answer picks whether the student section or the disability section is shown. The
 * comma-separated other_cert addresses are then loaded, in order, into the three ID-card views and
 * into the card view of the visible section. The request's Call goes into mCalls, and a failed
 * request is handed to GlobleError.
 */
package com.qualeza.latte.ec.assessment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * 查看认证 (/mine/mine/info): the photos of the member's upgrade application, its certificate on the
 * student or the disability card as its channel says.
 */
public class AssessmentWatchActivity extends BaseActivity {
    AppCompatTextView tvTitle;
    IconTextView iconBack;
    RelativeLayout layoutToolbar;
    Toolbar toolbar;
    AppCompatImageView asClickZ;
    AppCompatImageView asClickF;
    AppCompatImageView asClickS;
    AppCompatImageView asClickSt;
    ConstraintLayout asStudentCl;
    AppCompatImageView asDisableSt;
    ConstraintLayout asDisableCl;
    AppCompatTextView asClickStDesc;
    AppCompatTextView asDisableStDesc;

    @Override
    public int setLayout() {
        return R.layout.delegate_assessment_watch;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("查看认证");
        mCalls.add(RestClient.builder()
                .url("v1/member-upgrade-apply/detail")
                .success(response -> {
                    JSONObject info = JSON.parseObject(response).getJSONObject("data");
                    // With no data object, only the error message shows; neither section has its
                    // visibility changed.
                    if (EmptyUtils.isEmpty(info)) {
                        showMessage("服务器数据异常");
                        return;
                    }
                    // getIntValue reads a missing channel as 0, and that 0 is compared like any
                    // other code.
                    boolean disable = info.getIntValue("channel") == AssessmentSubmitActivity.CODE_TYPE_DISABLE;
                    asStudentCl.setVisibility(disable ? View.GONE : View.VISIBLE);
                    asDisableCl.setVisibility(disable ? View.VISIBLE : View.GONE);
                    // other_cert holds the four photos' addresses as the submit page sends them: the ID card's
                    // two sides, the member holding it, then the student or disability card
                    String cert = info.getString("other_cert");
                    // A null other_cert gives no photos. An empty one splits into a single empty
                    // entry, which goes to the first view.
                    String[] photos = cert == null ? new String[0] : cert.split(",");
                    // The fourth slot is the card view of the visible section, so that photo shows
                    // where the member can see it.
                    AppCompatImageView[] views = {asClickZ, asClickF, asClickS, disable ? asDisableSt : asClickSt};
                    // Both bounds stop the loop. Three addresses fill only the ID-card views, and
                    // a fifth address is ignored. split also drops trailing empty entries, so
                    // "a,b,," gives two photos.
                    for (int i = 0; i < views.length && i < photos.length; i++) {
                        ImageShowUtils.load(mContext, views[i], photos[i], ImageOptionUtils.getRoundOptions(4));
                    }
                })
                .error(new GlobleError())
                .build().get());
    }

    /**
     * Closes the screen without setting a result.
     */
    public void onClick() {
        finish();
    }
}
