/*
 * Binds a RecyclerView message list in which each entry's numeric item type picks one of several
 * row layouts and one fill method. The constructor registers the type-to-layout table, then the
 * base adapter calls convert for each row it binds. convert dispatches on the type, the chosen
 * show method copies the entry's fields into that row's views, and every branch also registers the
 * delete and background views as child clicks. Each fill method builds a plain-text summary of
 * what it showed and wires the row's copy view to onCopyInfoStr, which puts that text on the
 * system clipboard; the methods share only the adapter's mContext.
 */
package com.qualeza.latte.ec.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.config.util.NodeUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TopSpan;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Row types must be registered before any row is inflated; the value switched on in convert is the
 * same one each entity reports through getItemType, so a type used in the data needs both an
 * addItemType entry and a convert case to be filled.
 */
public class MessageListTypeAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * The list is handed to the base adapter as the row data, and init runs right after so the
     * type-to-layout table exists before the base class creates any view holder.
     */
    public MessageListTypeAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Registers every layout in one place; adding a row type means adding it here and a matching
     * case in convert.
     */
    private void init() {
        // Each call pairs an entity type value with the layout inflated for it. 606 and 607 both
        // map to the order layout and both are filled by showOrder, so that layout must contain
        // every view id showOrder looks up.
        addItemType(606, R.layout.item_message_type_order);
        addItemType(66663, R.layout.item_message_type_question);
        addItemType(607, R.layout.item_message_type_order);
        addItemType(66662, R.layout.item_message_type_repce);
        addItemType(66661, R.layout.item_message_type_service);
        addItemType(608, R.layout.item_message_type_people);
        addItemType(609, R.layout.item_message_type_text);
        addItemType(610, R.layout.item_message_type_coupon);
        addItemType(611, R.layout.item_message_type_profit);
    }

    /**
     * Called by the base adapter each time a row is bound, including when a recycled row gets a
     * new entry. Every branch, the default included, registers right_delete and frameLayoutBg as
     * child clicks so the adapter's child-click listener can tell a delete tap from a tap on the
     * row body; the show methods only fill views and set the copy listener.
     */
    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        switch (item.getItemType()) {
            // Types 606 and 607 take the same path with the same label argument, so they render
            // identically.
            case 606:
                showOrder(helper, item, "总金额：¥");
                helper.addOnClickListener(R.id.right_delete);
                helper.addOnClickListener(R.id.frameLayoutBg);
                break;
            case 608:
                showPeople(helper, item);
                helper.addOnClickListener(R.id.right_delete);
                helper.addOnClickListener(R.id.frameLayoutBg);
                break;
            case 609:
                showSystemText(helper, item);
                helper.addOnClickListener(R.id.right_delete);
                helper.addOnClickListener(R.id.frameLayoutBg);
                break;
            case 66662:
                showService(helper, item);
                helper.addOnClickListener(R.id.right_delete);
                helper.addOnClickListener(R.id.frameLayoutBg);
                break;
            case 66663:
                showQuestion(helper, item);
                helper.addOnClickListener(R.id.right_delete);
                helper.addOnClickListener(R.id.frameLayoutBg);
                break;
            case 610:
                showSystemCoupon(helper, item);
                helper.addOnClickListener(R.id.right_delete);
                helper.addOnClickListener(R.id.frameLayoutBg);
                break;
            case 607:
                showOrder(helper, item, "总金额：¥");
                helper.addOnClickListener(R.id.right_delete);
                helper.addOnClickListener(R.id.frameLayoutBg);
                break;
            case 611:
                showProfit(helper, item);
                helper.addOnClickListener(R.id.right_delete);
                helper.addOnClickListener(R.id.frameLayoutBg);
                break;
            case 66661:
                showRepce(helper, item);
                helper.addOnClickListener(R.id.right_delete);
                helper.addOnClickListener(R.id.frameLayoutBg);
                break;

            // A type without its own case gets no content binding, only the two child clicks.
            default:
                helper.addOnClickListener(R.id.right_delete);
                helper.addOnClickListener(R.id.frameLayoutBg);
                break;
        }
    }

    /**
     * Fills a row with a thumbnail, time, type and the text from the CONTENT field, hiding the
     * order number and amount views along with their labels. The copy text holds only the
     * non-empty values of type and content, each followed by a newline; for type "A" and content
     * "B" it is "A\nB\n".
     */
    private void showQuestion(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivRed = helper.getView(R.id.ivRed);
        AppCompatImageView ivGoodThumb = helper.getView(R.id.ivGoodThumb);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvGoodTitle = helper.getView(R.id.tvGoodTitle);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvOrderMoney = helper.getView(R.id.tvOrderMoney);
        AppCompatTextView tvOrderNumberDesc = helper.getView(R.id.tvOrderNumber_desc);
        AppCompatTextView tvOrderMoneyDesc = helper.getView(R.id.tvOrderMoney_desc);
        //隐藏一些文字
        tvOrderNumber.setVisibility(View.GONE);
        tvOrderMoney.setVisibility(View.GONE);
        tvOrderNumberDesc.setVisibility(View.GONE);
        tvOrderMoneyDesc.setVisibility(View.GONE);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String type = item.getField(CommonOb.MultipleFields.TYPE);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String goodsId = item.getField(CommonOb.GoodFields.CONTENT);
        // Thumbnail edge in pixels, converted from 82 AutoSize points; the same value fills all
        // four placeholders of the crop suffix format string.
        int b = AutoSizeUtils.pt2px(mContext, 82);

        String cropSetting = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), b, b, b, b);
        // GIF URLs get no crop suffix so they load as they are; the extension check matches only
        // all-lower or all-upper case. For example x.gif loads unchanged, while x.jpg loads as
        // x.jpg followed by the formatted crop suffix.
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            cropSetting = "";
        }
        ImageShowUtils.load(mContext, ivGoodThumb, imageUrl + cropSetting, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

        StringBuffer stringBuffer = new StringBuffer();
        // TAG true hides the ivRed marker and false shows it; both branches set visibility, so a
        // reused row never keeps the previous entry's marker state.
        boolean tag = item.getField(CommonOb.MultipleFields.TAG);

        if (tag) {
            ivRed.setVisibility(View.GONE);
        } else {
            ivRed.setVisibility(View.VISIBLE);
        }
        if (EmptyUtils.isNotEmpty(time)) {
            tvTime.setText(time);
        }
        if (EmptyUtils.isNotEmpty(type)) {
            tvType.setText(type);
            stringBuffer.append(type).append("\n");
        }
        // The value read from the CONTENT field is what appears as the goods title here.
        if (EmptyUtils.isNotEmpty(goodsId)) {
            tvGoodTitle.setText(goodsId);
            stringBuffer.append(goodsId).append("\n");
        }

        // The listener is replaced on every bind and captures this bind's buffer, so a reused row
        // copies the current entry's text, not the one it showed before.
        View rightCopy = helper.getView(R.id.right_copy);
        rightCopy.setOnClickListener(v -> onCopyInfoStr(stringBuffer.toString()));
    }

    /**
     * Fills a coupon row: type and time, STATUS into tvEndTime, TEXT into tvTitle, TITLE into
     * tvSystem, the condition text and the discount amount. The copy view copies only TITLE, not
     * the whole row.
     */
    private void showSystemCoupon(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivRed = helper.getView(R.id.ivRed);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvSystem = helper.getView(R.id.tvSystem);
        AppCompatTextView tvEndTime = helper.getView(R.id.tvEndTime);
        AppCompatTextView tvMinusPrice = helper.getView(R.id.tvMinusPrice);
        AppCompatTextView tvCondition = helper.getView(R.id.tvCondition);

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String status = item.getField(CommonOb.MultipleFields.STATUS);
        String condition = item.getField(FavourableConditionFields.CONDITION);
        String minusPrice = item.getField(FavourableConditionFields.MINUS_PRICE);

        boolean tag = item.getField(CommonOb.MultipleFields.TAG);
        String type = item.getField(CommonOb.MultipleFields.TYPE);
        if (tag) {
            ivRed.setVisibility(View.GONE);
        } else {
            ivRed.setVisibility(View.VISIBLE);
        }
        tvType.setText(type);
        tvTime.setText(time);
        tvEndTime.setText(status);
        tvTitle.setText(text);
        tvSystem.setText(title);
        tvCondition.setText(condition);
        // Builds the discount as a yen sign followed by MINUS_PRICE; for "20" the text is "¥20"
        // and the spans below style only the range 0 to 1, which is the sign.
        StringBuilder span=new StringBuilder("¥");
        span.append(minusPrice);
        SpannableString spanStr=new SpannableString(span);
        //内容放大
        spanStr.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.pt2px(mContext, 12)),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TopSpan gets the same 12-point pixel size plus the color resource; both spans cover just
        // the sign, so the digits keep the text view's own size and color.
        spanStr.setSpan(new TopSpan(AutoSizeUtils.pt2px(mContext, 12), ContextCompat.getColor(mContext, R.color.ec_color_fb6a2b)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) ;
        tvMinusPrice.setText(spanStr);
        // The visibility of ivImage follows whether EXTEND_2 equals "1"; calling equals on the
        // literal means a null EXTEND_2 simply compares as not equal instead of throwing.
        String extend_2 = item.getField(CommonOb.ExtendFields.EXTEND_2);
        helper.setGone(R.id.ivImage, "1".equals(extend_2));
        View rightCopy = helper.getView(R.id.right_copy);
        rightCopy.setOnClickListener(v -> onCopyInfoStr(title));
    }

    /**
     * Binds type, time and title to a plain text row and sets the read marker from TAG.
     */
    private void showSystemText(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivRed = helper.getView(R.id.ivRed);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvText = helper.getView(R.id.tvText);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);


        String time = item.getField(CommonOb.MultipleFields.TIME);
        String type = item.getField(CommonOb.MultipleFields.TYPE);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        boolean tag = item.getField(CommonOb.MultipleFields.TAG);
        if (tag) {
            ivRed.setVisibility(View.GONE);
        } else {
            ivRed.setVisibility(View.VISIBLE);
        }
        tvType.setText(type);
        tvTime.setText(time);
        tvText.setText(title);
        StringBuffer stringBuffer = new StringBuffer();
        // Copy text is type, time and title joined by newlines in that order with no trailing
        // newline, e.g. "T\n12:00\nHello".
        stringBuffer.append(type).append("\n").append(time).append("\n").append(title);

        View rightCopy = helper.getView(R.id.right_copy);
        rightCopy.setOnClickListener(v -> onCopyInfoStr(stringBuffer.toString()));
    }

    /**
     * Fills a person row: circular avatar, nickname from TITLE, type, time, level name from NAME
     * with a background chosen by STATUS, and two labeled lines for ORDER_ID and TEXT.
     */
    private void showPeople(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivRed = helper.getView(R.id.ivRed);
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);

        AppCompatTextView tvRegisterTime = helper.getView(R.id.tvRegisterTime);
        AppCompatTextView tvLevel = helper.getView(R.id.tvLevel);
        AppCompatTextView tvID = helper.getView(R.id.tvID);
        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String time = item.getField(CommonOb.MultipleFields.TIME);
        final String type = item.getField(CommonOb.MultipleFields.TYPE);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String orderId = item.getField(CommonOb.MultipleFields.ORDER_ID);
        final String text = item.getField(CommonOb.MultipleFields.TEXT);
        final boolean tag = item.getField(CommonOb.MultipleFields.TAG);
        final String statusStr = item.getField(CommonOb.MultipleFields.STATUS);
        // STATUS arrives as a string. Empty leaves status at 0, which selects the member
        // background below; a non-numeric value makes Integer.valueOf throw NumberFormatException
        // while the row is being bound.
        int status=0;
        if (EmptyUtils.isNotEmpty(statusStr)) {
            status = Integer.valueOf(statusStr);
        }
        final String name = item.getField(CommonOb.MultipleFields.NAME);

        ImageShowUtils.load(mContext, ivAvatar, imageUrl, ImageOptionUtils.getCircleAvatarOptions());
        tvNickName.setText(title);
        tvType.setText(type);
        tvTime.setText(time);
        tvLevel.setText(name);
        // Status below 3 selects the member level background and 3 or more the high one; e.g. "2"
        // gives member and "5" gives high.
        if (status < 3) {
            tvLevel.setBackgroundResource(com.qualeza.latte.ec.R.drawable.ec_shape_message_type_people_level_member_bg);
        } else {
            tvLevel.setBackgroundResource(com.qualeza.latte.ec.R.drawable.ec_shape_message_type_people_level_high_bg);
        }
        if (tag) {
            ivRed.setVisibility(View.GONE);
        } else {
            ivRed.setVisibility(View.VISIBLE);
        }

        // indexOf finds the full-width colon at index 2, so the gray span runs from the colon to
        // the end. For ORDER_ID "123" the text "ID：123" is gray over indices 2 to 6, while "ID"
        // keeps the view's color.
        final String strID = "ID：" + orderId;
        SpannableString spannableStrID = new SpannableString(strID);
        ForegroundColorSpan textSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        //对指定的位置设置字体颜色
        spannableStrID.setSpan(textSpan, strID.indexOf("：") , strID.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvID.setText(spannableStrID);


        final String strTime = "时间：" + text;
        SpannableString spannableStrTime = new SpannableString(strTime);
        // The same ForegroundColorSpan instance is attached to this second SpannableString; the
        // time label is also two characters, so the gray again starts at index 2 and covers the
        // TEXT value.
        spannableStrTime.setSpan(textSpan, strTime.indexOf("：") , strTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterTime.setText(spannableStrTime);
        StringBuffer stringBuffer = new StringBuffer();
        // Copy text is type, time, nickname, then the ID and time lines with their labels, all
        // separated by newlines.
        stringBuffer.append(type).append("\n").append(time).append("\n").append(title).append("\n").append(strID).append("\n").append(strTime);

        View rightCopy = helper.getView(R.id.right_copy);
        rightCopy.setOnClickListener(v -> onCopyInfoStr(stringBuffer.toString()));

    }

    /**
     * Fills an order row: thumbnail, type, time, order number from GOODS_ID, an amount, the two
     * labels derived from EXTEND_7 through NodeUtil, and the goods title from EXTEND_3.
     */
    private void showOrder(MultipleViewHolder helper, MultipleItemEntity item, String money) {
        AppCompatImageView ivRed = helper.getView(R.id.ivRed);
        AppCompatImageView ivGoodThumb = helper.getView(R.id.ivGoodThumb);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvGoodTitle = helper.getView(R.id.tvGoodTitle);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvOrderMoney = helper.getView(R.id.tvOrderMoney);
        AppCompatTextView tvOrderNumberDesc = helper.getView(R.id.tvOrderNumber_desc);
        AppCompatTextView tvOrderMoneyDesc = helper.getView(R.id.tvOrderMoney_desc);

        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String time = item.getField(CommonOb.MultipleFields.TIME);
        final String type = item.getField(CommonOb.MultipleFields.TYPE);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String goodsId = item.getField(CommonOb.MultipleFields.GOODS_ID);
        final String price = item.getField(CommonOb.MultipleFields.PRICE);
        final boolean tag = item.getField(CommonOb.MultipleFields.TAG);
        final String extend_3 = item.getField(CommonOb.ExtendFields.EXTEND_3);
        final String extend_4 = item.getField(CommonOb.ExtendFields.EXTEND_4);
        final String extend_7 = item.getField(CommonOb.ExtendFields.EXTEND_7);
        final String content = item.getField(CommonOb.GoodFields.CONTENT);
        int b = AutoSizeUtils.pt2px(mContext, 82);
        String cropSetting = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), b, b, b, b);
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            cropSetting = "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        ImageShowUtils.load(mContext, ivGoodThumb, imageUrl + cropSetting, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

        if (tag) {
            ivRed.setVisibility(View.GONE);
        } else {
            ivRed.setVisibility(View.VISIBLE);
        }


        if (EmptyUtils.isNotEmpty(type)) {
            tvType.setText(type);
        }
        if (EmptyUtils.isNotEmpty(time)) {
            tvTime.setText(time);
        }
        // Unlike the view updates, the copy text always receives type, time, title and GOODS_ID,
        // each followed by a newline, whether they are empty or not.
        stringBuffer.append(type).append("\n").append(time).append("\n").append(title).append("\n").append(goodsId).append("\n");
        if (EmptyUtils.isNotEmpty(goodsId)) {
            tvOrderNumber.setText(goodsId);
        }
        // The subtitle derived from EXTEND_7 decides what fills tvOrderMoney: when it contains 金额
        // the PRICE field is shown, otherwise EXTEND_4 if it is non-empty; when neither applies
        // the view is not written.
        String extend_7Str = NodeUtil.getCoverSubTitle(extend_7);
        if (extend_7Str.contains("金额")) {
            String priceStr = String.valueOf(price);
            if (EmptyUtils.isNotEmpty(priceStr)) {
                tvOrderMoney.setText(priceStr);
                stringBuffer.append(priceStr).append("\n");
            }
        } else if (EmptyUtils.isNotEmpty(extend_4)) {
            tvOrderMoney.setText(extend_4);
            stringBuffer.append(extend_4).append("\n");
        }
        // The title derived from EXTEND_7 labels the order number and is added to the copy text
        // unconditionally, while the subtitle labels the amount.
        tvOrderNumberDesc.setText(NodeUtil.getCoverTitle(extend_7));
        stringBuffer.append(NodeUtil.getCoverTitle(extend_7)).append("\n");
        tvOrderMoneyDesc.setText(extend_7Str);
        if (EmptyUtils.isNotEmpty(extend_3)) {
            tvGoodTitle.setText(extend_3);
            stringBuffer.append(extend_7Str).append("\n");
        }

        View rightCopy = helper.getView(R.id.right_copy);
        rightCopy.setOnClickListener(v -> onCopyInfoStr(stringBuffer.toString()));
    }

    /**
     * Fills a service row: thumbnail, type, time, TITLE as goods title, EXTEND_16 in the
     * order-number label slot and EXTEND_17 in the amount slot under a fixed label. Only the order
     * number view is hidden; the copy text collects type, title, EXTEND_16, the fixed label and
     * EXTEND_17, each with a trailing newline.
     */
    private void showService(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivRed = helper.getView(R.id.ivRed);
        AppCompatImageView ivGoodThumb = helper.getView(R.id.ivGoodThumb);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvGoodTitle = helper.getView(R.id.tvGoodTitle);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvOrderMoney = helper.getView(R.id.tvOrderMoney);
        AppCompatTextView tvOrderNumberDesc = helper.getView(R.id.tvOrderNumber_desc);
        AppCompatTextView tvOrderMoneyDesc = helper.getView(R.id.tvOrderMoney_desc);

        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String time = item.getField(CommonOb.MultipleFields.TIME);
        final String type = item.getField(CommonOb.MultipleFields.TYPE);

        final boolean tag = item.getField(CommonOb.MultipleFields.TAG);


        int b = AutoSizeUtils.pt2px(mContext, 82);
        String cropSetting = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), b, b, b, b);
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            cropSetting = "";
        }
        //隐藏订单号
        tvOrderNumber.setVisibility(View.GONE);

        ImageShowUtils.load(mContext, ivGoodThumb, imageUrl + cropSetting, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        StringBuffer stringBuffer = new StringBuffer();
        if (tag) {
            ivRed.setVisibility(View.GONE);
        } else {
            ivRed.setVisibility(View.VISIBLE);
        }

        if (EmptyUtils.isNotEmpty(type)) {
            tvType.setText(type);
            stringBuffer.append(type).append("\n");
        }

        if (EmptyUtils.isNotEmpty(time)) {
            tvTime.setText(time);

        }
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)) {
            tvGoodTitle.setText(title);
            stringBuffer.append(title).append("\n");

        }
        final String extend_16 = item.getField(CommonOb.ExtendFields.EXTEND_16);
        if (EmptyUtils.isNotEmpty(extend_16)) {
            tvOrderNumberDesc.setText(extend_16);
            stringBuffer.append(extend_16).append("\n");
        }
        // The amount label is a fixed string, so it is set and added to the copy text on every
        // bind.
        tvOrderMoneyDesc.setText("微信号");
        stringBuffer.append("微信号").append("\n");
        final String extend_17 = item.getField(CommonOb.ExtendFields.EXTEND_17);
        // An empty EXTEND_17 clears tvOrderMoney explicitly, so a reused row does not keep the
        // previous entry's value.
        if (EmptyUtils.isNotEmpty(extend_17)) {
            tvOrderMoney.setText(extend_17);
            stringBuffer.append(extend_17).append("\n");
        } else {
            tvOrderMoney.setText("");
        }

        View rightCopy = helper.getView(R.id.right_copy);
        rightCopy.setOnClickListener(v -> onCopyInfoStr(stringBuffer.toString()));
    }

    /**
     * Fills a row with thumbnail, type, time, EXTEND_3 as the goods title and the price, with the
     * amount label and amount views hidden. The copy text holds the non-empty type, EXTEND_3 and
     * price, each with a trailing newline.
     */
    private void showRepce(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivRed = helper.getView(R.id.ivRed);
        AppCompatImageView ivGoodThumb = helper.getView(R.id.ivGoodThumb);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvGoodTitle = helper.getView(R.id.tvGoodTitle);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvOrderMoney = helper.getView(R.id.tvOrderMoney);
        AppCompatTextView tvOrderNumberDesc = helper.getView(R.id.tvOrderNumber_desc);
        AppCompatTextView tvOrderMoneyDesc = helper.getView(R.id.tvOrderMoney_desc);
        //隐藏一些文字
        tvOrderMoneyDesc.setVisibility(View.GONE);
        tvOrderMoney.setVisibility(View.GONE);
        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String time = item.getField(CommonOb.MultipleFields.TIME);
        final String type = item.getField(CommonOb.MultipleFields.TYPE);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String price = item.getField(CommonOb.MultipleFields.PRICE);
        final boolean tag = item.getField(CommonOb.MultipleFields.TAG);
        final String extend_3 = item.getField(CommonOb.ExtendFields.EXTEND_3);
        final String extend_4 = item.getField(CommonOb.ExtendFields.EXTEND_4);
        final String extend_7 = item.getField(CommonOb.ExtendFields.EXTEND_7);
        final String content = item.getField(CommonOb.GoodFields.CONTENT);
        int b = AutoSizeUtils.pt2px(mContext, 82);
        String cropSetting = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), b, b, b, b);
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            cropSetting = "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        ImageShowUtils.load(mContext, ivGoodThumb, imageUrl + cropSetting, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

        if (tag) {
            ivRed.setVisibility(View.GONE);
        } else {
            ivRed.setVisibility(View.VISIBLE);
        }

        if (EmptyUtils.isNotEmpty(type)) {
            tvType.setText(type);
            stringBuffer.append(type).append("\n");
        }

        if (EmptyUtils.isNotEmpty(time)) {
            tvTime.setText(time);
        }
        if (EmptyUtils.isNotEmpty(extend_3)) {
            tvGoodTitle.setText(extend_3);
            stringBuffer.append(extend_3).append("\n");
        }
        // The price is shown with a yen prefix in the order-number label slot; for "9.9" both the
        // view and the copy text get "¥9.9".
        if (EmptyUtils.isNotEmpty(price)) {
            tvOrderNumberDesc.setText("¥" + price);
            stringBuffer.append("¥").append(price).append("\n");
        }

        View rightCopy = helper.getView(R.id.right_copy);
        rightCopy.setOnClickListener(v -> onCopyInfoStr(stringBuffer.toString()));
    }

    /**
     * Called from the copy listeners each show method sets. Replaces the primary clipboard with
     * content as plain text under a fixed label, using the clipboard service from mContext, then
     * shows a success toast.
     */
    public void onCopyInfoStr(String content) {
        ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText("地址文案", content);
        copy.setPrimaryClip(cd);
        ToastUtils.show("复制成功");
    }

    /**
     * Binds type, time and title the same way as showSystemText and sets the read marker from TAG.
     */
    private void showProfit(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivRed = helper.getView(R.id.ivRed);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvText = helper.getView(R.id.tvText);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvCreateTime=helper.getView(R.id.tvCreateTime);


        String time = item.getField(CommonOb.MultipleFields.TIME);
        String type = item.getField(CommonOb.MultipleFields.TYPE);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        boolean tag = item.getField(CommonOb.MultipleFields.TAG);
        if (tag) {
            ivRed.setVisibility(View.GONE);
        } else {
            ivRed.setVisibility(View.VISIBLE);
        }
        tvType.setText(type);
        tvTime.setText(time);
        tvText.setText(title);
        StringBuffer stringBuffer = new StringBuffer();
        // Copy text is type, time and title joined by newlines with no trailing newline, matching
        // the format used for plain text rows.
        stringBuffer.append(type).append("\n").append(time).append("\n").append(title);

        View rightCopy = helper.getView(R.id.right_copy);
        rightCopy.setOnClickListener(v -> onCopyInfoStr(stringBuffer.toString()));
    }
}
