/*
 * Plain serializable holder for five strings (providerId, providerSource, imId, userHeader,
 * nickName), filled either through the setters after the empty constructor or all at once through
 * the five-argument constructor; nothing is validated on the way in.
 */
package com.dravano.platform.entity;

import java.io.Serializable;

public class VideoCallInfo implements Serializable {


    /**
     * Leaves every field null, so each getter returns null until its setter is called.
     */
    public VideoCallInfo(){

    }


    String providerId;
    String providerSource;
    String imId;
    String userHeader;
    String nickName;

    public String getImId() {
        return imId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderSource() {
        return providerSource;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setProviderSource(String providerSource) {
        this.providerSource = providerSource;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    /**
     * Stores each argument in the field of the same name, in declaration order; nulls are kept as
     * given.
     */
    public VideoCallInfo(String providerId, String providerSource, String imId, String userHeader, String nickName) {
        this.providerId = providerId;
        this.providerSource = providerSource;
        this.imId = imId;
        this.userHeader = userHeader;
        this.nickName = nickName;
    }
}
