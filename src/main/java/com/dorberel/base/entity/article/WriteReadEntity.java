package com.dorberel.base.entity.article;

/**
 * Reading figures of a written article (a type of the API only).
 */
public class WriteReadEntity {
}
