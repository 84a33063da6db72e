// Stand-in for AndroidAutoSize's AutoSizeConfig: reads the design size from the manifest meta-data
// (design_width_in_dp, design_height_in_dp) and adapts each activity (and, with setCustomFragment,
// each fragment) as it is created, the way the library's own start-up provider does.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static final String KEY_DESIGN_HEIGHT_IN_DP = "design_height_in_dp";
    private static volatile AutoSizeConfig sInstance;

    private final UnitsManager mUnitsManager = new UnitsManager();
    private Application mApplication;
    private int mDesignWidthInDp;
    private int mDesignHeightInDp;
    /**
     * This is fixed at true because the library's setBaseOnWidth is absent, so
     * autoConvertDensityOfGlobal always adapts to the design width.
     */
    private final boolean mBaseOnWidth = true;
    private boolean mCustomFragment;
    private float mInitDensity;
    private int mInitDensityDpi;
    private float mInitScaledDensity;
    private float mInitXdpi;
    private int mScreenWidth;
    private int mScreenHeight;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        sInstance.ensureInit();
        return sInstance;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        mCustomFragment = customFragment;
        return this;
    }

    public boolean isCustomFragment() {
        return mCustomFragment;
    }

    public boolean isBaseOnWidth() {
        return mBaseOnWidth;
    }

    public Application getApplication() {
        return mApplication;
    }

    public int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    public int getDesignHeightInDp() {
        return mDesignHeightInDp;
    }

    float getInitDensity() {
        return mInitDensity;
    }

    int getInitDensityDpi() {
        return mInitDensityDpi;
    }

    float getInitScaledDensity() {
        return mInitScaledDensity;
    }

    float getInitXdpi() {
        return mInitXdpi;
    }

    int getScreenWidth() {
        return mScreenWidth;
    }

    int getScreenHeight() {
        return mScreenHeight;
    }

    private synchronized void ensureInit() {
        Application application = currentApplication();
        if (application == null || application == mApplication) {
            return;
        }
        mApplication = application;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                mDesignWidthInDp = info.metaData.getInt(KEY_DESIGN_WIDTH_IN_DP);
                mDesignHeightInDp = info.metaData.getInt(KEY_DESIGN_HEIGHT_IN_DP);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        mInitDensity = dm.density;
        mInitDensityDpi = dm.densityDpi;
        mInitScaledDensity = dm.scaledDensity;
        mInitXdpi = dm.xdpi;
        int[] size = me.jessyan.autosize.utils.ScreenUtils.getScreenSize(application);
        mScreenWidth = size[0];
        // The screen size and the initial metrics are read only once, at first init; the library
        // also refreshes them on configuration changes such as rotation or a new font scale.
        mScreenHeight = size[1];
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (mCustomFragment && activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle state) {
                                    adapt(activity, f);
                                }
                            }, true);
                }
                adapt(activity, activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                adapt(activity, activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private static void adapt(Activity activity, Object target) {
        if (target instanceof CustomAdapt) {
            CustomAdapt custom = (CustomAdapt) target;
            AutoSizeCompat.autoConvertDensity(activity.getResources(), custom.getSizeInDp(), custom.isBaseOnWidth());
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(activity.getResources());
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
