/*
 * Lists orders or after-sale records with their review actions, using layout 8 for orders and
 * layout 612 for after-sale rows. convert dispatches on the holder's view type. Each row builds a
 * nested goods list from the entity's TEXT field through OrderListGoodAdapter. Each row also wires
 * two buttons whose labels and callbacks depend on STATUS, with 0 leading to onCommitComment.
 * Clicks go to the CommentListListener set through setCommentListener; until one is set, clicks do
 * nothing.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.OrderListDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 评价列表（订单、售后）
 */
public class CommentListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Held weakly, so this adapter does not by itself keep the delegate reachable.
     */
    private WeakReference<OrderListDelegate> mDelegate = null;
    /**
     * Null until setCommentListener is called; every click handler checks it before calling.
     */
    private CommentListListener mListener;

    /**
     * 初始化多条目布局
     */
    private CommentListAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public void setCommentListener(CommentListListener listener) {
        this.mListener = listener;
    }

    /**
     * 初始化多条目布局
     */
    private void init() {
        // 612 is the after-sale row and 8 is the order row; convert switches on the same two
        // numbers.
        addItemType(612, R.layout.item_sale_list);
        addItemType(8, R.layout.item_order_list);
    }


    public static CommentListAdapter create(List<MultipleItemEntity> data) {
        return new CommentListAdapter(data);
    }

    /**
     * Builds the rows from the converter's convert result.
     */
    public static CommentListAdapter create(DataConverter converter) {
        return new CommentListAdapter(converter.convert());
    }

    public void setDelegate(OrderListDelegate delegate) {
        this.mDelegate = new WeakReference<OrderListDelegate>(delegate);

    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // This is the view type chosen when the holder was created, which matches the layout it
        // inflated.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 8:
                //订单
                showOrder(holder, entity);
                break;
            case 612:
                //售后列表
                showSale(holder, entity);
                break;
            default:
                break;
        }

    }


    private void showSale(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatTextView tvOrderSn = holder.getView(R.id.tvOrderSn);
        AppCompatTextView tvStatusName = holder.getView(R.id.tvStatusName);
        AppCompatTextView btnGray = holder.getView(R.id.btnGray);
        AppCompatTextView btnBlue = holder.getView(R.id.btnBlue);
        RecyclerView recycler = holder.getView(R.id.recycler);
        String tag = (String) entity.getField(CommonOb.MultipleFields.TAG);
        String price = (String) entity.getField(CommonOb.MultipleFields.PRICE);
        String statusName = (String) entity.getField(CommonOb.MultipleFields.STATUS_NAME);
        int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
        int orderId = (int) entity.getField(CommonOb.MultipleFields.ORDER_ID);
        String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
        // TEXT holds this row's goods list. The review click reads element 0, so an empty list
        // throws IndexOutOfBoundsException on tap.
        List<MultipleItemEntity> mData = (List<MultipleItemEntity>) entity.getField(CommonOb.MultipleFields.TEXT);
        String leftUrl = (String) entity.getField(CommonOb.MultipleFields.LEFT);
        String rightTxt = (String) entity.getField(CommonOb.MultipleFields.RIGHT);
        int goodId = (int) entity.getField(CommonOb.MultipleFields.GOODS_ID);
        // A new layout manager and adapter are made on every bind, so a recycled row never shows
        // another row's goods.
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        OrderListGoodAdapter adapter = new OrderListGoodAdapter(mData);
        recycler.setAdapter(adapter);
        tvStatusName.setText(statusName);
        tvOrderSn.setText("售后编号：" + tag);

        String btnGrayText = "查看详情";
        String btnBlueText;
        // For status 0 the blue button starts a review with the first goods entry; for any other
        // status it opens the existing review. The listener is replaced in both branches so
        // recycled holders drop the old one.
        if (status == 0) {
            btnBlue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at click time, not bind time, so it reflects the
                        // current layout after rows are inserted or removed.
                        mListener.onCommitComment(holder.getLayoutPosition(), orderId, mData.get(0));
                    }

                }
            });
            btnBlueText = "我要评价";
        } else {
            btnBlue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onWatchComment(holder.getLayoutPosition(), orderId);
                    }

                }
            });
            btnBlueText = "查看评价";
        }
        // The gray button always opens the after-sale details, whatever the status.
        btnGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onWatchSale(holder.getLayoutPosition(), orderId);
                }
            }
        });
        btnGray.setText(btnGrayText);
        btnBlue.setText(btnBlueText);
    }

    private void showOrder(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatTextView tvOrderSn = holder.getView(R.id.tvOrderSn);
        AppCompatTextView tvStatusName = holder.getView(R.id.tvStatusName);
        AppCompatTextView tvReceiveName = holder.getView(R.id.tvReceiveName);
        AppCompatTextView tvMoney = holder.getView(R.id.tvMoney);
        AppCompatTextView btnGray = holder.getView(R.id.btnGray);
        AppCompatTextView btnBlue = holder.getView(R.id.btnBlue);
        RecyclerView recycler = holder.getView(R.id.recycler);
        String tag = (String) entity.getField(CommonOb.MultipleFields.TAG);
        String price = (String) entity.getField(CommonOb.MultipleFields.PRICE);
        String statusName = (String) entity.getField(CommonOb.MultipleFields.STATUS_NAME);
        int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
        int orderId = (int) entity.getField(CommonOb.MultipleFields.ORDER_ID);
        int goodId = (int) entity.getField(CommonOb.MultipleFields.GOODS_ID);
        String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
        List<MultipleItemEntity> mData = (List<MultipleItemEntity>) entity.getField(CommonOb.MultipleFields.TEXT);
        String platFormType = (String) entity.getField(CommonOb.ExtendFields.EXTEND_9);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        OrderListGoodAdapter adapter = new OrderListGoodAdapter(mData);
        recycler.setAdapter(adapter);
        tvStatusName.setText(statusName);
        tvOrderSn.setText("订单编号：" + tag);
        // For price "59.90" the text is "实付：¥59.90". The span runs from the index of "¥" (3) to
        // the end, so only the amount takes the 333333 colour.
        String m = "实付：¥" + price;
        SpannableString spannableString = new SpannableString(m);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        spannableString.setSpan(span, m.indexOf("¥"), m.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMoney.setText(spannableString);
        tvReceiveName.setText(title);
        String btnGrayText = "再次购买";
        String btnBlueText;
        // For status 0, blue starts a review and gray re-buys. Otherwise, gray shows the review
        // and blue re-buys, and both labels change to match. Both listeners are set in each
        // branch.
        if (status == 0) {
            btnBlue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCommitComment(holder.getLayoutPosition(), orderId, mData.get(0));
                    }

                }
            });
            btnGray.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Re-buying passes the goods id and the platform type read from EXTEND_9.
                        mListener.onReBuy(holder.getLayoutPosition(), goodId, platFormType);
                    }

                }
            });
            btnBlueText = "我要评价";
        } else {
            btnBlue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onReBuy(holder.getLayoutPosition(), goodId, platFormType);
                    }

                }
            });
            btnGray.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onWatchComment(holder.getLayoutPosition(), orderId);
                    }
                }
            });
            btnGrayText = "查看评价";
            btnBlueText = "再次购买";
        }
        btnGray.setText(btnGrayText);
        btnBlue.setText(btnBlueText);
    }


    /**
     * Click callbacks from both row kinds. Each one receives the adapter position at the time of
     * the tap plus the ids the action needs.
     */
    public interface CommentListListener {
        void onCommitComment(int position, int orderId, MultipleItemEntity item);

        void onWatchComment(int position, int orderId);

        void onWatchSale(int position, int orderId);

        void onReBuy(int position, int goodsId, String platFormType);
    }
}
