/*
 * Holds the membership page data: a status flag and an end date as strings, plus a list of plans
 * that can be bought. A separate immutable Privilege type is built in code rather than filled
 * through setters. Strings in VipCenterBean, and most strings in ListDTO, read back as "" when
 * unset, and getList never returns null. ListDTO mixes types: three counts are primitive ints, and
 * its selection flag is a String with no null guard.
 */
package com.lorreria.ailian.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP 中心（VIP_MYVIP 的 info[0]）：isvip 为 "1" 时已开通，endtime 为到期日期（yyyy-MM-dd），
 * list 为可购买的套餐，为 null 时返回空列表。
 */
public class VipCenterBean {

    private String isvip;
    private String endtime;
    private List<ListDTO> list;

    public String getIsvip() {
        return null == isvip ? "" : isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    /**
     * endtime is kept as text. To compare it with today, parse it with a matching date pattern.
     * The "" returned when it is unset makes SimpleDateFormat.parse throw ParseException.
     */
    public String getEndtime() {
        return null == endtime ? "" : endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * When list is null, each call creates a new empty list that is not kept, so changes to it are
     * lost. Once set, the same stored list is returned, so toggling check on its items changes
     * what every reader sees.
     */
    public List<ListDTO> getList() {
        return null == list ? new ArrayList<>() : list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * VIP 套餐一项：coin_money 为价格，yuan_coin_money 为原价，sheng_coin 为立省金额，give_coin 为赠送金币，
     * message / call_num / minute 为每天免费消息条数、通话次数、通话分钟（0 为没有）。
     * check 只在本地记录选中（"1" 选中），接口不返回。
     */
    public static class ListDTO {

        private String id;
        private String name;
        /**
         * Prices are text. sheng_coin is stored as its own field and is not computed here from
         * coin_money and yuan_coin_money.
         */
        private String coin_money;
        private String yuan_coin_money;
        private String sheng_coin;
        private String give_coin;
        /**
         * message, call_num and minute are primitive ints, so an absent value is 0 rather than
         * null and needs no parsing. A missing value and an explicit 0 therefore look the same.
         */
        private int message;
        private int call_num;
        private int minute;
        /**
         * Unlike the other strings, check has no null guard: getCheck returns null until setCheck
         * runs. Test it as "1".equals(getCheck()) to avoid a NullPointerException.
         */
        private String check;

        public String getId() {
            return null == id ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return null == name ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoin_money() {
            return null == coin_money ? "" : coin_money;
        }

        public void setCoin_money(String coin_money) {
            this.coin_money = coin_money;
        }

        public String getYuan_coin_money() {
            return null == yuan_coin_money ? "" : yuan_coin_money;
        }

        public void setYuan_coin_money(String yuan_coin_money) {
            this.yuan_coin_money = yuan_coin_money;
        }

        public String getSheng_coin() {
            return null == sheng_coin ? "" : sheng_coin;
        }

        public void setSheng_coin(String sheng_coin) {
            this.sheng_coin = sheng_coin;
        }

        public String getGive_coin() {
            return null == give_coin ? "" : give_coin;
        }

        public void setGive_coin(String give_coin) {
            this.give_coin = give_coin;
        }

        public int getMessage() {
            return message;
        }

        public void setMessage(int message) {
            this.message = message;
        }

        public int getCall_num() {
            return call_num;
        }

        public void setCall_num(int call_num) {
            this.call_num = call_num;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }
    }

    /**
     * 会员特权一项，由页面自己组装：resId 为图标，name 为名称，desc 为说明。
     */
    public static class Privilege {

        /**
         * All three fields are final and set only by the constructor, so a Privilege never changes
         * after it is created. A null name or desc is stored as given and returned unchanged,
         * because these getters have no "" fallback.
         */
        private final int resId;
        private final String name;
        private final String desc;

        public Privilege(int resId, String name, String desc) {
            this.resId = resId;
            this.name = name;
            this.desc = desc;
        }

        public int getResId() {
            return resId;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
