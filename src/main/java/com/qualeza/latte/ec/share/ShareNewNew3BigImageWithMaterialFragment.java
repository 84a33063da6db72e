/*
 * Shows a share poster as a one-row list holding a big image and a QR code, which is either
 * fetched from the server or drawn locally as a bitmap. newInstance packs the arguments, and
 * onBindView reads them back, calls getQr and then attaches the adapter. When share_type is 2,
 * getQr posts a comma-separated scene string to the QR endpoint, and the success callback refills
 * the list. Any other share_type builds an H5 link and encodes it into shareMiniBitmap on the
 * spot. Either way a delayed fillList follows, and the adapter then sizes the image, loads the QR
 * and reports readiness through bitmapIsReady and onImageReadyListener.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.ShareObject;
import com.qualeza.latte.ec.material.CmQrCustomPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonAcSharePop;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class ShareNewNew3BigImageWithMaterialFragment extends BaseEcFragment {
    @BindView(R2.id.img_list)
    RecyclerView mRecyclerView;
    /**
     * Big image URL from the "data" argument; the adapter also appends "?imageInfo" to it to ask
     * for the image's dimensions.
     */
    private String imageUrl = "";
    private String qrUrl;
    /**
     * The "id" argument; it is the first field of the scene string and the id in every H5 link.
     */
    private String id_2 = "";
    /**
     * Set from the QR response or from setGoodInfo; a value of 1 hides the avatar next to a server
     * QR.
     */
    private int is_default;
    private int isPiFa = 0;
    private ShareObject shareObject;
    private String link_type;
    /**
     * Rebuilt by getQr before every QR request, because getQrByUrl always sends whatever it holds
     * at the moment.
     */
    private String mScene = "";
    /**
     * When this is non-null the adapter shows it instead of loading qrUrl. getQr overwrites it for
     * every share_type except 2 when link_type matches a known value.
     */
    private Bitmap shareMiniBitmap;
    private int share_type;
    private String pinParam;
    String shareContent;

    private ImageBigAdapter imageBigAdapter;

    @Override
    public Object setLayout() {
        return R.layout.frag_share_big_image_custom_new_material;
    }

    /**
     * The bundle keys here must match the ones onBindView reads; the data3 value is stored under
     * "time".
     */
    public static ShareNewNew3BigImageWithMaterialFragment newInstance(String url, String data3, String id, String pinParam, int isPiFa, int share_type, String link_type) {
        ShareNewNew3BigImageWithMaterialFragment fragment = new ShareNewNew3BigImageWithMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", url);
        bundle.putString("id", id);
        bundle.putString("time", data3);
        bundle.putString("pin", pinParam);
        bundle.putInt("isPiFa", isPiFa);
        bundle.putInt("share_type", share_type);
        bundle.putString("link_type", link_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CmQrCustomPop cmQrCustomPop;

    /**
     * Only overwrites fields, so the new values reach the screen on the next fillList or onPopShow
     * call.
     */
    public void setGoodInfo(String qrUrl, int is_default, Bitmap shareMiniBitmap, ShareObject shareObject) {
        this.qrUrl = qrUrl;
        this.is_default = is_default;
        this.shareMiniBitmap = shareMiniBitmap;
        this.shareObject = shareObject;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // getArguments() is null unless the fragment came from newInstance or had arguments set
        // some other way, so a direct constructor call fails here.
        imageUrl = getArguments().getString("data");
        String time = getArguments().getString("time");
        id_2 = getArguments().getString("id");
        isPiFa = getArguments().getInt("isPiFa");
        pinParam = getArguments().getString("pin");
        share_type = getArguments().getInt("share_type");

        // getQr calls link_type.equals, so a null "link_type" argument throws there.
        link_type = getArguments().getString("link_type");

        // Runs before the adapter exists; fillList skips the update while imageBigAdapter is null,
        // and the delayed fill posted by getQr lands after the assignment below.
        getQr();

        imageBigAdapter = new ImageBigAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setAdapter(imageBigAdapter);
    }

    /**
     * Posts the scene, the page path and a referrer_uid of 0. The success callback reads
     * data.qr_url and data.is_default and refills the list; the Call goes into mCalls.
     */
    private void getQrByUrl(String path) {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", path)
                .params("referrer_uid", 0)
                .success((response) -> {
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    qrUrl = jsonObject.getString("qr_url");
                    is_default = jsonObject.getIntValue("is_default");
                    fillList();
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void fillList() {
        // Builds the single row entity: EXTEND_1 holds qrUrl, EXTEND_2 holds is_default and
        // EXTEND_3 holds shareMiniBitmap, matching what convert reads.
        MultipleItemEntity item = MultipleItemEntity.builder().build();
        item.setField(CommonOb.MultipleFields.IMAGE_URL, imageUrl);
        item.setField(CommonOb.ExtendFields.EXTEND_1, qrUrl);
        item.setField(CommonOb.ExtendFields.EXTEND_2, is_default);
        item.setField(CommonOb.ExtendFields.EXTEND_3, shareMiniBitmap);
        List<MultipleItemEntity> data = new ArrayList<>();
        data.add(item);
        if (imageBigAdapter != null) {
            // setNewData replaces the whole list, so each call rebinds the one row and convert
            // starts another imageInfo request.
            imageBigAdapter.setNewData(data);
        }
    }

    public void getQr() {
        long userId = DataBaseUtil.getUserId();
        // With share_type 2, every branch builds the scene as "id,uid,memberType", leaving uid
        // empty when the user id is 0. For example, id_2 "15", user id 0 and member type 3 give
        // "15,,3", liveplay appends ",L" to make "15,,3,L", and luckdraw and shareGift append
        // ",LD" and ",SG". A link_type outside these branches sends no request, so only the
        // delayed fill runs, using the current fields.
        if (share_type == 2) {
            if (link_type.equals("customize")) {
                mScene = new StringBuffer()
                        .append(id_2).append(",").append(userId == 0 ? "" : userId)
                        .append("," + DataBaseUtil.getMemberType())
                        .toString();
                getQrByUrl("pages/AutoPage/AutoPage");
            } else if (link_type.equals("index")) {
                mScene = new StringBuffer()
                        .append(id_2).append(",").append(userId == 0 ? "" : userId)
                        .append("," + DataBaseUtil.getMemberType())
                        .toString();
                getQrByUrl("pages/index/index");
            } else if (link_type.equals("liveplay")) {
                mScene = new StringBuffer()
                        .append(id_2).append(",").append(userId == 0 ? "" : userId)
                        .append(",").append(DataBaseUtil.getMemberType())
                        .append(",").append("L")
                        .toString();
                getQrByUrl("pages/index/index");
            } else if (link_type.equals("luckdraw")) {
                mScene = new StringBuffer()
                        .append(id_2).append(",").append(userId == 0 ? "" : userId)
                        .append("," + DataBaseUtil.getMemberType())
                        .append(",").append("LD")
                        .toString();
                getQrByUrl("pages/webview/webview");
            } else if (link_type.equals("shareGift")) {
                mScene = new StringBuffer()
                        .append(id_2).append(",").append(userId == 0 ? "" : userId)
                        .append("," + DataBaseUtil.getMemberType())
                        .append(",").append("SG")
                        .toString();
                getQrByUrl("pages/webview/webview");
            } else if (link_type.equals("shareCoupon")) {
                mScene = new StringBuffer()
                        .append(id_2).append(",").append(userId == 0 ? "" : userId)
                        .append("," + DataBaseUtil.getMemberType())
                        .toString();
                getQrByUrl("packageActive/pages/shareGetCoupon/index/index");
            }
        } else {
            // For any other share_type, ShareUtil.shareLink(1, path) builds the H5 link, and the
            // link is encoded into a 100pt square QR bitmap, black on white. Here the uid is
            // appended as-is, so a user id of 0 gives "uid=0". An unmatched link_type leaves
            // shareContent and shareMiniBitmap unchanged.
            if (link_type.equals("customize")) {
                shareContent = ShareUtil.shareLink(1, CommonAcSharePop.COMMON_SHARE_H5 + id_2 + "&uid=" + userId);
                shareMiniBitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(mContext, 100F), AutoSizeUtils.pt2px(mContext, 100F), "UTF-8", "H", "0",
                        Color.BLACK, Color.WHITE);
            } else if (link_type.equals("index")) {
                shareContent = ShareUtil.shareLink(1, "/h5/index.html?uid=" + userId);
                shareMiniBitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(mContext, 100F), AutoSizeUtils.pt2px(mContext, 100F), "UTF-8", "H", "0",
                        Color.BLACK, Color.WHITE);
            } else if (link_type.equals("liveplay")) {
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/livePlayPage?id=" + id_2 + "&uid=" + userId);
                shareMiniBitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(mContext, 100F), AutoSizeUtils.pt2px(mContext, 100F), "UTF-8", "H", "0",
                        Color.BLACK, Color.WHITE);
            } else if (link_type.equals("luckdraw")) {
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/Active/luckyDraw?activity_id=" + id_2 + "&uid=" + userId);
                shareMiniBitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(mContext, 100F), AutoSizeUtils.pt2px(mContext, 100F), "UTF-8", "H", "0",
                        Color.BLACK, Color.WHITE);
            } else if (link_type.equals("shareGift")) {
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/shareActivity?activity_id=" + id_2 + "&uid=" + userId);
                shareMiniBitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(mContext, 100F), AutoSizeUtils.pt2px(mContext, 100F), "UTF-8", "H", "0",
                        Color.BLACK, Color.WHITE);
            } else if (link_type.equals("shareCoupon")) {
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/couponActivity?id=" + id_2 + "&uid=" + userId);
                shareMiniBitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(mContext, 100F), AutoSizeUtils.pt2px(mContext, 100F), "UTF-8", "H", "0",
                        Color.BLACK, Color.WHITE);
            }
        }

        // The list is filled after a fixed 500 ms delay, and filled again when a QR request
        // completes, so a QR response that arrives later replaces the old qrUrl and is_default.
        // 延时500ms后填充列表数据
        new Handler().postDelayed(this::fillList, 500);
    }

    /**
     * The popup gets an entity carrying only the image URL, plus the current qrUrl and is_default.
     * Before the QR response arrives these are null and 0 unless setGoodInfo supplied them.
     */
    public void onPopShow() {
        MultipleItemEntity item = MultipleItemEntity.builder().build();
        item.setField(CommonOb.MultipleFields.IMAGE_URL, imageUrl);

        cmQrCustomPop = new CmQrCustomPop(mContext, id_2, item, share_type, qrUrl,
                is_default, link_type);
        cmQrCustomPop.setBackground(ContextCompat.getDrawable(mContext, R.color.comm_transparent));
        cmQrCustomPop.showPopupWindow();
    }

    public Bitmap getShareBitmap(View view) {
        // Re-measures the view at its current laid-out size with EXACTLY specs, then draws it into
        // a new ARGB_8888 bitmap of that size. A view that has not been laid out has width and
        // height 0, and Bitmap.createBitmap rejects a zero size.
        int widthMS = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMS = View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY);
        view.measure(widthMS, heightMS);
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Set to true when a QR image is in place and never set back to false.
     */
    private boolean bitmapIsReady = false;

    public boolean isBitmapIsReady() {
        return bitmapIsReady;
    }

    /**
     * Called only after a Glide load of qrUrl succeeds, not when shareMiniBitmap is shown
     * directly.
     */
    ShareShoppingActivity.OnImageReadyListener onImageReadyListener;

    public void setOnReadyListener(ShareShoppingActivity.OnImageReadyListener onImageReadyListener) {
        this.onImageReadyListener = onImageReadyListener;
    }

    public void removeOnReady() {
        this.onImageReadyListener = null;
    }

    /**
     * Its view fields point at the most recently bound row; with one entity, that is the only row.
     */
    private class ImageBigAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        AppCompatImageView mImageView, mIvAvatar, mIvQr;
        ConstraintLayout mLayoutShareContent;

        public ImageBigAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_big_img_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            mImageView = helper.getView(R.id.imageView);
            mLayoutShareContent = helper.getView(R.id.layoutShareContent);
            mIvAvatar = helper.getView(R.id.ivAvatar);
            mIvQr = helper.getView(R.id.ivQr);

            // Tapping the poster closes the host activity.
            mLayoutShareContent.setOnClickListener(v -> {
                getActivity().finish();
            });

            int is_default = item.getField(CommonOb.ExtendFields.EXTEND_2);
            String qrUrl = item.getField(CommonOb.ExtendFields.EXTEND_1);
            String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            Bitmap shareMiniBitmap = item.getField(CommonOb.ExtendFields.EXTEND_3);
            // Asks the image host for JSON with the image's width and height. Each convert call
            // issues a new GET, and this call is not added to mCalls.
            RestClient.builder()
                    .url(imageUrl + "?imageInfo")
                    .raw()
                    .success(response -> {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        if (EmptyUtils.isNotEmpty(jsonObject)) {
                            int width = jsonObject.getIntValue("width");
                            int height = jsonObject.getIntValue("height");
                            // The image is fixed at 329pt wide, and its height is scaled to keep
                            // the aspect ratio. For example, a 1000x1500 image with wPx = 658
                            // gives hPx = 1500*658/1000 = 987, with integer division rounding
                            // down.
                            int wPx = AutoSizeUtils.pt2px(mContext, 658 / 2.0F);
                            int hPx = (height * wPx) / width;
                            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                            layoutParams.height = hPx;
                            layoutParams.width = wPx;
                            mImageView.setLayoutParams(layoutParams);
                            ImageShowUtils.load(mContext, mImageView, imageUrl);

                            // A local bitmap takes priority over qrUrl. It sets bitmapIsReady and
                            // hides the avatar, but it does not notify onImageReadyListener.
                            if (shareMiniBitmap != null) {
                                bitmapIsReady = true;
                                ShareNewNew3BigImageWithMaterialFragment.this.bitmapIsReady = true;
                                ImageShowUtils.load(mContext, mIvQr, shareMiniBitmap);
                                mIvAvatar.setVisibility(View.GONE);
                            } else {
                                // On the server-QR path the avatar is shown unless is_default is
                                // 1.
                                mIvAvatar.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);
                                ImageShowUtils.load(mContext, mIvQr, qrUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4F)), new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                        // Returning false lets Glide carry on with its normal
                                        // failure handling; bitmapIsReady stays false.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        bitmapIsReady = true;
                                        if (onImageReadyListener != null) {
                                            onImageReadyListener.onImageReady();
                                        }

                                        // Returning false lets Glide still put the image into
                                        // mIvQr after the ready flag is set and the listener is
                                        // called.
                                        return false;
                                    }
                                });
                            }
                            // Loads the avatar whether or not it was hidden above.
                            ImageShowUtils.load(mContext, mIvAvatar, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());
                        }
                    })
                    .error(new GlobleError())
                    .build()
                    .get();
        }
    }

}
