/*
 * Holds one reward record as three strings, each returned as "" when unset. change_value is an
 * amount as text and create_time is a seconds count as text. Parse both before arithmetic, since
 * parsing the "" of an unset field throws NumberFormatException.
 */
package com.lorreria.ailian.bean;

/**
 * 邀请奖励明细一条（USER_GETUSERFUNDLOGSTATISTICSLIST）。create_time 为秒级时间戳，文本字段为 null 时返回 ""。
 */
public class MingXiBean {

    private String note;
    private String change_value;
    private String create_time;

    public String getNote() {
        return null == note ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getChange_value() {
        return null == change_value ? "" : change_value;
    }

    public void setChange_value(String change_value) {
        this.change_value = change_value;
    }

    public String getCreate_time() {
        return null == create_time ? "" : create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
