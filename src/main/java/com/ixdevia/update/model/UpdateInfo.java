/*
 * Plain holder for one update description, filled field by field by UpdateInfoParser from a JSON
 * object; every value, including flags and version numbers, is stored as a String.
 */
package com.ixdevia.update.model;

public class UpdateInfo {
    private String appName;
    /**
     * Kept as the JSON text, not a number, so any numeric comparison must parse it first.
     */
    private String versionCode;
    private String versionName;
    private String apkUrl;
    private String updateTips;
    private String changeLog;
    
    /**
     * A String rather than a boolean; JSONObject.getString turns a JSON true into the text "true".
     */
    private String forceUpdate;    
    private String couponCode;

    /**
     * The three promo fields are always read together by the parser, which fails if any key is
     * absent.
     */
    private String promoText;
    private String promoPackage;
    private String promoVideo;

    public String getShowAds() {
        return showAds;
    }

    public void setShowAds(String showAds) {
        this.showAds = showAds;
    }

    /**
     * Declared after its accessors but still an ordinary instance field set from the "showAds"
     * key.
     */
    private String showAds;


    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }


    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }




    /**
     * appName is also the download title and folder name used by UpdateDownloader and
     * AppDownloadReceiever.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }


    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateTips() {
        return updateTips;
    }

    public void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public String getPromoPackage() {
        return promoPackage;
    }

    public void setPromoPackage(String promoPackage) {
        this.promoPackage = promoPackage;
    }

    public String getPromoVideo() {
        return promoVideo;
    }

    public void setPromoVideo(String promoVideo) {
        this.promoVideo = promoVideo;
    }
}
