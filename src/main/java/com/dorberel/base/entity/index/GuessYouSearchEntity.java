package com.dorberel.base.entity.index;

/**
 * A suggested search (a type of the API only).
 */
public class GuessYouSearchEntity {
}
