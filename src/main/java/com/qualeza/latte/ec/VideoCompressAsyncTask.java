package com.qualeza.latte.ec;

import android.content.Context;
import android.os.AsyncTask;

import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.util.log.LatteLogger;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Compresses the video at paths[0] into paths[1] off the main thread and logs the resulting file
 * size; a loading indicator is shown before the work starts and dismissed once it ends.
 */
public class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

    Context mContext;
    OnCompressComplete mListener;

    public VideoCompressAsyncTask(Context context, OnCompressComplete listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LatteLoader.newInstace().showLoading(mContext);
    }

    @Override
    protected String doInBackground(String... paths) {
        String filePath = null;
        try {
            // Needs at least two paths, source first and destination second, or indexing throws.
            // On URISyntaxException the result stays null.
            filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1]);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return filePath;
    }


    @Override
    protected void onPostExecute(String compressedFilePath) {
        super.onPostExecute(compressedFilePath);
        LatteLoader.newInstace().stopLoading();
        // Compression failed, nothing to measure
        if (compressedFilePath == null) {
            return;
        }
        File imageFile = new File(compressedFilePath);
        // Size example: a 3,145,728-byte file gives 3072 KB, which prints as 3.0 MB.
        float length = imageFile.length() / 1024f; // Size in KB
        String value;
        if (length >= 1024)
            value = length / 1024f + " MB";
        else
            value = length + " KB";

        LatteLogger.d("Silicompressor", "Path: " + compressedFilePath + "----value=" + value);
    }

    /**
     * Callback contract for compression results; this task stores the listener but never calls it.
     */
    public interface OnCompressComplete {
        void onComplete(String result);
        void onProgress(int result);
        void onError(String msg);
    }
}
