/*
 * Binds each entry of a selectable image list. An item flagged by EXTEND_14 becomes a blank slot.
 * Otherwise the item loads its image, is dimmed when its TAG is 0, and switches the select icon
 * and flash overlay by its STATUS flag. Each branch sets visibility and alpha explicitly because
 * view holders are reused.
 */
package mall.weizhegou.shop.wwhome.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;

public class ChooseAdapter extends BaseQuickAdapter<MultipleItemEntity,BaseViewHolder> {

    public ChooseAdapter(int layoutResId,List<MultipleItemEntity> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An empty item leaves the holder exactly as it was last bound.
        if (EmptyUtils.isEmpty(item)){
           return;
        }
        ConstraintLayout root=helper.getView(R.id.item_choose_root);
        IconTextView select=helper.getView(R.id.item_choose_select);
        AppCompatImageView img=helper.getView(R.id.item_choose_img);
        AppCompatImageView flash=helper.getView(R.id.item_choose_flash);
        AppCompatTextView name=helper.getView(R.id.item_choose_name);
        AppCompatImageView over=helper.getView(R.id.item_choose_over);
        // EXTEND_14 is unboxed, so it must be present on every item. INVISIBLE rather than GONE
        // keeps the cell's space, which leaves an empty slot.
        if ((boolean)item.getField(CommonOb.ExtendFields.EXTEND_14)){
            select.setVisibility(View.INVISIBLE);
            img.setVisibility(View.INVISIBLE);
            flash.setVisibility(View.INVISIBLE);
            name.setVisibility(View.INVISIBLE);
            over.setVisibility(View.INVISIBLE);
            return;
        }else {
            // Restores the views that a reused holder may have hidden as a blank slot.
            select.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            flash.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            over.setVisibility(View.VISIBLE);
        }
        String imgUrl=item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext,img,imgUrl);
        boolean choose=item.getField(CommonOb.MultipleFields.STATUS);
        final int tag=item.getField(CommonOb.MultipleFields.TAG);
        // TAG 0 dims the item and shows the over marker. Other tags restore full alpha
        // for a recycled holder.
        if (tag==0){
            over.setVisibility(View.VISIBLE);
            flash.setVisibility(View.GONE);
            select.setAlpha(0.3f);
            name.setAlpha(0.3f);
            img.setAlpha(0.3f);
        }else {
            over.setVisibility(View.GONE);
            select.setAlpha(1f);
            name.setAlpha(1f);
            img.setAlpha(1f);
        }
        // This runs after the TAG step, so a chosen item with TAG 0 still shows the flash overlay.
        // The icon text switches between two glyph codes while the color stays the same.
        if (choose){
            select.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_5DC853));
            select.setText("{icon-7a7}");
            flash.setVisibility(View.VISIBLE);
        }else {
            select.setText("{icon-70c}");
            select.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_5DC853));
            flash.setVisibility(View.GONE);
        }
        String title=item.getField(CommonOb.CommonFields.TITLE);
        // An empty title leaves the name view with its previous text.
        if (EmptyUtils.isNotEmpty(title)){
            name.setText(title);
        }
    }
}
