/*
 * Binds a list of orders in a RecyclerView, where each order appears as a header row, one or more
 * goods rows and a footer row of action buttons. Each row is built from a MultipleItemEntity whose
 * generic field keys carry order-specific values. convert picks a binder by view type. The footer
 * binder decides which buttons show from the order status and flags, wires their clicks and runs a
 * per-row payment countdown. Clicks go back to whichever owning screen was registered through
 * setDelegate, or are routed with ARouter to other pages, and countdown values come from
 * mTimesMap, filled through setTimes or updateTime.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseLongArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.delegate.OrderSuccessDelegate;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.mine.delegate.OrderCreditListDelegate;
import com.qualeza.latte.ec.mine.delegate.OrderListDelegate;
import com.qualeza.latte.ec.widget.FtCommitPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class OrderListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private static final String TAG = "OrderListAdapter";
    /**
     * Owning order-list screen, held weakly so the adapter does not keep it alive. Each handler
     * that calls back into a screen checks this reference first and falls back to mDelegateCredit
     * only when it is null, so if both setDelegate overloads were called the plain list screen
     * wins.
     */
    private WeakReference<OrderListDelegate> mDelegate = null;
    /**
     * Credit-order screen, reached only when mDelegate was never set.
     */
    private WeakReference<OrderCreditListDelegate> mDelegateCredit = null;
    public List<Call> mCalls = new ArrayList<Call>();
    private SparseArray<Timer> mTimers = new SparseArray<>();
    private SparseLongArray mTimes = new SparseLongArray();
    /**
     * Remaining countdown per row, keyed by the row's position as a decimal string (row 4 is "4").
     * The value is handed directly to CountdownView.start, and a value of zero or less hides the
     * countdown.
     */
    private HashMap<String, Long> mTimesMap = new HashMap<>();

    /**
     * Private so instances come only from the create factories.
     */
    private OrderListAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Maps each view type to its layout: 11 is the order header, 12 a goods row and 5 the action
     * footer. convert switches on the same numbers, so a new type has to be added in both places.
     */
    private void init() {
        addItemType(11, R.layout.item_text_text);
        addItemType(12, R.layout.item_order_detail_good);
        addItemType(5, R.layout.item_order_footer);
    }

    public static OrderListAdapter create(List<MultipleItemEntity> data) {
        return new OrderListAdapter(data);
    }

    public static OrderListAdapter create(DataConverter converter) {
        // Runs the converter once and builds the adapter from the list it returns.
        return new OrderListAdapter(converter.convert());
    }

    public void setDelegate(OrderListDelegate delegate) {
        // Calling again replaces the previous reference.
        mDelegate = new WeakReference<>(delegate);
    }


    public void setDelegate(OrderCreditListDelegate orderCreditListDelegate) {
        mDelegateCredit = new WeakReference<>(orderCreditListDelegate);
    }

    /**
     * Dispatches by the holder's view type; types not registered in init fall to default and bind
     * nothing.
     */
    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        int type = holder.getItemViewType();

        switch (type) {
            case 11:
                showTextTextText(holder, item);
                break;
            case 12:
                showGood(holder, item);
                break;
            case 5:
                showFooterSuccess(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the footer in three passes: the countdown, then button visibility from status and
     * flags, then click listeners. Listeners attached with setOnClickListener are replaced on
     * every bind and capture this item's values, so a recycled view acts on the order it now
     * shows.
     */
    private void showFooterSuccess(final MultipleViewHolder holder, final MultipleItemEntity item) {
        final LinearLayoutCompat layoutFooter = holder.getView(R.id.layoutFooter);
        IconTextView iconTextView = holder.getView(R.id.icon_comment_arrow);
        AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
        AppCompatTextView tvCancel = holder.getView(R.id.tvCancel);
        AppCompatTextView tvReceipt = holder.getView(R.id.tvReceipt);
        AppCompatTextView tvBuyWatch = holder.getView(R.id.tvBuyWatch);
        LinearLayoutCompat tvPay = holder.getView(R.id.tvPay);
        AppCompatTextView tvShowFlow = holder.getView(R.id.tvShowFlow);
        AppCompatTextView tvSureGet = holder.getView(R.id.tvSureGet);
        AppCompatTextView tvCreditBuy = holder.getView(R.id.tvCreditBuy);
        AppCompatTextView tvComment = holder.getView(R.id.tvComment);
        AppCompatTextView tvAskQuestion = holder.getView(R.id.tvAskQuestion);
        AppCompatTextView tvFillInfo = holder.getView(R.id.tvfillInfo);
        AppCompatTextView tvBuy = holder.getView(R.id.tvBuy);
        AppCompatTextView tvDelete = holder.getView(R.id.tvDelete);
        AppCompatTextView tvBuyAgain = holder.getView(R.id.tvBuyAgain);
        AppCompatTextView tvChangeAddress = holder.getView(R.id.tvChangeAddress);
        IconTextView iconService = holder.getView(R.id.iconService);
        TextBoldView textService = holder.getView(R.id.textService);
        CountdownView countdownView = holder.getView(R.id.countdownView);
        try {
            // The whole countdown setup sits in one try, so a missing map entry, whose null throws
            // on unboxing, ends in the catch that hides the view instead of failing the bind.
            int positions = holder.getLayoutPosition();

            // The key is the current layout position, so mTimesMap has to be keyed by the
            // positions the adapter shows; the footer at position 7 reads key "7".
            long endTime = mTimesMap.get(String.valueOf(positions));
            if (endTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(endTime);
                // When the countdown reaches zero the view hides itself and posts an
                // "order_auto_cancel" MessageEvent on EventBus, leaving any refresh to whoever
                // subscribes.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {

                        countdownView.setVisibility(View.GONE);
                        EventBus.getDefault().post(new MessageEvent<>("order_auto_cancel", ""));
                    }
                });
                // On reattach the entry is looked up again by the holder's current position, so a
                // value changed by updateTime or setTimes while the row was off screen restarts or
                // stops the countdown.
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        try {
                            long endTime = mTimesMap.get(String.valueOf(holder.getLayoutPosition()));

                            Log.d(TAG, "onViewAttachedToWindow:index=" + holder.getLayoutPosition() +
                                    " endTime=" + endTime);
                            if (endTime > 0) {
                                ((CountdownView) v).start(endTime);
                                countdownView.setVisibility(View.VISIBLE);
                            } else {
                                ((CountdownView) v).stop();
                                countdownView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((CountdownView) v).stop();
                            countdownView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });
            } else {
                // A zero or negative remaining time stops any countdown still running on a
                // recycled view before hiding it.
                countdownView.stop();
                countdownView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            countdownView.setVisibility(View.GONE);
        }


        // The footer entity reuses generic keys for its own data: TITLE is the order total, TEXT
        // an extend type, TIME the sale type, LEFT and RIGHT the express code and logistics
        // number, TAG the order number. Each read is cast to the declared local type, so an entity
        // built with a different value type throws ClassCastException here.
        final double orderSumPrice = item.getField(CommonOb.MultipleFields.TITLE);
        final int id = item.getField(CommonOb.MultipleFields.ID);
        final int extendType = item.getField(CommonOb.MultipleFields.TEXT);
        final int status = item.getField(CommonOb.MultipleFields.STATUS);
        final int goods_sale_type = item.getField(CommonOb.MultipleFields.TIME);
        final String express_code = item.getField(CommonOb.MultipleFields.LEFT);
        final String logistics_sn = item.getField(CommonOb.MultipleFields.RIGHT);
        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String orderSn = item.getField(CommonOb.MultipleFields.TAG);
        final int payType = item.getField(CommonOb.MultipleFields.ORDER_ID);
        final int products_num = item.getField(CommonOb.ExtendFields.EXTEND_1);
        final String product_id = item.getField(CommonOb.ExtendFields.EXTEND_9);
        final int specialMark = item.getField(CommonOb.ExtendFields.EXTEND_13);//特殊标记
        final int from_type = item.getField(CommonOb.ExtendFields.EXTEND_98);//来源方式
        final int is_equity = item.getField(CommonOb.ExtendFields.EXTEND_44);

        int auditOrderStatus = item.getField(CommonOb.ExtendFields.EXTEND_22);
        // Audit status 1 shows only the fill-info button, 2 only the ask-question button, and any
        // other value hides both.
        if (auditOrderStatus == 1) {
            tvFillInfo.setVisibility(View.VISIBLE);
            tvAskQuestion.setVisibility(View.GONE);
        } else if (auditOrderStatus == 2) {
            tvFillInfo.setVisibility(View.GONE);
            tvAskQuestion.setVisibility(View.VISIBLE);
        } else {
            tvFillInfo.setVisibility(View.GONE);
            tvAskQuestion.setVisibility(View.GONE);
        }

        // Each status branch sets the full button set for that status. tvBuyWatch is hidden
        // first and shown only for equity orders in status 3, 4 or 5.
        tvBuyWatch.setVisibility(View.GONE);
        // Statuses 0, 6 and 7 share one layout with delete visible; 1 and 2 show cancel unless
        // extendType excludes it; an unknown status hides every button. Whatever this switch sets
        // for tvChangeAddress is overwritten later from EXTEND_10.
        switch (status) {
            case 0:
            case 6:
            case 7:
                tvChangeAddress.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvShowFlow.setVisibility(View.GONE);
                tvSureGet.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                tvReceipt.setVisibility(View.GONE);
                // specialMark 10 picks tvBuy, which opens goods detail, over the popup-based
                // tvBuyAgain; statuses 4 and 5 make the same choice below.
                if (specialMark == 10) {
                    tvBuy.setVisibility(View.VISIBLE);
                    tvBuyAgain.setVisibility(View.GONE);
                } else {
                    tvBuy.setVisibility(View.GONE);
                    tvBuyAgain.setVisibility(View.VISIBLE);
                }
                break;
            case 1://未支付
                // For status 1 an extendType of 16 removes cancel; status 2 below also removes it
                // for extendType 3.
                if (extendType == 16) {
                    tvCancel.setVisibility(View.GONE);
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                }
                tvPay.setVisibility(View.VISIBLE);
                tvShowFlow.setVisibility(View.GONE);
                tvSureGet.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.GONE);
                tvChangeAddress.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.GONE);
                tvReceipt.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (extendType == 16 || extendType == 3) {
                    tvCancel.setVisibility(View.GONE);
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                }
                tvPay.setVisibility(View.GONE);
                tvShowFlow.setVisibility(View.GONE);
                tvSureGet.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.GONE);
                tvChangeAddress.setVisibility(View.GONE);
                tvReceipt.setVisibility(View.VISIBLE);
                break;
            case 3://已发货
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvShowFlow.setVisibility(View.VISIBLE);
                tvSureGet.setVisibility(View.VISIBLE);
                tvComment.setVisibility(View.GONE);
                // Equity orders show tvBuyWatch in place of tvReceipt; for others tvReceipt shows.
                if (is_equity == 1) {
                    tvBuyWatch.setVisibility(View.VISIBLE);
                    tvReceipt.setVisibility(View.GONE);
                } else {
                    tvReceipt.setVisibility(View.VISIBLE);
                }

                tvBuy.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.GONE);
                tvChangeAddress.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvShowFlow.setVisibility(View.GONE);
                tvSureGet.setVisibility(View.GONE);
                tvComment.setVisibility(View.VISIBLE);
                // tvBuy is made visible here, but the specialMark check just below decides the
                // final state of both tvBuy and tvBuyAgain.
                tvBuy.setVisibility(View.VISIBLE);
                tvBuyAgain.setVisibility(View.GONE);
                tvChangeAddress.setVisibility(View.GONE);
                tvReceipt.setVisibility(View.GONE);
                if (specialMark == 10) {
                    tvBuy.setVisibility(View.VISIBLE);
                    tvBuyAgain.setVisibility(View.GONE);
                } else {
                    tvBuy.setVisibility(View.GONE);
                    tvBuyAgain.setVisibility(View.VISIBLE);
                }
                // For equity orders delete is hidden; otherwise it hides only when from_type is 1,
                // the same value that shows tvCreditBuy further down.
                if (is_equity == 1) {
                    tvBuyWatch.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                } else {
                    tvDelete.setVisibility(from_type == 1 ? View.GONE : View.VISIBLE);
                }
                break;
            case 8:
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvShowFlow.setVisibility(View.GONE);
                tvSureGet.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);
                tvReceipt.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.GONE);
                tvChangeAddress.setVisibility(View.GONE);
                break;
            default:
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvShowFlow.setVisibility(View.GONE);
                tvSureGet.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.GONE);
                tvChangeAddress.setVisibility(View.GONE);
                tvReceipt.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                tvBuyAgain.setVisibility(View.GONE);
                break;
        }
        final int isCommentable = item.getField(CommonOb.ExtendFields.EXTEND_11);
        String goodCommentText = item.getField(CommonOb.ExtendFields.EXTEND_84);

        // Status 3 also drives the comment panel below: it hides the arrow, picks the first of the
        // two background colors and disables the panel's click navigation.
        if (status == 3) {
            iconTextView.setVisibility(View.GONE);
        } else {
            iconTextView.setVisibility(View.VISIBLE);
        }
        // The panel shows only when the order is commentable and has non-empty comment text;
        // commentable with empty text clears the text and hides the panel again. The star image
        // shows only when EXTEND_83 holds a URL.
        if (isCommentable == 1) {
            holder.setGone(R.id.layout_goods_comment, true);
            if (EmptyUtils.isNotEmpty(goodCommentText)) {
                holder.setText(R.id.tv_goods_comment_info, goodCommentText);
            } else {
                holder.setText(R.id.tv_goods_comment_info, "");
                holder.setGone(R.id.layout_goods_comment, false);
            }
            ShapeConstraintLayout ivBg = holder.getView(R.id.layout_comment_bg);
            ImageView ivStart = holder.getView(R.id.iv_goods_comment_start);
            if (status == 3) {
                ivBg.setBackground(ivBg.getShapeDrawableBuilder()
                        .setSolidColor(Color.parseColor("#FEF4E5"))
                        .buildBackgroundDrawable());
            } else {
                ivBg.setBackground(ivBg.getShapeDrawableBuilder()
                        .setSolidColor(Color.parseColor("#E6F7FF"))
                        .buildBackgroundDrawable());
            }
            String extend_83 = item.getField(CommonOb.ExtendFields.EXTEND_83);
            if (TextUtils.isEmpty(extend_83)) {
                ivStart.setVisibility(View.GONE);
            } else {
                ivStart.setVisibility(View.VISIBLE);
                ImageShowUtils.load(mContext, ivStart, extend_83, ImageOptionUtils.getNormalOptions());
            }
        } else {
            holder.setGone(R.id.layout_goods_comment, false);
        }
        // The listener is attached in every case but navigates to the comment page only when
        // status is not 3, reading the order id at click time.
        holder.setOnClickListener(R.id.layout_goods_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转评价
                if (status != 3) {
                    ARouter.getInstance().build("/good/comment")
                            .withInt("order_id", item.getField(CommonOb.MultipleFields.ID)).navigation();
                }
            }
        });
        int extend_10 = item.getField(CommonOb.ExtendFields.EXTEND_10); // 1 显示修改地址
        // Runs after the status switch and overrides whatever it set for tvChangeAddress, so
        // EXTEND_10 alone decides whether the button shows.
        tvChangeAddress.setVisibility(extend_10 == 1 ? View.VISIBLE : View.GONE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EXTEND_12 tells the owning screen whether to prompt before cancelling; the
                // screen also gets the adapter position current at click time, not the one at bind
                // time.
                boolean isShowCancelTip = item.getField(CommonOb.ExtendFields.EXTEND_12);
                //判断是否要弹窗
                if (mDelegate != null) {
                    mDelegate.get().judgeCancel(isShowCancelTip, id, holder.getAdapterPosition());
                } else if (mDelegateCredit != null) {
                    mDelegateCredit.get().judgeCancel(isShowCancelTip, id, holder.getAdapterPosition());
                }
            }
        });

        // addOnClickListener routes these buttons to the adapter's item-child click listener, so
        // the owning screen handles receipt and watch-purchase through that listener.
        holder.addOnClickListener(R.id.tvReceipt);
        holder.addOnClickListener(R.id.tvBuyWatch);
        // Credit purchase is offered only when from_type is 1, whatever the status.
        tvCreditBuy.setVisibility(from_type == 1 ? View.VISIBLE : View.GONE);
        holder.addOnClickListener(R.id.tvCreditBuy);//赊购
        tvPay.setOnClickListener(new View.OnClickListener() { //支付

            @Override
            public void onClick(View v) {
            // A sale type of 1 blocks payment with a toast before any screen is opened.
            if (goods_sale_type == 1){
                ToastUtils.show("该商品已下架");
                return;
            }
                if (mDelegate != null) {
                    if (mDelegate.get() != null) {
                        // The payment screen gets a two-element list: the row's current adapter
                        // position, then the owning screen's type. Pay and credit-buy open the
                        // same screen with the same arguments apart from the fifth, 0 for pay and
                        // 1 for credit-buy.
                        ArrayList<Integer> productList = new ArrayList<>();
                        productList.add(holder.getAdapterPosition());
                        productList.add(mDelegate.get().getType());
                        mDelegate.get().startActivity(OrderSuccessDelegate
                                .newInstance(mContext, id, 27, productList, 0,orderSn));
                    }
                } else if (mDelegateCredit != null) {
                    if (mDelegateCredit.get() != null) {
                        ArrayList<Integer> productList = new ArrayList<>();
                        productList.add(holder.getAdapterPosition());
                        productList.add(mDelegateCredit.get().getType());
                        mDelegateCredit.get().startActivity(OrderSuccessDelegate
                                .newInstance(mContext, id, 27, productList, 0,orderSn));
                    }
                }
            }
        });

        tvCreditBuy.setOnClickListener(new View.OnClickListener() { //赊购
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    if (mDelegate.get() != null) {
                        ArrayList<Integer> productList = new ArrayList<>();
                        productList.add(holder.getAdapterPosition());
                        productList.add(mDelegate.get().getType());
                        mDelegate.get().startActivity(OrderSuccessDelegate
                                .newInstance(mContext, id, 27, productList, 1,orderSn));
                    }
                } else if (mDelegateCredit != null) {
                    if (mDelegateCredit.get() != null) {
                        ArrayList<Integer> productList = new ArrayList<>();
                        productList.add(holder.getAdapterPosition());
                        productList.add(mDelegateCredit.get().getType());
                        mDelegateCredit.get().startActivity(OrderSuccessDelegate
                                .newInstance(mContext, id, 27, productList, 1,orderSn));
                    }
                }
            }
        });

        //查看物流
        tvShowFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logistics page gets the image URL from EXTEND_15, plus the order number,
                // express code and logistics number read at bind time, with an empty logistics
                // status and type 3.
                String mFlowUrl = item.getField(CommonOb.ExtendFields.EXTEND_15);
                ARouter.getInstance().build("/mine/order/flow")
                        .withString("imageUrl", mFlowUrl)
                        .withString("logisticsStatus", "")
                        .withString("order_sn", orderSn)
                        .withString("expressCode", express_code)
                        .withString("logisticsSn", logistics_sn)
                        .withInt("type",3)
                        .navigation();
            }
        });
        //确认收货
        tvSureGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TYPE field carries an AutoConverObject that is passed unchanged through the
                // confirmation dialog to sureGet.
                AutoConverObject storeB = (AutoConverObject) item.getField(CommonOb.MultipleFields.TYPE);
                showSureGetDialog(id, holder.getAdapterPosition(), storeB);
            }
        });
        //申请售后
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves whether after-sale can start to the owning screen, passing it the whole
                // entity.
                if (mDelegate != null) {
                    mDelegate.get().beforeApplySale(id, item);
                } else if (mDelegateCredit != null) {
                    mDelegateCredit.get().beforeApplySale(id, item);
                }
            }
        });
        //再次购买 -跳转
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goods_id = item.getField(CommonOb.MultipleFields.GOODS_ID);
                String properties = item.getField(CommonOb.ExtendFields.EXTEND_14);
                String sku_id = item.getField(CommonOb.ExtendFields.EXTEND_99);

                // The delegate check only gates navigation; the goods page opens through ARouter
                // with goods id, properties and sku id, and the delegate itself is not called.
                if (mDelegate != null) {
                    if (mDelegate.get() != null) {
                        ARouter.getInstance().build("/good/detail")
                                .withString("properties", properties)
                                .withInt("id", goods_id)
                                .withString("sku_id", sku_id)
                                .navigation();
                    }
                } else if (mDelegateCredit != null) {
                    if (mDelegateCredit.get() != null) {
                        ARouter.getInstance().build("/good/detail")
                                .withString("properties", properties)
                                .withInt("id", goods_id)
                                .withString("sku_id", sku_id)
                                .navigation();
                    }
                }
            }
        });

        // Both the label and the click action of tvDelete follow EXTEND_17: when it is 1 the
        // button opens the comment page with position -1 and the TYPE object, otherwise it asks to
        // delete the order.
        int isCommentable2 = item.getField(CommonOb.ExtendFields.EXTEND_17);
        if (isCommentable2 == 1) {
            tvDelete.setText("\u6211\u8981\u8bc4\u4ef7");
        } else {
            tvDelete.setText("\u5220\u9664\u8ba2\u5355");
        }
        //评价或删除订单
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCommentable2 == 1) {
                    //跳转评价
                    AutoConverObject storeB = (AutoConverObject) item.getField(CommonOb.MultipleFields.TYPE);
                    ARouter.getInstance().build("/good/comment")
                            .withInt("order_id", id)
                            .withObject("item", storeB)
                            .withInt("position", -1)
                            .navigation();
                } else {
                    showDeleteDialog(id, holder.getAdapterPosition());
                }
            }
        });
        //联系客服
        textService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order id and number are read from the entity at click time; iconService below
                // repeats this handler, so either view reaches the same customer-service callback.
                int orderId = item.getField(CommonOb.MultipleFields.ID);
                String orderSn = item.getField(CommonOb.MultipleFields.TAG);
                if (mDelegate != null) {
                    if (mDelegate.get() != null) {
                        mDelegate.get().onKefuClick(orderId, orderSn);
                    }
                } else if (mDelegateCredit != null) {
                    if (mDelegateCredit.get() != null) {
                        mDelegateCredit.get().onKefuClick(orderId, orderSn);
                    }
                }
            }
        });
        //联系客服
        iconService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = item.getField(CommonOb.MultipleFields.ID);
                String orderSn = item.getField(CommonOb.MultipleFields.TAG);
                if (mDelegate != null) {
                    if (mDelegate.get() != null) {
                        mDelegate.get().onKefuClick(orderId, orderSn);
                    }
                } else if (mDelegateCredit != null) {
                    if (mDelegateCredit.get() != null) {
                        mDelegateCredit.get().onKefuClick(orderId, orderSn);
                    }
                }
            }
        });
        //再次购买
        tvBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodId = item.getField(CommonOb.MultipleFields.GOODS_ID);
                // The popup gets the goods id and this order's id and carries out the re-purchase
                // itself.
                FtCommitPop ftCommitPop = new FtCommitPop(mContext, goodId, id);
                ftCommitPop.showPopupWindow();

            }
        });
        //修改地址
        tvChangeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the layout position on to the address page along with the order.
                checkChangeAddress(item, holder.getLayoutPosition());
            }
        });

    }

    /**
     * Sends a GET with the order id to the check endpoint while showing a loader, and opens the
     * address-change page only when the request reaches onSuccess. The response body is not read;
     * failures go to GlobleError and no navigation happens.
     */
    private void checkChangeAddress(MultipleItemEntity item, int position) {
        int orderid = item.getField(CommonOb.MultipleFields.ID);
        String order_sn = item.getField(CommonOb.MultipleFields.TAG);
        RestClient.builder()
                .url("v1/order/check-order-export")
                .loader(mContext)
                .params("order_id", orderid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The screen may be gone by the time the response arrives; a null context
                        // stops here.
                        if (mContext == null) return;
                        // Name, phone and address are optional: a missing key leaves an empty
                        // string, while EXTEND_5 below is read without that check.
                        String address = "";
                        if (item.containsKey(CommonOb.ExtendFields.EXTEND_96)) {
                            address = item.getField(CommonOb.ExtendFields.EXTEND_96);
                        }
                        String phone = "";
                        if (item.containsKey(CommonOb.ExtendFields.EXTEND_95)) {
                            phone = item.getField(CommonOb.ExtendFields.EXTEND_95);
                        }
                        String name = "";
                        if (item.containsKey(CommonOb.ExtendFields.EXTEND_94)) {
                            name = item.getField(CommonOb.ExtendFields.EXTEND_94);
                        }
                        int type = item.getField(CommonOb.ExtendFields.EXTEND_5);
                        ARouter.getInstance().build("/order/address/list/change")
                                .withString("name", name)
                                .withString("phone", phone)
                                .withString("address", address)
                                .withInt("orderId", orderid)
                                .withInt("position", position)
                                .withString("order_sn", order_sn)
                                .withInt("type", type)
                                .navigation();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }


    /**
     * Non-cancelable confirmation; only the positive button reaches the owning screen's sureGet,
     * with the position captured when the receive button was tapped.
     */
    private void showSureGetDialog(final int id, final int postion, AutoConverObject storeB) {
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确认收货？")
                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        if (mDelegate != null) {
                            if (mDelegate.get() != null) {
                                mDelegate.get().sureGet(id, postion, storeB);
                            }
                        } else if (mDelegateCredit != null) {
                            if (mDelegateCredit.get() != null) {
                                mDelegateCredit.get().sureGet(id, postion, storeB);
                            }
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
     * Header row: TAG here is an int, unlike the footer's string TAG, and a value of 3 appends the
     * group-buy suffix to the order number. The info text is recolored on every bind and filled
     * from NAME.
     */
    private void showTextTextText(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvTitle);
        AppCompatTextView tvGroupTip = helper.getView(R.id.tvInfo);
        String account = item.getField(CommonOb.MultipleFields.TEXT);
        int order_id = item.getField(CommonOb.MultipleFields.TAG);
        String groupPurchaseId = item.getField(CommonOb.MultipleFields.NAME);

        if (order_id == 3) {
            tvOrderNumber.setText("订单编号：" + account + " 拼团");
        } else {
            tvOrderNumber.setText("订单编号：" + account);
        }
        tvGroupTip.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        tvGroupTip.setText(groupPurchaseId);

    }

    /**
     * Goods row: loads the rounded thumbnail, title, intro, count and unit price, and optionally
     * the order summary, drug panel and payer avatar.
     */
    private void showGood(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvSplit = helper.getView(R.id.tvSplit);
        AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvReceiverInfo = helper.getView(R.id.tvReceiverInfo);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvFooterTitle = helper.getView(R.id.tvFooterTitle);
        AppCompatTextView tvPriceAll = helper.getView(R.id.tvPrice_all);
        ConstraintLayout drugCl = helper.getView(R.id.drug_cl);
        AppCompatTextView drugDesc = helper.getView(R.id.drug_desc);
        String name = item.getField(CommonOb.MultipleFields.TITLE);
        String intro = item.getField(CommonOb.MultipleFields.TEXT);
        int count = item.getField("number");
        double price = item.getField("price");
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String receiverName = item.getField(CommonOb.MultipleFields.NAME);
        String memberId = item.getField(CommonOb.MultipleFields.TAG);
        String avatar = item.getField(CommonOb.ExtendFields.EXTEND_13);
        int isPharmacistOrder = item.getField(CommonOb.ExtendFields.EXTEND_22);
        int isAuditOrder = item.getField(CommonOb.ExtendFields.EXTEND_98);
        // The drug panel shows for EXTEND_22 values 1 and 2. Its text follows EXTEND_98 values 1
        // to 3; any other value leaves the previous text in place on a recycled view.
        if (isPharmacistOrder == 1 || isPharmacistOrder == 2) {
            drugCl.setVisibility(View.VISIBLE);
        } else {
            drugCl.setVisibility(View.GONE);
        }
        if (isAuditOrder == 1) {
            drugDesc.setText("完善就诊人信息");
        } else if (isAuditOrder == 2) {
            drugDesc.setText("在线问诊开处方");
        } else if (isAuditOrder == 3) {
            drugDesc.setText("查看下载处方单");
        }

        // The crop suffix is formatted with the same pixel width four times from a 70pt size; if
        // 70pt converts to 210px, each of the four placeholders gets 210. GIF URLs get no suffix,
        // and an empty URL still gets one.
        int width = AutoSizeUtils.pt2px(mContext, 70);
        int format = com.qualeza.latte.ui.R.string.String_image_url_crop_info;
        String urlInfo = String.format(mContext.getString(format), width, width, width, width);
        String finalUrlInfo;
        // GIF images are loaded without the crop suffix
        if (TextUtils.isEmpty(imgUrl) || !(imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) {
            finalUrlInfo = urlInfo;
        } else {
            finalUrlInfo = "";
        }

        ImageShowUtils.load(mContext, ivImage, imgUrl + finalUrlInfo, ImageOptionUtils.getRoundOptions(
                AutoSizeUtils.pt2px(mContext, 4)));
        int specialFlag = item.getField(CommonOb.ExtendFields.EXTEND_9);
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        // The label starts as the amount-due text and switches to the amount-paid text for
        // statuses 2, 3, 4, 5 and 8. A positive ORDER_ID marker then overrides either with the
        // pay-for-another label and shows the payer avatar, so these two steps must stay in this
        // order.
        String midText = "应付：";
        switch (status) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
                midText = "实付：";
                break;
            default:
                break;
        }
        int bagTag = item.getField(CommonOb.MultipleFields.ORDER_ID);
        if (bagTag > 0) {
            ImageShowUtils.load(mContext, ivAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
            ivAvatar.setVisibility(View.VISIBLE);
            midText = "代付";
        } else {
            ivAvatar.setVisibility(View.GONE);
        }
        tvFooterTitle.setText(midText);
        // EXTEND_14 is cast to Double here and passed to PayUtil.formatToNumber with a precision
        // argument of 2, the same as the unit price below.
        tvPriceAll.setText("¥" + PayUtil.formatToNumber((Double) item.getField(CommonOb.ExtendFields.EXTEND_14), 2));

        tvIntro.setText(intro);
        tvReceiverInfo.setText("收货人：" + receiverName + "(" + memberId + ")");
        tvNumber.setText("x" + count);
        // specialFlag 15 adds a tag to the title through TonnyUtil instead of plain text.
        if (specialFlag == 15) {
            TonnyUtil.addTagBySpecial(tvTitle, name, "先用后付");//添加先用后付标签
        } else {
            tvTitle.setText(name);
        }
        tvPrice.setText("¥" + PayUtil.formatToNumber(price, 2));
        // EXTEND_10 toggles the order-summary part of the goods row: when true the total, label
        // and receiver show and the split is 3pt high; when false they hide and the split grows to
        // 14pt.
        boolean isShow = item.getField(CommonOb.ExtendFields.EXTEND_10);
        if (isShow) {
            tvPriceAll.setVisibility(View.VISIBLE);
            tvFooterTitle.setVisibility(View.VISIBLE);
            tvReceiverInfo.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tvSplit.getLayoutParams();
            layoutParams.height = AutoSizeUtils.pt2px(mContext, 3);
            tvSplit.setLayoutParams(layoutParams);
        } else {
            tvPriceAll.setVisibility(View.GONE);
            tvFooterTitle.setVisibility(View.GONE);
            tvReceiverInfo.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = tvSplit.getLayoutParams();
            layoutParams.height = AutoSizeUtils.pt2px(mContext, 14);
            tvSplit.setLayoutParams(layoutParams);
        }

    }

    //删除
    public void showDeleteDialog(final int id, final int postion) {
        // Confirming passes the order id and position to the delete callback of whichever screen
        // is registered; the dialog cannot be dismissed by tapping outside.
        new AlertDialog.Builder(mContext)
                .setTitle("确定删除订单？")
                .setMessage("删除后可联系平台客服进行恢复")
                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        if (mDelegate != null) {
                            if (mDelegate.get() != null) {
                                mDelegate.get().delete(id, postion);
                            }
                        } else if (mDelegateCredit != null) {
                            if (mDelegateCredit.get() != null) {
                                mDelegateCredit.get().delete(id, postion);
                            }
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
     * Replaces the stored arrays and rebuilds mTimesMap from the SparseLongArray, turning each int
     * key into its string form; key 4 with 60000 becomes "4" mapped to 60000. Entries from earlier
     * calls are cleared first.
     */
    public void setTimes(SparseArray<Timer> timers, SparseLongArray times) {
        mTimers = timers;
        mTimes = times;
        mTimesMap.clear();
        int size2 = times.size();
        for (int i = 0; i < size2; i++) {
            int innerIndex = times.keyAt(i);
            long endTime0 = times.valueAt(i);
            mTimesMap.put(String.valueOf(innerIndex), endTime0);
        }
    }

    /**
     * Sets one row's value, multiplying by 1000 before storing, so index 3 with 90 stores 90000
     * under "3". Nothing is rebound here; the new value is read on the row's next bind or
     * reattach.
     */
    public void updateTime(int index, long time) {
        try {
            Log.d(TAG, mDelegate.get().getType() + "updateTime index=" + index + "---time =" + time);
            mTimesMap.put(String.valueOf(index), (time * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isClear true the map becomes exactly the given entries; with false they are merged in
     * and same keys are overwritten. Values go in as given, without the multiplication by 1000
     * that updateTime applies.
     */
    public void setTimes(HashMap<String, Long> times, boolean isClear) {
        if (isClear) {
            mTimesMap.clear();
            mTimesMap.putAll(times);
        } else {
            mTimesMap.putAll(times);
        }
    }

    /**
     * Only logs; countdowns on rows are not stopped here.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.d(TAG, "onDetachedFromRecyclerView: ");
    }

}
