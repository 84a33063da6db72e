/*
 * Binds one purchased-goods row on an order detail page: title, intro, quantity, price, a rounded
 * image, and a line naming the recipient with the name in bold. A trailing spacer is hidden on the
 * last row, titles for specialType 15 get an extra tag through TonnyUtil, and a long press on the
 * title copies it to the clipboard. Taps on the goods area are registered as child clicks, so the
 * adapter's child-click listener handles them.
 */
package com.qualeza.latte.ec.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.hjq.toast.ToastUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderDetailLoveAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public OrderDetailLoveAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_order_detail_love,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        View space=helper.getView(R.id.space);
        // The spacer separates rows, so it is dropped after the final row; both branches set it
        // because recycled rows may carry the other state.
        if(helper.getLayoutPosition()==mData.size()-1){
            space.setVisibility(View.GONE);
        }else {
            space.setVisibility(View.VISIBLE);
        }

        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatImageView uvImage = helper.getView(R.id.ivImage);

        String acceptorName = item.getField(CommonOb.ExtendFields.EXTEND_99);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String intro = item.getField(CommonOb.MultipleFields.TEXT);
        // Read into an int, so the item must hold a non-null Integer under EXTEND_9, as it must
        // for "number" and "price" on the next lines.
        int specialType = item.getField(CommonOb.ExtendFields.EXTEND_9);
        int number = item.getField("number");
        double price = item.getField("price");
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        // Type 15 adds a labelled tag to the title; every other type shows the plain title.
        if(specialType==15){
            TonnyUtil.addTagBySpecial(tvTitle,title,"先用后付");
        }else {
            tvTitle.setText(title);
        }

        String str = "收货人 "+acceptorName+" 的宝贝";
        SpannableString ss = new SpannableString(str);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The fixed prefix "收货人 " is four characters (three Chinese characters and a space), so
        // the bold span starts at 4 and covers exactly the name; for a two-character name it spans
        // 4 to 6, before " 的宝贝".
        ss.setSpan(styleSpan, 4, 4+acceptorName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvName.setText(ss);

        tvIntro.setText(intro);
        tvNumber.setText("x" + number);
        // The price is formatted with PayUtil to two decimal places and shown after a yuan sign.
        tvPrice.setText("¥" + PayUtil.formatToNumber(price,2));
        // 4pt is converted to pixels so the image's corner radius looks the same on every screen
        // density.
        int radius = AutoSizeUtils.pt2px(mContext,4);
        ImageShowUtils.load(mContext,uvImage,imgUrl, ImageOptionUtils.getRoundOptions(radius));


        // Registers layoutGood as a child-click target, so taps reach the adapter's
        // OnItemChildClickListener instead of being handled in this row.
        helper.addOnClickListener(R.id.layoutGood);

        // The listener is replaced on each bind, so it always copies the title of the item
        // currently bound to the row.
        tvTitle.setOnLongClickListener(view->{
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText( "商品标题", title));
            ToastUtils.show("商品标题复制成功");
            // Returning false leaves the long press unconsumed, so the view's normal handling
            // continues after the copy.
            return false;
        });
    }
}
