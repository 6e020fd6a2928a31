/*
 * Checked exception with only a message; unrelated by type to SessionConfictException, so each
 * needs its own catch.
 */
package com.dalberix.fengcai.network.exception;

/**
 * 未登陆或用户失效
 */
public class SessionTimeException extends Exception {

    public SessionTimeException(String message) {
        super(message);
    }
}
