/*
 * Holds one filter option as a key, a display label, and a primitive boolean selection flag that
 * starts false.
 */
package com.lorreria.ailian.bean;

/**
 * 明细筛选项（USER_GETUSERFUNDCHANGETYPEDATA）：key 作为 change_type 提交，value 为显示文字。
 * check 只在本地记录当前选中的一项，接口不返回。
 */
public class SiftBean {

    private String key;
    private String value;
    private boolean check;

    public String getKey() {
        return null == key ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return null == value ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * check is a primitive, so it can never be null. Keeping only one option selected means
     * clearing the flag on all the others, which this bean does not do itself.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
