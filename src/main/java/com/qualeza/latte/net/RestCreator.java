/*
 * Builds the Retrofit services and the shared OkHttpClient they run on, each kept in a static
 * nested holder class that the JVM initializes on first use. The main client runs the configured
 * interceptors, then TokenInterceptor, then ResponesInterceptor, and caches into the app cache
 * directory. The Rx client shares that Cache but adds only the cache interceptor. Configuration
 * values such as "api_host" are read when a holder is first touched, so later changes reach only
 * the services that setBaseUrl and setNewBaseUrl rebuild.
 */
package com.qualeza.latte.net;

import com.qualeza.latte.app.Latte;
import com.qualeza.latte.net.interceptors.HttpCacheInterceptor;
import com.qualeza.latte.net.interceptors.ResponesInterceptor;
import com.qualeza.latte.net.interceptors.TokenInterceptor;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RestCreator {

    // WeakHashMap是一个散列表，它存储的内容也是键值对(key-value)映射，而且键和值都可以是null。
    // 不过WeakHashMap的键是“弱键”。
    // 如果WeakHashMap中key对应的实例在其它地方都不被引用，则该key会被系统自动回收。

    //存储着网络交互所配置的参数列表
    private static final class ParamsHolder{
        /**
         * There is one shared map for params and one for headers: every caller gets the same
         * instance, and nothing in this class clears it.
         */
        private static final WeakHashMap<String,Object> PARAMS = new WeakHashMap<>();
        private static final WeakHashMap<String,Object> HEADERS = new WeakHashMap<>();
    }

    public static WeakHashMap<String,Object> getParams(){
        return ParamsHolder.PARAMS;
    }

    public static WeakHashMap<String,Object> getHeaders(){
        return ParamsHolder.HEADERS;
    }

    //创建请求的提供者
    private static final class RetrofitHolder{
        /**
         * Read once, when RetrofitHolder first loads. Retrofit requires this value to end with
         * '/', or building the clients below throws.
         */
        private static final String BASE_URL = (String) Latte.getConfiguration("api_host");
        /**
         * The scalars converter makes Call<String> responses arrive as the raw body text.
         */
        private static final Retrofit RETROFIT_CLIENT = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getOkHttp())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        /**
         * The Gson converter and RxJava2 adapter are what let RestService methods return
         * Observable. This instance is never rebuilt by the setters.
         */
        private static final Retrofit RETROFIT_CLIENT_RX = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getGeneralClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        private static OkHttpClient getOkHttp(){
            // Raises the per-host limit on the shared dispatcher from OkHttp's default of 5 to 8.
            // Each call repeats this on the same dispatcher, so the limit covers every request
            // through OK_HTTP_CLIENT.
            OKHttpHolder.OK_HTTP_CLIENT.dispatcher().setMaxRequestsPerHost(8);
            return OKHttpHolder.OK_HTTP_CLIENT;
        }
    }

    //保存RestService实例
    private static final class RestServiceHolder{
        /**
         * These fields are not final, so the setters can swap the references. The test service
         * starts out built from the same Retrofit as REST_SERVICE.
         */
        private static    RestService REST_TEST_SERVICE = RetrofitHolder.RETROFIT_CLIENT.create(RestService.class);
        private static    RestService REST_SERVICE = RetrofitHolder.RETROFIT_CLIENT.create(RestService.class);
        private static    RestService REST_SERVICE_RX = RetrofitHolder.RETROFIT_CLIENT_RX.create(RestService.class);
    }


    public static RestService getRestService(){
        return RestServiceHolder.REST_SERVICE;
    }

    public static RestService getTestRestService(){
        return RestServiceHolder.REST_TEST_SERVICE;
    }

    /**
     * Rebuilds only the test service from the current api_host value on the same shared client.
     */
    public static void setBaseUrl() {
        String BASE_URL = (String) Latte.getConfiguration("api_host");
        RestServiceHolder.REST_TEST_SERVICE= new Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .client(RetrofitHolder.getOkHttp())
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .build().create(RestService.class);
    }

    /**
     * Rebuilds the main service returned by getRestService. Callers still holding an earlier
     * reference keep the old base URL.
     */
    public static void setNewBaseUrl() {
        String BASE_URL = (String) Latte.getConfiguration("api_host");
        RestServiceHolder.REST_SERVICE= new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(RetrofitHolder.getOkHttp())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(RestService.class);
    }

    public static RestService getRestServiceForRx(){
        return RestServiceHolder.REST_SERVICE_RX;
    }

    public static OkHttpClient getOkHttpClient() {
        return OKHttpHolder.OK_HTTP_CLIENT;
    }

    /**
     * A separate client with 30-second timeouts that reuses the main client's Cache object. It
     * skips the configured, token and response interceptors, so Rx requests carry no added
     * headers, fields or signature.
     */
    private static OkHttpClient getGeneralClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.cache(OKHttpHolder.OK_HTTP_CLIENT.cache());
        builder.addNetworkInterceptor(new HttpCacheInterceptor());
        return builder.build();
    }

    //创建OKHTTP
    private static final class OKHttpHolder{
        private static final int TIME_OUT = 30;
        /**
         * BUILDER and INTERCEPTORS sit above OK_HTTP_CLIENT because static fields initialize in
         * text order; placed below it, addInterceptor would see them as null.
         */
        private static final OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();

        /**
         * The "interceptor" configuration must be an ArrayList of Interceptor or null. Any other
         * type fails with ClassCastException when this holder loads.
         */
        @SuppressWarnings("unchecked")
        private static final ArrayList<Interceptor> INTERCEPTORS = (ArrayList<Interceptor>) Latte.getConfiguration("interceptor");

        private static OkHttpClient.Builder addInterceptor() {
            // Configured interceptors are added first, so they run before TokenInterceptor and
            // ResponesInterceptor and see the request before it is signed.
            if (INTERCEPTORS != null && !INTERCEPTORS.isEmpty()) {
                for (Interceptor interceptor : INTERCEPTORS) {
                    BUILDER.addInterceptor(interceptor);
                }
            }
            return BUILDER;
        }

        /**
         * The write timeout is 90 s against 30 s for connect and read. The cache holds up to
         * 1024*1024*100 = 104,857,600 bytes.
         */
        private static final OkHttpClient OK_HTTP_CLIENT = addInterceptor()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new ResponesInterceptor())
                .cache(new Cache(Latte.getApplicationContext().getCacheDir(), 1024 * 1024 * 100))
                .build();
    }
}
