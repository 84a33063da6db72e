/*
 * Shows a QR bitmap in a popup with a close icon. A long press on the image hands that same bitmap
 * to the listener given to the constructor. The listener's method is named onClick but only long
 * presses call it.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.joanzapata.iconify.widget.IconTextView;

import razerdp.basepopup.BasePopupWindow;

public class MineQrPop extends BasePopupWindow {

    OnLongClickListener mListener;

    public MineQrPop(Context context, Bitmap bitmap, OnLongClickListener onLongClickListener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_mine_qr));
        this.mListener = onLongClickListener;
        AppCompatImageView imageView = findViewById(R.id.ivImage);
        IconTextView ivClose = findViewById(R.id.ivClose);
        ImageShowUtils.load(context, imageView, bitmap, null);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onClick(bitmap);
                }
                // Returning true consumes the long press, with or without a listener, so no
                // ordinary click follows it.
                return true;
            }
        });

    }

    public interface OnLongClickListener {
        void onClick(Bitmap bitmap);
    }


}
