package com.luck.picture.lib.entity;

/**
 * Stand-in for the PictureSelector library's LocalMedia: one picked picture or video.
 */
public class LocalMedia {

    private final String path;
    private final String cutPath;
    private final String mimeType;

    /**
     * path is where the media came from (a content URI as a string, a file path or a URL),
     * cutPath a readable local file holding it, mimeType its type (null when unknown).
     */
    public LocalMedia(String path, String cutPath, String mimeType) {
        this.path = path;
        this.cutPath = cutPath;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    /**
     * A local file path the app can read.
     */
    public String getCutPath() {
        return cutPath;
    }

    public String getMimeType() {
        return mimeType;
    }
}
