/*
 * Binds each result card through three ViewConfig helpers, the last two of which get the member
 * type that decides the prices shown, and registers the add-to-cart icon for child clicks. The
 * member type is read once from the stored user profile when the adapter is built: platform 3
 * takes getRepaiType, and any other platform takes getType. setMemberType replaces it later and
 * redraws every card.
 */
package com.qualeza.latte.ec.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * Goods cards of the search / category result grid. Prices follow the member type of the
 * platform searched (platform 3 uses the repai type); the cart icon is a child click.
 */
public class SearchResultAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private int mMemberType;

    public SearchResultAdapter(int platformType, int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
        UserProfile userProfile = DataBaseUtil.getUserInfo();
        mMemberType = platformType == 3 ? userProfile.getRepaiType() : userProfile.getType();
    }

    public void setMemberType(int memberType) {
        mMemberType = memberType;
        notifyDataSetChanged();
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        ViewConfig.addRankSpecialNormal_v1(mContext, helper, item);
        ViewConfig.Rp_shoperSearch(mContext, mMemberType, helper, item);
        ViewConfig.addGoodsVirTipsList(mContext, helper, item, mMemberType);
        // Taps on the cart icon go to the screen's OnItemChildClickListener rather than to its
        // item click listener.
        helper.addOnClickListener(R.id.iconAddCart);
    }
}
