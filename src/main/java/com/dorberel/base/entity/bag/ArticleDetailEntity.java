package com.dorberel.base.entity.bag;

/**
 * Details of an article (a type of the API only).
 */
public class ArticleDetailEntity {
}
