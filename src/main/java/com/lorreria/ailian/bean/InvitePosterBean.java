/*
 * Wraps a single int resource id that is set once in the constructor and never changes.
 */
package com.lorreria.ailian.bean;

/**
 * 邀请海报一张，resId 为海报背景图的资源 id。
 */
public class InvitePosterBean {

    private final int resId;

    public InvitePosterBean(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
