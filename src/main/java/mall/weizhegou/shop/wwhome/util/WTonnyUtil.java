/*
 * Restyles the current text of an AppCompatTextView with spans. One method colours the first match
 * of a substring and the other shrinks the first ¥ sign. Both return early on a null view or empty
 * text, then build a SpannableString from the plain text.
 */
package mall.weizhegou.shop.wwhome.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.util.EmptyUtils;

public class WTonnyUtil {
    /*改变字体的颜色样式*/
    public static void tonnyStyleStyle(Context mContext, AppCompatTextView baseText, String str_mix) {
        if (baseText == null) return;
        // toString drops spans already on the text, so whenever this sets new text, earlier
        // styling is lost rather than kept.
        String baseStr = baseText.getText().toString();
        if (!EmptyUtils.isNotEmpty(baseStr)) return;
        int mixIndex = str_mix.length();
        int maxIndex = baseStr.indexOf(str_mix);
        if (maxIndex != -1) {
            SpannableString spannableString = new SpannableString(baseStr);
            ForegroundColorSpan pinkSpan =
                    new ForegroundColorSpan(Color.parseColor("#FF7800"));
            // Only the first occurrence is coloured; for text x3y with str_mix 3 the span covers
            // index 1 to 2. If there is no match, the text is left as it was.
            spannableString.setSpan(pinkSpan, maxIndex, maxIndex + mixIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            baseText.setText(spannableString);
        }
    }

    //      人民币符号  ¥ 尺寸改变样式
    public static void tonnyShopCartMoneyStyle(Context mContext, AppCompatTextView baseText) {
        if (baseText == null) return;
        String baseStr = baseText.getText().toString();
        if (!EmptyUtils.isNotEmpty(baseStr)) return;
        SpannableString spannableString = new SpannableString(baseStr);
        // Only the first ¥ gets the size span, and the text is reset even when the sign is absent.
        int mixIndex = baseStr.indexOf("\u00a5");
        if (mixIndex != -1) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.65f);//0.65倍原文字体大小
            // INCLUSIVE_EXCLUSIVE lets text inserted right before the sign take the smaller size
            // too.
            spannableString.setSpan(sizeSpan, mixIndex, mixIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        baseText.setText(spannableString);
    }

}
