/*
 * One banner item holding gif and url Strings with plain accessors; TaskEntity keeps a list of
 * these.
 */
package com.dorberel.base.entity;

/**
 * 轮播实体类
 */

public class BannerEntity {
    private String gif;

    private String url;

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
