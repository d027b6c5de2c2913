/*
 * Carries one app release description: a numeric code, a display name, release notes and a
 * download address, each set and read through plain unchecked accessors.
 */
package com.ralvevex.miniduduart.node;

public class VersionNode {
    /**
     * VersionCode is the only numeric field, so it is the one that compares directly; an unset
     * instance reads 0.
     */
    private int VersionCode;
    private String VersionName;
    private String VersionDetail;
    private String DownloadUrl;

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        this.VersionCode = versionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public String getVersionDetail() {
        return VersionDetail;
    }

    public void setVersionDetail(String VersionDetail) {
        this.VersionDetail = VersionDetail;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }
}
