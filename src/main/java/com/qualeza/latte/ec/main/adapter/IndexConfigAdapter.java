/*
 * Renders configured promotion blocks in one of six layouts, choosing the layout from each
 * entity's item type (70001 to 70006) and filling one, two or three image views from the entity's
 * LIST field. Each image is loaded from a sub-entity's IMAGE_URL, and a tap on it navigates
 * through NavigationUtil.redirtNewRuleConfig with that sub-entity. The constructor calls init so
 * the types are registered before any binding.
 */
package com.qualeza.latte.ec.main.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

public class IndexConfigAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    public IndexConfigAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }
    /**
     * Maps each view type to its layout: 70001 is the single-image style, 70002 and 70003 the
     * two-image styles, and 70004 to 70006 the three-image styles.
     */
    private void init(){
        addItemType(70001, R.layout.view_special_style_1);//配置样式一
        addItemType(70002, R.layout.view_special_style_2_1);
        addItemType(70003, R.layout.view_special_style_2_2);
        addItemType(70004, R.layout.view_special_style_3_1);
        addItemType(70005, R.layout.view_special_style_3_2);
        addItemType(70006, R.layout.view_special_style_3_3);

    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        // Dispatches on the view type registered in init; any other type matches no case and its
        // views are left unbound.
        switch (holder.getItemViewType()){
            case 70001:
                showConfig_1(holder,item);
                break;
            case 70002:
                showConfig_2_1(holder,item);
                break;
            case 70003:
                showConfig_2_2(holder,item);
                break;
            case 70004:
                showConfig_3_1(holder,item);
                break;
            case 70005:
                showConfig_3_2(holder,item);
                break;
            case 70006:
                showConfig_3_3(holder,item);
                break;
        }
    }

    /**
     * 获取一张图
     * @param holder
     * @param item
     */
    private void showConfig_1(MultipleViewHolder holder, MultipleItemEntity item){
        AppCompatImageView ivStyle= holder.getView(R.id.style_one);
        // LIST is cast without a check; a value that is not a List fails here with a
        // ClassCastException, and an element of another type fails when it is read.
        List<MultipleItemEntity> entities= (List<MultipleItemEntity>) item.getField(CommonOb.MultipleFields.LIST);
        int size=entities==null?0:entities.size();
        // An absent or empty LIST returns before loading, so a recycled view keeps the image and
        // click target it showed before.
        if (size==0){
            return;
        }
        // Only the first entry is shown; any further entries are ignored.
        MultipleItemEntity oneItem=entities.get(0);
        String imageUrl= (String) oneItem.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext,ivStyle,imageUrl);
        ivStyle.setOnClickListener(view -> {
            NavigationUtil.redirtNewRuleConfig(mContext,oneItem);
        });
    }

    /**
     * 展示样式2_1的两张图
     * @param holder
     * @param item
     */
    private void showConfig_2_1(MultipleViewHolder holder, MultipleItemEntity item){
        // Styles 2_1 and 2_2 use the same view ids and the same binding and differ only in the
        // layout inflated for them.
        showConfigStyle2(holder, item, R.id.style_t_one, R.id.style_t_two);
    }
    /**
     * 展示样式2_2的两张图
     * @param holder
     * @param item
     */
    private void showConfig_2_2(MultipleViewHolder holder, MultipleItemEntity item){
        showConfigStyle2(holder, item, R.id.style_t_one, R.id.style_t_two);
    }
    /**
     * 展示样式3_1的三张图
     * @param holder
     * @param item
     */
    private void showConfig_3_1(MultipleViewHolder holder, MultipleItemEntity item){
        // The three three-image styles share view ids and binding and differ only in their
        // layouts.
        showStyleConfig3(holder,item,R.id.style_th_one,R.id.style_th_two,R.id.style_th_th);
    }
    /**
     * 展示样式3_2的三张图
     * @param holder
     * @param item
     */
    private void showConfig_3_2(MultipleViewHolder holder, MultipleItemEntity item){
        showStyleConfig3(holder,item,R.id.style_th_one,R.id.style_th_two,R.id.style_th_th);
    }
    /**
     * 展示样式3_3的三张图
     * @param holder
     * @param item
     */
    private void showConfig_3_3(MultipleViewHolder holder, MultipleItemEntity item){
        showStyleConfig3(holder,item,R.id.style_th_one,R.id.style_th_two,R.id.style_th_th);
    }

    /**
     * 展示styleTwo配置的view
     * @param holder
     * @param item
     * @param styleOneId
     * @param styleTwoId
     */
    private void showConfigStyle2(MultipleViewHolder holder,MultipleItemEntity item,int styleOneId,int styleTwoId){
        List<MultipleItemEntity> entities= (List<MultipleItemEntity>) item.getField(CommonOb.MultipleFields.LIST);
        AppCompatImageView ivStyleTwoOne= holder.getView(styleOneId);
        AppCompatImageView ivStyleTwoTwo= holder.getView(styleTwoId);
        // Views are looked up before the size check, but with fewer than two entries nothing is
        // loaded or wired, so both views keep their previous content; entries past the second are
        // ignored.
        int size=entities==null?0:entities.size();
        if (size<2){
            return;
        }
        MultipleItemEntity oneItem=entities.get(0);
        MultipleItemEntity twoItem=entities.get(1);

        String oneImageUrl= (String) oneItem.getField(CommonOb.MultipleFields.IMAGE_URL);
        String twoImageUrl= (String) twoItem.getField(CommonOb.MultipleFields.IMAGE_URL);

        ImageShowUtils.load(mContext,ivStyleTwoOne,oneImageUrl);
        ImageShowUtils.load(mContext,ivStyleTwoTwo,twoImageUrl);



        // Each lambda captures its own sub-entity, so the two views navigate to different targets.
        ivStyleTwoOne.setOnClickListener(view -> {
            NavigationUtil.redirtNewRuleConfig(mContext,oneItem);
        });
        ivStyleTwoTwo.setOnClickListener(view -> {
            NavigationUtil.redirtNewRuleConfig(mContext,twoItem);
        });
    }

    /**
     *
     * 展示styleThree配置的view
     * @param holder
     * @param item
     * @param styleOneId
     * @param styleTwoId
     * @param styleThreeId
     */
    private void showStyleConfig3(MultipleViewHolder holder,MultipleItemEntity item,int styleOneId,int styleTwoId,int styleThreeId){
        List<MultipleItemEntity> entities= (List<MultipleItemEntity>) item.getField(CommonOb.MultipleFields.LIST);
        AppCompatImageView ivStyleThreeOne= holder.getView(styleOneId);
        AppCompatImageView ivStyleThreeTwo= holder.getView(styleTwoId);
        AppCompatImageView ivStyleThreeThree= holder.getView(styleThreeId);
        // Same rule as showConfigStyle2 for three views: at least three entries are needed, the
        // views are left untouched otherwise, and only the first three are used.
        int size=entities==null?0:entities.size();
        if (size<3){
            return;
        }
        MultipleItemEntity oneItem=entities.get(0);
        MultipleItemEntity twoItem=entities.get(1);
        MultipleItemEntity threeItem=entities.get(2);
        String oneImageUrl= (String) oneItem.getField(CommonOb.MultipleFields.IMAGE_URL);
        String twoImageUrl= (String) twoItem.getField(CommonOb.MultipleFields.IMAGE_URL);
        String threeImageUrl= (String) threeItem.getField(CommonOb.MultipleFields.IMAGE_URL);

        ImageShowUtils.load(mContext,ivStyleThreeOne,oneImageUrl);
        ImageShowUtils.load(mContext,ivStyleThreeTwo,twoImageUrl);
        ImageShowUtils.load(mContext,ivStyleThreeThree,threeImageUrl);

        ivStyleThreeOne.setOnClickListener(view -> {
            NavigationUtil.redirtNewRuleConfig(mContext,oneItem);
        });
        ivStyleThreeTwo.setOnClickListener(view -> {
            NavigationUtil.redirtNewRuleConfig(mContext,twoItem);
        });
        ivStyleThreeThree.setOnClickListener(view -> {
            NavigationUtil.redirtNewRuleConfig(mContext,threeItem);
        });
    }
}
