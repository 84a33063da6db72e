/*
 * Adapts an order list that mixes two row kinds. Type 11 rows show the order number and a
 * payment-type label. Type 12 rows show a goods line with receiver info and an optional total
 * footer. Confirm dialogs for receipt and deletion forward the user's choice to an
 * OrderListDelegate held through a WeakReference. Per-position Timer and long values live in two
 * sparse arrays, which the caller can swap in with setTimes and change with updateTime. Instances
 * come from the create factories.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.util.SparseLongArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.mine.delegate.OrderListDelegate;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @description 订单列表
 */
public class OrderListServiceAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Starts as null, so setDelegate must run before any dialog's confirm button is pressed;
     * otherwise mDelegate.get() throws NullPointerException.
     */
    private WeakReference<OrderListDelegate> mDelegate = null;

    /**
     * Both arrays are keyed by adapter position. setTimes replaces them with the caller's own
     * instances, so later updateTime calls write into the caller's array.
     */
    private SparseArray<Timer> mTimers = new SparseArray<>();
    private SparseLongArray mTimes = new SparseLongArray();


    private OrderListServiceAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * View type 11 maps to the order-number row and 12 to the goods row. convert dispatches on the
     * same two numbers and leaves any other type unbound.
     */
    private void init() {
        addItemType(11, R.layout.item_text_text);
        addItemType(12, R.layout.item_order_detail_service_good);
    }

    public static OrderListServiceAdapter create(List<MultipleItemEntity> data) {
        return new OrderListServiceAdapter(data);
    }

    /**
     * Runs the converter's convert() once and uses the resulting list as the adapter's data.
     */
    public static OrderListServiceAdapter create(DataConverter data) {
        return new OrderListServiceAdapter(data.convert());
    }

    /**
     * Wrapping the delegate in a WeakReference means the adapter does not keep it reachable, so
     * both dialogs check get() for null before calling back.
     */
    public void setDelegate(OrderListDelegate delegate) {
        this.mDelegate = new WeakReference<>(delegate);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        switch (holder.getItemViewType()) {
            case 11:
                showTextTextText(holder, item);
                break;
            case 12:
                showGood(holder, item);
                break;
            default:

        }
    }

    /**
     * 显示确认收货提示框
     *
     * @param id
     * @param postion
     * @param object
     */
    private void showSureGetDialog(final int id, final int postion, AutoConverObject object) {
        // setCancelable(false) stops back presses and outside touches from closing the dialog, so
        // the user must choose a button. Only confirm calls sureGet, passing the order id,
        // position and object given here.
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确认收货？")
                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mDelegate.get() != null) {
                            mDelegate.get().sureGet(id, postion, object);
                        }
                    }
                })
                .setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void showTextTextText(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);

        String title = entity.getField(CommonOb.MultipleFields.TEXT);
        int DETAIL_ID_TYPE = entity.getField(CommonOb.MultipleFields.STATUS);
        int tag = entity.getField(CommonOb.MultipleFields.TAG);

        String orderPayTypeStr = entity.getField(CommonOb.MultipleFields.NAME);

        // Tag 3 appends the " 拼团" marker to the order number; every other tag shows the number
        // alone.
        if (tag == 3) {
            tvTitle.setText("订单编号：" + title + " 拼团");
        } else {
            tvTitle.setText("订单编号：" + title);
        }
        tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        tvInfo.setText(orderPayTypeStr);
    }

    private void showGood(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvSplit = holder.getView(R.id.tvSplit);
        AppCompatTextView tvNumber = holder.getView(R.id.tvNumber);
        AppCompatTextView tvIntro = holder.getView(R.id.tvIntro);
        AppCompatTextView tvPrice = holder.getView(R.id.tvPrice);
        AppCompatTextView tvReceiverInfo = holder.getView(R.id.tvReceiverInfo);
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        AppCompatTextView tvFooterTitle = holder.getView(R.id.tvFooterTitle);
        AppCompatTextView tvPrice_all = holder.getView(R.id.tvPrice_all);

        final String title = entity.getField(CommonOb.MultipleFields.TITLE);
        String weight = entity.getField(CommonOb.MultipleFields.TEXT);
        int goodNumber = entity.getField("number");
        double money = entity.getField("price");
        String logo = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String receiverName = entity.getField(CommonOb.MultipleFields.NAME);
        String receiverPhone = entity.getField(CommonOb.MultipleFields.TAG);
        Object detailState = entity.getField(CommonOb.ExtendFields.EXTEND_9);
        // STATUS, ORDER_ID, EXTEND_14 and EXTEND_10 are unboxed into primitives. Each key must
        // therefore be present, with an Integer, Double or Boolean value to match its variable.
        int status = entity.getField(CommonOb.MultipleFields.STATUS);
        String shouldMoney = "实付：";

        // Every status outside 2 to 5 gets the payable label, and 2 to 5 keep the paid label. For
        // example, status 3 shows "实付：" and status 7 shows "应付：".
        if (status == 0 || status == 1 || status != 2 && status != 3 && status != 4 && status != 5) {
            shouldMoney = "应付：";
        }

        int orderId = entity.getField(CommonOb.MultipleFields.ORDER_ID);
        // A positive ORDER_ID replaces either label with "代付", so for orderId = 12 the footer
        // reads "代付" whatever the status.
        tvFooterTitle.setText(orderId > 0 ? "代付" : shouldMoney);
        double localPrice = entity.getField(CommonOb.ExtendFields.EXTEND_14);
        tvPrice_all.setText("¥" + PayUtil.formatToNumber(localPrice, 2));

        tvIntro.setText(weight);
        tvReceiverInfo.setText("收货人：" + receiverName + "(" + receiverPhone + ")");
        tvNumber.setText("x" + goodNumber);

        // A non-empty title goes through ViewConfig.rootInPlatFormTypeWithImage together with
        // EXTEND_9; an empty title is set as it is.
        if (EmptyUtils.isNotEmpty(title)) {
            ViewConfig.rootInPlatFormTypeWithImage(mContext, detailState, title, tvTitle);
        } else {
            tvTitle.setText(title);
        }
        // The unit price uses the double's own string form, so 12.5 shows "¥12.5". The total above
        // goes through PayUtil.formatToNumber with 2 instead.
        tvPrice.setText("¥" + money);
        ImageShowUtils.load(mContext, ivImage,
                logo, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

        boolean isShowMoney = entity.getField(CommonOb.ExtendFields.EXTEND_10);
        // With the footer shown the divider is 3pt high, and with it hidden the divider is 14pt.
        // Both branches set the height because row views are recycled.
        if (isShowMoney) {
            tvPrice_all.setVisibility(View.VISIBLE);
            tvFooterTitle.setVisibility(View.VISIBLE);
            tvReceiverInfo.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tvSplit.getLayoutParams();
            layoutParams.height = AutoSizeUtils.pt2px(mContext, 3);
            tvSplit.setLayoutParams(layoutParams);
        } else {
            tvPrice_all.setVisibility(View.GONE);
            tvFooterTitle.setVisibility(View.GONE);
            tvReceiverInfo.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = tvSplit.getLayoutParams();
            layoutParams.height = AutoSizeUtils.pt2px(mContext, 14);
            tvSplit.setLayoutParams(layoutParams);
        }
    }

    /**
     * 显示删除提示框
     *
     * @param id
     * @param postion
     */
    public void showDeleteDialog(final int id, final int postion) {
        // Like the receipt dialog, this one cannot be cancelled. Confirm calls the delegate's
        // delete with the given order id and position.
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确认删除订单？")
                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mDelegate.get() != null) {
                            mDelegate.get().delete(id, postion);
                        }
                    }
                })
                .setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Stores the caller's references rather than copies, so the caller and the adapter share one
     * pair of arrays.
     */
    public void setTimes(SparseArray<Timer> timers, SparseLongArray times) {
        this.mTimers = timers;
        this.mTimes = times;
    }

    /**
     * Puts the value under the position key, replacing any earlier value for that position.
     */
    public void updateTime(int postion, long line) {
        mTimes.put(postion, line);
    }
}
