/*
 * Holds the ad settings as mutable static fields with defaults and plain getters and setters:
 * switches, delays, counters, version values, and the ad unit ids for the TT and QQ networks.
 * Providers read these values when they create each request. A setter therefore affects the next
 * request built after it, not requests already in flight. The fixed app strings and the debug flag
 * at the end are hard-coded returns and have no setters. Setters do no validation and no
 * synchronization, so any thread may change any value at any time.
 */
package com.valmetor.princess.cake.ad.provider;

import com.valmetor.princess.cake.ad.AdManager;

public class AdConfig {

    static int click_able = 30;
    static int show_reward = 5;
    /**
     * The value of AdManager.debug is copied once, when the class initializes. Later changes to
     * AdManager.debug do not change this field.
     */
    static boolean qq_first = AdManager.debug;// 优先使用QQ广告
    static boolean show_ad = true; // 是否显示广告
    static int version_code = 0;
    static int custom_version = 0;
    static String custom_package = "com.valmetor.princess.cake";
    static int int_delay = 300;


    public static int GetClickAble(){
        return click_able;
    }
    public static void SetClickAble(int click){
        click_able = click;
    }
    public static int GetShowReward(){
        return show_reward;
    }
    public static void SetShowReward(int show){
        show_reward = show;
    }
    public static boolean QQFirst(){
        return qq_first;
    }
    public static void SetQQFirst(boolean qqFirst){
        qq_first = qqFirst;
    }
    public static boolean ShowAd(){
        return show_ad;
    }
    public static void SetShowAd(boolean showAd){
        show_ad = showAd;
    }
    public static int GetVersionCode(){
        return version_code;
    }
    public static void SetVersionCode(int versionCode){
        version_code = versionCode;
    }

    public static int GetCustomVersion(){
        return custom_version;
    }
    public static void SetCustomVersion(int version){
        custom_version = version;
    }
    public static String GetCustomPackage(){
        return custom_package;
    }
    public static void SetCustomPackage(String customPackage){
        custom_package = customPackage;
    }
    public static int GetIntDelay(){
        // While AdManager.debug is true this returns 3 no matter what SetIntDelay stored. The
        // stored value is seen only when debug is off.
        if(AdManager.debug) return 3;
        return int_delay;
    }
    public static void SetIntDelay(int delay){
        int_delay = delay;
    }

    static String ttKey = "YOUR_TT_APP_ID";
    static String ttSplash = "YOUR_TT_SPLASH_ID";
    static String ttBanner = "YOUR_TT_BANNER_ID";
    static String ttInt = "YOUR_TT_INT_ID";
    static String ttNewInt = "YOUR_TT_NEW_INT_ID";
    static String ttVideo = "YOUR_TT_VIDEO_ID";

    /**
     * QQProvider reads QQKey once, in its constructor, to initialize the SDK. Setting it after a
     * provider exists does not re-initialize anything. The other QQ ids are read each time a
     * request is built.
     */
    static String QQKey = "YOUR_QQ_APP_ID";
    static String QQSplash = "YOUR_QQ_SPLASH_ID";
    static String QQBanner = "YOUR_QQ_BANNER_ID";
    static String QQInt = "YOUR_QQ_INT_ID";
    static String QQVideo = "YOUR_QQ_VIDEO_ID";

    public static String GetTTKey() {
        return ttKey;
    }

    public static void SetTTKey(String key) {
        ttKey = key;
    }

    public static String GetTTSplash() {
        return ttSplash;
    }

    public static void SetTTSplash(String key) {
        ttSplash = key;
    }

    public static String GetTTBanner() {
        return ttBanner;
    }

    public static void SetTTBanner(String key) {
        ttBanner = key;
    }

    public static String GetTTInt() {
        return ttInt;
    }

    public static void SetTTInt(String key) {
        ttInt = key;
    }

    public static String GetTTNewInt() {
        return ttNewInt;
    }

    public static void SetTTNewInt(String key) {
        ttNewInt = key;
    }

    public static String GetTTVideo() {
        return ttVideo;
    }

    public static void SetTTVideo(String key) {
        ttVideo = key;
    }

    public static String GetQQKey() {
        return QQKey;
    }

    public static void SetQQKey(String key) {
        QQKey = key;
    }

    public static String GetQQSplash() {
        return QQSplash;
    }

    public static void SetQQSplash(String key) {
        QQSplash = key;
    }

    public static String GetQQBanner() {
        return QQBanner;
    }

    public static void SetQQBanner(String key) {
        QQBanner = key;
    }

    public static String GetQQInt() {
        return QQInt;
    }

    public static void SetQQInt(String key) {
        QQInt = key;
    }

    public static String GetQQVideo() {
        return QQVideo;
    }

    public static void SetQQVideo(String key) {
        QQVideo = key;
    }

    /**
     * A fixed value, independent of custom_package and of any setter.
     */
    public static String GetPackageName(){
        return "com_fenvonix_sound";
    }
    public static String GetAppPackageName(){
        return "com.fenvonix.animal_sound";
    }
    public static String GetUrl(){
        return "http://static.app-host.example/";
    }

    public static String GetPrivancy(){
        return "https://static.app-host.example/qprivate_dwhsy.html";
    }

    public static String GetReport(){
        return "http://static.app-host.example/report.html";
    }

    public static String GetUserLicence(){
        return "https://static.app-host.example/quser.html";
    }

    /**
     * Always false, independent of AdManager.debug.
     */
    public static boolean IsDebug(){
        return false;
    }

    public static String GetAppName(){
        return "动物和声音";
    }

    public static String GetAdTime(){
        return "2022-12-28 17:31:11";
    }
}
