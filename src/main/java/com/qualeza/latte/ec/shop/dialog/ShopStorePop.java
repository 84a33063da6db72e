/*
 * A popup that shows a single image at a 295:432 aspect ratio and reports taps on it through
 * OnPicClickListener. The close icon is hidden, and nothing in this class dismisses it.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.joanzapata.iconify.widget.IconTextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class ShopStorePop extends BasePopupWindow {
    public interface OnPicClickListener{
       void onClick();
    }
    OnPicClickListener mListener;

    public void setListener(OnPicClickListener listener) {
        mListener = listener;
    }

    public ShopStorePop(Context context, Drawable pic) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_index_coupon));
        IconTextView ivClose = findViewById(R.id.ivClose);
        AppCompatImageView ivTop = findViewById(R.id.ivTop);

        ViewGroup.LayoutParams layoutParams = ivTop.getLayoutParams();
        // The width is 295 layout points converted to pixels, and the height keeps the 295:432
        // ratio. For example, 590 px wide gives 590*432/295 = 864 px. Multiplying first keeps the
        // integer division from truncating the ratio to 1.
        int width = AutoSizeUtils.pt2px(context, 295);
        layoutParams.width = width;
        layoutParams.height = width*432/295;
        ivTop.setScaleType(ImageView.ScaleType.FIT_XY);
        ivClose.setVisibility(View.GONE);
        // The drawable is shown stretched to fill the sized view because of FIT_XY.
        ImageShowUtils.load(context,ivTop,pic,null);
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is set.
                if(mListener!=null){
                    mListener.onClick();
                }
            }
        });
    }
}
