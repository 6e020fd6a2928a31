package com.dorberel.base.event;

/**
 * Posted on the event bus after a new account was registered.
 */
public class RegisterSuccessEvent {
}
