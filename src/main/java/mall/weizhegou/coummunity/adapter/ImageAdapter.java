/*
 * Binds a grid of image thumbnails whose size depends on how many images the whole set contains, a
 * count given through setDataSize. A single image is shown up to 250pt on its longer side, keeping
 * its proportions; two images are 160pt squares, three are 104pt squares and any other count gives
 * 90pt squares, all with 8pt rounded corners. The caller chooses the layout resource, but it must
 * contain an item_img view inside a FrameLayout.
 */
package mall.weizhegou.coummunity.adapter;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import mall.weizhegou.coummunity.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ImageAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Image count for the whole set; the default 0 falls into the 90pt branch. It is read at bind
     * time, so it must be set before rows are bound or followed by a refresh.
     */
    int size = 0;

    public ImageAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // Null or empty entities leave the holder unchanged.
        if (EmptyUtils.isEmpty(item))
            return;

        AppCompatImageView itemImg = helper.getView(R.id.item_img);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        // The cast requires item_img's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemImg.getLayoutParams();

        if (size == 1) {
            // A provisional 250pt square; unlike the other branches setLayoutParams is not called
            // here, and the callback applies the real size.
            int width = AutoSizeUtils.pt2px(mContext, 250F);
            layoutParams.height = AutoSizeUtils.pt2px(mContext, 250F);
            layoutParams.width = width;

            // Loaded into a SimpleTarget so the view can be resized to the image's aspect ratio;
            // the drawable becomes the view's background rather than its image content.
            GlideApp.with(mContext)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 8F))))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull  Drawable drawable, Transition<? super Drawable> transition) {
                            int minimumHeight = drawable.getIntrinsicHeight();
                            int minimumWidth = drawable.getIntrinsicWidth();
                            float scale = 0;
                            int transformImageWidth = 0;
                            int transformImageHeight = 0;
                            // The longer side is fixed at 250pt and the shorter is scaled. With
                            // 250pt as 500px, a 300x600 drawable gives scale 0.5 and 250x500 px,
                            // and a 600x300 drawable gives 500x250 px; square images take the else
                            // branch and stay square.
                            if (minimumHeight > minimumWidth) {
                                scale = (1f * minimumWidth / minimumHeight) * 1f;
                                transformImageWidth = (int) (AutoSizeUtils.pt2px(mContext, 250f) * scale);

                                transformImageHeight = AutoSizeUtils.pt2px(mContext, 250f);
                            } else {
                                transformImageWidth = AutoSizeUtils.pt2px(mContext, 250f);

                                scale = (1f * minimumHeight / minimumWidth) * 1f;

                                transformImageHeight = (int) (AutoSizeUtils.pt2px(mContext, 250f) * scale);
                            }
                            layoutParams.height = transformImageHeight;
                            layoutParams.width = transformImageWidth;
                            itemImg.setLayoutParams(layoutParams);
                            itemImg.setBackgroundDrawable(drawable);
                        }
                    });
        } else if (size == 2) {
            int width = AutoSizeUtils.pt2px(mContext, 160F);
            // The chained assignment sets the layout height and keeps the same value for override,
            // so Glide decodes at the displayed size.
            int height = layoutParams.height = AutoSizeUtils.pt2px(mContext, 160F);
            layoutParams.width = width;

            itemImg.setLayoutParams(layoutParams);
            ImageShowUtils.load(mContext, itemImg, imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8F)).override(width, height));
        } else if (size == 3) {
            // Three images: 104pt squares, same pattern as the two-image branch.
            int width = AutoSizeUtils.pt2px(mContext, 104F);
            int height = layoutParams.height = AutoSizeUtils.pt2px(mContext, 104F);
            layoutParams.width = width;

            itemImg.setLayoutParams(layoutParams);
            ImageShowUtils.load(mContext, itemImg, imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8F)).override(width, height));
        } else {
            // Every other count, including 0 and counts above three, gets 90pt squares.
            int width = AutoSizeUtils.pt2px(mContext, 90F);
            int height = layoutParams.height = AutoSizeUtils.pt2px(mContext, 90F);
            layoutParams.width = width;

            itemImg.setLayoutParams(layoutParams);
            ImageShowUtils.load(mContext, itemImg, imageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8F)).override(width, height));
        }
    }

    /**
     * Rows that are already bound keep their old size until they are rebound.
     */
    public void setDataSize(int size) {
        this.size = size;
    }
}
