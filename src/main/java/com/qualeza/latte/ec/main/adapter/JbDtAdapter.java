/*
 * Binds order rows in two forms picked by item type: type 604 shows an order with a rounded
 * product image, subtitle and quantity, and type 605 shows a text-only entry. Both forms fill the
 * same order-id, time, title and amount views. Both derive the amount's sign from STATUS: + when
 * it is 1 and - otherwise. convert checks the entity and then hands it to one helper per type.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class JbDtAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public JbDtAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public void init() {
        // Called from the constructor so both layouts are known before any row is bound.
        addItemType(604, R.layout.item_jb_detail_img);
        addItemType(605, R.layout.item_jb_detail_text);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Entities that EmptyUtils reports as empty are skipped, leaving a recycled row with
        // whatever it showed last.
        if (EmptyUtils.isEmpty(item)) return;
        switch (item.getItemType()) {
            case 604:
                showImgJbDetail(helper, item);
                break;
            case 605:
                showImgJbText(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the text-only form. Time, title and text are set only when non-empty, so an empty
     * value leaves a recycled view's earlier text in place. The amount is always rewritten.
     */
    private void showImgJbText(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        AppCompatTextView mTvDetailOrderId = helper.getView(R.id.item_jb_order_id);
        AppCompatTextView mTvDetailOrderTime = helper.getView(R.id.item_jb_order_time);
        AppCompatTextView mTvDetailOrderTitle = helper.getView(R.id.item_jb_order_title);
        AppCompatTextView mTvDetailOrderTag = helper.getView(R.id.item_jb_order_jf);

        String timeOrder = item.getField(CommonOb.MultipleFields.TIME);
        if (EmptyUtils.isNotEmpty(timeOrder)) {
            mTvDetailOrderTime.setText(timeOrder);
        }
        // In this form the order-id view is filled from TITLE, while the image form fills it from
        // ID.
        String orderId = item.getField(CommonOb.MultipleFields.TITLE);
        if (EmptyUtils.isNotEmpty(orderId)) {
            mTvDetailOrderId.setText(orderId);
        }
        String orderTitle = item.getField(CommonOb.MultipleFields.TEXT);
        if (EmptyUtils.isNotEmpty(orderTitle)) {
            mTvDetailOrderTitle.setText(orderTitle);
        }
        // STATUS 1 gives a plus sign and any other value a minus, with the amount printed after
        // it; STATUS 2 with EXTEND_1 of 30 shows -30.
        int type = item.getField(CommonOb.MultipleFields.STATUS);
        int amount = item.getField(CommonOb.ExtendFields.EXTEND_1);
        if (type == 1) {
            mTvDetailOrderTag.setText("+" + amount);
        } else {
            mTvDetailOrderTag.setText("-" + amount);
        }
    }

    /**
     * Binds the image form: the same order fields as the text form, plus a rounded product image,
     * a subtitle and a quantity.
     */
    private void showImgJbDetail(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        AppCompatTextView mTvDetailOrderId = helper.getView(R.id.item_jb_order_id);
        AppCompatTextView mTvDetailOrderTime = helper.getView(R.id.item_jb_order_time);
        AppCompatTextView mTvDetailOrderTitle = helper.getView(R.id.item_jb_order_title);
        AppCompatTextView mTvDetailOrderTag = helper.getView(R.id.item_jb_order_jf);
        AppCompatImageView mIvGoodIcon = helper.getView(R.id.item_jb_order_img);
        AppCompatTextView mTvDetailGoodTitle = helper.getView(R.id.item_jb_order_prop);
        AppCompatTextView mTvDetailGoodNumber = helper.getView(R.id.item_jb_order_num);

        String orderId = item.getField(CommonOb.MultipleFields.ID);
        String timeOrder = item.getField(CommonOb.MultipleFields.TIME);
        if (EmptyUtils.isNotEmpty(timeOrder)) {
            mTvDetailOrderTime.setText(timeOrder);
        }
        // Always set, unlike the guarded fields around it, so it never keeps a recycled row's
        // value.
        mTvDetailOrderId.setText("订单号:" + orderId);
        //商品标题
        String goodTitle = item.getField(CommonOb.MultipleFields.TITLE);
        if (EmptyUtils.isNotEmpty(goodTitle)) {
            mTvDetailOrderTitle.setText(goodTitle);
        }
        int type = item.getField(CommonOb.MultipleFields.STATUS);
        int amount = item.getField(CommonOb.ExtendFields.EXTEND_1);
        if (type == 1) {
            mTvDetailOrderTag.setText("+" + amount);
        } else {
            mTvDetailOrderTag.setText("-" + amount);
        }


        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The corner radius is 8 pt converted to pixels for this screen.
        ImageShowUtils.load(mContext, mIvGoodIcon, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8)));
        String subtitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        if (EmptyUtils.isNotEmpty(subtitle)) {
            mTvDetailGoodTitle.setText(subtitle);
        }
        //数量
        int count = item.getField(CommonOb.MultipleFields.NUMBER);
        // The quantity is shown as x followed by the count, so 3 becomes x3.
        mTvDetailGoodNumber.setText("x" + count);
    }
}
