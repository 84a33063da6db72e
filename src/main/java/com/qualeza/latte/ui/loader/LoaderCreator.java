/*
 * Builds AVLoadingIndicatorView instances whose Indicator is created by reflection from a class
 * name. Each created indicator is cached per type string in a WeakHashMap, so views asked for with
 * the same type share one Indicator object.
 */
package com.qualeza.latte.ui.loader;

import android.content.Context;
import android.text.TextUtils;

import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;

import java.util.WeakHashMap;

final class LoaderCreator {
    private static final WeakHashMap<String, Indicator> LOADING_MAP = new WeakHashMap<>();

    static AVLoadingIndicatorView create(String type, Context context) {
        final AVLoadingIndicatorView avLoadingIndicatorView = new AVLoadingIndicatorView(context);
        // A lookup that failed stores null under the type, so the next call with that type tries
        // reflection again. WeakHashMap entries can also vanish once the key string is no longer
        // referenced elsewhere; they are then rebuilt.
        if (LOADING_MAP.get(type) == null) {
            final Indicator indicator = getIndicator(type);
            LOADING_MAP.put(type, indicator);
        }
        avLoadingIndicatorView.setIndicator(LOADING_MAP.get(type));
        return avLoadingIndicatorView;
    }

    private static Indicator getIndicator(String name) {
        if (!TextUtils.isEmpty(name)) {
            final StringBuilder drawableClassBuilder = new StringBuilder();
            // A bare name is placed in the library's indicators package: "BallPulseIndicator"
            // becomes "com.wang.avi.indicators.BallPulseIndicator". A name containing a dot is
            // used as the full class name.
            if (!name.contains(".")) {
                final String defaultPackageName = AVLoadingIndicatorView.class.getPackage().getName();
                drawableClassBuilder.append(defaultPackageName);
                drawableClassBuilder.append(".indicators");
                drawableClassBuilder.append(".");
            }
            drawableClassBuilder.append(name);
            // Any failure, such as a missing class or a class that is not an Indicator, is printed
            // and returns null; a null or empty name also returns null.
            try {
                final Class<?> drawableClass = Class.forName(drawableClassBuilder.toString());
                return (Indicator) drawableClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
