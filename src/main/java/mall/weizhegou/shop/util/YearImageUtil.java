/*
 * Converts images to Android Bitmaps. One method redraws an existing bitmap in grey. The other
 * maps a short string key to a bundled mipmap drawable and rasterizes it at its intrinsic size.
 * The methods share no state and can be called in any order.
 */
package mall.weizhegou.shop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import mall.weizhegou.shop.R;

public class YearImageUtil {
    /**
     * These are the keys that getKeyVauleBitmap compares against. s0 has no branch of its own, so
     * it gets the default icon, as does any other unmatched string.
     */
    public static final String img_k0="s0";
    public static final String img_k1="s1";
    public static final String img_k2="s2";
    public static final String img_k3="s3";
    public static final String img_k4="s4";
    public static final String img_k5="s5";
    public static final String img_k6="s6";

    /**
     * 图片变灰
     */
    public static Bitmap getGrayBitmap(Bitmap bmSrc) {
        int width, height;

        height = bmSrc.getHeight();
        width = bmSrc.getWidth();

        Bitmap bmpGray = null;
        // RGB_565 has no alpha channel, so any transparency in the source is not kept in the grey
        // copy.
        bmpGray = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 collapses each pixel's red, green and blue into one luminance-weighted
        // value when the filtered paint draws the source.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmSrc, 0, 0, paint);
        return bmpGray;
    }



    public static Bitmap getKeyVauleBitmap(Context context, String keyValue){
        Drawable drawable;
        // keyValue must not be null, because equals is called on it.
        if (keyValue.equals(YearImageUtil.img_k1)){
            drawable=ContextCompat.getDrawable(context, R.mipmap.year_iconw_s_syw);
        }else if (keyValue.equals(YearImageUtil.img_k2)){
            drawable=ContextCompat.getDrawable(context, R.mipmap.year_iconw_s_jtw);
        }else if (keyValue.equals(YearImageUtil.img_k3)){
            drawable=ContextCompat.getDrawable(context, R.mipmap.year_iconw_s_cyw);
        }else if (keyValue.equals(YearImageUtil.img_k4)){
            drawable=ContextCompat.getDrawable(context, R.mipmap.year_iconw_s_hyw);
        }else if (keyValue.equals(YearImageUtil.img_k5)){
            drawable=ContextCompat.getDrawable(context, R.mipmap.year_iconw_s_stw);
        }else if (keyValue.equals(YearImageUtil.img_k6)){
            drawable=ContextCompat.getDrawable(context, R.mipmap.year_iconw_s_hfw);
        }else {
            drawable=ContextCompat.getDrawable(context, R.mipmap.core_icon_default);
        }

        // Drawables that are not fully opaque need ARGB_8888 to keep their alpha. Opaque ones use
        // the smaller RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, because a drawable paints only inside its bounds;
        // without them the canvas would stay blank.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


}
