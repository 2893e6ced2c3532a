/*
 * Maps the whole weekly-reward rule response onto public fields that callers read directly. There
 * are no getters and no null defaults, so msg, data and info may each be null when the response
 * lacks them.
 */
package com.lorreria.ailian.bean;

import androidx.annotation.NonNull;

/**
 * 周奖励规则（ZHOUJIANGLI_RULE_URL）的整个返回 {ret, msg, data:{code, msg, info}}，
 * info 为规则文字。页面直接读字段。
 */
public class ZJLRuleBean {

    public int ret;
    public String msg;
    public DataBean data;

    /**
     * data 部分：code 为 0 成功，700 登录失效。
     */
    public static class DataBean {

        public int code;
        public String msg;
        public String info;

        @NonNull
        @Override
        public String toString() {
            // Null fields print as the text null here.
            return "DataBean{code=" + code + ", msg='" + msg + "', info='" + info + "'}";
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "ZJLRuleBean{ret=" + ret + ", msg='" + msg + "', data=" + data + "}";
    }
}
