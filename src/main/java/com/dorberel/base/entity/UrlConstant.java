/*
 * Two pay page address constants, implicitly public static final as interface fields.
 */
package com.dorberel.base.entity;

/**
 * URL库
 */

public interface UrlConstant {
  String PAY_VIP_URL  = "http://pay.example/dist/#/member";
  String PAY_GOLD_URL = "http://pay.example/dist/#/gold";
}
