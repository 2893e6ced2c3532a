/*
 * Models one interaction notice on three levels. The top bean holds the sender id, the text and
 * the time. ExtBean groups two nested beans: one for the sender's avatar and nickname, and one for
 * the post's image and title. Only the strings are null-guarded; the object links are not. A full
 * read such as getExt().getDynamic_info().getThumb() therefore needs a null check at each step.
 */
package com.lorreria.ailian.bean;

/**
 * 动态互动消息一条（IM_GETSYSNOTICE，type 为动态消息）。from_uid 为发起互动的用户，
 * ext 带上该用户和动态的信息。addtime 为秒级时间戳，文本字段为 null 时返回 ""。
 */
public class DynamicMsgBean {

    private String from_uid;
    private String content;
    private String addtime;
    private ExtBean ext;

    public String getFrom_uid() {
        return null == from_uid ? "" : from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getContent() {
        return null == content ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * To turn addtime into milliseconds, parse it and multiply by 1000, so "90" becomes 90000L. An
     * unset value reads as "" and throws NumberFormatException when parsed.
     */
    public String getAddtime() {
        return null == addtime ? "" : addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Returns null when no ext was set, so check it before reaching the nested beans.
     */
    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    /**
     * 消息附带的用户和动态。
     */
    public static class ExtBean {

        /**
         * Both links stay null until set, and their getters return them unchanged, with no empty
         * fallback object.
         */
        private FromUidInfoBean from_uid_info;
        private DynamicInfoBean dynamic_info;

        public FromUidInfoBean getFrom_uid_info() {
            return from_uid_info;
        }

        public void setFrom_uid_info(FromUidInfoBean from_uid_info) {
            this.from_uid_info = from_uid_info;
        }

        public DynamicInfoBean getDynamic_info() {
            return dynamic_info;
        }

        public void setDynamic_info(DynamicInfoBean dynamic_info) {
            this.dynamic_info = dynamic_info;
        }

        /**
         * 互动的用户。
         */
        public static class FromUidInfoBean {

            private String avatar;
            private String user_nickname;

            public String getAvatar() {
                return null == avatar ? "" : avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUser_nickname() {
                return null == user_nickname ? "" : user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }

        /**
         * 被互动的动态，thumb 为空时只有文字。
         */
        public static class DynamicInfoBean {

            private String thumb;
            private String title;

            /**
             * An unset thumb also reads as "", so one isEmpty() test covers both a missing image
             * and a blank one.
             */
            public String getThumb() {
                return null == thumb ? "" : thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getTitle() {
                return null == title ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
