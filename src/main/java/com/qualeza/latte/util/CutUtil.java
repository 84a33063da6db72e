/*
 * Builds image URLs that ask for a resized copy by appending a fixed query suffix and a width.
 */
package com.qualeza.latte.util;

/**
 * 载图工具
 */
public class CutUtil {
    public static String DEFAULT_CONFIG_1 = "?imageView2/1/w/";  // 七牛 cdn 配置词

    public class CutWidth {
        // 七牛 cdn 配置宽度
        public static final int w_100 = 100;
        public static final int w_200 = 200;
        public static final int w_300 = 300;
        public static final int w_400 = 400;
        public static final int w_500 = 500;
        public static final int w_600 = 600;
        public static final int w_700 = 700;
        public static final int w_800 = 800;
    }

    /**
     * Example: pic.jpg and CutWidth.w_300 give pic.jpg?imageView2/1/w/300. A URL that
     * EmptyUtils.isNotEmpty rejects gives an empty string.
     */
    public static String configPicWithSuffix(String picImgUrl, int width) {
        StringBuffer buffer = new StringBuffer();
        if (EmptyUtils.isNotEmpty(picImgUrl)) {
            buffer.append(picImgUrl);
            buffer.append(CutUtil.DEFAULT_CONFIG_1);
            buffer.append(width);
        }
        return buffer.toString();
    }
}
