/*
 * A cubic Bezier interpolator whose control points (x1, y1) and (x2, y2) go unchanged to
 * EaseCubicInterpolator.
 */
package mall.weizhegou.shop.wwhome.anim;

import com.qualeza.latte.ec.config.EaseCubicInterpolator;

/**
 * The garden's name for the cubic Bezier easing curve of EaseCubicInterpolator.
 */
public class WeiEaseCubicInterpolator extends EaseCubicInterpolator {
    public WeiEaseCubicInterpolator(float x1, float y1, float x2, float y2) {
        super(x1, y1, x2, y2);
    }
}
