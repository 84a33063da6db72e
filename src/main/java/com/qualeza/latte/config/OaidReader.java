/*
 * Reads the device OAID asynchronously through an identifier SDK that is reached only by
 * reflection, so the app still runs when the SDK classes are missing. The static init must run
 * first. It tries the native libraries in list order and, if none loads, calls the older library's
 * entry point. Each read first answers from the value cached in app preferences; otherwise it
 * finds a listener interface, installs the certificate if needed, and calls the SDK's init method
 * with a dynamic proxy of that listener. The proxy pulls the identifier from the callback
 * argument, caches it and delivers it, and every failure path delivers null instead of throwing.
 */
package com.qualeza.latte.config;

import android.content.Context;
import android.text.TextUtils;

import com.qualeza.latte.util.storage.LattePreference;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 描述：oaid 设备id
 */
public class OaidReader implements IMidReadable<String> {
    /**
     * Passed to the SDK init calls and used to open the certificate asset.
     */
    private final Context context;

    /**
     * All class names below are looked up at run time with Class.forName; none is linked at
     * compile time.
     */
    private static final String OAID_HELPER = "com.bun.miitmdid.core.MdidSdkHelper";
    private static final String OAID_LIBRARY = "com.bun.miitmdid.core.JLibrary";
    /**
     * Tried in order by init; the first library that loads sets isCert and ends the loop.
     */
    private static final String[] OAID_SO_LIST = {"msaoaidsec", "nllvm1632808251147706677", "nllvm1623827671"};
    /**
     * Checked in order by getListener; the first interface found becomes the type the proxy
     * implements and the third parameter type of InitSdk.
     */
    private static final String[] OAID_LISTENER_LIST = {"com.bun.miitmdid.interfaces.IIdentifierListener",
            "com.bun.supplier.IIdentifierListener", "com.bun.miitmdid.core.IIdentifierListener"};
    /**
     * Shared by all instances: true once any native library loaded, which makes initCert install
     * the certificate before InitSdk runs.
     */
    private static boolean isCert = false;
    /**
     * Per instance: stays false after a failed InitCert so the next read retries, and once true
     * later reads skip InitCert.
     */
    private boolean isCertInit = false;

    /**
     * Callback of the latest read; the proxy handler and every failure path report to it, so a
     * later read replaces the target of any answer still pending.
     */
    private IMidReadable.AsyncReadableResult<String> mOaidResult;

    /**
     * Catches Error rather than Exception because System.loadLibrary reports a missing library
     * with UnsatisfiedLinkError.
     */
    public static void init(Context context) {
        for (String soName : OAID_SO_LIST) {
            try {
                System.loadLibrary(soName);
                isCert = true;
                Logger.d("oaid : 1.0.25 以上");
                break;
            } catch (Error e) {
                e.printStackTrace();
                Logger.d(e.toString());
            }
        }
        // No native library loaded: call the static InitEntry(Context) of the older library class
        // if it exists; any reflection failure is only printed.
        if (!isCert) {
            Logger.d("oaid : 1.0.25 及以下");
            try {
                Class<?> classJLibrary = getClass(OAID_LIBRARY);
                if (classJLibrary != null) {
                    Method initEntry = classJLibrary.getMethod("InitEntry", Context.class);
                    initEntry.invoke(null, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public OaidReader(Context context) {
        this.context = context;
    }


    /**
     * Answers at once from the "oaid" preference entry when it is non-empty; otherwise the answer
     * comes later from readOaid or the proxy handler.
     */
    @Override
    public void read(AsyncReadableResult<String> asyncReadableResult) {
        mOaidResult = asyncReadableResult;
        String oaid = LattePreference.getCustomAppProfile("oaid");
        if (!TextUtils.isEmpty(oaid))
            mOaidResult.onResult(oaid);
        else
            readOaid(this.context);
    }

    /**
     * The app tag is ignored; this behaves exactly like read(callback).
     */
    @Override
    public void read(String appTagName, AsyncReadableResult<String> asyncReadableResult) {
        read(asyncReadableResult);
    }

    /**
     * Synchronous reads always return null here; only the callback forms yield an identifier.
     */
    @Override
    public String read() {
        return null;
    }

    @Override
    public String read(String appTagName) {
        return null;
    }

    private void readOaid(Context context) {
        Class<?> idListener = getListener();
        if (idListener == null) {
            Logger.d("oaid: No supported version found。");
            mOaidResult.onResult(null);
        } else
            readOaid(context, idListener);

    }

    /**
     * Chain of steps: find the helper class, install the certificate when required, then call the
     * static InitSdk(Context, boolean, listener); a null from any step ends the chain.
     */
    private void readOaid(Context context, Class<?> idListener) {
        try {
            Class<?> helperClazz = getClass(OAID_HELPER);
            if (helperClazz == null) {
                mOaidResult.onResult(null);
                return;
            }
            if (!initCert(helperClazz, context)) {
                mOaidResult.onResult(null);
                return;
            }
            Method initMethod = helperClazz.getDeclaredMethod("InitSdk", Context.class, boolean.class, idListener);
            initMethod.setAccessible(true);
            //调用反射方法拿到返回值
            Integer result = (Integer) initMethod.invoke(null, context, true, getProxyInstance(mOaidResult.getClass().getClassLoader(), idListener));
            Logger.d("oaid: code:" + result);
            // Any code other than 1008614 reports null here; with that code nothing is reported
            // here and the answer arrives through the proxy handler.
            if (result != 1008614) {
                mOaidResult.onResult(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("oaid error:" + e.toString());
            mOaidResult.onResult(null);
        }
    }

    /**
     * Returns true without calling the SDK when no native library loaded or the certificate is
     * already installed; otherwise returns what InitCert returned, or false if it threw.
     */
    private boolean initCert(Class<?> mdidSdkHelperClazz, Context context) {
        if (isCert && !isCertInit) {
            try {
                Method initCert = mdidSdkHelperClazz.getDeclaredMethod("InitCert", Context.class, String.class);
                initCert.setAccessible(true);
                // The certificate text comes from the asset named after the package, for example
                // com.example.app.cert.pem; a missing asset passes an empty string.
                isCertInit = (boolean) initCert.invoke(null, context, loadPemFromAssetFile(context));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return isCertInit;
        } else return true;
    }

    private Object getProxyInstance(ClassLoader mLoader, Class<?> idListener) {
        return Proxy.newProxyInstance(mLoader, new Class<?>[]{idListener},
                mProxyHandler);
    }

    /**
     * Treats every listener method alike: it tries each non-null argument for a declared
     * getOAID(), and the first that answers decides the result. Only a non-empty identifier is
     * saved to preferences, but whatever was read is delivered. It returns null, which fits void
     * listener methods.
     */
    private final InvocationHandler mProxyHandler = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (mOaidResult == null)
                return null;
            for (Object obj : args) {
                if (obj != null) {
                    try {
                        Method getOAID = obj.getClass().getDeclaredMethod("getOAID");
                        String oaid = (String) getOAID.invoke(obj);
                        Logger.d("oaid idSupplier getOAID:" + oaid);
                        if (!TextUtils.isEmpty(oaid))
                            LattePreference.addCustomAppProfile("oaid", oaid);
                        mOaidResult.onResult(oaid);
                        return null;
                    } catch (NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            // No argument yielded an identifier, so null is reported.
            mOaidResult.onResult(null);
            return null;
        }
    };

    /**
     * Rejoins the lines with '\n', so a non-empty result always ends in a newline; an IOException
     * gives an empty string.
     */
    private static String loadPemFromAssetFile(Context context) {
        try {
            InputStream in = context.getAssets().open(context.getPackageName() + ".cert.pem");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String readLine;
            StringBuilder sb = new StringBuilder();
            while ((readLine = reader.readLine()) != null) {
                sb.append(readLine).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Returns the first listener class present in list order, or null when none is found.
     */
    private static Class<?> getListener() {
        Class<?> idListener = null;
        for (String className : OAID_LISTENER_LIST) {
            idListener = getClass(className);
            if (idListener != null) {
                break;
            }
        }
        return idListener;
    }

    /**
     * Returns null instead of throwing for a missing class; UnsatisfiedLinkError is caught
     * separately because it is an Error, which the Exception clause does not cover.
     */
    private static Class<?> getClass(String clazz) {
        Class<?> cls;
        try {
            cls = Class.forName(clazz);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            Logger.d(e.toString());
            cls = null;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
            cls = null;
        }
        return cls;
    }

}
