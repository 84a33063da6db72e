/*
 * Static front door to the one Configurator: init stores the context and starts the setup chain,
 * and later calls read settings by key.
 */
package com.qualeza.latte.app;

import android.content.Context;

/**
 * Entry to the framework: holds the configurator with the app-wide settings.
 */
public final class Latte {

    /**
     * Stores the application context, not the one passed in, so an activity handed here is not
     * kept alive by the static map.
     */
    public static Configurator init(Context context) {
        Configurator.getInstance().getLatteConfigs().put("application_context", context.getApplicationContext());
        return Configurator.getInstance();
    }

    public static Configurator getConfigurator() {
        return Configurator.getInstance();
    }

    public static Object getConfiguration(Object key) {
        return Configurator.getInstance().getConfiguration(key);
    }

    /**
     * Null until init has run.
     */
    public static Context getApplicationContext() {
        return (Context) getConfiguration("application_context");
    }
}
