/*
 * Renders an order detail page as one multi-type list: product rows, split lines, a section title
 * and label/value text rows. Instances come only from the two create factories, one taking a ready
 * list and one taking a DataConverter's output. init maps item types to layouts. convert switches
 * on the item type and hands the row to one show method per kind. Each show method reads its
 * fields from the MultipleItemEntity and writes them into views looked up by id. Listeners are set
 * or cleared on each bind, so recycled rows do not keep a previous item's action.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.hjq.toast.ToastUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderDetailAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * The constructor is private, so construction goes through create. init runs right after the
     * data is handed to the base adapter.
     */
    private OrderDetailAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static OrderDetailAdapter create(List<MultipleItemEntity> data) {
        return new OrderDetailAdapter(data);
    }

    /**
     * Converts once at creation time; later changes to the converter do not reach this adapter.
     */
    public static OrderDetailAdapter create(DataConverter converter) {
        return new OrderDetailAdapter(converter.convert());
    }

    private void init() {
        //拼团下单商品
        addItemType(1, R.layout.item_order_detail_good_pt_activity);
        //限时折扣商品
        addItemType(11, R.layout.item_order_detail_good_activity);

        // Types 8 and 75 share the split layout. convert styles only 75, so type 8 rows keep the
        // sizes from the layout file.
        addItemType(8, R.layout.item_split);
        addItemType(75, R.layout.item_split);
        addItemType(6, R.layout.item_title);
        addItemType(2, R.layout.item_text_text_din);
        addItemType(7, R.layout.item_text_text_text_din);
        addItemType(3, R.layout.item_text_text_icon_din);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Types 1 and 11 share one binder although they have different layouts. Because of that,
        // showGood must null-check views, such as tvChange, that one layout may lack. Unmatched
        // types are left as inflated.
        switch (item.getItemType()) {
            case 1://拼团下单商品
            case 11://限时折扣商品
                showGood(helper, item);
                break;
            case 75://分割线
                showSplit(helper, item);
                break;
            case 6:
                showTitle(helper, item);
                break;
            case 2:
                showTextText(helper, item);
                break;
            case 3:
                showTextTextIcon(helper, item);
                break;
            case 5:
                showTextTextSwitch(helper, item);
                break;
            case 4:
                showTextTagText(helper, item);
                break;
            case 7:
                showTextTextText(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Height, left and right are stored in pt and converted to pixels here. Example: NAME 10, LEFT
     * 15 and RIGHT 0 give a 10pt-high line inset 15pt on the left. The height comes from the NAME
     * field, not a height key.
     */
    private void showSplit(MultipleViewHolder helper, MultipleItemEntity item) {
        int left = item.getField(CommonOb.MultipleFields.LEFT);
        int right = item.getField(CommonOb.MultipleFields.RIGHT);
        int height = item.getField(CommonOb.MultipleFields.NAME);
        AppCompatTextView text = helper.getView(R.id.split);
        // The cast to RecyclerView.LayoutParams requires the split view to be the row's root view.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) text.getLayoutParams();
        params.height = AutoSizeUtils.pt2px(mContext, height);
        params.leftMargin = AutoSizeUtils.pt2px(mContext, left);
        params.rightMargin = AutoSizeUtils.pt2px(mContext, right);
        text.setLayoutParams(params);
    }

    private void showTitle(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        String content = item.getField(CommonOb.MultipleFields.TITLE);
        title.setText(content);
    }

    /**
     * Label/value rows share a pattern: a grey title on the left, and the value right-aligned and
     * vertically centred.
     */
    private void showTextTextSwitch(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatTextView info = helper.getView(R.id.tvInfo);
        title.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        info.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        String titleContent = item.getField(CommonOb.MultipleFields.TITLE);
        String infoContent = item.getField(CommonOb.MultipleFields.TEXT);
        title.setText(titleContent);
        info.setText(infoContent);

    }


    private void showTextTagText(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        tvInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        String titleContent = item.getField(CommonOb.MultipleFields.TITLE);
        String infoContent = item.getField(CommonOb.MultipleFields.TEXT);
        String tagContent = item.getField(CommonOb.MultipleFields.TAG);
        tvTitle.setText(titleContent);
        tvInfo.setText(infoContent);
        tvTag.setText(tagContent);
    }

    /**
     * The ID field is read but does not affect the view.
     */
    private void showTextTextIcon(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatTextView info = helper.getView(R.id.tvInfo);
        info.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        title.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        String titleContent = item.getField(CommonOb.MultipleFields.TITLE);
        String infoContent = item.getField(CommonOb.MultipleFields.TEXT);
        String iconContent = item.getField(CommonOb.MultipleFields.ID);
        title.setText(titleContent);
        info.setText(infoContent);
    }

    private void showTextText(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatTextView info = helper.getView(R.id.tvInfo);
        info.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        String titleContent = item.getField(CommonOb.MultipleFields.TITLE);
        String infoContent = item.getField(CommonOb.MultipleFields.TEXT);
        title.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        title.setText(titleContent);
        info.setText(infoContent);
    }

    private void showTextTextText(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatTextView info = helper.getView(R.id.tvInfo);
        AppCompatTextView copy = helper.getView(R.id.tvCopy);
        info.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        title.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));

        String titleContent = item.getField(CommonOb.MultipleFields.TITLE);
        final String infoContent = item.getField(CommonOb.MultipleFields.TEXT);
        String iconContent = item.getField(CommonOb.MultipleFields.ID);
        title.setText(titleContent);
        info.setText(infoContent);

        // The copy action is attached only when the ID field equals "copy". Otherwise the listener
        // is cleared, so a recycled row does not copy another item's value. The clip is labelled
        // as the order number.
        if ("copy".equals(iconContent)) {
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("订单编号", infoContent));
                    ToastUtils.show("复制成功");
                }
            });
        } else {
            copy.setOnClickListener(null);
        }
    }

    //下单商品
    private void showGood(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatTextView number = helper.getView(R.id.tvNumber);
        AppCompatTextView intro = helper.getView(R.id.tvIntro);
        AppCompatTextView price = helper.getView(R.id.tvPrice);
        AppCompatImageView image = helper.getView(R.id.ivImage);
        AppCompatTextView tvFactTV = helper.getView(R.id.tvChange);
        String titleContent = item.getField(CommonOb.MultipleFields.TITLE);
        String introContent = item.getField(CommonOb.MultipleFields.TEXT);
        int numberContent = item.getField("number");
        double priceContent = item.getField("price");
        String imageContent = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // EXTEND_9 and EXTEND_1 are unboxed to int, so product entities are expected to carry
        // both.
        int issuing_channel = item.getField(CommonOb.ExtendFields.EXTEND_9);
        int specia_tag = item.getField(CommonOb.ExtendFields.EXTEND_1);
        // Channel 15 adds the "先用后付" marker to the title through TonnyUtil instead of setting
        // plain text.
        if (issuing_channel == 15) {
            TonnyUtil.addTagBySpecial(title, titleContent,"先用后付");
        } else {
            title.setText(titleContent);
        }
        intro.setText(introContent);
        // Special tag 25 shows the price as a voucher amount, for example 3.0 shown via
        // doubleTrans followed by "消费券", with the count as "数量:x2". Other products show "¥" plus
        // the price formatted by PayUtil with 2 passed as the precision, and the count as "x2".
        // Both branches set the size to 14pt.
        if (specia_tag == 25) {
            price.setText(TonnyUtil.doubleTrans(priceContent) + "消费券");
            number.setText("数量:x" + numberContent);
            price.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
        } else {
            price.setText("¥" + PayUtil.formatToNumber(priceContent, 2));
            price.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
            number.setText("x" + numberContent);
        }
        // The thumbnail uses rounded-corner options with a 4pt radius converted to pixels.
        ImageShowUtils.load(mContext, image, imageContent, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

        // A long press copies the product title and toasts. It returns false, so the long click is
        // reported as not consumed.
        title.setOnLongClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("商品标题", titleContent));
            ToastUtils.show("商品标题复制成功");
            return false;
        });

        // The change button appears only when EXTEND_16 exists and equals 1. Only then is it
        // registered for the adapter's child-click callback. Every other case hides it, so
        // recycled rows reset.
        if (item.containsKey(CommonOb.ExtendFields.EXTEND_16)) {
            int isEx = item.getField(CommonOb.ExtendFields.EXTEND_16);
            if (isEx == 1 && tvFactTV != null) {
                tvFactTV.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.tvChange);
            } else {
                if (tvFactTV != null) {
                    tvFactTV.setVisibility(View.GONE);
                }
            }
        }else {
            if (tvFactTV != null) {
                tvFactTV.setVisibility(View.GONE);
            }
        }


    }
}
