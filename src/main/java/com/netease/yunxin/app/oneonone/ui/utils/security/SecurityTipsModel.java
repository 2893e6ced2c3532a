/*
 * Pairs two SecurityFoulUser entries, self and other; toString prints both nested objects.
 */
package com.netease.yunxin.app.oneonone.ui.utils.security;

public class SecurityTipsModel {
    public SecurityFoulUser self;

    public SecurityFoulUser other;

    @Override
    public String toString() {
        return "SecurityTipsModel{" +
                "self=" + self +
                ", other=" + other +
                '}';
    }
}
