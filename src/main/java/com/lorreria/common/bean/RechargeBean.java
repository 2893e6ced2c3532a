/*
 * Mutable holder for one recharge tier. Most getters return "" for a null field, but getCheck
 * returns the raw value, so a tier that was never marked reads as null.
 */
package com.lorreria.common.bean;

/**
 * 充值档位一项，由 Charge.getChargeRules 的 info 逐项填入（is_first_charge 填入 firstCharge），
 * 自定义金额时由页面自己组装（id 为 "0"）。check 为 "1" 时选中。
 */
public class RechargeBean {

    private String id;
    private String name;
    private String money;
    private String coin;
    private String coin_ios;
    private String product_id;
    private String give;
    private String firstCharge;
    /**
     * The selection flag is a string and starts null. Only setCheck changes it.
     */
    private String check;

    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Money and coin amounts are kept as text, and callers convert them when doing arithmetic.
     */
    public String getMoney() {
        return null == money ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCoin() {
        return null == coin ? "" : coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCoin_ios(String coin_ios) {
        this.coin_ios = coin_ios;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getGive() {
        return null == give ? "" : give;
    }

    public void setGive(String give) {
        this.give = give;
    }

    /**
     * Holds the value copied from is_first_charge. FirstRechargeDialog keeps only the tiers whose
     * value equals "1".
     */
    public String getFirstCharge() {
        return null == firstCharge ? "" : firstCharge;
    }

    public void setFirstCharge(String firstCharge) {
        this.firstCharge = firstCharge;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
