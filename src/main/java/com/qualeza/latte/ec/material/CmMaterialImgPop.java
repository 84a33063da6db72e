/*
 * The constructor filters the caller's rows and finds the start page, then ImgAdapter decides per
 * page whether to show a picture or a playable video. The index label follows the page callback
 * and is also set once by hand for the starting page.
 */
package com.qualeza.latte.ec.material;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Full-screen viewer of a material's pictures and videos: swipes through the rows of the same
 * kind as the tapped one, starting at it; a video plays on tap, a picture tap closes.
 */
public class CmMaterialImgPop extends BasePopupWindow {

    public CmMaterialImgPop(Context context, List<MultipleItemEntity> data, int position) {
        super(context);
        setContentView(createPopupById(R.layout.pop_cm_material_img));
        // Throws if position is outside data; only rows whose item type equals the tapped row's
        // are shown.
        final int itemType = data.get(position).getItemType();
        final List<MultipleItemEntity> items = new ArrayList<>();
        int current = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == itemType) {
                // current becomes the tapped row's index in the filtered list: for types A, B, A,
                // A with position 2, items holds rows 0, 2, 3 and current is 1.
                if (i == position) {
                    current = items.size();
                }
                items.add(data.get(i));
            }
        }
        final AppCompatTextView tvIndex = findViewById(R.id.tvIndex);
        final ViewPager2 vpImage = findViewById(R.id.vpImage);
        vpImage.setAdapter(new ImgAdapter(items));
        vpImage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                tvIndex.setText((page + 1) + "/" + items.size());
            }
        });
        vpImage.setCurrentItem(current, false);
        // The label is set here as well, so it is right for the starting page even if no
        // onPageSelected arrives for it.
        tvIndex.setText((current + 1) + "/" + items.size());
    }

    private class ImgAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        ImgAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_cm_material_img, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {
            final AppCompatImageView ivImage = helper.getView(R.id.ivImage);
            final VideoView videoView = helper.getView(R.id.videoView);
            final View tvPlay = helper.getView(R.id.tvPlay);
            final String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            // Only a TYPE of exactly "video" makes a video page; any other value, null included,
            // is treated as a picture.
            final boolean video = "video".equals(item.getField(CommonOb.MultipleFields.TYPE));
            // Visibility is reset on every bind because holders are reused; without it a recycled
            // page could still show another item's video.
            videoView.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            tvPlay.setVisibility(video ? View.VISIBLE : View.GONE);
            // For a video the thumbnail loads from the same URL with the vframe suffix appended; a
            // picture loads its URL unchanged.
            ImageShowUtils.load(mContext, ivImage, video ? url + "?vframe/jpg/offset/0" : url);
            // Tapping a video's still swaps it for the VideoView and starts playback in place;
            // tapping a picture, or a playing video, closes the popup.
            ivImage.setOnClickListener(v -> {
                if (video) {
                    ivImage.setVisibility(View.GONE);
                    tvPlay.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(url);
                    videoView.start();
                } else {
                    dismiss();
                }
            });
            videoView.setOnClickListener(v -> dismiss());
        }
    }
}
