/*
 * Holds mutable app-wide settings as public static fields that any code may read or reassign.
 */
package com.dravano.platform.config;

/**
 * 应用配置，所有配置使用 public static 变量
 */
public class AppConfig {
    
    // 基础配置
    public static String appId = "100107";
    public static boolean debugMode = false;
    public static boolean trackingEnabled = true;
    public static String userToken = "";
    
    // API配置
    public static String apiBaseUrl = "https://www.app-backend.example/api/";
    /**
     * Built once at class load, so reassigning apiBaseUrl later leaves this value unchanged.
     */
    public static String traceUrl = apiBaseUrl + "v1/trace/record/sendTraceRecord";
}
