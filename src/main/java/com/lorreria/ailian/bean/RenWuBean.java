/*
 * Holds one task as five strings: id, kind, name, reward and state, each returned as "" when
 * unset. type and status are codes compared as text. An unset code reads as "", which matches none
 * of the listed codes, so a branch on status needs its own default case.
 */
package com.lorreria.ailian.bean;

/**
 * 任务一条（USER_GETUSERTASKLIST）。type：1 新人任务，2 每日任务；status：1 去完成，2 领奖励，3 已完成。
 * 文本字段为 null 时返回 ""。
 */
public class RenWuBean {

    private String tid;
    private String type;
    private String name;
    private String reward_value;
    private String status;

    public String getTid() {
        return null == tid ? "" : tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReward_value() {
        return null == reward_value ? "" : reward_value;
    }

    public void setReward_value(String reward_value) {
        this.reward_value = reward_value;
    }

    public String getStatus() {
        return null == status ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
