/*
 * Formats a past timestamp as Chinese relative text, checking elapsed minutes first and
 * calendar-day distance after.
 */
package com.lorreria.common.utils;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * 时间显示：与当前时间比较，给出"刚刚"、"N分钟前"等相对时间
 */
public class DateCal {
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd", Locale.CHINA);
    private static final DateTimeFormatter FULL_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.CHINA);

    /**
     * 一分钟内（或晚于现在）显示"刚刚"，一小时内"N分钟前"，今天内"N小时前"，
     * 昨天显示"昨天"，一周内"N天前"，今年内"MM-dd"，更早"yyyy-MM-dd"
     */
    public static String dateCompareNow(LocalDateTime time) {
        if (time == null) {
            return "";
        }
        LocalDateTime now = LocalDateTime.now();
        if (!time.isBefore(now)) {
            return "刚刚";
        }
        Duration duration = Duration.between(time, now);
        // toMinutes truncates, so 59 min 59 s still reads as 59分钟前.
        long minutes = duration.toMinutes();
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return String.format(Locale.CHINA, "%d分钟前", minutes);
        }
        // Day distance compares midnights, not 24-hour spans: 22:00 yesterday seen at 01:00 is 180
        // minutes but days = 1, giving 昨天; 00:10 seen at 23:50 the same day gives 23小时前.
        long days = Duration.between(time.toLocalDate().atStartOfDay(), now.toLocalDate().atStartOfDay()).toDays();
        if (days == 0) {
            return String.format(Locale.CHINA, "%d小时前", duration.toHours());
        }
        if (days == 1) {
            return "昨天";
        }
        if (days < 7) {
            return String.format(Locale.CHINA, "%d天前", days);
        }
        if (time.getYear() == now.getYear()) {
            return time.format(MONTH_DAY);
        }
        return time.format(FULL_DATE);
    }
}
