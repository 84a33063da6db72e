/*
 * A popup that renders a shareable poster from material images and captures it as a bitmap. The
 * constructor sets the layout, issues the member-info request that later picks how the QR code is
 * made, and then runs initModeView. initModeView keeps the adapter's checked items, sorts them by
 * rank and picks one of nine image templates by item count. It also shows the goods or custom info
 * block and schedules a capture 2.5 seconds later that hands the bitmap to the listener. Every
 * request stored in mCalls is cancelled when the popup is dismissed.
 */
package com.qualeza.latte.ec.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonAcSharePop;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Draws its content from R.layout.pop_cm_show_image_layout, whose template containers, image views
 * and info blocks are looked up by id throughout.
 */
public class CmViewImgPop extends BasePopupWindow {

    /**
     * Used for image loading, pt-to-px conversion and resource-id lookup by name.
     */
    private Context context;
    /**
     * The material entry whose goods id, link type, link params, titles, prices and start time are
     * read to fill the info block and build the QR content.
     */
    private MultipleItemEntity info;
    /**
     * QR image inside the goods block; it and the one in the custom block always get the same
     * picture.
     */
    AppCompatImageView mIvQr;
    AppCompatImageView mIvQr_custom;
    /**
     * Goods id read from info in initModeView; empty or "0" means no goods, which hides the goods
     * block and leaves the first scene slot empty.
     */
    String source_id;
    /**
     * Avatar shown with the QR code; hidden when the server reports a default QR or when a local
     * H5 QR is used.
     */
    AppCompatImageView mIvQrAvatar;
    AppCompatImageView mIvQrAvatar_custom;
    /**
     * Requests tracked here are cancelled in dismiss; getQr, getQrCustom and getCmMaterialConfig
     * each add their call.
     */
    public List<Call> mCalls = new ArrayList<>();
    /**
     * Comma-joined scene string sent to the QR endpoint; built in getCmMaterialConfig only when
     * share_type is 2, so it stays empty otherwise.
     */
    private String mScene="";
    /**
     * Source of the image entries; when it is null, initModeView sets up only the views and never
     * lays out images or schedules the capture.
     */
    private CmAutoPop.ImageSelectAdapter adapter;
    /**
     * Value of share_type from the member-info response: 2 requests a server QR, any other value
     * draws a local QR from an H5 link.
     */
    private int shareType;
    /**
     * 0 hides both info blocks and the closing-time line; 1 lets the link type decide which block
     * shows.
     */
    private int is_inc_goods_info = 0;

    /**
     * item supplies the poster data and linkInfo is kept in linkItem. The member-info request is
     * sent before initModeView, and its callback reads link_type, link_params and source_id, which
     * initModeView assigns.
     */
    public CmViewImgPop(Context context, CmAutoPop.ImageSelectAdapter adapter, MultipleItemEntity item, MultipleItemEntity linkInfo,int is_inc_goods_info) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        this.info = item;
        this.linkItem = linkInfo;
        this.is_inc_goods_info = is_inc_goods_info;
        setContentView(R.layout.pop_cm_show_image_layout);
        getCmMaterialConfig();
        initModeView();
    }

    /**
     * The view that wraps all poster content.
     */
    private View modeShowScrollView;
    /**
     * Root that getShareBitmap measures and draws; made visible once the images are placed.
     */
    private View modeShowView;
    /**
     * Info block used by the customize, index, liveplay, luckdraw, shareGift and shareCoupon link
     * types.
     */
    private View modeCustom;
    /**
     * Info block for the "detail" link type, showing goods title, subtitle and prices.
     */
    private View modeGoods;
    private MultipleItemEntity linkItem;
    /**
     * Closing-time line, shown only for detail links when is_inc_goods_info is 1.
     */
    AppCompatTextView tvName;

    /**
     * Binds views, loads the user avatar into both avatar slots and wires the tap-to-share text.
     * If an adapter is present it also chooses the info block, fills it, picks a template by image
     * count and schedules the toast and the capture.
     */
    private void initModeView() {
        modeShowScrollView = findViewById(R.id.mode_show_view_scroll);
        tvName = findViewById(R.id.tvName);
        modeGoods = findViewById(R.id.mode_goods_cly);
        modeCustom = findViewById(R.id.mode_custom_cly);
        modeShowView = findViewById(R.id.mode_show_view);

        mIvQr = findViewById(R.id.ivQr);
        mIvQr_custom = findViewById(R.id.ivQr_custom);
        mIvQrAvatar = findViewById(R.id.ivAvatar);
        mIvQrAvatar_custom = findViewById(R.id.ivAvatar_custom);
        // Both avatar views get the same circular avatar; getQr or getCmMaterialConfig may hide
        // them later.
        ImageShowUtils.load(context, mIvQrAvatar, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());
        ImageShowUtils.load(context, mIvQrAvatar_custom, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());

        // Tapping the text row captures the poster right away and shares it, without waiting for
        // the scheduled capture.
        findViewById(R.id.rootView_text).setOnClickListener(v -> shareFriend());

        // Everything from here on, including the delayed capture, runs only with an adapter.
        if (adapter != null) {
            List<MultipleItemEntity> data = adapter.getData();
            List<MultipleItemEntity> newData = new ArrayList<>();
            // A null list counts as zero items, which matches no template and leaves the poster
            // without images.
            int size = data == null ? 0 : data.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity item = data.get(i);
                // Only entries whose STATUS flag is true go onto the poster.
                boolean status = item.getField(CommonOb.MultipleFields.STATUS);
                if (status) {
                    newData.add(item);
                }
            }
            //排序
            Collections.sort(newData, (o1, o2) -> {
                int x = (int) o1.getField(CommonOb.GoodFields.RANK);
                int y = (int) o2.getField(CommonOb.GoodFields.RANK);
                return (x - y);
            });

            //是否有商品
            source_id = info.getField(CommonOb.MultipleFields.GOODS_ID);
            // Default constraint params; the branches below replace them with those of the block
            // that will actually be used.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) modeGoods.getLayoutParams();

            // The block passed to the template methods; it stays modeGoods unless a custom-type
            // link switches it to modeCustom.
            View modeParent = modeGoods;
            link_type = info.getField(CommonOb.MultipleFields.LINKTYPE);
            link_params = info.getField(CommonOb.MultipleFields.LINKPARAMS);

            // With the flag at 0 both blocks are GONE, so every template only clears the block's
            // top constraint.
            if (is_inc_goods_info == 0) {//不显示商品标题,价格等信息
                modeGoods.setVisibility(View.GONE);
                modeCustom.setVisibility(View.GONE);
            } else if (EmptyUtils.isNotEmpty(link_type)) {
                if (link_type.equals("detail")) {
                    modeCustom.setVisibility(View.GONE);
                    modeParent = modeGoods;
                    // A goods id of "0" counts the same as an empty one and hides the goods block.
                    if (!EmptyUtils.isEmpty(source_id) && !source_id.equals("0")) {
                        //显示商品详情
                        modeGoods.setVisibility(View.INVISIBLE);
                        AppCompatTextView title = modeGoods.findViewById(R.id.mode_goods_title);
                        AppCompatTextView sub_title = modeGoods.findViewById(R.id.mode_goods_sub_title);
                        AppCompatTextView price = modeGoods.findViewById(R.id.mode_goods_price);
                        AppCompatTextView diff = modeGoods.findViewById(R.id.mode_goods_diff);
                        String goodsTitle = info.getField(CommonOb.ExtendFields.EXTEND_3);
                        String goodsSUbTitle = info.getField(CommonOb.ExtendFields.EXTEND_6);
                        // Title and subtitle keep the layout's default text when the extend fields
                        // are empty.
                        if (EmptyUtils.isNotEmpty(goodsTitle))
                            title.setText(goodsTitle);
                        if (EmptyUtils.isNotEmpty(goodsSUbTitle))
                            sub_title.setText(goodsSUbTitle);

                        // STORE_PRICE goes into the price line and SHOP_PRICE into the diff line;
                        // doubles print with a decimal, so 10 shows as "抢购价¥10.0".
                        double shopprice = info.getField(CommonOb.GoodFields.STORE_PRICE);
                        double marketPrice = info.getField(CommonOb.GoodFields.SHOP_PRICE);
                        price.setText("抢购价¥" + shopprice);
                        diff.setText("¥" + marketPrice);
                        // Applies TonnyUtil's money style to the diff line.
                        TonnyUtil.tonnyShopperMoneyStyle(context, diff);
                    } else {
                        modeGoods.setVisibility(View.GONE);
                    }
                    // Re-reads params from modeGoods so the template methods edit the same block
                    // they show.
                    params = (ConstraintLayout.LayoutParams) modeGoods.getLayoutParams();
                } else if (link_type.equals("customize") || link_type.equals("index") || link_type.equals("liveplay") || link_type.equals("luckdraw") || link_type.equals("shareGift") || link_type.equals("shareCoupon")) {
                    modeGoods.setVisibility(View.GONE);
                    // Custom block marked INVISIBLE so the template method anchors it and reveals
                    // it.
                    modeCustom.setVisibility(View.INVISIBLE);
                    modeParent = modeCustom;
                    params = (ConstraintLayout.LayoutParams) modeParent.getLayoutParams();
                }
            } else {
                modeGoods.setVisibility(View.GONE);
                modeCustom.setVisibility(View.GONE);
            }

            //openGroup
            if ("detail".equals(link_type) && !"0".equals(link_params) && is_inc_goods_info == 1) {
                String time_start = info.getField(CommonOb.MultipleFields.TIME_START);
                if (EmptyUtils.isNotEmpty(time_start)) {
                    try {
                        // Replaces each full-width colon with ten spaces; for example, "10：30"
                        // becomes "10          30".
                        String time_text = time_start.replace("：", "          ");
                        tvName.setText("关团时间: " + time_text);
                        // Passes the label text and a grey colour to TonnyUtil so only that part
                        // of the line is restyled.
                        TonnyUtil.tonnyColorStyle(context, tvName, "关团时间", "#666666");
                        tvName.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        tvName.setText(time_start);
                        e.printStackTrace();
                    }
                } else {
                    tvName.setVisibility(View.GONE);
                }
            } else {
                tvName.setVisibility(View.GONE);
            }

            // Counts 1 to 9 each pick a template; 0 and anything above 9 match no case, so no
            // image views are filled.
            switch (newData.size()) {
                case 0://无图素材
                    break;
                case 1:
                    mode1ImageStyle(newData, params, modeParent);
                    break;
                case 2:
                    mode1Image2Style(newData, params, modeParent);
                    break;
                case 3:
                    mode1Image3Style(newData, params, modeParent);
                    break;
                case 4:
                    mode3Image4Style(newData, params, modeParent);
                    break;
                case 5:
                    mode1Image5Style(newData, params, modeParent);
                    break;
                case 6:
                    mode3Image6Style(newData, params, modeParent);
                    break;
                case 7:
                    mode3Image7Style(newData, params, modeParent);
                    break;
                case 8:
                    mode5Image8Style(newData, params, modeParent);
                    break;
                case 9:
                    mode4Image9Style(newData, params, modeParent);
                    break;
            }
            // The captured root must be VISIBLE and laid out before getShareBitmap draws it.
            modeShowView.setVisibility(View.VISIBLE);
            // After one second a progress toast appears while images are still loading.
            new Handler().postDelayed(() -> {
                ToastUtils.show("图片生成中");
            }, 1000);
            // After 2.5 seconds the poster is captured and sent to the listener, and the popup
            // closes. Images or QR codes still loading at that moment are missing from the bitmap.
            // The listener is read only when this task runs, so setListener must be called before
            // then. Without a listener nothing is sent and the popup stays open.
            new Handler().postDelayed(() -> {
                if (listener != null) {
                    Bitmap bitmap = getShareBitmap();
                    listener.getShareBitmap(bitmap);
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, 2500);
        }
    }

    /**
     * Receiver for the poster bitmap produced by the delayed capture.
     */
    public interface OnGetImageListener {
        void getShareBitmap(Bitmap bitmap);
    }

    private OnGetImageListener listener;
    private String link_type;
    private String link_params;

    /**
     * Captures the current poster and hands it to ShareUtil with share mode 1.
     */
    private void shareFriend() {
        Bitmap bitmap = getShareBitmap();
        ShareUtil.shareBitmapPg(bitmap, 1);
    }

    /**
     * Re-measures the root at exactly its current size, lays it out at the origin and draws it
     * onto a new ARGB_8888 bitmap of that size. The view must already have a non-zero width and
     * height, because Bitmap.createBitmap rejects zero sizes. At 4 bytes per pixel, a 1080×1920
     * poster takes about 8.3 MB.
     */
    public Bitmap getShareBitmap() {
        modeShowView.measure(View.MeasureSpec.makeMeasureSpec(modeShowView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(modeShowView.getHeight(), View.MeasureSpec.EXACTLY));
        modeShowView.layout(0, 0, modeShowView.getMeasuredWidth(), modeShowView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(modeShowView.getMeasuredWidth(), modeShowView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        modeShowView.draw(canvas);
        return bitmap;
    }

    /**
     * 1张图大图
     *
     * @param newData
     * @param params
     * @param modeGoods
     */
    private void mode1ImageStyle(List<MultipleItemEntity> newData, ConstraintLayout.LayoutParams params, View modeGoods) {

        // The single image is loaded through loadImageBig, so its height follows the source aspect
        // ratio at a fixed width.
        String img_url = newData.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);
        AppCompatImageView iv = findViewById(R.id.iv_mode1_img1);
        loadImageBig(img_url, iv);
        iv.setVisibility(View.VISIBLE);

        // Shared pattern in every template: the modeGoods parameter is whichever block
        // initModeView chose. If that block is INVISIBLE, its top is pinned below this template's
        // container and it is shown. Otherwise its top constraint is cleared and its visibility is
        // left alone.
        if (modeGoods.getVisibility() == View.INVISIBLE) {
            params.topToBottom = R.id.mode_cly_1;
            modeGoods.setLayoutParams(params);
            modeGoods.setVisibility(View.VISIBLE);
        } else {
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            modeGoods.setLayoutParams(params);
        }
    }

    /**
     * 2张大图
     *
     * @param newData
     * @param params
     * @param modeGoods
     */
    private void mode1Image2Style(List<MultipleItemEntity> newData, ConstraintLayout.LayoutParams params, View modeGoods) {
        // Two big images reuse the mode1 container's first two slots, each sized by loadImageBig.
        String img_url1 = newData.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url2 = newData.get(1).getField(CommonOb.MultipleFields.IMAGE_URL);

        AppCompatImageView iv1 = findViewById(R.id.iv_mode1_img1);
        AppCompatImageView iv2 = findViewById(R.id.iv_mode1_img2);

        loadImageBig(img_url1, iv1);
        iv1.setVisibility(View.VISIBLE);

        loadImageBig(img_url2, iv2);
        iv2.setVisibility(View.VISIBLE);

        if (modeGoods.getVisibility() == View.INVISIBLE) {
            // Pins the info block below the mode1 container, the same one the single-image
            // template uses.
            params.topToBottom = R.id.mode_cly_1;
            modeGoods.setLayoutParams(params);
            modeGoods.setVisibility(View.VISIBLE);
        } else {
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            modeGoods.setLayoutParams(params);
        }
    }

    /**
     * 9宫格圆角图片
     *
     * @param newData
     * @param params
     * @param modeGoods
     */
    private void mode4Image9Style(List<MultipleItemEntity> newData, ConstraintLayout.LayoutParams params, View modeGoods) {
        // Slot views are found by name, iv_mode4_img1 through iv_mode4_img9, so item x goes into
        // the view named with x + 1. Each slot needs a matching id in the layout.
        for (int x = 0; x < newData.size(); x++) {
            int res = context.getResources().getIdentifier("iv_mode4_img" + (x + 1), "id", context.getPackageName());
            AppCompatImageView iv1 = findViewById(res);
            String img_url1 = newData.get(x).getField(CommonOb.MultipleFields.IMAGE_URL);

            // Grid images use the rounded option at a 4pt corner radius and keep the slot's layout
            // size.
            ImageShowUtils.load(context, iv1, img_url1, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
            iv1.setVisibility(View.VISIBLE);
        }

        if (modeGoods.getVisibility() == View.INVISIBLE) {
            // The nine-grid container is mode_cly_4, so the block is placed below it.
            params.topToBottom = R.id.mode_cly_4;
            modeGoods.setLayoutParams(params);
            modeGoods.setVisibility(View.VISIBLE);
        } else {
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            modeGoods.setLayoutParams(params);
        }
    }

    /**
     * 1大图2小图都是圆角图片
     *
     * @param newData
     * @param params
     * @param modeGoods
     */
    private void mode1Image3Style(List<MultipleItemEntity> newData, ConstraintLayout.LayoutParams params, View modeGoods) {

        // Uses the mode2 container: one big image sized by loadImageBig plus two fixed-size
        // rounded images.
        AppCompatImageView iv1 = findViewById(R.id.iv_mode2_img1);
        AppCompatImageView iv2 = findViewById(R.id.iv_mode2_img2);
        AppCompatImageView iv3 = findViewById(R.id.iv_mode2_img3);
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.VISIBLE);
        iv3.setVisibility(View.VISIBLE);

        String img_url1 = newData.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url2 = newData.get(1).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url3 = newData.get(2).getField(CommonOb.MultipleFields.IMAGE_URL);

        loadImageBig(img_url1, iv1);
        ImageShowUtils.load(context, iv2, img_url2, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv3, img_url3, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));

        if (modeGoods.getVisibility() == View.INVISIBLE) {
            // The block is pinned below the mode2 container.
            params.topToBottom = R.id.mode_cly_2;
            modeGoods.setLayoutParams(params);
            modeGoods.setVisibility(View.VISIBLE);
        } else {
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            modeGoods.setLayoutParams(params);
        }

    }

    /**
     * 1张大图加3张小图
     *
     * @param newData
     * @param params
     * @param modeGoods
     */
    private void mode3Image4Style(List<MultipleItemEntity> newData, ConstraintLayout.LayoutParams params, View modeGoods) {
        //第一张大图
        AppCompatImageView iv1 = findViewById(R.id.iv_mode3_img1);
        // The second big slot of the mode3 container is hidden, so this template shows one big
        // image and a single row of three.
        AppCompatImageView iv2 = findViewById(R.id.iv_mode3_img2);

        iv2.setVisibility(View.GONE);
        String img_url1 = newData.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);
        loadImageBig(img_url1, iv1);
        iv1.setVisibility(View.VISIBLE);

        //后三张图片
        AppCompatImageView iv3 = findViewById(R.id.iv_mode3_img3);
        AppCompatImageView iv4 = findViewById(R.id.iv_mode3_img4);
        AppCompatImageView iv5 = findViewById(R.id.iv_mode3_img5);
        iv3.setVisibility(View.VISIBLE);
        iv4.setVisibility(View.VISIBLE);
        iv5.setVisibility(View.VISIBLE);

        // Items 1 to 3 go into slots 3 to 5; the slot numbers are offset by two from the list
        // indexes.
        String img_url3 = newData.get(1).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url4 = newData.get(2).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url5 = newData.get(3).getField(CommonOb.MultipleFields.IMAGE_URL);

        ImageShowUtils.load(context, iv3, img_url3, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv4, img_url4, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv5, img_url5, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));

        // Pins the row of three below the big image, so the row moves down as loadImageBig later
        // changes the big image's height.
        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) iv3.getLayoutParams();
        ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams) iv4.getLayoutParams();
        ConstraintLayout.LayoutParams params5 = (ConstraintLayout.LayoutParams) iv5.getLayoutParams();
        params3.topToBottom = R.id.iv_mode3_img1;
        params4.topToBottom = R.id.iv_mode3_img1;
        params5.topToBottom = R.id.iv_mode3_img1;
        iv3.setLayoutParams(params3);
        iv4.setLayoutParams(params4);
        iv5.setLayoutParams(params5);

        //下面是第一个控件距离底部
        if (modeGoods.getVisibility() == View.INVISIBLE) {
            // The mode3 container holds the four-image, six-image and seven-image templates, so
            // all three pin the block to mode_cly_3.
            params.topToBottom = R.id.mode_cly_3;
            modeGoods.setLayoutParams(params);
            modeGoods.setVisibility(View.VISIBLE);
        } else {
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            modeGoods.setLayoutParams(params);
        }

    }

    /**
     * 1张大图加4张小图
     *
     * @param newData
     * @param params
     * @param modeGoods
     */
    private void mode1Image5Style(List<MultipleItemEntity> newData, ConstraintLayout.LayoutParams params, View modeGoods) {

        //第一张大图
        String img_url1 = newData.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);
        // Shares the mode1 container with the one- and two-image templates, using its first slot
        // for the big image.
        AppCompatImageView iv1 = findViewById(R.id.iv_mode1_img1);
        loadImageBig(img_url1, iv1);
        iv1.setVisibility(View.VISIBLE);

        //后4张图片
        AppCompatImageView iv3 = findViewById(R.id.iv_mode1_img3);
        AppCompatImageView iv4 = findViewById(R.id.iv_mode1_img4);
        AppCompatImageView iv5 = findViewById(R.id.iv_mode1_img5);
        AppCompatImageView iv6 = findViewById(R.id.iv_mode1_img6);

        String img_url3 = newData.get(1).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url4 = newData.get(2).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url5 = newData.get(3).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url6 = newData.get(4).getField(CommonOb.MultipleFields.IMAGE_URL);

        ImageShowUtils.load(context, iv3, img_url3, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv4, img_url4, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv5, img_url5, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv6, img_url6, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));

        iv3.setVisibility(View.VISIBLE);
        iv4.setVisibility(View.VISIBLE);
        iv5.setVisibility(View.VISIBLE);
        iv6.setVisibility(View.VISIBLE);

        // Only slots 3 and 4 are re-pinned below the big image; slots 5 and 6 keep their layout
        // constraints.
        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) iv3.getLayoutParams();
        ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams) iv4.getLayoutParams();
        params3.topToBottom = R.id.iv_mode1_img1;
        params4.topToBottom = R.id.iv_mode1_img1;
        iv3.setLayoutParams(params3);
        iv4.setLayoutParams(params4);

        //下面是第一个控件距离底部
        if (modeGoods.getVisibility() == View.INVISIBLE) {
            // The block goes below mode_cly_1, as in the other mode1 templates.
            params.topToBottom = R.id.mode_cly_1;
            modeGoods.setLayoutParams(params);
            modeGoods.setVisibility(View.VISIBLE);
        } else {
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            modeGoods.setLayoutParams(params);
        }
    }

    /**
     * 三排圆角图片
     *
     * @param newData
     * @param params
     * @param modeGoods
     */
    private void mode3Image6Style(List<MultipleItemEntity> newData, ConstraintLayout.LayoutParams params, View modeGoods) {

        //只显示6张图片
        AppCompatImageView iv3 = findViewById(R.id.iv_mode3_img3);
        AppCompatImageView iv4 = findViewById(R.id.iv_mode3_img4);
        AppCompatImageView iv5 = findViewById(R.id.iv_mode3_img5);
        AppCompatImageView iv6 = findViewById(R.id.iv_mode3_img6);
        AppCompatImageView iv7 = findViewById(R.id.iv_mode3_img7);
        AppCompatImageView iv8 = findViewById(R.id.iv_mode3_img8);

        iv3.setVisibility(View.VISIBLE);
        iv4.setVisibility(View.VISIBLE);
        iv5.setVisibility(View.VISIBLE);
        iv6.setVisibility(View.VISIBLE);
        iv7.setVisibility(View.VISIBLE);
        iv8.setVisibility(View.VISIBLE);

        // Item indexes 0 to 5 map to slots 3 to 8 in order.
        String img_url3 = newData.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url4 = newData.get(1).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url5 = newData.get(2).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url6 = newData.get(3).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url7 = newData.get(4).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url8 = newData.get(5).getField(CommonOb.MultipleFields.IMAGE_URL);

        ImageShowUtils.load(context, iv3, img_url3, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv4, img_url4, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv5, img_url5, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));

        ImageShowUtils.load(context, iv6, img_url6, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv7, img_url7, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv8, img_url8, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));

        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) iv3.getLayoutParams();
        ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams) iv4.getLayoutParams();
        ConstraintLayout.LayoutParams params5 = (ConstraintLayout.LayoutParams) iv5.getLayoutParams();
        // The first row is pinned below iv_mode3_img1, which this template neither loads nor
        // shows, so the row's position depends on that view's layout state.
        params3.topToBottom = R.id.iv_mode3_img1;
        params4.topToBottom = R.id.iv_mode3_img1;
        params5.topToBottom = R.id.iv_mode3_img1;
        iv3.setLayoutParams(params3);
        iv4.setLayoutParams(params4);
        iv5.setLayoutParams(params5);

        //下面是第一个控件距离底部
        if (modeGoods.getVisibility() == View.INVISIBLE) {
            params.topToBottom = R.id.mode_cly_3;
            modeGoods.setLayoutParams(params);
            modeGoods.setVisibility(View.VISIBLE);
        } else {
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            modeGoods.setLayoutParams(params);
        }

    }

    /**
     * 上面1张大图 下面三排6张圆角图片
     *
     * @param newData
     * @param params
     * @param modeGoods
     */
    private void mode3Image7Style(List<MultipleItemEntity> newData, ConstraintLayout.LayoutParams params, View modeGoods) {
        // The big image takes item 0, and the six rounded slots below take items 1 to 6.
        String img_url1 = newData.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);
        AppCompatImageView iv1 = findViewById(R.id.iv_mode3_img1);
        loadImageBig(img_url1, iv1);
        iv1.setVisibility(View.VISIBLE);

        AppCompatImageView iv3 = findViewById(R.id.iv_mode3_img3);
        AppCompatImageView iv4 = findViewById(R.id.iv_mode3_img4);
        AppCompatImageView iv5 = findViewById(R.id.iv_mode3_img5);
        AppCompatImageView iv6 = findViewById(R.id.iv_mode3_img6);
        AppCompatImageView iv7 = findViewById(R.id.iv_mode3_img7);
        AppCompatImageView iv8 = findViewById(R.id.iv_mode3_img8);
        iv3.setVisibility(View.VISIBLE);
        iv4.setVisibility(View.VISIBLE);
        iv5.setVisibility(View.VISIBLE);
        iv6.setVisibility(View.VISIBLE);
        iv7.setVisibility(View.VISIBLE);
        iv8.setVisibility(View.VISIBLE);

        // Items 1 to 3 form the first row of slots 3 to 5; items 4 to 6 fill slots 6 to 8.
        String img_url3 = newData.get(1).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url4 = newData.get(2).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url5 = newData.get(3).getField(CommonOb.MultipleFields.IMAGE_URL);

        String img_url6 = newData.get(4).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url7 = newData.get(5).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url8 = newData.get(6).getField(CommonOb.MultipleFields.IMAGE_URL);

        ImageShowUtils.load(context, iv3, img_url3, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv4, img_url4, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv5, img_url5, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));

        ImageShowUtils.load(context, iv6, img_url6, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv7, img_url7, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv8, img_url8, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));

        // Pins the first row below the big image so it follows the height set later by
        // loadImageBig.
        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) iv3.getLayoutParams();
        ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams) iv4.getLayoutParams();
        ConstraintLayout.LayoutParams params5 = (ConstraintLayout.LayoutParams) iv5.getLayoutParams();
        params3.topToBottom = R.id.iv_mode3_img1;
        params4.topToBottom = R.id.iv_mode3_img1;
        params5.topToBottom = R.id.iv_mode3_img1;
        iv3.setLayoutParams(params3);
        iv4.setLayoutParams(params4);
        iv5.setLayoutParams(params5);

        //下面是第一个控件距离底部
        if (modeGoods.getVisibility() == View.INVISIBLE) {
            params.topToBottom = R.id.mode_cly_3;
            modeGoods.setLayoutParams(params);
            modeGoods.setVisibility(View.VISIBLE);
        } else {
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            modeGoods.setLayoutParams(params);
        }

    }

    /**
     * 2张大图加6张小图
     *
     * @param newData
     * @param params
     * @param modeGoods
     */
    private void mode5Image8Style(List<MultipleItemEntity> newData, ConstraintLayout.LayoutParams params, View modeGoods) {
        // Uses the mode5 container; both top images load as fixed-size rounded images rather than
        // through loadImageBig.
        String img_url1 = newData.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url2 = newData.get(1).getField(CommonOb.MultipleFields.IMAGE_URL);

        AppCompatImageView iv1 = findViewById(R.id.iv_mode5_img1);
        AppCompatImageView iv2 = findViewById(R.id.iv_mode5_img2);
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.VISIBLE);

        ImageShowUtils.load(context, iv1, img_url1, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv2, img_url2, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));

        AppCompatImageView iv3 = findViewById(R.id.iv_mode5_img3);
        AppCompatImageView iv4 = findViewById(R.id.iv_mode5_img4);
        AppCompatImageView iv5 = findViewById(R.id.iv_mode5_img5);
        AppCompatImageView iv6 = findViewById(R.id.iv_mode5_img6);
        AppCompatImageView iv7 = findViewById(R.id.iv_mode5_img7);
        AppCompatImageView iv8 = findViewById(R.id.iv_mode5_img8);
        iv3.setVisibility(View.VISIBLE);
        iv4.setVisibility(View.VISIBLE);
        iv5.setVisibility(View.VISIBLE);
        iv6.setVisibility(View.VISIBLE);
        iv7.setVisibility(View.VISIBLE);
        iv8.setVisibility(View.VISIBLE);

        // Items 2 to 7 fill slots 3 to 8; this template changes no slot constraints.
        String img_url3 = newData.get(2).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url4 = newData.get(3).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url5 = newData.get(4).getField(CommonOb.MultipleFields.IMAGE_URL);

        String img_url6 = newData.get(5).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url7 = newData.get(6).getField(CommonOb.MultipleFields.IMAGE_URL);
        String img_url8 = newData.get(7).getField(CommonOb.MultipleFields.IMAGE_URL);

        ImageShowUtils.load(context, iv3, img_url3, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv4, img_url4, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv5, img_url5, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));

        ImageShowUtils.load(context, iv6, img_url6, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv7, img_url7, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        ImageShowUtils.load(context, iv8, img_url8, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));

        //下面是第一个控件距离底部
        if (modeGoods.getVisibility() == View.INVISIBLE) {
            // The block is pinned below the mode5 container.
            params.topToBottom = R.id.mode_cly_5;
            modeGoods.setLayoutParams(params);
            modeGoods.setVisibility(View.VISIBLE);
        } else {
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            modeGoods.setLayoutParams(params);
        }
    }

    /**
     * Sizes an image view to a fixed width of 347pt, with a height that keeps the source aspect
     * ratio, then loads the image into it. The source size comes from a raw GET of the URL with
     * "?imageInfo" appended, read as JSON width and height. An empty URL sends no request and
     * leaves the view unloaded.
     */
    private void loadImageBig(String img_url, AppCompatImageView iv) {
        // Held in a one-element array so the success lambda can write to it.
        final int[] height = {0};
        final int width = AutoSizeUtils.pt2px(context, 347);

        if (EmptyUtils.isNotEmpty(img_url)) {
            RestClient.builder().url(img_url + "?imageInfo")
                    .raw()
                    .success(response -> {
                        JSONObject object = JSONObject.parseObject(response);
                        if (EmptyUtils.isNotEmpty(object)) {
                            int imgW = object.getIntValue("width");
                            int imgH = object.getIntValue("height");
                            // A missing or zero width in the response stops here, leaving the view
                            // at its layout size and unloaded.
                            if (imgW <= 0) return;
                            // scale the height to keep the original aspect ratio at the fixed width
                            height[0] = imgH * width / imgW;
                            ViewGroup.LayoutParams params1 = iv.getLayoutParams();
                            params1.height = height[0];
                            params1.width = width;
                            iv.setLayoutParams(params1);
                            // The image loads only after its size is set; until this response
                            // arrives the view is empty, and the 2.5-second capture may catch it
                            // blank.
                            ImageShowUtils.load(context, iv, img_url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
                        }
                    })
                    .error(new GlobleError())
                    .build()
                    .get();
        }
    }

    /**
     * Asks the server for a QR image for the given page, with mScene as the scene and referrer_uid
     * 0. It reads data.qr_url and data.is_default from the response. The call is stored in mCalls
     * so dismiss can cancel it.
     */
    private void getQr(String page) {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", page)
                .params("referrer_uid", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        String imgUrl = data.getString("qr_url");

                        // An is_default of 1 hides both avatars; any other value shows them.
                        int is_default = data.getIntValue("is_default");
                        mIvQrAvatar.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);
                        mIvQrAvatar_custom.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);

                        // Both QR views load the same URL with 4pt rounded corners. The listeners
                        // return false, which lets Glide handle success and failure as usual.
                        ImageShowUtils.load(context, mIvQr, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });
                        ImageShowUtils.load(context, mIvQr_custom, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        });

                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Same request and response handling as getQr, but always for the page
     * "pages/AutoPage/AutoPage".
     */
    private void getQrCustom() {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", "pages/AutoPage/AutoPage")
                .params("referrer_uid", 0)
                .success(s -> {
                    JSONObject object = JSON.parseObject(s);
                    JSONObject data = object.getJSONObject("data");
                    String imgUrl = data.getString("qr_url");

                    int is_default = data.getIntValue("is_default");
                    mIvQrAvatar.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);
                    mIvQrAvatar_custom.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);

                    ImageShowUtils.load(context, mIvQr, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)), new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });
                    ImageShowUtils.load(context, mIvQr_custom, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)), new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });

                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Fetches the member's share_type and, from it and link_type, starts one QR path. Type 2
     * builds mScene and asks the server through getQr. Any other type hides the avatars and draws
     * a local QR from an H5 share link. The call is added to mCalls.
     */
    private void getCmMaterialConfig() {
        Call call = RestClient.builder().url("/v1/cm-material/get-member-info")
                .success(s -> {
                    JSONObject obj = JSONObject.parseObject(s);
                    JSONObject data = obj.getJSONObject("data");
                    shareType = data.getIntValue("share_type");
                    // A user id of 0 leaves that slot of the scene empty, while the H5 links still
                    // write 0 into their uid parameters.
                    long userId = DataBaseUtil.getUserInfo().getUserId();
                    if (shareType == 2) {
                        // Without a link type no scene is built and no QR is requested.
                        if (link_type == null) return;
                        if (link_type.equals("detail")) {
                            // Scene for detail links is "goodsId,userId,memberType". For example,
                            // goods 123, user 45 and member type 2 give "123,45,2"; user id 0
                            // gives "123,,2". A goods id of "0" or empty leaves the first slot
                            // blank.
                            mScene = new StringBuffer()
                                    .append(EmptyUtils.isEmpty(source_id) || source_id.equals("0")?"":source_id).append(",")
                                    .append((userId == 0 ? "" : userId)).append(","+ DataBaseUtil.getMemberType())
                                    .toString();
                            getQr("pages/goodsDetail/goodsDetail");
                        } else if (link_type.equals("customize")) {
                            // Customize reads LINKPARAMS from info directly, the same field that
                            // initModeView copied into link_params.
                            mScene = new StringBuffer()
                                    .append((String) info.getField(CommonOb.MultipleFields.LINKPARAMS)).append(",")
                                    .append((userId == 0 ? "" : userId)).append(","+ DataBaseUtil.getMemberType())
                                    .toString();
                            getQr("pages/AutoPage/AutoPage");
                        } else if (link_type.equals("index")) {
                            mScene = new StringBuffer()
                                    .append(link_params).append(",")
                                    .append((userId == 0 ? "" : userId)).append(","+ DataBaseUtil.getMemberType())
                                    .toString();
                            getQr("pages/index/index");
                        } else if (link_type.equals("liveplay")) {
                            // Liveplay scenes add a fourth field, "L", after the member type and
                            // use the index page.
                            mScene = new StringBuffer()
                                    .append(link_params).append(",")
                                    .append((userId == 0 ? "" : userId)).append(",")
                                    .append(DataBaseUtil.getMemberType())
                                    .append(",L")
                                    .toString();
                            getQr("pages/index/index");
                        } else if (link_type.equals("luckdraw")) {
                            // Luckdraw and shareGift scenes add "LD" and "SG" respectively and
                            // point to the webview page.
                            mScene = new StringBuffer()
                                    .append(link_params).append(",")
                                    .append((userId == 0 ? "" : userId)).append(","+ DataBaseUtil.getMemberType())
                                    .append(",LD")
                                    .toString();
                            getQr("pages/webview/webview");
                        } else if (link_type.equals("shareGift")) {
                            mScene = new StringBuffer()
                                    .append(link_params).append(",")
                                    .append((userId == 0 ? "" : userId)).append(","+ DataBaseUtil.getMemberType())
                                    .append(",SG")
                                    .toString();
                            getQr("pages/webview/webview");
                        } else if (link_type.equals("shareCoupon")) {
                            mScene = new StringBuffer()
                                    .append(link_params).append(",")
                                    .append((userId == 0 ? "" : userId)).append(","+ DataBaseUtil.getMemberType())
                                    .toString();
                            getQr("packageActive/pages/shareGetCoupon/index/index");
                        }
                    }else {
                        mIvQrAvatar.setVisibility(View.GONE);
                        mIvQrAvatar_custom.setVisibility(View.GONE);
                        // Detail links use link_params as the goods id in the H5 URL, while the
                        // server scene uses source_id.
                        if (link_type.equals("detail")) {
                            loadH5QrCode(ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + link_params + "&uid=" + userId + "&share_from=goods_img&app_type=android&share_user=" + userId + "&is_can_wholesale=0"));
                        } else if (link_type.equals("customize")) {//自定义链接
                            // Customize links append link_params and the uid to the shared H5 base
                            // from CommonAcSharePop.
                            loadH5QrCode(ShareUtil.shareLink(1, CommonAcSharePop.COMMON_SHARE_H5 + link_params+"&uid="+userId));
                        } else if (link_type.equals("index")) {
                            loadH5QrCode(ShareUtil.shareLink(1, "/h5/index.html?uid="+userId));//首页
                        } else if (link_type.equals("liveplay")) {//直播间
                            loadH5QrCode(ShareUtil.shareLink(1, "h5/index.html#/livePlayPage?id=" + link_params + "&uid=" + userId));
                        } else if (link_type.equals("luckdraw")) {//抽奖
                            loadH5QrCode(ShareUtil.shareLink(1, "h5/index.html#/Active/luckyDraw?activity_id=" + link_params + "&uid=" + userId));
                        } else if (link_type.equals("shareGift")) {//转发互换
                            loadH5QrCode(ShareUtil.shareLink(1, "h5/index.html#/shareActivity?activity_id=" + link_params + "&uid=" + userId));
                        } else if (link_type.equals("shareCoupon")) {//分享得券
                            loadH5QrCode(ShareUtil.shareLink(1, "h5/index.html#/couponActivity?id=" + link_params + "&uid=" + userId));
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);
    }

    /**
     * Draws a 69pt square QR bitmap for the given content in black on white, passing UTF-8 and
     * QRCodeUtil's option strings, and puts the same bitmap into both QR views.
     */
    private void loadH5QrCode(String srcContent) {
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(srcContent, AutoSizeUtils.pt2px(context, 69), AutoSizeUtils.pt2px(context, 69), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
        ImageShowUtils.load(context, mIvQr, bitmap);
        ImageShowUtils.load(context, mIvQr_custom, bitmap);
    }

    /**
     * Must be set before the delayed capture runs, or that capture sends nothing and leaves the
     * popup open.
     */
    public void setListener(OnGetImageListener listener) {
        this.listener = listener;
    }

    /**
     * Cancels each tracked request that isn't already cancelled before closing, so pending QR and
     * member-info responses no longer drive this popup. Both the delayed capture and the
     * BasePopupWindow dismiss path reach this method.
     */
    @Override
    public void dismiss() {
        for (Call call : mCalls) {
            if (!call.isCanceled())
                call.cancel();
        }
        super.dismiss();
    }

}
