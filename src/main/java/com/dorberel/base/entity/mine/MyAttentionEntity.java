package com.dorberel.base.entity.mine;

/**
 * Someone the user follows (a type of the API only).
 */
public class MyAttentionEntity {
}
