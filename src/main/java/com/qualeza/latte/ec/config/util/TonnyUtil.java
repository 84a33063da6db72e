/*
 * Static helpers that restyle text already set on a TextView, format doubles as strings, draw
 * small badges into text and shorten strings. Most styling methods follow one pattern: return on a
 * null view, read getText(), find a marker by its first or last index, attach color, size or
 * strikethrough spans to ranges around it, and call setText again with the result. The marker can
 * be a colon, yen sign, dot or given substring, and empty text is left as it is. Because
 * getText().toString() drops any spans, each call starts from the plain string, so it must run
 * after the text is set and replaces earlier styling. The badge methods build an offscreen layout,
 * snapshot it to a bitmap and draw that bitmap over the tag characters with an image span; no
 * state is kept between calls.
 */
package com.qualeza.latte.ec.config.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.CenterAlignImageSpan;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigDecimal;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TonnyUtil {
    /**
     * 判断 TextView是否展示完全
     */
    public static boolean isTextTruncated(TextView textView) {
        // Measures the whole text as one unbroken run with the view's own paint, so wrapping and
        // line count play no part. The available width is a fixed 120pt converted to pixels by
        // AutoSizeUtils, less left and right padding, rather than the view's laid-out width. The
        // result is true only when the measured width is strictly greater.
        Paint mTextPaint = textView.getPaint();
        String text = textView.getText().toString();
        final float textWidth = mTextPaint.measureText(text);
        final int actualWidth = AutoSizeUtils.pt2px(textView.getContext(),120) - textView.getPaddingLeft() - textView.getPaddingRight();
        return textWidth > actualWidth ? true : false;
    }


    /**
     * Masks everything before the first asterisk with one asterisk per character and puts the
     * label "地址:" in front. For "ab*cd" the first asterisk is at 2, so "ab" becomes "**" and the
     * view shows "地址:***cd". Text without an asterisk, empty text or a null view is left
     * unchanged.
     */
    public static void tonnyPriByAddress(Context mContext, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            int i = text.indexOf("*");
            if(i!=-1) {
                StringBuffer ss = new StringBuffer();
                String substring = text.substring(0, i);
                ss.append("地址:");
                String substring1 = text.substring(i, text.length());
                for (int j = 0; j < substring.length(); j++) {
                    ss.append("*");
                }
                ss.append(substring1);
                shopTvTitle.setText(ss.toString());

            }
        }
    }

    /**
     * Three independent spans are applied, each keyed on the first occurrence of its marker: a
     * fixed color up to and including the first colon, 0.65 size on the first yen sign, and 0.65
     * size from the first dot to the end. For "Total:¥12.50" the colon is at 5, so the color
     * covers 0..6. The yen sign at 6 is shrunk, and ".50" from index 9 is shrunk.
     */
    public static void tonnyShopCartMoneyStyle(Context mContext, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i = text.indexOf(":");
            if (i != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.ec_text_333333));
                // The end index is exclusive, so i+1 takes in the colon itself. The
                // inclusive/exclusive flags only govern how spans grow when text is edited; a
                // SpannableString cannot be edited, so they do not change what is drawn.
                spannableString.setSpan(foregroundColorSpan, 0, i+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int i1 = text.indexOf("¥");
            if (i1 != -1) {
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i1, i1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int i2 = text.indexOf(".");
            if(i2!=-1){
                // Only the first dot counts, so with several dots everything from the earliest one
                // onward is shrunk.
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i2, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            shopTvTitle.setText(spannableString);
        }
    }

    /**
     * Handles the colon and yen sign the same way as tonnyShopCartMoneyStyle; only the tail rule
     * differs. A dot takes priority: if one is present the shrink starts there and "件" is ignored.
     */
    public static void tonnyShopCartJMoneyStyle(Context mContext, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i = text.indexOf(":");
            if (i != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.ec_text_333333));
                spannableString.setSpan(foregroundColorSpan, 0, i+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int i1 = text.indexOf("¥");
            if (i1 != -1) {
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i1, i1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int i2 = text.indexOf(".");
            int i3 = text.indexOf("件");
            if(i2!=-1){
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i2, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else if(i3!=-1){
                // Without a dot, the shrink starts one character before the first "件", taking in
                // the character just ahead of it. For "¥12 3件" that is index 4, so "3件" is shrunk.
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i3-1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            shopTvTitle.setText(spannableString);
        }
    }

    /**
     * Variant whose fallback marker is "券". With no dot in the text, shrinking starts at the "券"
     * itself, not one character earlier as in tonnyShopCartJMoneyStyle.
     */
    public static void tonnyShopCartMoneyAndCpStyle(Context mContext, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i = text.indexOf(":");
            if (i != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.ec_text_333333));
                spannableString.setSpan(foregroundColorSpan, 0, i+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int i1 = text.indexOf("¥");
            if (i1 != -1) {
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i1, i1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int i2 = text.indexOf(".");
            int i3 = text.indexOf("券");
            if(i2!=-1){
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i2, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else if(i3!=-1){
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i3, text.length(),  Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            shopTvTitle.setText(spannableString);
        }
    }

    /**
     * Only the yen sign drives this method. The color span runs from index 0 through the yen sign,
     * so any prefix is recolored too, and the sign alone is shrunk to 0.67. Text with no yen sign
     * is set back with no spans.
     */
    public static void tonnyReduceMoney(Context mContext, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i1 = text.indexOf("¥");
            if (i1 != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.ec_text_666666));
                spannableString.setSpan(foregroundColorSpan, 0, i1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.67f), i1, i1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopTvTitle.setText(spannableString);
        }
    }

    /**
     * Colors and shrinks to 0.67 just the first "件" character; the digits around it keep the
     * view's style.
     */
    public static void tonnyReduceNumber(Context mContext, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i1 = text.indexOf("件");
            if (i1 != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.ec_text_666666));
                spannableString.setSpan(foregroundColorSpan, i1, i1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.67f), i1, i1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopTvTitle.setText(spannableString);
        }
    }

    /**
     * Same as tonnyShopCartMoneyStyle without the decimal rule, so the digits after the dot keep
     * full size.
     */
    public static void tonnyShopCartMoneyStyleNew(Context mContext, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i = text.indexOf(":");
            if (i != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.ec_text_333333));
                spannableString.setSpan(foregroundColorSpan, 0, i+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int i1 = text.indexOf("¥");
            if (i1 != -1) {
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i1, i1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopTvTitle.setText(spannableString);
        }
    }

    /**
     * The scale span runs from index 0 through only the first character of wdStr (end i+1), not
     * the whole of wdStr. Overlapping RelativeSizeSpans multiply, so a yen sign or dot inside that
     * leading range is drawn at scale×0.65. An empty wdStr is found at 0 and scales just the first
     * character.
     */
    public static void tonnyCpScaleStyle(Context mContext, AppCompatTextView shopTvTitle, String wdStr, float scale) {
        if(shopTvTitle==null){
            return;
        }
       String text = shopTvTitle.getText().toString();
       // The SpannableString is built before the emptiness check, but it reaches the view only
       // when the text is non-empty.
       SpannableString spannableString = new SpannableString(text);
        if (EmptyUtils.isNotEmpty(text)) {
            int i = text.indexOf(wdStr);
            if (i != -1) {
                spannableString.setSpan(new RelativeSizeSpan(scale), 0, i+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            int i2 = text.indexOf("¥");
            if (i2 != -1) {
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i2, i2+1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            int i1 = text.indexOf(".");
            if(i1!=-1){
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            shopTvTitle.setText(spannableString);
        }
    }

    /**
     * Like tonnyCpScaleStyle, but with no yen rule and with a slash as fallback. For "¥30/月" with
     * wdStr "¥" and scale 0.5, index 0..1 is scaled to 0.5. There is no dot, so "/月" from index 3
     * is shrunk to 0.65.
     */
    public static void tonnyScaleStyle(Context mContext, AppCompatTextView shopTvTitle, String wdStr, float scale) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        if (EmptyUtils.isNotEmpty(text)) {
            int i = text.indexOf(wdStr);
            if (i != -1) {
                spannableString.setSpan(new RelativeSizeSpan(scale), 0, i+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            int i1 = text.indexOf("."); //有小数点
            if(i1!=-1){
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                int i2 = text.indexOf("/");  //有斜杠
                if(i2!=-1){
                    spannableString.setSpan(new RelativeSizeSpan(0.65f), i2, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

            shopTvTitle.setText(spannableString);
        }
    }

    /**
     * Applies the colon color and yen shrink of tonnyShopCartMoneyStyleNew and nothing else.
     */
    public static void tonnySaveStyle1Style(Context mContext, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i = text.indexOf(":");
            if (i != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.ec_text_333333));
                spannableString.setSpan(foregroundColorSpan, 0, i+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int i1 = text.indexOf("¥");
            if (i1 != -1) {
                spannableString.setSpan(new RelativeSizeSpan(0.65f), i1, i1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopTvTitle.setText(spannableString);
        }
    }

    /**
     * Colors the text strictly between the first "的" and the first "天", leaving both characters
     * out. The span start (one past "的") must not pass its end, so "的" has to come before "天".
     * When the two are adjacent the span is empty and nothing visible changes.
     */
    public static void tonnyColorStyleByZ(Context mContext, AppCompatTextView shopOrderTag) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#01A1EA"));
            int i1 = text.indexOf("的");
            int i2 = text.indexOf("天");
            if (i1 != -1&&i2!=-1) {
                spannableString.setSpan(foregroundColorSpan, i1+1, i2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopOrderTag.setText(spannableString);
        }
    }

    /**
     * Colors from the first "确" up to but not including the first full-width comma "，"; an ASCII
     * comma does not match. "确" must come before that comma for the range to be valid.
     */
    public static void tonnyColorStyleBySendBack(Context mContext, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FB6A2B"));
            int i1 = text.indexOf("确");
            int i2 = text.indexOf("，");
            if (i1 != -1&&i2!=-1) {
                spannableString.setSpan(foregroundColorSpan, i1, i2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopTvTitle.setText(spannableString);
        }
    }

    /**
     * Shrinks everything from the first space to the end, the space included, to 0.46 of the size,
     * so the leading word keeps full size.
     */
    public static void tonnyTextByWx(Context mContext, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.46f);
            int i1 = text.indexOf(" ");
            if (i1 != -1) {
                spannableString.setSpan(relativeSizeSpan, i1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            shopTvTitle.setText(spannableString);
        }

    }

    /**
     * Colors only the first occurrence of jf in a color given by the caller. Color.parseColor
     * accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for
     * strings it cannot parse. An empty jf matches at 0 and gives an empty span.
     */
    public static void tonnyColorStyle(Context mContext, AppCompatTextView shopOrderTag, String jf,String color) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
            int i1 = text.indexOf(jf);
            if (i1 != -1) {
                spannableString.setSpan(foregroundColorSpan, i1, i1+jf.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopOrderTag.setText(spannableString);
        }
    }


    /**
     * Colors jf as tonnyColorStyle does, then applies a fixed gray to exactly two characters
     * starting at the first sp, whatever sp's length. The text must therefore hold at least two
     * characters from sp's start.
     */
    public static void tonnyColorStyleWithSp(Context mContext, AppCompatTextView shopOrderTag, String sp,String jf,String color) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
            int i1 = text.indexOf(jf);
            if (i1 != -1) {
                spannableString.setSpan(foregroundColorSpan, i1, i1+jf.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int i2 = text.indexOf(sp);
            ForegroundColorSpan grayspan = new ForegroundColorSpan(Color.parseColor("#60646B"));
            if(i2!=-1){
                spannableString.setSpan(grayspan,i2,i2+2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopOrderTag.setText(spannableString);
        }
    }

    /**
     * Takes any TextView, unlike most helpers here, and colors from the first "若" to the end of
     * the text in the given color.
     */
    public static void tonnyTipsAddressPopChange(Context mContext, TextView shopOrderTag, String color) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
            int i1 = text.indexOf("若");
            if (i1 != -1) {
                spannableString.setSpan(foregroundColorSpan, i1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopOrderTag.setText(spannableString);
        }
    }

    /**
     * Behaves like tonnyColorStyle: the first occurrence of jf is colored with the parsed color.
     */
    public static void tonnyGoodsAddressStyle(Context mContext, AppCompatTextView shopOrderTag, String jf, String color) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
            int i = text.indexOf(jf);
            if (i != -1) {
                spannableString.setSpan(foregroundColorSpan, i, i+jf.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopOrderTag.setText(spannableString);
        }
    }

    /**
     * Same as tonnyGoodsAddressStyle, with the color fixed in code instead of passed in.
     */
    public static void tonnyGoodsWdStyle(Context mContext, AppCompatTextView shopOrderTag, String jf) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FC6A2A"));
            int i = text.indexOf(jf);
            if (i != -1) {
                spannableString.setSpan(foregroundColorSpan, i, i+jf.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopOrderTag.setText(spannableString);
        }
    }

    /**
     * Four independent color spans are layered: one on jf, one on the last yf, and two-character
     * spans at the first "微" and the first "运". When number equals jf, the first match is taken to
     * be the number itself, so the span moves past it by number.length()+2 characters. With jf =
     * number = "5" in "No.5, 5 pts", the first match is at 3 and the span moves to 6, the second
     * "5".
     */
    public static void tonnyOrderListPay(Context mContext, AppCompatTextView shopOrderTag,String jf,String yf,String number) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i1 = text.indexOf(jf);
            if(number.equals(jf)){
                i1 =i1+number.length()+2;
            }

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#01A1EA"));
            if (i1 != -1) {
                spannableString.setSpan(foregroundColorSpan, i1, i1+jf.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if(EmptyUtils.isNotEmpty(yf)){
                int i = text.lastIndexOf(yf);
                if (i != -1) {
                    ForegroundColorSpan foregroundColorSpan2  = new ForegroundColorSpan(Color.parseColor("#FC6A2A"));
                    // Uses lastIndexOf and runs one character past yf. With yf "8" in "运费¥8元", the
                    // match is at 3 and "8元" is colored.
                    spannableString.setSpan(foregroundColorSpan2, i, i+yf.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // These two spans are fixed at two characters, so each marker needs at least one more
            // character after it in the text.
            int i = text.indexOf("微");
            if (i != -1) {
                ForegroundColorSpan foregroundColorSpan2  = new ForegroundColorSpan(Color.parseColor("#202124"));
                spannableString.setSpan(foregroundColorSpan2, i, i+2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            int j = text.indexOf("运");
            if (j != -1) {
                ForegroundColorSpan foregroundColorSpan3  = new ForegroundColorSpan(Color.parseColor("#202124"));
                spannableString.setSpan(foregroundColorSpan3, j, j+2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopOrderTag.setText(spannableString);
        }
    }

    /**
     * The first span starts at the first yen sign and is yf.length()+2 characters long: the sign,
     * yf and one trailing character. For "¥12元 + 30豆" with yf "12" it covers "¥12元". jf is found
     * from the end with lastIndexOf and colored over its own length. The parameter order (yf, jf)
     * is the reverse of tonnyOrderListPay's.
     */
    public static void tonnyTotalBeanPay(Context mContext, AppCompatTextView shopOrderTag,String yf,String jf) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i1 = text.indexOf("¥");
            if (i1 != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FC6A2A"));
                spannableString.setSpan(foregroundColorSpan, i1, i1+yf.length()+2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int i2 = text.lastIndexOf(jf);
            if (i2 != -1) {
                ForegroundColorSpan foregroundColorSpan2  = new ForegroundColorSpan(Color.parseColor("#01A1EA"));
                spannableString.setSpan(foregroundColorSpan2, i2, i2+jf.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            shopOrderTag.setText(spannableString);
        }
    }

    /**
     * Works on the first '|': the bar gets one color and everything after it another, while text
     * before the bar keeps the view's own color.
     */
    public static void tonnyGtLineByStyle(Context mContext, AppCompatTextView shopOrderTag) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i1 = text.indexOf("|"); //竖线
            if (i1 != -1) {
                ForegroundColorSpan foregroundColorSpan2  = new ForegroundColorSpan(Color.parseColor("#D4E5EE"));
                spannableString.setSpan(foregroundColorSpan2, i1, i1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#9F9F9F"));
                spannableString.setSpan(foregroundColorSpan, i1+1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            }

            shopOrderTag.setText(spannableString);
        }
    }

    /**
     * Colors from the first occurrence of text1 through the end of the text.
     */
    public static void tonnyRechargeResult(Context mContext, AppCompatTextView shopOrderTag,String text1) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i1 = text.indexOf(text1);
            if (i1 != -1) {
                ForegroundColorSpan foregroundColorSpan2  = new ForegroundColorSpan(Color.parseColor("#FB7033"));
                spannableString.setSpan(foregroundColorSpan2, i1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }
            shopOrderTag.setText(spannableString);
        }
    }

    /**
     * Colors the part before the first occurrence of price, not price itself. If price starts the
     * text, the span is empty.
     */
    public static void tonnyYfText(Context mContext, AppCompatTextView shopOrderTag,String price) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i1 = text.indexOf(price);
            if (i1 != -1) {
                ForegroundColorSpan foregroundColorSpan2  = new ForegroundColorSpan(Color.parseColor("#FC6A2A"));
                spannableString.setSpan(foregroundColorSpan2, 0, i1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }
            shopOrderTag.setText(spannableString);
        }
    }

    /**
     * Colors the text before the first colon and leaves the colon in the view's color. The money
     * helpers differ here: their colon span ends at i+1 and includes the colon.
     */
    public static void tonnyFrMyReplace(Context mContext, AppCompatTextView shopOrderTag,String name) {
        if(shopOrderTag==null){
            return;
        }
        String text = shopOrderTag.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            text.split(":");
            int i1 = text.indexOf(":");
            if (i1 != -1) {
                ForegroundColorSpan foregroundColorSpan2  = new ForegroundColorSpan(Color.parseColor("#566993"));
                spannableString.setSpan(foregroundColorSpan2, 0, i1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopOrderTag.setText(spannableString);
        }
    }

    /**
     * Colors the label through the first colon, then strikes through from the first yen sign to
     * the end. Both branches set the same SpannableString; they differ only in whether the strike
     * span was added.
     */
    public static void tonnyShopperMoneyStyle(Context mContext, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i = text.indexOf(":");
            if (i != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.ec_text_333333));
                spannableString.setSpan(foregroundColorSpan, 0, i+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int i1 = text.indexOf("¥");
            if (i1 != -1) {
                // 中划线
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannableString.setSpan(strikethroughSpan, i1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                shopTvTitle.setText(spannableString);
            }else{
                shopTvTitle.setText(spannableString);
            }
        }
    }

    /**
     * The caller gives the prefix length lenth instead of the method searching for a marker, and
     * -1 means no span. Any other value must lie between 0 and the text length, because setSpan
     * throws IndexOutOfBoundsException for an end past the text.
     */
    public static void tonnyCrossBorderStyle(Context mContext, int lenth,AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            if (lenth != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.ec_color_text_202124));
                spannableString.setSpan(foregroundColorSpan, 0, lenth, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            shopTvTitle.setText(spannableString);
        }
    }

    /**
     * Strikes through from the first yen sign to the end, with no colon coloring.
     */
    public static void tonnyShopPriceStyle(Context context, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            int i = text.indexOf("¥");
            if (i != -1) {
                // 中划线
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannableString.setSpan(strikethroughSpan, i, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                shopTvTitle.setText(spannableString);
            }else{
                shopTvTitle.setText(spannableString);
            }
        }
    }

    /**
     * Strikes through the whole text whenever it is non-empty.
     */
    public static void tonnyAllPriceStyle(Context context, AppCompatTextView shopTvTitle) {
        if(shopTvTitle==null){
            return;
        }
        String text = shopTvTitle.getText().toString();
        if (EmptyUtils.isNotEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
                // 中划线
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannableString.setSpan(strikethroughSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                shopTvTitle.setText(spannableString);

        }
    }


    /*保留double有小数点的，整型的就只显示整数，切勿用Float或Doule*/
    public static String doubleTrans(double d) {
        // Math.round returns a long, and subtracting d leaves exactly 0 only for a whole number
        // within long range: 3.0 gives "3" and 2.5 gives "2.5". NaN rounds to 0, but 0 minus NaN
        // is NaN, so the result is "NaN". Values beyond long range round to Long.MAX_VALUE or
        // MIN_VALUE, differ from d and print in double form, such as "1.0E20".
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /**
     *  double 转 String，去掉末尾多余的0
     */
    public static String convertDoubleToString(double num) {
        // Going through String.valueOf keeps the short decimal form of the double, so 0.1 stays
        // 0.1 rather than the exact binary expansion that new BigDecimal(double) would hold.
        // stripTrailingZeros turns 100.0 into 1E+2, and toPlainString writes it back as "100";
        // 1.50 becomes "1.5". NaN and infinities make the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(num));
        return bigDecimal.stripTrailingZeros().toPlainString();
    }


    /**
     * Draws zText as a badge and places it at the end of "goodsTitle + space + zText". An
     * offscreen horizontal layout with a background drawable holds a small text view; it is
     * measured and laid out, and its drawing cache is turned into a bitmap. An image span then
     * shows that bitmap over the zText characters. A null or empty goodsTitle leaves just the
     * space before the badge.
     */
    public static void addTagByBeyondTime(AppCompatTextView tvDetailGoodsTag, String goodsTitle, String zText) {
        Context context = tvDetailGoodsTag.getContext();
        String prefix = (EmptyUtils.isEmpty(goodsTitle) ? "" : goodsTitle) + " ";
        String text = prefix + zText;
        LinearLayoutCompat mLayout = new LinearLayoutCompat(context);
        mLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLayout.setBackground(tvDetailGoodsTag.getContext().getDrawable(R.drawable.bg_hy_time_log));
        mLayout.setOrientation(LinearLayoutCompat.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER_VERTICAL);


        AppCompatTextView mText = new AppCompatTextView(context);
        mText.setText(zText);
        // A plain setTextSize(float) uses sp units, so this is 10sp; the padding values are raw
        // pixels.
        mText.setTextSize(10);
        mText.setTextColor(ContextCompat.getColor(context, R.color.item_hy_text_ef534f));
        mText.setGravity(Gravity.CENTER_VERTICAL);
        mText.setPadding(8, 5, 8, 5);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 3;
        mLayout.addView(mText, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLayout.setDrawingCacheEnabled(true);
        // measure and layout must run before getDrawingCache, because a view that was never laid
        // out has no size to draw. UNSPECIFIED lets the layout take its content's natural size.
        mLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The layout's bounds are taken from the child text view's measured size rather than from
        // the layout's own measurement.
        mLayout.layout(0, 0, mText.getMeasuredWidth(), mText.getMeasuredHeight());
        //获取缓存的bitmap
        Bitmap bmp = Bitmap.createBitmap(mLayout.getDrawingCache());
        //释放view的drawing cache
        mLayout.destroyDrawingCache();
        Drawable drawable = new BitmapDrawable(bmp);
        // The image span takes its width and line metrics from these bounds. The badge therefore
        // occupies the laid-out width plus 4pt converted to pixels.
        drawable.setBounds(0, 0, (mLayout.getWidth()+AutoSizeUtils.pt2px(context,4)), mLayout.getHeight());
       CenterAlignImageSpan imagespan = new CenterAlignImageSpan(drawable,ImageSpan.ALIGN_CENTER);
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        // The span covers exactly zText's characters, which start right after the prefix. Those
        // characters stay in the text but are drawn as the image.
        span.setSpan(imagespan, prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvDetailGoodsTag.setText(span);
    }


    /**
     * Uses the same snapshot steps as addTagByBeyondTime, but the badge holds an icon view
     * followed by the text and comes first. The image span covers indices 0 to zText.length() of
     * "zText + space + goodsTitle".
     */
    public static void addTagBySpecial(AppCompatTextView tvDetailGoodsTag, String goodsTitle, String zText) {
        Context context = tvDetailGoodsTag.getContext();
        String text = zText + " " + (EmptyUtils.isEmpty(goodsTitle) ? "" : goodsTitle);
        LinearLayoutCompat mLayout = new LinearLayoutCompat(context);
        mLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLayout.setBackground(tvDetailGoodsTag.getContext().getDrawable(R.drawable.bg_zm_log));
        mLayout.setOrientation(LinearLayoutCompat.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER_VERTICAL);

        AppCompatTextView mText = new AppCompatTextView(context);
        mText.setText(zText);
        mText.setTextSize(10);
        mText.setTextColor(ContextCompat.getColor(context, R.color.item_white_txt_FFFFFF));
        mText.setGravity(Gravity.CENTER_VERTICAL);
        mText.setPadding(8, 5, 14, 5);
        IconTextView mTagText = new IconTextView(context);
        // IconTextView replaces the brace token with an icon glyph from the fonts registered with
        // Iconify.
        mTagText.setText("{icon-740}");
        // The icon size is in points, while the text view beside it uses the default sp unit.
        mTagText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10f);
        mTagText.setTextColor(ContextCompat.getColor(context, R.color.item_white_txt_FFFFFF));
        mTagText.setPadding(6, 0, 3, 0);

        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 3;
        LinearLayoutCompat.LayoutParams paramsText = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The order of addView sets the visual order: icon on the left, text on the right. Only
        // the icon gets the params that carry a left margin.
        mLayout.addView(mTagText, params);
        mLayout.addView(mText, paramsText);
        mLayout.setDrawingCacheEnabled(true);
        mLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Width is the sum of the two children's measured widths and height is the text view's;
        // margins are not added.
        mLayout.layout(0, 0, mText.getMeasuredWidth() + mTagText.getMeasuredWidth(), mText.getMeasuredHeight());
        //获取缓存的bitmap
        Bitmap bmp = Bitmap.createBitmap(mLayout.getDrawingCache());
        //释放view的drawing cache
        mLayout.destroyDrawingCache();
        Drawable drawable = new BitmapDrawable(bmp);
        drawable.setBounds(0, 0, (mLayout.getWidth()+AutoSizeUtils.pt2px(context,4)), mLayout.getHeight());
        CenterAlignImageSpan imagespan = new CenterAlignImageSpan(drawable,ImageSpan.ALIGN_CENTER);
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(imagespan, 0, zText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvDetailGoodsTag.setText(span);
    }


    /**
     * Variant with no background and 13sp icon and text. The layout is laid out at its own
     * measured size, and the platform ImageSpan with ALIGN_CENTER is used in place of
     * CenterAlignImageSpan.
     */
    public static void addTagByGoodDetail(AppCompatTextView tvDetailGoodsTag, String goodsTitle, String zText) {
        Context context = tvDetailGoodsTag.getContext();
        String text = zText + " " + (EmptyUtils.isEmpty(goodsTitle) ? "" : goodsTitle);
        LinearLayoutCompat mLayout = new LinearLayoutCompat(context);
        mLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLayout.setOrientation(LinearLayoutCompat.HORIZONTAL);

        AppCompatTextView mText = new AppCompatTextView(context);
        mText.setText(zText);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        mText.setTextColor(ContextCompat.getColor(context, R.color.ec_color_text_202124));
        mText.setPadding(8, 0, 14, 0);
        IconTextView mTagText = new IconTextView(context);
        mTagText.setText("{icon-740}");
        mTagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        mTagText.setTextColor(Color.parseColor("#1677FF"));
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 3;
        LinearLayoutCompat.LayoutParams paramsText = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayout.addView(mTagText, params);
        mLayout.addView(mText, paramsText);
        mLayout.setDrawingCacheEnabled(true);
        mLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mLayout.layout(0, 0, mLayout.getMeasuredWidth(), mLayout.getMeasuredHeight());
        //获取缓存的bitmap
        Bitmap bmp = Bitmap.createBitmap(mLayout.getDrawingCache());
        //释放view的drawing cache
        mLayout.destroyDrawingCache();
        Drawable drawable = new BitmapDrawable(bmp);
        // A top bound of -2 makes the drawable two pixels taller, with its top above the origin,
        // which moves the drawn badge upward within the line.
        drawable.setBounds(0, -2, (mLayout.getWidth()+AutoSizeUtils.pt2px(context,4)), mLayout.getHeight());
        ImageSpan imagespan = new ImageSpan(drawable,ImageSpan.ALIGN_CENTER);
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(imagespan, 0, zText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvDetailGoodsTag.setText(span);
    }

    // 处理搜索的文字，如果长度 大于 size,则截取size个字节，使用省略号
    public static String handleText(String text, int size) {
        // Counts width with chars below 128 as one unit and every other char as two. It records
        // the index where the running count reaches size, or size+1 when a two-unit char steps
        // over it; because the count only grows, at most one index matches. For "abcdef" with size
        // 3 that index is 2, giving "abc...". For "ab中文" the count goes 1, 2, 4, 6, index 2
        // matches, and the result is "ab中...".
        String temp = "";
        // TextUtils.isEmpty also covers null, so null and "" are returned as they are.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int charLength = 0;
        // If no index matches, for example when size is 0, usedIndex stays 0 and a longer text is
        // cut to its first character plus the ellipsis.
        int usedIndex = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < 128) {
                charLength++;
            } else {
                charLength += 2;
            }
            if (size == charLength || (text.charAt(i) >= 128 && size + 1 == charLength)) {
                //默认值为0不变化
                usedIndex = i;
            }
        }
        // Text whose total count is at most size comes back unchanged. The ellipsis is added after
        // the kept characters and is not counted within size.
        if (charLength > size) {
            temp = text.substring(0, usedIndex + 1) + "...";
        } else {
            temp = text;
        }
        return temp;
    }

}
