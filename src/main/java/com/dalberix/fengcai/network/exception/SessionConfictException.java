/*
 * Checked exception carrying only a message, separate from SessionTimeException so handlers can
 * tell them apart.
 */
package com.dalberix.fengcai.network.exception;

/**
 * 会话冲突
 */
public class SessionConfictException extends Exception {

    public SessionConfictException(String message) {
        super(message);
    }
}
