/*
 * Mutable Serializable holder of five upgrade values, three Strings and two ints, with plain
 * getters and setters and no checks on what is stored.
 */
package com.jalvilia.fiksi.entity;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {

    private String downloadLink;
    private String updateDesc;
    /**
     * Both int fields default to 0 when never set, and their setters accept any int; what values
     * updateForce may take is not decided in this class.
     */
    private int updateForce;
    private String versionName;
    private int versionNo;
    
    /**
     * Leaves the three Strings null and both ints 0 until the setters run.
     */
    public UpgradeInfo() {
    }
    
    public String getDownloadLink() {
        return this.downloadLink;
    }
    
    public String getUpdateDesc() {
        return this.updateDesc;
    }
    
    public int getUpdateForce() {
        return this.updateForce;
    }
    
    public String getVersionName() {
        return this.versionName;
    }
    
    public int getVersionNo() {
        return this.versionNo;
    }
    
    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }
    
    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }
    
    public void setUpdateForce(int updateForce) {
        this.updateForce = updateForce;
    }
    
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    
    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }
}
