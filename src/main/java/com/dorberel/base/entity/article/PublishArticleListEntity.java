package com.dorberel.base.entity.article;

/**
 * A published article (a type of the API only).
 */
public class PublishArticleListEntity {
}
