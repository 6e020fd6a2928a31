package com.dorberel.base.entity;

/**
 * Payload of the server's action calls: {"state": 1} on success; remind adds the reminder text
 * in "remind".
 */
public class StateEntity {

    private int state;

    private String remind;

    public int getState() {
        return state;
    }

    public String getRemind() {
        return remind;
    }
}
