/*
 * Binds one comment row: it loads the avatar with circular-crop options and sets the name from
 * NAME and the standard text from TEXT. The comment body in TITLE is rendered as rich HTML, with
 * its images loaded from their URLs.
 */
package com.qualeza.latte.ec.detail;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.RichTextUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class GoodDetailCommentAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public GoodDetailCommentAdapter(List<MultipleItemEntity> data) {
        super(R.layout.layout_item_comment_list_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An empty item returns before any view is bound, so the row keeps whatever it showed
        // before.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView iv = helper.getView(R.id.item_avatar);
        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String name1 = item.getField(CommonOb.MultipleFields.TEXT);
        // The comment body comes from the TITLE field, not from TEXT, which holds the standard
        // line.
        String desc = item.getField(CommonOb.CommonFields.TITLE);
        ImageShowUtils.load(mContext, iv, url, ImageOptionUtils.getCircleAvatarOptions());

        helper.setText(R.id.item_name, name);
        helper.setText(R.id.tvStandard, name1);

        TextView tvContent = helper.getView(R.id.tvContent);
        RichTextUtils.showRichHtmlWithImageUrl(mContext, tvContent, desc
        );

    }
}
