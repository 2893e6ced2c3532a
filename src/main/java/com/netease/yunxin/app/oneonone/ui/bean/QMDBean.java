/*
 * Holds one intimacy reply as read-only values with no setters, so fields are filled by name and
 * must keep the server's key names, such as level_name and level_up. Every value, numbers
 * included, is a String, so consumeValue and level_up must be parsed before comparing. Any field
 * is null when its key is absent.
 */
package com.netease.yunxin.app.oneonone.ui.bean;

import java.util.List;

/**
 * 亲密度（User.getCloseLevel 的 info），由 Gson 按字段名解析：consumeValue 为当前亲密度，
 * desc 为说明，userInfo / toUserInfo 为双方头像，levelList 为各等级。
 */
public class QMDBean {

    private String consumeValue;
    private String desc;
    private UserInfoBean userInfo;
    private UserInfoBean toUserInfo;
    private List<LevelListBean> levelList;

    public String getConsumeValue() {
        return consumeValue;
    }

    public String getDesc() {
        return desc;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public UserInfoBean getToUserInfo() {
        return toUserInfo;
    }

    public List<LevelListBean> getLevelList() {
        return levelList;
    }

    /**
     * 一方的资料，只用到头像。
     */
    public static class UserInfoBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * 一个亲密度等级：level 为等级，level_name 为名称，level_up 为达到该等级所需的亲密度。
     */
    public static class LevelListBean {

        private String level;
        private String level_name;
        private String level_up;

        public String getLevel() {
            return level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getLevel_up() {
            return level_up;
        }
    }
}
