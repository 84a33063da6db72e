/*
 * Binds entries in the personal-service menu, each showing an icon drawable, a name and a badge or
 * "new" text. EXTEND_16 chooses the mode, and the ID field holds a PersonServiceType that decides
 * which badge style applies. TAG is a count that becomes a dot or a number. The icon drawable and
 * name are set last, after the badge state.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.PersonServiceType;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

public class PersonalServiceAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public PersonalServiceAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        // Despite its name, the IMAGE_URL field here must hold a Drawable, not a URL string.
        Drawable imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        PersonServiceType text = item.getField(CommonOb.MultipleFields.ID);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        // TAG and EXTEND_16 must both be stored as Integer values, since the casts unbox them and
        // fail on null.
        int tag = (int) item.getField(CommonOb.MultipleFields.TAG);
        BGABadgeImageView   icon = helper.getView(R.id.icon);
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatImageView ivRightImage = helper.getView(R.id.ivRightImage);
        ShapeTextView ivRightText = helper.getView(R.id.ivRightText);


        int specialText = (int) item.getField(CommonOb.ExtendFields.EXTEND_16);

        // A value of 1 puts the row in "new" mode. The badge is then left untouched for every type
        // except COMMUNITY.
        if(specialText == 1){
            //是否显示new
            ivRightText.setVisibility(View.VISIBLE);

            // COMMUNITY replaces the "new" text with a red dot on the icon.
            if(text == PersonServiceType.COMMUNITY){
                //社区特殊化
                ivRightText.setVisibility(View.GONE);
                //显示小红点
                icon.showCirclePointBadge();
            }

        }else {
            ivRightText.setVisibility(View.GONE);
            // MESSAGE rows show only a dot, never a number, whenever the count is positive.
            if(text == PersonServiceType.MESSAGE){
                if(tag>0){
                    icon.showCirclePointBadge();
                }else {
                    icon.hiddenBadge();
                }
            }else {
                if(tag>0){
                    // Other types cap the number at 99: a tag of 7 shows "7", while a tag of 150
                    // shows "99+". Zero or negative hides the badge.
                    if(tag>99){
                        icon.showTextBadge("99+");
                    }else {
                        icon.showTextBadge(String.valueOf(tag));
                    }
                }else {
                    icon.hiddenBadge();
                }

            }
        }

        icon.setImageDrawable(imageUrl);
        tvName.setText(name);
    }
}
