/*
 * Blends between two colors by a ratio, one channel at a time, in an object whose start and end
 * colors can be changed later.
 */
package mall.weizhegou.shop.utils;

import android.graphics.Color;

public class LinearGradientUtil {
    private int mEndColor;
    private int mStartColor ;
    public LinearGradientUtil(int start,int end){
        this.mStartColor=start;
        this.mEndColor  =end;
    }
    public void setStartColor(int start){
        this.mStartColor=start;
    }

    public void setEndColor(int end){
        this.mEndColor=end;
    }
    /**
     * Each channel is start + (end - start) * radio, plus 0.5 to round; for example, red going
     * from 0 to 255 at radio 0.5 gives 128. Alpha is always 255.
     */
    public  int getColor(float radio){
        int outRed = (int) (Color.red(mStartColor) + (Color.red(mEndColor) - Color.red(mStartColor)) *radio+0.5);
        int outGreen = (int) (Color.green(mStartColor) + (Color.green(mEndColor) - Color.green(mStartColor)) *radio+0.5);
        int outBlue = (int) (Color.blue(mStartColor) + (Color.blue(mEndColor) - Color.blue(mStartColor)) *radio+0.5);
        return Color.argb(255,outRed,outGreen,outBlue);
    }
}
