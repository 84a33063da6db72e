/*
 * Holds app-wide settings in one static map. The map is filled at start-up by a chain of with…
 * calls, each putting one value and returning this, and is later read back by key. The single
 * instance is made lazily through a holder class. Its constructor seeds config_ready as false and
 * an empty interceptor list, and configure() sets config_ready to true at the end of the chain.
 */
package com.qualeza.latte.app;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * App-wide settings, keyed by name (api_host, we_chat_app_id, stat2_host, ...).
 */
public final class Configurator {
    /**
     * Static and shared by every caller. Values keep whatever type was put, so readers must cast.
     */
    private static final HashMap<Object, Object> LATTE_CONFIGS = new HashMap<>();

    /**
     * Runs once, when Holder is first touched, so the two seeded entries exist before any with…
     * call.
     */
    private Configurator() {
        LATTE_CONFIGS.put("config_ready", false);
        LATTE_CONFIGS.put("interceptor", new ArrayList<Interceptor>());
    }

    /**
     * The JVM builds INSTANCE on Holder's first use and only once, even with several threads, so
     * no locking is needed.
     */
    private static final class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }

    static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns the live map, not a copy; Latte.init writes the application context through it.
     */
    public final HashMap<Object, Object> getLatteConfigs() {
        return LATTE_CONFIGS;
    }

    public final void configure() {
        LATTE_CONFIGS.put("config_ready", true);
    }

    public final Configurator withApiHost(String host) {
        LATTE_CONFIGS.put("api_host", host);
        return this;
    }

    public final Configurator withCImWs(String host) {
        LATTE_CONFIGS.put("c_app_im_ws", host);
        return this;
    }

    public final Configurator withCImApp(String host) {
        LATTE_CONFIGS.put("c_api_im", host);
        return this;
    }

    public final Configurator withWImApp(String host) {
        LATTE_CONFIGS.put("w_api_im", host);
        return this;
    }

    public final Configurator withWMsgApi(String host) {
        LATTE_CONFIGS.put("w_msg_api", host);
        return this;
    }

    public final Configurator withWxUsername(String userName) {
        LATTE_CONFIGS.put("wx_username", userName);
        return this;
    }

    public final Configurator withWeChatAppId(String appId) {
        LATTE_CONFIGS.put("we_chat_app_id", appId);
        return this;
    }

    public final Configurator withDeBug(boolean debug) {
        LATTE_CONFIGS.put("debug", debug);
        return this;
    }

    public final Configurator withWWXTYPE(String type) {
        LATTE_CONFIGS.put("app_wwx_pay_type", type);
        return this;
    }

    public final Configurator withDeviceId(String deviceId) {
        LATTE_CONFIGS.put("device_id", deviceId);
        return this;
    }

    public final Configurator withOpenAppStore(int open) {
        LATTE_CONFIGS.put("app_open_app_store", open);
        return this;
    }

    public final Configurator withOpenStat(int open) {
        LATTE_CONFIGS.put("open_stat", open);
        return this;
    }

    public final Configurator withStatHost(String host) {
        LATTE_CONFIGS.put("stat_host", host);
        return this;
    }

    public final Configurator withStat2Host(String host) {
        LATTE_CONFIGS.put("stat2_host", host);
        return this;
    }

    public final Configurator WithWeiShareType(String type) {
        LATTE_CONFIGS.put("share_wei_channel", type);
        return this;
    }

    /**
     * Returns null for a key never put. It is package-private, so outside code reads through
     * Latte.getConfiguration.
     */
    final Object getConfiguration(Object key) {
        return LATTE_CONFIGS.get(key);
    }
}
