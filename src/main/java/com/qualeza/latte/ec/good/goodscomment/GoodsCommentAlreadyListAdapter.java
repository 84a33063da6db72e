/*
 * Renders each already-written goods comment as one row of a quick-adapter list. convert reads
 * values out of the item's extend fields by key and writes them into the row layout. It also
 * builds two nested lists, one through ImageGridAdapter for the comment's images and one through
 * GoodsCommentRepliesAdapter. Share and more-icon taps are registered as child clicks for the list
 * owner's item-child listener, while copying the order number and opening the goods detail route
 * are handled inside the row itself.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsCommentAlreadyListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public GoodsCommentAlreadyListAdapter(List<MultipleItemEntity> data) {
        // Every row is inflated from the same layout; data is the list the adapter displays.
        super(R.layout.item_layout_comment_already_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultipleItemEntity item) {
        String url = item.getField(CommonOb.ExtendFields.EXTEND_1);
        // Goods thumbnail with 4pt rounded corners.
        ImageShowUtils.load(mContext,(ImageView) helper.getView(R.id.iv_goods), url,ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4)));

        String goodsName = item.getField(CommonOb.ExtendFields.EXTEND_2);
        helper.setText(R.id.tv_goods_name, goodsName);

        String goodsPrice = item.getField(CommonOb.ExtendFields.EXTEND_14);
        // Price and count come in as strings and are only prefixed, with a yuan sign and an x, not
        // formatted.
        helper.setText(R.id.tv_goods_price, "¥" + goodsPrice);

        String skuName = item.getField(CommonOb.ExtendFields.EXTEND_4);
        helper.setText(R.id.tv_goods_sku, skuName);

        String goodsCount = item.getField(CommonOb.ExtendFields.EXTEND_15);
        helper.setText(R.id.tv_goods_number, "x" + goodsCount);

        String time = item.getField(CommonOb.ExtendFields.EXTEND_13);
        String period = item.getField(CommonOb.ExtendFields.EXTEND_17);
        Integer commentTimeType = item.getField(CommonOb.ExtendFields.EXTEND_18); //1全部(显示：时间)，2 周期 ( 显示:周期+时间)

        // Type 2 appends the period after a space, so time T and period P show as "T P"; any other
        // type shows the time alone.
        helper.setText(R.id.tv_time,time+(commentTimeType == 2 ? " "+period : ""));

        String buyCount = item.getField(CommonOb.ExtendFields.EXTEND_3);
        // The purchase-count label shows only for counts above 1, since setGone's flag means
        // visible; a count that fails to parse, null included, lands in the catch and also shows
        // the label, and the text is set in every case.
        try {
            if(Integer.valueOf(buyCount) > 1) {
                helper.setGone(R.id.tv_buy_count, true);
            } else {
                helper.setGone(R.id.tv_buy_count, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            helper.setGone(R.id.tv_buy_count, true);
        }
        helper.setText(R.id.tv_buy_count, buyCount + "次购买");

        String rating = item.getField(CommonOb.ExtendFields.EXTEND_5);
        ScaleRatingBar rateBar = helper.getView(R.id.rate_bar);
        // setRating runs only when a rating string is present; an empty or null one leaves the bar
        // untouched.
        if(!TextUtils.isEmpty(rating)) {
            rateBar.setRating(Float.parseFloat(rating));
        }

        String goodsStarString = item.getField(CommonOb.ExtendFields.EXTEND_6);
        helper.setText(R.id.tv_star_string,goodsStarString);

        String freightGetMoney = item.getField(CommonOb.ExtendFields.EXTEND_16);
        // A missing freight amount hides both the amount and its title; otherwise both are shown
        // and the amount text is set.
        if(TextUtils.isEmpty(freightGetMoney)) {
            helper.setGone(R.id.tv_get_money, false);
            helper.setGone(R.id.tv_get_title, false);
        } else {
            helper.setGone(R.id.tv_get_money, true);
            helper.setGone(R.id.tv_get_title, true);
            helper.setText(R.id.tv_get_money, freightGetMoney);
        }


        String content = item.getField(CommonOb.ExtendFields.EXTEND_7);
        helper.setText(R.id.tv_review_content, content);

        int isGood = item.getField(CommonOb.ExtendFields.EXTEND_8);
        // Only a value of 1 shows the good-comment badge; any other value hides it.
        helper.setGone(R.id.iv_perfect_comment, isGood == 1);

        String commentTime = item.getField(CommonOb.ExtendFields.EXTEND_10);
        helper.setText(R.id.tv_order_time,commentTime);

        String orderNo = item.getField(CommonOb.ExtendFields.EXTEND_12);
        helper.setText(R.id.tv_order_number,"订单号:" + orderNo);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        List images = item.getField(CommonOb.ExtendFields.EXTEND_9);
        // A fresh image grid adapter is made on every bind, so a recycled row shows only this
        // item's images.
        recyclerView.setAdapter(new ImageGridAdapter(images));

        RecyclerView recyclerPlatformView = helper.getView(R.id.recyclerPlatformView);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) recyclerPlatformView.getLayoutParams();
        List list = item.getField(CommonOb.ExtendFields.EXTEND_11);
        // A null list counts as empty; the 10pt top gap is added only when there are entries, so
        // an empty second list takes no space.
        int size = list == null ? 0 : list.size();
        if(size > 0) {
            clp.topMargin = AutoSizeUtils.pt2px(mContext,10);
        }else {
            clp.topMargin = 0;
        }
        recyclerPlatformView.setLayoutParams(clp);
        recyclerPlatformView.setAdapter(new GoodsCommentRepliesAdapter(list));

        // Registered as child clicks, so taps reach the adapter's item-child listener set by the
        // list owner rather than being handled here.
        helper.addOnClickListener(R.id.tv_comment_share);
        helper.addOnClickListener(R.id.icon_more);
        helper.setOnClickListener(R.id.tv_order_number, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the raw order number, without the prefix shown in the label, to the
                // clipboard and confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("订单号", orderNo);
                cmb.setPrimaryClip(clip);
                ToastUtils.show("复制成功");
            }
        });
        helper.setOnClickListener(R.id.layout_good, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id is read when the row is tapped and passed as the int extra "id" to
                // the goods detail route.
                int goodsId = item.getField(CommonOb.MultipleFields.GOODS_ID);
                ARouter.getInstance().build("/good/detail")
                        .withInt("id", goodsId)
                        .navigation();
            }
        });

    }

}
