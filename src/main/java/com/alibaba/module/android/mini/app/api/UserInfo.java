/*
 * Holds a logged-in user's id, avatar, nickname, account and token in private fields with plain
 * getters. Each setter returns the same instance, so a whole profile can be filled in one chained
 * expression.
 */
package com.alibaba.module.android.mini.app.api;

/**
 * 用户登录后的信息
 */
public class UserInfo {
    /**
     * 用户Id
     */
    private String userId;
    /**
     * 用户头像
     */
    private String avatar;
    /**
     * 用户名称
     */
    private String nickName;
    /**
     * 用户账号
     */
    private String account;
    /**
     * 用户token
     */
    private String userToken;

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Returns this rather than a copy, so every call in a chain changes the one object; any field
     * never set reads back as null.
     */
    public UserInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public UserInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UserInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UserInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UserInfo setUserToken(String userToken) {
        this.userToken = userToken;
        return this;
    }
}
