// Stand-in for SiliCompressor. Video re-encoding needs the device's codecs, which are not available
// here, so the video is copied unchanged into the destination directory and that copy's path returned.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SiliCompressor {
    private SiliCompressor() {
    }

    /**
     * context is ignored and each call makes a new instance, unlike the real shared one.
     */
    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        return compressVideo(videoFilePath, destinationDir, 0, 0, 0);
    }

    /**
     * outWidth, outHeight and bitrate are ignored here.
     */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws URISyntaxException {
        File source = new File(videoFilePath);
        File dir = new File(destinationDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        String name = "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
        File target = new File(dir, name);
        try {
            Files.copy(source.toPath(), target.toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return target.getPath();
    }
}
