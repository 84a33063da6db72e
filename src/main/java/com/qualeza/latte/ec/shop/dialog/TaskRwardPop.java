/*
 * Shows a reward popup with a title, a name and a rounded image. One constructor shows only the
 * reward and hides the action button. The other shows a button that opens
 * TaskRewardChooseAddressPop for the given goods and SKU. When an approved address comes back, it
 * packs the address into a JSON object and opens TaskChooseAddressPop with the reward details and
 * that address.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import razerdp.basepopup.BasePopupWindow;

public class TaskRwardPop extends BasePopupWindow {

    /**
     * Display-only variant: the action button is hidden, so the popup has no follow-up step.
     */
    public TaskRwardPop(Context context, String title, String image, String name) {
        super(context);
        setContentView(createPopupById(R.layout.task_rward_pop));

        TextView text_pn = findViewById(R.id.tv_name);
        TextView text_pt = findViewById(R.id.tv_title);
        ImageView image_pp = findViewById(R.id.iv_image);

        text_pn.setText(name);
        text_pt.setText(title);
        // The image is loaded with the rounded options returned by
        // ImageOptionUtils.getRoundOptions(10).
        ImageShowUtils.load(context, image_pp, image, ImageOptionUtils.getRoundOptions(10));

        TextView mBtn = findViewById(R.id.tv_btn);
        mBtn.setVisibility(View.GONE);
    }

    /**
     * Claim variant. prizeId, goodsId and skuId are not used here; they are passed on to the
     * address popups.
     */
    public TaskRwardPop(Context context, String title, String image, String name, String prizeId, String goodsId, String skuId) {
        super(context);

        setContentView(createPopupById(R.layout.task_rward_pop));

        TextView text_pn = findViewById(R.id.tv_name);
        TextView text_pt = findViewById(R.id.tv_title);
        ImageView image_pp = findViewById(R.id.iv_image);

        text_pn.setText(name);
        text_pt.setText(title);
        ImageShowUtils.load(context, image_pp, image, ImageOptionUtils.getRoundOptions(10));

        TextView mBtn = findViewById(R.id.tv_btn);
        mBtn.setVisibility(View.VISIBLE);
        mBtn.setText("选择收货地址");

        mBtn.setOnClickListener(v -> {

            // The chooser calls back only after its server check confirms delivery for goodsId and
            // skuId to the chosen address.
            TaskRewardChooseAddressPop taskRewardChooseAddressPop = new TaskRewardChooseAddressPop(context, goodsId, skuId, new TaskRewardChooseAddressPop.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(MultipleItemEntity address) {
                    String fullAddress = address.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                    String contactName = address.getField(CommonOb.AddressListFields.NAME);
                    String phone = address.getField(CommonOb.AddressListFields.PHONE);
                    int id = address.getField(CommonOb.MultipleFields.ID);
                    // The keys id, full_address, name and phone carry the chosen address into the
                    // next popup.
                    JSONObject addressObject = new JSONObject();
                    addressObject.put("id", id);
                    addressObject.put("full_address", fullAddress);
                    addressObject.put("name", contactName);
                    addressObject.put("phone", phone);


                    TaskChooseAddressPop taskChooseAddressPop = new TaskChooseAddressPop(context, title, image, name, prizeId, goodsId, skuId, addressObject);
                    taskChooseAddressPop.showPopupWindow();
                }
            });

            // Whenever the address chooser closes, after a pick or when the user closes it, this
            // reward popup closes too.
            taskRewardChooseAddressPop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    TaskRwardPop.this.dismiss();
                }
            });
            taskRewardChooseAddressPop.showPopupWindow();
        });

    }

}
