/*
 * Holds one price tier as two strings, coin and level, each read back as "" when unset. Comparing
 * level with a user's level needs parsing, for example "3" into 3, and parsing an unset "" throws
 * NumberFormatException.
 */
package com.lorreria.ailian.bean;

/**
 * 收费档位一项（USER_GETMESSAGEVALUELIST / GETVOICEVALUELIST / GETVIDEOVALUELIST）：
 * coin 为价格，level 为可选该档位所需的最低等级（数字文本）。
 */
public class ValueBean {

    private String coin;
    private String level;

    public String getCoin() {
        return null == coin ? "" : coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getLevel() {
        return null == level ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
