// Stand-in for SVGAPlayer: SVGAParser (opens a clip from the app's assets; the stand-in reads no SVGA format,
// it gives every clip that exists one second of 20 frames, and reports a missing one as an error).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context mContext;

    public SVGAParser(Context context) {
        mContext = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback, Object playCallback) {
        boolean found;
        // The asset is opened on the calling thread here. SVGAPlayer decodes on a background
        // thread instead. Either way, the result arrives through a post to the main looper.
        try (InputStream in = mContext.getAssets().open(name)) {
            found = in != null;
        } catch (IOException e) {
            found = false;
        }
        boolean ok = found;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.onComplete(new SVGAVideoEntity(20, 20));
            } else {
                callback.onError();
            }
        });
    }
}
