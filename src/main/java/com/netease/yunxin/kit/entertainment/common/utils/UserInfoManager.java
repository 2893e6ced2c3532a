/*
 * Keeps the current account in a static field. setUserInfo builds a new NemoAccount from its
 * arguments and replaces the held one in memory only; saveUserInfoToSp replaces it and also writes
 * it as JSON under nemo_account in SpUtil.
 */
package com.netease.yunxin.kit.entertainment.common.utils;

import com.alibaba.fastjson.JSON;
import com.lorreria.common.utils.SpUtil;
import com.netease.yunxin.kit.entertainment.common.model.NemoAccount;

/**
 * 当前登录账号，内存一份并存入 SpUtil
 */
public class UserInfoManager {
    private static final String KEY = "nemo_account";
    /**
     * Null until one of the two methods runs; the last call wins.
     */
    private static NemoAccount sAccount;

    public static void setUserInfo(String userUuid, String userToken, String imToken, String userName, String icon, String mobile) {
        NemoAccount account = new NemoAccount();
        account.userUuid = userUuid;
        account.userToken = userToken;
        account.imToken = imToken;
        account.userName = userName;
        account.icon = icon;
        account.mobile = mobile;
        sAccount = account;
    }

    public static void saveUserInfoToSp(NemoAccount account) {
        sAccount = account;
        SpUtil.getInstance().setStringValue(KEY, JSON.toJSONString(account));
    }
}
