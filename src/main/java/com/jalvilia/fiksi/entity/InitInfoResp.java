/*
 * Mutable holder of eight String values, with a plain getter and setter for each and a toString
 * that writes all eight into one line. Nothing here reads, checks or changes the values between a
 * set and a get.
 */
package com.jalvilia.fiksi.entity;

public class InitInfoResp {

    /**
     * All eight fields start as null and stay null until their setter runs; no setter checks its
     * argument, so null and empty strings are stored as given.
     */
    private String app_id;
    private String facebook_app_id;
    private String facebook_app_secret;
    private String google_client_id;
    private String google_client_secret;
    private String google_refresh_token;
    private String jump_link;
    private String splash_bg_url;
    
    public String getApp_id() {
        return this.app_id;
    }
    
    public String getFacebook_app_id() {
        return this.facebook_app_id;
    }
    
    public String getFacebook_app_secret() {
        return this.facebook_app_secret;
    }
    
    public String getGoogle_client_id() {
        return this.google_client_id;
    }
    
    public String getGoogle_client_secret() {
        return this.google_client_secret;
    }
    
    public String getGoogle_refresh_token() {
        return this.google_refresh_token;
    }
    
    public String getJump_link() {
        return this.jump_link;
    }
    
    public String getSplash_bg_url() {
        return this.splash_bg_url;
    }
    
    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
    
    public void setFacebook_app_id(String facebook_app_id) {
        this.facebook_app_id = facebook_app_id;
    }
    
    public void setFacebook_app_secret(String facebook_app_secret) {
        this.facebook_app_secret = facebook_app_secret;
    }
    
    public void setGoogle_client_id(String google_client_id) {
        this.google_client_id = google_client_id;
    }
    
    public void setGoogle_client_secret(String google_client_secret) {
        this.google_client_secret = google_client_secret;
    }
    
    public void setGoogle_refresh_token(String google_refresh_token) {
        this.google_refresh_token = google_refresh_token;
    }
    
    public void setJump_link(String jump_link) {
        this.jump_link = jump_link;
    }
    
    public void setSplash_bg_url(String splash_bg_url) {
        this.splash_bg_url = splash_bg_url;
    }
    
    /**
     * Builds the text by appending the class name, then each field as name='value' in declaration
     * order, separated by ", " and closed with '}'.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("InitInfoResp{app_id='");
        // A field that was never set is a null String, which StringBuilder appends as the four
        // letters null, so it shows up as app_id='null' rather than as an empty value.
        builder.append(this.app_id);
        builder.append('\'');
        builder.append(", facebook_app_id='");
        builder.append(this.facebook_app_id);
        builder.append('\'');
        builder.append(", facebook_app_secret='");
        builder.append(this.facebook_app_secret);
        builder.append('\'');
        builder.append(", google_client_id='");
        builder.append(this.google_client_id);
        builder.append('\'');
        builder.append(", google_client_secret='");
        builder.append(this.google_client_secret);
        builder.append('\'');
        builder.append(", google_refresh_token='");
        builder.append(this.google_refresh_token);
        builder.append('\'');
        builder.append(", jump_link='");
        builder.append(this.jump_link);
        builder.append('\'');
        builder.append(", splash_bg_url='");
        builder.append(this.splash_bg_url);
        builder.append('\'');
        // Example: with only app_id set to "a", the result starts InitInfoResp{app_id='a',
        // facebook_app_id='null' and ends splash_bg_url='null'}.
        builder.append('}');
        return builder.toString();
    }
}
