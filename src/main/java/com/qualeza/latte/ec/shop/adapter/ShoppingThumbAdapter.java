/*
 * Shows a row of thumbnails with single selection and a full-size viewer. Each bind loads the URL,
 * picks the selected or unselected icon from EXTEND_1, and hides iconSelect_shape when the item is
 * selected. Tapping layoutSelect rewrites EXTEND_1 on every entity and then resets the data.
 * Tapping a thumbnail opens the URLs of all entities in BigImageShowUtils, starting at the tapped
 * one.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShoppingThumbAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public ShoppingThumbAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_layout_shopping_thumb,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ImageView imageViewThumb=helper.getView(R.id.iv_thumb);
        ShapeTextView iconSelect_shape=helper.getView(R.id.iconSelect_shape);
        String url=item.getField(CommonOb.MultipleFields.URL);
        ImageShowUtils.load(mContext,imageViewThumb,url,ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4f)));
        boolean isSelect=item.getField(CommonOb.ExtendFields.EXTEND_1);
        ImageView iconSelect=helper.getView(R.id.iconSelect);
        if (isSelect){
            iconSelect.setImageResource(R.mipmap.ec_icon_shopping_bag_good_selected);
            iconSelect_shape.setVisibility(View.GONE);
        }else {
            iconSelect.setImageResource(R.mipmap.ec_icon_shopping_bag_good_unselected);
            iconSelect_shape.setVisibility(View.VISIBLE);

        }
        // The tapped position toggles and every other entity is cleared, so at most one stays
        // selected. For example, with three items and index 1 selected, tapping index 1 clears all
        // three, and tapping index 2 leaves only index 2 true. The position is read when the tap
        // happens, not captured at bind time.
        helper.setOnClickListener(R.id.layoutSelect,v -> {
            List<MultipleItemEntity>  list=new ArrayList<>();
            List<MultipleItemEntity> allData=getData();

            int count=allData==null?0:allData.size();



            if (count>0){
                for (int i=0;i<count;i++){
                    MultipleItemEntity multipleItemEntity=allData.get(i);

                    if (i!=helper.getLayoutPosition()){
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_1,false);
                    }else {
                        boolean select=multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);

                        if (select){
                            multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_1,false);
                        }else {
                            multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_1,true);
                        }

                    }
                    list.add(multipleItemEntity);

                }

            }

            // The new list holds the same entity objects. Passing it to setNewData redraws every
            // row, so each icon is rebound from its updated flag.
            setNewData(list);
        });
        helper.setOnClickListener(R.id.iv_thumb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URLs are collected in data order. indexOf returns the first match, so if two
                // entities share a URL the viewer opens at the first one. url is the value
                // captured when this row was bound.
                List<String> list=new ArrayList<>();

                for (MultipleItemEntity b : mData) {
                    String urlStr=b.getField(CommonOb.MultipleFields.URL);
                    list.add(urlStr);

                }
                BigImageShowUtils.showImageBig(list, list.indexOf(url),mContext);

            }
        });
    }
}
