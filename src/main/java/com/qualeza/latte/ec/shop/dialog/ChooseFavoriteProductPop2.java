/*
 * Popup that shows one product's title and thumbnail, both passed to the constructor and bound
 * once there.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class ChooseFavoriteProductPop2 extends BasePopupWindow {

    public ChooseFavoriteProductPop2(Context context,String title,String imgUrl) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_choose_favorite_product_2));

        AppCompatImageView thumbView = findViewById(R.id.ivGoodThumb);

        AppCompatTextView titleView = findViewById(R.id.tvTitle);
        titleView.setText(title);

        // The thumbnail is loaded with corners rounded by 4 pt, converted to pixels for the
        // current screen through AutoSize before being handed to the image options.
        ImageShowUtils.load(context,thumbView,imgUrl,ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context,4)));


    }
}
