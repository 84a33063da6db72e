/*
 * Rewrites the cache headers of GET responses as they come back through the OkHttp chain, after
 * the network call has been made.
 */
package com.qualeza.latte.net.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor: lets GET responses enter the disk cache but always revalidates them.
 */
public class HttpCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Responses to methods other than GET pass through unchanged.
        if (!"GET".equals(chain.request().method())) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=0")
                .build();
    }
}
