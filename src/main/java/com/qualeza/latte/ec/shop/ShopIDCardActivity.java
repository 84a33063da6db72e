/*
 * Collects the two ID card pictures, reads the front for the name and number, and submits them
 * once the agreement is ticked. A tap on either picture area records the side in side and starts
 * the picker through the permission dispatcher. startPicture hands the side current at pick time
 * to upload, which stores the returned URL in frontUrl or backUrl, shows the image and sends it to
 * the OCR endpoint. Only a front OCR result fills the name and number views and shows mLayoutInfo.
 * onSureCommit reads those views, so submitting needs both URLs, a successful front read and the
 * tick, checked in that order.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;
import com.ypx.imagepicker.ImagePicker;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

/**
 * Real-name verification (/shop/my/id): the member photographs the front and back of the ID card,
 * each picture is uploaded and read (the front gives the name and number), and once the agreement
 * is ticked the verification is submitted as the member's type-3 record (v1/member-bank/add, the one
 * /shop/my/id/detail reads back); the app then counts the member as verified, which lets a
 * withdrawal pass its real-name check.
 */
public class ShopIDCardActivity extends BaseEcActivity {
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    BGABadgeIconTextView mIconRight;
    RelativeLayout mLayoutToolbar;
    Toolbar mToolbar;
    TextBoldView mTv2;
    AppCompatTextView mTv3;
    AppCompatImageView mIvFront;
    AppCompatTextView mTvFrontTitle;
    LinearLayoutCompat mLayoutPictureFont;
    AppCompatImageView mIvBack;
    AppCompatTextView mTvBackTitle;
    LinearLayoutCompat mLayoutPictureBack;
    AppCompatTextView mCrossInfoName;
    AppCompatTextView mCrossInfoNameDesc;
    View mLineSplite;
    AppCompatTextView mCrossInfoId;
    AppCompatTextView mCrossInfoIdDesc;
    ConstraintLayout mLayoutInfo;
    LinearLayoutCompat mLayoutSure;
    AppCompatTextView mTvNotice;
    IconTextView mIconSelect;
    AppCompatTextView mTvAuth;
    RelativeLayout mLoginAuthorLly;
    /** The side being photographed: "front" or "back". */
    private String side = "front";
    /**
     * Empty until that side's upload returns a URL. It stays empty if the server returned none,
     * which keeps onSureCommit blocked.
     */
    private String frontUrl = "";
    private String backUrl = "";
    /**
     * Agreement tick, false at start; onSelectAllClick flips it and onSureCommit requires it.
     */
    private boolean agreed;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_id_card;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("实名认证");
        setStatusBarHeight(mLayoutToolbar);
        // The info block stays hidden until a front picture has been read successfully.
        mLayoutInfo.setVisibility(View.GONE);
        mLayoutPictureFont.setOnClickListener(v -> {
            // side is set before the permission check and read again when the picker returns, so
            // the area tapped last decides where the picture goes.
            side = "front";
            ShopIDCardActivityPermissionsDispatcher.startPictureWithPermissionCheck(this);
        });
        mLayoutPictureBack.setOnClickListener(v -> {
            side = "back";
            ShopIDCardActivityPermissionsDispatcher.startPictureWithPermissionCheck(this);
        });
    }

    public void onClick() {
        finish();
    }

    public void onSelectAllClick() {
        agreed = !agreed;
        // The icon text and colour follow agreed: the app's main colour when ticked, grey
        // otherwise.
        mIconSelect.setText(agreed ? "{icon-648}" : "{icon-647}");
        mIconSelect.setTextColor(ContextCompat.getColor(mContext, agreed ? R.color.app_main : R.color.ec_color_text_919499));
    }

    public void onSureCommit() {
        // Name and number are read from the views that readCard fills, so they are non-empty only
        // after a successful front read.
        String name = mCrossInfoNameDesc.getText().toString();
        String idCard = mCrossInfoIdDesc.getText().toString();
        // Checks stop at the first failure, each with its own message: both pictures first, then
        // the read info, then the agreement.
        if (TextUtils.isEmpty(frontUrl) || TextUtils.isEmpty(backUrl)) {
            showMessage("请上传身份证正反面照片");
            return;
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            showMessage("获取身份证信息失败，请重新上传清晰图片");
            return;
        }
        if (!agreed) {
            showMessage("请先阅读并同意认证协议");
            return;
        }
        // Submits as type 3 with the read name, the number and both picture URLs as a raw body.
        Call call = RestClient.builder()
                .url(ApiMethod.MEMBER_BANK_ADD)
                .loader(mContext)
                .params("type", 3)
                .params("real_name", name)
                .params("card", idCard)
                .params("id_card_front", frontUrl)
                .params("id_card_back", backUrl)
                .raw()
                .success(response -> {
                    // On success the app stores isRealID as "true", posts real_name_success with
                    // the name on EventBus, and closes the screen.
                    LattePreference.addCustomAppProfile("isRealID", "true");
                    EventBus.getDefault().post(new MessageEvent<String>("real_name_success", name));
                    showMessage("实名认证成功");
                    finish();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /** Picks one picture of the current side and uploads it. */
    void startPicture() {
        // At most one picture can be picked, so items.get(0) is the chosen image.
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)
                .pick(this, items -> {
                    List<String> paths = new ArrayList<>();
                    paths.add(items.get(0).getPath());
                    upload(paths, side);
                });
    }

    private void upload(List<String> paths, String pictureSide) {
        // Uploads under the part name "avatar". The URL is the first entry of the response's data
        // array, e.g. ["u1"] gives "u1", or "" when data is missing or empty.
        Call call = RestClient.builder().url("v1/index/upload-files").loader(mContext).name("avatar").filePaths(paths).success(s -> {
            JSONArray urls = JSON.parseObject(s).getJSONArray("data");
            String url = urls == null || urls.isEmpty() ? "" : urls.getString(0);
            // pictureSide is the value fixed when this upload started, so a later tap on the other
            // area cannot redirect this result.
            if ("front".equals(pictureSide)) {
                frontUrl = url;
                ImageShowUtils.load(mContext, mIvFront, url);
            } else {
                backUrl = url;
                ImageShowUtils.load(mContext, mIvBack, url);
            }
            // Every uploaded picture is sent to OCR, even when its URL came back empty.
            readCard(url, pictureSide);
        }).error(new GlobleError()).build().uploads();
        mCalls.add(call);
    }

    private void readCard(String pic, String pictureSide) {
        Call call = RestClient.builder().url("v1/member-address/id-card-ocr").loader(mContext)
                .params("id_card", pic).params("side", pictureSide).raw().success(s -> {
                    // Only the front's reply is used; the back's reply is ignored.
                    if (!"front".equals(pictureSide)) {
                        return;
                    }
                    // The reply must contain data.ocr_format. If either field is empty, both views
                    // are cleared and the block is hidden, so an unclear new front photo also
                    // wipes the earlier read and blocks submission.
                    JSONObject ocr = JSON.parseObject(s).getJSONObject("data").getJSONObject("ocr_format");
                    String realName = ocr.getString("real_name");
                    String idCardNo = ocr.getString("id_card_no");
                    if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNo)) {
                        mCrossInfoNameDesc.setText("");
                        mCrossInfoIdDesc.setText("");
                        mLayoutInfo.setVisibility(View.GONE);
                        showMessage("获取身份证信息失败，请重新上传清晰图片");
                        return;
                    }
                    mCrossInfoNameDesc.setText(realName);
                    mCrossInfoIdDesc.setText(idCardNo);
                    mLayoutInfo.setVisibility(View.VISIBLE);
                }).error(new GlobleError()).build().postRaw();
        mCalls.add(call);
    }

    /**
     * Callbacks for the storage permission: a rationale dialog first, then a message when the
     * permission is refused or refused for good.
     */
    void onSaveShowRationale(PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSaveNeverAskAgain() {
        showMessage("请在设置中打开存储权限");
    }

    void onSavePernissionDenied() {
        showMessage("没有存储权限，无法选择照片");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to the same dispatcher that began the request in
        // startPictureWithPermissionCheck.
        ShopIDCardActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
