// Stand-in for the NetEase IM kit (corekit) user model.
package com.netease.yunxin.kit.corekit.im.model;

import java.io.Serializable;

/** IM account with display name and avatar URL. */
public class UserInfo implements Serializable {
    private String accountId;
    private String name;
    private String avatar;

    public UserInfo(String accountId, String name, String avatar) {
        this.accountId = accountId;
        this.name = name;
        this.avatar = avatar;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** Name to show: the name, or the account when there is none. */
    public String getUserInfoName() {
        return name == null || name.isEmpty() ? accountId : name;
    }

    @Override
    public String toString() {
        return "UserInfo{" + accountId + ", " + name + "}";
    }
}
