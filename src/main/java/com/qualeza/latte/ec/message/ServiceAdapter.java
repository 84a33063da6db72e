/*
 * Binds the rows of a customer-service chat list. The constructor maps each integer item type to a
 * layout, and convert switches on the holder's view type to a show method that reads fields from a
 * MultipleItemEntity and fills that row's views. Several rows build a nested RecyclerView with its
 * own adapter for orders, after-sale records or suggested questions. User actions go to a
 * ServiceDelegate reached through a WeakReference. Some clicks are only registered on the holder,
 * so they reach whatever child click or long-click listener the screen set on this adapter. Every
 * bind runs again on recycled views, so whatever a show method does not set can carry over from
 * the row bound before.
 */
package com.qualeza.latte.ec.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.video.GoodDetailVideoPlayer;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description :客服聊天适配器
 */

public class ServiceAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * Held weakly so this adapter does not keep the delegate alive. get() returns null once the
     * delegate is collected. Listeners that check for null skip the call in that case.
     */
    private WeakReference<ServiceDelegate> mServiceDelegate;

    /**
     * The data list goes to the base adapter. init() must run here, before any bind, because
     * convert can only inflate types that already have a layout registered.
     */
    public ServiceAdapter(List<MultipleItemEntity> data, ServiceDelegate delegate) {
        super(data);
        mServiceDelegate = new WeakReference<>(delegate);
        init();
    }

    /**
     * Each addItemType pairs a view-type number with the layout inflated for it. convert switches
     * on the same numbers, so a new row kind needs an entry both here and there. The item's
     * getItemType must return one of these values.
     */
    private void init() {
        addItemType(84, R.layout.layout_service_left_text);
        addItemType(83, R.layout.layout_service_left_image);
        addItemType(85, R.layout.layout_service_left_video);
        addItemType(86, R.layout.layout_service_right_text);
        addItemType(87, R.layout.layout_service_right_image);
        addItemType(88, R.layout.layout_service_right_video);
        addItemType(89, R.layout.layout_service_time);
        addItemType(91, R.layout.layout_service_questioon);//问题列表
        addItemType(113, R.layout.layout_service_comment_item);//客服-评价item
        addItemType(114, R.layout.layout_service_order_list);//客服对话-查看订单列表
        addItemType(117, R.layout.layout_service_return_list);//客服对话-查看售后列表
        addItemType(115, R.layout.layout_service_header);//客服对话-新分配客服对话
        addItemType(116, R.layout.layout_service_check);//客服-多条信息判断是否继续解析文本
        addItemType(118, R.layout.layout_service_menu);//客服-底部快捷操作
        addItemType(119, R.layout.layout_service_goods); //客服-商品信息
        addItemType(120, R.layout.layout_service_click_point); //电梯式滚动点击
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
        // Left and right variants of a message share one bind method. Case 84 has no break and
        // falls through to 86's call. Each shared method then checks the item type itself for
        // right-only parts, such as the read label.
        switch (holder.getItemViewType()) {
            case 84:
                //根据item的字段，得对应信息
            case 86:
                showText(holder, item);
                break;
            case 83:
            case 87:
                showImage(holder, item);
                break;
            case 85:
            case 88:
                showVideo(holder, item);
                break;
            case 89:
                showTime(holder, item);
                break;
            case 91:
                showQuestion_new(holder, item);
                break;
            case 113:
                showActiveComment(holder, item);
                break;
            case 114:
                showOrderList(holder, item);
                break;
            case 117:
                showReturnList(holder, item);
                break;
            case 115:
                showServiceKefu(holder, item);
                break;
            case 116:
                showServiceCheck(holder, item);
                break;
            case 118:
                showServiceMenu(holder, item);
                break;
            case 119:
                showServiceGoods(holder, item);
                break;
            case 120:
                showServiceClick(holder, item);
                break;
            default:
                break;

        }
    }

    /**
     * A STATUS of true greys the text and disables it. False shows it in blue and enabled. The
     * listener is attached in both cases, but Android does not deliver clicks to a disabled view,
     * so only the enabled state reaches changeClickText.
     */
    private void showServiceClick(BaseViewHolder holder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        AppCompatTextView tvClickMe = holder.getView(R.id.service_click_me);
        String getItemStr = item.getField(CommonOb.CommonFields.TEXT);
        boolean isClickable = item.getField(CommonOb.MultipleFields.STATUS);
        // Text is only replaced when non-empty. An empty value keeps whatever the recycled view
        // showed last.
        if (EmptyUtils.isNotEmpty(getItemStr)) {
            tvClickMe.setText(getItemStr);
        }
        if (isClickable) {
            tvClickMe.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
            tvClickMe.setEnabled(false);
        } else {
            tvClickMe.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_3a9bf5));
            tvClickMe.setEnabled(true);
        }
        tvClickMe.setOnClickListener(v -> mServiceDelegate.get().changeClickText());
    }

    /**
     * Fills a product card with a rounded thumbnail, a title and a price taken from TITLE,
     * IMAGE_URL and EXTEND_1.
     */
    private void showServiceGoods(BaseViewHolder holder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        String getTitle = item.getField(CommonOb.CommonFields.TITLE);
        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        double price = item.getField(CommonOb.ExtendFields.EXTEND_1);
        AppCompatImageView mImageView = holder.getView(R.id.ivImage);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvPrice = holder.getView(R.id.tvFree);
        // 70 pt is converted to pixels for the current screen. The result is written four times
        // into the crop-suffix format string from the ui module's resources.
        int size = AutoSizeUtils.pt2px(mContext, 70);
        String sizeCapcityParams = String.format(mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info), size, size, size, size);
        // For a URL ending in .gif or .GIF the suffix becomes empty, so the file is requested
        // unmodified. For example, "a.jpg" gets the crop suffix appended but "a.gif" does not.
        if (!TextUtils.isEmpty(url)) {
            sizeCapcityParams = url.endsWith(".gif") || url.endsWith(".GIF") ? "" : sizeCapcityParams;
        }
        // The image gets rounded corners with a 4 pt radius converted to pixels.
        ImageShowUtils.load(mContext, mImageView, url + sizeCapcityParams, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        if (EmptyUtils.isNotEmpty(getTitle)) {
            tvTitle.setText(getTitle);
        }
        // The price is joined with plain double-to-string conversion and no formatting. For
        // example, 12.5 shows as "¥12.5" and 12.0 as "¥12.0".
        if (EmptyUtils.isNotEmpty(price)) {
            tvPrice.setText("¥" + price);
        }
    }

    /**
     * Shows up to three quick-action cards (order, after-sale, goods). Their enabled state comes
     * from EXTEND_14 and their content from a JSON button list.
     */
    private void showServiceMenu(BaseViewHolder holder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        ConstraintLayout orderCl = holder.getView(R.id.service_item_menu_order_cl);
        ConstraintLayout returnCl = holder.getView(R.id.service_item_menu_return_cl);
        ConstraintLayout goodsCl = holder.getView(R.id.service_item_menu_goods_cl);
        //0 售后 1 客服 2 没有 3 瀑布流
        int type = item.getField(CommonOb.ExtendFields.EXTEND_14);
        // Values 0, 1 and 3 each give all three cards the active background and enable them, and 2
        // gives the inactive background. Any other value leaves the recycled view's background and
        // enabled state unchanged.
        if (type == 1) {
            orderCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_service));
            returnCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_service));
            goodsCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_service));
            orderCl.setEnabled(true);
            returnCl.setEnabled(true);
            goodsCl.setEnabled(true);
        } else if (type == 0) {
            returnCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_service));
            orderCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_service));
            goodsCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_service));
            orderCl.setEnabled(true);
            returnCl.setEnabled(true);
            goodsCl.setEnabled(true);
        } else if (type == 2) {
            orderCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_un_service));
            returnCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_un_service));
            goodsCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_un_service));
            // Only type 2 disables; types 0, 1 and 3 re-enable, so a recycled view does not keep this state.
            orderCl.setEnabled(false);
            returnCl.setEnabled(false);
            goodsCl.setEnabled(false);
        } else if (type == 3) {
            returnCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_service));
            orderCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_service));
            goodsCl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_menu_hex_service));
            orderCl.setEnabled(true);
            returnCl.setEnabled(true);
            goodsCl.setEnabled(true);
        }
        // LIST holds a fastjson array of button objects with the keys "type", "title", "desc" and
        // "icon".
        JSONArray btnData = item.getField(CommonOb.CommonFields.LIST);
        AppCompatImageView orderImage = holder.getView(R.id.service_item_menu_order);
        AppCompatTextView orderTitle = holder.getView(R.id.service_item_menu_order_title);
        AppCompatTextView orderDesc = holder.getView(R.id.service_item_menu_order_desc);
        AppCompatImageView returnImage = holder.getView(R.id.service_item_menu_return);
        AppCompatTextView returnTitle = holder.getView(R.id.service_item_menu_return_title);
        AppCompatTextView returnDesc = holder.getView(R.id.service_item_menu_return_desc);
        AppCompatImageView goodsImage = holder.getView(R.id.service_item_menu_goods);
        AppCompatTextView goodsTitle = holder.getView(R.id.service_item_menu_goods_title);
        AppCompatTextView goodsDesc = holder.getView(R.id.service_item_menu_goods_desc);
        // A null or empty array leaves the cards' visibility and text as the layout or last bind
        // left them.
        if (btnData != null && btnData.size() > 0) {
            for (int i = 0, size = btnData.size(); i < size; i++) {
                JSONObject jsonBtn = btnData.getJSONObject(i);
                String type1 = jsonBtn.getString("type");
                // "order", "after_sale" and "goods" each fill and show their own card. An unknown
                // type such as "coupon" changes nothing.
                if (EmptyUtils.isNotEmpty(type1)){
                    if (type1.equals("order")) {
                        String title = jsonBtn.getString("title");
                        String desc = jsonBtn.getString("desc");
                        String icon = jsonBtn.getString("icon");
                        if (EmptyUtils.isNotEmpty(title)) {
                            orderTitle.setText(title);
                        }
                        if (EmptyUtils.isNotEmpty(desc)) {
                            orderDesc.setText(desc);
                        }

                        ImageShowUtils.load(mContext, orderImage, icon);
                        orderCl.setVisibility(View.VISIBLE);
                    } else if (type1.equals("after_sale")) {
                        String title = jsonBtn.getString("title");
                        String desc = jsonBtn.getString("desc");
                        String icon = jsonBtn.getString("icon");
                        if (EmptyUtils.isNotEmpty(title)) {
                            returnTitle.setText(title);
                        }
                        if (EmptyUtils.isNotEmpty(desc)) {
                            returnDesc.setText(desc);
                        }

                        ImageShowUtils.load(mContext, returnImage, icon);
                        returnCl.setVisibility(View.VISIBLE);
                    } else if (type1.equals("goods")) {
                        String title = jsonBtn.getString("title");
                        String desc = jsonBtn.getString("desc");
                        String icon = jsonBtn.getString("icon");
                        if (EmptyUtils.isNotEmpty(title)) {
                            goodsTitle.setText(title);
                        }
                        if (EmptyUtils.isNotEmpty(desc)) {
                            goodsDesc.setText(desc);
                        }

                        ImageShowUtils.load(mContext, goodsImage, icon);
                        goodsCl.setVisibility(View.VISIBLE);
                    }
                } else {
                    orderCl.setVisibility(View.GONE);
                    returnCl.setVisibility(View.GONE);
                    goodsCl.setVisibility(View.GONE);
                }
            }
        }
        // The delegate gets 1 for the order card, 0 for after-sale and 3 for goods. These match
        // the 1/0/3 values the type switch above treats as active.
        orderCl.setOnClickListener(v -> mServiceDelegate.get().changeMenuUi(1));
        returnCl.setOnClickListener(v -> mServiceDelegate.get().changeMenuUi(0));
        goodsCl.setOnClickListener(v -> mServiceDelegate.get().changeMenuUi(3));
    }

    /**
     * Two-choice prompt ("go" / "new") whose chosen state comes from EXTEND_14. Status 1
     * highlights "go" and 0 highlights "new", and both disable both buttons so the choice cannot
     * be made twice. Any other status shows both as outlined and clickable.
     */
    private void showServiceCheck(BaseViewHolder holder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        AppCompatTextView goTv = holder.getView(R.id.service_item_check_go);
        AppCompatTextView newTv = holder.getView(R.id.service_item_check_new);
        int status = item.getField(CommonOb.ExtendFields.EXTEND_14);
        if (status == 1) {
            goTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_service_check_go_sure));
            goTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            newTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_service_check_go));
            newTv.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_hex_3a9bf5));
            newTv.setEnabled(false);
            goTv.setEnabled(false);
        } else if (status == 0) {
            newTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_service_check_go_sure));
            newTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            goTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_service_check_go));
            goTv.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_hex_3a9bf5));
            newTv.setEnabled(false);
            goTv.setEnabled(false);
        } else {
            newTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_service_check_go));
            newTv.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_3a9bf5));
            goTv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_service_check_go));
            goTv.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_3a9bf5));
            newTv.setEnabled(true);
            goTv.setEnabled(true);
        }
        // "go" reports 1 and "new" reports 0, the same values that later come back as status to
        // mark which one was chosen.
        goTv.setOnClickListener(v -> mServiceDelegate.get().onContinueParseText(1));
        newTv.setOnClickListener(v -> mServiceDelegate.get().onContinueParseText(0));
    }

    /**
     * Header for a newly assigned agent. The name is set only when present, and the avatar is
     * loaded into a circle.
     */
    private void showServiceKefu(BaseViewHolder holder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        AppCompatImageView mAvatar = holder.getView(R.id.item_service_avator);
        AppCompatTextView tvName = holder.getView(R.id.item_service_name);
        String getName = item.getField(CommonOb.MultipleFields.NAME);
        String getImage = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        if (EmptyUtils.isNotEmpty(getName)) {
            tvName.setText(getName);
        }
        // Circle-avatar options get an extra transform that crops to a circle with a 2 pt white
        // border converted to pixels.
        RequestOptions requestOptions = ImageOptionUtils.getCircleAvatarOptions().transform(new CropCircleWithBorderTransformation(AutoSizeUtils.pt2px(mContext, 2), ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF)));
        ImageShowUtils.load(mContext, mAvatar, getImage, requestOptions);
    }

    /**
     * Order summary card. Its nested list shows the order's items through a ServiceOrderAdapter,
     * and the card itself carries order number, status text, pay label, receiver and amount.
     */
    private void showOrderList(BaseViewHolder holder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        RecyclerView mRecyclerView = holder.getView(R.id.service_item_order_list);
        // A new layout manager and adapter are created on every bind, so the nested list always
        // reflects this item's LIST. A null list is swapped for an empty one before the adapter is
        // built.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> mOrderList = item.getField(CommonOb.CommonFields.LIST);
        if (mOrderList == null) mOrderList = new ArrayList<>();
        ServiceOrderAdapter mOrderList_adpater = new ServiceOrderAdapter(R.layout.item_service_order_layout, mOrderList);
        mRecyclerView.setAdapter(mOrderList_adpater);
        AppCompatTextView tvSoder = holder.getView(R.id.service_item_order_title);
        AppCompatTextView tvStatue = holder.getView(R.id.service_item_order_statue);
        ConstraintLayout constraintLayout = holder.getView(R.id.service_item_order_statistic_cl);
        AppCompatTextView mStatic = holder.getView(R.id.service_item_order_statistic_title);
        AppCompatTextView mAddress = holder.getView(R.id.service_item_order_name);
        AppCompatTextView mPay = holder.getView(R.id.service_item_order_pay);
        //订单信息
        String getOrderSn = item.getField(CommonOb.MultipleFields.TITLE);
        //订单描述
        String getOrderDesc = item.getField(CommonOb.MultipleFields.STATUS);
        //订单状态
        int getOrderStatue = item.getField(CommonOb.ExtendFields.EXTEND_2);
        AppCompatTextView tvOrderSt = holder.getView(R.id.service_item_order_pay_desc);
        if (EmptyUtils.isNotEmpty(getOrderDesc)) {
            tvStatue.setText(getOrderDesc);
        }
        // The pay label starts as "应付：" (amount due). Order states 2 through 6 switch it to "实付："
        // (amount paid). A positive EXTEND_3 then overrides either with "代付". For example, state 4
        // with EXTEND_3 = 0 gives "实付：", and state 1 with EXTEND_3 = 3 gives "代付".
        String tvOrderStatue = "应付：";
        switch (getOrderStatue) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                tvOrderStatue = "实付：";
                break;

            default:
                break;
        }
        int itemPay = item.getField(CommonOb.ExtendFields.EXTEND_3);
        tvOrderStatue = itemPay > 0 ? "代付" : tvOrderStatue;
        tvOrderSt.setText(tvOrderStatue);
        if (EmptyUtils.isNotEmpty(getOrderSn)) {
            tvSoder.setText("订单号:" + getOrderSn);
        }

        // COUNT only fills the statistics text. Whether that row shows is decided by the TAG flag,
        // not by the count.
        int getSum = item.getField(CommonOb.ShopCartItemFields.COUNT);
        int itemInforSize = getSum;
        boolean showStatic = item.getField(CommonOb.CommonFields.TAG);
        if (showStatic) {
            constraintLayout.setVisibility(View.VISIBLE);
            mStatic.setText(String.format(mContext.getResources().getString(R.string.service_order_counts), String.valueOf(itemInforSize)));
        } else {
            constraintLayout.setVisibility(View.GONE);
        }

        String getUserName = item.getField(CommonOb.MultipleFields.NAME);
        String getUserPhone = item.getField(CommonOb.ExtendFields.EXTEND_1);
        // The receiver line needs both name and phone, producing for example "收货人:Li(138...)". If
        // either is empty the previous text is kept.
        if (EmptyUtils.isNotEmpty(getUserName) && EmptyUtils.isNotEmpty(getUserPhone)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("收货人:");
            stringBuffer.append(getUserName);
            stringBuffer.append("(");
            stringBuffer.append(getUserPhone);
            stringBuffer.append(")");
            mAddress.setText(stringBuffer.toString());
        }
        double getUserPrice = item.getField(CommonOb.MultipleFields.PRICE);
        if (EmptyUtils.isNotEmpty(getUserPrice)) {
            mPay.setText("¥" + PayUtil.formatToNumber(getUserPrice, 2));
        }
    }

    /**
     * After-sale card. It reuses the order-list layout IDs and fills the nested list through a
     * ServiceReturnAdapter.
     */
    public void showReturnList(BaseViewHolder holder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        RecyclerView mRecyclerView = holder.getView(R.id.service_item_order_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> mReturnList = item.getField(CommonOb.CommonFields.LIST);

        // A null list becomes empty, so the nested adapter is never built with null.
        if (mReturnList == null) mReturnList = new ArrayList<>();
        ServiceReturnAdapter mReturnAdpater = new ServiceReturnAdapter(R.layout.item_service_order_layout, mReturnList);
        mRecyclerView.setAdapter(mReturnAdpater);

        ConstraintLayout constraintLayout = holder.getView(R.id.service_item_order_statistic_cl);


        String getTitle = item.getField(CommonOb.CommonFields.TITLE);
        AppCompatTextView mTitle = holder.getView(R.id.service_item_order_title);
        if (EmptyUtils.isNotEmpty(getTitle)) {
            mTitle.setText("售后单号:" + getTitle);
        }

        //订单描述
        AppCompatTextView mStatue = holder.getView(R.id.service_item_order_statue);
        String getDesc = item.getField(CommonOb.MultipleFields.STATUS);
        if (EmptyUtils.isNotEmpty(getDesc)) {
            mStatue.setText(getDesc);
        }

        AppCompatTextView mStatic = holder.getView(R.id.service_item_order_statistic_title);
        int getSize = item.getField(CommonOb.ShopCartItemFields.COUNT);
        // The statistics row shows only when COUNT exceeds 2. For example, 3 shows it with "3"
        // formatted into service_order_counts, and 2 hides it.
        if (getSize > 2) {
            constraintLayout.setVisibility(View.VISIBLE);
            mStatic.setText(String.format(mContext.getResources().getString(R.string.service_order_counts), String.valueOf(getSize)));
        } else {
            constraintLayout.setVisibility(View.GONE);
        }

        // DESC holds the progress text, which is set only when non-empty.
        String getProcess = item.getField(CommonOb.ShopCartItemFields.DESC);
        AppCompatTextView mProgress = holder.getView(R.id.tvProgressInfo);
        if (EmptyUtils.isNotEmpty(getProcess)) {
            mProgress.setText(getProcess);
        }
    }

    /**
     * 活动评价
     */
    private void showActiveComment(final BaseViewHolder holder, MultipleItemEntity item) {
        // No data is bound. Only the bottom content view is registered, so a tap on it reaches the
        // child-click listener set on this adapter.
        holder.addOnClickListener(R.id.view_bottom_content);
    }

    /**
     * Question card with an avatar, a prompt and a nested list of questions. A footer to reach an
     * agent is added when both the item TAG and the loop's result are true. Item clicks are turned
     * off when STATUS is 4.
     */
    private void showQuestion(BaseViewHolder holder, final MultipleItemEntity item) {

        //取到数据  去做判断
        AppCompatImageView mImageView = holder.getView(R.id.ivAvatar);
        String path = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        RequestOptions mOptions1 = ImageOptionUtils.getCircleAvatarOptions();
        ImageShowUtils.load(mContext, mImageView, path, mOptions1);
        AppCompatTextView mTextView = holder.getView(R.id.tvText);
        String content = item.getField(CommonOb.MultipleFields.TITLE);
        int singlePoint = item.getField(CommonOb.MultipleFields.STATUS);
        mTextView.setText(content);
        //列表数据
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerQuestion);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ArrayList<MultipleItemEntity> questions = item.getField(CommonOb.MultipleFields.BANNERS);
        boolean needConnect = item.getField(CommonOb.MultipleFields.TAG);
        // A new adapter is made on each bind, so the footer added below does not pile up across
        // rebinds.
        ServiceQuestionAdapter mAdpater = new ServiceQuestionAdapter(R.layout.item_service_question_item, questions);
        mRecyclerView.setAdapter(mAdpater);
        int questionSize = questions == null ? 0 : questions.size();
        boolean isNeedConnect = false;
        for (int i = 0; i < questionSize; i++) {
            isNeedConnect = questions.get(i).getField(CommonOb.CommonFields.TAG);
        }
        if (needConnect && isNeedConnect) {//判断是否需要显示客服
            View mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_service_foot_view, null, false);
            mAdpater.addFooterView(mFootView);
            mFootView.setOnClickListener(v -> {
                if (mServiceDelegate.get() != null) {
                    mServiceDelegate.get().connectService();
                }
            });
        }
        if (singlePoint == 4) {//客服聊完 不能再聊了
            mAdpater.setOnItemClickListener(null);
        } else {
            mAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                    int id = entity.getField(CommonOb.MultipleFields.ID);
                    // A question whose ID is -1 stands for contacting an agent and calls
                    // connectService instead of asking a question.
                    if (id == -1) {//连接客服吧
                        if (mServiceDelegate.get() != null) {
                            mServiceDelegate.get().connectService();
                        }
                    } else {
                        // The parent item's TIME is the ID sent with the question. The delegate
                        // first adds the user's question as a right-side row, then requests the
                        // follow-up questions for this STATUS and question ID.
                        long qesId = item.getField(CommonOb.MultipleFields.TIME);
                        String question = entity.getField(CommonOb.MultipleFields.TEXT);
                        if (mServiceDelegate.get() != null) {
                            mServiceDelegate.get().addQuestionRightItem(question, qesId);
                            mServiceDelegate.get().getQuestions(singlePoint, id);
                        }
                    }
                }
            });
        }

    }

    /**
     * Suggested-question card bound for type 91. Tapping a question sends its text through the
     * delegate. A change button asks the delegate for another set, and it shows only when the
     * extended question pool is large enough.
     */
    private void showQuestion_new(BaseViewHolder holder, final MultipleItemEntity item) {

        //取到数据  去做判断
        AppCompatImageView mImageView = holder.getView(R.id.ivAvatar);
        AppCompatTextView changeView = holder.getView(R.id.tvChange);
        String path = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        RequestOptions mOptions1 = ImageOptionUtils.getCircleAvatarOptions();
        ImageShowUtils.load(mContext, mImageView, path, mOptions1);
        AppCompatTextView mTextView = holder.getView(R.id.tvText);
        String content = item.getField(CommonOb.MultipleFields.TITLE);
        mTextView.setText(content);
        //列表数据
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerQuestion);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> questions = item.getField(CommonOb.MultipleFields.BANNERS);
        List<MultipleItemEntity> extendDate = item.getField(CommonOb.ExtendFields.EXTEND_13);
        boolean isAppend = item.getField(CommonOb.ExtendFields.EXTEND_14);
        // The change button needs more than five extended questions. For example, 6 entries in
        // EXTEND_13 show it, while 5 or a null list hide it.
        int extendSize = extendDate == null ? 0 : extendDate.size();
        if (extendSize > 5) {
            changeView.setVisibility(View.VISIBLE);
        } else {
            changeView.setVisibility(View.GONE);
        }
        ServiceQuestionAdapter mAdpater = new ServiceQuestionAdapter(R.layout.item_service_question_item, questions);
        mRecyclerView.setAdapter(mAdpater);
        // The ID sent with the message is the parent item's TIME, not a field of the tapped
        // question.
        mAdpater.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
            long qesId = item.getField(CommonOb.MultipleFields.TIME);
            String question = entity.getField(CommonOb.MultipleFields.TEXT);
            if (mServiceDelegate.get() != null) {
                mServiceDelegate.get().sendMsg(question, qesId);
            }
        });
        changeView.setOnClickListener(v -> {
            if (mServiceDelegate.get() != null) {
                // The layout position is read when the click happens, not at bind time, so it
                // still points at this row after rows above it are inserted or removed.
                mServiceDelegate.get().changeRobotQuestion(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Time divider that shows the TEXT field, including null or empty values, unchanged.
     */
    private void showTime(BaseViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView mTextView = holder.getView(R.id.tvText);
        String content = item.getField(CommonOb.MultipleFields.TEXT);
        mTextView.setText(content);
    }


    /**
     * Video message. Type 88 is the right-side variant and also shows a read label. STATUS 1 shows
     * "已读" in grey, and any other value shows "未读" in blue.
     */
    private void showVideo(BaseViewHolder holder, MultipleItemEntity item) {
        if (item.getItemType() == 88) {
            int status = item.getField(CommonOb.MultipleFields.STATUS);
            AppCompatTextView tvRead = holder.getView(R.id.tvRead);
            if (status == 1) {
                tvRead.setText("已读");
                tvRead.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
            } else {
                tvRead.setText("未读");
                tvRead.setTextColor(Color.parseColor("#FF2882C7"));
            }
        }
        AppCompatImageView mImageView = holder.getView(R.id.ivAvatar);
        String path = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        RequestOptions mOptions1 = ImageOptionUtils.getCircleAvatarOptions();
        ImageShowUtils.load(mContext, mImageView, path, mOptions1);
        String videoUrl = item.getField(CommonOb.MultipleFields.BANNERS);//只有一个数据位
        GoodDetailVideoPlayer videoPlayer = holder.getView(R.id.videoPlayer);

        // The player is set up with the URL from BANNERS and then loads a cover frame from that
        // same URL.
        videoPlayer.setUp(videoUrl, true, "");

        AppCompatTextView mTextView = holder.getView(R.id.tvNickName);
        String content = item.getField(CommonOb.MultipleFields.NAME);
        mTextView.setText(content);
        // Long presses on the player are only registered here, so the child long-click listener
        // set on this adapter handles them.
        holder.addOnLongClickListener(R.id.videoPlayer);

        videoPlayer.loadCoverImage(videoUrl, ImageOptionUtils.getNormalOptions().fitCenter());

        // The shared player manager is paused on every video bind, so scrolling a video row into
        // view pauses whatever was playing.
        GSYVideoManager.onPause();//GSY播放框架 停止播放
        videoPlayer.hideTime();
    }

    /**
     * Image message. Type 87 is the right-side variant with the same read label as the video row.
     * A tap opens the picture full-size, and a long press is passed to the adapter's child
     * long-click listener.
     */
    private void showImage(BaseViewHolder holder, MultipleItemEntity item) {
        if (item.getItemType() == 87) {
            int status = item.getField(CommonOb.MultipleFields.STATUS);
            AppCompatTextView tvRead = holder.getView(R.id.tvRead);
            if (status == 1) {
                tvRead.setText("已读");
                tvRead.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
            } else {
                tvRead.setText("未读");
                tvRead.setTextColor(Color.parseColor("#FF2882C7"));
            }
        }
        AppCompatImageView mImageView = holder.getView(R.id.ivAvatar);
        String path = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        RequestOptions options = ImageOptionUtils.getCircleAvatarOptions();
        ImageShowUtils.load(mContext, mImageView, path, options);
        AppCompatImageView mSendImageView = holder.getView(R.id.ivImage);
        String pictureUrl = item.getField(CommonOb.MultipleFields.BANNERS);
        // The picture is fitted inside its view rather than cropped, so the whole image stays
        // visible.
        ImageShowUtils.load(mContext, mSendImageView, pictureUrl, ImageOptionUtils.getNormalOptions().fitCenter());
        mSendImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageBig(pictureUrl);
            }
        });
        holder.addOnLongClickListener(R.id.ivImage);
        AppCompatTextView mTextView = holder.getView(R.id.tvNickName);
        String content = item.getField(CommonOb.MultipleFields.NAME);
        mTextView.setText(content);
    }

    /**
     * Text message for types 84 and 86, with avatar, nickname and message body.
     */
    private void showText(BaseViewHolder holder, MultipleItemEntity item) {
        AppCompatImageView mImageView = holder.getView(R.id.ivAvatar);
        AppCompatTextView mTextView = holder.getView(R.id.tvText);
        String path = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String content = item.getField(CommonOb.MultipleFields.TEXT);
        AppCompatTextView mTvName = holder.getView(R.id.tvNickName);
        mTvName.setText((String) item.getField(CommonOb.MultipleFields.NAME));
        // For type 86 the read label's text and color follow STATUS, 1 for read and anything but
        // -1 for unread. Every branch, -1 included, leaves the label GONE.
        if (item.getItemType() == 86) {
            int status = item.getField(CommonOb.MultipleFields.STATUS);
            AppCompatTextView tvRead = holder.getView(R.id.tvRead);
            if (status == 1) {//已读
                tvRead.setVisibility(View.GONE);
                tvRead.setText("已读");
                tvRead.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
            } else if (status == -1) {
                tvRead.setVisibility(View.GONE);
            } else {//未读
                tvRead.setVisibility(View.GONE);
                tvRead.setText("未读");
                tvRead.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_ff2882c7));
            }
        }
        RequestOptions mOptions = ImageOptionUtils.getCircleAvatarOptions();
        ImageShowUtils.load(mContext, mImageView, path, mOptions);
        mTextView.setText(content);
    }

    /**
     * Public so other code holding this adapter can open a picture full-size. The adapter's
     * context is used for that screen.
     */
    public void showImageBig(String pictureUrl) {
        BigImageShowUtils.showImageBig(pictureUrl, mContext);
    }


}
