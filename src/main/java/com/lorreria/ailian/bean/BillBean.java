/*
 * Holds one row of a money or recharge history as plain string fields. The row is filled through
 * its setters and read back through getters that never hand out null. Nothing is parsed or checked
 * here: amounts, call durations and times stay as text exactly as set. Any arithmetic or date
 * formatting is left to the caller.
 */
package com.lorreria.ailian.bean;

/**
 * 账单明细一行（USER_GETUSERFUNDLOGLIST、CHARGE_GETORDERLIST）。字段名即接口返回的键，
 * 文本字段为 null 时 getter 返回 ""。
 */
public class BillBean {

    /**
     * Every field is null until its setter runs. Because the getters map that null to "", a caller
     * cannot tell a value that was never set from one set to an empty string.
     */
    private String note;
    private String call_duration;
    private String create_time;
    /**
     * change_value, coin and coin_give are numbers kept as text. Parsing the "" of an unset one,
     * for example with Double.parseDouble, throws NumberFormatException, so test isEmpty() before
     * doing arithmetic.
     */
    private String change_value;
    private String fund_type;
    private String fund_type_text;
    private String to_user_nickname;
    private String change_type_text;
    private String addtime;
    private String coin;
    private String coin_give;

    /**
     * Only null is replaced: an empty string or one made only of spaces comes back unchanged, with
     * no trimming.
     */
    public String getNote() {
        return null == note ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCall_duration() {
        return null == call_duration ? "" : call_duration;
    }

    public void setCall_duration(String call_duration) {
        this.call_duration = call_duration;
    }

    public String getCreate_time() {
        return null == create_time ? "" : create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getChange_value() {
        return null == change_value ? "" : change_value;
    }

    public void setChange_value(String change_value) {
        this.change_value = change_value;
    }

    public String getFund_type() {
        return null == fund_type ? "" : fund_type;
    }

    public void setFund_type(String fund_type) {
        this.fund_type = fund_type;
    }

    public String getFund_type_text() {
        return null == fund_type_text ? "" : fund_type_text;
    }

    public void setFund_type_text(String fund_type_text) {
        this.fund_type_text = fund_type_text;
    }

    public String getTo_user_nickname() {
        return null == to_user_nickname ? "" : to_user_nickname;
    }

    public void setTo_user_nickname(String to_user_nickname) {
        this.to_user_nickname = to_user_nickname;
    }

    public String getChange_type_text() {
        return null == change_type_text ? "" : change_type_text;
    }

    public void setChange_type_text(String change_type_text) {
        this.change_type_text = change_type_text;
    }

    public String getAddtime() {
        return null == addtime ? "" : addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCoin() {
        return null == coin ? "" : coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCoin_give() {
        return null == coin_give ? "" : coin_give;
    }

    public void setCoin_give(String coin_give) {
        this.coin_give = coin_give;
    }
}
