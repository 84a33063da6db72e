/*
 * Restyles the text already set in a text view by wrapping it in a SpannableString and setting it
 * back. Positions come from the first colon, the first yuan sign or the first dot. Each method
 * returns quietly on a null view and leaves empty text alone. A missing marker just skips that
 * span. doubleTrans is separate: it drops the trailing ".0" from whole-number doubles.
 */
package mall.weizhegou.coummunity.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.util.EmptyUtils;

import mall.weizhegou.coummunity.R;

public class CommunityTonnyUtil {

    /**
     * 冒号前文字着色，缩小¥符号和小数部分
     * @param mContext
     * @param baseText
     */
    public static void  tonnyShopCartMoneyStyle(Context mContext,TextView baseText){
        if (baseText==null)
            return;
        String textc = baseText.getText()
                .toString();
        if (EmptyUtils.isNotEmpty(textc)){
            SpannableString builder = new SpannableString(textc);
            // Only the first colon counts, and the colour covers everything up to and including
            // it.
            int stuId = textc.indexOf(":");
            if (stuId!=-1){
                // For example, with "Total:¥12.50" the colon is at 5, so characters 0 to 5,
                // "Total:", take the dark text colour.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_text_333333)), 0, stuId+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int saleIndex = textc.indexOf("¥");
            if (saleIndex!=-1){
                // The yuan sign alone, at 6 in that example, is shrunk to 65% size.
                builder.setSpan(new RelativeSizeSpan(0.65f), saleIndex,saleIndex+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            int pointId = textc.indexOf(".");
            if (pointId!=-1){
                // Everything from the first dot to the end, here ".50", is shrunk too, so only the
                // whole yuan part stays full size. A dot before the yuan sign would shrink the
                // whole rest.
                builder.setSpan(new RelativeSizeSpan(0.65f), pointId,textc.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            baseText.setText(builder);
        }

    }


    /**
     * 冒号前文字着色，从¥起加删除线
     * @param mContext
     * @param baseText
     */
    public static void  tonnyShopperMoneyStyle(Context mContext,AppCompatTextView baseText){
        if (baseText==null)
            return;
        String textc = baseText.getText()
                .toString();
        if (EmptyUtils.isNotEmpty(textc)){
            SpannableString builder = new SpannableString(textc);
            int stuId = textc.indexOf(":");
            if (stuId!=-1){
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_text_333333)), 0, stuId+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int saleIndex = textc.indexOf("¥");
            if (saleIndex!=-1){
                // The strikethrough runs from the first yuan sign to the end, so any text after
                // the price is crossed out as well.
                builder.setSpan(new StrikethroughSpan(), saleIndex,textc.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                baseText.setText(builder);
            }else {
                baseText.setText(builder);
            }

        }

    }

    /**
     * 前lenth个字符着色
     * @param mContext
     * @param lenth
     * @param baseText
     */
    public static void  tonnyCrossBorderStyle(Context mContext,int lenth,AppCompatTextView baseText){
        if (baseText==null)
            return;
        String textc = baseText.getText()
                .toString();
        if (EmptyUtils.isNotEmpty(textc)){
            SpannableString builder = new SpannableString(textc);
            // -1 means no colouring. Other values must lie between 0 and the text length, or
            // setSpan throws.
            if (lenth!=-1){
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_color_text_202124)), 0, lenth, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            baseText.setText(builder);
        }

    }

    /**
     * Strikes through everything from the first yuan sign to the end, with no colouring.
     */
    public static void  tonnyShopPriceStyle(Context context,AppCompatTextView shopTvTitle){
        if (shopTvTitle==null)
            return;
        String textc = shopTvTitle.getText()
                .toString();
        if (EmptyUtils.isNotEmpty(textc)){
            SpannableString builder = new SpannableString(textc);
            int pointId = textc.indexOf("¥");
            if (pointId!=-1){
                builder.setSpan(new StrikethroughSpan(), pointId,textc.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            shopTvTitle.setText(builder);
        }

    }


    /**
     * 移除double后缀.0
     * @param num
     * @return
     */
    public static String doubleTrans(double num){
        // Math.round equals the value only for whole numbers. So 3.0 gives "3" through the long
        // cast, and 3.5 keeps Java's default form "3.5".
        if (Math.round(num)-num==0){
            return String.valueOf((long)num);
        }
        return String.valueOf(num);
    }


}
