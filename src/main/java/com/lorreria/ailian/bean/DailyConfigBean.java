/*
 * Holds a response with a ret code, a message and data, where data wraps an info block of day,
 * sign_remind and sign_switch strings plus a list of entries. The string getters turn null into an
 * empty string, and getList turns a null list into a new empty ArrayList. getData and getInfo
 * return null as stored, so callers must check those two before going deeper. ret is a primitive
 * int and reads 0 when it was never set.
 */
package com.lorreria.ailian.bean;

import java.util.ArrayList;
import java.util.List;

public class DailyConfigBean {

    /**
     * A primitive int, so a missing ret cannot be told apart from 0.
     */
    private int ret;
    private DataBean data;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * May return null, unlike the string getters of this class.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private InfoBean info;

        /**
         * May return null; check it before calling getList or the string getters.
         */
        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String day;
            private String sign_remind;
            private String sign_switch;
            private List<ListBean> list;

            public String getDay() {
                return day == null ? "" : day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getSign_remind() {
                return sign_remind == null ? "" : sign_remind;
            }

            public void setSign_remind(String sign_remind) {
                this.sign_remind = sign_remind;
            }

            public String getSign_switch() {
                return sign_switch == null ? "" : sign_switch;
            }

            public void setSign_switch(String sign_switch) {
                this.sign_switch = sign_switch;
            }

            /**
             * When the field is null, each call returns a fresh list that is never stored, so
             * items added to it are lost and the next call returns another empty list.
             */
            public List<ListBean> getList() {
                return null == list ? new ArrayList<>() : list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Every field of an entry, including is_sign and today, is a string that reads as an
             * empty string when absent, so compare these values as text.
             */
            public static class ListBean {

                private String sign_type;
                private String day;
                private String sign;
                private String img;
                private String is_sign;
                private String today;

                public String getSign_type() {
                    return sign_type == null ? "" : sign_type;
                }

                public void setSign_type(String sign_type) {
                    this.sign_type = sign_type;
                }

                public String getDay() {
                    return day == null ? "" : day;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public String getSign() {
                    return sign == null ? "" : sign;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }

                public String getImg() {
                    return img == null ? "" : img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getIs_sign() {
                    return is_sign == null ? "" : is_sign;
                }

                public void setIs_sign(String is_sign) {
                    this.is_sign = is_sign;
                }

                public String getToday() {
                    return today == null ? "" : today;
                }

                public void setToday(String today) {
                    this.today = today;
                }
            }
        }
    }
}
