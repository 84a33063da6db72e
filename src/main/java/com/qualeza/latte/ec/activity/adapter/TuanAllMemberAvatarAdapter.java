/*
 * Binds the member grid built by AllMemberDataconvert.convert. Entries of type 998 inflate an
 * avatar cell with nickname, and entries of type 10 inflate item_split_1, which is left unbound.
 * The cell at layout position 0 is set apart by showing tvPost.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class TuanAllMemberAvatarAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public TuanAllMemberAvatarAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Registers the two view types before any bind; 998 and 10 must match the setItemType
        // values the converter uses.
        init();
    }

    private void init() {
        addItemType(998, R.layout.item_tuan_all_member_avatar);
        addItemType(10, R.layout.item_split_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final int itemType = item.getItemType();
        switch (itemType) {
            case 998:
                final AppCompatTextView tvPost = helper.getView(R.id.tvPost);
                final AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);
                final AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
                String nickName = (String) item.getField(CommonOb.MultipleFields.NAME);
                // Position 0 always loads from IMAGE_URL with no drawable fallback; the converter
                // places the first member there whenever the array has any.
                if (helper.getLayoutPosition() == 0) {
                    tvPost.setVisibility(View.VISIBLE);
                    String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
                    ImageShowUtils.load(mContext, ivAvatar, url, ImageOptionUtils.getCircleAvatarOptions());
                } else {
                    tvPost.setVisibility(View.GONE);
                    String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
                    // Placeholder cells carry no IMAGE_URL, so a null or empty URL falls back to
                    // the IMAGE_BITMAP drawable, loaded with the same circular options.
                    if (TextUtils.isEmpty(url)) {
                        Drawable drawable = (Drawable) item.getField(CommonOb.MultipleFields.IMAGE_BITMAP);
                        ImageShowUtils.load(mContext, ivAvatar, drawable, ImageOptionUtils.getCircleAvatarOptions());
                    } else {
                        ImageShowUtils.load(mContext, ivAvatar, url, ImageOptionUtils.getCircleAvatarOptions());
                    }
                }
                // A null or empty nickname, as on placeholders, is shown as a single space.
                tvNickName.setText(TextUtils.isEmpty(nickName) ? " " : nickName);
                break;
            default:
                break;
        }
    }
}
