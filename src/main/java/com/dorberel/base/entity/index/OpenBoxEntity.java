package com.dorberel.base.entity.index;

/**
 * Result of opening a box (a type of the API only).
 */
public class OpenBoxEntity {
}
