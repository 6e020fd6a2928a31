package com.dorberel.base.entity.article;

/**
 * A specialist's application state (a type of the API only).
 */
public class SpecialistStateEntity {
}
