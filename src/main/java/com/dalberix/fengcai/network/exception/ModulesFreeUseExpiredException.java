/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package com.dalberix.fengcai.network.exception;

/**
 * 模块免费期间过期
 */
public class ModulesFreeUseExpiredException extends Exception {

    public ModulesFreeUseExpiredException(String message) {
        super(message);
    }
}
