/*
 * Holds one withdrawal record that a JSON parser fills through the setters and display code reads
 * through the getters. Every field is a String, including amounts and the timestamp, and every
 * getter turns a missing value into an empty string, so callers can set text without null checks.
 */
package com.lorreria.ailian.bean;

/**
 * 提现记录一条（CASH_GETORDERLIST）。status：0 审核中，1 成功，2 失败；type：1 支付宝，2 微信。
 * addtime 为秒级时间戳，文本字段为 null 时返回 ""。
 */
public class WithdrawBean {

    private String votes;
    private String money;
    private String type;
    private String account;
    private String name;
    private String mobile;
    private String status;
    private String addtime;

    /**
     * The same null-to-empty rule repeats in each getter below, while the setters store whatever
     * they are given, null included.
     */
    public String getVotes() {
        return null == votes ? "" : votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getMoney() {
        return null == money ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccount() {
        return null == account ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return null == mobile ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return null == status ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddtime() {
        return null == addtime ? "" : addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
