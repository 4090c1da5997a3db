/*
 * Pairs three environments with an int key and a string value. The setters change the single
 * shared enum constant, so changes are visible to every user.
 */
package com.taobao.zcache.config;

public enum EnvEnum {
    ONLINE(0, "m"),
    PRE(1, "wapa"),
    DAILY(2, "waptest");

    private int    key;
    private String value;

    EnvEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public final int getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    public final void setKey(int key) {
        this.key = key;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
