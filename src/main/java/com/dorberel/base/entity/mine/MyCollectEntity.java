/*
 * Plain mutable record with one getter and setter per field; it is the entry type IUserMgr's
 * saveHistoryUrl stores and getHistroryUrl returns.
 */
package com.dorberel.base.entity.mine;

/**
 * A page the user has read, kept in the browsing history.
 */
public class MyCollectEntity {

    /**
     * A long, so ids beyond the int range are kept whole.
     */
    private long articleid;

    private String title;

    private String classname;

    private long newstime;

    /**
     * Number of comments.
     */
    private int plnum;

    private int type;

    /**
     * Whether the page is among the user's favourites.
     */
    private int scflag;

    private String url;

    public long getArticleid() {
        return articleid;
    }

    public void setArticleid(long articleid) {
        this.articleid = articleid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public long getNewstime() {
        return newstime;
    }

    public void setNewstime(long newstime) {
        this.newstime = newstime;
    }

    public int getPlnum() {
        return plnum;
    }

    public void setPlnum(int plnum) {
        this.plnum = plnum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * An int rather than a boolean; whatever number is set is stored as given, with no range check
     * here.
     */
    public int getScflag() {
        return scflag;
    }

    public void setScflag(int scflag) {
        this.scflag = scflag;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stored as given; no check is made that the text is a valid URL.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
