/*
 * Keeps one process-wide loading flag in a singleton that the holder class builds lazily on the
 * first getInstance call.
 */
package com.qualeza.latte.mannger;

public class StatisticManager {
    private boolean loading = false;
    public static StatisticManager getInstance() {
        return SingletonClassInstance.instance;
    }
    private static class SingletonClassInstance {
        private static final StatisticManager instance = new StatisticManager();
    }

    private  StatisticManager() {

    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

}
