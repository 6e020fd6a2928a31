package com.dorberel.base.entity;

/**
 * A server answer whose payload sits in a "result" field.
 */
public class DataEntity<T> {

    private T result;

    public T getResult() {
        return result;
    }
}
