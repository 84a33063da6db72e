/*
 * Builds the tab titles for a MagicIndicator CommonNavigator from a list of MultipleItemEntity.
 * Each tab shows either bold text or a remote image scaled to a fixed height, plus the layout_item
 * view and an underline, all inflated from navigator_video_layout. Selecting a tab changes its
 * text color, shows the underline and writes false into the entity's EXTEND_82 flag so layout_item
 * stays hidden. Clicks are passed to the constructor's listener with the tab index stored as the
 * view's tag. No pager indicator is drawn.
 */
package com.qualeza.latte.ec.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class VideoNavigatorAdapter extends CommonNavigatorAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied; onSelected writes EXTEND_82 back into these same entities.
     */
    private List<MultipleItemEntity> titles;
    /**
     * May be null, in which case tab clicks do nothing.
     */
    private View.OnClickListener mClickListener;

    public VideoNavigatorAdapter(Context context, List<MultipleItemEntity> list, View.OnClickListener onClickListener) {
        mContext = context;
        titles = list;
        mClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs, so getTitleView is only reached with a non-null list.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {    //设置tab标签上显示的内容
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(mContext);
        // 加载布局
        View customLayout = LayoutInflater.from(mContext).inflate(R.layout.navigator_video_layout, null);
        commonPagerTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
        View layoutItem = customLayout.findViewById(R.id.layout_item);
        final TextBoldView itemText = customLayout.findViewById(R.id.item_text);
        final AppCompatImageView itemImg = customLayout.findViewById(R.id.item_img);
        // Captured before the asynchronous image load so the Glide callback can resize the image
        // view in place.
        final ViewGroup.LayoutParams layoutParams = itemImg.getLayoutParams();
        final ShapeTextView line = customLayout.findViewById(R.id.item_line);

        MultipleItemEntity entity = titles.get(index);
        if (EmptyUtils.isNotEmpty(entity)) {
            // Unboxing casts: EXTEND_82 must hold a Boolean and STATUS an Integer, or a null value
            // throws NullPointerException here.
            boolean isAdd = (boolean) entity.getField(CommonOb.ExtendFields.EXTEND_82);
            if (isAdd) {
                layoutItem.setVisibility(View.VISIBLE);
            } else {
                layoutItem.setVisibility(View.GONE);
            }
            int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
            String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
            String image_url = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
            // Status 1 makes a text tab; any other value makes an image tab.
            if (status == 1) {
                itemText.setVisibility(View.VISIBLE);
                itemImg.setVisibility(View.GONE);
                if (EmptyUtils.isNotEmpty(title)) {
                    itemText.setText(title);
                }
            } else {
                itemText.setVisibility(View.GONE);
                itemImg.setVisibility(View.VISIBLE);
                if (EmptyUtils.isNotEmpty(image_url)) {
                    // RGB_565 uses two bytes per pixel instead of four, and RESOURCE caches the
                    // decoded result on disk.
                    GlideApp.with(mContext)
                            .load(image_url)
                            .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(new SimpleTarget<Drawable>() {

                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    final int originH = resource.getIntrinsicHeight();
                                    final int originW = resource.getIntrinsicWidth();
                                    float h = AutoSizeUtils.pt2px(mContext, 24f);
                                    // Keeps the aspect ratio at a fixed 24pt height. For example,
                                    // a 200x100 drawable where 24pt is 48px gives a width of 2.0 *
                                    // 48 = 96px.
                                    float w = (originW * 1.0f / originH * 1.0f) * h;
                                    layoutParams.height = (int) h;
                                    layoutParams.width = (int) w;
                                    itemImg.setLayoutParams(layoutParams);
                                    // The drawable is set as the background, not the image source,
                                    // so it fills the resized bounds.
                                    itemImg.setBackgroundDrawable(resource);
                                }

                            });
                }
            }
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = AutoSizeUtils.pt2px(mContext, 8f);
        lp.rightMargin = AutoSizeUtils.pt2px(mContext, 8f);
        commonPagerTitleView.setContentView(customLayout, lp);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) { //选中颜色
                itemText.setTextColor(ContextCompat.getColor(mContext, R.color.comm_white));
                line.setVisibility(View.VISIBLE);
                // Hiding layout_item only changes this view. Clearing the flag keeps it hidden if
                // getTitleView builds this index again.
                entity.setField(CommonOb.ExtendFields.EXTEND_82, false);
                layoutItem.setVisibility(View.GONE);
            }

            @Override
            public void onDeselected(int index, int totalCount) { //未选中颜色
                // Semi-transparent white with alpha 0x99, so unselected titles look dimmer than
                // the selected one.
                itemText.setTextColor(Color.parseColor("#99FFFFFF"));
                line.setVisibility(View.GONE);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        // The listener is on the inflated content, not on the CommonPagerTitleView. Any page
        // switch therefore has to happen inside mClickListener.
        customLayout.setOnClickListener(view -> {
            // The index is set as the tag just before the callback so the listener can read which
            // tab was clicked through getTag().
            customLayout.setTag(index);
            if (mClickListener != null) {
                mClickListener.onClick(customLayout);
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Null means the navigator draws no indicator; the selected tab is marked only by its
        // item_line.
        return null;
    }
}
