/*
 * Collects and submits an after-sales request for one order: the user picks goods, a reason, a
 * type and optional image or video proof, then everything is posted in one apply request.
 * onBindView reads the launch bundle and starts independent requests for reasons (getCancelReson),
 * returnable goods (getGoods) and coupon offers (getTuiHuanCoupon); their success callbacks fill
 * chooseResonList, goodAdapter and couponQueue, which onCommitClick and apply read later. Media
 * flows from the grid's trailing add tile through the storage permission request to pickerPicture,
 * then compress and uploadImage for images or uploadVideo for videos, each inserting returned URLs
 * before the tile. At commit, getImagesString and getVideoString rebuild the URL lists from the
 * grid before the payload is built. Each network call is added to mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.qualeza.latte.ec.cart.view.ExchangeReturnPopWindow;
import com.qualeza.latte.ec.cart.view.ListChoosePopupWindow;
import com.qualeza.latte.ec.main.adapter.ReturnApplyGoodAdapter;
import com.qualeza.latte.ec.mine.dialog.ReturnFastPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.ShopCartItemFields;
import com.qualeza.latte.ui.image.WeChatCameraChoosePresenter;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iceteck.silicompressorr.FileUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 申请售后页面，支持图片和视频上传
 */
@RuntimePermissions
public class OrderReturnApplyDelegate extends BaseEcActivity {
    @BindView(R2.id.v_tool_bar)
    View mLayoutToolbar = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.edt_comment)
    AppCompatEditText mEdtContent = null;
    @BindView(R2.id.edt_username)
    AppCompatEditText mEdtUserName = null;
    @BindView(R2.id.edt_phone)
    AppCompatEditText mEdtPhone = null;
    @BindView(R2.id.tv_type)
    AppCompatTextView mTvType = null;
    @BindView(R2.id.tv_case)
    AppCompatTextView mTvCase = null;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.recyclerVideo)
    RecyclerView mRecyclerVideo = null;
    @BindView(R2.id.recyclerGood)
    RecyclerView mRecyclerGood = null;
    /**
     * Set for each picked item in pickerPicture; uploadImage reads it when a response arrives,
     * while uploadVideo copies it into a local when it starts.
     */
    private boolean isVideo = false;
    /**
     * uploadImage takes the picture-grid branch whenever this is null, whatever isVideo holds.
     */
    private PictureAdatper mVideoAdapter = null;
    private ArrayList<LocalMedia> mVideoMedia = new ArrayList<>();
    private ArrayList<String> videoUrls = new ArrayList<>();
    private ArrayList<MultipleItemEntity> mVideos = new ArrayList<>();
    private String content = "";
    private String[] casees = null;
    /**
     * Reason picker built by initContent after the reason list arrives; while it is null,
     * onCaseClick re-requests the reasons instead of showing anything.
     */
    private OptionsPickerView<String> mOptionsPickerView = null;
    /**
     * Picker option index of the chosen reason, -1 until one is chosen; initContent opens the
     * picker on option 0 in that case.
     */
    private int caseIndex = -1;
    /**
     * Taken from the intent's "typeId" and sent both as sale_type in apply and as sale_type_id in
     * getTuiHuanCoupon; checkForm refuses to submit while it is -1.
     */
    private int typeIndex = -1;
    /**
     * Adapter for the 5-column media grid; its data is what delete, preview and the commit-time
     * URL collectors walk.
     */
    private PictureAdatper mAdapter = null;
    /**
     * Media grid items: type 1 is an uploaded image, type 2 an uploaded video, type 3 the add tile
     * appended by addPictureItem, which is kept last while fewer than mMaxPicture media are
     * attached.
     */
    private ArrayList<MultipleItemEntity> mPictures = new ArrayList<>();
    /**
     * One LocalMedia per uploaded item, appended on upload and removed by grid position on delete.
     */
    private ArrayList<LocalMedia> mLocalMedia = new ArrayList<>();
    private String mReason = "";
    private OptionsPickerView<String> mTypePicker = null;
    private int mOrderId = 0;
    private String order_sn = "";
    /**
     * Sent as "type" to the reason endpoint, so it selects which reason list the server returns.
     */
    private int reasonType = 2;
    /**
     * Shown in mTvType when non-empty after onBindView reads it from the bundle.
     */
    private String reason = "请选择";
    /**
     * Rebuilt from type-1 grid items by getImagesString on every commit.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Cap on attached media. The picker allows mMaxPicture - gridSize + 1 more, e.g. grid [img,
     * img, tile] gives 5 - 3 + 1 = 3; once mPictures reaches mMaxPicture + 1 items the trailing
     * add tile is removed.
     */
    private int mMaxPicture = 5;
    /**
     * Reason texts, index-aligned with chooseResonList because both are appended in the same loop
     * of getCancelReson; this list feeds the reason picker.
     */
    private List<String> mReasonString = new ArrayList<>();
    private List<Integer> mReasonIds = new ArrayList<>();
    /**
     * Filled with type ids by initType, in the same order as its picker options.
     */
    private List<Integer> mTypesId = new ArrayList<>();
    /**
     * Counter text shown under the description; onTextChanged rebuilds it as
     * typedLength/mMaxLength.
     */
    private String mLastNumber = "0/100";
    private int mMaxLength = 300;
    /**
     * Color for the typed-count part of the counter, loaded in onBindView.
     */
    private int colorRed;
    /**
     * Sale-type rows built by initType, each with id, title, remark, an unselected STATUS and the
     * server's disabled flag in TAG.
     */
    private List<MultipleItemEntity> chooseList = new ArrayList<>();
    /**
     * Reason rows rebuilt on every reason response: ID, TITLE, need_proof in EXTEND_1, list
     * position in EXTEND_2 and tip in SUBTITLE. It is null until the first response, which apply
     * checks before reading it.
     */
    private List<MultipleItemEntity> chooseResonList;

    //退货送一个运费险优惠券
    @BindView(9023)
    AppCompatTextView tvReturnThDesc;
    /**
     * Shows the chosen reason's tip; initContent hides it when the tip is empty.
     */
    @BindView(9024)
    AppCompatTextView tvReturnTips;
    //选择送运费险优惠券
    private String up_coupon_id = "";
    //赠送运费券
    @BindView(R2.id.returnThLLy)
    LinearLayoutCompat returnThLLy;
    //退货送运费优惠券之间的空格
    @BindView(7846)
    AppCompatTextView retunSpace;
    //选择送优惠券，或者退货差价的popwindow
    private ExchangeReturnPopWindow returnPopWindow;
    /**
     * Only declared here; nothing in this class creates or shows it.
     */
    private ListChoosePopupWindow popupWindow;
    /**
     * Coupon record ids from the latest coupon response; when the user opts to use a coupon, its
     * head element becomes up_coupon_id.
     */
    private Queue<String> couponQueue;
    /**
     * Read from the bundle key "goodsId", which newInstance does not put, so intents built by
     * newInstance give 0; sent as goods_id to the goods list request.
     */
    private int goodsId;
    /**
     * Read from the bundle key "extend_id"; onCommitClick declares a local of the same name per
     * goods row and does not read this field.
     */
    private int extend_id;
    @BindView(R2.id.mTvLastNumber)
    AppCompatTextView mTvLastNumber;
    @BindView(R2.id.mPicTips)
    AppCompatTextView mPicTips;

    /**
     * Packs the arguments into a nested Bundle stored under the extra "bundle", which onBindView
     * reads back with getBundleExtra; typeId lands in typeIndex and orderSn in order_sn.
     */
    public static Intent newInstance(Context context, int orderId, String reason, int typeId, int reasonType, String orderSn) {
        Intent intent = new Intent(context, OrderReturnApplyDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", orderId);
        bundle.putString("reason", reason);
        bundle.putInt("reasonType", reasonType);
        bundle.putInt("typeId", typeId);
        bundle.putString("order_sn", orderSn);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * The reason picker only exists after a reason response has reached initContent; otherwise
     * this re-requests reasons, and initContent builds the picker without showing it, so the user
     * has to tap again.
     */
    @OnClick(R2.id.tv_case)
    public void onCaseClick() {
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
        } else {
            getCancelReson();
        }
    }

    @OnClick(R2.id.icon_close)
    public void onBackClick() {
        finish();
    }

    /**
     * Builds the two payload lists: selected goods rows as sku_id, count and extend_id maps, and
     * media as type/src maps with images first and videos after. A missing goods selection is
     * reported before checkForm runs, and apply is only called when both checks pass.
     */
    @OnClick(R2.id.tv_commit)
    public void onCommitClick() {
        // Both collectors refill imageUrls and videoUrls from the current grid; they must run
        // before the loops below read those lists.
        getImagesString();
        getVideoString();
        List<HashMap<String, Object>> list = new ArrayList<>();
        List<HashMap<String, String>> list1 = new ArrayList<>();
        // goodAdapter stays null until the goods response arrives, so an early tap leaves list
        // empty and ends at the choose-goods message.
        if (goodAdapter != null) {
            List<MultipleItemEntity> goods = goodAdapter.getData();
            for (int i = 0, size = goods.size(); i < size; i++) {
                MultipleItemEntity multipleItemEntity = goods.get(i);
                // STATUS holds a Boolean; getGoods sets it to true only when exactly one
                // returnable row came back.
                if ((Boolean) multipleItemEntity.getField(MultipleFields.STATUS)) {
                    HashMap<String, Object> params = new HashMap<>();
                    int id = (int) multipleItemEntity.getField(MultipleFields.ID);
                    // USERID carries the row's extend_id, and COUNT starts at max_return_count, as
                    // set in getGoods.
                    int extend_id = (int) multipleItemEntity.getField(CommonFields.USERID);
                    int count = (int) multipleItemEntity.getField(ShopCartItemFields.COUNT);
                    params.put("sku_id", id);
                    params.put("count", count);
                    params.put("extend_id", extend_id);
                    list.add(params);
                }
            }
        }

        // Example: two images and one video give three maps in list1: image, image, video.
        int imageSize = imageUrls == null ? 0 : imageUrls.size();
        for (int i = 0; i < imageSize; i++) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "image");
            params.put("src", imageUrls.get(i).toString());
            list1.add(params);
        }
        int videoSize = videoUrls == null ? 0 : videoUrls.size();
        for (int i = 0; i < videoSize; i++) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "video");
            params.put("src", videoUrls.get(i).toString());
            list1.add(params);
        }
        // Example: two goods rows with only the second selected give list = [{sku_id, count,
        // extend_id}] and submission continues to checkForm.
        if (list.size() == 0) {
            showMessage("请选择商品");
            return;
        }
        if (checkForm()) {
            apply(list, list1);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_return_apply_1;
    }

    /**
     * Order matters: the bundle values are read before the requests start, because getGoods,
     * getCancelReson and getTuiHuanCoupon send mOrderId, goodsId, reasonType and typeIndex.
     */
    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        colorRed = ContextCompat.getColor(mContext, R.color.ec_text_999999);
        // Expects the nested bundle put there by newInstance; absent int keys read as 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mOrderId = bundle.getInt("id");
        order_sn = bundle.getString("order_sn");
        reason = bundle.getString("reason");
        reasonType = bundle.getInt("reasonType");
        //售后售前，goodsId，extend_id
        goodsId = bundle.getInt("goodsId");
        extend_id = bundle.getInt("extend_id");
        // Assigned before getTuiHuanCoupon, which sends it as sale_type_id.
        typeIndex = bundle.getInt("typeId");
        mTvTitle.setText("申请售后");
        casees = getResources().getStringArray(R.array.order_return_content);
        // The three requests below run independently; their callbacks can finish in any order and
        // each touches only its own views and fields.
        getCancelReson();
        getGoods();
        // Builds the media grid with only the add tile before any upload can insert items.
        initPicture();
        getTuiHuanCoupon();
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only the typed count is colored: for 12 characters mLastNumber is "12/300",
            // indexOf("/") is 2, so the span covers "12".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                mLastNumber = length + "/" + mMaxLength;
                SpannableString spannableString = new SpannableString(mLastNumber);
                spannableString.setSpan(new ForegroundColorSpan(colorRed), 0, mLastNumber.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvLastNumber.setText(spannableString);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (EmptyUtils.isNotEmpty(reason)) {
            mTvType.setText(reason);
        }
    }


    /**
     * On a "sign_in" event the reason list is requested again after 500 ms, which also rebuilds
     * the reason picker.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCancelReson();
                }
            }, 500);
        }
    }

    /**
     * Clears imageUrls first so repeated commits do not duplicate entries, then collects type-1
     * URLs in grid order.
     */
    private void getImagesString() {
        imageUrls.clear();
        List<MultipleItemEntity> entities = mAdapter.getData();
        for (int i = 0, size = entities.size(); i < size; i++) {
            MultipleItemEntity multipleItemEntity = entities.get(i);
            if (multipleItemEntity.getItemType() == 1) {
                String url = (String) multipleItemEntity.getField(MultipleFields.IMAGE_URL);
                imageUrls.add(url);
            }
        }
    }

    /**
     * Sets up a 5-column grid with a white 12 pt horizontal divider, seeds it with the add tile
     * and wires all tap handling: tile to pick media, image to full-screen preview, video to the
     * player route, delete icon to removal.
     */
    private void initPicture() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        DividerItemDecoration divder = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        ColorDrawable color = new ColorDrawable(ContextCompat.getColor(mContext, android.R.color.white));
        color.setBounds(0, 0, (int) Pt2px.pt2px(mContext, 12), 0);
        divder.setDrawable(color);
        mRecyclerView.addItemDecoration(divder);

        addPictureItem();

        mAdapter = PictureAdatper.create(mPictures);
        mAdapter.setShowDelete(true);
        mAdapter.setCorner(AutoSizeUtils.pt2px(mContext, 4));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();

                int itemType = adapter.getItemViewType(position);
                if (id == R.id.ivImage) {
                    // Type 3 is the add tile: storage permission is requested through
                    // XXPermissions with an explanation shown by the interceptor, and the picker
                    // opens only when all requested permissions are granted.
                    if (3 == itemType) {
                        // 点击添加照片
                        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity()).permission(Permission.WRITE_EXTERNAL_STORAGE)
                                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                                        "访问您的摄像头权限，用于拍照和录制视频，进而直接上传图片文件。访问您的本地存储权限，用于从相册和本地文件夹选择图片文件上传，完善资料"))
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

                    } else if (itemType == 1) {
                        List<MultipleItemEntity> data = mAdapter.getData();
                        int size = data == null ? 0 : data.size();
                        // A grid of one item holds only the add tile, so there is nothing to
                        // preview.
                        if (size <= 1) {
                            return;
                        }

                        ArrayList<String> items = new ArrayList<>();

                        // Below 5 items the last entry is the add tile, so it is left out of the
                        // loop; at 5 or more the type check below still skips a tile.
                        if (size < 5) {
                            size = size - 1;
                        }

                        int current = 0;
                        for (int i = 0; i < size; i++) {
                            MultipleItemEntity item = data.get(i);
                            if (item.getItemType() == 1) {
                                if (i < position) {
                                    current++;
                                }

                                LocalMedia localMedia = new LocalMedia();

                                String url = (String) item.getField(MultipleFields.IMAGE_URL);
                                if (EmptyUtils.isNotEmpty(url)) {
                                    localMedia.setPath(url);
                                    localMedia.setMimeType(String.valueOf(1));
                                }

                                items.add(url);
                            }
                        }


                        // The position passed is the tapped image's index among the images only.
                        BigImageShowUtils.showImageBig(items, current, OrderReturnApplyDelegate.this.mContext);
                    } else if (itemType == 2) {
                        MultipleItemEntity item = mAdapter.getData().get(position);
                        String playUrl = EmptyUtils.isNotEmpty(item) ? (String) item.getField(MultipleFields.IMAGE_URL) : "";
                        ARouter.getInstance()
                                .build("/mine/video/screen/play")
                                .withString("url", playUrl).navigation();
                    }
                } else if (id == R.id.iconDelete) {
                    // 删除图片
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);

                    mLocalMedia.remove(position);
                    MultipleItemEntity item = mAdapter.getData().get(mAdapter.getData().size() - 1);
                    if (item.getItemType() != 3) {
                        addPictureItem();
                        mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
                    }
                }
            }
        });
    }

    /**
     * Marked for PermissionsDispatcher, which generates
     * OrderReturnApplyDelegatePermissionsDispatcher; the XXPermissions callback in initPicture
     * also calls it directly once permission is granted.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void startPicture() {
        pickerPicture();
    }

    /**
     * Forwards permission results to the generated dispatcher so the annotated callbacks below
     * run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OrderReturnApplyDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Rationale, denied and never-ask-again callbacks for the storage permission, invoked through
     * the generated dispatcher.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    /**
     * Appends the type-3 add tile to mPictures only; callers are responsible for notifying the
     * adapter.
     */
    private void addPictureItem() {
        MultipleItemEntity item = MultipleItemEntity.builder().setField(MultipleFields.ITEM_TYPE, 3).build();
        mPictures.add(item);
    }

    /**
     * Opens a multi-select picker for images and videos with the camera shown. The max count
     * leaves room up to mMaxPicture, counting the add tile as one of the grid items; videos must
     * last between 2 seconds and 10 minutes.
     */
    private void pickerPicture() {
        // Reset before picking so an image-only selection uploads into the picture branch of
        // uploadImage.
        isVideo = false;
        ImagePicker.withMulti(new WeChatCameraChoosePresenter())
                .setMaxCount(mMaxPicture - mAdapter.getData().size() + 1) //图片最大选择数量
                .setColumnCount(3) //设置列个数
                .mimeTypes(MimeType.ofAll()) //筛选类型
                .showCamera(true) //显示拍照按钮
                .setPreview(true) // 是否可以预览大图
                .setPreviewVideo(false) // 是否可以预览视频
                .setVideoSinglePick(true) //视频预览时，是否单选
                .setSinglePickImageOrVideoType(true) //图片视频单选时，是否“直接返回”模式还是“单选并标记”模式
                .setSinglePickWithAutoComplete(false) //图片视频单选时，单击条目时，是否自动完成选择并返回（和右上角的完成按钮效果一样）
                .setOriginal(true) //显示原图 + 原图大小
                .setDefaultOriginal(true) //设置默认状态下是否使用原图
                .setSelectMode(1) // 设置选择模式，单选或多选
                .setMaxVideoDuration(10 * 60 * 1000) // 设置可选择的最大视频时长，单位：ms
                .setMinVideoDuration(2 * 1000) // 设置可选择的最小视频时长，单位：ms
                .setLastImageList(null)//上次上传图片或视频，这个数据源每次上传成功一项，就要移除一项(必须实现setSinglePickWithAutoComplete(false)方法使用)
                .setShieldList(null)//需要屏蔽的图片或视频列表(必须实现setSinglePickWithAutoComplete(false)方法使用)
                .pick(this, new OnImagePickCompleteListener() { //结果回调
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        for (ImageItem imageItem : items) {
                            // A fresh list per item means each image becomes a separate compress
                            // call and a separate upload.
                            List<String> filePaths = new ArrayList<>();
                            if (imageItem.isVideo()) {
                                isVideo = true;
                                try {
                                    String videoPath = imageItem.getPath();
                                    // Content URIs are turned into file paths before compression;
                                    // any failure for one video is printed and the loop moves on
                                    // to the next item.
                                    if (!TextUtils.isEmpty(videoPath) && videoPath.startsWith("content")) {
                                        videoPath = FileUtils.getPath(mContext, Uri.parse(videoPath));
                                    }
                                    OrderReturnApplyDelegate.this.uploadVideo(videoPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (imageItem.isImage()) {
                                isVideo = false;
                                filePaths.add(imageItem.getPath());
                                //压缩图片然后上传
                                compress(filePaths);
                            }
                        }
                    }
                });
    }


    /**
     * Compresses with Luban into the picture cache dir and uploads each output file as it
     * succeeds; a compression error is only printed, so that image is never uploaded.
     */
    private void compress(List<String> filePaths) {
        Luban.with(this)
                .load(filePaths)
                .ignoreBy(100)
                .setTargetDir(PictureFileUtils.getDiskCacheDir(this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and .gif files so Luban does not compress
                        // them.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // Output name is the MD5 of the source path in base 32 plus ".png", so the
                        // same source always maps to the same name in the cache dir; it stays ""
                        // if MD5 is unavailable.
                        String newFilePath = "";
                        try {
                            MessageDigest mdt = MessageDigest.getInstance("MD5");
                            mdt.update(filePath.getBytes());
                            newFilePath = new BigInteger(1, mdt.digest()).toString(32) + ".png";
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return newFilePath;
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    // Each compressed file is uploaded alone, matching the one-URL-per-call
                    // insertion in uploadImage.
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件

                        final List<String> filepaths = new ArrayList<>();
                        filepaths.add(file.getAbsolutePath());
                        uploadImage(filepaths);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        e.printStackTrace();
                    }
                })
                .launch();
    }

    /**
     * Builds the reason picker over mReasonString. On selection the tip is shown or hidden, the
     * proof grid is reset or shown based on need_proof, and currentReasonPosition and caseIndex
     * record the option for apply and for the picker's next opening.
     */
    private void initContent() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against an option index beyond the loaded reasons; chooseResonList is
                // read at the same index because both lists are filled together.
                if (options1 < mReasonString.size()) {
                    String content = mReasonString.get(options1);
                    MultipleItemEntity entity = chooseResonList.get(options1);
                    int needProof = (int) entity.getField(ExtendFields.EXTEND_1);
                    String tip = (String) entity.getField(MultipleFields.SUBTITLE);
                    if (EmptyUtils.isNotEmpty(tip)) {
                        tvReturnTips.setVisibility(View.VISIBLE);
                        tvReturnTips.setText(tip);
                    } else {
                        tvReturnTips.setVisibility(View.GONE);
                    }
                    // need_proof 0 discards all attached media by resetting the grid to just the
                    // add tile; any other value keeps the media and makes the grid and its hint
                    // visible.
                    if (needProof == 0) {
                        mPictures.clear();
                        addPictureItem();
                        mAdapter.setNewData(mPictures);
                    } else {
                        mAdapter.setNewData(mPictures);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mPicTips.setVisibility(View.VISIBLE);
                    }
                    currentReasonPosition = options1;
                    caseIndex = options1;
                    mTvCase.setText(content);
                }
            }
        })
                .setSubmitText(this.getString(R.string.ec_string_confirm))
                .setCancelText(this.getString(R.string.ec_string_cancel))//取消按钮文字
                .setTitleText("选择售后原因")//标题
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//取消按钮文字颜色
                .setCyclic(false, false, false);

        // Reopens on the previously chosen reason, or on the first option when none is chosen yet.
        mOptionsPickerView = builder.setSelectOptions(caseIndex == -1 ? 0 : caseIndex).setOutSideCancelable(true).isDialog(false).build();
        mOptionsPickerView.setPicker(mReasonString);//添加数据源
    }

    /**
     * Requests sale types for the order and fills the picker options, mTypesId and chooseList from
     * rows with their content. Selecting an option stores its position, not its id, in typeIndex
     * and shows the text in mTvType. The success callback calls setPicker on the mTypePicker
     * assigned at the end of this method.
     */
    private void initType() {
        List<String> types = new ArrayList<>();
        RestClient.builder().url("v1/order/sale-types")
                .raw()
                .params("api_version", "5.0")
                .params("order_id", mOrderId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String content = jsonObject.getString("content");
                            String remark = jsonObject.getString("remark");
                            int disabled = jsonObject.getIntValue("disabled");
                            int id = jsonObject.getIntValue("id");

                            // Rows with empty content are left out of the picker and mTypesId but
                            // still added to chooseList, so those lists can differ in length.
                            if (EmptyUtils.isNotEmpty(content)) {
                                types.add(content);
                                mTypesId.add(id);
                            }

                            MultipleItemEntity item = MultipleItemEntity.builder().build();
                            item.setField(CommonOb.CommonFields.ID, id);
                            item.setField(CommonOb.CommonFields.TITLE, content);
                            item.setField(CommonOb.CommonFields.SUBTITLE, remark);
                            item.setField(MultipleFields.STATUS, false);
                            item.setField(MultipleFields.TAG, disabled);

                            chooseList.add(item);

                        }
                        mTypePicker.setPicker(types);
                    }
                }).error(new GlobleError()).build().get();

        OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String content = types.get(options1);
                typeIndex = options1;
                mTvType.setText(content);
            }
        })
                .setSubmitText(this.getString(R.string.ec_string_confirm))
                .setCancelText(this.getString(R.string.ec_string_cancel))//取消按钮文字
                .setTitleText("选择售后类型")//标题
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//取消按钮文字颜色
                .setCyclic(false, false, false);

        mTypePicker = builder.setSelectOptions(typeIndex == -1 ? 0 : typeIndex).setOutSideCancelable(false).isDialog(false).build();
    }

    /**
     * Checks in order reason text, sale type and description, showing the first missing one; name
     * and phone are read but never checked.
     */
    private boolean checkForm() {
        String asker = mTvCase.getText().toString();
        String type = mEdtContent.getText().toString();
        String user = mEdtUserName.getText().toString();
        String phone = mEdtPhone.getText().toString();
        if (TextUtils.isEmpty(asker)) {
            showMessage("请选择申请原因");
            return false;
        }
        if (typeIndex == -1) {
            showMessage("请选择申请类型");
            return false;
        }
        if (TextUtils.isEmpty(type)) {
            showMessage("请填写问题描述");
            return false;
        }
        return true;
    }

    /**
     * Sends the apply request with the goods and media payloads, the chosen sale type, reason text
     * and reason id, the description and the selected coupon id. On success it either shows a
     * holiday notice, opens the detail route, or opens the success screen, and in every case posts
     * "return_apply_success" with the new id.
     */
    private void apply(List<HashMap<String, Object>> list, List<HashMap<String, String>> imgUp) {
        int type_id = 0;
        // reason_id stays 0 unless a reason was picked from the current chooseResonList.
        if (chooseResonList != null && currentReasonPosition != -1) {
            MultipleItemEntity entity = chooseResonList.get(currentReasonPosition);
            if (EmptyUtils.isNotEmpty(entity)) {
                type_id = (int) entity.getField(MultipleFields.ID);
            }
        }
        String temp = mTvCase.getText().toString();
        Call apply = RestClient.builder().loader(mContext).url("v1/sales/apply")
                .params("api_version", 6.0)
                .params("order_id", mOrderId)
                .params("sale_type", typeIndex)
                .params("reason", TextUtils.isEmpty(temp) ? "" : temp)
                .params("imgs", imgUp)
                .params("return_sku_list", list)
                .params("description", mEdtContent.getText().toString())
                .params("up_coupon_id", up_coupon_id)
                .params("reason_id", type_id)//原因类别id
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                            if (EmptyUtils.isNotEmpty(jsonObject)) {
                                int return_id = jsonObject.getIntValue("id");
                                int is_fast_audit = jsonObject.getIntValue("is_fast_audit");
                                String popup_img = jsonObject.getString("popup_img");
                                String fast_audit_msg = jsonObject.getString("fast_audit_msg");

                                String holiday_msg = jsonObject.getString("holiday_msg");

                                // A non-empty holiday notice takes priority; both popup buttons
                                // open the after-sale detail for the returned id and close this
                                // screen, but only while the popup is still showing.
                                if (EmptyUtils.isNotEmpty(holiday_msg)) {//展示节假日信息弹窗告知用户

                                    ReturnFastPop pop = new ReturnFastPop(mContext, holiday_msg, "");
                                    pop.showPopupWindow();
                                    pop.setListener(new ReturnFastPop.OnOkDismissListener() {
                                        @Override
                                        public void onOkDisMiss() {
                                            if (pop.isShowing()) {
                                                ARouter.getInstance()
                                                        .build("/order/sale/detail")
                                                        .withInt("id", return_id)
                                                        .withInt("order_id", return_id).navigation();
                                                pop.dismiss();
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onOk() {
                                            if (pop.isShowing()) {
                                                ARouter.getInstance()
                                                        .build("/order/sale/detail")
                                                        .withInt("id", return_id)
                                                        .withInt("order_id", return_id).navigation();
                                                pop.dismiss();
                                                finish();
                                            }
                                        }
                                    });
                                } else {
                                    // With a popup image and is_fast_audit 1, the detail route
                                    // gets the fast-audit data and this screen stays open;
                                    // otherwise the success screen opens and this one finishes.
                                    if (EmptyUtils.isNotEmpty(popup_img)) {
                                        if (is_fast_audit == 1) {//展示快速审核弹窗
                                            AutoConverObject autoConverObject = new AutoConverObject();
                                            autoConverObject.title = fast_audit_msg;
                                            autoConverObject.subTitle = popup_img;
                                            autoConverObject.order_type = is_fast_audit;//设置是否自动审核标记

                                            ARouter.getInstance()
                                                    .build("/order/sale/detail")
                                                    .withInt("id", return_id)
                                                    .withInt("order_id", return_id)
                                                    .withObject("fast_data", autoConverObject).navigation();
                                        } else {
                                            startActivity(OrderReturnApplySuccessDelegate.newInstance(mContext, return_id, mOrderId, order_sn));
                                            finish();
                                        }
                                    } else {//非快速审核弹窗告知用户
                                        startActivity(OrderReturnApplySuccessDelegate.newInstance(mContext, return_id, mOrderId, order_sn));
                                        finish();
                                    }
                                }

                                // Posted after whichever branch ran, as long as data was present.
                                EventBus.getDefault().post(new MessageEvent<>("return_apply_success", return_id));//刷新售后列表数据

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage(JSON.parseObject(response).getString("message"));
                        }
                    }
                }).error(new GlobleError()).raw().build().postRaw();

        mCalls.add(apply);
    }

    /**
     * Reason option chosen in the picker, -1 until a selection; apply reads it to pick the reason
     * id.
     */
    private int currentReasonPosition = -1;

    /**
     * Requests reasons for the order and reasonType, rebuilds chooseResonList and mReasonString in
     * the same order, then rebuilds the picker through initContent, replacing any earlier one.
     */
    private void getCancelReson() {
        Call get = RestClient.builder().url("v1/order/reason")
                .params("type", reasonType)
                .params("order_id", mOrderId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mReason = response;
                        chooseResonList = new ArrayList<>();
                        JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                        int size = jsonArray.size();
                        mReasonString.clear();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int id = jsonObject.getIntValue("id");
                            String content = jsonObject.getString("content");
                            int need_proof = jsonObject.getIntValue("need_proof");
                            String tip = jsonObject.getString("tip");

                            mReasonString.add(content);
                            mReasonIds.add(id);

                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(CommonOb.CommonFields.ID, id);
                            entity.setField(CommonOb.CommonFields.TITLE, content);
                            entity.setField(MultipleFields.STATUS, false);
                            entity.setField(ExtendFields.EXTEND_1, need_proof);//是否需要上传图片视频
                            entity.setField(ExtendFields.EXTEND_2, i);//位置
                            entity.setField(MultipleFields.SUBTITLE, tip);
                            chooseResonList.add(entity);
                        }
                        initContent();
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(get);
    }


    private ReturnApplyGoodAdapter goodAdapter;

    /**
     * Loads returnable goods. An empty list shows a message and closes the screen; otherwise one
     * row per good is built and a single row comes preselected. Error code 11002 also closes the
     * screen.
     */
    private void getGoods() {
        // The loader is queued through the title view rather than shown inline.
        mTvTitle.post(new Runnable() {
            @Override
            public void run() {
                LatteLoader.newInstace().showLoading(mContext);
            }
        });
        Call get = RestClient.builder().url("v1/sales/apply-list")
                .params("order_id", mOrderId)
                .params("goods_id", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LatteLoader.newInstace().stopLoading();
                        JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");

                        int size = jsonArray == null ? 0 : jsonArray.size();
                        if (size == 0) {
                            showMessage("该订单已经没有可以售后的商品");
                            finish();
                            return;
                        }
                        // With exactly one returnable good it is selected by default so the user
                        // can submit without ticking it.
                        boolean isSelected = size == 1;
                        List<MultipleItemEntity> data = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int nums = jsonObject.getIntValue("nums");
                            int maxReturnCount = jsonObject.getIntValue("max_return_count");
                            String goodsName = jsonObject.getString("goods_name");
                            String goodsThumb = jsonObject.getString("goods_thumb");
                            String skuPropertiesName = jsonObject.getString("sku_properties_name");
                            double salesPrice = jsonObject.getDoubleValue("sale_price");
                            int sku_id = jsonObject.getIntValue("sku_id");
                            int extend_id = jsonObject.getIntValue("extend_id");
                            int is_credit = jsonObject.getIntValue("is_credit");
                            int order_type = jsonObject.getIntValue("order_type");
                            // Field mapping read back by onCommitClick and the row adapter: NAME
                            // holds nums, TAG and COUNT both start at max_return_count, ID is
                            // sku_id, USERID is extend_id, EXTEND_1 is is_credit.
                            MultipleItemEntity item = MultipleItemEntity.builder()
                                    .setField(MultipleFields.IMAGE_URL, goodsThumb)
                                    .setField(MultipleFields.TITLE, goodsName)
                                    .setField(MultipleFields.TEXT, skuPropertiesName)
                                    .setField(MultipleFields.PRICE, salesPrice)
                                    .setField(MultipleFields.NAME, nums)
                                    .setField(MultipleFields.TAG, maxReturnCount)
                                    .setField(ShopCartItemFields.COUNT, maxReturnCount)
                                    .setField(MultipleFields.ID, sku_id)
                                    .setField(ExtendFields.EXTEND_1, is_credit)
                                    .setField(CommonFields.USERID, extend_id)
                                    .setField(MultipleFields.STATUS, isSelected)
                                    .setField(MultipleFields.ORDER_TYPE, order_type)//订单类型
                                    .build();
                            data.add(item);
                        }
                        LinearLayoutManager l = new LinearLayoutManager(mContext);

                        mRecyclerGood.setLayoutManager(l);
                        goodAdapter = new ReturnApplyGoodAdapter(R.layout.layout_return_apply_good_2, data);

                        mRecyclerGood.setAdapter(goodAdapter);
                    }
                }).error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        LatteLoader.newInstace().stopLoading();
                        // Besides the shared error handling, this code closes the screen.
                        if (code == 11002) {
                            finish();
                        }
                    }
                }).build().get();
        mCalls.add(get);

    }

    /**
     * Uploads files under the form name "avatar"; the response data is an array of URLs. Each URL
     * becomes a grid item inserted just before the last item, normally the add tile. Example: grid
     * [img, tile] has count 2, so i1 becomes 1 and the new image lands between them.
     */
    private void uploadImage(List<String> filepaths) {
        Call call = RestClient.builder().url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .filePaths(filepaths)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray array = JSON.parseObject(response).getJSONArray("data");
                        int size = array.size();
                        if (!isVideo || mVideoAdapter == null) {
                            int i1 = mAdapter.getItemCount();
                            for (int i = 0; i < size; i++) {
                                LocalMedia media = new LocalMedia();
                                media.setMimeType(String.valueOf(String.valueOf(1)));
                                String path = array.getString(i);
                                media.setPath(path);
                                MultipleItemEntity item = MultipleItemEntity.builder()
                                        .setItemType(1)
                                        .setField(MultipleFields.IMAGE_URL, path)
                                        .build();
                                // i1 is decremented on every URL of the response, so with more
                                // than one URL each next one is inserted further toward the front.
                                if (i1 > 0) {
                                    i1--;
                                }
                                mPictures.add(i1, item);
                                mAdapter.notifyItemInserted(i1);
                                mLocalMedia.add(media);
                            }
                            // Six items means five media plus the tile, so the trailing tile is
                            // dropped; after the removal, size() equals the old last index passed
                            // to notifyItemRemoved.
                            if (mPictures.size() == mMaxPicture + 1) {
                                mAdapter.getData().remove(mAdapter.getData().size() - 1);
                                mAdapter.notifyItemRemoved(mAdapter.getData().size());
                            }
                        } else if (isVideo) {
                            int i1 = mVideoAdapter.getItemCount();
                            for (int i = 0; i < size; i++) {
                                LocalMedia media = new LocalMedia();
                                media.setMimeType(String.valueOf(2));
                                String path = array.getString(i);
                                media.setPath(path);
                                MultipleItemEntity item = MultipleItemEntity.builder()
                                        .setItemType(2)
                                        .setField(MultipleFields.IMAGE_URL, path)
                                        .build();
                                if (i1 > 0) {
                                    i1--;
                                }
                                mVideos.add(i1, item);
                                mVideoAdapter.notifyItemChanged(i1);
                                mVideoMedia.add(media);
                            }
                        }
                    }
                }).error(new GlobleError())
                .build()
                .uploads();
        mCalls.add(call);
    }

    //退货运费险优惠券
    @OnClick(R2.id.returnThLLy)
    public void onClickToTuanHuanChoose() {
        if (returnPopWindow != null) {
            if (returnPopWindow.isShowing()) {
                returnPopWindow.dismiss();
            } else {
                returnPopWindow.showPopupWindow();
            }
        }
    }

    //获取退换货赠送优惠券,退货差价的详细信息
    private void getTuiHuanCoupon() {
        Call call = RestClient.builder().url("v1/sales/get-coupon-up-by-order-id")
                .params("order_id", mOrderId)
                .params("sale_type_id", typeIndex)
                .success((String response) -> {
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    int insurance_coupon_count = jsonObject.getIntValue("insurance_coupon_count");
                    JSONArray jsonArray = jsonObject.getJSONArray("insurance_coupon_record_data");
                    couponQueue = new LinkedList<>();
                    int size = jsonArray == null ? 0 : jsonArray.size();
                    for (int i = 0; i < size; i++) {
                        couponQueue.add(String.valueOf(jsonArray.get(i)));
                    }
                    double freight = jsonObject.getDouble("insurance_fee");

                    if (couponQueue.size() > 0) {

                        // The popup is created only on the first response that has records; later
                        // responses make a new couponQueue but keep this popup and the queue it
                        // was given.
                        if (returnPopWindow == null) {
                            returnPopWindow = new ExchangeReturnPopWindow(mContext, 1, freight, couponQueue);
                            returnPopWindow.setExchangeMidInterface(new ExchangeReturnPopWindow.ExchangeMidInterface() {
                                @Override
                                public void isExchangeUse(double freight, boolean isUse, int exType, Queue couponQ) {
                                    // exType 1 means not using a coupon and clears up_coupon_id;
                                    // any other value takes the head of the popup's queue as the
                                    // id that apply sends.
                                    if (exType == 1) {//不使用
                                        tvReturnThDesc.setText("不使用");
                                        up_coupon_id = "";
                                    } else {//使用
                                        tvReturnThDesc.setText(new StringBuffer().append("减免券").toString());
                                        up_coupon_id = (String) couponQ.element();
                                    }
                                    if (returnPopWindow != null && returnPopWindow.isShowing()) {
                                        returnPopWindow.dismiss();
                                    }
                                }
                            });
                        }

                        returnThLLy.setVisibility(View.VISIBLE);
                        retunSpace.setVisibility(View.VISIBLE);
                    } else {
                        returnThLLy.setVisibility(View.GONE);
                        retunSpace.setVisibility(View.GONE);
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * Compresses the video on an io thread into the public Movies folder under the app name, then
     * uploads the result on the main thread. On success the local compressed file is deleted and
     * each URL is inserted into the picture grid before its last item, as an image if the snapshot
     * flag was false or as a video otherwise. A failure in the compression chain only stops the
     * loader.
     */
    private void uploadVideo(final String videoPath) {
        LatteLoader.newInstace().showLoading(mContext);
        // Copies isVideo now, since the field can change while compression and upload are still
        // running.
        final boolean video = isVideo;
        final String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtil.getAppName();
        Observable.just(videoPath)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        File path = new File(destPath);
                        if (!path.exists()) {
                            path.mkdirs();
                        }
                        // Stays null when compressVideo throws URISyntaxException, and that null
                        // is then passed to the upload.
                        String out = null;
                        try {
                            out = SiliCompressor.with(mContext).compressVideo(videoPath, destPath, 0, 0, 1100000);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        return out;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(final String path) throws Exception {
                        List<String> filepaths = new ArrayList<>();
                        filepaths.add(path);
                        Call call = RestClient.builder().url("v1/index/upload-files")
                                .loader(mContext)
                                .name("avatar")
                                .filePaths(filepaths)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        com.qualeza.latte.util.FileUtils.delete(path);
                                        LatteLoader.newInstace().stopLoading();
                                        JSONArray array = JSON.parseObject(response).getJSONArray("data");
                                        int size = array.size();
                                        if (!video) {
                                            int i1 = mAdapter.getItemCount();
                                            for (int i = 0; i < size; i++) {
                                                LocalMedia media = new LocalMedia();
                                                media.setMimeType(String.valueOf(String.valueOf(1)));
                                                String pictureSource = array.getString(i);
                                                media.setPath(pictureSource);
                                                MultipleItemEntity item = MultipleItemEntity.builder()
                                                        .setItemType(1)
                                                        .setField(MultipleFields.IMAGE_URL, pictureSource)
                                                        .build();
                                                if (i1 > 0) {
                                                    i1--;
                                                }
                                                mPictures.add(i1, item);
                                                mAdapter.notifyItemInserted(i1);
                                                mLocalMedia.add(media);
                                            }
                                        } else {
                                            int i1 = mAdapter.getItemCount();
                                            for (int i = 0; i < size; i++) {
                                                LocalMedia media = new LocalMedia();
                                                media.setMimeType(String.valueOf(2));
                                                String pictureSource = array.getString(i);
                                                media.setPath(pictureSource);
                                                MultipleItemEntity item = MultipleItemEntity.builder()
                                                        .setItemType(2)
                                                        .setField(MultipleFields.IMAGE_URL, pictureSource)
                                                        .build();
                                                if (i1 > 0) {
                                                    i1--;
                                                }
                                                mPictures.add(i1, item);
                                                mAdapter.notifyItemInserted(i1);
                                                mLocalMedia.add(media);
                                            }
                                        }
                                        // Same cap as uploadImage: at six grid items the trailing
                                        // add tile is removed.
                                        if (mPictures.size() == mMaxPicture + 1) {
                                            mAdapter.getData().remove(mAdapter.getData().size() - 1);
                                            mAdapter.notifyItemRemoved(mAdapter.getData().size());
                                        }
                                    }
                                }).error(new GlobleError())
                                .build()
                                .uploads();
                        mCalls.add(call);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                    }
                });
    }


    /**
     * Mirror of getImagesString for type-2 items: clears videoUrls, then collects video URLs in
     * grid order.
     */
    private void getVideoString() {
        videoUrls.clear();
        List<MultipleItemEntity> entities = mAdapter.getData();
        for (int i = 0, size = entities.size(); i < size; i++) {
            MultipleItemEntity multipleItemEntity = entities.get(i);
            if (multipleItemEntity.getItemType() == 2) {
                String url = (String) multipleItemEntity.getField(MultipleFields.IMAGE_URL);
                videoUrls.add(url);
            }
        }
    }

    /**
     * Fixed scene value returned to the base activity.
     */
    @Override
    public int getCrashScene() {
        return 172646;
    }

    /**
     * Resume and pause are forwarded to GSYVideoManager so playback follows the activity
     * lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * If a video is in full-screen mode, back leaves full screen instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Releases all players before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
