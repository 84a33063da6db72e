/*
 * Binds one harvest cell of the grids that PopMyGardenAdapter builds: it loads the image URL into
 * pop_item_img, sets the title and shows the subtitle followed by " 收获".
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

public class PopItemHarvestAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public PopItemHarvestAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultipleItemEntity item) {
        // An empty entity returns before any view is touched, leaving the holder's previous
        // content on screen.
        if (EmptyUtils.isEmpty(item)) return;
        AppCompatImageView imageView = holder.getView(R.id.pop_item_img);
        AppCompatTextView appCompatTextView = holder.getView(R.id.pop_item_oc_title);
        AppCompatTextView desc = holder.getView(R.id.pop_item_desc);
        String img = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext,imageView,img);

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        // Title and subtitle are written only when non-empty, so an empty value leaves the view's
        // existing text. For subtitle "3" the description reads "3 收获".
        if (EmptyUtils.isNotEmpty(title)){
            appCompatTextView.setText(title);
        }

        String subtitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        if (EmptyUtils.isNotEmpty(subtitle)){
            desc.setText( subtitle + " 收获");
        }
    }
}
