/*
 * Holds two String fields, uheadimg and uscnum, with plain getters and setters; nothing is
 * validated or converted.
 */
package com.dorberel.base.entity.bag;

/**
 * 巨奖背包之我得到的
 */
public class BagMineEntity {

    private String uheadimg;

    private String uscnum;

    public String getUheadimg() {
        return uheadimg;
    }

    public void setUheadimg(String uheadimg) {
        this.uheadimg = uheadimg;
    }

    public String getUscnum() {
        return uscnum;
    }

    public void setUscnum(String uscnum) {
        this.uscnum = uscnum;
    }
}
