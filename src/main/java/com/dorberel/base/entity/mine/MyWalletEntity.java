package com.dorberel.base.entity.mine;

/**
 * The user's wallet (a type of the API only).
 */
public class MyWalletEntity {
}
