/*
 * Carries one article record in plain fields: ids, counts, text, author name and picture, a
 * timestamp, int flags and a nested list of IndexMultiEntity items. Accessors return fields as
 * stored, with two exceptions: getNewstime scales seconds to milliseconds, and four flags also
 * have boolean views that count only the value 1 as true.
 */
package com.dorberel.base.entity.index;

import java.util.List;

/**
 * 文章信息实体类
 */

public class ArticleEntity {

    /**
     * Null until setLists is called; the getter returns the list itself, so changes made to it
     * show in this entity.
     */
    private List<IndexMultiEntity> lists;

    private long id;

    private int onclick;

    private int plnum;

    private String title;

    private String titlepic;

    /**
     * Held in seconds; only getNewstime converts.
     */
    private long newstime;

    private String smalltext;

    private long userid;

    private int point;

    private String quanxian;

    private int support_num;

    private String infotags;

    private String keyid;

    private String newstext;

    private String wname;

    private String wrtitlepic;

    /**
     * gzflag, scflag, support_flag and auth each have an is method that is true only for 1; values
     * such as 0, 2 or -1 read as false.
     */
    private int gzflag;

    private String classname;

    private int scflag;

    private int support_flag;

    private int sc_num;

    private int fans;

    /**
     * islogin and ydflag have no boolean view, so callers compare the raw int.
     */
    private int islogin;

    private int auth;

    private int ydflag;

    public List<IndexMultiEntity> getLists() {
        return lists;
    }

    public void setLists(List<IndexMultiEntity> lists) {
        this.lists = lists;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOnclick() {
        return onclick;
    }

    public void setOnclick(int onclick) {
        this.onclick = onclick;
    }

    public int getPlnum() {
        return plnum;
    }

    public void setPlnum(int plnum) {
        this.plnum = plnum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public void setSmalltext(String smalltext) {
        this.smalltext = smalltext;
    }

    /**
     * Example: a stored 1500000000 returns 1500000000000, so a set followed by a get does not give
     * back the same number; overflow needs values past about 9.2e15.
     */
    public long getNewstime() {
        return newstime * 1000;
    }

    /**
     * Takes seconds; passing milliseconds here would scale them a second time.
     */
    public void setNewstime(long newstime) {
        this.newstime = newstime;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getQuanxian() {
        return quanxian;
    }

    public void setQuanxian(String quanxian) {
        this.quanxian = quanxian;
    }

    public int getSupport_num() {
        return support_num;
    }

    public void setSupport_num(int support_num) {
        this.support_num = support_num;
    }

    public String getKeyid() {
        return keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public String getInfotags() {
        return infotags;
    }

    public void setInfotags(String infotags) {
        this.infotags = infotags;
    }

    public String getNewstext() {
        return newstext;
    }

    public void setNewstext(String newstext) {
        this.newstext = newstext;
    }

    public String getWname() {
        return wname;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    public String getWrtitlepic() {
        return wrtitlepic;
    }

    public void setWrtitlepic(String wrtitlepic) {
        this.wrtitlepic = wrtitlepic;
    }

    /**
     * Exactly 1 is true; the raw value stays readable through getGzflag.
     */
    public boolean isGzflag() {
        return gzflag == 1;
    }

    public int getGzflag() {
        return gzflag;
    }

    public void setGzflag(int gzflag) {
        this.gzflag = gzflag;
    }

    /**
     * Same rule as isGzflag: only 1 is true.
     */
    public boolean isScflag() {
        return scflag == 1;
    }

    public int getScflag() {
        return scflag;
    }

    public void setScflag(int scflag) {
        this.scflag = scflag;
    }

    /**
     * Only 1 is true; support_num holds a separate count and is not changed here.
     */
    public boolean isSupport_flag() {
        return support_flag == 1;
    }

    public int getSupport_flag() {
        return support_flag;
    }

    public void setSupport_flag(int support_flag) {
        this.support_flag = support_flag;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    /**
     * fans is an int here, while SpecialistInfoEntity keeps its fans as a String.
     */
    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getSc_num() {
        return sc_num;
    }

    public void setSc_num(int sc_num) {
        this.sc_num = sc_num;
    }

    public int getIslogin() {
        return islogin;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    /**
     * Only 1 is true.
     */
    public boolean isAuth() {
        return auth == 1;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getYdflag() {
        return ydflag;
    }

    public void setYdflag(int ydflag) {
        this.ydflag = ydflag;
    }
}
