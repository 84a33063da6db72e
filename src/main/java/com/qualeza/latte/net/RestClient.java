/*
 * Sends one HTTP call per method invocation, built from fields fixed at construction. get and
 * delete send the non-null params as a query map, postRaw sends them as a JSON or form body, and
 * upload and uploads send files as multipart parts. Each variant hands its Retrofit call to
 * request, which shows the loader when a context was given and enqueues the call. Every outcome
 * then passes through onMain, which stops the loader before routing to onBody or onFail. Calling a
 * method twice sends two separate requests.
 */
package com.qualeza.latte.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.loader.LatteLoader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One request to the backend, built by {@link RestClientBuilder}. The JSON envelope's code 200
 * (or a body without a code) goes to success with the whole body; any other code, an HTTP error or
 * a transport failure goes to error. Callbacks run on the main thread.
 */
public final class RestClient {
    /**
     * Only a JSON code of exactly 200 counts as success; the HTTP status is checked separately in
     * request.
     */
    private static final int SUCCESS_CODE = 200;
    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");
    /**
     * Bound to the main looper, so callbacks that arrive on another thread are posted to the main
     * thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String URL;
    private final LinkedHashMap<String, Object> PARAMS;
    private final ISuccess SUCCESS;
    private final IError ERROR;
    private final Context CONTEXT;
    private final String NAME;
    private final String FILE;
    private final List<String> FILE_PATHS;
    private final boolean RAW;

    RestClient(String url, LinkedHashMap<String, Object> params, ISuccess success, IError error,
               Context context, String name, String file, List<String> filePaths, boolean raw) {
        this.URL = url;
        this.PARAMS = params;
        this.SUCCESS = success;
        this.ERROR = error;
        this.CONTEXT = context;
        // Without a name, the multipart field is called file.
        this.NAME = name == null ? "file" : name;
        this.FILE = file;
        this.FILE_PATHS = filePaths;
        this.RAW = raw;
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }

    public final Call<String> get() {
        return request(RestCreator.getRestService().get(URL, queryParams()));
    }

    public final Call<String> postRaw() {
        final RequestBody body;
        // With RAW the whole map is serialised to JSON; otherwise each non-null value becomes a
        // form field via String.valueOf, so Integer 5 is sent as 5.
        if (RAW) {
            body = RequestBody.create(JSON_TYPE, JSON.toJSONString(PARAMS));
        } else {
            final FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : PARAMS.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = form.build();
        }
        return request(RestCreator.getRestService().postRaw(URL, body));
    }

    public final Call<String> delete() {
        return request(RestCreator.getRestService().delete(URL, queryParams()));
    }

    public final Call<String> upload() {
        // FILE must be set, as new File(null) throws NullPointerException; the file's own name
        // becomes the part's filename.
        final File file = new File(FILE);
        final MultipartBody.Part part = MultipartBody.Part.createFormData(NAME, file.getName(),
                RequestBody.create(FILE_TYPE, file));
        return request(RestCreator.getRestService().upload(URL, part));
    }

    public final Call<String> uploads() {
        final Map<String, RequestBody> parts = new LinkedHashMap<>();
        // An empty path list sends an empty part map. For NAME file, index 0 and a.jpg, the key is
        // file[0]"; filename="a.jpg, which closes the name quote and adds a filename when the key
        // is wrapped as name="...".
        for (int i = 0; i < FILE_PATHS.size(); i++) {
            final File file = new File(FILE_PATHS.get(i));
            parts.put(NAME + "[" + i + "]\"; filename=\"" + file.getName(), RequestBody.create(FILE_TYPE, file));
        }
        return request(RestCreator.getRestService().uploads(URL, parts));
    }

    private WeakHashMap<String, Object> queryParams() {
        // Null values are dropped, so a key set to null is left out of the query rather than sent
        // empty.
        final WeakHashMap<String, Object> query = new WeakHashMap<>();
        for (Map.Entry<String, Object> entry : PARAMS.entrySet()) {
            if (entry.getValue() != null) {
                query.put(entry.getKey(), entry.getValue());
            }
        }
        return query;
    }

    private Call<String> request(Call<String> call) {
        if (CONTEXT != null) {
            // Shown before enqueueing; every completion path runs through onMain, which stops it,
            // so each call shows and stops the loader once.
            LatteLoader.newInstace().showLoading(CONTEXT);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                onMain(() -> {
                    // as Retrofit does on Android: an answer that comes after cancel() fails as "Canceled"
                    if (call.isCanceled()) {
                        onFail(-1, "Canceled");
                    } else if (response.isSuccessful()) {
                        // A success status with no body is treated as an empty string, which still
                        // goes to success in onBody.
                        onBody(response.body() == null ? "" : response.body());
                    } else {
                        onFail(response.code(), response.message());
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Falls back to toString so the error callback never gets a null message from a
                // transport failure.
                final String msg = t.getMessage() == null ? t.toString() : t.getMessage();
                onMain(() -> onFail(-1, msg));
            }
        });
        return call;
    }

    private void onBody(String body) {
        JSONObject object = null;
        try {
            // Invalid JSON throws, and a JSON array or plain value is not a JSONObject; in both
            // cases object stays null and the raw body goes to success.
            final Object parsed = JSON.parse(body);
            if (parsed instanceof JSONObject) {
                object = (JSONObject) parsed;
            }
        } catch (Exception ignored) {
            // not JSON: passed on as it is
        }
        // For {"code":401,"message":"x"} the error side gets onError(401, "x") and then
        // onError(object); a body lacking code, or with code 200, goes to success.
        if (object == null || !object.containsKey("code") || object.getIntValue("code") == SUCCESS_CODE) {
            if (SUCCESS != null) {
                SUCCESS.onSuccess(body);
            }
        } else if (ERROR != null) {
            ERROR.onError(object.getIntValue("code"), object.getString("message"));
            ERROR.onError(object);
        }
    }

    private void onFail(int code, String msg) {
        if (ERROR != null) {
            ERROR.onError(code, msg);
        }
    }

    private void onMain(Runnable runnable) {
        final Runnable done = () -> {
            // The loader is stopped before the callback runs, so a callback that starts another
            // request shows its own loader after this one is gone.
            if (CONTEXT != null) {
                LatteLoader.newInstace().stopLoading();
            }
            runnable.run();
        };
        // Runs at once when already on the main thread; otherwise posts to HANDLER.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            done.run();
        } else {
            HANDLER.post(done);
        }
    }
}
