/*
 * Binds recommendation rows from community_recommend_item_layout: an optional image with 4pt
 * rounded corners, title text, a name and a time. When there is no image URL, the image is hidden
 * and the name's top and bottom margins grow to 8pt, keeping vertical spacing in the row; with an
 * image both margins are zero.
 */
package mall.weizhegou.coummunity.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import mall.weizhegou.coummunity.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommunityRdAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public CommunityRdAdapter(List<MultipleItemEntity> data) {
        super(R.layout.community_recommend_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // Null or empty entities are skipped, leaving the holder as it was.
        if (EmptyUtils.isEmpty(item))
            return;

        AppCompatImageView detailGoodsRmImg = helper.getView(R.id.detail_goods_rm_img);
        TextBoldView detailGoodsRmText = helper.getView(R.id.detail_goods_rm_text);
        AppCompatTextView detailGoodsRmName = helper.getView(R.id.detail_goods_rm_name);
        AppCompatTextView detailGoodsRmTime = helper.getView(R.id.detail_goods_rm_time);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The cast requires the name view's parent to be a ConstraintLayout; its margins are
        // changed in place without calling setLayoutParams.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detailGoodsRmName.getLayoutParams();
        if (EmptyUtils.isNotEmpty(imageUrl)) {
            // The URL is loaded only when non-empty, so a missing image never starts a request.
            ImageShowUtils.load(mContext, detailGoodsRmImg, imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4F)));
            detailGoodsRmImg.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = 0;
        } else {
            detailGoodsRmImg.setVisibility(View.GONE);
            layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 8F);
            layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 8F);
        }
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        // Empty title, name or time clear the recycled view's earlier text.
        if (EmptyUtils.isNotEmpty(title)) {
            detailGoodsRmText.setText(title);
        } else {
            detailGoodsRmText.setText("");
        }
        String name = item.getField(CommonOb.MultipleFields.NAME);
        if (EmptyUtils.isNotEmpty(name)) {
            detailGoodsRmName.setText(name);
        } else {
            detailGoodsRmName.setText("");
        }
        String time = item.getField(CommonOb.MultipleFields.TIME);
        if (EmptyUtils.isNotEmpty(time)) {
            detailGoodsRmTime.setText(time);
        } else {
            detailGoodsRmTime.setText("");
        }
    }
}
