/*
 * Binds one row per preset message-board phrase, putting TEXT into tvText and loading IMAGE_URL
 * into ivImage.
 */
package mall.weizhegou.shop.wwhome.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;

/**
 * @describe leaving message common use
 */

public class MessageBoardCommonWordsAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public MessageBoardCommonWordsAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        String image = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String text = (String) item.getField(CommonOb.MultipleFields.TEXT);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        helper.setText(R.id.tvText, text);
        // Uses the load overload without options, unlike the avatar loads in the other adapters,
        // which pass circle-avatar options.
        ImageShowUtils.load(mContext, ivImage, image);
    }
}
