package com.dorberel.base.entity.index;

/**
 * A related search shown under a search result.
 */
public class SearchCorrelationEntity {

    private String listname;

    public String getListname() {
        return listname;
    }
}
