package com.qualeza.latte.ec.main.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.PictureAutoAdapter;
import com.qualeza.latte.ec.PictureAutoAdapter_2;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.main.convert.BP.SortList;
import com.qualeza.latte.ec.widget.AutoPollRecyclerView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import java.util.ArrayList;
import java.util.List;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IndexRecyclerAdapter3
        extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder>
        implements ItemTouchCallBack.OnItemTouchListener {
    /**
     * 魔方样式图片列表
     */
    private void showMagicInfoList_5(MultipleViewHolder holder,MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity )) return ;
        final CardView cardView = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_card);
        AutoPollRecyclerView magicList = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_list);
        ConstraintLayout magicCly = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_cly);
        AppCompatImageView appCompatImageView= holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_bg);
        AppCompatImageView magicTopImg = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_top_img);
        ConstraintLayout rpItemMagicMoreCly = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_more_cly);
        TextBoldView rpItemMagicTitle = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_title);
        ShapeTextView rpItemMagicTag = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_tag);
        LinearLayoutCompat magicProgress = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_progress);
        ShapeConstraintLayout rp_item_magic_bottom = holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_bottom);
        // childList may be null, in which case itemCount is 0 and no adapter is set for magicList.
        List<MultipleItemEntity> childList = ( List<MultipleItemEntity>) entity.getField(CommonOb.CommonFields.LIST);
        int showStyle=entity.getField(CommonOb.MultipleFields.STATUS);//列表样式
        int visible_3 =entity.getField(CommonOb.MultipleFields.TIME);//1有更多
        int ob_imageView_height =( Integer) entity.getField(CommonOb.ExtendFields.EXTEND_7);
        int ob_imageView_width =( Integer) entity.getField(CommonOb.ExtendFields.EXTEND_8);

        String ob_title= (String) entity.getField(CommonOb.MultipleFields.TITLE);
        String ob_label_title= (String) entity.getField(CommonOb.MultipleFields.TEXT);
        String ob_imageOtherUrl= (String) entity.getField(CommonOb.MultipleFields.IMAGE_OTHER_URL);
        String ob_imageUrl= (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);

        int extend_9 = entity.getField(CommonOb.ExtendFields.EXTEND_9);//otherImage W
        int extend_10 = entity.getField(CommonOb.ExtendFields.EXTEND_10);//otherImage H

        // Fixed content width in pt that all image widths and overrides are scaled against.
        int LISTAPAPTER_TO_PHOTO = AutoSizeUtils.pt2px(mContext, 351);//Pt
        boolean extend_99 = (Boolean) entity.getField(CommonOb.ExtendFields.EXTEND_99);
        if (EmptyUtils.isNotEmpty(ob_title))
            rpItemMagicTitle.setText(ob_title);
        if (EmptyUtils.isNotEmpty(ob_label_title))
            rpItemMagicTag.setText(ob_label_title);
        if (visible_3==1){ //判断是否有更多
            //有更多
            rpItemMagicMoreCly.setVisibility(View.VISIBLE);
        }
        else{
            rpItemMagicMoreCly.setVisibility(View.GONE);
        }
        int ex1 = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        int ex2 = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        int PuffItemW=AutoSizeUtils.pt2px(mContext, 163);//Pt
        int PuffItemH =AutoSizeUtils.pt2px(mContext, 95);//Pt
        int TWO_LIST_W = AutoSizeUtils.pt2px(mContext, 163);
        int THREE_LIST_W = AutoSizeUtils.pt2px(mContext, 107);
        int FIVE_LIST_W =AutoSizeUtils.pt2px(mContext, 64);
        int FOUR_LIST_W = AutoSizeUtils.pt2px(mContext, 84);
        //一屏可见的条目数
        int remind_size=2;
        if (showStyle == 1){//一屏2个
            PuffItemW=TWO_LIST_W;
        }else if (showStyle == 2){//一屏3个
            PuffItemW=THREE_LIST_W;
            remind_size=3;
        }else if (showStyle == 3){//一屏5个
            PuffItemW=FIVE_LIST_W;
            remind_size=5;
        }else if (showStyle == 4){//一屏4个
            PuffItemW=FOUR_LIST_W;
            remind_size=4;
        }else {//默认一屏5个
            PuffItemW=FIVE_LIST_W;
            remind_size=5;
        }
        // Item height follows the ratio EXTEND_1 / EXTEND_2 scaled to the chosen item width, e.g.
        // EXTEND_1=100, EXTEND_2=200 with a 64pt width gives a height of 32pt. Both values must be
        // positive, otherwise the 95pt default stays and no division by zero can occur.
        if ( ex2 > 0 &&  ex1> 0)//按原图比例计算条目高度
            PuffItemH=ex1*PuffItemW/ex2;
        int itemCount = childList==null?0: childList.size();
        ConstraintLayout.LayoutParams params_rp_item_magic_bottom = (ConstraintLayout.LayoutParams) rp_item_magic_bottom.getLayoutParams();
        int divider_H=AutoSizeUtils.pt2px(mContext, 22);
        // Only style 5 (two-row grid) changes the bottom margin and divider height by item count:
        // up to 5 items means one row with no bar, 6-10 means two rows with no bar, and more than
        // 10 means two rows with the bar shown and 14pt extra room for it.
        if (showStyle == 5){//列表样式5(两行网格)
            //依据数据量判断是否展示进度条;
            if (itemCount<=5){
                magicProgress.setVisibility(View.GONE);
                params_rp_item_magic_bottom.topMargin=AutoSizeUtils.pt2px(mContext, 0);
                divider_H=AutoSizeUtils.pt2px(mContext, 24);
            }else if (itemCount<=10){
                magicProgress.setVisibility(View.GONE);
                params_rp_item_magic_bottom.topMargin=AutoSizeUtils.pt2px(mContext, 8);
                divider_H+=AutoSizeUtils.pt2px(mContext, 2);
            }else{
                magicProgress.setVisibility(View.VISIBLE);
                params_rp_item_magic_bottom.topMargin=AutoSizeUtils.pt2px(mContext, 8);
                divider_H+=AutoSizeUtils.pt2px(mContext, 14);
            }
        }
        rp_item_magic_bottom.setLayoutParams(params_rp_item_magic_bottom);
        if (EmptyUtils.isNotEmpty(ob_imageUrl)) {//按图片宽高比计算高度
            // Top image height is scaled to the fixed 351pt width, e.g. a 700x200 source gives
            // 351*200/700, about 100pt. A missing or zero dimension gives height 0 instead of
            // dividing by zero.
            if (!(ob_imageView_width > 0 && ob_imageView_height > 0)) ob_imageView_height = 0;
            else ob_imageView_height = LISTAPAPTER_TO_PHOTO*ob_imageView_height / ob_imageView_width;
            ImageShowUtils.load(mContext, magicTopImg, ob_imageUrl, ImageOptionUtils.getWidthOptions()
                    .transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 4), 0, RoundedCornersTransformation.CornerType.TOP))
                    .override(LISTAPAPTER_TO_PHOTO, ob_imageView_height));
            magicTopImg.setVisibility(View.VISIBLE);
        }else{
            magicTopImg.setVisibility(View.GONE);
        }
        // The background image and the card height are set only when the other-image width and
        // height are both positive. Otherwise the background is cleared and the card made
        // transparent, and magicCly keeps whatever height it had before.
        if (extend_9 > 0 && extend_10 > 0) {
            int otherImageHeight = LISTAPAPTER_TO_PHOTO * extend_10 / extend_9;
            // Card height is the divider plus one row of items, plus a second row for a two-row
            // style-5 grid. The same height is passed into the thumbnail URL suffix, so the server
            // image is sized to match the card.
            int card_real_height = divider_H + PuffItemH;
            if (showStyle == 5 && itemCount > 5) card_real_height += PuffItemH;//两行时再加一行高度
            ViewGroup.LayoutParams layoutParams_cl = magicCly.getLayoutParams();
            layoutParams_cl.height=card_real_height;
            magicCly.setLayoutParams(layoutParams_cl);
            String conf = String.format(mContext.getString(com.qualeza.latte.ec.R.string.String_image_url_thumb_define_tp),
                    LISTAPAPTER_TO_PHOTO, card_real_height);
            if (EmptyUtils.isNotEmpty(ob_imageOtherUrl)) {
                // When the top image is shown it already carries the rounded top corners, so the
                // background is loaded square. Without a top image the background rounds its own
                // top corners instead.
                if (magicTopImg.getVisibility() == View.VISIBLE) {
                    ImageShowUtils.load(mContext, appCompatImageView, ob_imageOtherUrl + conf,
                            ImageOptionUtils.getWidthOptions().override(LISTAPAPTER_TO_PHOTO, otherImageHeight));
                } else {
                    RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                            AutoSizeUtils.pt2px(mContext, 3.5F), 0, RoundedCornersTransformation.CornerType.TOP);
                    ImageShowUtils.load(mContext, appCompatImageView, ob_imageOtherUrl + conf,
                            ImageOptionUtils.getWidthOptions().transform(transformation).override(LISTAPAPTER_TO_PHOTO, otherImageHeight));
                }
                appCompatImageView.setVisibility(View.VISIBLE);
                magicCly.setBackground(ContextCompat.getDrawable(mContext,com.qualeza.latte.ec.R.color.comm_transparent));
                cardView.setCardBackgroundColor(Color.WHITE);
            }else{
                // The image drawable is cleared as well as hidden because the holder is recycled
                // and would otherwise keep the previous binding's background.
                appCompatImageView.setImageDrawable(null);
                appCompatImageView.setVisibility(View.GONE);
                magicCly.setBackground(null);
                cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,com.qualeza.latte.ec.R.color.comm_transparent));
            }
        }else{
            appCompatImageView.setImageDrawable(null);
            appCompatImageView.setVisibility(View.GONE);
            magicCly.setBackground(null);
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,com.qualeza.latte.ec.R.color.comm_transparent));
        }
        if (itemCount != 0) {
            try {
                if (showStyle == 5 && itemCount > 5) {
                    List<MultipleItemEntity> childList2 = new ArrayList<>();
                    List<Long> childListRealId4 = new ArrayList<>();
                    SortList sortSave;
                    MultipleItemEntity childBean;
                    MultipleItemEntity childBeanNew;
                    //两行展示, 按列排序
                    //示例 1 6 2 7 3 8 4 9 5 10
                    int jg=AutoSizeUtils.pt2px(mContext, 4);
                    // When fewer than 10 items arrive, the list is padded to exactly 10 by copying
                    // the first item's image and size ratio with empty link fields and an
                    // "is_gone" flag, so the fixed 0..9 reorder below never reads past the end.
                    // This adds to the entity's own child list, so the padding stays in the entity
                    // after this bind.
                    if (itemCount < 10) {
                        //不足10个时用第一个的图片补位, 补位项标记 is_gone
                        int size = childList.size();
                        for (int i = 0; i < 10 - size; i++) {
                            childBean = childList.get(0);
                            childBeanNew = MultipleItemEntity.builder()
                                    .build();
                            childBeanNew.setField(CommonOb.MultipleFields.IMAGE_URL, childBean.getField(CommonOb.MultipleFields.IMAGE_URL));
                            childBeanNew.setField(CommonOb.ExtendFields.EXTEND_1,childBean.getField(CommonOb.ExtendFields.EXTEND_1));
                            childBeanNew.setField(CommonOb.ExtendFields.EXTEND_2,childBean.getField(CommonOb.ExtendFields.EXTEND_2));
                            childBeanNew.setField(CommonOb.CommonFields.LINKTYPE, "");
                            childBeanNew.setField(CommonOb.CommonFields.LINKPARAMS, "");
                            childBeanNew.setField("is_gone", "true");
                            childList.add(childBeanNew);
                        }
                    }
                    // Reorders the first 10 items so a two-row horizontal grid, which fills column
                    // by column, shows 1-5 across the top row and 6-10 across the bottom row.
                    // Output order is 0,5,1,6,2,7,3,8,4,9 by source index. Items past the tenth
                    // are appended in their original order and so fill the following columns top
                    // then bottom.
                    for (int i = 0; i < 10; i++) {
                        sortSave = new SortList();
                        sortSave.item = childList.get(i);
                        switch (i) {
                            case 0:
                                sortSave.r_position = 1;
                                childList2.add(childList.get(0));
                                break;
                            case 1:
                                sortSave.r_position = 6;
                                childList2.add(childList.get(5));
                                break;
                            case 2:
                                sortSave.r_position = 2;
                                childList2.add(childList.get(1));
                                break;
                            case 3:
                                sortSave.r_position = 7;
                                childList2.add(childList.get(6));
                                break;
                            case 4:
                                sortSave.r_position = 3;
                                childList2.add(childList.get(2));
                                break;
                            case 5:
                                sortSave.r_position = 8;
                                childList2.add(childList.get(7));
                                break;
                            case 6:
                                sortSave.r_position = 4;
                                childList2.add(childList.get(3));
                                break;
                            case 7:
                                sortSave.r_position = 9;
                                childList2.add(childList.get(8));
                                break;
                            case 8:
                                sortSave.r_position = 5;
                                childList2.add(childList.get(4));
                                break;
                            case 9:
                                sortSave.r_position = 10;
                                childList2.add(childList.get(9));
                                break;
                        }
                    }
                    for (int i = 10; i < childList.size(); i++) {
                        childList2.add(childList.get(i));
                    }
                    // childList2 is never empty once the reorder above has run, so this normally
                    // swaps in the reordered list.
                    if (magicList != null && childList2.size() > 0)
                        childList = childList2;
                    PictureAutoAdapter_2 adapter = new PictureAutoAdapter_2(childList);
                    adapter.setCorner(0);
                    adapter.setCrop(false);
                    adapter.setItemHeightWidth(PuffItemW,PuffItemH);
                    adapter.setLeftMargin(jg);
                    adapter.setTopMargin(AutoSizeUtils.pt2px(mContext, 5));
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
                    magicList.setLayoutManager(layoutManager);
                    magicList.setAdapter(adapter);
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int i) {
                            int viewId = view.getId();
                            int itemViewType = adapter.getItemViewType(i);
                            if (viewId==com.qualeza.latte.ec.R.id.ivImage){
                                MultipleItemEntity data = (MultipleItemEntity) adapter.getItem(i);
                                RpNavigationUtil.redirectTo(mContext,data);
                                // Click tracking sends the parent block's "home_cid" together with
                                // the clicked image's "home_img_id".
                                ApiUtils.netHomeImageClick((String) entity.getField("home_cid"),
                                        (String) data.getField("home_img_id"));
                            }
                        }
                    });
                    // Only more than 10 items overflow the two-row grid, so the scroll bar and
                    // auto-scroll are wired up only in that case. Exactly 10 items, or a padded
                    // list, fills the grid and gets neither.
                    if (itemCount>10){
                        // Column count of the two-row grid is the item count halved and rounded
                        // up, e.g. 11 items give 6 columns and 12 give 6. With 5 visible columns
                        // the bar fraction is 5/6, about 0.83.
                        int rp_position=itemCount%2==0? itemCount /2:(itemCount / 2) + 1;
                        final float o_p_w =  Float.valueOf(remind_size).floatValue() / Float.valueOf(rp_position).floatValue();
                        setScrollBar(magicList,magicProgress,o_p_w);
                        if (extend_99){
                            magicList.start();
                        }else
                            magicList.stop();
                    }
                } else {
                    PictureAutoAdapter adapter = new PictureAutoAdapter(childList);
                    adapter.setCorner(AutoSizeUtils.pt2px(mContext, 0));
                    adapter.setCrop(false);
                    adapter.setItemHeightWidth(PuffItemW,PuffItemH);
                    adapter.setLeftMargin(AutoSizeUtils.pt2px(mContext, 4));
                    magicList.setAdapter(adapter);
                    // Vertical scrolling is turned off so vertical swipes pass through to the
                    // enclosing page.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                            LinearLayoutManager.HORIZONTAL, false) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                    magicList.setLayoutManager(linearLayoutManager);
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                            int viewId = view.getId();
                            int itemViewType = adapter.getItemViewType(i);
                            if (viewId==com.qualeza.latte.ec.R.id.ivImage){
                                MultipleItemEntity data = (MultipleItemEntity) adapter.getItem(i);
                                RpNavigationUtil.redirectTo(mContext,data);
                                ApiUtils.netHomeImageClick((String) entity.getField("home_cid"),
                                        (String) data.getField("home_img_id"));
                            }

                        }
                    });
                    // The bar fraction is visible items over total items, e.g. 4 visible of 8
                    // gives 0.5. The scroll bar and auto-scroll are set up only when the row
                    // overflows.
                    if (itemCount>remind_size){
                        final float o_p_w = (float) (remind_size) / (float) (itemCount);
                        setScrollBar(magicList,magicProgress,o_p_w);
                        if (extend_99){
                            magicList.start();
                        }else
                            magicList.stop();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.getView(com.qualeza.latte.ec.R.id.rp_item_magic_more_cly).setOnClickListener(view->{
            RpNavigationUtil.redirectTo(mContext,entity);
        });
        // Adds a listener that does nothing on every bind, so listeners pile up on a recycled
        // view.
        magicList.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) { }
            @Override
            public void onViewDetachedFromWindow(View v) { }
        });
    }

    //进度条随滚动平移并伸长
    private void setScrollBarOther(RecyclerView recyclerView, LinearLayoutCompat magicProgress, float o_p_w) {
        final boolean[] isSlidingToLast = {false};
        ShapeConstraintLayout bar_line = (ShapeConstraintLayout) magicProgress.findViewById(com.qualeza.latte.ec.R.id.main_line);
        ShapeConstraintLayout icon_bg = (ShapeConstraintLayout) magicProgress.findViewById(com.qualeza.latte.ec.R.id.icon_bg);
        ViewGroup.LayoutParams layoutParams = bar_line.getLayoutParams();
        // Starting bar length is a 48pt track times the visible fraction, e.g. 0.5 gives 24pt.
        int ok_offset=(int)(AutoSizeUtils.pt2px(mContext, 48) * o_p_w);
        layoutParams.width=ok_offset;
        bar_line.setLayoutParams(layoutParams);
        if (recyclerView!=null){
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx > 0) {
                        isSlidingToLast[0] =true;
                    }
                    else {
                        isSlidingToLast[0]=false;
                    }
                    //可见区域宽度
                    int scrollWidth = recyclerView.computeHorizontalScrollExtent();
                    //水平滚动范围
                    int scrollRange = recyclerView.computeHorizontalScrollRange();
                    //已滚动距离
                    int scrollOffset = recyclerView.computeHorizontalScrollOffset();
                    //显示区域刚好等于水平的范围就不显示滚动条
                    if (scrollWidth == scrollRange) //不够滚动的 则取消
                        bar_line.setVisibility(View.GONE);
                    else{
                        bar_line.setVisibility(View.VISIBLE);
                        // Scroll fraction runs from 0 at the start to 1 at the end. The branch
                        // above rules out a zero denominator in the exact-fit case.
                        float rp_position = (float) (scrollOffset) / (float) (scrollRange-scrollWidth);
                        final int rp_rp_position = icon_bg.getWidth();
                        int progress_bar_line_width_tp 						 = rp_rp_position-bar_line.getWidth();
                        float position = progress_bar_line_width_tp * rp_position;
                        // Length grows from the starting length to about the full track: at a
                        // fraction of 1 it adds width*(1-o_p_w) to the starting length.
                        int width2 = (int) (((rp_rp_position * rp_position)*(1-o_p_w))) + ok_offset;
                        layoutParams.width=width2;
                        bar_line.setTranslationX(position);
                    }
                }
            });
        }
    }
    //进度条随滚动伸长
    private void setScrollBar(RecyclerView recyclerView, LinearLayoutCompat magicProgress, float o_p_w) {
        final boolean[] isSlidingToLast = {false};
        ShapeConstraintLayout bar_line = (ShapeConstraintLayout) magicProgress.findViewById(com.qualeza.latte.ec.R.id.main_line);
        ShapeConstraintLayout icon_bg = (ShapeConstraintLayout) magicProgress.findViewById(com.qualeza.latte.ec.R.id.icon_bg);
        ViewGroup.LayoutParams layoutParams = bar_line.getLayoutParams();
        // Starting bar length is the 48pt track times the visible fraction.
        int ok_offset=(int)(AutoSizeUtils.pt2px(mContext, 48) * o_p_w);
        layoutParams.width=ok_offset;
        bar_line.setLayoutParams(layoutParams);
        if (recyclerView!=null){
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx > 0) {
                        isSlidingToLast[0] =true;
                    }
                    else {
                        isSlidingToLast[0]=false;
                    }
                    //可见区域宽度
                    int scrollWidth = recyclerView.computeHorizontalScrollExtent();
                    //水平滚动范围
                    int scrollRange = recyclerView.computeHorizontalScrollRange();
                    //已滚动距离
                    int scrollOffset = recyclerView.computeHorizontalScrollOffset();
                    //显示区域刚好等于水平的范围就不显示滚动条
                    if (scrollWidth == scrollRange) {
                        bar_line.setVisibility(View.GONE);
                    }else{
                        bar_line.setVisibility(View.VISIBLE);
                        float rp_position = (float) (scrollOffset) / (float) (scrollRange-scrollWidth);
                        final int rp_rp_position = icon_bg.getWidth();
                        int progress_bar_line_width_tp 						 = bar_line.getWidth();
                        // Bar length moves linearly from the starting length at offset 0 toward
                        // the track width at the scroll end. The layout params are applied again
                        // so the new width takes effect.
                        int width2 = (int) (((rp_rp_position * rp_position)*(1-o_p_w))) + ok_offset;
                        layoutParams.width=width2;
                        bar_line.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }
}
