package com.dorberel.base.entity.article;

/**
 * An article of the user's own list (a type of the API only).
 */
public class MyArticleListEntity {
}
