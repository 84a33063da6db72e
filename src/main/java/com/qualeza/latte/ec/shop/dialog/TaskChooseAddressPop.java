/*
 * Shows a popup for redeeming a prize, with its image, titles and a delivery address taken from a
 * JSON object. The chosen address ID lives in a field that starts from that object and is replaced
 * whenever the user picks another address in a TaskRewardChooseAddressPop. The confirm button
 * posts the prize ID with the current address ID. On success it shows a toast, posts a
 * "refresh_task_list" EventBus message so listeners can reload the task list, and closes.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class TaskChooseAddressPop extends BasePopupWindow {
    /**
     * The address that will be submitted. Both the picker callback and the confirm button use it,
     * so the latest pick wins.
     */
    private String addressId;

    /**
     * The address argument must be a non-null object with full_address, name, phone and id.
     * pop_p_id becomes prize_id, while goods_id and sku_id are only passed on to the address
     * picker.
     */
    public TaskChooseAddressPop(Context context, final String title, String url, final String lowName, final String pop_p_id, String goods_id, String sku_id, JSONObject address) {
        super(context);
        setContentView(createPopupById(R.layout.task_choose_address_pop));
        TextView name = (TextView) findViewById(R.id.tv_name);
        TextView name_low = (TextView) findViewById(R.id.tv_title);
        TextView tv_address_name = (TextView) findViewById(R.id.tv_address_name);
        TextView tv_address_detail = (TextView) findViewById(R.id.tv_address_detail);
        TextView tv_sure_address = (TextView) findViewById(R.id.tv_sure_address);
        TextView tv_btn = (TextView) findViewById(R.id.tv_btn);
        ImageView iv_image = (ImageView) findViewById(R.id.iv_image);

        name.setText(lowName);
        name_low.setText(title);
        // Loads the image from url with round-corner options of 10.
        ImageShowUtils.load(context, iv_image, url, ImageOptionUtils.getRoundOptions(10));
        String full_address = address.getString("full_address");
        String name1 = address.getString("name");
        String phone = address.getString("phone");
        addressId = address.getString("id");
        // The name and phone are shown on one line separated by a space; a missing value would
        // show as "null".
        tv_address_name.setText(name1 + " " + phone);
        tv_address_detail.setText(full_address);
        tv_sure_address.setOnClickListener(v -> {
            // Each tap opens a new address picker, and its callback rewrites the two address
            // labels and the stored ID.
            new TaskRewardChooseAddressPop(context, goods_id, sku_id, new TaskRewardChooseAddressPop.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(MultipleItemEntity entity) {
                    String full_address = entity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                    String name = entity.getField(CommonOb.AddressListFields.NAME);
                    String phone = entity.getField(CommonOb.AddressListFields.PHONE);
                    // In the picked entity the ID is stored as an int, unlike the string id in the
                    // initial JSON. It is turned into a String so both sources fill the same
                    // field.
                    int address_id = entity.getField(CommonOb.MultipleFields.ID);

                    tv_address_name.setText(name + " " + phone);
                    tv_address_detail.setText(full_address);
                    addressId = String.valueOf(address_id);
                }
            }).showPopupWindow();
        });
        tv_btn.setOnClickListener(v -> {
            // addressId is read when the button is tapped, not when the popup is built, so it
            // picks up any address chosen since.
            getRewardGift(pop_p_id, addressId);
        });
    }

    /**
     * Posts prize_id and adr_id as a raw body. Only the success path closes the popup; failures
     * are handed to GlobleError.
     */
    private void getRewardGift(String id, String addressId) {
        RestClient.builder()
                .url("v1/member-store/upg-convert-prize-goods")
                .params("prize_id", id)
                .params("adr_id", addressId)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("兑换成功");
                        // The event key "refresh_task_list" with an empty payload tells EventBus
                        // subscribers to reload their list after the redemption.
                        EventBus.getDefault().post(new MessageEvent<>("refresh_task_list", ""));
                        dismiss();
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
    }
}
