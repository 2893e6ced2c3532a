/*
 * Holds the earnings summary as four strings plus a list of cash-out options, each one a
 * CashValue. Amounts and the rate stay text, so any calculation must parse them first. The option
 * list getter never returns null: when none was set, it hands out a new empty list that it does
 * not keep.
 */
package com.lorreria.ailian.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益（CASH_GETPROFIT）：votes 为当前积分，total 为可提现金额，cash_rate 为提现时档位 value 所乘的比例，
 * tips 为提现说明，cash_can_value_data 为可选的提现档位。
 */
public class ProfitBean {

    private String votes;
    private String total;
    private String cash_rate;
    private String tips;
    private List<CashValue> cash_can_value_data;

    public String getVotes() {
        return null == votes ? "" : votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getTotal() {
        return null == total ? "" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCash_rate() {
        return null == cash_rate ? "" : cash_rate;
    }

    public void setCash_rate(String cash_rate) {
        this.cash_rate = cash_rate;
    }

    public String getTips() {
        return null == tips ? "" : tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * With a null field, every call returns a different empty list and none is kept, so items
     * added to it vanish. After setCash_can_value_data, the stored list itself is returned, so
     * marking one option as checked changes that shared item for every reader.
     */
    public List<CashValue> getCash_can_value_data() {
        return null == cash_can_value_data ? new ArrayList<>() : cash_can_value_data;
    }

    public void setCash_can_value_data(List<CashValue> cash_can_value_data) {
        this.cash_can_value_data = cash_can_value_data;
    }

    /**
     * 可提现档位：value 为所需积分，real_money 为到账金额，type 为 "2" 时显示“秒到账”。
     * check 只在本地记录选中（"1" 选中），接口不返回。
     */
    public static class CashValue {

        /**
         * check is a String rather than a boolean, and getCheck turns an unset one into "". A
         * fresh option therefore reads as unselected when tested with equals against the selected
         * code.
         */
        private String id;
        private String type;
        private String value;
        private String real_money;
        private String check;

        public String getId() {
            return null == id ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return null == type ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * value and real_money are numbers as text. For a "100" option, Integer.parseInt gives
         * 100, but an unset field reads as "" and throws NumberFormatException.
         */
        public String getValue() {
            return null == value ? "" : value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getReal_money() {
            return null == real_money ? "" : real_money;
        }

        public void setReal_money(String real_money) {
            this.real_money = real_money;
        }

        public String getCheck() {
            return null == check ? "" : check;
        }

        public void setCheck(String check) {
            this.check = check;
        }
    }
}
