/*
 * Sends messages to android.util.Log at a chosen priority and prefixes each with the calling file,
 * line and method, read from a fresh stack trace. Nothing is written while the static enabled flag
 * is false. The one-argument forms also use the caller's file name as the tag.
 */
package com.dravano.platform.utils;

import android.util.Log;

public final class DebugLog {
    private static boolean enabled;

    public static void debug(String msg) {
        printLog(Log.DEBUG, msg);
    }

    public static void debug(String tag, String msg) {
        printLog(Log.DEBUG, tag, msg);
    }

    public static void error(String msg) {
        printLog(Log.ERROR, msg);
    }

    public static void error(String tag, String msg) {
        printLog(Log.ERROR, tag, msg);
    }

    /**
     * Index 3 skips this helper, printLog and the public level method, so it names the code that
     * called debug, info and the others; reaching it by any other path shifts the frame.
     */
    private static String getCallerFileName() {
        return new Exception().getStackTrace()[3].getFileName();
    }

    private static String buildCallerPrefix() {
        StackTraceElement caller = new Exception().getStackTrace()[3];

        return "(" + caller.getFileName()
                + ":"
                + caller.getLineNumber()
                + ")."
                + caller.getMethodName()
                + ":";
    }

    public static void info(String msg) {
        printLog(Log.INFO, msg);
    }

    public static void info(String tag, String msg) {
        printLog(Log.INFO, tag, msg);
    }

    private static void printLog(int priority, String msg) {
        if (enabled) {
            Log.println(priority, getCallerFileName(), buildCallerPrefix() + msg);
        }
    }

    private static void printLog(int priority, String tag, String msg) {
        if (enabled) {
            Log.println(priority, tag, buildCallerPrefix() + msg);
        }
    }

    public static void verbose(String msg) {
        printLog(Log.VERBOSE, msg);
    }

    public static void verbose(String tag, String msg) {
        printLog(Log.VERBOSE, tag, msg);
    }

    public static void warn(String msg) {
        printLog(Log.WARN, msg);
    }

    public static void warn(String tag, String msg) {
        printLog(Log.WARN, tag, msg);
    }
}
