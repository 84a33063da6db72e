/*
 * Binds horizontal navigator entries for a community list: each item shows either a bold text
 * title (TYPE 1) or an image scaled to a fixed 24pt height, and its STATUS flag picks the selected
 * or unselected colours. Image loads go through Glide into a SimpleTarget kept as a view tag. When
 * a holder is rebound, the previous request is cleared before a new one starts, so a late result
 * cannot paint the wrong item.
 */
package mall.weizhegou.coummunity.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.weizhegou.coummunity.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommunityListNavigatorAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public CommunityListNavigatorAdapter(List<MultipleItemEntity> data) {
        super(R.layout.navigator_community_list_layout, data);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // Null or empty items leave the recycled view exactly as it was.
        if (EmptyUtils.isEmpty(item))
            return;

        ConstraintLayout layoutContent = helper.getView(R.id.layout_content);
        TextBoldView itemText = helper.getView(R.id.item_text);
        AppCompatImageView itemImg = helper.getView(R.id.item_img);
        // The tag keyed by the image view's own id holds the SimpleTarget from this holder's last
        // bind; clearing it cancels a pending load, and resetting the background removes the old
        // image.
        Object previousTarget = itemImg.getTag(R.id.item_img);
        if (previousTarget instanceof SimpleTarget) {
            GlideApp.with(mContext).clear((SimpleTarget<?>) previousTarget);
            itemImg.setBackgroundDrawable(null);
        }

        ViewGroup.LayoutParams layoutParams = itemImg.getLayoutParams();
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        // TYPE and STATUS are unboxed, so each entity must carry an Integer TYPE and a Boolean
        // STATUS or the bind throws.
        int type = item.getField(CommonOb.MultipleFields.TYPE);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        boolean status = item.getField(CommonOb.MultipleFields.STATUS);
        if (status) {
            itemText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
            layoutContent.setBackground(ContextCompat.getDrawable(mContext,R.color.ec_color_1aff6c6c));
        } else {
            itemText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            layoutContent.setBackground(ContextCompat.getDrawable(mContext,R.color.ec_color_f7f7f7));
        }

        // Only TYPE 1 shows text; every other value shows the image. An empty title or URL leaves
        // the previous text or background in place.
        if (type == 1) {
            itemText.setVisibility(View.VISIBLE);
            itemImg.setVisibility(View.GONE);
            if (EmptyUtils.isNotEmpty(title)) {
                itemText.setText(title);
            }
        } else {
            itemText.setVisibility(View.GONE);
            itemImg.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(imageUrl)) {
                // Glide's into returns the target it was given, so the tag receives this
                // SimpleTarget for the next rebind to clear.
                itemImg.setTag(R.id.item_img, GlideApp.with(mContext)
                        .load(imageUrl)
                        .apply(
                                new RequestOptions()
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new SimpleTarget<Drawable>() {
                            @Override

                            public void onResourceReady(@NonNull Drawable drawable, Transition<? super Drawable> transition) {
                                int minimumHeight = drawable.getIntrinsicHeight();
                                int minimumWidth = drawable.getIntrinsicWidth();
                                // Aspect ratio width over height; for example an 80x40 drawable
                                // gives 2.0, so if 24pt converts to 60px the image becomes 120x60
                                // px.
                                float scale = (1f * minimumWidth / minimumHeight) * 1f;
                                int transformImageWidth = (int) (AutoSizeUtils.pt2px(mContext, 24f) * scale);

                                int transformImageHeight = AutoSizeUtils.pt2px(mContext, 24f);

                                // Height is fixed at 24pt and width follows the ratio; the
                                // drawable is set as the background rather than as the image
                                // content.
                                layoutParams.height = transformImageHeight;
                                layoutParams.width = transformImageWidth;
                                itemImg.setLayoutParams(layoutParams);
                                itemImg.setBackgroundDrawable(drawable);
                            }
                        }));
            }
        }
    }
}
