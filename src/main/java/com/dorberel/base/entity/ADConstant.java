/*
 * Two String constants; interface fields are implicitly public, static and final.
 */
package com.dorberel.base.entity;

/**
 * 广告常量
 */

public interface ADConstant {
  String INDEX_APPID = "YOUR_AD_APP_ID";
  String INDEX_POSID = "YOUR_AD_POS_ID";
}
