/*
 * Lets the user write a buyer show for the goods id from the intent. It loads the goods' title,
 * price and thumb, collects the text and uploaded pictures, and posts them. mPictures and the
 * adapter hold the same pictures in the same order, so every add and delete must touch both at the
 * same index. Picking goes through the PermissionsDispatcher class generated for
 * @RuntimePermissions, which calls startPicture once storage is granted. Pictures are uploaded
 * right after picking, so at commit time mPictures holds the addresses returned by upload-files.
 */
package com.qualeza.latte.ec.good;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.PictureAdatper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;
import retrofit2.Call;

/**
 * Adds a buyer show to a goods (/good/material/add, extra id): the goods on top, a text and up to
 * nine pictures; sending it puts it on the goods' buyer-show list.
 */
@RuntimePermissions
public class MaterialCommentAddActivity extends BaseEcActivity {
    /**
     * Cap on pictures per show; the picker is only offered the slots still free.
     */
    private static final int MAX_PICTURES = 9;

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.ivGoodThumb)
    ImageView ivGoodThumb;
    @BindView(R2.id.tvGoodTitle)
    AppCompatTextView tvGoodTitle;
    @BindView(R2.id.tvPrice)
    AppCompatTextView tvPrice;
    @BindView(R2.id.edtContent)
    EditText edtContent;
    @BindView(R2.id.recyclerPicture)
    RecyclerView recyclerPicture;

    private int goodsId;
    private PictureAdatper mAdapter;
    /**
     * Upload addresses kept parallel to the adapter's rows; on commit they are joined with commas.
     */
    private final List<String> mPictures = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_material_comment_add_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // Falls back to 0 when the extra is missing; both the goods request and the post then send
        // goods_id 0.
        goodsId = getIntent().getIntExtra("id", 0);
        mTvTitle.setText("发布买家秀");
        // Four pictures per row in the grid.
        recyclerPicture.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = PictureAdatper.create(new ArrayList<>());
        mAdapter.setShowDelete(true);
        recyclerPicture.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iconDelete) {
                // Removing at the same position from both lists keeps them aligned. Removing from
                // only one would send a deleted picture or drop a kept one.
                mAdapter.remove(position);
                mPictures.remove(position);
            }
        });
        getGoods();
    }

    private void getGoods() {
        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .params("id", goodsId)
                .success(response -> {
                    // The goods object is nested two levels down, at data.data.
                    JSONObject goods = JSON.parseObject(response).getJSONObject("data").getJSONObject("data");
                    tvGoodTitle.setText(goods.getString("title"));
                    // shop_price is shown as the server's string, prefixed with ¥ and not
                    // reformatted.
                    tvPrice.setText("¥" + goods.getString("shop_price"));
                    ImageShowUtils.load(mContext, ivGoodThumb, goods.getString("thumb"), null);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    /** The picture button: asks for storage first. */
    @OnClick(R2.id.iconRight)
    void onIconRightClick() {
        // Goes through the generated dispatcher, which requests the permission if needed and calls
        // startPicture once it is granted.
        MaterialCommentAddActivityPermissionsDispatcher.startPictureWithPermissionCheck(this);
    }

    @OnClick(R2.id.tvAddComment)
    void onCommit() {
        String content = edtContent.getText().toString().trim();
        // Text is required. Pictures are optional; with none, img is sent as an empty string.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入内容");
            return;
        }
        Call call = RestClient.builder()
                .url(ApiMethod.REVIEW_ADD_MATERIAL)
                .params("goods_id", goodsId)
                .params("content", content)
                .params("img", TextUtils.join(",", mPictures))
                .success(response -> {
                    ToastUtils.show("发布成功");
                    // Posted before finish, so anything listening on the bus learns which goods
                    // just got a new show.
                    EventBus.getDefault().post(new MessageEvent<>("material_comment_add", goodsId));
                    finish();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE"})
    void startPicture() {
        // Example: with 4 pictures already added, the picker allows 5 more, so one pick cannot
        // take the total past nine.
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(MAX_PICTURES - mPictures.size())
                .mimeTypes(MimeType.ofImage())
                .pick(this, items -> {
                    // the pictures go up first (v1/index/upload-files); the show sends their addresses
                    List<String> paths = new ArrayList<>();
                    for (ImageItem item : items) {
                        paths.add(item.getPath());
                    }
                    // All chosen files go up in one multi-file request under the form name avatar,
                    // with a loading dialog shown on this screen.
                    Call call = RestClient.builder().url("v1/index/upload-files").loader(mContext).name("avatar").filePaths(paths).success(s -> {
                        JSONArray urls = JSON.parseObject(s).getJSONArray("data");
                        // Each returned address is appended to mPictures and to the adapter as an
                        // item-type-9 row, in the same order, keeping the two lists aligned.
                        for (int i = 0; i < urls.size(); i++) {
                            mPictures.add(urls.getString(i));
                            mAdapter.addData(MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 9)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, urls.getString(i))
                                    .build());
                        }
                    }).error(new GlobleError()).build().uploads();
                    mCalls.add(call);
                });
    }

    @OnShowRationale({"android.permission.WRITE_EXTERNAL_STORAGE"})
    void onSaveShowRationale(PermissionRequest request) {
        showRationaleDialog(request);
    }

    @OnPermissionDenied({"android.permission.WRITE_EXTERNAL_STORAGE"})
    void onSavePernissionDenied() {
        ToastUtils.show("需要存储权限才能选择图片");
    }

    @OnNeverAskAgain({"android.permission.WRITE_EXTERNAL_STORAGE"})
    void onSaveNeverAskAgain() {
        ToastUtils.show("请在设置中打开存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which routes it to startPicture or to the denied and
        // never-ask callbacks above.
        MaterialCommentAddActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
