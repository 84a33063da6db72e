/*
 * Runs a feedback form where the user enters a contact phone, picks a feedback type loaded from
 * the server, writes the content, and attaches up to mMaxPictureNumber images. getType fills the
 * parallel lists arrayList and ids, then initContent builds the type picker. A selection there
 * sets typeId and isType. The two text watchers set isPhone and isContent, and changeStatus
 * enables the submit button once all three flags are true. Tapping the add tile (item type 6)
 * requests storage permission, opens the multi-image picker, compresses the picks with Luban and
 * uploads each compressed file. The returned server paths become type-5 items before the add tile,
 * and apply posts them with typeId, the phone and the content.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.PictureAdatper;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class SettingSuggestDelegate extends BaseEcActivity {

    //工具栏
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    /**
     * Not bound by ButterKnife; onBindView looks it up with findViewById, so it is null until then
     * and onMessageNumberShow relies on that lookup having run.
     */
    BGABadgeIconTextView mIconRight;

    @BindView(R2.id.rvPictures)
    RecyclerView mRecyclerView;
    @BindView(R2.id.edt_phone)
    AppCompatEditText mEdtPhone;
    @BindView(R2.id.edt_content)
    AppCompatEditText mEdtContent;

    @BindView(R2.id.layoutType)
    LinearLayoutCompat mLayoutType;
    //类型
    @BindView(R2.id.tv_type)
    AppCompatTextView mTvType;
    @BindView(R2.id.tvSubmit)
    SingleButtonView mTvSubmit;


    /**
     * isPhone, isContent and isType feed changeStatus; isShow asks initContent to open the picker
     * as soon as the types arrive.
     */
    private boolean isPhone, isContent, isType, isShow;
    private int colorRed;
    /**
     * 照片列表
     */
    private ArrayList<MultipleItemEntity> mPictures = new ArrayList<>();
    private PictureAdatper mAdapter = null;

    //最大上传照片数量
    private int mMaxPictureNumber = 3;

    private OptionsPickerView<String> mOptionsPickerView;

    /**
     * Server paths of uploaded images, appended in upload order and removed by index on delete, so
     * index i matches the i-th image item for the big-image preview.
     */
    private ArrayList<String> mLocalMedia = new ArrayList<>();


    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, SettingSuggestDelegate.class);

        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_setting_sugesst;
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows only a dot badge, not the number.
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R2.id.iconRight)
    public void onIconRightClick() {
        showQuickToolsPop();
    }

    @OnClick(R2.id.layoutType)
    public void onTypeClick() {
        // The picker exists only after a non-empty type list has loaded; otherwise the types are
        // fetched again and isShow makes initContent open the picker once they arrive.
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
        } else {
            isShow = true;
            getType();
        }
    }

    @OnClick(R2.id.tv_type)
    public void onTypeClick2() {
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
        } else {
            isShow = true;
            getType();
        }
    }


    @Override
    public void onBindView(Bundle savedInstanceState) {

        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("意见反馈");

        colorRed = ContextCompat.getColor(mContext, R.color.ec_text_red_c20114);
        // Looked up here because it has no @BindView; it must be set before any badge update
        // reaches onMessageNumberShow.
        mIconRight = (BGABadgeIconTextView) findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        // The type request starts at once so the picker is usually ready before the first tap;
        // isShow is still false, so it is built without being shown.
        getType();

        initPicture();
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts; there is no format check on either field.
                isContent = !TextUtils.isEmpty(s);
                changeStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isPhone = !TextUtils.isEmpty(s);
                changeStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both listeners hide the keyboard on every focus change, whether the field gains or loses
        // focus.
        mEdtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hideSoftKeyboard();
            }
        });
        mEdtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hideSoftKeyboard();
            }
        });

        // Submit clicks go through RxViewUtil.timeClicks, and the subscription is registered with
        // addDisposable. The form is re-checked here because it shows a message naming the first
        // missing field.
        addDisposable(RxViewUtil.timeClicks(mTvSubmit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                boolean result = checkForm();
                if (result) {
                    apply();
                }
            }
        }));

    }
    //检查表单
    private boolean checkForm() {
        // Fields are checked in screen order (phone, type, content) and only the first failure is
        // reported; typeId stays 0 until a type is chosen in the picker.
        if (TextUtils.isEmpty(mEdtPhone.getText().toString())) {
            showMessage("请填写联系方式");
            return false;
        }
        if (typeId == 0) {
            showMessage("请选择反馈类型");
            return false;
        }
        if (TextUtils.isEmpty(mEdtContent.getText().toString())) {
            showMessage("请填写您的问题");
            return false;
        }
        return true;
    }
    private void changeStatus() {
        // The button is enabled only when all three flags are true; any field becoming empty
        // disables it again.
        if (isContent && isPhone && isType) {
            mTvSubmit.setStatus(true);
        } else {
            mTvSubmit.setStatus(false);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Every message event reloads the feedback types, and each non-empty reply builds a new
        // picker in place of the old one.
        getType();
    }

    private void addPictureItem() {
        // Type 6 marks the add tile, and its IMAGE_URL field holds a drawable rather than a path;
        // apply skips it because it collects only type-5 items.
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 6)
                .setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_setting_suggest_delegate_add))
                .build();
        mPictures.add(entity);

    }

    private void initPicture() {
        // Three columns, matching mMaxPictureNumber = 3, so a full row holds either the images
        // plus the add tile or three images.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mContext, android.R.color.white));
        // The divider is a white drawable 12pt wide, which acts as the gap between grid cells.
        colorDrawable.setBounds(0, 0, (int) Pt2px.pt2px(mContext, 12), 10);
        itemDecoration.setDrawable(colorDrawable);
        mRecyclerView.addItemDecoration(itemDecoration);

        addPictureItem();

        mAdapter = PictureAdatper.create(mPictures);
        mAdapter.setShowDelete(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final int viewId = view.getId();
                final int itemType = adapter.getItemViewType(position);
                if (viewId == R.id.ivImage) {
                    // Only the add tile opens the picker, and only after storage permission is
                    // granted in full; a partial grant does nothing.
                    if (6 == itemType) {
                        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),"访问您的摄像头权限，用于拍照和录制视频，进而直接上传图片文件。访问您的本地存储权限，用于从相册和本地文件夹选择图片文件上传，完善资料"))
                                .request(new PermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            startPicture();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        super.onDenied(permissions, never);
                                    }
                                });
                    } else if (itemType == 5) {
                        // position works as an index into mLocalMedia because image items always
                        // come before the add tile.
                        BigImageShowUtils.showImageBig(mLocalMedia, position, mContext);
                    }
                } else if (viewId == R.id.iconDelete) {
                    // The item is removed from the adapter data and from mLocalMedia at the same
                    // index to keep the two lists aligned.
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);
                    mLocalMedia.remove(position);
                    int size = mAdapter.getData().size();
                    // If the last item is not the add tile, the list was full; the tile is put
                    // back at the end. For example, 3 images → delete one → size 2, the last item
                    // is type 5, so a tile is added at index 2.
                    if (mAdapter.getData().get(size - 1).getItemType() != 6) {
                        addPictureItem();
                        mAdapter.notifyItemInserted(size);
                    }
                }
            }
        });
    }

    /**
     * Called from the XXPermissions callback and from the generated dispatcher once storage
     * permission is held.
     */
    void startPicture() {
        pickerPicture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        SettingSuggestDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    private void pickerPicture() {
        ImagePicker.withMulti(new WeChatPresenter())//指定presenter
                //设置选择的最大数
                .setMaxCount(mMaxPictureNumber - mAdapter.getData().size() + 1)
                //设置列数
                .setColumnCount(3)
                //设置需要展示的类型，有图片和视频
                .mimeTypes(MimeType.ofImage())
                //设置需要过滤掉的类型
                .filterMimeTypes(MimeType.GIF)
                //是否现实照相机
                .showCamera(true)
                //设置是否可以预览
                .setPreview(true)
                //设置是否可以预览视频
                .setPreviewVideo(false)
                //单次只能选一个视频：true or false
                .setVideoSinglePick(true)
                //设置单选时是否单独展示视频或图片 仅在 setMaxCount(1) 或 setVideoSinglePick(true) 时生效
                .setSinglePickImageOrVideoType(true)
                .setSinglePickWithAutoComplete(false)
                //设置是原图还是压缩图片
                .setOriginal(true)
                .setDefaultOriginal(true)
                .setSelectMode(1)
                .setMaxVideoDuration(20 * 60 * 1000L)
                .setMinVideoDuration(60 * 1000L)
                .setLastImageList(null)
                .setShieldList(null)
                .cropSaveInDCIM(false)  //是否保存到 DCIM 目录，默认保存到缓存目录（会自动清理）
                .setSingleCropCutNeedTop(false) //单独裁剪是否允许裁剪框置顶
                .setCropRatio(1, 1)//裁剪比例
                .cropRectMinMargin(50)//裁剪边距
                .cropStyle(2)//设置样式，仅单独裁剪才生效
                .cropGapBackgroundColor(0xffffffff)
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        List<String> url = new ArrayList<>();
                        for (ImageItem item : items) {
                            url.add(item.getPath());
                        }
                        if (url.size() > 0) {
                           compress(url);
                        }
                    }
                });
    }

    private void compress(List<String> url) {
        Luban.with(this)
                .load(url)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(PictureFileUtils.getDiskCacheDir(this))   // 设置压缩后文件存储位置
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and .gif files are not compressed, which matches the
                        // picker's GIF filter.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            // The output name is the MD5 of the source path written in base 32
                            // plus ".png", so the same source path always maps to the same cache
                            // file. If MD5 is not available, an empty string is returned.
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            return new BigInteger(1, md.digest()).toString(32) + ".png";
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        List<String> url = new ArrayList<>();
                        // onSuccess runs once per compressed file, so each file is uploaded in its
                        // own request and each reply inserts its items on its own.
                        url.add(file.getAbsolutePath());
                        uploadImage(url);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure is only logged; that image is dropped and nothing
                        // is shown to the user.
                        e.printStackTrace();
                    }
                }).launch();
    }


    private String[] contents = null;
    /**
     * Never changed here, so the picker always starts on the first option (-1 falls back to 0).
     */
    private int contentIndex = -1;
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<Integer> ids = new ArrayList<>();
    private void initContent() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes both parallel lists, so the shown label and the id sent as
                // type_id come from the same reply entry.
                mTvType.setText(arrayList.get(options1));
                typeId = ids.get(options1);
                isType = true;
                changeStatus();

            }
        })
                .setSubmitText(getString(R.string.ec_string_confirm))
                .setCancelText(getString(R.string.ec_string_cancel))
                .setTitleText("选择反馈类型")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setCyclic(false, false, false);

        // Outside taps do not close the picker; it closes through its own confirm or cancel
        // buttons.
        mOptionsPickerView = builder.setSelectOptions(contentIndex == -1 ? 0 : contentIndex)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();
        mOptionsPickerView.setPicker(arrayList);

        if (isShow) {
            mOptionsPickerView.show();
        }
    }

    /**
     * 0 means no type chosen; checkForm relies on this.
     */
    private int typeId = 0;
    private void getType() {
        final Call call = RestClient.builder()
                .url("v1/setting/feedback-type")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply is expected to hold a "data" array of objects with "type"
                        // (label) and "id"; getIntValue yields 0 for a missing id.
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray data = jsonObject.getJSONArray("data");
                        int size = data.size();
                        // Both lists are cleared together so a reload replaces the options instead
                        // of appending duplicates.
                        arrayList.clear();
                        ids.clear();
                        for (int i = 0; i < size; i++) {
                            JSONObject item = data.getJSONObject(i);
                            String type = item.getString("type");
                            int id = item.getIntValue("id");
                            arrayList.add(type);
                            ids.add(id);
                        }

                        // An empty list builds no picker, so the next type tap fetches again.
                        if (arrayList.size() > 0) {
                            initContent();
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is tracked in mCalls.
        mCalls.add(call);

    }

    private void apply() {
        List<MultipleItemEntity> data = mAdapter.getData();
        int size = data.size();
        // imageUrls is a field that is rebuilt on every submit, so a retry after a failed request
        // does not send duplicates.
        imageUrls.clear();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity entity = data.get(i);
            // Only type-5 items carry server paths; the add tile is skipped.
            if (entity.getItemType() == 5) {
                String compressPath = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                imageUrls.add(compressPath);
            }
        }
        Call call = RestClient.builder()
                .url("v1/setting/feedback")
                .loader(mContext)
                .params("type_id", typeId)
                .params("phone", mEdtPhone.getText().toString())
                .params("content", mEdtContent.getText().toString())
                .params("imgs", imageUrls)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("反馈成功");
                        // The screen closes only after the server accepts the feedback; on error
                        // GlobleError handles it and the form stays filled.
                        finish();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Uploads the files under the form field name "avatar"; the reply's "data" is read as an array
     * of path strings.
     */
    private void uploadImage(List<String> paths) {
        RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .filePaths(paths)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray data = jsonObject.getJSONArray("data");
                        int size = data.size();
                        // itemCount includes the add tile, so inserting at itemCount - 1 puts the
                        // new images just before it. For example, 1 image + tile gives itemCount
                        // 2, and the new image goes in at index 1.
                        int itemCount = mAdapter.getItemCount();
                        List<MultipleItemEntity> localMediaList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setMimeType(String.valueOf(1));
                            String path = data.getString(i);
                            localMedia.setPath(path);

                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setItemType(5)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, path)
                                    .build();
                            localMediaList.add(entity);

                            // Appended in the same order as the entities so mLocalMedia keeps
                            // matching the image positions.
                            mLocalMedia.add(path);
                        }
                        mPictures.addAll(itemCount - 1, localMediaList);

                        mAdapter.notifyDataSetChanged();
                        // When the images reach the maximum (3 images + tile = 4 items), the
                        // trailing add tile is removed so no more can be picked.
                        if (mPictures.size() == mMaxPictureNumber + 1) {
                            mAdapter.getData().remove(mAdapter.getData().size() - 1);
                            mAdapter.notifyItemRemoved(mAdapter.getData().size() - 1);
                        }

                    }
                })
                .error(new GlobleError())
                .build()
                .uploads();
    }

    @Override
    protected boolean isGetMessageNumber() {
        // Returning true turns on the unread-message count that drives onMessageNumberShow.
        return true;
    }
}
