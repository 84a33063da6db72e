/*
 * Shows a popup with one image for a new-account coupon. A tap on the image is forwarded to the
 * listener set with setListener. With no listener set, taps do nothing.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;

import razerdp.basepopup.BasePopupWindow;

public class IndexCouponNewAccountWindow extends BasePopupWindow {


    public IndexCouponNewAccountWindow(Context context, Drawable img) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_index_coupon_new_account));
        AppCompatImageView ivTop = findViewById(R.id.ivTop);
        // The drawable is passed in by the caller and shown through ImageShowUtils.load.
        ImageShowUtils.load(context,ivTop,img,null);
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set or replaced after the popup
                // is built.
                if (mListener!=null){
                    mListener.onClick();
                }
            }
        });
    }

    OnPicClickListener mListener;

    public void setListener(OnPicClickListener listener) {
        mListener = listener;
    }

    public interface OnPicClickListener {
        void onClick();
    }
}
