/*
 * Streams a URL through the app's shared OkHttp client and writes the bytes into public video
 * storage. downloadAndSaveToAlbum enqueues the call. Its callbacks run on an OkHttp worker thread,
 * where save copies the body. Every toast is posted back to the main thread through HANDLER. save
 * uses a MediaStore insert on Android 10 and later, and a direct file plus a media-scan broadcast
 * before that.
 */
package com.qualeza.latte.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.qualeza.latte.net.RestCreator;
import com.qualeza.latte.util.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a video and saves it into the album (Movies/app name), with a toast when done.
 */
public class VideoDownloadHelper {
    /**
     * Main-looper handler, so toasts raised from OkHttp callbacks are shown on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public void downloadAndSaveToAlbum(Context context, String url) {
        // A null context, or a null or empty url, returns without any toast.
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        // The application context is kept so the pending call does not hold on to an Activity.
        final Context app = context.getApplicationContext();
        ToastUtils.show("开始下载");
        RestCreator.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                HANDLER.post(() -> ToastUtils.show("视频下载失败"));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean saved = false;
                // try-with-resources closes the body, and so releases the connection, whether or
                // not saving succeeds.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        // The file name is the current time in milliseconds, so a clock value of
                        // 123456 gives 123456.mp4. A response that is not successful leaves saved
                        // false and shows the failure toast.
                        saved = save(app, body.byteStream(), System.currentTimeMillis() + ".mp4");
                    }
                } catch (IOException e) {
                    // An I/O failure while copying also leaves saved false.
                    e.printStackTrace();
                }
                // Copied into an effectively final local so the lambda can capture it.
                final boolean ok = saved;
                HANDLER.post(() -> ToastUtils.show(ok ? "视频已保存到相册" : "视频下载失败"));
            }
        });
    }

    private static boolean save(Context context, InputStream in, String fileName) throws IOException {
        // Android 10 and later: a MediaStore row is inserted and written through its URI, without
        // a file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            // Places the video under Movies, in a folder named after the app.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + AppUtil.getAppName());
            final ContentResolver resolver = context.getContentResolver();
            final Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // insert can return null, and nothing is written then.
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                copy(in, out);
            } catch (IOException e) {
                // A failed copy deletes the partly written row so no broken entry remains, then
                // rethrows to onResponse.
                resolver.delete(uri, null, null);
                throw e;
            }
            return true;
        }
        // Before Android 10: write a real file under the public Movies folder.
        final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), AppUtil.getAppName());
        // Fails only if the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        final File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        // Asks the media scanner to index the new file so the gallery can list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1. Neither stream is closed here; the callers'
        // try blocks close them.
        final byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
