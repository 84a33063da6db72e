/*
 * Bean holding one media file's path and an int type, kept in a MaterialProfile's list.
 */
package com.qualeza.latte.database;

/**
 * One picture or video of a saved material, stored as JSON by {@link MaterialConverter}.
 */
public class MediaBean {
    private String path;
    /**
     * No values for type are defined here; it is stored as given, and is 0 when never set.
     */
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
