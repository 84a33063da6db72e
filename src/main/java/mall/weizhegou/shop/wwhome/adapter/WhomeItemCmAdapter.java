/*
 * Binds each goods entry of an order inside WhomeCommentAdapter's nested list: title, intro text,
 * quantity, price, a rounded image and an optional tag label, all in one fixed layout.
 */
package mall.weizhegou.shop.wwhome.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 *  WhomeCommentAdapter 子项adapter
 */

public class WhomeItemCmAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public WhomeItemCmAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_whome_comment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        // NUMBER and PRICE are unboxed into int and double, so the entity must hold them with
        // those types.
        int number = item.getField(CommonOb.MultipleFields.NUMBER);
        double price = item.getField(CommonOb.MultipleFields.PRICE);
        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        // The tag label depends on whether the TYPE key exists, not on its value. Otherwise it is
        // hidden, which also clears a label left on a recycled row.
        if (item.containsKey(CommonOb.MultipleFields.TYPE)) {
            //显示标签
            String tag = item.getField(CommonOb.MultipleFields.TYPE);
            tvTag.setText(tag);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }

        tvTitle.setText(title);
        tvIntro.setText(text);
        // A quantity of 2 shows as "x2". The price is passed to PayUtil.formatToNumber with 2 and
        // prefixed with ¥.
        tvNumber.setText("x" + number);
        tvPrice.setText("¥" + PayUtil.formatToNumber(price, 2));

        // The image corners use a 4 pt radius converted to pixels.
        ImageShowUtils.load(mContext, ivImage, url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

    }
}
