/*
 * Binds search-result goods rows through shared ViewConfig helpers, passing the current member
 * type. Type 8 rows get only that binding; type 77701 rows also open the goods detail route with
 * the item's ID when tapped. Member and repai types are read from the stored user profile when the
 * adapter is built, and the member-type setter can replace that value for later binds. A layout is
 * also registered for type 3, but convert has no case for it, so such rows are inflated and left
 * unbound.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class CouponSearchAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Default 1 is replaced by the stored user profile's type in init during construction.
     */
    private int mMemberType = 1;//会员类型
    private int mRepaiType = 1;


    public CouponSearchAdapter(List<MultipleItemEntity> data) {
        super(data);

        init();
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item))
            return;

        // Types other than 8 and 77701, including the registered type 3, fall through with nothing
        // bound.
        switch (item.getItemType()) {
            case 8:      //猜你喜欢
                showGuessLove_V(helper, item);
                break;
            case 77701:
                showGuessLove_V_byClick(helper, item);
                break;
        }
    }

    private void showGuessLove_V(MultipleViewHolder helper, MultipleItemEntity item) {
        // The helpers run in this order on the same holder, and three of them receive the member
        // type as it stands at bind time.
        ViewConfig.addRankSpecialNormal_v1(mContext, helper, item);
        ViewConfig.Rp_shoperSearch(mContext, mMemberType, helper, item);
        ViewConfig.addGoodsVirTipsList(mContext, helper, item, mMemberType);
        ViewConfig.addMaxConvertPrice(mContext, helper, item, mMemberType);
    }

    private void showGuessLove_V_byClick(MultipleViewHolder helper, MultipleItemEntity item) {
        // 商品详情
        int id = item.getField(CommonOb.MultipleFields.ID);
        // The listener is set on every bind, so a recycled row navigates with the ID of the item
        // it now shows; isPiFa is always sent as 0.
        helper.itemView.setOnClickListener(view -> ARouter.getInstance().build("/good/detail")
                .withInt("isPiFa", 0)
                .withInt("id", id)
                .navigation());
        showGuessLove_V(helper, item);
    }

    private void init() {
        // The stored user profile is read once here, so a later change to it reaches this adapter
        // only through the setters.
        UserProfile userInfo = DataBaseUtil.getUserInfo();
        mMemberType = userInfo.getType();
        mRepaiType = userInfo.getRepaiType();
        addItemType(8, R.layout.rp_search_result_good_nomarl);
        addItemType(3, R.layout.item_favourable_condition_mine_watch);
        addItemType(77701, R.layout.rp_main_goods_style_1);

    }

    public int getMemberType() {
        return mMemberType;
    }

    public void setMemberType(int memberType) {
        mMemberType = memberType;
    }

    public int getmRepaiType() {
        return mRepaiType;
    }

    public void setmRepaiType(int mRepaiType) {
        this.mRepaiType = mRepaiType;
    }
}
