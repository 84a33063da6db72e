/*
 * Binds goods entries into rp_main_goods_style_1 rows, leaving most of the layout to ViewConfig
 * helpers run in a fixed order: rank styling, member-type pricing and height, the avatar list,
 * then virtual-goods tips last. An entry whose EXTEND_82 equals "customize" is treated as an
 * activity entry. Tapping it opens the configured activity page with EXTEND_81 as paramsId, and
 * its goods-specific views are hidden while the TITLE text goes into tvTagName. Every other entry
 * opens the goods detail page with its integer ID.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class ApplyFtSonAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * Passed to the pricing and tips helpers; setmMemberType changes it only for rows bound
     * afterwards.
     */
    private int mMemberType;
    private int id_2;

    public ApplyFtSonAdapter(List<MultipleItemEntity> data, int memberType, int id) {
        super(R.layout.rp_main_goods_style_1, data);
        this.mMemberType = memberType;
        this.id_2 = id;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        ViewConfig.addRankSpecialNormal_v1(mContext, helper, item);
        ViewConfig.Rp_shoperSearch2AndChangeHeight(mContext, mMemberType, helper, item);
        // Here ID is read from CommonFields and unboxed as an Integer, so entities need that field
        // set.
        int goodsId = (int) item.getField(CommonOb.CommonFields.ID);
        helper.itemView.setOnClickListener(v -> {
            // The route is chosen when the tap happens, reading EXTEND_82 from the captured
            // entity. A missing key, an empty value or any value other than "customize" all fall
            // back to the detail page.
            if (item.containsKey(CommonOb.ExtendFields.EXTEND_82)) {
                String viewCode = (String) item.getField(CommonOb.ExtendFields.EXTEND_82);
                if (!TextUtils.isEmpty(viewCode) && viewCode.equals("customize")) {
                    String mainId = ((String) item.getField(CommonOb.ExtendFields.EXTEND_81));
                    ARouter.getInstance()
                            .build("/activity/main/sort/config")
                            .withString("title", "活动页")
                            .withString("paramsId", mainId)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/good/detail")
                            .withInt("id", goodsId)
                            .navigation();
                }
            } else {
                ARouter.getInstance()
                        .build("/good/detail")
                        .withInt("id", goodsId)
                        .navigation();
            }

        });
        ViewConfig.addPopAvatarList(mContext, helper, item,1);
        // This block runs after addPopAvatarList, so hiding avatarListCl and open_fire_lly here
        // overrides what that helper set. setGone with false makes a view GONE.
        if (item.containsKey(CommonOb.ExtendFields.EXTEND_82)) {
            String viewCode = (String) item.getField(CommonOb.ExtendFields.EXTEND_82);
            if (!TextUtils.isEmpty(viewCode) && viewCode.equals("customize")) {
                helper.setGone(R.id.ivTag_Sell,false);
                helper.setGone(R.id.ivImg_tag_center,false);
                helper.setGone(R.id.tagFlow,false);
                helper.setGone(R.id.tvSubTitle,false);
                String text1 = (String) item.getField(CommonOb.MultipleFields.TITLE);
                helper.setText(R.id.tvTagName,text1);
                // Exceptions from this group are ignored, so the row still reaches
                // addGoodsVirTipsList.
                try {
                    helper.setGone(R.id.avatarListCl,false);
                    helper.setGone(R.id.open_fire_lly,false);
                    AppCompatImageView appCompatImageView = helper.getView(R.id.ivImage);
                    // Passing null clears any colour filter left on the image from earlier
                    // binding.
                    appCompatImageView.setColorFilter(null);
                } catch (Exception e) {

                }

            }
        }
        ViewConfig.addGoodsVirTipsList(mContext, helper, item,mMemberType);
    }

    public void setmMemberType(int mMemberType) {
        this.mMemberType = mMemberType;
    }
}
