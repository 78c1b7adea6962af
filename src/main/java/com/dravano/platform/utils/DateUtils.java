/*
 * Formats timestamps as date or date-time strings, shifts a timestamp by a calendar field before
 * formatting, reparses date strings, and tests a time window and day-of-month equality. shiftDate
 * goes through formatDate, which goes through getFormatter. getFormatter keeps one ThreadLocal per
 * pattern, so each thread reuses its own formatter for that pattern. normalizeDate and
 * isSameDayOfMonth instead build a new formatter on each call in the default locale. On a parse
 * failure, normalizeDate returns its input and isSameDayOfMonth returns false.
 */
package com.dravano.platform.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日期工具
 */
public class DateUtils {
    /**
     * 标准日期格式
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 标准日期时间格式, 精确到秒
     */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 对日期的加减操作
     *
     * @param timestamp 要修改的日期
     * @param field     操作的字段
     * @param amount    需要返回的相对时间，例如明天就是1，昨天就是-1
     * @return 返回指定日期相加后按 yyyy-MM-dd 格式化的日期
     */
    public static String shiftDate(final long timestamp, final int field, final int amount) {
        // 初始化当前日历
        final Calendar now = Calendar.getInstance();
        // The calendar uses the default time zone, so the printed date depends on the device zone.
        // For example, a field of Calendar.DAY_OF_MONTH with an amount of 1 yields the next day's
        // date.
        now.setTimeInMillis(timestamp);

        // With an amount of 0 the add step is skipped, and the result is just the date of the
        // timestamp.
        if (amount != 0) {
            // 按指定字段加减
            now.add(field, amount);
        }

        // 对时间进行格式化处理
        return formatDate(now.getTimeInMillis());
    }

    /**
     * 将 str类型 的日期格式转换，并返回结果，如果发生异常，则返回原始数据
     *
     * @param dateStr 日期
     * @param pattern 日期格式
     * @return
     */
    public static String normalizeDate(String dateStr, String pattern) {
        // One pattern both parses and formats, so a month written with one digit comes back padded
        // to two digits.
        SimpleDateFormat newFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // DateFormat.parse may stop before the end of the string, so trailing text after a
            // valid date is silently dropped from the result.
            date = newFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // A failed parse returns the untouched input, which can look the same as a successful
            // normalization of an already-normal string.
            return dateStr;
        }
        return newFormat.format(date);
    }


    /**
     * format cache
     */
    private static final ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> formatCache =
            new ConcurrentHashMap<>();
    /**
     * Guards only the creation of cache entries; the lookups at the fast path go straight to the
     * ConcurrentHashMap.
     */
    private static final Object formatLock = new Object();

    /**
     * 获取格式化对象
     *
     * @param pattern 日期格式
     * @return
     */
    public static SimpleDateFormat getFormatter(String pattern) {
        ThreadLocal<SimpleDateFormat> tl = formatCache.get(pattern);
        if (tl == null) {
            synchronized (formatLock) {
                // A second lookup under the lock means two threads racing on a new pattern install
                // a single ThreadLocal rather than overwriting each other.
                tl = formatCache.get(pattern);
                if (tl == null) {
                    tl = new ThreadLocalDateFormat(pattern);
                    formatCache.put(pattern, tl);
                }
            }
        }
        // Returns the calling thread's own formatter, built on first use by initialValue. It
        // should not be handed to another thread.
        return tl.get();
    }

    /**
     * Gives each thread a lazily created SimpleDateFormat for one fixed pattern.
     */
    private static class ThreadLocalDateFormat extends ThreadLocal<SimpleDateFormat> {
        private final String pattern;

        ThreadLocalDateFormat(String pattern) {
            this.pattern = pattern;
        }

        @Override
        protected SimpleDateFormat initialValue() {
            // Locale.ENGLISH fixes month and day names regardless of device locale; the time zone
            // is still the default.
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        }
    }

    /**
     * 根据时间戳格式化标准日期时间
     *
     * @param timestamp
     * @return
     */
    public static String formatDateTime(long timestamp) {
        SimpleDateFormat formatter = getFormatter(DATE_TIME_FORMAT);
        return formatter.format(new Date(timestamp));
    }

    /**
     * 根据时间戳格式化标准日期
     *
     * @param timestamp
     * @return
     */
    public static String formatDate(long timestamp) {
        SimpleDateFormat formatter = getFormatter(DATE_FORMAT);
        return formatter.format(new Date(timestamp));
    }

    /**
     * 判断当前时间是否在时间窗口之外
     *
     * @param startTime 起始时间
     * @param duration  时间窗口长度
     * @return 是否在窗口外
     */
    public static boolean isOutsideWindow(long startTime, long duration) {
        if (duration < 0) {
            // A negative duration raises AssertionError, which is an Error and slips past catch
            // (Exception).
            throw new AssertionError();
        }

        // 未设置起始时间
        if (startTime <= 0) {
            // A start of zero or below counts as unset and reports outside.
            return true;
        }

        // 尚未到起始时间
        if (System.currentTimeMillis() < startTime) {
            return true;
        }

        // 在窗口内
        if (System.currentTimeMillis() <= startTime + duration) {
            // The end is inclusive. For a start of 1000 and a duration of 500, a now of 1500 is
            // inside and 1501 is outside. If the sum overflows long, it wraps negative, and the
            // result is outside. The clock is read separately from the check above.
            return false;
        }

        return true;
    }

    /**
     * 判断给定日期与当前日期是否为当月的同一天
     * @param sourceDate 日期字符串
     * @param pattern 日期格式
     * @return
     */
    public static boolean isSameDayOfMonth(String sourceDate, String pattern) {
        // Only the day number is compared, so a date on the 5th of any month or year matches
        // whenever today is the 5th.
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = sdf.parse(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        final Calendar sourceCalendar = Calendar.getInstance();
        sourceCalendar.setTime(date);
        final int sourceDay = sourceCalendar.get(Calendar.DAY_OF_MONTH);

        final Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(new Date());
        final int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

        if (sourceDay == currentDay) {
            return true;
        }
        return false;
    }
}
