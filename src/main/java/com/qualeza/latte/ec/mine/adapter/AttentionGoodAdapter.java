/*
 * Shows a ranked list of goods, each with an avatar image, a name, a coloured view-and-share count
 * and a strip of viewer avatars. The first three layout positions get top-1, top-2 and top-3 tag
 * images. Each bind builds a new nested AvatarAdapter over the entry's LIST field and attaches it
 * to the row's own RecyclerView. The nested adapter overlaps the avatars with a negative end
 * margin and shows a "more" marker once the list holds more than ten.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AttentionGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public AttentionGoodAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String text = (String) item.getField(CommonOb.MultipleFields.NAME);
        // Here TEXT holds an Integer count, not a string as in the other adapters.
        int text2 = (int) item.getField(CommonOb.MultipleFields.TEXT);

        AppCompatImageView ivTag = helper.getView(R.id.ivTag);
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        RecyclerView recycleView = helper.getView(R.id.ivAvatars);


        // A 75pt square crop suffix is appended, except for GIF URLs, which load unchanged.
        int mImageW = AutoSizeUtils.pt2px(mContext, 75f);
        String imageCropInfo = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), mImageW, mImageW, mImageW, mImageW);
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            imageCropInfo = "";
        }
        ImageShowUtils.load(mContext, ivAvatar, imageUrl + imageCropInfo);
        tvName.setText(text);
        String info = "已被 "+text2+"人浏览与分享";
        SpannableString spannableString = new SpannableString(info);
        // the count starts after the 3-char prefix "已被 "
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE79292")), 3,
                (String.valueOf(text2).length())+3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvInfo.setText(spannableString);

        // Tags follow layout position, not any rank field. Positions past 2 clear the background
        // so a recycled row does not keep a medal.
        if (helper.getLayoutPosition()==0){
            ivTag.setBackgroundResource(R.mipmap.icon_attention_good_top_1);
        }else if (helper.getLayoutPosition()==1){
            ivTag.setBackgroundResource(R.mipmap.icon_attention_good_top_2);
        }else if (helper.getLayoutPosition()==2){
            ivTag.setBackgroundResource(R.mipmap.icon_attention_good_top_3);
        }else{
            ivTag.setBackground(null);
        }

        // A new adapter is created on every bind, so the nested list always reflects this entry's
        // avatar URLs.
        List<String> avatars = (List<String>) item.getField(CommonOb.MultipleFields.LIST);
        AvatarAdapter adapter = new AvatarAdapter(avatars);
        recycleView.setAdapter(adapter);

    }


    /**
     * Loads one circular avatar per URL string into item_attention_avatar.
     */
    static class AvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

        public AvatarAdapter(List<String> data) {
            super(R.layout.item_attention_avatar, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            View relayout = helper.getView(R.id.relayout);
            ImageView ivImage = helper.getView(R.id.ivImage);
            ImageView ivMore = helper.getView(R.id.ivMore);
            ImageShowUtils.load(mContext,ivImage,item, ImageOptionUtils.getCircleAvatarOptions());

            try {
                // The marker's visibility is set on every avatar item, so with eleven or more URLs
                // each one shows it.
                if (mData.size()>10){
                    ivMore.setVisibility(View.VISIBLE);
                }else{
                    ivMore.setVisibility(View.GONE);
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // Every avatar except the last gets a -20 pixel end margin, which overlaps it with
                // the next. With 5 avatars, positions 0 to 3 get -20 and position 4 gets 0.
                if (helper.getLayoutPosition()==mData.size()-1){
                    layoutParams.setMarginEnd(0);
                }else{
                    layoutParams.setMarginEnd(-20);
                }
                relayout.setLayoutParams(layoutParams);
            }catch (Exception e){

            }
        }
    }
}
