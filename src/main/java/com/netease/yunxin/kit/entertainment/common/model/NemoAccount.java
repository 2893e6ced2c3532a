/*
 * Plain holder with public fields and no logic; UserInfoManager fills it and stores it as JSON.
 */
package com.netease.yunxin.kit.entertainment.common.model;

/**
 * 登录后的账号信息
 */
public class NemoAccount {
    public String userUuid;
    public String userToken;
    public String imToken;
    public String userName;
    public String icon;
    public String mobile;
}
