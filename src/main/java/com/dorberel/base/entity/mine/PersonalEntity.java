package com.dorberel.base.entity.mine;

/**
 * The user's personal page (a type of the API only).
 */
public class PersonalEntity {
}
