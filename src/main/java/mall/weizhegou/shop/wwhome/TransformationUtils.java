/*
 * A Glide target that shows a loaded bitmap and then sets its ImageView's height so the image
 * keeps its aspect ratio at the view's current width. The scale factor is reported to an optional
 * listener first.
 */
package mall.weizhegou.shop.wwhome;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {

    private ImageView target;
    OnHeightChangeLinsetener mLinsetener;

    public TransformationUtils(ImageView view, OnHeightChangeLinsetener onHeightChangeLinsetener) {
        super(view);
        this.target = view;
        this.mLinsetener = onHeightChangeLinsetener;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int bitmapWidth = resource.getWidth();
        int bitmapHeight = resource.getHeight();
        // The 0.1 factors cancel, leaving view width over bitmap width. A 1080-wide view showing a
        // 540-wide, 300-high bitmap gives 2.0 and a height of 600. A view with width 0 gets height
        // 0.
        float widthRate = ((float) (target.getWidth() * 0.1)) / ((float) (bitmapWidth * 0.1));

        //回调
        if (mLinsetener != null) {
            mLinsetener.onHeightChange(widthRate);
        }

        //如果想想让imageview的高度随着变化应该乘以widthRate
        int vH = (int) (bitmapHeight * widthRate);
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = vH;
        target.setLayoutParams(layoutParams);
    }

    public interface OnHeightChangeLinsetener {
        //比例
        public void onHeightChange(float rate);
    }


}
