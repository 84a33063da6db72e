/*
 * Adapter that renders an order list in a RecyclerView from MultipleItemEntity rows of three view
 * types: a header text row (11), a goods row (12), and a footer row (5) with a countdown and
 * action buttons. Binding reads typed fields from each entity, and button taps are forwarded to a
 * DouOrderListDelegate held through a WeakReference, some of them behind a confirmation dialog or
 * a server check first. Countdown end times are kept in mTimesMap, keyed by the string form of a
 * row's layout position. setTimes or updateTime fill that map, and footers read it when bound and
 * again when their countdown view is reattached. When a countdown ends, the footer posts an
 * "order_auto_cancel" EventBus message so other code can react.
 */
package com.qualeza.latte.ec.dou.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseLongArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.delegate.OrderSuccessDelegate;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.dou.DouOrderListDelegate;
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

/**
 * 订单列表适配器
 *
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DouOrderListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    // Log tag shared by the binding, countdown and timing debug output.
    private static final String TAG = "OrderListAdapter";
    // Stays null until setDelegate is called; click handlers test it before forwarding an action,
    // so taps before then do nothing.
    private WeakReference<DouOrderListDelegate> mDelegate = null;

    public List<Call> mCalls = new ArrayList<>();
    // Replaced by reference, not copied, in the first setTimes overload.
    private SparseArray<Timer> mTimers = new SparseArray<>();


    // Also replaced by reference in the first setTimes overload, whose entries are then copied
    // into mTimesMap.
    private SparseLongArray mTimes = new SparseLongArray();

    // Countdown end values keyed by String.valueOf(layout position), passed straight to
    // CountdownView.start, so they are milliseconds. A value of 0 or less hides the countdown, and
    // a missing key also ends with it hidden.
    private HashMap<String, Long> mTimesMap = new HashMap<>();

    // The base adapter receives the list, then init registers the layouts before any row is bound.
    public DouOrderListAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    //注册布局
    private void init() {
        // These type numbers must equal the item types stored in the entities and the cases in
        // convert; an unregistered type has no layout.
        addItemType(11, R.layout.item_text_text);
        addItemType(12, R.layout.item_dou_order_detail_good);
        addItemType(5, R.layout.item_order_footer_bean);
    }

    // Factory for data that is already converted.
    public static DouOrderListAdapter create(List<MultipleItemEntity> data) {
        return new DouOrderListAdapter(data);
    }

    // Factory that runs the converter once and uses the resulting list as the adapter data.
    public static DouOrderListAdapter create(DataConverter converter) {
        return new DouOrderListAdapter(converter.convert());
    }


    // Wraps the delegate weakly so the adapter does not keep it alive; call it before rows become
    // clickable.
    public void setDelegate(DouOrderListDelegate delegate) {
        this.mDelegate = new WeakReference<>(delegate);
    }

    @Override
    protected void convert(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        switch (holder.getItemViewType()) {
            case 11:
                showTextTextText(holder,entity);
                break;
            case 12:
                showGood(holder,entity);
                break;
            case 5:
                showFooterSuccess(holder,entity);
                break;

            default:
                break;
        }
    }

    // Binds a footer row: it starts or hides the countdown, picks which action buttons show from
    // the order status, and installs click handlers that read entity fields again when tapped.
    private void showFooterSuccess(final MultipleViewHolder holder,final MultipleItemEntity entity) {

        LinearLayoutCompat layoutFooter = holder.getView(R.id.layoutFooter);
        AppCompatImageView avatarView = holder.getView(R.id.ivAvatar);
        AppCompatTextView cancelView = holder.getView(R.id.tvCancel);
        AppCompatTextView receiptView = holder.getView(R.id.tvReceipt);
        LinearLayoutCompat payView = holder.getView(R.id.tvPay);
        AppCompatTextView detailView = holder.getView(R.id.tvShowDetail);
        AppCompatTextView sureGetView = holder.getView(R.id.tvSureGet);
        AppCompatTextView returnGetView = holder.getView(R.id.tvReturnGet);
        AppCompatTextView creditBuyView = holder.getView(R.id.tvCreditBuy);
        AppCompatTextView deleteView = holder.getView(R.id.tvDelete);
        AppCompatTextView changeAddressView = holder.getView(R.id.tvChangeAddress);

        IconTextView serviceIconView = holder.getView(R.id.iconService);
        TextBoldView serviceTextView = holder.getView(R.id.textService);
        CountdownView countdownView = holder.getView(R.id.countdownView);

        // mTimesMap.get returns a Long; for a position with no entry it is null, and unboxing into
        // long throws, so the catch below hides the countdown. Example: map {"2"→90000} and a
        // footer at position 5 gives null, then an exception, then GONE.
        try {
            int index = holder.getLayoutPosition();
            // The key is the current layout position, so it must match the index used by setTimes
            // or updateTime for this row.
            long endTime = mTimesMap.get(String.valueOf(index));
            if (endTime > 0) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(endTime);
                // When the countdown reaches zero the view hides itself and broadcasts
                // "order_auto_cancel" with an empty payload.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.GONE);
                        EventBus.getDefault().post(new MessageEvent<String>("order_auto_cancel", ""));
                    }
                });
                // Recycled rows are detached and reattached while scrolling; on reattach the end
                // time is read again for the row's present position, so the countdown restarts,
                // stops, or hides to match the map.
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        try {
                            int index = holder.getLayoutPosition();
                            long endTime = mTimesMap.get(String.valueOf(index));

                            Log.d(TAG, "onViewAttachedToWindow:index=" + index + " endTime=" + endTime);

                            // Example: endTime 60000 restarts a one-minute countdown; 0 or a
                            // negative value stops and hides it, and a missing entry takes the
                            // catch path.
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
                countdownView.stop();
                countdownView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            countdownView.setVisibility(View.GONE);
        }

        // getField is cast to the declared type, so a stored value of another type throws
        // ClassCastException, and a missing key read into a primitive fails on unboxing.
        double allPrice = entity.getField(CommonOb.MultipleFields.TITLE);
        final int id = entity.getField(CommonOb.MultipleFields.ID);  //订单id
        int num = entity.getField(CommonOb.MultipleFields.TEXT);
        int status = entity.getField(CommonOb.MultipleFields.STATUS);
        final int saleType = entity.getField(CommonOb.MultipleFields.TIME);
        String type = entity.getField(CommonOb.MultipleFields.LEFT);
        String address = entity.getField(CommonOb.MultipleFields.RIGHT);
        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String orderSn = entity.getField(CommonOb.MultipleFields.TAG);
        int orderId = entity.getField(CommonOb.MultipleFields.ORDER_ID);
        int refundState = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        String tip = entity.getField(CommonOb.ExtendFields.EXTEND_9);
        int returnStatus = entity.getField(CommonOb.ExtendFields.EXTEND_13);
        // Value 1 shows the credit-buy button; any other value hides it.
        int isDouCredit = entity.getField(CommonOb.ExtendFields.EXTEND_98);

        int gone = View.GONE;
        // Sets the action buttons for each order status. The default label sits among the cases,
        // but Java matches it only when no case fits, so unlisted statuses, for example 9 or -1,
        // show only the detail button.
        switch (status) {
            case 0:
                deleteView.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.VISIBLE);
                sureGetView.setVisibility(View.GONE);
                returnGetView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                changeAddressView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                break;
            case 1:
                payView.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                changeAddressView.setVisibility(View.GONE);
                sureGetView.setVisibility(View.GONE);
                returnGetView.setVisibility(View.GONE);
                break;
            case 2:
                detailView.setVisibility(View.VISIBLE);
                changeAddressView.setVisibility(View.VISIBLE);
                returnGetView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                sureGetView.setVisibility(View.GONE);
                break;
            case 3:
                sureGetView.setVisibility(View.VISIBLE);
                returnGetView.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                changeAddressView.setVisibility(View.GONE);
                break;
            case 4:
            case 6:
            default:
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                sureGetView.setVisibility(View.GONE);
                returnGetView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                changeAddressView.setVisibility(View.GONE);
                receiptView.setVisibility(View.GONE);
                detailView.setVisibility(View.VISIBLE);
                break;
            case 7:
                deleteView.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.VISIBLE);
                sureGetView.setVisibility(View.GONE);
                returnGetView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                changeAddressView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                break;
            case 8:
                detailView.setVisibility(View.VISIBLE);
                returnGetView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                sureGetView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                changeAddressView.setVisibility(View.GONE);
                break;

            // Status 5 shows detail, delete and return together.
            case 5:
                detailView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                sureGetView.setVisibility(View.GONE);
                returnGetView.setVisibility(View.VISIBLE);
                changeAddressView.setVisibility(View.GONE);
                break;
        }
        // These two lines run after the switch and override it: the receipt button is always
        // hidden, and change-address shows only when EXTEND_10 equals 1. For example, status 2
        // first makes it visible, but EXTEND_10 = 0 hides it again.
        receiptView.setVisibility(View.GONE);
        changeAddressView.setVisibility(((Integer) entity.getField(CommonOb.ExtendFields.EXTEND_10)) == 1 ? View.VISIBLE : View.GONE);
        // The refund flag is read at tap time, and the adapter position is used so the delegate
        // gets the row's current index.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isRefund = entity.getField(CommonOb.ExtendFields.EXTEND_12);
                if (mDelegate != null) {
                    mDelegate.get().judgeCancel(isRefund,id,holder.getAdapterPosition());
                }
            }
        });
        // tvReceipt, tvCreditBuy and tvReturnGet are registered with the base adapter's
        // child-click mechanism, so any item-child click listener set on the adapter receives
        // their taps.
        holder.addOnClickListener(R.id.tvReceipt);
        creditBuyView.setVisibility(isDouCredit == 1 ? View.VISIBLE : gone);
        holder.addOnClickListener(R.id.tvCreditBuy);
        holder.addOnClickListener(R.id.tvReturnGet);
        // Pay is refused with a toast when saleType is 1, the off-sale case in the inline comment;
        // otherwise the delegate shows the payment method dialog for this entity and layout
        // position.
        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已下架
                if (saleType == 1) {
                    ToastUtils.show("该商品已下架");
                } else {
                    if (mDelegate != null && mDelegate.get() != null) {
                        ArrayList<Integer> positionList = new ArrayList<>();
                        positionList.add(holder.getAdapterPosition());
                        positionList.add(mDelegate.get().getType());
                        mDelegate.get().showPayMethodDialog(entity,holder.getLayoutPosition());
                    }
                }
            }
        });
        // Opens OrderSuccessDelegate with the order id, the fixed values 27 and 1, the order sn,
        // and a list of [adapter position, delegate type].
        creditBuyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null && mDelegate.get() != null) {
                    ArrayList<Integer> positionList = new ArrayList<>();
                    positionList.add(holder.getAdapterPosition());
                    positionList.add(mDelegate.get().getType());
                    mDelegate.get().startActivity(OrderSuccessDelegate.newInstance(mContext,id,27,
                            positionList,1,orderSn));
                }
            }
        });
        // The TYPE field holds an AutoConverObject that is passed unchanged through the
        // confirmation dialog to the delegate.
        sureGetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoConverObject dataObj = entity.getField(CommonOb.MultipleFields.TYPE);
                showSureGetDialog(id,holder.getAdapterPosition(),dataObj);
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(id,holder.getAdapterPosition());
            }
        });
        // The text and icon of the service entry behave the same way: both read the order id and
        // sn at tap time and call onKefuClick.
        serviceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = entity.getField(CommonOb.MultipleFields.ID);
                String orderSn = entity.getField(CommonOb.MultipleFields.TAG);
                if (mDelegate != null && mDelegate.get() != null) {
                    mDelegate.get().onKefuClick(orderId,orderSn);
                }
            }
        });
        serviceIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = entity.getField(CommonOb.MultipleFields.ID);
                String orderSn = entity.getField(CommonOb.MultipleFields.TAG);
                if (mDelegate != null && mDelegate.get() != null) {
                    mDelegate.get().onKefuClick(orderId,orderSn);
                }
            }
        });
        // Goes to the server check first; the address popup opens only if that request succeeds.
        changeAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkChangeAddress(entity, holder.getLayoutPosition());
            }
        });

    }
    // Sends a GET to check-order-export with order_id while a loader bound to mContext is shown.
    // The response body is not read: any success opens the popup, and failures go to GlobleError,
    // so no popup appears.
    private void checkChangeAddress(final MultipleItemEntity entity, final int position) {
        final int orderid = entity.getField(CommonOb.MultipleFields.ID);
        final String orderSn = entity.getField(CommonOb.MultipleFields.TAG);
        RestClient.builder()
                .url("v1/order/check-order-export")
                .loader(mContext)
                .params("order_id", orderid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Receiver name, phone and address are optional and default to empty
                        // strings, but EXTEND_5 must be present as an int or the unboxing fails
                        // inside this callback.
                        if (mContext != null) {
                            String address = "";
                            String tel = "";
                            String name = "";
                            if (entity.containsKey(CommonOb.ExtendFields.EXTEND_96)) {
                                address = entity.getField(CommonOb.ExtendFields.EXTEND_96);
                            }
                            if (entity.containsKey(CommonOb.ExtendFields.EXTEND_95)) {
                                tel = entity.getField(CommonOb.ExtendFields.EXTEND_95);
                            }
                            if (entity.containsKey(CommonOb.ExtendFields.EXTEND_94)) {
                                name = entity.getField(CommonOb.ExtendFields.EXTEND_94);
                            }
                            int LX = entity.getField(CommonOb.ExtendFields.EXTEND_5);
                            if (mDelegate != null) {
                                // All values, including LX and the position captured when the tap
                                // happened, go to the delegate, which shows the change-address
                                // popup.
                                mDelegate.get().showDouChangeAddressPop(name, tel, address, orderid, position, orderSn, LX);
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }
    // Asks the user to confirm receipt; only the positive button forwards to sureGet with the
    // order id, the row position and the opaque data object.
    private void showSureGetDialog(final int oid, final int postion,final AutoConverObject obj) {

        AlertDialog.Builder myDialog = new AlertDialog.Builder(mContext);
        myDialog.setTitle("").setMessage("是否确认收货？");
        DialogInterface.OnClickListener singlePositiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mDelegate != null && mDelegate.get() != null) {
                    mDelegate.get().sureGet(oid,postion,obj);
                }
            }
        };
        DialogInterface.OnClickListener singleNegativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        myDialog.setPositiveButton(R.string.ec_string_confirm, singlePositiveListener);
        myDialog.setNegativeButton(R.string.ec_string_cancel, singleNegativeListener);
        // Back press and outside taps cannot dismiss it, so one of the two buttons must be chosen.
        myDialog.setCancelable(false);
        final AlertDialog mAlertDialog = myDialog.create();
        mAlertDialog.show();
    }

    // Binds the header row. tvInfo always gets the info text in a fixed colour. tvTitle is written
    // only when an exchange time exists, so otherwise it keeps the layout's text or whatever text
    // the recycled view already had.
    private void showTextTextText(MultipleViewHolder helper, MultipleItemEntity entity) {
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        String title = entity.getField(CommonOb.MultipleFields.TEXT);
        int gravity = entity.getField(CommonOb.MultipleFields.TAG);
        String info = entity.getField(CommonOb.MultipleFields.NAME);
        String exchangeTime = entity.getField(CommonOb.ExtendFields.EXTEND_97);
        if (EmptyUtils.isNotEmpty(exchangeTime)) {
            tvTitle.setText("兑换时间: " + exchangeTime);
        }
        tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        tvInfo.setText(info);
    }

    // Binds a goods row: a cropped image, the title with an optional tag, a quantity and price
    // summary, receiver or logistics info, and a tappable location area that opens the logistics
    // screen.
    private void showGood(final MultipleViewHolder helper, final MultipleItemEntity entity){
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvSplit = helper.getView(R.id.tvSplit);
        AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvReceiverInfo = helper.getView(R.id.tvReceiverInfo);
        ConstraintLayout locationRela = helper.getView(R.id.dou_order_location_cly);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);

        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        //商品标题
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        String desc = entity.getField(CommonOb.MultipleFields.TEXT);
        //商品数量
        int price = entity.getField("number");
        double oldPrice = entity.getField("price");
        double nowPrice = entity.getField(CommonOb.ExtendFields.EXTEND_7);
        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL); //图片url
        String type = entity.getField(CommonOb.MultipleFields.NAME);

        String tag = entity.getField(CommonOb.MultipleFields.TAG);
        String acToken = entity.getField(CommonOb.ExtendFields.EXTEND_13);

        int flag =  entity.getField(CommonOb.ExtendFields.EXTEND_22);

        int refunded =  entity.getField(CommonOb.ExtendFields.EXTEND_98);

        // The crop size is 90pt converted to pixels for this screen, inserted four times into the
        // shared crop-parameter format string.
        int width = AutoSizeUtils.pt2px(mContext, 90);
        String sizeUrl = mContext.getString(com.qualeza.latte.ui.R.string.String_image_url_crop_info);
        sizeUrl = String.format(sizeUrl,width,width,width,width);
        // gif 图片不加裁剪参数
        String suffix = !TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "" : sizeUrl;
        ImageShowUtils.load(mContext, ivImage, imageUrl + suffix,
                ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));

        final int tagType = entity.getField(CommonOb.ExtendFields.EXTEND_9);
        int status = entity.getField(CommonOb.MultipleFields.STATUS);

        // The logistics location area shows only for status 3; a GONE view takes no taps, so the
        // listener set at the end works only then.
        if(status ==3){
            locationRela.setVisibility(View.VISIBLE);
        }else{
            locationRela.setVisibility(View.GONE);
        }
        int dishId = entity.getField(CommonOb.MultipleFields.ORDER_ID);
        double credit = entity.getField(CommonOb.ExtendFields.EXTEND_14);
        tvIntro.setText(desc);
        String time = entity.getField(CommonOb.ExtendFields.EXTEND_96);
        String exchangeTime = entity.getField(CommonOb.ExtendFields.EXTEND_97);
        if (EmptyUtils.isNotEmpty(exchangeTime)) {
            tvTime.setText(exchangeTime);
        }
        //拼接 总数量 消费券 金额
        StringBuffer contentTxt = new StringBuffer();
        if (credit<=0){

            contentTxt.append("共");
            contentTxt.append(price);
            contentTxt.append("件,");
            contentTxt.append(TonnyUtil.doubleTrans(nowPrice));
            contentTxt.append("消费券");
        }else{
            contentTxt.append("共");
            contentTxt.append(price);
            contentTxt.append("件,");
            contentTxt.append(TonnyUtil.doubleTrans(nowPrice));
            contentTxt.append("消费券");
            contentTxt.append("+");
            contentTxt.append(TonnyUtil.doubleTrans(credit));
            contentTxt.append("元");
        }
        tvNumber.setText(contentTxt.toString());
        try{
            // Passes the same figures, with credit replaced by null when it is not positive, to
            // the helper for tvNumber; any exception is swallowed, and the plain text set just
            // above remains.
            TonnyUtil.tonnyOrderListPay(mContext, tvNumber, TonnyUtil.doubleTrans(nowPrice), credit>0? TonnyUtil.doubleTrans(credit):null,String.valueOf(price));

        }catch (Exception e){
            e.printStackTrace();
        }
        //先用后付商品加标签
        if(tagType == 15){
            TonnyUtil.addTagBySpecial(tvTitle, title,"先用后付");
        }else {
            tvTitle.setText(title);
        }
        String priceText = TonnyUtil.doubleTrans(oldPrice);
        tvPrice.setText(priceText + "消费券");
        // EXTEND_10 is read as a boolean here, unlike the Integer read in the footer. When it is
        // true, receiver info shows and the divider is 3pt tall; when false, the info is hidden
        // and the divider grows to 14pt.
        boolean isLeft = entity.getField(CommonOb.ExtendFields.EXTEND_10);
        if(isLeft){
            tvReceiverInfo.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = tvSplit.getLayoutParams();
            params.height = AutoSizeUtils.pt2px(mContext, 3);
            tvSplit.setLayoutParams(params);
        }else{
            tvReceiverInfo.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = tvSplit.getLayoutParams();
            params.height = AutoSizeUtils.pt2px(mContext, 14);
            tvSplit.setLayoutParams(params);
        }
        // EXTEND_15 is a JSON string from which "context" and "ftime" become the receiver line and
        // time when non-empty. Without it, the line is LEFT and RIGHT joined by a space, shown
        // only when LEFT is non-empty.
        String info = entity.getField(CommonOb.ExtendFields.EXTEND_15);
        if(EmptyUtils.isNotEmpty(info)){
            JSONObject jsonObject = JSONObject.parseObject(info);

            String context = jsonObject.getString("context");
            // This overwrites the EXTEND_96 value read earlier; tvTime changes only if ftime is
            // non-empty, otherwise it keeps the exchange time set above.
            time = jsonObject.getString("ftime");
            if (EmptyUtils.isNotEmpty(context)) {
                tvReceiverInfo.setText(context);
            }
            if (EmptyUtils.isNotEmpty(time)) {
                tvTime.setText(time);
            }
        }else{

            String leftTxt = entity.getField(CommonOb.MultipleFields.LEFT);
            String rightTxt = entity.getField(CommonOb.MultipleFields.RIGHT);
            if(EmptyUtils.isNotEmpty(leftTxt)){
                tvReceiverInfo.setText(leftTxt + " " + rightTxt);
            }
            if(EmptyUtils.isNotEmpty(exchangeTime)){
                tvTime.setText(exchangeTime);
            }
        }
        // Opens the logistics route through ARouter with the unmodified image URL, the order sn,
        // RIGHT as the logistics number, EXTEND_99 as the express code, and type 3; all values are
        // read at tap time.
        helper.getView(R.id.dou_order_location_cly).setOnClickListener(v -> {
            String order_sn = entity.getField(CommonOb.MultipleFields.ORDER_SN);
            String logistics_sn = entity.getField(CommonOb.MultipleFields.RIGHT);
            String logistics_code = entity.getField(CommonOb.ExtendFields.EXTEND_99);
            ARouter.getInstance()
                    .build("/mine/order/flow")
                    .withString("imageUrl", imageUrl)
                    .withString("logisticsStatus", "")
                    .withString("order_sn", order_sn)
                    .withString("logisticsSn", logistics_sn)
                    .withString("expressCode", logistics_code)
                    .withInt("type", 3)
                    .navigation();
        });
    }

    // Shows a non-cancellable delete confirmation; only the positive button asks the delegate to
    // delete the order at the given position.
    public void showDeleteDialog(final int id, final int position) {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(mContext);
        myDialog.setTitle("确定删除订单？").setMessage("删除后可联系平台客服进行恢复");
        DialogInterface.OnClickListener singlePositiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mDelegate != null && mDelegate.get() != null) {
                    mDelegate.get().delete(id,position);
                }
            }
        };
        DialogInterface.OnClickListener singleNegativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        myDialog.setPositiveButton(R.string.ec_string_confirm, singlePositiveListener);
        myDialog.setNegativeButton(R.string.ec_string_cancel, singleNegativeListener);
        myDialog.setCancelable(false);
        final AlertDialog mAlertDialog = myDialog.create();
        mAlertDialog.show();
    }


    // Replaces both structures by reference and rebuilds mTimesMap from time, copying values
    // without scaling. Example: time {3→120000} becomes {"3"→120000}. Nothing is redrawn here;
    // rows pick up the values when they are next bound or reattached.
    public void setTimes(SparseArray<Timer> timer, SparseLongArray time) {
        mTimers = timer;
        mTimes = time;
        mTimesMap.clear();

        int size = time.size();
        for (int i = 0; i < size; i++) {
            int key = time.keyAt(i);
            long val = time.valueAt(i);
            mTimesMap.put(String.valueOf(key), val);
        }

    }

    // Converts seconds to milliseconds for one row, for example 90 becoming 90000. The log line
    // runs first and dereferences the delegate, so setDelegate must already have been called; an
    // exception there is caught and skips the put.
    public void updateTime(int index, long time) {
        try {
            Log.d(TAG, "" + mDelegate.get().getType() + "updateTime index=" + index + "---time =" + time);

            mTimesMap.put(String.valueOf(index), time * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Merges the given milliseconds map, with duplicate keys taking the new value; clear=true
    // empties the map first, so it ends up holding exactly the given entries.
    public void setTimes(HashMap<String, Long> times, boolean clear) {
        if (clear) {
            mTimesMap.clear();
            mTimesMap.putAll(times);
        } else {
            mTimesMap.putAll(times);
        }

    }

    // Runs the base detach and then only logs; running countdowns are not touched here.
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.d(TAG, "onDetachedFromRecyclerView: ");
    }
}
