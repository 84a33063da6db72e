/*
 * Renders orders that are waiting for a review as multi-type rows keyed by item type. Type 69 is
 * an order row, type 90 an empty-list layout that convert leaves untouched. An order row shows the
 * order number, time, goods image, title, price, SKU, quantity, a button label and an optional
 * encouraging line. Tapping the goods opens the detail page, tapping the order number copies it,
 * and the comment button is forwarded to the host's item-child click listener.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsCommentOrderAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public GoodsCommentOrderAdapter(List<MultipleItemEntity> data) {
        super(data);
        // The type numbers must match the item types set on the entities; the order list activity
        // builds its rows with type 69.
        addItemType(69, R.layout.item_layout_goods_comment_order);
        addItemType(90, R.layout.empty_list_sort_new);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        switch (helper.getItemViewType()) {
            case 69:
                TextView tvOrderId = helper.getView(R.id.tv_order_number);
                TextView tvOrderTime = helper.getView(R.id.tv_order_time);
                ImageView goodsImg = helper.getView(R.id.iv_goods);
                TextView tvGoodsTitle = helper.getView(R.id.tv_goods_name);
                TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
                TextView tvGoodsSKU = helper.getView(R.id.tv_goods_sku);
                TextView tvGoodsNumber = helper.getView(R.id.tv_goods_number);
                TextView tvRandomComment = helper.getView(R.id.tv_random_comment);
                ShapeTextView shapeTextView = helper.getView(R.id.btn_comment);

                // Every value is read from the entity fields that the order list activity fills
                // in, such as ORDER_SN, TIME, TITLE, PRICE, TEXT and NUMBER.
                tvOrderId.setText("订单号:" + item.getField(CommonOb.MultipleFields.ORDER_SN));
                tvOrderTime.setText(item.getField(CommonOb.MultipleFields.TIME));
                tvGoodsTitle.setText(item.getField(CommonOb.MultipleFields.TITLE));
                // The price is shown with a yuan sign in front and the quantity with "x", for
                // example 12.5 and 2 give "￥12.5" and "x2".
                tvGoodsPrice.setText("￥"+item.getField(CommonOb.MultipleFields.PRICE));
                tvGoodsSKU.setText(item.getField(CommonOb.MultipleFields.TEXT));
                tvGoodsNumber.setText("x"+item.getField(CommonOb.MultipleFields.NUMBER));
                // The button label comes from the response's btn_str, stored in EXTEND_1.
                shapeTextView.setText(item.getField(CommonOb.ExtendFields.EXTEND_1));
                String randomComment = item.getField(CommonOb.ExtendFields.EXTEND_2);
                // The encouraging line is shown only when motivate_words is not empty; otherwise
                // it is set to GONE, so recycled rows do not keep an old text.
                if (EmptyUtils.isNotEmpty(randomComment)) {
                    tvRandomComment.setText(randomComment);
                    tvRandomComment.setVisibility(View.VISIBLE);
                } else {
                    tvRandomComment.setVisibility(View.GONE);
                }

                // The goods image is drawn with corners rounded by 4pt, converted to pixels.
                ImageShowUtils.load(mContext,
                        goodsImg, (String) item.getField(CommonOb.MultipleFields.IMAGE_URL), ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

                // The comment button is not handled here; its click reaches the item-child click
                // listener that the activity registers.
                helper.addOnClickListener(R.id.btn_comment);
                // Opens the goods detail route and passes GOODS_ID as the int extra "id".
                helper.setOnClickListener(R.id.layout_good, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/good/detail").withInt("id", item.getField(CommonOb.MultipleFields.GOODS_ID)).navigation();
                    }
                });
                //复制订单号
                tvOrderId.setOnClickListener(v -> {
                    String copy = item.getField(CommonOb.MultipleFields.ORDER_SN);
                    // The order number is placed on the system clipboard as plain text labelled
                    // "订单编号", and a toast confirms it.
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData textCd = ClipData.newPlainText("订单编号", copy);
                    cm.setPrimaryClip(textCd);
                    ToastUtils.show("订单编号复制成功");
                });

                break;
            default:
                break;
        }
    }
}
