/*
 * Binds the rows of a mixed list in which each MultipleItemEntity carries an item type number and
 * a set of fields read by key. init runs from the constructor and registers one layout per type
 * number. convert runs for each row the adapter binds and dispatches on the type to one show
 * method, which reads that row's fields and writes them into the views of its layout. Holders are
 * reused across items, so methods that toggle a view set both the visible and the hidden state.
 * Child views given to addOnClickListener only report taps to whatever child-click listener the
 * owner sets.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Multi-type adapter: the type number selects both the layout and the binding method, so a new row
 * kind needs an addItemType entry and a convert case that use the same number.
 */
public class MineSalesAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Private, so instances come from create; layouts are registered right after super so they
     * exist before any row is inflated.
     */
    private MineSalesAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static MineSalesAdapter create(List<MultipleItemEntity> data) {
        return new MineSalesAdapter(data);
    }

    /**
     * Types 10 and 75 share the split layout, but only 75 has a case in convert, so a type-10 row
     * shows its layout as inflated, with no sizing.
     */
    private void init() {
        addItemType(22, R.layout.item_mine_sales_top);
        addItemType(82, R.layout.item_mine_orders_top);
        addItemType(79, R.layout.item_mine_balance_top);
        addItemType(10, R.layout.item_split);
        addItemType(75, R.layout.item_split);
        addItemType(9, R.layout.item_index_title);
        addItemType(80, R.layout.item_team_member_title);
        addItemType(23, R.layout.item_mine_sales);
        addItemType(60, R.layout.item_mine_balance);
        addItemType(61, R.layout.item_mine_withdraw);
        addItemType(81, R.layout.item_mine_team_member);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Types with no case fall to default and get no binding, so such a row keeps whatever its
        // layout or an earlier bind left in it.
        switch (item.getItemType()) {
            case 9:
                showTitle(helper, item);
                break;
            case 75:
                showSplit(helper, item);
                break;
            case 22:
                showTop(helper, item);
                break;
            case 82:
                showOrderTop(helper, item);
                break;
            case 23:
                showBottom(helper, item);
                break;

            case 80:
                showMemberTitle(helper, item);
                break;
            case 81:
                showTeamMember(helper, item);
                break;

            case 61:
                showWithdraw(helper, item);
                break;
            case 60:
                showBalance(helper, item);
                break;
            case 79:
                showBalanceTop(helper, item);
                break;
            default:
                break;
        }
    }


    /**
     * The captions on tv1 to tv4 and the value pairs below follow the same order: total, today,
     * week, month. As a result the view whose id says day receives the total and the one named
     * total receives today's count, so the view ids do not describe their contents.
     */
    private void showOrderTop(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvDayGet = helper.getView(R.id.tvDayGet);
        AppCompatTextView tvDayGoods = helper.getView(R.id.tvDayGoods);
        AppCompatTextView tvTotalGet = helper.getView(R.id.tvTotalGet);
        AppCompatTextView tvTotalGoodGet = helper.getView(R.id.tvTotalGoodGet);
        AppCompatTextView tvYestdayGet = helper.getView(R.id.tvYestdayGet);
        AppCompatTextView tvYestdayGoodGet = helper.getView(R.id.tvYestdayGoodGet);
        AppCompatTextView tvNewPeople = helper.getView(R.id.tvNewPeople);
        AppCompatTextView tvNewPeopleGood = helper.getView(R.id.tvNewPeopleGood);
        AppCompatTextView tv1 = helper.getView(R.id.tv1);
        AppCompatTextView tv2 = helper.getView(R.id.tv2);
        AppCompatTextView tv3 = helper.getView(R.id.tv3);
        AppCompatTextView tv4 = helper.getView(R.id.tv4);

        tv1.setText("累计订单(单）");
        tv2.setText("今日订单(单）");
        tv3.setText("本周订单(单）");
        tv4.setText("本月订单(单）");

        // Each count must be stored as an Integer, because the result is unboxed straight into an
        // int.
        int today_sales = item.getField("today_sales");
        int today_good_sales = item.getField("today_good_sales");
        int week_sales = item.getField("week_sales");
        int week_good_sales = item.getField("week_good_sales");
        int month_sales = item.getField("month_sales");
        int month_good_sales = item.getField("month_good_sales");
        int total_sales = item.getField("total_sales");
        int total_good_sales = item.getField("total_good_sales");

        tvDayGet.setText(String.valueOf(total_sales));
        tvDayGoods.setText(String.valueOf(total_good_sales));
        tvTotalGet.setText(String.valueOf(today_sales));
        tvTotalGoodGet.setText(String.valueOf(today_good_sales));
        tvYestdayGet.setText(String.valueOf(week_sales));
        tvYestdayGoodGet.setText(String.valueOf(week_good_sales));
        tvNewPeople.setText(String.valueOf(month_sales));
        tvNewPeopleGood.setText(String.valueOf(month_good_sales));
    }

    /**
     * Team member row: the avatar loads with circle options, and the TAG field supplies the text
     * shown in tvTypeName.
     */
    private void showTeamMember(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvTypeName = helper.getView(R.id.tvTypeName);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String level = item.getField(CommonOb.MultipleFields.TAG);
        String nickName = item.getField(CommonOb.MultipleFields.NAME);
        ImageShowUtils.load(mContext, ivAvatar, imgUrl, ImageOptionUtils.getCircleAvatarOptions());
        tvTime.setText(time);
        tvNickName.setText(nickName);
        tvTypeName.setText(level);
    }

    /**
     * Head card for the member counts; the two halves are registered by view id so the owner's
     * child-click listener can tell a left tap from a right one.
     */
    private void showBalanceTop(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvVipNumber = helper.getView(R.id.tvVipNumber);
        AppCompatTextView tvShopNumber = helper.getView(R.id.tvShopNumber);
        AppCompatTextView tvTotal = helper.getView(R.id.tvTotal);
        AppCompatTextView tvNewPeople = helper.getView(R.id.tvNewPeople);
        int vipNumber = item.getField("vip_number");
        int shopNumber = item.getField("shop_number");
        int totalNumber = item.getField("total_number");
        int newNumber = item.getField("new_number");
        tvNewPeople.setText(String.valueOf(newNumber));
        // For a total of 30 this becomes the fixed prefix, then 30, then the fixed suffix;
        // String.valueOf adds nothing beyond the digits.
        tvTotal.setText("总人数" + String.valueOf(totalNumber) + "人");
        tvShopNumber.setText(String.valueOf(shopNumber));
        tvVipNumber.setText(String.valueOf(vipNumber));

        helper.addOnClickListener(R.id.layoutLeft);
        helper.addOnClickListener(R.id.layoutRight);
    }

    /**
     * The count comes from TEXT as an int and is placed inside the full-width brackets of the
     * title; taps on the time or the arrow are reported to the child-click listener.
     */
    private void showMemberTitle(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        int number = item.getField(CommonOb.MultipleFields.TEXT);
        tvTime.setText(time);
        tvTitle.setText("本月新增队员（" + number + "）");
        helper.addOnClickListener(R.id.tvTime);
        helper.addOnClickListener(R.id.iconArrow);

    }

    /**
     * Sizes a spacer row: NAME holds an int height in pt, which AutoSizeUtils converts to pixels
     * for the current screen.
     */
    private void showSplit(MultipleViewHolder helper, MultipleItemEntity item) {
        int paddingLeft = item.getField(CommonOb.MultipleFields.LEFT);
        int paddingRight = item.getField(CommonOb.MultipleFields.RIGHT);
        int height = item.getField(CommonOb.MultipleFields.NAME);
        AppCompatTextView split = helper.getView(R.id.split);
        // The cast holds only while split is the root view of its item layout, whose params the
        // RecyclerView created; wrapping it in another view would throw ClassCastException here.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) split.getLayoutParams();
        params.height = AutoSizeUtils.pt2px(mContext, height);
        // Setting the params again asks for a new layout, so the new height also applies to a
        // recycled row.
        split.setLayoutParams(params);
        split.setBackgroundResource(R.drawable.shape_split_white_f0_white);
    }

    /**
     * Withdrawal row: all five fields are strings and are written unchanged, with the withdrawal
     * number placed behind a fixed label.
     */
    private void showWithdraw(MultipleViewHolder helper, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String orderNumber = item.getField(CommonOb.MultipleFields.TEXT);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String status = item.getField(CommonOb.MultipleFields.STATUS);
        String value = item.getField(CommonOb.MultipleFields.PRICE);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvValue = helper.getView(R.id.tvValue);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvStatus = helper.getView(R.id.tvStatus);
        tvTime.setText(time);
        tvValue.setText(value);
        tvTitle.setText(title);
        tvOrderNumber.setText("提现单号：" + orderNumber);
        tvStatus.setText(status);
    }

    /**
     * Balance row. The anchoring of tvOrderBalance reads the visibility of the order number,
     * remark and time lines, so it must run after those are set.
     */
    private void showBalance(MultipleViewHolder helper, MultipleItemEntity item) {
        //余额
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String orderNumber = item.getField(CommonOb.MultipleFields.TEXT);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String remark = item.getField(CommonOb.MultipleFields.NAME);
        // STATUS and TAG are read as ints here, while other rows read the same keys as strings, so
        // a field's type depends on the row type that filled it.
        int subType = item.getField(CommonOb.MultipleFields.STATUS);
        int type = item.getField(CommonOb.MultipleFields.TAG);
        String price = item.getField(CommonOb.MultipleFields.PRICE);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvValue = helper.getView(R.id.tvValue);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvRemark = helper.getView(R.id.tvRemark);
        AppCompatTextView tvGoodsName = helper.getView(R.id.tvGoodsName);
        IconTextView iconType = helper.getView(R.id.iconType);
        IconTextView iconArrow = helper.getView(R.id.iconArrow);
        AppCompatTextView tvOrderBalance = helper.getView(R.id.tvOrderBalance);
        AppCompatImageView ivAvatarImg = helper.getView(R.id.ivAvatarImg);
        AppCompatTextView tvAvatarTitle = helper.getView(R.id.tvAvatarTitle);
        String avatarUrl = item.getField(CommonOb.ExtendFields.EXTEND_11);
        String avatarTitle = item.getField(CommonOb.ExtendFields.EXTEND_10);
        // EXTEND_10 and EXTEND_11 are independent, so the avatar title can show without the image
        // and the image without the title.
        if (EmptyUtils.isNotEmpty(avatarTitle)) {
            tvAvatarTitle.setText(avatarTitle);
            tvAvatarTitle.setVisibility(View.VISIBLE);
        } else {
            tvAvatarTitle.setText("");
            tvAvatarTitle.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(avatarUrl)) {
            ImageShowUtils.load(mContext, ivAvatarImg, avatarUrl, ImageOptionUtils.getCircleAvatarOptions());
            ivAvatarImg.setVisibility(View.VISIBLE);
        } else {
            // Clearing the background and hiding the view keeps a reused row from showing the
            // previous item's avatar area.
            ivAvatarImg.setBackgroundDrawable(null);
            ivAvatarImg.setVisibility(View.GONE);
        }

        // The arrow shows only when EXTEND_1 is present and nonzero and ID is positive. For
        // example, EXTEND_1 = 1 with ID = 0 hides it, and so does a missing EXTEND_1; when
        // EXTEND_1 is present, ID must be present as an int too.
        if (item.containsKey(CommonOb.ExtendFields.EXTEND_1)) {
            int canClick = item.getField(CommonOb.ExtendFields.EXTEND_1);
            int id = item.getField(CommonOb.MultipleFields.ID);
            if (canClick == 0 || id <= 0) {
                iconArrow.setVisibility(View.GONE);
            } else {
                iconArrow.setVisibility(View.VISIBLE);
            }
        } else {
            iconArrow.setVisibility(View.GONE);
        }

        tvTime.setText(time);

        // Remark text is written only in the visible branch; a hidden remark may keep an older
        // item's text, which stays out of sight while the view is GONE.
        if (TextUtils.isEmpty(remark)) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("备注：" + remark);
        }

        int color = ContextCompat.getColor(mContext, R.color.ec_color_fb6a2b);
        int color1 = ContextCompat.getColor(mContext, R.color.ec_color_text_202124);
        // Only type 1 is shown as an outflow: a price of "12.00" with type 1 shows -12.00 in the
        // dark text color, and any other type shows +12.00 in the accent color. The price is an
        // already formatted string, so no rounding happens here.
        if (type == 1) {
            tvValue.setText("-" + price);
            tvValue.setTextColor(color1);
        } else {
            tvValue.setText("+" + price);
            tvValue.setTextColor(color);
        }
        tvTitle.setText(title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvOrderNumber.setText("单号：" + orderNumber);
        String orderBalance = item.getField(CommonOb.ExtendFields.EXTEND_82);
        // The text is cleared when this field is missing, so a recycled row never keeps an older
        // balance text.
        if (EmptyUtils.isNotEmpty(orderBalance)) {
            tvOrderBalance.setText(orderBalance);
        } else {
            tvOrderBalance.setText("");
        }
        // This visibility is set before the anchoring below because that code reads it.
        if (TextUtils.isEmpty(orderNumber)) {
            tvOrderNumber.setVisibility(View.GONE);
        } else {
            tvOrderNumber.setVisibility(View.VISIBLE);
        }
        // Centers the balance text vertically on the first visible line among order number, remark
        // and time by pinning its top and bottom to that view, falling back to the order number
        // line if none is visible. tvTime's visibility is not changed in this method, so it is
        // whatever the layout or an earlier bind set.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvOrderBalance.getLayoutParams();
        if (tvOrderNumber.getVisibility() == View.VISIBLE) {
            params.topToTop = R.id.tvOrderNumber;
            params.bottomToBottom = R.id.tvOrderNumber;
            tvOrderBalance.setLayoutParams(params);
        } else if (tvRemark.getVisibility() == View.VISIBLE) {
            params.topToTop = R.id.tvRemark;
            params.bottomToBottom = R.id.tvRemark;
            tvOrderBalance.setLayoutParams(params);
        } else if (tvTime.getVisibility() == View.VISIBLE) {
            params.topToTop = R.id.tvTime;
            params.bottomToBottom = R.id.tvTime;
            tvOrderBalance.setLayoutParams(params);
        } else {
            params.topToTop = R.id.tvOrderNumber;
            params.bottomToBottom = R.id.tvOrderNumber;
            tvOrderBalance.setLayoutParams(params);
        }

        // subType picks an icon glyph and a color; any value outside 1 to 6 gets the same glyph as
        // 6, but in gray.
        switch (subType) {
            case 3:
                iconType.setText("{icon-666}");
                iconType.setTextColor(Color.parseColor("#F4BC1E"));
                break;
            case 1:
                iconType.setText("{icon-66c}");
                iconType.setTextColor(Color.parseColor("#54D4B6"));
                break;
            case 5:
                iconType.setText("{icon-664}");
                iconType.setTextColor(Color.parseColor("#0EB7E8"));
                break;
            case 2:
                iconType.setText("{icon-662}");
                iconType.setTextColor(Color.parseColor("#6371F3"));
                break;
            case 6:
                iconType.setText("{icon-613}");
                iconType.setTextColor(Color.parseColor("#F9150F"));
                break;
            case 4:
                iconType.setText("{icon-600}");
                iconType.setTextColor(Color.parseColor("#FF5555"));
                break;
            default:
                iconType.setText("{icon-613}");
                iconType.setTextColor(Color.parseColor("#999999"));
                break;
        }
        // The goods name is hidden on every bind of this row type.
        tvGoodsName.setVisibility(View.GONE);
    }

    /**
     * The amounts are doubles printed with String.valueOf, so 12 shows as 12.0 and 12.5 as 12.5.
     * As in showOrderTop, they are placed in total, today, week, month order, so tvDayGet holds
     * the total.
     */
    private void showTop(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvDayGet = helper.getView(R.id.tvDayGet);
        AppCompatTextView tvTotalGet = helper.getView(R.id.tvTotalGet);
        AppCompatTextView tvYestdayGet = helper.getView(R.id.tvYestdayGet);
        AppCompatTextView tvNewPeople = helper.getView(R.id.tvNewPeople);
        double today_sales = item.getField("today_sales");
        double week_sales = item.getField("week_sales");
        double month_sales = item.getField("month_sales");
        double total_sales = item.getField("total_sales");
        tvDayGet.setText(String.valueOf(total_sales));
        tvTotalGet.setText(String.valueOf(today_sales));
        tvYestdayGet.setText(String.valueOf(week_sales));
        tvNewPeople.setText(String.valueOf(month_sales));
    }

    private void showTextText(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvValue = helper.getView(R.id.tvValue);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String value = item.getField(CommonOb.MultipleFields.TEXT);
        int color = item.getField("value");
        tvTitle.setText(title);
        tvValue.setText(value);
        tvValue.setTextColor(ContextCompat.getColor(mContext, color));
    }


    /**
     * Order row: tvTime shows the ordering user from TAG behind a fixed label, and tvTitle shows
     * NAME. The price is a double appended directly, so 99 prints as 99.0.
     */
    private void showBottom(MultipleViewHolder helper, MultipleItemEntity item) {
        //订单
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String orderNumber = item.getField(CommonOb.MultipleFields.TEXT);
        String flowNumber = item.getField(CommonOb.MultipleFields.BANNERS);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String username = item.getField(CommonOb.MultipleFields.TAG);
        double price = item.getField(CommonOb.MultipleFields.PRICE);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvValue = helper.getView(R.id.tvValue);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvOrderPrice = helper.getView(R.id.tvOrderPrice);
        AppCompatTextView tvFlowNumber = helper.getView(R.id.tvFlowNumber);
        tvTime.setText("下单人：" + username);
        tvOrderPrice.setText("订单金额：" + price);
        tvTitle.setText(name);
        tvOrderNumber.setText("订单号：" + orderNumber + "(点击复制)");
        // When BANNERS is empty the tracking line is hidden, though its text is still assigned
        // below.
        if (TextUtils.isEmpty(flowNumber)) {
            tvFlowNumber.setVisibility(View.GONE);
        } else {
            tvFlowNumber.setVisibility(View.VISIBLE);
        }
        tvFlowNumber.setText("物流号：" + flowNumber + "(点击复制)");
        // Both number lines only report taps to the owner's child-click listener, and the handling
        // happens there.
        helper.addOnClickListener(R.id.tvFlowNumber);
        helper.addOnClickListener(R.id.tvOrderNumber);

    }

    /**
     * Section header: the title comes from TITLE, tvMore gets a fixed label, and no click is
     * registered here.
     */
    private void showTitle(MultipleViewHolder holder, MultipleItemEntity item) {

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        final AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        final AppCompatTextView tvMore = holder.getView(R.id.tvMore);
        final IconTextView arrow = holder.getView(R.id.iconArrow);
        tvTitle.setText(title);
        tvMore.setText("查看更多");
    }

}
