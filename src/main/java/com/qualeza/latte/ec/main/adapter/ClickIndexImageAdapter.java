/*
 * Shows one clickable image per item and routes each tap through RpNavigationUtil using the item's
 * own navigation fields. Items that EmptyUtils treats as empty are left unbound.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

/**
 * 可点击图片，点击后按条目配置跳转
 */

public class ClickIndexImageAdapter extends BaseQuickAdapter<MultipleItemEntity,BaseViewHolder> {
    public ClickIndexImageAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_config_click_img, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity entity) {
        // An empty item leaves the recycled view as it was: it keeps its old image and its old
        // listener.
        if(EmptyUtils.isEmpty(entity)){
            return;
        }
        AppCompatImageView clickImg = helper.getView(R.id.click_img);
        String imgUrl = (String)entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, clickImg, imgUrl);
        // The lambda captures this bind's entity, so a recycled view always navigates for the item
        // it currently shows.
        clickImg.setOnClickListener((view)->{
            RpNavigationUtil.redirectTo(mContext,entity);
        });
    }
}
