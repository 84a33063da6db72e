/*
 * Requests one prescription as soon as the screen is bound and fills in its image and notice from
 * the answer. The image address is also stored, because a later tap on the image uses it to open
 * the full-size view. The back action only closes the screen.
 */
package com.qualeza.latte.ec.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import retrofit2.Call;

/**
 * A prescription (/activity/main/drug/prescription/detail, extra id = the consultation's wz_id):
 * its image and notice (v1/medicine/member/wz-info); a tap shows the image full size.
 */
public class PrescriptionDetailActivity extends BaseEcActivity {
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    BGABadgeIconTextView mIconRight;
    RelativeLayout mLayoutToolbar;
    ImageView imageView;
    TextView tvNotice;

    /**
     * Written only by a successful answer; onShowBig reads it, so a tap before then passes the
     * initial value.
     */
    private String mImage = "";

    @Override
    public int setLayout() {
        return R.layout.activity_prescription_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // Sets a fixed title on the toolbar.
        mTvTitle.setText("处方详情");
        Call call = RestClient.builder()
                .url("v1/medicine/member/wz-info")
                .params("wz_id", getIntent().getStringExtra("id"))
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // Stored before loading so the full-size view shows the same image as the
                    // thumbnail.
                    mImage = data.getString("prescription_img");
                    ImageShowUtils.load(mContext, imageView, mImage);
                    tvNotice.setText(data.getString("notice"));
                })
                .error(new GlobleError())
                .build()
                .get();
        // Tracked in mCalls with the screen's other requests.
        mCalls.add(call);
    }

    void onBack() {
        finish();
    }

    void onShowBig() {
        // Opens the stored image full size.
        BigImageShowUtils.showImageBig(mImage, mContext);
    }
}
