/*
 * Shows one QR image, passed in as the pic extra, both on screen and inside a share card. Saving
 * goes through the permissions dispatcher, which calls saveLocation once its permission check
 * passes. The permission result is handed back to that dispatcher, so a request started from
 * onSave can finish.
 */
package com.qualeza.latte.ec.shop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;

/**
 * The store application is through (/shop/apply/success): the store group's QR code ("pic") to scan
 * or save to the gallery as the share card.
 */
public class ShopApplySuccessActivity extends BaseEcActivity {
    ImageView ivQr;
    ImageView ivShareQr;
    View mLayoutShare;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_apply_success;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        String pic = getIntent().getStringExtra("pic");
        ImageShowUtils.load(mContext, ivQr, pic);
        // The same picture is loaded into the card, so the saved image contains the QR code as
        // well.
        ImageShowUtils.load(mContext, ivShareQr, pic);
    }

    public void onSave() {
        // saveLocation is not called directly here; the dispatcher decides whether to call it or
        // to ask for permission first.
        ShopApplySuccessActivityPermissionsDispatcher.saveLocationWithPermissionCheck(this);
    }

    public void onClose() {
        finish();
    }

    /** Draws the share card and saves it to the gallery. */
    void saveLocation() {
        View card = mLayoutShare;
        // Math.max keeps createBitmap from throwing on a card that has not been laid out yet; in
        // that case a 1 by 1 image is saved.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, card.getWidth()), Math.max(1, card.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts fully transparent, so painting white first makes the
        // card's transparent areas come out white.
        canvas.drawColor(Color.WHITE);
        card.draw(canvas);
        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
        // The message shows whatever path createShareFileByUtil returned.
        showMessage("图片保存成功到：" + path);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which then either runs saveLocation or drops the
        // save.
        ShopApplySuccessActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
