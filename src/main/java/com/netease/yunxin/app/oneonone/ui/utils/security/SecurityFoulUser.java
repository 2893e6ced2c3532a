/*
 * Plain holder for an RTC uid, a type value and tip text.
 */
package com.netease.yunxin.app.oneonone.ui.utils.security;

public class SecurityFoulUser {
    public long rtcUid;
    public int type;
    public String tips;
}
