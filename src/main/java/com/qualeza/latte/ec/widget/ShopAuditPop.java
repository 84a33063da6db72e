/*
 * Popup showing an image, a title, a subtitle and one action text; tapping the action dismisses
 * the popup and then forwards the click to the caller's listener.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;

import razerdp.basepopup.BasePopupWindow;

public class ShopAuditPop extends BasePopupWindow {


    /**
     * The listener is called directly on tap, so callers must pass a non-null one; it receives the
     * action text view as the clicked view.
     */
    public ShopAuditPop(Context context, Drawable popToplogo, String title, String subtitle, String bottomText, View.OnClickListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_shop_audit));
        AppCompatTextView titleView = findViewById(R.id.tvTitle);
        AppCompatTextView subTitleView = findViewById(R.id.tvSubTitle);
        AppCompatTextView bottomTextView = findViewById(R.id.tvBottomText);

        AppCompatImageView topLogoImage = findViewById(R.id.ivTopLogo);

        ImageShowUtils.load(context,topLogoImage, popToplogo,null);

        bottomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested first, so the listener runs while the popup is already
                // closing.
                dismiss();
                listener.onClick(v);
            }
        });


        titleView.setText(title);
        subTitleView.setText(subtitle);
        bottomTextView.setText(bottomText);






    }
}
