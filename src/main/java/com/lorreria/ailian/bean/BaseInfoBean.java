/*
 * Holds one key/value string pair, and both getters return an empty string instead of null, so
 * callers can use the results without null checks.
 */
package com.lorreria.ailian.bean;

public class BaseInfoBean {
    private String key;
    private String value;

    public BaseInfoBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return null == value ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return null == key ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
