// Stand-in for the update library's DownloadService. The stand-in downloads through the app's
// HttpManager from UpdateAppManager.download, so only the callback type is kept here.
package com.vector.update_app.service;

import java.io.File;

/**
 * Not a Service here, unlike the library's, which runs downloads.
 */
public final class DownloadService {

    private DownloadService() {
    }

    public interface DownloadCallback {

        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        boolean onFinish(File file);

        boolean onInstallAppAndAppOnForeground(File file);

        void onError(String msg);
    }
}
