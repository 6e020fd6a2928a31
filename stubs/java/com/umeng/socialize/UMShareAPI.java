package com.umeng.socialize;

/**
 * Stand-in for the share and third-party sign-in service's UMShareAPI. The app only keeps a field
 * of this type and never shares or signs in through it, so the stand-in has no members.
 */
public class UMShareAPI {
}
