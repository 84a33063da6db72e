/*
 * Logs every response body as text and returns an equivalent response with a fresh body, because
 * reading the original consumes it.
 */
package com.qualeza.latte.net.interceptors;

import com.qualeza.latte.util.log.LatteLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponesInterceptor extends BaseInterceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        Response response = chain.proceed(request);
        MediaType contentType = null;
        String bodyString = null;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            contentType = responseBody.contentType();
            // string() reads and closes the stream, which is why the body has to be rebuilt below
            // before anything downstream reads it.
            bodyString = responseBody.string();
        }
        LatteLogger.d(bodyString);

        //重新构建ResponseBody
        if (responseBody != null) {
            // Keeps the original content type so converters downstream still see the same type and
            // charset.
            ResponseBody body = ResponseBody.create(contentType, bodyString);
            response = response.newBuilder().body(body).build();
        }

        return response;
    }
}
