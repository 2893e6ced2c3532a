/*
 * Data holders for the gift panel. GiftBean wraps one page's list of items, GiftChildBean is a
 * single item whose string getters turn null into "", and GiftCheckBean is an immutable quantity
 * option. The page keeps the list it is given by reference, and nothing here copies or checks it.
 */
package com.lorreria.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物面板的一页（每页 8 个），lists 为这一页的礼物。
 */
public class GiftBean {

    private final List<GiftChildBean> lists;

    public GiftBean(List<GiftChildBean> lists) {
        this.lists = lists;
    }

    public List<GiftChildBean> getLists() {
        // A null list returns a new empty list on each call, so items added to that result are
        // lost.
        return null == lists ? new ArrayList<>() : lists;
    }

    /**
     * 礼物一个（Gift.getGiftList 的 info[0].list）：needcoin 为价格，vip_type 为 "2" 时 VIP 专属，
     * svga 为动画地址。背包卡也转成它来显示：此时 beiBao 为 true，id 存张数，type 为卡的种类。
     * check 只在本地记录选中。文本字段为 null 时返回 ""。
     */
    public static class GiftChildBean {

        /**
         * For backpack cards this holds the card count, so check isBeiBao before treating it as a
         * gift id.
         */
        private String id;
        private String name;
        private String thumb;
        /**
         * The price is kept as text. An unset value reads as "", which any caller parsing a number
         * has to allow for.
         */
        private String needcoin;
        private String svga;
        private String type;
        private String vip_type;
        private boolean beiBao;
        private boolean check;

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

        public String getThumb() {
            return null == thumb ? "" : thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getNeedcoin() {
            return null == needcoin ? "" : needcoin;
        }

        public void setNeedcoin(String needcoin) {
            this.needcoin = needcoin;
        }

        public String getSvga() {
            return null == svga ? "" : svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public String getType() {
            return null == type ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVip_type() {
            return null == vip_type ? "" : vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public boolean isBeiBao() {
            return beiBao;
        }

        public void setBeiBao(boolean beiBao) {
            this.beiBao = beiBao;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * 赠送数量的一个选项：nums 为数量（-1 为“All in”），name 为显示的数量，moral 为寓意。
     */
    public static class GiftCheckBean {

        /**
         * All three fields are final and set only in the constructor, so an option cannot change
         * after it is created.
         */
        private final int nums;
        private final String name;
        private final String moral;

        public GiftCheckBean(int nums, String name, String moral) {
            this.nums = nums;
            this.name = name;
            this.moral = moral;
        }

        public int getNums() {
            return nums;
        }

        public String getName() {
            return name;
        }

        public String getMoral() {
            return moral;
        }
    }
}
