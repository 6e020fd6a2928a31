package com.dorberel.base.entity.login;

/**
 * Answer to a verification code request (a type of the API only).
 */
public class CodeEntity {
}
