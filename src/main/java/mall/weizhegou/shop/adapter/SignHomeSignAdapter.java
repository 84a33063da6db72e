/*
 * Binds each sign-in day to its title, text and remote image, and uses the boolean STATUS to show
 * the signed mark and pick the signed or unsigned background.
 */
package mall.weizhegou.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import mall.weizhegou.shop.R;

public class SignHomeSignAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public SignHomeSignAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_layout_sign_home_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        boolean status = item.getField(CommonOb.MultipleFields.STATUS);

        helper.setText(R.id.tvDay, title);
        helper.setText(R.id.tvText, text);
        ImageView ivImage = helper.getView(R.id.ivImage);
        ImageShowUtils.load(mContext,ivImage,imageUrl);
        // setGone shows ivSigned when status is true and removes it from layout otherwise.
        helper.setGone(R.id.ivSigned, status);
        View bgView = helper.getView(R.id.layoutBg);
        helper.getView(R.id.layoutItem);
        // The background is set on every bind, so a recycled row never keeps the other state.
        bgView.setBackgroundResource(status ? R.drawable.year_shape_sign_item_bg_signed : R.drawable.year_shape_sign_item_bg_unsign);
    }

    private boolean isLastColumn(BaseViewHolder helper){
        // True for positions 4, 9, 14 and so on, the fifth slot of each group of five.
        return helper.getLayoutPosition()%5 == 4;
    }
}
