package com.dorberel.base.entity;

/**
 * Cookies the server hands out for its web pages (a type of the API only).
 */
public class CookiesEntity {
}
