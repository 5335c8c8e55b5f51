/*
 * Mutable string bean holding the fields of one statistics record: game id and name, device id,
 * version, package name, Wi-Fi MAC, IMEI, Android ID, channel uid and suid, a first-start flag and
 * a signature. Every field starts null and is filled through its setter. Nothing here checks
 * values or their order, so the caller must set every field it needs before the bean is read.
 */
package com.drarotro.awgame.model;

public class Statistic {

    private String gameid;
    private String gameName;
    private String deviceId;
    private String version;
    /**
     * The underscore spelling carries into the getter and setter names, so the bean property is
     * package_name, not packageName.
     */
    private String package_name;
    private String androidMac;
    private String androidIMEI;
    private String androidId;
    private String uid;
    private String suid;
    /**
     * Kept as text; the startup tests expect a report to carry 1 on the first start and 0 on later
     * ones.
     */
    private String is_first;
    private String signature;

    /** 客户端类型 */
    public String getOs() {
        return "android";
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getAndroidMac() {
        return androidMac;
    }

    public void setAndroidMac(String androidMac) {
        this.androidMac = androidMac;
    }

    public String getAndroidIMEI() {
        return androidIMEI;
    }

    public void setAndroidIMEI(String androidIMEI) {
        this.androidIMEI = androidIMEI;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
