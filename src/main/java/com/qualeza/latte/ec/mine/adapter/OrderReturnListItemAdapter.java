/*
 * Binds the goods rows nested inside each return-order section, and the view type chosen from each
 * entity's item type decides how much is shown. Types 55, 77, 88 and 66 share initCommonUi, which
 * loads a cropped, rounded image, tags the title by IS_CREDIT and prices in yuan or in the "消费券"
 * suffix form; the last three also run showDeal for tag, progress text and image margin. Type 6
 * adds a cropped image and a bottom bar that opens the return detail screen. Type 5 shows the raw
 * image URL with plain text. All values are read through getField on the MultipleItemEntity.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.mine.delegate.ReturnDetailDelegate;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderReturnListItemAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public OrderReturnListItemAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // 5 and 6 each have their own layout; 77, 88 and 66 share one layout and are all bound by
        // showDeal.
        addItemType(5, R.layout.item_order_return_list_item);
        addItemType(6, R.layout.item_order_return_history_item);
        addItemType(55,
                R.layout.item_order_return_list_item_v1);
        addItemType(77,
                R.layout.item_order_return_list_item_deal_v1);
        addItemType(88,
                R.layout.item_order_return_list_item_deal_v1);
        addItemType(66,
                R.layout.item_order_return_list_item_deal_v1);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Any type outside the six registered here hits default and binds nothing.
        switch (item.getItemType()) {
            case 5:
                show1(helper,item);
                break;
            case 6:
                show2(helper,item);
                break;
            case 55:
                showApply(helper,item);
                break;
            case 77:
                showDeal(helper,item);
                break;
            case 88:
                showDeal(helper,item);

                break;
            case 66:
                showDeal(helper,item);
                break;
            default:
                break;
        }

    }

    /**
     * The shared binding runs first. Tag and progress text are set only when their fields are
     * non-empty, so an empty field leaves whatever text the view already had.
     */
    private void showDeal(MultipleViewHolder helper, MultipleItemEntity item) {
        initCommonUi(helper,item);
        AppCompatTextView textView1=helper.getView(R.id.tvTag);
        AppCompatTextView textView2=helper.getView(R.id.tvProgressInfo);

        String extend_1 = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String extend_2 = item.getField(CommonOb.ExtendFields.EXTEND_2);
        if (EmptyUtils.isNotEmpty(extend_1)){
            textView1.setText(extend_1);
        }
        if (EmptyUtils.isNotEmpty(extend_2)){
            textView2.setText(extend_2);
        }
        try {
            // When EXTEND_13 is false the image gets a 10pt top margin converted to pixels; when
            // true the margin is 0. Both branches set it because holders are reused. If the field
            // yields null, unboxing throws and the catch leaves the margin unchanged.
            Boolean extend_13 = item.getField(CommonOb.ExtendFields.EXTEND_13);
            AppCompatImageView ivImage=helper.getView(R.id.ivImage);
            if (!extend_13){
                // The cast requires the image's layout params to be ConstraintLayout params; any
                // other type throws and is caught below.
                ConstraintLayout.LayoutParams lp=(ConstraintLayout.LayoutParams)ivImage.getLayoutParams();
                lp.topMargin=AutoSizeUtils.pt2px(mContext,10);
                ivImage.setLayoutParams(lp);
            }else{
                ConstraintLayout.LayoutParams lp=(ConstraintLayout.LayoutParams)ivImage.getLayoutParams();
                lp.topMargin=0;
                ivImage.setLayoutParams(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 55 needs nothing beyond the shared binding.
     */
    private void showApply(MultipleViewHolder helper, MultipleItemEntity item) {
        initCommonUi(helper,item);
    }

    /**
     * NUMBER, ID, GOODS_ID, ORDER_ID, PRICE and IS_CREDIT are assigned to primitives, so every
     * item routed here must carry them. A missing one throws on unboxing, and only the EXTEND_14
     * read is guarded.
     */
    private void initCommonUi(MultipleViewHolder helper, MultipleItemEntity item) {

        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        String buyer_name = item.getField(CommonOb.OrderItemFields.BUYER_NAME);
        String receiver_mobile = item.getField(CommonOb.OrderItemFields.RECEIVER_MOBILE);
        String receiver_name = item.getField(CommonOb.OrderItemFields.RECEIVER_NAME);
        int number = item.getField(CommonOb.OrderItemFields.NUMBER);
        int itemId = item.getField(CommonOb.MultipleFields.ID);
        int goodId = item.getField(CommonOb.MultipleFields.GOODS_ID);
        int order_id = item.getField(CommonOb.MultipleFields.ORDER_ID);
        double price = item.getField(CommonOb.OrderItemFields.PRICE);
        String buyer_name_type = item.getField(CommonOb.OrderItemFields.BUYER_NAME_TYPE);
        Object extend_9 = item.getField(CommonOb.ExtendFields.EXTEND_9);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvIntro= helper.getView(R.id.tvIntro);

        AppCompatTextView tvNumber= helper.getView(R.id.tvNumber);
        AppCompatTextView tvReceiverInfo= helper.getView(R.id.tvReceiverInfo);
        AppCompatTextView tvBuyerInfo= helper.getView(R.id.tvBuyerInfo);

        try {
            // EXTEND_14 true shows groupInfo and false hides it; a null value is caught and leaves
            // the group as it was.
            Boolean extend_14 = item.getField(CommonOb.ExtendFields.EXTEND_14);
            Group groupInfo=helper.getView(R.id.groupInfo);
            if (extend_14){
                groupInfo.setVisibility(View.VISIBLE);
            }else{
                groupInfo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The receiver line is hidden when the name is empty. Otherwise the mobile is shown in
        // parentheses and prints as "null" if absent.
        if (TextUtils.isEmpty(receiver_name)){
            tvReceiverInfo.setVisibility(View.GONE);
        }else{
            tvReceiverInfo.setVisibility(View.VISIBLE);
            tvReceiverInfo.setText("收货人："+receiver_name+"("+receiver_mobile+")");
        }



        if (EmptyUtils.isNotEmpty(text)){
            tvIntro.setText(text);
        }
        if (TextUtils.isEmpty(buyer_name)){
            tvBuyerInfo.setVisibility(View.GONE);
        }else{
            tvBuyerInfo.setVisibility(View.VISIBLE);
            // This type prints the buyer as name(type), while show1 and show2 print (type)name.
            tvBuyerInfo.setText("下单人："+buyer_name+"("+buyer_name_type+")");
        }


        // The crop suffix is the String_image_url_crop_info resource with 70pt, converted to
        // pixels, filled into its four slots.
        int size = AutoSizeUtils.pt2px(mContext, 70);
        String format = mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info);
        String format2 = String.format(format, size, size, size, size);

        String url1 = "";
        // URLs ending in ".gif" or ".GIF" load unchanged. Every other URL, including an empty one,
        // gets the suffix. For example, "a.gif" stays as is, while "a.jpg" becomes "a.jpg" plus
        // the suffix.
        if (!TextUtils.isEmpty(imageUrl) &&
                (imageUrl.endsWith(".gif") ||
                                            imageUrl.endsWith(".GIF"))) {
        } else {
            url1 = format2;
        }
        // Corners are rounded by 5pt converted to pixels.
        ImageShowUtils.load(mContext,ivImage,imageUrl+url1, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,5)));



        int isCredit = item.getField(CommonOb.GoodFields.IS_CREDIT);

        // An IS_CREDIT of 15 tags the title with the text "先用后付". Any other value lets ViewConfig
        // build the title from EXTEND_9 and the name. This check only affects the title.
        if (isCredit == 15) {
            TonnyUtil.addTagBySpecial(tvTitle, name, "先用后付");
        } else{
            ViewConfig.rootInPlatFormTypeWithImage(mContext,extend_9,name,tvTitle);
        }



        tvNumber.setText("x"+number);

        // An IS_CREDIT of 25 prints the formatted price followed by "消费券"; every other value, 15
        // included, prints "¥" before it.
        if (isCredit == 25) {
            tvPrice.setText(PayUtil.formatToNumber(price,2)+"消费券");
        }else {
            tvPrice.setText("¥" + PayUtil.formatToNumber(price, 2));
        }
    }

    /**
     * Type 6 rows use a 75pt crop with the same gif rule as initCommonUi but no rounding options.
     * They also put the buyer type before the name.
     */
    private void show2(MultipleViewHolder helper, MultipleItemEntity item) {

        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvIntro= helper.getView(R.id.tvIntro);
        AppCompatTextView tvNumber= helper.getView(R.id.tvNumber);
        AppCompatTextView tvStatus= helper.getView(R.id.tvStatus);
        AppCompatTextView tvShowDetail= helper.getView(R.id.tvShowDetail);
        AppCompatTextView tvReceiverInfo= helper.getView(R.id.tvReceiverInfo);
        AppCompatTextView tvBuyerInfo= helper.getView(R.id.tvBuyerInfo);
        String buyer_name=item.getField(CommonOb.OrderItemFields.BUYER_NAME);
        String buyer_name_type=item.getField(CommonOb.OrderItemFields.BUYER_NAME_TYPE);

        String receiver_mobile = item.getField(CommonOb.OrderItemFields.RECEIVER_MOBILE);
        String receiver_name = item.getField(CommonOb.OrderItemFields.RECEIVER_NAME);


        if (TextUtils.isEmpty(receiver_name)){
            tvReceiverInfo.setVisibility(View.GONE);
        }else{
            tvReceiverInfo.setVisibility(View.VISIBLE);
            tvReceiverInfo.setText("收货人："+receiver_name+"("+receiver_mobile+")");
        }

        if (TextUtils.isEmpty(buyer_name)){
            tvBuyerInfo.setVisibility(View.GONE);
        }else{
            tvBuyerInfo.setVisibility(View.VISIBLE);
            tvBuyerInfo.setText("下单人："+"("+buyer_name_type+")"+buyer_name);
        }
        LinearLayoutCompat layoutBottom = helper.getView(R.id.layoutBottom);


        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        int number = item.getField(CommonOb.OrderItemFields.NUMBER);

        // These are final because the click listener below captures them; each bind captures the
        // current item's values.
        final int id = item.getField(CommonOb.MultipleFields.ID);
        final int orderId = item.getField(CommonOb.MultipleFields.ORDER_ID);
        final String order_sn = item.getField(CommonOb.MultipleFields.ORDER_SN);
        double price = item.getField(CommonOb.OrderItemFields.PRICE);
        boolean tag = item.getField(CommonOb.MultipleFields.TAG);


        int size = AutoSizeUtils.pt2px(mContext, 75);
        String format = mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info);
        String format2 = String.format(format, size, size, size, size);

        String url1 = "";
        if (!TextUtils.isEmpty(imageUrl) &&
                                            (imageUrl.endsWith(".gif") ||
                                             imageUrl.endsWith(".GIF"))) {
        } else {
            url1 = format2;
        }

        // Unlike initCommonUi, no rounded-corner options are passed.
        ImageShowUtils.load(mContext,ivImage,imageUrl+url1);

        tvTitle.setText(name);
        tvIntro.setText(text);


        tvNumber.setText("x"+number);


        tvPrice.setText("¥"+PayUtil.formatToNumber(price,2));

        // The listener is replaced on every bind so a reused holder opens the detail for its
        // current item; the arguments are id, orderId, then order_sn.
        layoutBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(ReturnDetailDelegate.newInstance(mContext,id,orderId,order_sn));
            }
        });


    }

    /**
     * Type 5 rows load imageUrl exactly as given, with no crop suffix or rounding, and set title
     * and intro without emptiness checks.
     */
    private void show1(MultipleViewHolder helper, MultipleItemEntity item) {

        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        String buyer_name = item.getField(CommonOb.OrderItemFields.BUYER_NAME);
        String receiver_mobile = item.getField(CommonOb.OrderItemFields.RECEIVER_MOBILE);
        String receiver_name = item.getField(CommonOb.OrderItemFields.RECEIVER_NAME);
        int number = item.getField(CommonOb.OrderItemFields.NUMBER);
        int itemId = item.getField(CommonOb.MultipleFields.ID);
        int goodId = item.getField(CommonOb.MultipleFields.GOODS_ID);
        int order_id = item.getField(CommonOb.MultipleFields.ORDER_ID);
        double price = item.getField(CommonOb.OrderItemFields.PRICE);
        boolean tag = item.getField(CommonOb.MultipleFields.TAG);
        String buyer_name_type = item.getField(CommonOb.OrderItemFields.BUYER_NAME_TYPE);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvIntro= helper.getView(R.id.tvIntro);

        AppCompatTextView tvNumber= helper.getView(R.id.tvNumber);
        AppCompatTextView tvReceiverInfo= helper.getView(R.id.tvReceiverInfo);
        AppCompatTextView tvBuyerInfo= helper.getView(R.id.tvBuyerInfo);

        if (TextUtils.isEmpty(receiver_name)){
            tvReceiverInfo.setVisibility(View.GONE);
        }else{
            tvReceiverInfo.setVisibility(View.VISIBLE);
            tvReceiverInfo.setText("收货人："+receiver_name+"("+receiver_mobile+")");
        }

        // The buyer is printed as (type)name, the same as show2.
        if (TextUtils.isEmpty(buyer_name)){
            tvBuyerInfo.setVisibility(View.GONE);
        }else{
            tvBuyerInfo.setVisibility(View.VISIBLE);
            tvBuyerInfo.setText("下单人："+"("+buyer_name_type+")"+buyer_name);
        }


        ImageShowUtils.load(mContext,ivImage,imageUrl);

        tvTitle.setText(name);
        tvIntro.setText(text);

        tvNumber.setText("x"+number);
        tvPrice.setText("¥"+PayUtil.formatToNumber(price,2));

    }
}
