/*
 * A share-poster popup showing a title, subtitle and amount, a three-column grid of entries taken
 * from the given entity, the user's avatar, and a QR code. When the stored "share_type" preference
 * is "wechat", the QR code is built locally from a share link and the avatar is hidden. Otherwise
 * the code is fetched from the server using a scene string made from the user id and type. Taps on
 * the share areas are forwarded to a SavePhotoListener with the root layout and the entity.
 * Network calls are recorded and cancelled on dismiss.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class MineShopSaveEarnDialog extends BasePopupWindow implements View.OnClickListener {
    private TextBoldView mineShopOrderHeaderTitle;
    private AppCompatTextView mineShopOrderHeaderDesc;
    private TextBoldView mineShopOrderHeaderMoney;
    private AppCompatImageView ivQr;
    private AppCompatImageView ivAvatar;
    private TextBoldView tvText;
    private RecyclerView showList;
    private LinearLayoutCompat layoutBottom;
    private ConstraintLayout layoutRoot;
    private FrameLayout clickWx;
    private FrameLayout clickWxF;
    private LinearLayoutCompat layoutWxf;
    private FrameLayout clickPhoto;
    private LinearLayoutCompat layoutSave;
    private FrameLayout clickLink;
    private LinearLayoutCompat layoutLink;
    private FrameLayout clickMaterial;
    private LinearLayoutCompat layoutMaterial;
    private IconTextView btnCancel;
    private Context context;
    private MultipleItemEntity itemEntity;
    private SavePhotoListener listener;
    private String scene;
    private String userName;
    private String avatar;
    private long userId;

    private MyShopAdapter adapter;
    /**
     * Every request started by getQr is added here so that dismiss can cancel any still running.
     */
    public List<Call> mCalls = new ArrayList<>();

    /**
     * The avatar and user id are read from the stored profile before initView runs, because
     * initInfo uses both of them.
     */
    public MineShopSaveEarnDialog(Context context, MultipleItemEntity itemEntity) {
        super(context);
        this.context = context;
        this.itemEntity = itemEntity;
        setContentView(R.layout.dialog_mine_save_layout);
        UserProfile userInfo = DataBaseUtil.getUserInfo();
        userName = userInfo.getName();
        avatar = userInfo.getAvatar();
        userId = userInfo.getUserId();
        StringBuffer buffer = new StringBuffer();
        // The appended "" + "" adds nothing, so scene has the form ",userId,type". For example,
        // user 42 of type 1 gives ",42,1".
        scene = buffer
                .append("" + "").append(",").append(userId).append(",").append(userInfo.getType()).toString();
        initView();
    }

    public void initView() {
        mineShopOrderHeaderTitle = (TextBoldView) findViewById(R.id.mine_shop_order_header_title);
        mineShopOrderHeaderDesc = findViewById(R.id.mine_shop_order_header_desc);
        mineShopOrderHeaderMoney = findViewById(R.id.mine_shop_order_header_money);
        ivQr = findViewById(R.id.ivQr);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvText = findViewById(R.id.tvText);
        showList = (RecyclerView) findViewById(R.id.show_list);
        layoutRoot = (ConstraintLayout) findViewById(R.id.layout_root);
        clickWx = (FrameLayout) findViewById(R.id.click_wx);
        clickWxF = (FrameLayout) findViewById(R.id.click_wx_f);
        layoutWxf = (LinearLayoutCompat) findViewById(R.id.layoutWxf);
        clickPhoto = (FrameLayout) findViewById(R.id.click_photo);
        layoutSave = (LinearLayoutCompat) findViewById(R.id.layoutSave);
        clickLink = (FrameLayout) findViewById(R.id.click_link);
        layoutLink = (LinearLayoutCompat) findViewById(R.id.layoutLink);
        clickMaterial = (FrameLayout) findViewById(R.id.click_material);
        layoutMaterial = (LinearLayoutCompat) findViewById(R.id.layoutMaterial);
        layoutBottom = (LinearLayoutCompat) findViewById(R.id.layout_bottom);
        btnCancel = findViewById(R.id.btnCancel);

        // Only these four views dispatch to onClick; the other click frames bound above get no
        // handler here.
        clickWx.setOnClickListener(this);
        layoutWxf.setOnClickListener(this);
        layoutSave.setOnClickListener(this);

        btnCancel.setOnClickListener(this);

        initInfo();
    }

    /**
     * Fills the header and the grid only when an entity was given. The QR code and the avatar are
     * set up in every case.
     */
    private void initInfo() {
        if (EmptyUtils.isNotEmpty(itemEntity)) {
            String mainTitle = itemEntity.getField(CommonOb.CommonFields.TITLE);
            String subTitle = itemEntity.getField(CommonOb.CommonFields.SUBTITLE);
            String money = itemEntity.getField(CommonOb.CommonFields.TEXT);
            if (EmptyUtils.isNotEmpty(mainTitle)){
                mineShopOrderHeaderTitle.setText(mainTitle);
                TonnyUtil.tonnyColorStyleByZ(context,mineShopOrderHeaderTitle);
            }
            if (EmptyUtils.isNotEmpty(subTitle)){
                mineShopOrderHeaderDesc.setText(subTitle);
            }
            if (EmptyUtils.isNotEmpty(money)){
                mineShopOrderHeaderMoney.setText(money);
            }

            List<MultipleItemEntity> goodsEntities = itemEntity.getField(CommonOb.CommonFields.LIST);
            boolean isChangeTop = false;
            // 列表不超过三项时补足空白项
            if (goodsEntities != null && goodsEntities.size() > 0 && goodsEntities.size() <= 3) {
                isChangeTop = true;
                int size = goodsEntities.size();
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                entity.setField(CommonOb.CommonFields.TEXT, "");
                entity.setField(CommonOb.CommonFields.TITLE, "");
                if (size == 1) {
                    goodsEntities.add(entity);
                    goodsEntities.add(entity);
                    goodsEntities.add(entity);
                } else if (size == 2) {
                    goodsEntities.add(entity);
                    goodsEntities.add(entity);
                } else if (size == 3) {
                    goodsEntities.add(entity);
                }
            }

            adapter = new MyShopAdapter(goodsEntities, isChangeTop);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            showList.setLayoutManager(gridLayoutManager);
            showList.setAdapter(adapter);
        }
        // Defaults to "mp" when unset, and any value other than "wechat" takes the server QR path.
        String shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        if (shareType.equals("wechat")) {
            StringBuffer params = new StringBuffer();
            // The user id goes into the link twice, as uid and as share_user. The generated QR
            // bitmap is 70pt square, converted to pixels for this screen.
            params.append("h5/index.html#/?uid=").append(userId).append("&share_from=poster");
            params.append("&app_type=android");
            //分享时带上邀请id
            params.append("&share_user=").append(userId);
            Bitmap qrBitmap = QRCodeUtil.createQRCodeBitmap(ShareUtil.shareLink(1, params.toString()), AutoSizeUtils.pt2px(context, 70), AutoSizeUtils.pt2px(context, 70), "UTF-8", "L", "1", Color.BLACK, Color.WHITE);
            ImageShowUtils.load(context,ivQr, qrBitmap);
        } else {
            getQr(scene);
        }
        // The avatar is loaded on both paths and then hidden on the wechat path, where the local
        // QR code is shown without it.
        ImageShowUtils.load(context, ivAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions().transform(new CropCircleWithBorderTransformation(5, ContextCompat.getColor(context, R.color.item_white_txt_FFFFFF))));
        if (shareType.equals("wechat")) {
            ivAvatar.setVisibility(View.GONE);
        } else {
            ivAvatar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the scene with a fixed page and referrer_uid 0, then loads data.qr_url into ivQr. A
     * malformed response is caught and printed, which leaves the QR image empty. The call is
     * recorded so dismiss can cancel it.
     */
    private void getQr(String uid) {
        Call qrCall = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", uid)
                .params("page", "pages/index/index")
                .params("referrer_uid", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            String qr_url = JSON.parseObject(response).getJSONObject("data").getString("qr_url");
                            ImageShowUtils.load(context, ivQr, qr_url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(qrCall);
    }

    public void setListener(SavePhotoListener listener) {
        this.listener = listener;
    }

    /**
     * Each share action does nothing when no listener is set. Only the cancel button closes the
     * popup from here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.click_wx) {
            if (listener != null) {
                listener.showWxPopShare(layoutRoot, itemEntity);
            }
        } else if (id == R.id.layoutWxf) {
            if (listener != null) {
                listener.showWxFdPopShare(layoutRoot, itemEntity);
            }
        } else if (id == R.id.layoutSave) {
            if (listener != null) {
                listener.showPopShare(layoutRoot, itemEntity);
            }
        } else if (id == R.id.btnCancel) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Outstanding QR requests are cancelled before the base dismiss, so a late reply does not load
     * an image into the closed popup.
     */
    @Override
    public void dismiss() {
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        super.dismiss();
    }

    /**
     * Binds a title and an amount per grid cell. Blank padding entries carry empty strings, so
     * both setText calls are skipped for them.
     */
    public class MyShopAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        boolean isChangeTop;

        public MyShopAdapter(List<MultipleItemEntity> data, boolean isChangeTop) {
            super(R.layout.item_dialog_save, data);
            this.isChangeTop = isChangeTop;
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)){
                return;
            }
            AppCompatTextView itemTitle = helper.getView(R.id.item_title);
            TextBoldView itemText = helper.getView(R.id.item_text);
            String title = item.getField(CommonOb.CommonFields.TITLE);
            String moeny = item.getField(CommonOb.CommonFields.TEXT);
            if (EmptyUtils.isNotEmpty(title)){
                itemTitle.setText(title);
            }
            if (EmptyUtils.isNotEmpty(moeny)){
                itemText.setText(moeny);
            }
        }
    }

    /**
     * Every callback receives the popup's root layout and the entity the popup was created with.
     */
    public interface SavePhotoListener {
        void showPopShare(View view, MultipleItemEntity itemEntity);

        void showWxPopShare(View view, MultipleItemEntity itemEntity);

        void showWxFdPopShare(View view, MultipleItemEntity itemEntity);
    }
}
