/*
 * Builds a QR code bitmap in three steps. zxing's QRCodeWriter encodes the content into a
 * BitMatrix using the non-empty hints. The matrix is painted into an ARGB pixel array, with dark
 * modules taken from colorBlack or from a scaled picture, and light modules from colorWhite. An
 * optional logo is then drawn over the centre of the finished bitmap. The short overload calls the
 * full one with no logo and no picture. Any failure gives null instead of an exception.
 */
package com.qualeza.latte.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Draws QR codes (zxing), optionally with a centred logo or a picture for the dark modules.
 */
public final class QRCodeUtil {

    /**
     * @param characterSet         e.g. "UTF-8"
     * @param errorCorrectionLevel "L", "M", "Q" or "H"
     * @param margin               quiet zone in modules, e.g. "0"
     * @return the code, or null if the content is empty or cannot be encoded
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrectionLevel, String margin, int colorBlack,
                                            int colorWhite) {
        // A logoPercent of 0F turns the logo step off even apart from the null logo.
        return createQRCodeBitmap(content, width, height, characterSet, errorCorrectionLevel, margin,
                colorBlack, colorWhite, null, 0F, null);
    }

    /**
     * @param logoBitmap  drawn in the centre at logoPercent (0..1) of the code's width, if not null
     * @param bitmapBlack if not null, its pixels (scaled to the code) colour the dark modules
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrectionLevel, String margin, int colorBlack,
                                            int colorWhite, Bitmap logoBitmap, float logoPercent,
                                            Bitmap bitmapBlack) {
        // Returns null before any encoding work is done when the content is empty or a size is not
        // positive.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        // Only the non-empty settings become hints; the rest keep zxing's defaults.
        final Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        if (!TextUtils.isEmpty(characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (!TextUtils.isEmpty(errorCorrectionLevel)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        final BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // Scaled to exactly width × height, so getPixel(x, y) below always stays inside the
        // picture.
        final Bitmap black = bitmapBlack == null ? null : Bitmap.createScaledBitmap(bitmapBlack, width, height, false);
        // Row-major layout, index y*width + x; for example, with width 200 the point (3, 2) is at
        // 403.
        final int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the requested width × height of the matrix is read, which matches the size
                // of the pixel array.
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = black == null ? colorBlack : black.getPixel(x, y);
                } else {
                    pixels[y * width + x] = colorWhite;
                }
            }
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // The logo is added only when logoPercent lies strictly between 0 and 1, so it can never
        // cover the whole code.
        if (logoBitmap != null && logoPercent > 0 && logoPercent < 1) {
            addLogo(bitmap, logoBitmap, logoPercent);
        }
        return bitmap;
    }

    /**
     * Draws the logo onto src itself; src must be mutable, which holds for bitmaps made by
     * createBitmap above.
     */
    private static void addLogo(Bitmap src, Bitmap logo, float logoPercent) {
        final int logoWidth = (int) (src.getWidth() * logoPercent);
        // Keeps the logo's aspect ratio. Example: a 400-px code at 0.2 gives width 80; a 100×50
        // logo is scaled by 0.8, which gives height 40.
        final int logoHeight = (int) (logo.getHeight() * (logoWidth / (float) logo.getWidth()));
        if (logoWidth <= 0 || logoHeight <= 0) {
            return;
        }
        final Bitmap scaled = Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true);
        final Canvas canvas = new Canvas(src);
        // Centres the logo: on a 400×400 code an 80×40 logo is drawn at (160, 180).
        canvas.drawBitmap(scaled, (src.getWidth() - logoWidth) / 2f, (src.getHeight() - logoHeight) / 2f, null);
    }
}
