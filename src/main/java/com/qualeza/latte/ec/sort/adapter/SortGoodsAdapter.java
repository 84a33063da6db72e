/*
 * Binds a sort page's mixed list of text headings with counts, spacer rows, banners sized to the
 * column width, and goods cards. `memberType` is read from `DataBaseUtil` in each constructor and
 * passed to `ViewConfig` whenever a goods card is bound. `t_type` decides two things: the
 * goods-card layout, which `init()` registers once at construction, and the banner width, which is
 * computed on every bind. So `setT_type` after construction changes banner width but not which
 * goods layout is inflated. A goods-card tap opens either a customized activity page or the goods
 * detail page, depending on the `EXTEND_82` field.
 */
package com.qualeza.latte.ec.sort.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SortGoodsAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Defaults to 1 but is overwritten from `DataBaseUtil` in both constructors; `setMemberType`
     * affects only rows bound afterwards.
     */
    private int memberType = 1;
    /**
     * A value of 1 selects the standard goods layout and a 291pt banner width; any other value
     * selects style 2 and 375pt.
     */
    private int t_type = 1;

    /**
     * Leaves `t_type` at 1, so the standard goods layout is registered.
     */
    public SortGoodsAdapter(List<MultipleItemEntity> data) {
        super(data);
        memberType = DataBaseUtil.getMemberType();
        init();
    }

    public SortGoodsAdapter(List<MultipleItemEntity> data, int t_type) {
        super(data);

        memberType = DataBaseUtil.getMemberType();
        this.t_type = t_type;

        init();
    }

    private void init() {
        addItemType(1, R.layout.adapter_item_sort_text);
        addItemType(2, R.layout.adapter_item_sort_zw);
        addItemType(15151501, R.layout.adapter_item_sort_banner);
        // The ternary is evaluated once here, so `t_type` must be set before `init()`, as the
        // second constructor does.
        addItemType(77702, (t_type == 1) ? R.layout.adapter_item_sort_goods : R.layout.rp_main_goods_sort_style_2);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        final int itemType = holder.getItemViewType();
        switch (itemType) {
            case 1:
                showText(holder, entity);
                break;
            case 2:
                break;
            case 15151501:
                showBannerImg(holder, entity);
                break;
            case 77702:
                showGoodsSort(holder, entity);
                break;
        }
    }

    /**
     * 显示文本数据
     */
    private void showText(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) return;

        TextBoldView item_sort_text = holder.getView(R.id.item_sort_text);
        String num = entity.getField(CommonOb.MultipleFields.NUMBER);
        String text = entity.getField(CommonOb.MultipleFields.TEXT);
        // With text "Shoes" and number "12" the label is "Shoes(12)"; with no number it is
        // "Shoes"; with no text it is cleared, so a recycled row keeps no old label.
        if (EmptyUtils.isNotEmpty(text)) {
            if (EmptyUtils.isNotEmpty(num))
                item_sort_text.setText(text + "(" + num + ")");
            else
                item_sort_text.setText(text);
        } else {
            item_sort_text.setText("");
        }
    }


    /**
     * 显示Banner图
     */
    private void showBannerImg(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) return;

        AppCompatImageView item_sort_img = holder.getView(R.id.item_sort_img);
        String imgUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);

        // Width is fixed per style and converted from design points to pixels for the current
        // screen.
        int design_width = (t_type == 1) ? AutoSizeUtils.pt2px(mContext, 291) : AutoSizeUtils.pt2px(mContext, 375);
        int top_l = entity.getField(CommonOb.ExtendFields.EXTEND_13);
        int top_h = entity.getField(CommonOb.ExtendFields.EXTEND_14);

        // Keeps the banner's aspect ratio from `EXTEND_13` (width) and `EXTEND_14` (height). For
        // example, 291px width with 750 and 300 gives 291*300/750 = 116, since integer division
        // drops the .4. Multiplying first keeps precision, and `EXTEND_13` must be nonzero.
        int img_height = (design_width * top_h) / top_l;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) item_sort_img.getLayoutParams();

        params.height = img_height;
        params.width = design_width;
        ImageShowUtils.load(mContext, item_sort_img, imgUrl);
        // The mutated params are assigned back so the new size takes effect at the next layout
        // pass.
        item_sort_img.setLayoutParams(params);

        // Navigation is left to `RpNavigationUtil`, which receives the whole entity.
        holder.itemView.setOnClickListener(v -> {
            RpNavigationUtil.redirectTo(mContext, entity);
        });

    }

    private void showGoodsSort(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) return;

        // Shared binding for the goods card's common views, with the member type passed along.
        ViewConfig.rootRpMainGoodsSort_Style2(mContext, memberType, holder, entity);

        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        String imgUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        int size = AutoSizeUtils.pt2px(mContext, 105);
        String format = mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info);
        // The square thumbnail size in pixels fills all four slots of the crop format string.
        String cropStr = String.format(format, size, size, size, size);
        String lastDecodedPath = "";
        // Only URLs ending exactly in ".gif" or ".GIF" skip the crop suffix; every other URL,
        // including an empty one, gets it appended.
        if (!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
            // gif 图片不追加裁剪参数
            lastDecodedPath = "";
        } else {
            lastDecodedPath = cropStr;
        }

        // Corners are rounded by 7pt converted to pixels, on top of the normal image options.
        ImageShowUtils.load(mContext, ivImage, imgUrl + lastDecodedPath, ImageOptionUtils.getNormalOptions().transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 7))));

        ViewConfig.addPopAvatarList(mContext, holder, entity, 2);
        ViewConfig.isOpenFireShow(holder, entity);

        ViewConfig.addRankSpecialNormalSort_v1(mContext, holder, entity);
        //点击事件
        int goodsId = (int) entity.getField(CommonOb.CommonFields.ID);
        holder.itemView.setOnClickListener(v -> {
            // Only `EXTEND_82` equal to "customize" opens the activity page, with `EXTEND_81` as
            // `paramsId`; a missing or different value opens goods detail with the captured id.
            if (entity.containsKey(CommonOb.ExtendFields.EXTEND_82)){
                String jump_url_type = entity.getField(CommonOb.ExtendFields.EXTEND_82);
                if (!TextUtils.isEmpty(jump_url_type) && jump_url_type.equals("customize")) {
                    String paramsId = entity.getField(CommonOb.ExtendFields.EXTEND_81);
                    ARouter.getInstance().build("/activity/main/sort/config")
                            .withString("title", "活动页")
                            .withString("paramsId", paramsId)
                            .navigation();
                } else
                    ARouter.getInstance().build("/good/detail")
                            .withInt("id", goodsId)
                            .navigation();
            } else {
                ARouter.getInstance().build("/good/detail")
                        .withInt("id", goodsId)
                        .navigation();
            }
        });

        CardView layoutItem = holder.getView(R.id.layoutItem);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        // The card gets an 8pt top margin only when `EXTEND_82` is present and non-empty. Every
        // branch sets the margin, so a recycled card never keeps the previous row's value.
        if (entity.containsKey(CommonOb.ExtendFields.EXTEND_82)) {
            String jump_type_url = entity.getField(CommonOb.ExtendFields.EXTEND_82);
            if (EmptyUtils.isNotEmpty(jump_type_url)) {
                params.topMargin = AutoSizeUtils.pt2px(mContext, 8);
            } else {
                params.topMargin = 0;
            }
        } else {
            params.topMargin = 0;
        }

        layoutItem.setLayoutParams(params);
    }


    /**
     * Does not notify the adapter, so rows already on screen keep their old binding until rebound.
     */
    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void removeData(String key) {
        List<MultipleItemEntity> datas = getData();
        notifyDataSetChanged();
    }

    /**
     * Changes only the banner width on later binds; the goods layout chosen in `init()` stays.
     */
    public void setT_type(int t_type) {
        this.t_type = t_type;
    }
}
