package com.dorberel.base.entity;

/**
 * One text entry of a server list (a type of the API only).
 */
public class TextEntity {
}
