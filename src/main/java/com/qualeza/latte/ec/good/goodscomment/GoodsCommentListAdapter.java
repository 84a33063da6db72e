/*
 * Binds one product review per row from a MultipleItemEntity whose ExtendFields slots hold the
 * review data. That data is the avatar, reviewer name, purchase count, SKU, star rating and label,
 * text, a perfect-review flag, images, time and replies. Images go to a nested ImageGridAdapter
 * and replies to a nested GoodsCommentRepliesAdapter, each built fresh on every bind. The last row
 * differs from the others: its divider is hidden and its bottom view gets extra margin.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsCommentListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public GoodsCommentListAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_layout_goods_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // The avatar is loaded with circle options, so it is drawn round.
        String avatar = item.getField(CommonOb.ExtendFields.EXTEND_1);
        ImageShowUtils.load(mContext, (ImageView) helper.getView(R.id.iv_comment_avatar), avatar, ImageOptionUtils.getCircleAvatarOptions());
        String name = item.getField(CommonOb.ExtendFields.EXTEND_2);
        helper.setText(R.id.tv_comment_name, name);
        String buyCount = item.getField(CommonOb.ExtendFields.EXTEND_3);
        // setGone(id, true) makes the view visible, so the purchase count shows for values above
        // 1, for example "3" becomes "3次购买". It is hidden for "1" or lower, and shown when the
        // value cannot be parsed.
        try {
            Integer value = Integer.valueOf(buyCount);
            if (value > 1) {
                helper.setGone(R.id.tv_buy_count, true);
            } else {
                helper.setGone(R.id.tv_buy_count, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            helper.setGone(R.id.tv_buy_count, true);
        }

        helper.setText(R.id.tv_buy_count, buyCount + "次购买");
        String sku = item.getField(CommonOb.ExtendFields.EXTEND_4);
        helper.setText(R.id.tv_comment_sku, sku);
        String rating = item.getField(CommonOb.ExtendFields.EXTEND_5);
        ScaleRatingBar ratingBar = helper.getView(R.id.rate_bar_goods);
        // An empty rating string leaves the bar at whatever rating it already holds.
        if (!TextUtils.isEmpty(rating)) {
            ratingBar.setRating(Float.parseFloat(rating));
        }
        String starString = item.getField(CommonOb.ExtendFields.EXTEND_6);
        helper.setText(R.id.tv_star_string_goods, starString);
        String content = item.getField(CommonOb.ExtendFields.EXTEND_7);
        helper.setText(R.id.tv_review_content, content);
        // The flag is unboxed to an int, and only the value 1 shows the perfect-review badge.
        int perfectType = item.getField(CommonOb.ExtendFields.EXTEND_8);
        helper.setGone(R.id.iv_perfect_comment, perfectType == 1 ? true : false);

        String time = item.getField(CommonOb.ExtendFields.EXTEND_10);
        helper.setText(R.id.tv_comment_time, time);

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // The image list is passed raw; a new grid adapter is created every time the row is bound.
        List images = (List) item.getField(CommonOb.ExtendFields.EXTEND_9);
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(images);
        recyclerView.setAdapter(imageGridAdapter);

        RecyclerView platformView = (RecyclerView) helper.getView(R.id.recyclerPlatformView);
        // Each comment's replies live in EXTEND_11 as a list of entities that the replies adapter
        // reads through TEXT and TIME.
        List<MultipleItemEntity> replies = (List<MultipleItemEntity>) item.getField(CommonOb.ExtendFields.EXTEND_11);
        GoodsCommentRepliesAdapter repliesAdapter = new GoodsCommentRepliesAdapter(replies);
        platformView.setAdapter(repliesAdapter);

        // Clicks on either share view go to the adapter's item-child click listener instead of
        // being handled here.
        helper.addOnClickListener(R.id.tv_comment_share);
        helper.addOnClickListener(R.id.icon_share);

        try {
            // The divider is visible on every row except the last one in mData.
            helper.setGone(R.id.split, helper.getLayoutPosition() != mData.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The last row gets a 56pt bottom margin, converted to pixels. Other rows reset the margin
        // to 0, because recycled views would otherwise keep it. The cast expects
        // layout_item_bottom to be laid out directly inside the RecyclerView.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            View layoutBottom = helper.getView(R.id.layout_item_bottom);
            ViewGroup.LayoutParams layoutParams = layoutBottom.getLayoutParams();
            RecyclerView.LayoutParams ll = (RecyclerView.LayoutParams) layoutParams;
            ll.bottomMargin = AutoSizeUtils.pt2px(mContext, 56);
            layoutBottom.setLayoutParams(ll);
        } else {
            View layoutBottom = helper.getView(R.id.layout_item_bottom);
            ViewGroup.LayoutParams layoutParams = layoutBottom.getLayoutParams();
            RecyclerView.LayoutParams ll = (RecyclerView.LayoutParams) layoutParams;
            ll.bottomMargin = 0;
            layoutBottom.setLayoutParams(ll);
        }
    }
}
