/*
 * DiffUtil callback for multi-type lists. Only type-6 items are matched by their ID field; every
 * other item is never "the same", so DiffUtil treats it as removed and re-inserted. For matched
 * pairs, contents are compared through getField_SListVaule.
 */
package com.qualeza.latte.ec.cart.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class SkuDiffUtil extends DiffUtil.Callback{

    private List<MultipleItemEntity> oldList;
    private List<MultipleItemEntity> newList;

    public SkuDiffUtil(List<MultipleItemEntity> oldList,List<MultipleItemEntity> newList){
        this.oldList=oldList;
        this.newList=newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        MultipleItemEntity old= oldList.get(oldItemPosition);
        MultipleItemEntity newItem= newList.get(newItemPosition);
        int oldType= old.getItemType();
        int newType= newItem.getItemType();
        // Both items must be type 6 with non-empty IDs; a type-6 item with a missing ID never
        // matches, even against itself.
        if(oldType == newType && oldType == 6){
            Object oldId = old.getField(CommonOb.CommonFields.ID);
            Object newId = newItem.getField(CommonOb.CommonFields.ID);
            if (EmptyUtils.isNotEmpty(oldId) && EmptyUtils.isNotEmpty(newId)) {
                return oldId.equals(newId);
            } else {
                return false;
            }
        }
        return false;
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MultipleItemEntity old= oldList.get(oldItemPosition);
        MultipleItemEntity newItem= newList.get(newItemPosition);
        // DiffUtil calls this only for pairs already reported the same, so both are type-6 items;
        // the old item's value must not be null.
        return old.getField_SListVaule().equals(newItem.getField_SListVaule());
    }
}
