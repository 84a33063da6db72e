/*
 * Renders a chat-like drug consultation feed by mapping each item's integer type to a layout and a
 * binder. convert switches on the item type. Four text types share showTextInfo, image and video
 * types load media, and the two list types embed a nested RecyclerView backed by MineDrugLAdapter
 * over the item's LIST field. The left list also reads STATUS to choose between two states. In the
 * failed state, its button reopens the consultation form through ARouter. In the success state,
 * its button starts order confirmation and the whole card opens the prescription detail.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.GoodMedicineObject;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.video.GoodDetailVideoPlayer;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

public class DrugInfoAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Registers the type-to-layout map right after the base constructor, so every type that
     * convert handles has a layout before any row is bound.
     */
    public DrugInfoAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Each call ties an item type code to the layout inflated for it. convert switches on the same
     * codes, so changing a code here means changing its case below too.
     */
    private void init(){
        //图文
        addItemType(43961, R.layout.item_drug_info_left_text);
        // Image and video rows reuse the shared service layouts, which supply the ivImage and
        // videoPlayer views read by showImage and showVideo.
        addItemType(83, R.layout.layout_service_left_image);
        addItemType(85, R.layout.layout_service_left_video);
        addItemType(43962, R.layout.item_drug_info_right_text);
        addItemType(87, R.layout.layout_service_right_image);
        addItemType(88, R.layout.layout_service_right_video);
        addItemType(43963, R.layout.item_drug_info_system);
        addItemType(43964, R.layout.item_drug_info_progress);

        /*特定type*/
        addItemType(43965, R.layout.item_drug_info_left_layout);
        addItemType(43966, R.layout.item_drug_info_right_layout);

    }

    public static final String THIRD_TYPE_SYSTEM = "system";
    public static final String THIRD_TYPE_USER = "user";
    public static final String THIRD_TYPE_DOCTOR = "doctor";

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        final int type = item.getItemType();
        // Cases without a break fall through, so each group of codes shares one binder. For
        // example, a row of type 43962 runs the same showTextInfo as 43961, and only its
        // registered layout differs.
        switch (type) {
            /*左侧文字*/
            case 43961:
            /*右侧文字*/
            case 43962:
            /*系统提示*/
            case 43963:
            /*加载提示*/
            case 43964:
                showTextInfo(helper, item);
                break;
            /*左侧列表*/
            case 43965:
                showLeftInfoList(helper, item);
                break;
            /*右侧列表*/
            case 43966:
                showRightInfoList(helper, item);
                break;

            case 83:
            /*左图片*/
            case 87:
                /* 图片*/
                showImage(helper, item);
                break;
            case 85:
                /*左视频*/
            case 88:
                /*视频*/
                showVideo(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the right-hand list row. Only the nested list is filled; unlike showLeftInfoList, it
     * sets no status icon, button or click handling.
     */
    private void showRightInfoList(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        // A fresh layout manager and adapter are attached on every bind, so the nested list always
        // reflects the current item's LIST even when the holder is recycled from another row.
        RecyclerView recyclerView = helper.getView(R.id.item_drug_list);
        List<MultipleItemEntity> data = item.getField(CommonOb.CommonFields.LIST);

        MineDrugLAdapter infoAdapter = new MineDrugLAdapter(data);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(infoAdapter);
    }

    /**
     * Binds the left-hand prescription card. A STATUS of 0 selects the failed look, and any other
     * value selects the success look. Both branches set the status icon, button text, visibility
     * and listeners, so a holder recycled from the other state keeps nothing stale.
     */
    private void showLeftInfoList(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        RecyclerView recyclerView = helper.getView(R.id.item_drug_list);
        AppCompatImageView status = helper.getView(R.id.item_drug_statue);
        AppCompatTextView pay = helper.getView(R.id.item_drug_pay);
        View item_layout = helper.getView(R.id.item_drug_cl);
        // The assignment unboxes to int, so the value stored under STATUS must be an Integer, or
        // this line throws ClassCastException.
        int state = item.getField(CommonOb.MultipleFields.STATUS);
        if (state == 0) {
            status.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_drug_fail));
            pay.setVisibility(View.VISIBLE);
            // setGone with false hides the detail label and arrow, so the failed card gives no
            // hint of a detail page.
            helper.setGone(R.id.item_drug_detail, false);
            helper.setGone(R.id.item_drug_arrow, false);
            item_layout.setOnClickListener(null);
            // Values are read when the button is tapped, from the item captured by this lambda.
            // EXTEND_9 to EXTEND_12 fill goodsId, skuId, number and mInsurance, and EXTEND_7 is
            // passed as wzId.
            pay.setOnClickListener(v -> {
                String goods_id = (String) item.getField(CommonOb.ExtendFields.EXTEND_9);
                int sku_id = item.getField(CommonOb.ExtendFields.EXTEND_10);
                int number = item.getField(CommonOb.ExtendFields.EXTEND_11);
                int mInsurance = item.getField(CommonOb.ExtendFields.EXTEND_12);
                String wzId = item.getField(CommonOb.ExtendFields.EXTEND_7);
                GoodMedicineObject parcel = new GoodMedicineObject();
                parcel.goodsId = goods_id;
                parcel.skuId = sku_id;
                parcel.number = number;
                parcel.mInsurance = mInsurance;
                parcel.scene = "";
                parcel.source = "";
                // 问诊
                ARouter.getInstance().build("/activity/main/drug/qa/info")
                        .withObject("data", parcel)
                        .withString("wzId", wzId)
                        .navigation();
            });

            pay.setText("修改问诊信息");
        } else {
            // Success look: the detail label and arrow become visible and the button leads to
            // payment.
            status.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_drug_success));
            helper.setGone(R.id.item_drug_detail, true);
            helper.setGone(R.id.item_drug_arrow, true);
            pay.setVisibility(View.VISIBLE);

            pay.setText("确认取药（去支付）");
            pay.setOnClickListener(v -> {

                String goods_id = (String) item.getField(CommonOb.ExtendFields.EXTEND_9);
                int sku_id = item.getField(CommonOb.ExtendFields.EXTEND_10);
                int number = item.getField(CommonOb.ExtendFields.EXTEND_11);
                int mInsurance = item.getField(CommonOb.ExtendFields.EXTEND_12);
                String wzId = item.getField(CommonOb.ExtendFields.EXTEND_7);
                // Passes the same goods, SKU, quantity, insurance and wzId values the failed
                // branch reads; the remaining literal arguments go to
                // OrderSureDelegate.newInstance unchanged.
                mContext.startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(goods_id), 0,
                        sku_id, number, "", "", mInsurance, wzId, 0));
            });

            // This listener is set only on success; the failed branch clears it for recycled
            // holders.
            item_layout.setOnClickListener(v -> {
                // EXTEND_7 is used here as the detail page id, the same value the buttons pass as
                // wzId.
                String id = (String) item.getField(CommonOb.ExtendFields.EXTEND_7);
                ARouter.getInstance().build("/activity/main/drug/prescription/detail")
                        .withString("id", id)
                        .navigation();
            });
        }
        // The nested list is filled for both states after the branch, from the item's LIST field.
        List<MultipleItemEntity> data = item.getField(CommonOb.CommonFields.LIST);
        MineDrugLAdapter infoAdapter = new MineDrugLAdapter(data);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(infoAdapter);

    }

    /**
     * 显示文本信息
     *
     * @param holder 父布局
     * @param item   数据
     */
    private void showTextInfo(MultipleViewHolder holder, MultipleItemEntity item) {
        // Shared by the left, right, system and progress text types, so each of their layouts must
        // contain item_drug_info_text. When EmptyUtils reports the item empty, the method returns
        // before touching the view, and a recycled holder keeps its previous text.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatTextView textView = holder.getView(R.id.item_drug_info_text);

        String text = item.getField(CommonOb.CommonFields.TEXT);

        textView.setText(text);
    }

    /**
     * 显示图片
     *
     * @param holder baseView
     * @param item   对应数据项
     */
    private void showImage(BaseViewHolder holder, MultipleItemEntity item) {
        // The URL is held in a final local so the click listener opens exactly the image that was
        // loaded into this row.
        final String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final AppCompatImageView imageView = holder.getView(R.id.ivImage);
        ImageShowUtils.load(mContext, imageView, url, ImageOptionUtils.getNormalOptions().fitCenter());

        imageView.setOnClickListener(v -> showImageBig(url));
        // Routes long clicks on the image to the adapter's item child long-click listener, which
        // the hosting screen sets.
        holder.addOnLongClickListener(R.id.ivImage);

    }

    /**
     * 显示视频
     *
     * @param holder baseView
     * @param item   对应数据项
     */
    private void showVideo(BaseViewHolder holder, MultipleItemEntity item) {
        // The video URL is stored under the BANNERS key and serves both as the player source and
        // as the cover image source.
        String url = item.getField(CommonOb.MultipleFields.BANNERS);
        GoodDetailVideoPlayer videoPlayer = holder.getView(R.id.videoPlayer);
        videoPlayer.setUp(url, true, "");
        holder.addOnLongClickListener(R.id.videoPlayer);
        videoPlayer.loadCoverImage(url, ImageOptionUtils.getNormalOptions().fitCenter());
        // Pauses whatever the shared GSYVideoManager is playing each time a video row is bound,
        // for example when scrolling brings a new video row on screen.
        GSYVideoManager.onPause();
        videoPlayer.hideTime();

    }

    /**
     * Opens the picture full size through BigImageShowUtils; showImage's thumbnail click ends
     * here.
     */
    public void showImageBig(String picture) {
        BigImageShowUtils.showImageBig(picture, mContext);
    }

}
