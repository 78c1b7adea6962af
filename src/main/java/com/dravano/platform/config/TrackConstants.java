/*
 * Gathers tracking constants in three nested interfaces: integer flags, action name strings and
 * integer value types.
 */
package com.dravano.platform.config;

/**
 * 追踪相关常量定义
 * 包括标志、操作类型、值类型
 */
public final class TrackConstants {

    /**
     * Private, so the holder cannot be instantiated.
     */
    private TrackConstants() {
    }

    /**
     * 追踪标志常量
     */
    public interface TrackFlags {
        int FLAG_0 = 0;
        int FLAG_1 = 1;
    }

    /**
     * 追踪操作类型常量
     */
    public interface TrackActions {
        /**
         * 点击操作
         */
        String ACTION_CLICK = "click";
        /**
         * 加载操作
         */
        String ACTION_LOAD = "load";
        /**
         * 转发操作
         */
        String ACTION_FORWARD = "forward";
    }

    /**
     * 追踪值类型常量
     */
    public interface TrackValues {
        /**
         * Contiguous from 1 to 5, with no zero entry, unlike the flags.
         */
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
    }
}
