// Stand-in for Luban: compresses each image on a background thread (down-sampled so its long side
// is at most 1600 px, turned upright from its EXIF orientation, re-encoded as JPEG, or PNG when alpha
// is kept) into the target directory, and reports each result on the main thread. Images the filter
// rejects or of at most ignoreBy KB are passed on unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Luban {
    private static final int MAX_SIDE = 1600;
    private static final int JPEG_QUALITY = 60;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context mContext;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final List<String> mPaths = new ArrayList<>();
        private int mIgnoreSizeKb = 100;
        private String mTargetDir;
        private boolean mFocusAlpha;
        private CompressionPredicate mPredicate;
        private OnRenameListener mRenameListener;
        private OnCompressListener mCompressListener;

        private Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(List<String> paths) {
            mPaths.addAll(paths);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            mIgnoreSizeKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            mFocusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            mRenameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mCompressListener = listener;
            return this;
        }

        public void launch() {
            for (String path : mPaths) {
                EXECUTOR.execute(() -> {
                    post(() -> mCompressListener.onStart());
                    try {
                        File result = compress(path);
                        post(() -> mCompressListener.onSuccess(result));
                    } catch (Exception e) {
                        post(() -> mCompressListener.onError(e));
                    }
                });
            }
        }

        private void post(Runnable runnable) {
            if (mCompressListener != null) {
                mHandler.post(runnable);
            }
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            if ((mPredicate != null && !mPredicate.apply(path)) || source.length() <= mIgnoreSizeKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            // Halving in powers of two until the long side fits in 1600 px is this stub's own
            // rule, unlike Luban, which picks its scale from the ratio of the short side to the
            // long side; a 4000×3000 photo tries 4000, then 2000, then stops at 1000 with sample
            // 4.
            while (longSide / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            int degrees = new ExifInterface(path).getRotationDegrees();
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            boolean png = mFocusAlpha && bitmap.hasAlpha();
            File dir = new File(TextUtils.isEmpty(mTargetDir) ? new File(mContext.getCacheDir(), "luban_disk_cache").getPath() : mTargetDir);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = mRenameListener != null ? mRenameListener.rename(path) : null;
            if (TextUtils.isEmpty(name)) {
                name = System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + (png ? ".png" : ".jpg");
            }
            File target = new File(dir, name);
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
