package com.dalberix.fengcai.network;

/**
 * The server's envelope around every answer: {"code": 200, "msg": "...", "data": ...}. Codes are
 * listed in RxHelper.
 */
public class BaseType<T> {

    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
