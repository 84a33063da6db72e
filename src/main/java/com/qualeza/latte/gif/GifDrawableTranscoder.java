/*
 * A Glide transcoder that turns a FileBridge resource into a looping GifDrawable. It reads the GIF
 * from the bridge's file and wraps it in a GifDrawableResource.
 */
package com.qualeza.latte.gif;

import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class GifDrawableTranscoder implements ResourceTranscoder<FileBridge, GifDrawable> {
    @Override
    public Resource<GifDrawable> transcode(Resource<FileBridge> toTranscode, Options options) {
        Log.d("<ytr>", "transcode: GifDrawableTranscoder");
        GifDrawable gifDrawable = null;

        FileBridge fileBridge = toTranscode.get();
        File file = fileBridge.getFile();
        try {
            gifDrawable = new GifDrawable(file);
            // Makes the animation repeat 65535 times instead of playing once.
            gifDrawable.setLoopCount(65535);
        } catch (IOException e) {
            // transcode cannot throw checked exceptions, so a failure to read the file comes out
            // as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
        return new GifDrawableResource(gifDrawable);
    }
}
