/*
 * Renders a team ranking list with two row kinds: type 1 rows use a default layout and get no data
 * bound, while type 2 rows show an avatar, rank number, name, count text and a background color.
 * The constructor registers both layouts before any row is drawn, and convert picks the binder by
 * view type.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

/**
 * 团队排行榜列表
 */
public class TeamRankListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    public TeamRankListAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Registers the layouts for both item types so they are in place before the first row is
        // bound.
        init();
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        switch (helper.getItemViewType()) {
            // Only type 2 carries bound data; type 1 and any other type are left as inflated.
            case 2:
                showRankItemInfo(helper, item);
                break;
            default:
                break;
        }

    }

    /**
     * 排行内容
     *
     * @param entity
     */
    private void showRankItemInfo(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        String name = entity.getField(CommonOb.MultipleFields.NAME);
        // RANK and EXTEND_1 are unboxed to int, so a missing value throws NullPointerException;
        // EXTEND_1 holds a color resource id, not a color.
        int rank = (Integer) entity.getField(CommonOb.GoodFields.RANK);
        String avatarResId = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String number = entity.getField(CommonOb.MultipleFields.TITLE);
        int backgroundResId = (Integer) entity.getField(CommonOb.ExtendFields.EXTEND_1);

        AppCompatImageView avatarImg = holder.getView(R.id.item_rank_img);
        ImageShowUtils.load(mContext, avatarImg, avatarResId, ImageOptionUtils.getCircleAvatarOptions());
        AppCompatTextView rankTv = holder.getView(R.id.item_rank_desc_text);
        AppCompatTextView nameTv = holder.getView(R.id.item_rank_custom_desc_text);
        AppCompatTextView numberTv = holder.getView(R.id.item_rank_number_desc_text);

        // Empty name or number values leave those text views as they were.
        if (EmptyUtils.isNotEmpty(name)) {
            nameTv.setText(name);
        }
        if (EmptyUtils.isNotEmpty(rank)) {
            rankTv.setText(String.valueOf(rank));
        }

        if (EmptyUtils.isNotEmpty(number)) {
            numberTv.setText(number);
        }

        View view = holder.getView(R.id.rootView);
        // The color id is resolved through the context, so it must name a color resource.
        view.setBackgroundColor(ContextCompat.getColor(mContext, backgroundResId));
    }

    private void init() {
        addItemType(1, R.layout.item_rank_list_default);
        addItemType(2, R.layout.item_rank_list);
    }
}
