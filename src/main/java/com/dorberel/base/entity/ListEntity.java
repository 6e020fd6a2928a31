package com.dorberel.base.entity;

import java.util.List;

/**
 * List payload of the server envelope: {"datas": [...]}. A missing array reads as null.
 */
public class ListEntity<T> {

    private List<T> datas;

    public List<T> getDatas() {
        return datas;
    }
}
