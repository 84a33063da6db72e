/*
 * Formats numbers as strings with a fixed count of fraction digits.
 */
package com.qualeza.latte.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 支付相关工具类
 */
public class PayUtil {
    public static int NUMBER_COUT = 2; //小数位数

    /**
     * 保留指定小数点后的位数
     * @param number 需要格式化的double 数值
     * @param scale 保留的小数位数
     * @return
     */
    public static String formatToNumber(double number , int scale){
        if(scale < 0) {
            throw new IllegalArgumentException( "The   scale   must   be   a   positive   integer   or   zero" );
        }
        if(scale == 0){
            return new DecimalFormat("0" ).format(number);
        }
        // The pattern gets one 0 per digit: scale 2 builds 0.00, so 3.14159 becomes 3.14 and 5
        // becomes 5.00. DecimalFormat rounds half-even by default, so 1.125 gives 1.12, and 2.5
        // with scale 0 gives 2.
        String formatStr = "0.";
        for (int i = 0; i < scale; i++) {
            formatStr = formatStr + "0";
        }
        return new DecimalFormat(formatStr).format(number);
    }

    /**
     * 保留指定小数点后的位数
     * @param number 需要格式化的String 数值
     * @param scale 保留的小数位数
     * @return
     */
    public static String formatToNumber(String number , int scale){
        // For a null or empty number the pattern is not built. Double.valueOf then throws, the
        // catch swallows it and the input comes back unchanged, and the same happens for any
        // non-numeric text.
        String formatStr = "0.";
        if (!TextUtils.isEmpty(number)) {
            try {
                if(scale < 0) {
                    throw new IllegalArgumentException( "The   scale   must   be   a   positive   integer   or   zero" );
                }
                if(scale == 0){
                    return new DecimalFormat("0" ).format(Double.valueOf(number));
                }
                for (int i = 0; i < scale; i++) {
                    formatStr = formatStr + "0";
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            double rs = Double.valueOf(number);
            return new DecimalFormat(formatStr).format(rs);
        }catch (Exception e){
            e.printStackTrace();
        }
        return number;
    }

    /**
     * 两位小数字
     */
    public static String formatDotTwoPoint(double temp)
    {
        // Uses the default locale, so the decimal separator may not be a dot. It rounds half-up,
        // so 1.125 gives 1.13, unlike formatToNumber.
        return String.format("%.2f", temp);
    }

}
