/*
 * Handles the update library's HTTP calls over the shared OkHttp client from RestCreator. GET
 * params become query parameters and POST params become a form body, while a download streams the
 * body into a file and reports progress. OkHttp runs its callbacks on background threads, so every
 * result is posted through the main-looper Handler before the library's callback sees it. Each
 * response is closed before or during the posting of its result.
 */
package com.qualeza.latte.ec;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.qualeza.latte.net.RestCreator;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update checker's HTTP: the app's OkHttp client (same headers and signing as RestClient),
 * results delivered on the main thread.
 */
public class DownHttpManager implements HttpManager {
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread; it is static and
     * shared by all instances.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url, before any request is
        // queued or callback called.
        final HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addQueryParameter encodes each key and value, so params must be passed unencoded.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        final FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        request(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    @Override
    public void download(@NonNull String url, @NonNull final String path, @NonNull final String fileName,
                         @NonNull final FileCallback callback) {
        // onBefore runs on the caller's thread, before the request is queued.
        callback.onBefore();
        RestCreator.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // String.valueOf turns a null message into the text "null", so onError never
                // receives null.
                HANDLER.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                final ResponseBody body = response.body();
                // A non-2xx status or a missing body is reported as "code message", e.g. "404 Not
                // Found", and no file is written.
                if (!response.isSuccessful() || body == null) {
                    final String msg = response.code() + " " + response.message();
                    response.close();
                    HANDLER.post(() -> callback.onError(msg));
                    return;
                }
                final File dir = new File(path);
                if (!dir.exists()) {
                    // If the folder still cannot be made, the FileOutputStream below throws and
                    // the IOException branch reports it.
                    dir.mkdirs();
                }
                final File file = new File(dir, fileName);
                // contentLength is -1 when the server sends no length; progress then stays 0 for
                // every chunk.
                final long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    final byte[] buffer = new byte[8192];
                    long done = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // Example: 4096 of 16384 bytes gives 0.25. The value goes into a final
                        // local so each posted lambda reports the figure for its own read.
                        final float progress = total > 0 ? done * 1f / total : 0f;
                        // One post per read of up to 8192 bytes, so a large file queues many
                        // progress updates on the main thread.
                        HANDLER.post(() -> callback.onProgress(progress, total));
                    }
                } catch (IOException e) {
                    // The return skips the success post; finally still closes the response.
                    HANDLER.post(() -> callback.onError(String.valueOf(e.getMessage())));
                    return;
                } finally {
                    response.close();
                }
                // Reached only after both streams closed without error, so the file is fully
                // written when onResponse gets it.
                HANDLER.post(() -> callback.onResponse(file));
            }
        });
    }

    private void request(Request request, final Callback callBack) {
        RestCreator.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                HANDLER.post(() -> callBack.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                final ResponseBody body = response.body();
                // body.string() reads the whole body into memory on the OkHttp thread, and it has
                // to run before close; status and message are captured first for the same reason.
                final String result = body == null ? "" : body.string();
                final boolean ok = response.isSuccessful();
                final String msg = response.code() + " " + response.message();
                response.close();
                // On failure only "code message" is passed on, so the body of an error response
                // never reaches the callback.
                HANDLER.post(() -> {
                    if (ok) {
                        callBack.onResponse(result);
                    } else {
                        callBack.onError(msg);
                    }
                });
            }
        });
    }
}
