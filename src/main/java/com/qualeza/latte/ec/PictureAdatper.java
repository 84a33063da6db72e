/*
 * Binds a mixed list of picture, video and add tiles for a RecyclerView through
 * BaseMultiItemQuickAdapter. init maps each integer item type to a layout, and convert sends each
 * bound item to one show method chosen by that same type. The shared settings (size, margins,
 * corner radius, crop flag, imgType and delete flag) come from the public setters and are read on
 * every bind, so changing them only affects rows bound afterwards. Each show method fills the
 * image, sets the delete icon's visibility and registers child-click ids, then resizes the row
 * root and, for card layouts, the card's aspect ratio.
 */
package com.qualeza.latte.ec;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

/**
 * Instances come only from the create factories, because the constructor is private.
 */
public class PictureAdatper extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Top margin in pixels. It is written only when width or height is positive and this value is
     * above zero; otherwise the layout's own margin stays.
     */
    private int   topMargin    ;
    /**
     * Left margin in pixels, given to every tile except layout position 0. Only the add, picture
     * and template binders use it; the video binders and showAddLayout ignore it. For example,
     * with 10 and three tiles, positions 1 and 2 get 10 and the first keeps its layout margin.
     */
    private int   leftMargin   ;
    /**
     * Row width and height. When either is positive, both are written to the row params as they
     * stand, so callers set them together.
     */
    private int   width;
    private int   height;
    /**
     * Corner radius in pixels, used for the CardView radius and for the rounded image options. A
     * value of zero or less gives square corners and the normal options.
     */
    private int   corner;
    /**
     * Controls the delete icon on picture and video tiles. The add tiles and the template tile
     * always hide it.
     */
    private boolean isShowDelete = false;
    /**
     * When true, images load with the normal or rounded options and every card is forced square
     * with dimensionRatio "1". When false, the card ratio is cleared, and the picture binders pick
     * scaling from the list size.
     */
    private boolean isCrop=true;
    /**
     * Read only when isCrop is false and the whole list holds exactly one item: 1 or 2 selects
     * centerCrop, and any other value selects fitCenter. Only the three-argument
     * setItemHeightWidth sets it.
     */
    private int imgType =0;

    private PictureAdatper(List<MultipleItemEntity> data) {
        super(data);
        // Layouts must be registered before the first bind, so init runs inside the constructor.
        init();
    }

    /**
     * Several types share a layout: 1, 3 and 4 use item_picture_picture; 5, 6 and 61 use
     * item_picture_picture_match. The binder a type gets in convert must find every view id it
     * asks for in that type's layout.
     */
    private void init() {
        addItemType(3, R.layout.item_picture_picture);                       //添加图片
        addItemType(7, R.layout.item_picture_picture_layout);         //添加视频
        addItemType(61, R.layout.item_picture_picture_match);                //图片模版
        addItemType(6, R.layout.item_picture_picture_match);           //可跟随主播文章设置图片新添加
        addItemType(4, R.layout.item_picture_picture);    //可跟随主播文章设置视频新添加
        addItemType(1, R.layout.item_picture_picture);                   //显示图片
        addItemType(2, R.layout.item_picture_video);                       //显示视频
        addItemType(9, R.layout.item_picture_video_new);                       //显示视频
        addItemType(8, R.layout.item_picture_video_match);           //可跟随主播文章设置视频
        addItemType(5, R.layout.item_picture_picture_match);       //可跟随主播文章设置图片
        addItemType(55, R.layout.item_picture_picture_main_match);       //可跟随主播文章设置图片 居中显示

    }

    /**
     * Wraps the given list as the adapter's data.
     */
    public static PictureAdatper create(List<MultipleItemEntity> data) {
        return new PictureAdatper(data);
    }

    public static PictureAdatper create(DataConverter converter) {
        // The converter runs once, at creation; later changes in its source are not picked up.
        return new PictureAdatper(converter.convert());
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    /**
     * Takes effect for rows bound after the change, so callers refresh the adapter to update
     * visible tiles.
     */
    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Type 6 is laid out with the match layout but bound by showAdd, so that layout must
        // contain ivImage, iconDelete and layoutItem.
        switch (item.getItemType()) {
            case 3:
            case 6:
                showAdd(helper, item);
                break;
            case 4:
                showVideoAdd(helper, item);
                break;
            case 1:
            case 5:
                showPicture(helper, item);
                break;
            case 61:
                showPictureTemp(helper, item);
                break;
            case 55 :
                showPicture_M(helper, item);
                break;
            case 7 :
                showAddLayout(helper,item);
                break;
            case 2:
            case 8:
                showVideo(helper, item);
                break;
            case 9:
                showVideoNew(helper, item);
                break;
            // Any type not listed above falls back to the add-tile binder.
            default:
                showAdd(helper, item);
                break;
        }
    }

    /**
     * Works like showVideo, but also writes the TIME field into tv_video_time and registers only
     * the delete icon as clickable.
     */
    private void showVideoNew(MultipleViewHolder helper, MultipleItemEntity item) {
        final IconTextView icDelete = helper.getView(R.id.iconDelete);

        AppCompatImageView ivImage = helper.getView(R.id.video_thumb); //第一帧
        CardView ivCard=helper.getView(R.id.ivCard);
        if (ivCard!=null){
            if (corner>0)
                ivCard.setRadius(corner);
            else
                ivCard.setRadius(0);
        }
        String time = item.getField(MultipleFields.TIME);
        helper.setText(R.id.tv_video_time,time);
        // A TEXT field, when present, replaces IMAGE_URL outright. Otherwise the frame suffix is
        // appended once: "a.mp4" becomes "a.mp4?vframe/jpg/offset/0", while a URL that already
        // contains "?vframe" or an empty URL is left unchanged.
        String url = item.getField(MultipleFields.IMAGE_URL);
        if (item.containsKey(MultipleFields.TEXT)){
            url = (String) item.getField(MultipleFields.TEXT); //处理之后的url
        }else if (!TextUtils.isEmpty(url) && !url.contains("?vframe") ){ //兼容之前的代码
            url+="?vframe/jpg/offset/0";
        }
        // A positive corner selects rounded options with that radius; otherwise the normal options
        // are used.
        if (isCrop)
            ImageShowUtils.load(mContext,ivImage,url, corner>0? ImageOptionUtils.getRoundOptions(corner) : ImageOptionUtils.getNormalOptions());
        else
            ImageShowUtils.load(mContext,ivImage,url,corner>0? ImageOptionUtils.getRoundOptions(corner) : ImageOptionUtils.getNormalOptions());
        if (isShowDelete){
            icDelete.setVisibility(View.VISIBLE);
        }else {
            icDelete.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iconDelete);
        View layoutItem = helper.getView(R.id.layoutItem);
        // The cast needs layoutItem to be the item's root view, the one whose params come from the
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        if (height>0||width>0) {
            layoutParams.height = height;
            layoutParams.width = width;
            if (topMargin > 0) {
                layoutParams.topMargin = topMargin;
            }
        }

        // The cast needs the card to sit directly inside a ConstraintLayout. A ratio of "1" makes
        // it square, and null lets its other constraints size it.
        ConstraintLayout.LayoutParams cardParam = (ConstraintLayout.LayoutParams) ivCard.getLayoutParams();
        if (isCrop)
            cardParam.dimensionRatio="1";
        else
            cardParam.dimensionRatio=null;
        // Setting the params again after changing them makes the views lay out again with the new
        // size and ratio.
        layoutItem.setLayoutParams(layoutParams);
        ivCard.setLayoutParams(cardParam);
    }

    /**
     * Binds a bare add tile: only the image click id and the row size. No image, delete icon or
     * left margin is set.
     */
    private void showAddLayout(MultipleViewHolder helper, MultipleItemEntity item) {
        helper.addOnClickListener(R.id.ivImage);     //图片点击事件
        View layoutItem = helper.getView(R.id.layoutItem);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        if (height>0||width>0) {
            layoutParams.height = height;
            layoutParams.width = width;
            if (topMargin > 0) {
                layoutParams.topMargin = topMargin;
            }
        }
        layoutItem.setLayoutParams(layoutParams);
    }

    /**
     * 设置视频添加
     * @param helper
     * @param item
     */
    private void showVideoAdd(MultipleViewHolder helper, MultipleItemEntity item) {
        // Binds the add tile used for video. Its delete icon is always hidden.
        final AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        final IconTextView icDelete = helper.getView(R.id.iconDelete);
        icDelete.setVisibility(View.GONE);
        if (item.containsKey(MultipleFields.IMAGE_URL)){
            // Here the IMAGE_URL field is handed to setBackgroundDrawable, so for this type it
            // must hold a Drawable rather than a URL. Without the key, the stock add icon is
            // shown.
            ivImage.setBackgroundDrawable(item.getField(MultipleFields.IMAGE_URL));
        }else{
            ivImage.setBackgroundResource(R.mipmap.icon_picture_add);
        }
        helper.addOnClickListener(R.id.ivImage);     //图片点击事件
        View layoutItem = helper.getView(R.id.layoutItem);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        if (height>0||width>0) {
            layoutParams.height = height;
            layoutParams.width = width;
            if (topMargin > 0) {
                layoutParams.topMargin = topMargin;
            }
            // getLayoutPosition keeps the first tile flush with the start edge, while later tiles
            // get the gap.
            if (leftMargin > 0 && helper.getLayoutPosition() != 0)
                layoutParams.leftMargin = leftMargin;
        }
        layoutItem.setLayoutParams(layoutParams);
    }

    /**
     * 设置视频相关UI
     *
     * @param helper
     * @param item
     */
    private void showVideo(final MultipleViewHolder helper, MultipleItemEntity item) {

        // Binds a video tile. The thumbnail URL is built from TEXT or IMAGE_URL as in
        // showVideoNew, and both the delete icon and ivImage are registered as click ids.
        final IconTextView icDelete = helper.getView(R.id.iconDelete);

        AppCompatImageView ivImage = helper.getView(R.id.video_thumb); //第一帧
        CardView ivCard=helper.getView(R.id.ivCard);
        if (ivCard!=null){
            if (corner>0)
                ivCard.setRadius(corner);
            else
                ivCard.setRadius(0);
        }
        // The same URL rule as in showVideoNew: TEXT wins, otherwise the suffix is appended only
        // when "?vframe" is absent and the URL is non-empty.
        String url = item.getField(MultipleFields.IMAGE_URL);
        if (item.containsKey(MultipleFields.TEXT)){
            url = (String) item.getField(MultipleFields.TEXT); //处理之后的url
        }else if (!TextUtils.isEmpty(url) && !url.contains("?vframe") ){ //兼容之前的代码
            url+="?vframe/jpg/offset/0";
        }
        if (isCrop)
            ImageShowUtils.load(mContext,ivImage,url, corner>0? ImageOptionUtils.getRoundOptions(corner) : ImageOptionUtils.getNormalOptions());
        else
            ImageShowUtils.load(mContext,ivImage,url,corner>0? ImageOptionUtils.getRoundOptions(corner) : ImageOptionUtils.getNormalOptions());
        if (isShowDelete){
            icDelete.setVisibility(View.VISIBLE);
        }else {
            icDelete.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iconDelete);
        helper.addOnClickListener(R.id.ivImage);
        View layoutItem = helper.getView(R.id.layoutItem);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        // Unlike the picture binders, video rows never get leftMargin.
        if (height>0||width>0) {
            layoutParams.height = height;
            layoutParams.width = width;
            if (topMargin > 0) {
                layoutParams.topMargin = topMargin;
            }
        }

        ConstraintLayout.LayoutParams cardParam = (ConstraintLayout.LayoutParams) ivCard.getLayoutParams();
        if (isCrop)
            cardParam.dimensionRatio="1";
        else
            cardParam.dimensionRatio=null;
        layoutItem.setLayoutParams(layoutParams);
        ivCard.setLayoutParams(cardParam);
    }

    /**
     * 设置添加图片相关UI
     *
     * @param helper
     * @param item
     */
    private void showAdd(MultipleViewHolder helper, MultipleItemEntity item) {
        // Binds the add tile for pictures. As in showVideoAdd, IMAGE_URL here must hold a
        // Drawable, and the stock add icon is the fallback.
        final AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        final IconTextView icDelete = helper.getView(R.id.iconDelete);
        icDelete.setVisibility(View.GONE);
        // The click id is registered before the content is set; the adapter's child-click listener
        // receives taps on ivImage.
        helper.addOnClickListener(R.id.ivImage);//同一个控件绑定多个点击
        if (item.containsKey(MultipleFields.IMAGE_URL)){
            ivImage.setBackgroundDrawable(item.getField(MultipleFields.IMAGE_URL));
        }else{
            ivImage.setBackgroundResource(R.mipmap.icon_picture_add);
        }

        View layoutItem = helper.getView(R.id.layoutItem);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        if (height>0||width>0) {
            layoutParams.height = height;
            layoutParams.width = width;
            if (topMargin > 0) {
                layoutParams.topMargin = topMargin;
            }
            //如果有左 边距则解析左边距
            if (leftMargin > 0 && helper.getLayoutPosition() != 0) {
                layoutParams.leftMargin = leftMargin;
            }
        }
        layoutItem.setLayoutParams(layoutParams);
    }

    /**
     * Binds type 55 on the centred match layout, using the same loading, click, size and ratio
     * rules as showPicture.
     */
    private void showPicture_M(final MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        final IconTextView icDelete = helper.getView(R.id.iconDelete);
        CardView card = helper.getView(R.id.ivCard);
        if (card!=null) {
            if (corner>0)
                card.setRadius(corner);
            else
                card.setRadius(0);
        }
        String url = item.getField(MultipleFields.IMAGE_URL);
        if (isCrop)
            ImageShowUtils.load(mContext, ivImage, url, corner>0 ? ImageOptionUtils.getRoundOptions(corner) : ImageOptionUtils.getNormalOptions());
        else {
            // The count is the size of the whole adapter list, not of this item. With one item and
            // imgType 2 the image is centre-cropped; with one item and imgType 0 it is
            // fit-centred. With three items it loads with no extra options, and an empty list
            // loads nothing.
            int count = getData() == null ? 0 : getData().size();
            if (count != 0) {
                if (count == 1) {//只有一张图显示原图 否则裁剪
                    if (imgType == 1 || imgType == 2) {
                        ImageShowUtils.load(mContext, ivImage, url, new RequestOptions().centerCrop());
                    } else {
                        ImageShowUtils.load(mContext, ivImage, url, new RequestOptions().fitCenter());
                    }
                } else {//否则全部显示原图
                    ImageShowUtils.load(mContext, ivImage, url);
                }
            }
        }
        helper.addOnClickListener(R.id.ivImage);
        helper.addOnClickListener(R.id.iconDelete);
        if (isShowDelete){
            icDelete.setVisibility(View.VISIBLE);
        }else {
            icDelete.setVisibility(View.GONE);
        }
        View layoutItem = helper.getView(R.id.layoutItem);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        if (height>0||width>0) {
            layoutParams.height = height;
            layoutParams.width = width;
            if (topMargin > 0) {
                layoutParams.topMargin = topMargin;
            }
            if (leftMargin > 0 && helper.getLayoutPosition() != 0)
                layoutParams.leftMargin = leftMargin;
        }

        ConstraintLayout.LayoutParams cardParam = (ConstraintLayout.LayoutParams) card.getLayoutParams();
        if (isCrop)
            cardParam.dimensionRatio="1";
        else
            cardParam.dimensionRatio=null;
        layoutItem.setLayoutParams(layoutParams);
        card.setLayoutParams(cardParam);
    }

    /**
     * Binds picture types 1 and 5. isCrop decides between the fixed normal or rounded options and
     * the list-size-based scaling below.
     */
    private void showPicture(final MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        final IconTextView icDelete = helper.getView(R.id.iconDelete);
        CardView card = helper.getView(R.id.ivCard);
        if (card!=null) {
            if (corner>0)
                card.setRadius(corner);
            else
                card.setRadius(0);
        }
        String url = item.getField(MultipleFields.IMAGE_URL);
        if (isCrop)
            ImageShowUtils.load(mContext, ivImage, url, corner>0? ImageOptionUtils.getRoundOptions(corner) : ImageOptionUtils.getNormalOptions());
        else {
            // The single-tile case uses imgType to choose cropping or fitting; with several tiles,
            // ImageShowUtils' default request is used.
            int count = getData() == null ? 0 : getData().size();
            if (count != 0) {
                if (count == 1) {//只有一张图显示原图 否则裁剪
                    if (imgType == 1 || imgType == 2) {
                        ImageShowUtils.load(mContext, ivImage, url, new RequestOptions().centerCrop());
                    } else {
                        ImageShowUtils.load(mContext, ivImage, url, new RequestOptions().fitCenter());
                    }
                } else {//否则全部显示原图
                    ImageShowUtils.load(mContext, ivImage, url);
                }
            }
        }
        helper.addOnClickListener(R.id.ivImage);
        helper.addOnClickListener(R.id.iconDelete);
        // The delete icon id is registered above whether or not the icon is visible here.
        if (isShowDelete){
            icDelete.setVisibility(View.VISIBLE);
        }else {
            icDelete.setVisibility(View.GONE);
        }
        View layoutItem = helper.getView(R.id.layoutItem);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        if (height>0||width>0) {
            layoutParams.height = height;
            layoutParams.width = width;
            if (topMargin > 0) {
                layoutParams.topMargin = topMargin;
            }
            if (leftMargin > 0 && helper.getLayoutPosition() != 0)
                layoutParams.leftMargin = leftMargin;
        }

        // The card must be a direct ConstraintLayout child for this cast, as in the other card
        // binders.
        ConstraintLayout.LayoutParams cardParam = (ConstraintLayout.LayoutParams) card.getLayoutParams();
        if (isCrop)
            cardParam.dimensionRatio="1";
        else
            cardParam.dimensionRatio=null;
        layoutItem.setLayoutParams(layoutParams);
        card.setLayoutParams(cardParam);
    }

    /**
     * 文章模版添加
     *
     * @param helper
     * @param item
     */
    private void showPictureTemp(MultipleViewHolder helper, MultipleItemEntity item) {
        // Binds the template tile of type 61. Its mask and title are made visible on every bind,
        // because recycled views may arrive in any state.
        final View textMark = helper.getView(R.id.textMark);
        final AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        final IconTextView icDelete = helper.getView(R.id.iconDelete);
        final AppCompatTextView tvTemp= helper.getView(R.id.textTemp);
        //设置遮罩层和标题可见
        tvTemp.setVisibility(View.VISIBLE);
        textMark.setVisibility(View.VISIBLE);

        CardView card = helper.getView(R.id.ivCard);
        if (card!=null) {
            if (corner>0)
                card.setRadius(corner);
            else
                card.setRadius(0);
        }
        String url = item.getField(MultipleFields.IMAGE_URL);
        if (isCrop)
            ImageShowUtils.load(mContext,ivImage,url,corner>0? ImageOptionUtils.getRoundOptions(corner) : ImageOptionUtils.getNormalOptions());
        else {
            // The same whole-list rule as in showPicture: one item uses imgType, several use the
            // default load, and none loads nothing.
            int count = getData() == null ? 0 : getData().size();
            if (count != 0) {
                if (count == 1) {//只有一张图显示原图 否则裁剪
                    if (imgType == 1 || imgType == 2) {
                        ImageShowUtils.load(mContext, ivImage, url, new RequestOptions().centerCrop());
                    } else {
                        ImageShowUtils.load(mContext, ivImage, url, new RequestOptions().fitCenter());
                    }
                } else {//否则全部显示原图
                    ImageShowUtils.load(mContext, ivImage, url);
                }
            }
        }
        helper.addOnClickListener(R.id.ivImage);//同一个控件绑定多个点击
        // The template tile hides its delete icon even when isShowDelete is true, and only ivImage
        // is clickable.
        icDelete.setVisibility(View.GONE);
        View layoutItem = helper.getView(R.id.layoutItem);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        if (height>0||width>0) {
            layoutParams.height = height;
            layoutParams.width = width;
            if (topMargin > 0) {
                layoutParams.topMargin = topMargin;
            }
            if (leftMargin > 0 && helper.getLayoutPosition() != 0)
                layoutParams.leftMargin = leftMargin;
        }


        // With isCrop the card is squared; otherwise its ratio is cleared so the layout decides
        // the height.
        ConstraintLayout.LayoutParams cardParam = (ConstraintLayout.LayoutParams) card.getLayoutParams();
        if (isCrop)
            cardParam.dimensionRatio="1";
        else
            cardParam.dimensionRatio=null;
        layoutItem.setLayoutParams(layoutParams);
        card.setLayoutParams(cardParam);
    }


    /**
     * Radius in pixels, shared by the CardView corners and the rounded Glide options.
     */
    public void setCorner(int radius){
        this.corner=radius;
    }

    /**
     * 设置图片和视频View高度宽度
     *
     * @param width
     * @param height
     */
    public void setItemHeightWidth(int width, int height) {
        // Leaves imgType unchanged; only the three-argument overload sets it.
        this.width = width;
        this.height = height;
    }

    /**
     * Also sets imgType, which matters only when isCrop is false and the list holds exactly one
     * item.
     */
    public void setItemHeightWidth(int width, int height,int imgType) {
        this.width = width;
        this.height = height;
        this.imgType = imgType;
    }

    public void setTopMargin(int topMargin) {
        // Applied only while width or height is positive.
        this.topMargin = topMargin;
    }

    public void setLeftMargin(int leftMargin) {
        // Applied to every tile except the first, and only by the picture and add binders.
        this.leftMargin = leftMargin;
    }

    public void setCrop(boolean crop) {
        // Changes both the image options and the card aspect ratio on the next bind.
        isCrop = crop;
    }
}
