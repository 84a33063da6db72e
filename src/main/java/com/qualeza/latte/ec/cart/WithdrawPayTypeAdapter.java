/*
 * RecyclerView adapter that renders each MultipleItemEntity as one option row with an icon, an
 * HTML-formatted label and an optional arrow.
 */
package com.qualeza.latte.ec.cart;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.html.CustomerTagHandler;
import com.qualeza.latte.util.html.HtmlParser;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class WithdrawPayTypeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public WithdrawPayTypeAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    /**
     * The icon comes from the URL in EXTEND_10, and the Drawable in IMAGE_URL is shown if loading
     * fails. TITLE is parsed as HTML through CustomerTagHandler. STATUS must be a non-null Boolean
     * because it is unboxed, and true shows the arrow.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        IconTextView iconWxArrow = helper.getView(R.id.iconWxArrow);
        AppCompatTextView tvLabel = helper.getView(R.id.tvLabel);
        AppCompatImageView tvIcon = helper.getView(R.id.tvIcon);

        String urlIcon = item.getField(CommonOb.ExtendFields.EXTEND_10);

        Drawable errorImg = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        ImageShowUtils.load(mContext, tvIcon, urlIcon, ImageOptionUtils.getNormalOptions().error(errorImg));

        tvLabel.setText(HtmlParser.buildSpannedText((String) item.getField(CommonOb.MultipleFields.TITLE),
                new CustomerTagHandler(mContext)));

        if ((boolean) item.getField(CommonOb.MultipleFields.STATUS)) {
            iconWxArrow.setVisibility(View.VISIBLE);
        } else {
            iconWxArrow.setVisibility(View.GONE);
        }
    }
}
