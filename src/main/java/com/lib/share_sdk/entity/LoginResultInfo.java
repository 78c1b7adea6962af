/*
 * Holds one login outcome in six mutable fields. Login handlers fill it through chained setters
 * and pass it to a callback's onSuccess.
 */
package com.lib.share_sdk.entity;

public class LoginResultInfo {
    /**
     * 平台标识
     */
    private int plat;

    /**
     * 授权码，用于登录时所用Token
     */
    private String token;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户性别
     */
    private String userGender;

    /**
     * 用户名字
     */
    private String userName;

    /**
     * 用户头像链接
     */
    private String userIcon;

    /**
     * Returns a new, empty instance on each call. plat stays 0 and every string field stays null
     * until its setter runs.
     */
    public static LoginResultInfo getLoginResultInfo() {
        return new LoginResultInfo();
    }

    public int getPlat() {
        return plat;
    }

    public String getToken() {
        return token;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Each setter returns this so calls can chain. For example,
     * getLoginResultInfo().setToken(t).setPlat(2) yields one object with both fields set.
     */
    public LoginResultInfo setPlat(int plat) {
        this.plat = plat;
        return this;
    }

    public LoginResultInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public LoginResultInfo setUserGender(String userGender) {
        this.userGender = userGender;
        return this;
    }

    public LoginResultInfo setUserIcon(String userIcon) {
        this.userIcon = userIcon;
        return this;
    }

    public LoginResultInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public LoginResultInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * Lists all six fields, token included, and quotes the string fields. An unset string prints
     * as 'null', for example userIcon='null'.
     */
    @Override
    public String toString() {
        return "LoginResultInfo{" +
                "plat=" + plat +
                ", token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", userGender='" + userGender + '\'' +
                ", userName='" + userName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                '}';
    }
}
