/*
 * Holds home page task data: a banner list plus a single banner picture and url, text fields,
 * amounts, a seconds value, day and count ints, and a nested list of TaskListEntity items. All
 * accessors store and return values as given, with no conversion.
 */
package com.dorberel.base.entity.index;

import com.dorberel.base.entity.BannerEntity;

import java.util.List;

/**
 * 首页任务实体类
 */
public class TaskEntity {

    /**
     * BannerEntity items; null until set, and separate from banner_pic and banner_url below.
     */
    private List<BannerEntity> banner;

    private String explain;

    private int remind;

    private String banner_pic;

    private String banner_url;

    private String alert;

    /**
     * allcaibi is a float while caibi is a String, so the two are not interchangeable.
     */
    private float allcaibi;

    /**
     * Stored and returned unscaled, unlike ArticleEntity.getNewstime, which multiplies by 1000.
     */
    private long seconds;

    private String caibi;

    /**
     * userfen is an int here but a String in SpecialistInfoEntity.
     */
    private int userfen;

    /**
     * Being a float, amounts such as 0.1 are held only approximately.
     */
    private float money;

    private int qiandao;

    private int days;

    /**
     * TaskListEntity items; the getter hands back the list itself, or null if it was never set.
     */
    private List<TaskListEntity> lists;


    public float getAllcaibi() {
        return allcaibi;
    }

    public void setAllcaibi(float allcaibi) {
        this.allcaibi = allcaibi;
    }

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerEntity> banner) {
        this.banner = banner;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getBanner_pic() {
        return banner_pic;
    }

    public void setBanner_pic(String banner_pic) {
        this.banner_pic = banner_pic;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public String getCaibi() {
        return caibi;
    }

    public void setCaibi(String caibi) {
        this.caibi = caibi;
    }

    public List<TaskListEntity> getLists() {
        return lists;
    }

    public void setLists(List<TaskListEntity> lists) {
        this.lists = lists;
    }

    public int getUserfen() {
        return userfen;
    }

    public void setUserfen(int userfen) {
        this.userfen = userfen;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getQiandao() {
        return qiandao;
    }

    public void setQiandao(int qiandao) {
        this.qiandao = qiandao;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
