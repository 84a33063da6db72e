// Stand-in for AndroidAutoSize's AutoSizeCompat: sets density (dp, sp) and xdpi (pt, in, mm) of the
// given resources so that the design size fills the screen width (or height).
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        autoConvertDensity(resources, config.isBaseOnWidth() ? config.getDesignWidthInDp() : config.getDesignHeightInDp(),
                config.isBaseOnWidth());
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getApplication() == null || sizeInDp <= 0) {
            return;
        }
        // The full screen height is used in height mode here; the library subtracts the status bar
        // height unless it is configured to use the device size.
        float screen = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        UnitsManager units = config.getUnitsManager();
        float density = units.isSupportDP() ? screen / sizeInDp : config.getInitDensity();
        float scaledDensity = units.isSupportSP()
                ? density * (config.getInitScaledDensity() / config.getInitDensity()) : config.getInitScaledDensity();
        int densityDpi = units.isSupportDP() ? (int) (density * 160) : config.getInitDensityDpi();
        float xdpi;
        Subunits subunits = units.getSupportSubunits();
        if (subunits == Subunits.PT) {
            xdpi = screen / sizeInDp * 72f;
        } else if (subunits == Subunits.IN) {
            xdpi = screen / sizeInDp;
        } else if (subunits == Subunits.MM) {
            xdpi = screen / sizeInDp * 25.4f;
        } else {
            xdpi = config.getInitXdpi();
        }
        apply(resources.getDisplayMetrics(), density, densityDpi, scaledDensity, xdpi);
        apply(config.getApplication().getResources().getDisplayMetrics(), density, densityDpi, scaledDensity, xdpi);
    }

    private static void apply(DisplayMetrics dm, float density, int densityDpi, float scaledDensity, float xdpi) {
        dm.density = density;
        dm.densityDpi = densityDpi;
        dm.scaledDensity = scaledDensity;
        dm.xdpi = xdpi;
    }
}
