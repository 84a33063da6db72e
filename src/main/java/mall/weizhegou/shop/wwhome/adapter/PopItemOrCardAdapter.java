/*
 * Binds one cell of the two-column LEFT-list grid in PopMyGardenAdapter: image, a title joined to
 * its count, and an optional description.
 */
package mall.weizhegou.shop.wwhome.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;

public class PopItemOrCardAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public PopItemOrCardAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultipleItemEntity item) {
        // An empty entity returns early without touching any view.
        if (EmptyUtils.isEmpty(item)) return;
        AppCompatImageView imageView = holder.getView(R.id.pop_item_img);
        AppCompatTextView appCompatTextView = holder.getView(R.id.pop_item_oc_title);
        AppCompatTextView desc = holder.getView(R.id.pop_item_desc);
        String img = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext,imageView,img);

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        // NUMBER is read as a String and appended after an asterisk. Title "Apple" with number "3"
        // shows "Apple*3", and a null number is appended by StringBuffer as the text "null".
        String number = item.getField(CommonOb.MultipleFields.NUMBER);

        // The title line is written only when a title exists, so an empty title also hides the
        // count and leaves the old text.
        if (EmptyUtils.isNotEmpty(title)){
            appCompatTextView.setText(new StringBuffer().append(title).append("*").append(number).toString());
        }

        String subtitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        // When the subtitle is empty, desc keeps whatever text it already had.
        if (EmptyUtils.isNotEmpty(subtitle)){
            desc.setText( subtitle);
        }
    }
}
