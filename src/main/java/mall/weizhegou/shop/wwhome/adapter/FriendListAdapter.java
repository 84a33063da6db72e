/*
 * Binds the friend-selection list with two row types, active users (TYPE_ACTIVE) and inactive
 * users (TYPE_NO_ACTIVE). init maps each type to its layout, and convert dispatches on item type.
 * Active rows show a rank badge, a kg text and an accept icon in addition to the name, level and
 * avatar that both types share. Both row types apply the same selection highlight from USED_TAG: a
 * light green background with a green name when true, white with dark text when false.
 */
package mall.weizhegou.shop.wwhome.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;

/**
 * @describe 选好友中的各个列表的adapter
 */

public class FriendListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * These item-type values are both registered with layouts in init and matched in convert; a
     * type outside them binds nothing.
     */
    public static final int TYPE_ACTIVE = 1;//激活的用户
    public static final int TYPE_NO_ACTIVE = 2;//未激活的用户

    public FriendListAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        addItemType(TYPE_ACTIVE, R.layout.item_friend_list);
        addItemType(TYPE_NO_ACTIVE, R.layout.item_friend_no_list);

    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Both row binders repeat this empty check, so they stay guarded if called from elsewhere.
        if (EmptyUtils.isEmpty(item)) return;
        switch (item.getItemType()) {
            case TYPE_NO_ACTIVE:
                showNoActivePersonList(helper, item);
                break;
            case TYPE_ACTIVE:
                showActivePersonList(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds an inactive-user row with name, level, avatar and the selection highlight, and no rank
     * or kg.
     */
    private void showNoActivePersonList(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;

        AppCompatTextView labelName = helper.getView(R.id.item_rank_name);
        AppCompatTextView labelLevel = helper.getView(R.id.item_rank_level);
        AppCompatImageView imageHeader = helper.getView(R.id.item_rank_header);
        String name = (String) item.getField(CommonOb.MultipleFields.NAME);
        String level = (String) item.getField(CommonOb.GoodFields.RANK);
        String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ConstraintLayout constraintLayout = helper.getView(R.id.item_rank_cl);

        if (EmptyUtils.isNotEmpty(name)) {
            labelName.setText(name);
        }

        if (EmptyUtils.isNotEmpty(level)) {
            // The level is prefixed with "Lv.", so "5" shows as "Lv.5"; an empty level leaves the
            // label's previous text.
            labelLevel.setText("Lv." + level);
        }

        ImageShowUtils.load(mContext, imageHeader, url, ImageOptionUtils.getCircleAvatarOptions());
        // USED_TAG must hold a Boolean. Both branches set the background and the name colour so a
        // recycled row never keeps a highlight from another item.
        boolean isSelect = (boolean) item.getField(CommonOb.MultipleFields.USED_TAG);
        if (isSelect) {
            constraintLayout.setBackgroundColor(Color.parseColor("#F0F5E4"));
            labelName.setTextColor(Color.parseColor("#00A438"));
        } else {
            constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
            labelName.setTextColor(mContext.getResources().getColor(R.color.ec_color_text_202124));
        }
    }

    private void showActivePersonList(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        AppCompatTextView labelName = helper.getView(R.id.item_rank_name);
        AppCompatTextView labelLevel = helper.getView(R.id.item_rank_level);
        AppCompatImageView imageHeader = helper.getView(R.id.item_rank_header);
        AppCompatImageView imageView = helper.getView(R.id.item_rank_img);
        AppCompatTextView labelRank = helper.getView(R.id.item_rank_text);
        AppCompatTextView labelKg = helper.getView(R.id.item_rank_kg);
        AppCompatImageView imageAccept = helper.getView(R.id.item_rank_accept);
        ConstraintLayout constraintLayout = helper.getView(R.id.item_rank_cl);

        // LIST_LABLE must hold an Integer. Ranks 1 to 3 show a medal image and hide the number,
        // while any other rank shows the number, so 4 shows as "4". INVISIBLE keeps the hidden
        // view's space so the columns stay aligned.
        int rank = (int) item.getField(CommonOb.GoodFields.LIST_LABLE);
        //用户排行
        if (rank == 1) {
            imageView.setVisibility(View.VISIBLE);
            labelRank.setVisibility(View.INVISIBLE);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_rank_1));
        } else if (rank == 2) {
            imageView.setVisibility(View.VISIBLE);
            labelRank.setVisibility(View.INVISIBLE);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_rank_2));
        } else if (rank == 3) {
            imageView.setVisibility(View.VISIBLE);
            labelRank.setVisibility(View.INVISIBLE);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_rank_3));
        } else {
            imageView.setVisibility(View.INVISIBLE);
            labelRank.setVisibility(View.VISIBLE);
            labelRank.setText(String.valueOf(rank));
        }

        String name = (String) item.getField(CommonOb.MultipleFields.NAME);
        String level = (String) item.getField(CommonOb.GoodFields.RANK);
        String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);

        if (EmptyUtils.isNotEmpty(name)) {
            labelName.setText(name);
        }

        if (EmptyUtils.isNotEmpty(level)) {
            labelLevel.setText("Lv." + level);
        }

        ImageShowUtils.load(mContext, imageHeader, url, ImageOptionUtils.getCircleAvatarOptions());
        // EXTEND_1 is the kg text and EXTEND_2 must be an Integer. Any value above 0 shows the
        // accept icon; 0 or a negative value removes it with GONE.
        String kg = (String) item.getField(CommonOb.ExtendFields.EXTEND_1);
        int ccept = (int) item.getField(CommonOb.ExtendFields.EXTEND_2);
        if (EmptyUtils.isNotEmpty(kg)) {
            labelKg.setText(kg);
        }

        if (ccept > 0) {
            imageAccept.setVisibility(View.VISIBLE);
        } else {
            imageAccept.setVisibility(View.GONE);
        }

        // Same highlight rule as inactive rows, applied after all other fields are bound.
        boolean isSelect = (boolean) item.getField(CommonOb.MultipleFields.USED_TAG);
        if (isSelect) {
            constraintLayout.setBackgroundColor(Color.parseColor("#F0F5E4"));
            labelName.setTextColor(Color.parseColor("#00A438"));
        } else {
            constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
            labelName.setTextColor(mContext.getResources().getColor(R.color.ec_color_text_202124));
        }
    }
}
