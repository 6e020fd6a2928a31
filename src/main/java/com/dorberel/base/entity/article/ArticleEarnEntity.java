package com.dorberel.base.entity.article;

/**
 * Earnings of an article (a type of the API only).
 */
public class ArticleEarnEntity {
}
