/*
 * Binds a list of entities to two row layouts, picked by each item's view type (1 or 2), for a
 * horizontally scrolling list of group-buy orders. The library calls convert for each visible row,
 * and convert hands the row to one of two show methods. Both methods read values from the entity
 * by field key and fill in the time, a rounded image, the title and the order number. Both also
 * attach a new inner PtImageAdapter that shows the item's nested LIST as circular images. Type 1
 * adds a status-and-price line, and type 2 adds a subtitle line.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The item type returned by each entity picks the layout registered in init; a type not registered
 * there has no layout to inflate.
 */
public class MinePtAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public MinePtAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Must run in the constructor, before any row is bound, so that type 1 and type 2 map to their
     * layouts.
     */
    private void init() {
        addItemType(1, R.layout.item_mine_pt_style_1);
        addItemType(2, R.layout.item_mine_pt_style_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)){
            return;
        }
        // Switches on the holder's view type, which comes from the layout chosen for that row; any
        // other type leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 1:
                showPtStyle1Info(helper,item);
                break;
            case 2:
                showPtStyle2Info(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Fills a type-2 row, whose layout has a reason text view and no desc view.
     */
    private void showPtStyle2Info(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)){
            return;
        }

        AppCompatTextView      time        = helper.getView(R.id.item_mine_pt_time);
        AppCompatImageView     img         = helper.getView(R.id.item_mine_pt_img);
        RecyclerView           headerList  = helper.getView(R.id.item_mine_pt_header_list);
        AppCompatTextView      title       = helper.getView(R.id.item_mine_pt_goods_title);
        AppCompatTextView      reason      = helper.getView(R.id.item_mine_pt_goods_reason);


        String timeText     = (String) item.getField(CommonOb.MultipleFields.TIME);
        String imageUrl     = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);

        // Empty or missing values leave the view untouched instead of setting blank text.
        if (EmptyUtils.isNotEmpty(timeText)) {
            time.setText("拼团时间:" + timeText);
        }

        // The corner radius is 4 pt, converted to pixels for the current screen by AutoSizeUtils.
        ImageShowUtils.load(mContext,img,imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4)));

        String titleText    = (String) item.getField(CommonOb.MultipleFields.TITLE);

        if (EmptyUtils.isNotEmpty(titleText)){
            title.setText(titleText);
        }

        // Each bind sets a fresh horizontal layout manager and adapter on the nested list, so
        // recycled rows never keep the previous item's images.
        headerList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        List<MultipleItemEntity> adapterDataList = item.getField(CommonOb.MultipleFields.LIST);
        final List<MultipleItemEntity> adapterData;
        // A missing LIST is replaced by an empty list, so the nested list shows nothing.
        if (adapterDataList == null) {
            adapterData = new ArrayList<>();
        } else {
            adapterData = adapterDataList;
        }
        
        headerList.setAdapter(new PtImageAdapter(R.layout.item_pt_img_layout, adapterData));

        String reasonText    = (String) item.getField(CommonOb.MultipleFields.SUBTITLE);

        if (EmptyUtils.isNotEmpty(reasonText)){
            reason.setText(reasonText);
        }

        // The order number is shown without an emptiness check, unlike the fields above.
        String orderId = (String) item.getField(CommonOb.MultipleFields.ORDER_ID);
        AppCompatTextView tvOrderId = helper.getView(R.id.item_mine_pt_goods_id);
        tvOrderId.setText("订单号：" + orderId);
    }

    /**
     * Fills a type-1 row, which adds a status-and-price line built from STATUS, PRICE and
     * EXTEND_1.
     */
    private void showPtStyle1Info(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)){
            return;
        }

        AppCompatTextView      time     = helper.getView(R.id.item_mine_pt_time);
        AppCompatTextView      desc     = helper.getView(R.id.item_mine_pt_desc);
        AppCompatImageView     img      = helper.getView(R.id.item_mine_pt_img);
        AppCompatTextView      title    = helper.getView(R.id.item_mine_pt_goods_title);
        AppCompatTextView      goods_id = helper.getView(R.id.item_mine_pt_goods_id);
        RecyclerView           headerList  = helper.getView(R.id.item_mine_pt_header_list);
        String                 timeText     = (String) item.getField(CommonOb.MultipleFields.TIME);
        String                 imageUrl     = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);

        if (EmptyUtils.isNotEmpty(timeText)) {
            time.setText("拼团时间:" + timeText);
        }

        ImageShowUtils.load(mContext,img,imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4)));

        // These casts unbox the stored values, so STATUS must hold an Integer and PRICE a Double;
        // a missing value throws at this point. The status read here is never used afterwards in
        // this method.
        int                    status    = (int) item.getField(CommonOb.MultipleFields.STATUS);
        double               salePrice = (double) item.getField(CommonOb.MultipleFields.PRICE);
        String                 statusText  = (String) item.getField(CommonOb.ExtendFields.EXTEND_1);


        StringBuffer sb = new StringBuffer();
        // Builds statusText + ":" + "¥" + the price as formatted by TonnyUtil.doubleTrans.
        sb.append(statusText).append(":").append("¥").append(TonnyUtil.doubleTrans(salePrice));


        String merge = sb.toString();
        SpannableString style = new SpannableString(merge);

        // TypefaceSpan accepts a Typeface object only from API 28 onward, so older devices show
        // the whole line in the default font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface create = Typeface.create(ResourcesCompat.getFont(mContext, R.font.din_medium), Typeface.NORMAL);
            // The span starts at index 2 and runs to the end. If statusText is two characters
            // long, the colon, the yuan sign and the price get the DIN font, and the status keeps
            // the default font.
            style.setSpan(new TypefaceSpan(create), 2, merge.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        desc.setText(style);

        String titleText    = (String) item.getField(CommonOb.MultipleFields.TITLE);

        if (EmptyUtils.isNotEmpty(titleText)){
            title.setText(titleText);
        }

        String orderId = (String) item.getField(CommonOb.MultipleFields.ORDER_ID);
        goods_id.setText("订单号：" + orderId);

        headerList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<MultipleItemEntity> adapterDataList = item.getField(CommonOb.MultipleFields.LIST);
        final List<MultipleItemEntity> adapterData;
        if (adapterDataList == null) {
            adapterData = new ArrayList<>();
        } else {
            adapterData = adapterDataList;
        }
        headerList.setAdapter(new PtImageAdapter(R.layout.item_pt_img_layout, adapterData));
    }

    /**
     * An inner class, so it can use the outer adapter's mContext. It shows each nested entity's
     * IMAGE_URL in the layout passed in.
     */
    public class PtImageAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public PtImageAdapter(int layoutResId, List<MultipleItemEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)){
                return;
            }
            AppCompatImageView img = helper.getView(R.id.item_img);
            String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
            // Uses circular avatar options, unlike the rounded-corner options used for the outer
            // row image.
            ImageShowUtils.load(mContext,img,imageUrl, ImageOptionUtils.getCircleAvatarOptions());
        }
    }
}
