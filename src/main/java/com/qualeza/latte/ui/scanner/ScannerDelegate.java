/*
 * The view is a bare SurfaceView. When its surface exists, the default camera is opened and this
 * fragment receives every preview frame. Each frame is decoded by ZXing as a luminance image. The
 * first success sets mDone, posts the text through EventBus and finishes the activity. The camera
 * is released when opening fails, when the surface goes and when the view is destroyed; release
 * can run more than once without effect.
 */
package com.qualeza.latte.ui.scanner;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the camera preview and decodes its frames until a bar or QR code is read; the number is
 * posted as {@link RxBusAction#SCAN_SALE_ORDER} and the host activity closes. Without a camera the
 * preview stays empty.
 */
public class ScannerDelegate extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * One reader is reused for all frames and reset after each attempt.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private Camera mCamera;
    /**
     * Set on the first decode, so frames already queued before the activity closes post nothing
     * more.
     */
    private boolean mDone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SurfaceView preview = new SurfaceView(inflater.getContext());
        preview.getHolder().addCallback(this);
        return preview;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            // Camera.open() returns null on a device without a back-facing camera. The next call
            // then throws and is caught below, which leaves the preview empty.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // Releases a camera that was opened but not fully set up.
            release();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mDone || data == null) {
            return;
        }
        // The preview size is read again for each frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The whole frame is read as luminance, taking the first width*height bytes, which are
            // the Y plane of a YUV preview frame.
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            mDone = true;
            EventBus.getDefault().post(new MessageEvent<>(RxBusAction.SCAN_SALE_ORDER, result.getText()));
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } catch (Exception notFound) {
            // no code in this frame
        } finally {
            // Clears state kept from this attempt, so it does not carry over to the next frame.
            mReader.reset();
        }
    }

    private void release() {
        if (mCamera != null) {
            // The callback is removed before release, so no frame arrives for a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onDestroyView() {
        release();
        super.onDestroyView();
    }
}
