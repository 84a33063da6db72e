/*
 * Binds an avatar cell for a layout chosen by the caller. The first position shows tvPost and
 * hides ivLine; later positions do the reverse. Avatars load circular from IMAGE_URL, falling back
 * to IMAGE_BITMAP when the URL is empty, which matches the trailing "more" entry from
 * convertDetailAvatar.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class TuanAvatarAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public TuanAvatarAdapter(int layoutResId, List<MultipleItemEntity> data) {
        // The layout passed in must contain tvPost, ivLine and ivAvatar, or getView returns null
        // and binding fails.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatTextView tvPost = helper.getView(R.id.tvPost);
        final AppCompatImageView ivLine = helper.getView(R.id.ivLine);
        final AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        // Both branches set both visibilities because holders are recycled; otherwise a holder
        // moved from position 0 would keep tvPost shown.
        if (helper.getLayoutPosition() == 0) {
            ivLine.setVisibility(View.GONE);
            tvPost.setVisibility(View.VISIBLE);
            String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
            ImageShowUtils.load(mContext, ivAvatar, url, ImageOptionUtils.getCircleAvatarOptions());
        } else {
            ivLine.setVisibility(View.VISIBLE);
            tvPost.setVisibility(View.GONE);
            String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
            // Entries built with only a drawable, such as the "more" entry, reach this branch with
            // a null URL.
            if (TextUtils.isEmpty(url)) {
                Drawable drawable = (Drawable) item.getField(CommonOb.MultipleFields.IMAGE_BITMAP);
                ImageShowUtils.load(mContext, ivAvatar, drawable, ImageOptionUtils.getCircleAvatarOptions());
            } else {
                ImageShowUtils.load(mContext, ivAvatar, url, ImageOptionUtils.getCircleAvatarOptions());
            }
        }
    }
}
