/*
 * Builds each page of a banner carousel as an image view that fills its parent, loaded from the
 * IMAGE_URL field of a MultipleItemEntity. When the holder has a non-zero width and height, a crop
 * suffix built from a string resource is appended to the URL. The EXTEND_1 field chooses the
 * loading style: 1 loads the image full-bleed, and any other value (default 2) loads it with
 * rounded corners.
 */
package mall.weizhegou.coummunity.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import mall.weizhegou.coummunity.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BannerViewHolder implements com.ms.banner.holder.BannerViewHolder<MultiItemEntity> {

    /**
     * Target crop size in pixels. The no-argument constructor leaves both at 0, which turns the
     * crop suffix off.
     */
    private int width;
    private int height;

    public BannerViewHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public BannerViewHolder() {
        super();
    }

    @Override
    public View createView(Context context, int position, MultiItemEntity data) {
        // 你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = "";
        int isRadius = 2;//1全屏 2圆角
        // Only a MultipleItemEntity carries fields, so any other item type keeps the empty URL and
        // the rounded-corner default.
        if (data instanceof MultipleItemEntity) {
            url = (String) ((MultipleItemEntity) data).getField(CommonOb.MultipleFields.IMAGE_URL);
            if (((MultipleItemEntity) data).containsKey(CommonOb.ExtendFields.EXTEND_1)) {
                isRadius = (int) ((MultipleItemEntity) data).getField(CommonOb.ExtendFields.EXTEND_1);
            }
        }
        // Both sizes must be non-zero. For example, 300 by 200 fills the resource format with the
        // arguments 300, 200, 300, 200.
        if (width != 0 && height != 0){
            String re = String.format(context.getString(R.string.String_image_url_crop_info), width, height, width, height);
            url = url + (re.endsWith(".gif") || re.endsWith(".GIF") ? "" : re);
        }
        if (isRadius == 1) {
            ImageShowUtils.load(context, imageView, url);//全屏
        } else {
            // The corner radius is 8 pt, converted to pixels for the current screen.
            ImageShowUtils.load(context, imageView, url, ImageOptionUtils.getNormalOptions().transform(new RoundedCorners(AutoSizeUtils.pt2px(context, 8))));
        }
        return imageView;
    }
}
