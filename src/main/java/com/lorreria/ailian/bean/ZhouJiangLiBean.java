/*
 * Maps the weekly-reward page response onto three nested levels: the outer envelope, data with its
 * result code, and info with the reward figures. The caller does the parsing through the setters,
 * and the class only stores values and supplies defaults. Text getters return an empty string for
 * null, but the numeric fields keep their Java defaults. Neither getData nor getInfo supplies a
 * default, so callers must null-check data and info themselves.
 */
package com.lorreria.ailian.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;

/**
 * 周奖励页（ZHOUJIANGLI_URL）的整个返回 {ret, msg, data:{code, msg, info}}，info 为一个对象。
 */
public class ZhouJiangLiBean {

    /**
     * ret is a primitive, so a response without it reads as 0.
     */
    private int ret;
    private String msg;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return null == msg ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // data is printed through its own toString, which serializes info as JSON.
        return "ZhouJiangLiBean{ret=" + ret + ", msg='" + msg + "', data=" + data + "}";
    }

    /**
     * data 部分：code 为 0 成功，700 登录失效。
     */
    public static class DataBean {

        /**
         * code is a primitive, so a data block without a code reads as 0, the same as success.
         */
        private int code;
        private String msg;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return null == msg ? "" : msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        @NonNull
        @Override
        public String toString() {
            // InfoBean has no toString of its own, so fastjson serializes it here to show its
            // fields.
            return "DataBean{code=" + code + ", msg='" + msg + "', info=" + JSON.toJSONString(info) + "}";
        }

        /**
         * 本周奖励：unclaimed 为已提取积分，received 为待提取积分，profit_num 为最低可提取积分；
         * minute 为今日在线分钟，total_income 为今日收益积分（可能没有）；
         * online_duration / profit_today_1 / profit_today_2 为各档要求，profit_reward_1 / profit_reward_2 为各档奖励，
         * level_1 / level_2 为 "1" 时该档已完成。文本字段为 null 时返回 ""。
         */
        public static class InfoBean {

            /**
             * The point and requirement figures are kept as the strings the server sent, so
             * callers must parse them before doing any arithmetic on them.
             */
            private String profit_num;
            private String unclaimed;
            private String received;
            /**
             * minute is a primitive double, so a missing value reads as 0.0, unlike total_income.
             */
            private double minute;
            /**
             * total_income is a boxed Double, so an absent value stays null and can be told apart
             * from a real 0.
             */
            private Double total_income;
            private String online_duration;
            private String profit_today_1;
            private String profit_today_2;
            private String profit_reward_1;
            private String profit_reward_2;
            private String level_1;
            private String level_2;

            public String getProfit_num() {
                return null == profit_num ? "" : profit_num;
            }

            public void setProfit_num(String profit_num) {
                this.profit_num = profit_num;
            }

            public String getUnclaimed() {
                return null == unclaimed ? "" : unclaimed;
            }

            public void setUnclaimed(String unclaimed) {
                this.unclaimed = unclaimed;
            }

            public String getReceived() {
                return null == received ? "" : received;
            }

            public void setReceived(String received) {
                this.received = received;
            }

            public double getMinute() {
                return minute;
            }

            public void setMinute(double minute) {
                this.minute = minute;
            }

            /**
             * Returns null when the response had no total_income, and assigning it straight to a
             * double would then throw NullPointerException.
             */
            public Double getTotal_income() {
                return total_income;
            }

            public void setTotal_income(Double total_income) {
                this.total_income = total_income;
            }

            public String getOnline_duration() {
                return null == online_duration ? "" : online_duration;
            }

            public void setOnline_duration(String online_duration) {
                this.online_duration = online_duration;
            }

            public String getProfit_today_1() {
                return null == profit_today_1 ? "" : profit_today_1;
            }

            public void setProfit_today_1(String profit_today_1) {
                this.profit_today_1 = profit_today_1;
            }

            public String getProfit_today_2() {
                return null == profit_today_2 ? "" : profit_today_2;
            }

            public void setProfit_today_2(String profit_today_2) {
                this.profit_today_2 = profit_today_2;
            }

            public String getProfit_reward_1() {
                return null == profit_reward_1 ? "" : profit_reward_1;
            }

            public void setProfit_reward_1(String profit_reward_1) {
                this.profit_reward_1 = profit_reward_1;
            }

            public String getProfit_reward_2() {
                return null == profit_reward_2 ? "" : profit_reward_2;
            }

            public void setProfit_reward_2(String profit_reward_2) {
                this.profit_reward_2 = profit_reward_2;
            }

            /**
             * Returns an empty string rather than null when the level flag is absent, so a string
             * comparison against it never throws.
             */
            public String getLevel_1() {
                return null == level_1 ? "" : level_1;
            }

            public void setLevel_1(String level_1) {
                this.level_1 = level_1;
            }

            public String getLevel_2() {
                return null == level_2 ? "" : level_2;
            }

            public void setLevel_2(String level_2) {
                this.level_2 = level_2;
            }
        }
    }
}
