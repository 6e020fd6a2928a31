package com.dorberel.base.entity.mine;

/**
 * Answer to binding a phone number (a type of the API only).
 */
public class BindPhoneEntity {
}
