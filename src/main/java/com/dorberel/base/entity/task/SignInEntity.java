package com.dorberel.base.entity.task;

/**
 * Answer to a daily sign-in (a type of the API only).
 */
public class SignInEntity {
}
