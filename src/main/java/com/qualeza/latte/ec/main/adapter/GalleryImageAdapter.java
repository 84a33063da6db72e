/*
 * Binds gallery cards that load the item's IMAGE_URL and, on tap, navigate with the item's routing
 * fields. The same tap reports the click to ApiUtils, together with the cid last passed to setCid.
 */
package com.qualeza.latte.ec.main.adapter;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class GalleryImageAdapter extends BaseQuickAdapter<MultipleItemEntity,BaseViewHolder> {
    int container_width;
    int contanier_height;
    /**
     * Sent with every click report. It is null until setCid is called, so callers should set it
     * before taps can happen.
     */
    String cid;
    public void setCid(String cid){
        this.cid = cid;
    }
    /**
     * The width and height are only stored on construction; this bind code does not read them.
     */
    public GalleryImageAdapter(final List<MultipleItemEntity> data,int width,int height) {
        super(R.layout.gallery_item,data);
        this.container_width = width;
        this.contanier_height = height;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultipleItemEntity entity) {
        if(EmptyUtils.isEmpty(entity)){
            return;
        }
        CardView layoutShare = helper.getView(R.id.layoutShare);
        AppCompatImageView imageView = helper.getView(R.id.item_gallery_img);
        String img = null;
        if(EmptyUtils.isNotEmpty(entity)){
             img = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
             int screen = (int) entity.getField(CommonOb.ExtendFields.EXTEND_13);
             int imgHeight = (int) entity.getField(CommonOb.ExtendFields.EXTEND_14);
            ViewGroup.LayoutParams layoutParams = layoutShare.getLayoutParams();
            ImageShowUtils.load(mContext,imageView,img);
        }
        // The click navigates first and then reports, passing cid and the item's home_img_id field
        // (cast to String) to netHomeImageClick.
        helper.itemView.setOnClickListener((view)->{
            RpNavigationUtil.redirectTo(mContext,entity);
            ApiUtils.netHomeImageClick(cid,(String) entity.getField("home_img_id"));
        });
    }
}
