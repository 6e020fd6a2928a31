package com.dorberel.base.entity;

/**
 * Share content of a page (a type of the API only).
 */
public class ShareEntity {
}
