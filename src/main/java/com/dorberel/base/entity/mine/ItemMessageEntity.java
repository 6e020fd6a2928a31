package com.dorberel.base.entity.mine;

/**
 * One pushed message in full (a type of the API only).
 */
public class ItemMessageEntity {
}
