package com.dorberel.base.entity.index;

/**
 * A comment on an article (a type of the API only).
 */
public class CommentsEntity {
}
