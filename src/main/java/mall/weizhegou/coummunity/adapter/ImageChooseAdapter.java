/*
 * Binds each MultipleItemEntity in the list to one row of the layout passed to the constructor.
 * The STATUS flag shows or hides the img_list_choose view, and IMAGE_URL is loaded into
 * img_list_img with rounded corners.
 */
package mall.weizhegou.coummunity.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import mall.weizhegou.coummunity.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ImageChooseAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ImageChooseAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An empty item leaves the recycled row as it was, with no visibility change and no image
        // load.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        View chooseLayout = helper.getView(R.id.img_list_choose);
        AppCompatImageView imageView = helper.getView(R.id.img_list_img);

        // STATUS must hold a non-null Boolean, or the cast fails on unboxing before any view is
        // touched.
        boolean status = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
        String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);

        if (status) {
            chooseLayout.setVisibility(View.VISIBLE);
        } else {
            chooseLayout.setVisibility(View.GONE);
        }
        // The corner radius is 8 pt converted to pixels for the current screen.
        ImageShowUtils.load(mContext, imageView, url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8)));
    }
}
