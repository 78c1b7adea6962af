/*
 * Groups path and code constants as fields of nested interfaces, which makes each one implicitly
 * public static final.
 */
package com.jalvilia.fiksi.config;

public abstract class ApiConfig {

    public interface ApiEndpoints {
        /**
         * These paths have no leading slash, while each RoutePaths value starts with one.
         */
        String APP_UPDATE_INFO_PATH = "wap/service/app-update-info";
        String APP_INFO_PATH = "wap/service/app-info";
        String LOGIN_AURORA_TOKEN_PATH = "wap/user/login-aurora-token";
    }

    public interface RoutePaths {
        String SHARE_PATH = "/share";
        String LOGIN_PATH = "/login";
        String PAY_PATH = "/pay";
        String CONSUME_PATH = "/consume";
        String QUERY_GOODS_PATH = "/queryGoods";
        String QUERY_ORDER_PATH = "/queryOrder";
        String QUERY_AFID_PATH = "/queryAFID";
        String THIRD_INFO_PATH = "/getThirdInfo";
        String TOKEN_INFO_PATH = "/tokenInfo";
    }

    public interface CodeConstants {
        /**
         * A boxed Integer is not a compile-time constant, so readers are not given an inlined
         * value.
         */
        Integer OS_TYPE = 2;
    }
}
