package com.dorberel.base.entity.mine;

/**
 * A delivery address (a type of the API only).
 */
public class AddressEntity {
}
