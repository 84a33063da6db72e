// Stand-in for PictureSelector 2.x's LocalMedia: a picked media file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Serializable here, whereas the real LocalMedia is Parcelable.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
