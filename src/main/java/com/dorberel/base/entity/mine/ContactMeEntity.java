package com.dorberel.base.entity.mine;

/**
 * Contact details (a type of the API only).
 */
public class ContactMeEntity {
}
