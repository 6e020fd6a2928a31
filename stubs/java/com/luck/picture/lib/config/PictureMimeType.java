package com.luck.picture.lib.config;

/**
 * Stand-in for the PictureSelector library's PictureMimeType: the kinds of media to pick and the
 * picture file suffix.
 */
public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
