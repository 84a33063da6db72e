// Stand-in for the SVGA player's SVGAParser. There is no SVGA decoder here: an animation file found
// in the app's assets is handed on as an empty clip (no frames), a missing one reports an error.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback, Object playCallback) {
        try (InputStream in = context.getAssets().open(name)) {
            callback.onComplete(new SVGAVideoEntity());
        } catch (IOException e) {
            callback.onError();
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
