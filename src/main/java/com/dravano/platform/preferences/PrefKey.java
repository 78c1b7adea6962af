/*
 * Describes one typed preference entry by file name, key and default value, plus two flags, for
 * encryption and a legacy fallback, that PrefsHelper checks when reading and writing. Every
 * factory below puts its key in the same shared cache file and fixes the entry's type through the
 * type of its default. The default also holds the value to write: PrefsHelper.put stores
 * defaultValue, and PrefsHelper.getWithNull replaces defaultValue with what it read. Instances are
 * therefore mutable, and each factory call returns a new one, so changes to one instance never
 * reach another.
 */
package com.dravano.platform.preferences;

public class PrefKey<T> {
    private static final String APP_LANGUAGE_KEY = "appLanguage";
    private static final String CACHE_FILE_NAME = "app_cache_config";
    private static final String INIT_INFO_KEY = "initInfo";
    private static final String IS_AGREE_KEY = "isAgree";
    private static final String LATEST_LOGIN_KEY = "latestLogin";
    private static final String LOGIN_INFO_KEY = "loginInfo";
    private static final String MATCH_ID_KEY = "matchId";
    private static final String NIM_ACCOUNT_KEY = "NIM_ACCOUNT";
    private static final String NIM_TOKEN_KEY = "NIM_TOKEN";
    private static final String NOTIFICATION_SWITCH_KEY = "NOTIFICATION_SWITCH";
    public static final String PUSH_RESULT_CODE_KEY = "pushResultCode";
    private static final String RANDOM_OAID_KEY = "RANDOM_OAID";
    private static final String USER_INFO_KEY = "userInfo";
    public static final String REGISTER_ID_KEY = "register_id";
    public static final String TOKEN_ID_KEY = "token_id";
    public static final String APP_ID_KEY = "appid";
    public static final String JUMP_LINK_KEY = "jump_link";
    private static final String VIDEO_CALL_INFO_KEY = "VIDEO_CALL_INFO";
    public static final String USER_RTC_CALL_RECORDS_KEY = "USER_RTC_CALL_RECORDS";
    /**
     * The runtime type of this value decides which SharedPreferences getter or setter PrefsHelper
     * uses. A String default means getString and putString.
     */
    T defaultValue;
    boolean encrypted;
    String fileName;
    String key;
    boolean useLegacy;

    public PrefKey(String fileName, String key, T defaultValue) {
        this.fileName = fileName;
        this.key = key;
        // Null is rejected because PrefsHelper.readValue picks its getter from this value's type,
        // so a null default could never be read. setDefaultValue does not repeat this check, and a
        // null set there makes PrefsHelper.put remove the entry.
        if (defaultValue == null) {
            throw new IllegalArgumentException("default value can not be null");
        }
        this.defaultValue = defaultValue;
    }

    /**
     * Builds a String entry with an empty default for any key name in the shared cache file.
     */
    public static PrefKey<String> ofKey(String key) {
        return new PrefKey(CACHE_FILE_NAME, key, "");
    }

    public static PrefKey<String> appId() {
        return new PrefKey(CACHE_FILE_NAME, APP_ID_KEY, "");
    }

    public static PrefKey<String> appLanguage() {
        return new PrefKey(CACHE_FILE_NAME, APP_LANGUAGE_KEY, "");
    }

    public static PrefKey<String> jumpLink() {
        return new PrefKey(CACHE_FILE_NAME, JUMP_LINK_KEY, "");
    }

    public static PrefKey<String> nimAccount() {
        return new PrefKey(CACHE_FILE_NAME, NIM_ACCOUNT_KEY, "");
    }

    public static PrefKey<String> nimToken() {
        return new PrefKey(CACHE_FILE_NAME, NIM_TOKEN_KEY, "");
    }

    public static PrefKey<String> initInfo() {
        return new PrefKey(CACHE_FILE_NAME, INIT_INFO_KEY, "");
    }

    public static PrefKey<Boolean> isAgree() {
        return new PrefKey(CACHE_FILE_NAME, IS_AGREE_KEY, true);
    }

    public static PrefKey<Integer> latestLogin() {
        return new PrefKey(CACHE_FILE_NAME, LATEST_LOGIN_KEY, 0);
    }

    public static PrefKey<String> loginInfo() {
        return new PrefKey(CACHE_FILE_NAME, LOGIN_INFO_KEY, "");
    }

    public static PrefKey<String> matchId() {
        return new PrefKey(CACHE_FILE_NAME, MATCH_ID_KEY, "");
    }

    public static PrefKey<Boolean> notificationSwitch() {
        return new PrefKey(CACHE_FILE_NAME, NOTIFICATION_SWITCH_KEY, false);
    }

    public static PrefKey<Integer> pushResultCode() {
        return new PrefKey(CACHE_FILE_NAME, PUSH_RESULT_CODE_KEY, 66);
    }

    public static PrefKey<String> randomOaid() {
        return new PrefKey(CACHE_FILE_NAME, RANDOM_OAID_KEY, "");
    }

    public static PrefKey<String> registerId() {
        return new PrefKey(CACHE_FILE_NAME, REGISTER_ID_KEY, "");
    }

    /**
     * With this set, PrefsHelper.put encrypts non-empty strings and getWithNull decrypts them. It
     * returns this so it can be chained after a factory, but it is private, so only this class can
     * call it.
     */
    private PrefKey<T> enableEncryption() {
        this.encrypted = true;
        return this;
    }

    /**
     * With this set, getWithNull reads a second preferences source when the primary one has no
     * value for the key.
     */
    private PrefKey<T> enableLegacyFallback() {
        this.useLegacy = true;
        return this;
    }

    public static PrefKey<String> tokenId() {
        return new PrefKey(CACHE_FILE_NAME, TOKEN_ID_KEY, "");
    }

    public static PrefKey<String> userInfo() {
        return new PrefKey(CACHE_FILE_NAME, USER_INFO_KEY, "");
    }

    public static PrefKey<String> userRtcCallRecords() {
        return new PrefKey(CACHE_FILE_NAME, USER_RTC_CALL_RECORDS_KEY, "");
    }

    public static PrefKey<String> videoCallInfo() {
        return new PrefKey(CACHE_FILE_NAME, VIDEO_CALL_INFO_KEY, "");
    }


    /**
     * These setters change this instance in place and return it for chaining. Because every
     * factory returns a fresh object, a change here leaves other calls to the same factory
     * unaffected.
     */
    public PrefKey<T> setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public PrefKey<T> setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * Stages the value for PrefsHelper.put, for example PrefKey.randomOaid().setDefaultValue(id)
     * followed by put. getWithNull also calls it to keep the last value read.
     */
    public PrefKey<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }
}
