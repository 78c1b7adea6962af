package com.dravano.platform.config;

/**
 * 全局配置
 * 部分基础配置取自 AppConfig
 */
public class GlobalConfig {
    
    // 全局配置 - 引用自AppConfig
    public static String appId = AppConfig.appId;
    /**
     * appId and userToken copy the AppConfig values once, when this class is first initialized.
     * Later assignments on either side are not seen by the other.
     */
    public static String userToken = AppConfig.userToken;
    public static String appVersion = "2.0.0";
    public static String sdkVersion = "1";
    public static String platform = "1";
    
    // 用户配置
    public static String userName;
    /**
     * These fields start as null and stay null until assigned, so readers must allow for null.
     */
    public static String deviceModel;
    public static String osVersion;
    public static String networkType;
    public static String sessionToken;
    
    // 页面记录
    public static String lastPage;
    
    // 上下文参数
    public static String bookId;              // 书籍ID
    /**
     * Context fields default to null. Callers that build requests from them need to handle the
     * unset case.
     */
    public static String chapterId;           // 章节ID
    public static String sourceTag;           // 来源标记
    public static String referrer;            // 来源页面
    public static String pageTitle;           // 页面标题
    public static String searchKeyword;       // 搜索关键词
    public static String orderId;             // 订单ID
    public static String tempPath;            // 临时参数路径
    
    // 第三方ID
    public static String kochavaDeviceId = "";
    /**
     * Unlike the fields above, the id fields start as empty strings rather than null.
     */
    public static String advertisingId = "";
    public static String appsFlyerUid = "";
}
