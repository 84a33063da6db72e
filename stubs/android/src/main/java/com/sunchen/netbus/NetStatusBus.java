// Stand-in for NetStatusBus: listens to the system's default network and, on each change, calls the
// @NetSubscribe methods of the registered objects whose mode matches (AUTO: every change; WIFI,
// MOBILE, NONE: a change to that network), on the main thread.
package com.sunchen.netbus;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.sunchen.netbus.annotation.NetSubscribe;
import com.sunchen.netbus.type.Mode;
import com.sunchen.netbus.type.NetType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NetStatusBus {
    private static final NetStatusBus INSTANCE = new NetStatusBus();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Object, List<Method>> mSubscribers = new ConcurrentHashMap<>();
    private Application mApplication;
    private ConnectivityManager mConnectivityManager;
    private NetType mNetType;

    public static NetStatusBus getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (application == mApplication) {
            return;
        }
        mApplication = application;
        mConnectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        mNetType = currentType(mConnectivityManager.getNetworkCapabilities(mConnectivityManager.getActiveNetwork()));
        mConnectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                post(currentType(capabilities));
            }

            @Override
            public void onLost(Network network) {
                post(NetType.NONE);
            }
        });
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.isAnnotationPresent(NetSubscribe.class)
                    && (params.length == 0 || (params.length == 1 && params[0] == NetType.class))) {
                methods.add(method);
            }
        }
        mSubscribers.put(subscriber, methods);
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    private void post(NetType type) {
        mHandler.post(() -> {
            if (type == mNetType) {
                return;
            }
            mNetType = type;
            for (Map.Entry<Object, List<Method>> entry : mSubscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    Mode mode = method.getAnnotation(NetSubscribe.class).mode();
                    if (mode == Mode.AUTO || mode.name().equals(type.name())) {
                        invoke(entry.getKey(), method, type);
                    }
                }
            }
        });
    }

    private static void invoke(Object subscriber, Method method, NetType type) {
        try {
            if (method.getParameterTypes().length == 0) {
                method.invoke(subscriber);
            } else {
                method.invoke(subscriber, type);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static NetType currentType(NetworkCapabilities capabilities) {
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NetType.NONE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetType.WIFI;
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? NetType.MOBILE : NetType.WIFI;
    }
}
