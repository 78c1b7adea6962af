/*
 * Groups integer status codes into four constant interfaces by value range. Only the numbers are
 * defined here; their meaning lies with the code that compares against them.
 */
package com.dravano.platform.config;

/**
 * 状态码定义
 */
public class ErrorCodes {
    
    /**
     * Interface fields are implicitly public static final compile-time constants, so callers
     * inline the values and must be recompiled if one changes.
     */
    public interface CommonCodes {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_101 = 101;
    }
    
    public interface NetCodes {
        int CODE_4001 = 4001;
        int CODE_4002 = 4002;
        int CODE_4003 = 4003;
        int CODE_4004 = 4004;
        /**
         * The three-digit 400 sits among the four-digit codes of this group, so grouping is not by
         * digit count alone.
         */
        int CODE_400 = 400;
        int CODE_6001 = 6001;
        int CODE_6007 = 6007;
        int CODE_6100 = 6100;
        int CODE_6102 = 6102;
        int CODE_6104 = 6104;
    }
    
    public interface ServerCodes {
        int CODE_70001 = 70001;
        int CODE_70002 = 70002;
        int CODE_70003 = 70003;
        int CODE_70004 = 70004;
        int CODE_70005 = 70005;
        int CODE_70006 = 70006;
        int CODE_70007 = 70007;
        int CODE_70008 = 70008;
        int CODE_70009 = 70009;
        int CODE_70010 = 70010;
        int CODE_70011 = 70011;
        int CODE_70012 = 70012;
        int CODE_70013 = 70013;
        /**
         * The group extends past the 7xxxx run to 80001 and 80002.
         */
        int CODE_80001 = 80001;
        int CODE_80002 = 80002;
    }
    
    public interface ApiCodes {
        int CODE_10201 = 10201;
        int CODE_10202 = 10202;
        int CODE_10404 = 10404;
        int CODE_10405 = 10405;
        int CODE_10406 = 10406;
        int CODE_10407 = 10407;
        int CODE_10408 = 10408;
        int CODE_10409 = 10409;
        int CODE_10410 = 10410;
        int CODE_10417 = 10417;
        int CODE_10419 = 10419;
        int CODE_10420 = 10420;
    }
}
