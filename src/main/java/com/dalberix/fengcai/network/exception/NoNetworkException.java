/*
 * IOException subclass with only a message, so IOException handlers also catch it.
 */
package com.dalberix.fengcai.network.exception;

import java.io.IOException;

public class NoNetworkException extends IOException {
    public NoNetworkException(String message) {
        super(message);
    }
}
