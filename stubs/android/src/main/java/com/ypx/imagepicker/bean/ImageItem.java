// Stand-in for YImagePicker: ImageItem (one picked image or video, copied to a local file).
package com.ypx.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String mimeType;
    public String path;
    public String uri;
    public long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The cropped image's file (the stand-in's crop keeps the picked file). */
    public String getCropUrl() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public boolean isImage() {
        return !isVideo();
    }

    /** The video's length as m:ss (duration in milliseconds). */
    public String getDurationFormat() {
        long seconds = duration / 1000;
        return String.format(java.util.Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }
}
