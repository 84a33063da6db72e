/*
 * Binds sectioned return-order rows that are still being processed. Headers show the order number
 * and time, plus a red dot when is_read is 0. Content rows nest the section's items, toggle the
 * cancel button from isCancel, and open the return detail screen when the exit button is tapped.
 * That tap also marks the owning header read, rebinds it and posts a "comment_success" event. A
 * service button opens a popup that offers either an in-app service list for the order or the
 * phone dialer.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.ReturnDetailDelegate;
import com.qualeza.latte.ui.navigation.KefuPopSalePopWindow;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderReturnListDealAdapter extends BaseSectionQuickAdapter<OrderReturnListSectionBean, BaseViewHolder> {


    public OrderReturnListDealAdapter(int layoutResId, int sectionHeadResId, List<OrderReturnListSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }
    @Override
    protected void convertHead(BaseViewHolder helper, OrderReturnListSectionBean item) {
        String time = item.getTime();
        String order = item.getOrder();
        int is_read = item.getIs_read();
        AppCompatTextView tvTime=helper.getView(R.id.tvTime);
        AppCompatTextView tvNO=helper.getView(R.id.tvNO);
        AppCompatImageView sale_red_dot=helper.getView(R.id.sale_red_dot);
        if (is_read == 0) {
            sale_red_dot.setVisibility(View.VISIBLE);
        } else {
            sale_red_dot.setVisibility(View.GONE);
        }
        tvNO.setText("订单号："+order);
        tvTime.setText(""+time);
    }
    @Override
    protected void convert(BaseViewHolder helper, final OrderReturnListSectionBean item) {


        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OrderReturnListItemAdapter adapter = new OrderReturnListItemAdapter(
                (List)item.t);
        recyclerView.setAdapter(adapter);
        AppCompatTextView tvExit=helper.getView(R.id.tvExit);
        AppCompatTextView tvCancel=helper.getView(R.id.tvCancel);
        boolean cancel = item.isCancel();
        if (cancel){
            tvCancel.setVisibility(View.VISIBLE);
        }else{
            tvCancel.setVisibility(View.GONE);
        }
        tvExit.setOnClickListener(v -> {
            // The check reads the clicked item's own is_read; the header's flag is updated only
            // inside this branch.
            if (item.getIs_read() == 0) {
                // The owning header is searched for at most two rows up: the item itself, then
                // position-1, then position-2. For example, with a header at 3 and content at 4,
                // tapping row 4 reads index 3, finds the header and sets it read. If the header
                // sits farther up, none is updated, but the event is still posted.
                if (item.isHeader) {
                    item.setIs_read(1);
                    // setData writes the header back at its index so its row rebinds, and
                    // convertHead then hides the dot because is_read is now 1.
                    setData(helper.getLayoutPosition(), item);
                } else {
                    OrderReturnListSectionBean bean = getData().get(helper.getLayoutPosition() - 1);
                    if (bean.isHeader) {
                        bean.setIs_read(1);
                        setData(helper.getLayoutPosition() - 1, bean);
                    } else {
                        OrderReturnListSectionBean bean2 = getData().get(helper.getLayoutPosition() - 2);
                        if (bean2.isHeader) {
                            bean2.setIs_read(1);
                            setData(helper.getLayoutPosition() - 2, bean2);
                        }
                    }
                }

                // Posted on the default EventBus only when the clicked item was unread, and after
                // the header update.
                EventBus.getDefault().post(new MessageEvent<>("comment_success",""));
            }


            // The detail screen opens whatever the read state was; newInstance receives itemId
            // first, then id, then the order string.
            int id = item.getId();
            int itemId = item.getItemId();
            String order = item.getOrder();
            mContext.startActivity(ReturnDetailDelegate.newInstance(mContext,itemId,id,order));
        });





        // Both views go to this adapter's child-click listener rather than to a handler here.
        helper.addOnClickListener(R.id.tvCancel);
        helper.addOnClickListener(R.id.rootView);

        TextBoldView tvService=(TextBoldView) helper.getView(R.id.tvService);
        tvService.setOnClickListener(view -> {
            // 联系客服
            KefuPopSalePopWindow window=new KefuPopSalePopWindow(mContext);
            window.setOnClickTools(new KefuPopSalePopWindow.OnClickTools() {
                @Override
                public void onOnlineClick() {
                    //在线客服
                    try {
                        // A non-empty token chooses between opening the service list for this
                        // order and sending the user to sign in.
                        if (!TextUtils.isEmpty(DataBaseUtil.getToken())){


                            int id = item.getId();
                            String order_sn = item.getOrder();
                            // The section id is passed as a string, and MsgCode.MSG_IN_ORDER fills
                            // both of those argument slots, with -1 and empty strings in the
                            // others.
                            NavigationUtil.goToServiceList(mContext,String.valueOf(id), -1,MsgCode.MSG_IN_ORDER,MsgCode.MSG_IN_ORDER,"","",order_sn);

                        }else{
                            NavigationUtil.nagationToSign(null,0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPhoneClick() {
                    //拨打电话

                    try {
                        // The number comes from the "service_phone" app preference. ACTION_DIAL
                        // only opens the dialer with the number filled in; it does not place the
                        // call.
                        String phone = LattePreference.getAppPreference().getString("service_phone","");
                        Intent dialIntent =  new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" +phone));
                        // If no activity can handle the intent, startActivity throws, and the
                        // catch shows a toast instead of crashing.
                        mContext.startActivity(dialIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("对不起，找不到拨号软件");
                    }
                }
            });
            window.showPopupWindow();
        });


    }





}
