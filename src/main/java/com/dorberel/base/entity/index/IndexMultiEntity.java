package com.dorberel.base.entity.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One row of the index feed. itemType picks the row layout; the other fields fill the views that
 * layout holds.
 */
public class IndexMultiEntity implements MultiItemEntity {

    private int itemType;

    private String title;

    /**
     * 1 pinned, 2 double reward, anything else plain.
     */
    private int istop;

    /**
     * Publication time, in the unit TimeUtils.getTimeStr takes.
     */
    private long newstime;

    private String writers;

    /**
     * Number of comments.
     */
    private int restb;

    private String subtab;

    private String titlepic;

    private String pic1;

    private String pic2;

    private String pic3;

    /**
     * Related searches, for the row type that shows them.
     */
    private List<SearchCorrelationEntity> relevant;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public int getIstop() {
        return istop;
    }

    public long getNewstime() {
        return newstime;
    }

    public String getWriters() {
        return writers;
    }

    public int getRestb() {
        return restb;
    }

    public String getSubtab() {
        return subtab;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public List<SearchCorrelationEntity> getRelevant() {
        return relevant;
    }
}
