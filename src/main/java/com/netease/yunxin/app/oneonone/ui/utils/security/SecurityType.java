/*
 * Integer constants for AUDIO, VIDEO and ALL, valued 0, 1 and 2.
 */
package com.netease.yunxin.app.oneonone.ui.utils.security;

public interface SecurityType {
    int AUDIO = 0;

    int VIDEO = 1;

    int ALL = 2;
}
