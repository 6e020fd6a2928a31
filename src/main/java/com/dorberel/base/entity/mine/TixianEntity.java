package com.dorberel.base.entity.mine;

/**
 * A withdrawal record (a type of the API only).
 */
public class TixianEntity {
}
