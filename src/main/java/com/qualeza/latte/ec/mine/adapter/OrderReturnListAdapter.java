/*
 * Lists after-sale requests grouped by order in sections. The header shows the order number,
 * labelled as an exchange number when the order type is 25, plus the time. Each item row nests its
 * goods via OrderReturnListItemAdapter and sets four action views from the after and overReturn
 * flags. The exit button is reported to the host through the library's child-click listener. The
 * watch button opens the return detail screen, and the service button opens a popup offering
 * online chat or a phone call.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.ReturnDetailDelegate;
import com.qualeza.latte.ui.navigation.KefuPopSalePopWindow;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class OrderReturnListAdapter extends BaseSectionQuickAdapter<OrderReturnListSectionBean, BaseViewHolder> {


    public OrderReturnListAdapter(int layoutResId, int sectionHeadResId, List<OrderReturnListSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OrderReturnListSectionBean item) {
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvNO = helper.getView(R.id.tvNO);
        String time = item.getTime();
        String order = item.getOrder();
        int orderType = item.getOrder_type();
        // Order type 25 changes only the header label; the time is shown the same way in both
        // branches.
        if (orderType == 25) {
            tvNO.setText("兑换单号：" + order);
            tvTime.setText("" + time);
        } else {
            tvNO.setText("订单号：" + order);
            tvTime.setText("" + time);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderReturnListSectionBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OrderReturnListItemAdapter listItemAdapter = new OrderReturnListItemAdapter(item.t);
        recyclerView.setAdapter(listItemAdapter);

        boolean after = item.isAfter();
        String afterName = item.getAfterName();
        boolean overReturn = item.isOverReturn();
        String saleOverDesc = item.getSaleOverDesc();


        AppCompatTextView tvExit = helper.getView(R.id.tvExit);
        AppCompatTextView iconNote = helper.getView(R.id.iconNote);

        AppCompatTextView tvWatch = helper.getView(R.id.tvWatch);

        AppCompatTextView iconService = helper.getView(R.id.iconService);
        TextBoldView tvService = helper.getView(R.id.tvService);


        // These three blocks run in order, and later ones override earlier ones. With neither
        // flag, only the exit button shows. overReturn alone shows the service icon and hides
        // exit. after alone shows the watch button and note and hides exit. Both flags show the
        // watch button and note and hide exit and the service icon.
        if (after) {
            tvWatch.setVisibility(View.VISIBLE);
            iconNote.setVisibility(View.VISIBLE);
            // The note text is replaced only when afterName is non-empty; otherwise the view keeps
            // its current text.
            if (EmptyUtils.isNotEmpty(afterName)) {
                iconNote.setText(afterName);
            }

            tvExit.setVisibility(View.GONE);
        } else {
            tvWatch.setVisibility(View.GONE);
            iconNote.setVisibility(View.GONE);
            tvExit.setVisibility(View.VISIBLE);

        }
        // The service icon text is replaced only when saleOverDesc is non-empty.
        if (overReturn) {
            if (EmptyUtils.isNotEmpty(saleOverDesc)) {
                iconService.setText(saleOverDesc);
            }
            iconService.setVisibility(View.VISIBLE);
            tvExit.setVisibility(View.GONE);
        } else {
            iconService.setVisibility(View.GONE);
        }

        // The overReturn block has just made the service icon visible, so with both flags set this
        // block hides it again and lets the note show instead.
        if (after && overReturn) {
            tvWatch.setVisibility(View.VISIBLE);
            iconNote.setVisibility(View.VISIBLE);

            if (EmptyUtils.isNotEmpty(afterName)) {
                iconNote.setText(afterName);
            }

            tvExit.setVisibility(View.GONE);
            iconService.setVisibility(View.GONE);
        }

        // Exit taps go to the host's item-child-click listener rather than being handled here.
        helper.addOnClickListener(R.id.tvExit);

        // These listeners are reassigned on each bind and capture the bound item, so a recycled
        // view acts on its current row.
        tvWatch.setOnClickListener(view -> {
            int id = item.getId();
            int itemId = item.getItemId();
            String orderSn = item.getOrder();
            mContext.startActivity(ReturnDetailDelegate.newInstance(mContext, itemId, id, orderSn));
        });
        tvService.setOnClickListener(view -> {
            KefuPopSalePopWindow pictureSelectorWindow = new KefuPopSalePopWindow(mContext);
            pictureSelectorWindow.setOnClickTools(new KefuPopSalePopWindow.OnClickTools() {
                @Override
                public void onOnlineClick() {
                    try {
                        String token = DataBaseUtil.getToken();
                        // Online chat needs a stored token; without one, the user is sent to
                        // sign-in instead. Any exception during navigation is printed and
                        // swallowed.
                        if (!TextUtils.isEmpty(token)) {
                            int id = item.getId();
                            String order = item.getOrder();
                            NavigationUtil.goToServiceList(mContext, String.valueOf(id), -1, MsgCode.MSG_IN_ORDER, MsgCode.MSG_IN_ORDER, "", "", order);
                        } else {
                            NavigationUtil.nagationToSign(null, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPhoneClick() {
                    try {
                        // The number comes from the app preference "service_phone", empty if
                        // unset. ACTION_DIAL only opens the dialer with the number filled in. If
                        // no activity can handle it, the exception is caught and a toast says no
                        // dialer app was found.
                        String phoneNumber = LattePreference.getAppPreference().getString("service_phone", "");
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                        mContext.startActivity(dialIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("对不起，找不到拨号软件");
                    }
                }
            });
            // A new popup is built and shown on each tap of the service button.
            pictureSelectorWindow.showPopupWindow();
        });
    }
}
