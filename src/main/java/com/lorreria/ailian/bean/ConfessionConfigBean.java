/*
 * Carries day and love_coin as strings plus a local selection flag. The string getters turn null
 * into an empty string.
 */
package com.lorreria.ailian.bean;

public class ConfessionConfigBean {
    private String day;
    private String love_coin;
    /**
     * A primitive boolean, so a new instance starts unselected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLove_coin() {
        return null == love_coin ? "" : love_coin;
    }

    public void setLove_coin(String love_coin) {
        this.love_coin = love_coin;
    }

    public String getDay() {
        return null == day ? "" : day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
