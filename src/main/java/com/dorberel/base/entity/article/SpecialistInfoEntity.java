/*
 * Holds a specialist's profile as six String fields with plain getters and setters and no checks
 * or conversion. Even values that other entities keep as numbers are Strings here: fans is an int
 * in ArticleEntity and userfen an int in TaskEntity, so any arithmetic needs parsing first.
 */
package com.dorberel.base.entity.article;

/**
 * 专家信息类
 */
public class SpecialistInfoEntity {

    private String userfen;

    private String num;

    private String wname;

    private String fans;

    private String wrtitlepic;

    private String intro;

    public String getUserfen() {
        return userfen;
    }

    public void setUserfen(String userfen) {
        this.userfen = userfen;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getWname() {
        return wname;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getWrtitlepic() {
        return wrtitlepic;
    }

    public void setWrtitlepic(String wrtitlepic) {
        this.wrtitlepic = wrtitlepic;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
