/*
 * Shows a pop-up with an item's image and name, plus a button labelled by the item's type. The
 * button opens the recall reward list for the item's goods id.
 */
package com.qualeza.latte.ec.main.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import razerdp.basepopup.BasePopupWindow;

public class RecallGifPopWindow extends BasePopupWindow {
    private Context context;

    public RecallGifPopWindow(Context context, MultipleItemEntity itemEntity) {
        super(context);
        setContentView(createPopupById(R.layout.pop_recall_gif_layout));
        this.context = context;
        // The layout is already set, so an empty item leaves a pop-up with no data and no button
        // handler.
        if (EmptyUtils.isEmpty(itemEntity))
            return;

        String name = itemEntity.getField(MultipleFields.NAME);
        String image_url = itemEntity.getField(MultipleFields.IMAGE_URL);
        String goods_id = itemEntity.getField(MultipleFields.GOODS_ID);

        AppCompatImageView iv = findViewById(R.id.item_recall_pop_img);
        AppCompatTextView button = findViewById(R.id.item_recall_pop_button);
        AppCompatTextView tvName = findViewById(R.id.item_recall_name);
        int type = itemEntity.getField(MultipleFields.TYPE);
        // Type 4 gets the choose-address label; every other type gets the accept label.
        if (type == 4) {
            button.setText("选择收货地址");
        } else {
            button.setText("开心收下");
        }
        findViewById(R.id.item_recall_pop_button).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/shop/shop/recall/reword/list")
                    .withInt("id", Integer.valueOf(goods_id))
                    .navigation();
        });
        ImageShowUtils.load(context, iv, image_url);
        // An empty name leaves the layout's own text in place.
        if (EmptyUtils.isNotEmpty(name)) {
            tvName.setText(name);
        }

    }

}
