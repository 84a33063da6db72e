/*
 * Each of the four image views opens a single-image picker. The picked file is uploaded at once,
 * and the returned address is stored at the same index in mUrls and shown in that view. Submit
 * refuses to send until all four slots hold an address. After a successful submit it opens
 * /mine/mine/load, posts go_submit_action on EventBus and closes.
 */
package com.qualeza.latte.ec.assessment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Applies for the upgrade as a student or a disabled person (/mine/mine/commit, extra "student"):
 * photos of the ID card's two sides, of the member holding it, and of the student or disability
 * card, each uploaded by v1/index/upload-files; v1/member-upgrade-apply/submit sends the way as its
 * channel and the four addresses, in that order and comma-separated, as other_cert.
 */
public class AssessmentSubmitActivity extends BaseEcActivity {
    /**
     * Sent as the channel and used to pick the fourth photo's caption; an intent without the
     * student extra falls back to the student type.
     */
    public static final int CODE_TYPE_STUDENT = 2;
    public static final int CODE_TYPE_DISABLE = 3;
    /** Which side of the ID card a picked photo is for (the front, the back), as MineDrugIDDelegate keeps it. */
    public static final int PHOTO_TYPE_Z = 0;
    public static final int PHOTO_TYPE_F = 1;

    /**
     * Index i here is index i in mUrls, so a photo view and its address always match.
     */
    private static final int[] PHOTOS = {R.id.as_click_z, R.id.as_click_f, R.id.as_click_s, R.id.as_click_st};
    /**
     * One address per photo view; null until that photo's upload succeeds, and replaced when the
     * same slot is picked again.
     */
    private final String[] mUrls = new String[PHOTOS.length];
    private int mType;

    @Override
    public int setLayout() {
        return R.layout.delegate_assessment_submit_layout;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("student", CODE_TYPE_STUDENT);
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("提交认证");
        ((AppCompatTextView) findViewById(R.id.as_click_st_desc)).setText(mType == CODE_TYPE_DISABLE ? "残疾证照片" : "学生证照片");
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        for (int i = 0; i < PHOTOS.length; i++) {
            // The loop index is copied into a final local because a lambda can capture only
            // effectively final variables.
            final int index = i;
            findViewById(PHOTOS[i]).setOnClickListener(v -> pick(index));
        }
        findViewById(R.id.as_submit_click).setOnClickListener(v -> submit());
    }

    private void pick(int index) {
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF)
                .pick(this, items -> {
                    List<String> paths = new ArrayList<>();
                    for (ImageItem item : items) {
                        paths.add(item.getPath());
                    }
                    upload(index, paths);
                });
    }

    private void upload(int index, List<String> paths) {
        Call call = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .filePaths(paths)
                .success(response -> {
                    // Only the first returned address is kept; an empty or missing data array
                    // leaves the slot as it was.
                    JSONArray urls = JSON.parseObject(response).getJSONArray("data");
                    if (urls != null && !urls.isEmpty()) {
                        mUrls[index] = urls.getString(0);
                        ImageShowUtils.load(mContext, (AppCompatImageView) findViewById(PHOTOS[index]), mUrls[index]);
                    }
                })
                .error(new GlobleError())
                .build()
                .uploads();
        mCalls.add(call);
    }

    private void submit() {
        // Any null or empty slot stops submission with a prompt to upload all photos, before any
        // request is made.
        for (String url : mUrls) {
            if (TextUtils.isEmpty(url)) {
                showMessage("请上传全部照片");
                return;
            }
        }
        Call call = RestClient.builder()
                .url("v1/member-upgrade-apply/submit")
                .loader(mContext)
                .params("channel", mType)
                .params("other_cert", TextUtils.join(",", mUrls))
                .raw()
                .success(response -> {
                    // mType is passed on as come, followed by the event, the toast and finish.
                    ARouter.getInstance().build("/mine/mine/load").withInt("come", mType).navigation();
                    EventBus.getDefault().post(new MessageEvent<>("go_submit_action", ""));
                    showMessage("上传成功，请您耐心等待");
                    finish();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
