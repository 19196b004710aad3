/*
 * Holds update-check fields and can be built from a ResultVersionCheck, which translates the
 * server reply into this field layout. The no-argument constructor leaves every field at its
 * default so it can be filled through the setters.
 */
package com.example.sunng.mzxf.model.local;

import com.example.sunng.mzxf.model.ResultVersionCheck;

public class VersionCheck {

    private int code;
    private String msg;
    private int UpdateStatus;
    private int VersionCode;
    private String VersionName;
    private String ModifyContent;
    private String DownloadUrl;
    private long ApkSize;
    private String ApkMd5;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUpdateStatus() {
        return UpdateStatus;
    }

    public void setUpdateStatus(int UpdateStatus) {
        this.UpdateStatus = UpdateStatus;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public String getModifyContent() {
        return ModifyContent;
    }

    public void setModifyContent(String ModifyContent) {
        this.ModifyContent = ModifyContent;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public long getApkSize() {
        return ApkSize;
    }

    public void setApkSize(long ApkSize) {
        this.ApkSize = ApkSize;
    }

    public String getApkMd5() {
        return ApkMd5;
    }

    public void setApkMd5(String ApkMd5) {
        this.ApkMd5 = ApkMd5;
    }

    public VersionCheck() {
    }

    /**
     * Only msg, appver, appUrl and isUp come from the reply. code is fixed at 0, VersionCode at 1,
     * ApkSize at 0 and ApkMd5 at an empty string. The same msg text fills both msg and
     * ModifyContent. A null argument throws a NullPointerException at the first getter call.
     */
    public VersionCheck(ResultVersionCheck resultVersionCheck){
        setCode(0);
        setMsg(resultVersionCheck.getMsg());
        // isUp true gives UpdateStatus 2 and false gives 0; no other value is produced here.
        setUpdateStatus(resultVersionCheck.isUp() ? 2 : 0);
        setVersionCode(1);
        setVersionName(resultVersionCheck.getAppver());
        setModifyContent(resultVersionCheck.getMsg());
        setDownloadUrl(resultVersionCheck.getAppUrl());
        setApkSize(0);
        setApkMd5("");
    }
}
