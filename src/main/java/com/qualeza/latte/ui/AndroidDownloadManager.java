/*
 * Downloads a URL into a public storage folder through the system download service and reports to
 * an optional listener. download() builds the request, picks the folder with getPath(), enqueues
 * it, stores the id and output path in fields, and registers the completion receiver. The receiver
 * later looks up that id, reports success or failure, unregisters itself and may run download()
 * once more. saveVideo is a separate static helper that copies a local file into the shared video
 * collection.
 */
package com.qualeza.latte.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AndroidDownloadManager {

    /**
     * Source URL and file name; the name is also the notification title and the file name inside
     * the folder chosen by getPath().
     */
    private String url;
    private String name;
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; the receiver filters its query by it, so it must be set before a
     * completion broadcast arrives.
     */
    private long downloadId;
    /**
     * True while a retry started by the receiver is in flight; cleared on success and on every
     * failure.
     */
    private boolean retried;
    private AndroidDownloadManagerListener listener;
    /**
     * Absolute path of the destination file, recorded by download() and handed to onSuccess.
     */
    private String path;

    /**
     * These folder constants are built once at class load from the external storage roots;
     * ROOT_PATH is the fallback for any device not matched in getPath().
     */
    private static final String ROOT_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/weizhegou";

    private static final String ROOT_CAMERA_PATH = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera"; // /storage/emulated/0/DCIM/Camera
    private static final String ROOT_CAMERA_PATH_BASE = Environment.getExternalStorageDirectory() + File.separator + "DCIM";// /storage/emulated/0/DCIM
    private static final String ROOT_CAMERA_PATH_1 = Environment.getExternalStorageDirectory() + File.separator + "相机"; // /storage/emulated/0/相机 适配vivo x9
    /**
     * Chooses the folder by manufacturer, lowercased so case differences still match, and for the
     * third case also by exact, case-sensitive model string; a model of that brand that matches
     * neither listed string gets DCIM/Camera. A null or empty manufacturer, or one without a case,
     * keeps ROOT_PATH.
     */
    private String getPath() {
        String path = ROOT_PATH;
        String brand = Build.MANUFACTURER;
        if (brand != null && brand.length() > 0) {
            String lowerCase = brand.toLowerCase();
            String model = Build.MODEL;
            switch (lowerCase) {
                case "xiaomi": //小米
                    path = ROOT_CAMERA_PATH;
                    break;
                case "huawei": //华为
                    path = ROOT_CAMERA_PATH_BASE;
                    break;
                case "vivo":  //VIVO
                    if ("vivo X9".equals(model)) {
                        path = ROOT_CAMERA_PATH_1;
                    } else if ("vivo y66".equals(model) || "vivo Y66".equals(model)) {
                        path = ROOT_CAMERA_PATH_BASE;
                    } else {
                        path = ROOT_CAMERA_PATH;
                    }
                    break;
            }

        }
        return path;
    }

    /**
     * Uses the last path segment of the URL, without its query string, as the file name.
     */
    public AndroidDownloadManager(Context context, String url) {
        this(context, url, getFileNameByUrl(url));
    }

    public AndroidDownloadManager(Context context, String url, String name) {
        this.context = context;
        this.url = url;
        this.name = name;
    }

    /**
     * Returns this for chaining; set it before download(), or onPrepare is not delivered for that
     * request.
     */
    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        /**
         * 设置漫游状态下是否可以下载
         */
        request.setAllowedOverRoaming(false);
        /**
         * 设置通知栏是否可见
         */
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        /**
         * 如果我们希望下载的文件可以被系统的Downloads应用扫描到并管理，
         * 我们需要调用Request对象的setVisibleInDownloadsUi方法，传递参数true.
         */
        request.setVisibleInDownloadsUi(true);
        request.setTitle(name);
        request.setDescription("文件正在下载中......");

        // The destination is resolved on each call, so a retry writes to the same folder and name
        // again.
        String path = getPath();
        File localFile = new File(path, name);
        //设置文件保存路径
        request.setDestinationUri(Uri.fromFile(localFile));
        this.path = localFile.getAbsolutePath();

        // The service is fetched lazily and kept; if it is unavailable nothing is enqueued and
        // onPrepare is not called.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            if (listener != null) {
                listener.onPrepare();
            }
            downloadId = downloadManager.enqueue(request);
        }
        //注册广播接收者，监听下载状态
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Any download-complete broadcast, even one for a different download, triggers a query for the
     * stored downloadId; while that row is still paused, pending or running nothing happens and
     * the receiver stays registered.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //检查下载状态
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                switch (c.getInt(columnIndex)) {
                    case DownloadManager.STATUS_PAUSED://下载暂停
                        break;
                    case DownloadManager.STATUS_PENDING://下载延迟
                        break;
                    case DownloadManager.STATUS_RUNNING://正在下载
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL://下载完成
                        // Clearing the flag lets a failure of a later download be retried again.
                        retried = false;
                        if (listener != null) {
                            listener.onSuccess(path);
                        }
                        c.close();
                        context.unregisterReceiver(receiver);//注销广播
                        break;
                    case DownloadManager.STATUS_FAILED://下载失败
                        int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
                        if (listener != null) {
                            listener.onFailed(new Exception("下载失败"));
                        }
                        // Unregistering here comes before the retry, because download() registers
                        // this same receiver again.
                        context.unregisterReceiver(receiver);

                        // Only unknown and cannot-resume errors are retried, by removing the
                        // failed entry and starting over; this happens after onFailed has already
                        // fired, and at most once per download.
                        boolean retry = !retried;
                        // Worked cases: on a first failure retried is false, so retry is true and
                        // a new request is enqueued with retried set to true; if that attempt also
                        // fails, retry is false and the flag is just cleared.
                        retried = false;
                        switch (reason) {
                            case DownloadManager.ERROR_UNKNOWN: //未知错误
                            case DownloadManager.ERROR_CANNOT_RESUME:  //部分下载问题
                                if (retry) {
                                    retried = true;
                                    downloadManager.remove(downloadId);
                                    download();
                                }
                                break;
                        }
                        break;
                }
            }
        }
    };

    private static final String getFileNameByUrl(String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        int index = fileName.indexOf("?") == -1 ? fileName.length() : fileName.indexOf("?");
        fileName = fileName.substring(0, index);
        return fileName;
    }


    /**
     * Callbacks from download(): onPrepare just before enqueueing, onSuccess with the absolute
     * destination path, and onFailed with a generic exception that carries no status reason.
     */
    public interface AndroidDownloadManagerListener {


        void onPrepare();

        void onSuccess(String path);

        void onFailed(Throwable throwable);

    }


    /**
     * Copies a local file into the shared video collection as an MP4 under DCIM; a null or missing
     * file is ignored.
     */
    public static void saveVideo(Context context, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        ContentResolver contentValues = context.getContentResolver();
        ContentValues values = new ContentValues();
        // DATE_ADDED and DATE_MODIFIED are in seconds, hence the division by 1000, while
        // DATE_TAKEN is in milliseconds.
        long currentTime = System.currentTimeMillis() / 1000;
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_ADDED, currentTime);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTime);
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);//  内存卡下的一级目录

        // The insert creates an empty entry and returns its URI, which the copy below fills; a
        // null URI means no entry was created, so nothing is written.
        Uri emptyVideoUri = contentValues.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (emptyVideoUri == null) {
            return;
        }
        try (OutputStream os = contentValues.openOutputStream(emptyVideoUri)) {
            FileInputStream inputStream = new FileInputStream(file);
            byte[] buff = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns no more bytes.
            while ((length = inputStream.read(buff)) > 0) {
                os.write(buff, 0, length);
            }
            inputStream.close();
            // The media scanner is asked to index the entry only after the copy has finished.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, emptyVideoUri));
        } catch (IOException e) {
            //保存失败的时候，要把之前插入的数据删掉
            contentValues.delete(emptyVideoUri, null, null);
        }

    }

}
