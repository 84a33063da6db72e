/*
 * Builds GradientDrawable and StateListDrawable backgrounds in code: solid, stroked, oval and
 * gradient shapes, rectangles with a separate radius per corner, and a pressed/normal selector.
 */
package com.qualeza.latte.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DrawableUtil {
    /**
     * 生成单色的背景图片
     * @param rgb 背景的颜色
     * @param radius 背景的四周圆角
     * @return
     */
    public static GradientDrawable generateDrable(int rgb,float radius){
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(rgb);
        // The radius is in pixels and rounds all four corners equally.
        gd.setCornerRadius(radius);
        return gd;
    }

    /**
     * 生成一个带有边框的背景背景图片
     * @param context
     * @param innerRgb
     * @param StrokeRgb
     * @param strokeWith
     * @param radius
     * @return
     */
    public static GradientDrawable generateStrokeDrawable(Context context,int innerRgb,int StrokeRgb,int strokeWith,float radius){
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(innerRgb);
        gd.setCornerRadius(radius);
        // Only the stroke width goes through pt2px; the corner radius is used as raw pixels.
        gd.setStroke(pt2px(context,strokeWith), StrokeRgb);
        return gd;
    }

    /**
     * 像素的转换方法
     * @param context
     * @param dipValue
     * @return
     */
    private static int pt2px(Context context,float dipValue){
        // Converts a value in the AutoSize pt unit to pixels for the current screen.
        return AutoSizeUtils.pt2px(context,dipValue);
    }

    /**
     * 生成单色的圆形背景图片
     * @param rgb
     * @param radius
     * @return
     */
    public static GradientDrawable generateCirleDrable(int rgb,int radius){
        GradientDrawable gd = new GradientDrawable();
        // An oval fills the drawable's bounds, so its size comes from the view it backs.
        gd.setShape(GradientDrawable.OVAL);
        gd.setColor(rgb);
        gd.setGradientRadius(radius);
        return gd;
    }

    public static GradientDrawable generateCircleDrawable(int startColor,int middleColor,int endColor,int radius){
        // A middleColor of -1 means none and gives a two-color gradient. As an ARGB int, -1 is
        // also opaque white, so white cannot be the middle color.
        int [] colors = middleColor == -1 ? new int[]{startColor,endColor} : new int[]{startColor,middleColor,endColor};
        // LEFT_RIGHT runs the colors from start on the left to end on the right.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setShape(GradientDrawable.OVAL);
        gd.setGradientRadius(radius);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gd;
    }

    public static GradientDrawable generateGradientDrawable(int startColor,int middleColor,int endColor,int radius){
        // The same -1 rule applies here; radius rounds the rectangle's corners.
        int [] colors = middleColor == -1 ? new int[]{startColor,endColor} : new int[]{startColor,middleColor,endColor};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(radius);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gd;
    }
    /**
     * 生成一个四角圆角可分别设置的单色背景图片
     * @param rgb 背景的颜色值
     * @param radii 每个角两个值，依次为左上角，右上角，右下角，左下角的圆角
     * @return
     */
    public static GradientDrawable generateDrableRadii(int rgb,float[] radii){
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(rgb);
        // setCornerRadii takes two values per corner in the order above. For example,
        // {8,8,8,8,0,0,0,0} rounds only the top corners.
        gd.setCornerRadii(radii);
        return gd;
    }

    /**
     * 用于生成SelectorLabs的对象，效果实现同select.xml类似
     * @param pressed
     * @param normal
     * @return
     */
    public static StateListDrawable generateSeletor(Drawable pressed,Drawable normal){
        StateListDrawable sd = new StateListDrawable();
        // The pressed entry must come first: the list uses the first entry that matches, and the
        // empty state set added next matches every state.
        sd.addState(new int[]{
                android.R.attr.state_pressed
        },pressed);
        sd.addState(new int[]{
        },normal);
        return sd;
    }
}
