/*
 * Converts timestamp text between UTC and the device's local wall time by shifting it with the
 * default zone's GMT offset. Each conversion parses the input as UTC. It then prints the result in
 * a fixed-offset zone built by getAddGMTNumber, which adds the offset, or getSubGMTNumber, which
 * subtracts it; both render the offset through createGmtOffsetString and appendNumber. The offset
 * is read at call time, so a value from another daylight-saving period still gets today's offset.
 * Formatters are created inside each call, so calls share no state.
 */
package com.zaltetix.jointota_android.utils.bleUtils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * utc时间与本地时间字符串之间的转换
 */

public class TimeConversionUtil {
    /**
     * 用于将本地时间转为utc时间
     */
    public static String local2UTC(Context context, String local) {
        // The local text is read as if it were UTC, then printed in a zone offset by minus the current
        // offset. The result is the local wall time minus that offset: with a +08:00 default zone,
        // 12:00:00 becomes 04:00:00.
        SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", com.zaltetix.jointota_android.utils.TimeUtil.getLocale());
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));//时区定义并进行时间获取

        Date gpsUTCDate = null;
        // If parsing fails, the stack trace is printed and gpsUTCDate stays null, so the getTime
        // call at the end throws NullPointerException.
        try {
            gpsUTCDate = utcFormater.parse(local);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat localFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", com.zaltetix.jointota_android.utils.TimeUtil.getLocale());
        // TimeZone.getTimeZone accepts custom IDs of the form GMT+hh:mm or GMT-hh:mm, which is the
        // shape createGmtOffsetString produces.
        localFormater.setTimeZone(TimeZone.getTimeZone(getSubGMTNumber()));

        return localFormater.format(gpsUTCDate.getTime());
    }

    /**
     * 用于将服务器utc转本地时间
     */
    public static String utc2Local(Context context, String utcTime) {

        if (utcTime.contains("\\.")) {
            utcTime = utcTime.split("\\.")[0];

        }
        SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", com.zaltetix.jointota_android.utils.TimeUtil.getLocale());
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));//时区定义并进行时间获取
        Date gpsUTCDate = null;
        try {
            // DateFormat.parse(String) may stop before the end of the text, so anything after the
            // seconds field, such as a fractional part or a zone suffix, is ignored rather than
            // rejected.
            gpsUTCDate = utcFormater.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat localFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", com.zaltetix.jointota_android.utils.TimeUtil.getLocale());
        // Printing in the zone named by the default zone's current GMT offset adds that offset
        // back: with +08:00, 04:00:00 becomes 12:00:00.
        localFormater.setTimeZone(TimeZone.getTimeZone(getAddGMTNumber()));

        return localFormater.format(gpsUTCDate.getTime());


    }

    /**
     * 用于将本地时间转为utc时间
     */
    public static String localToUTC(Context context, String localDate) {
        // The input needs a literal T between date and time, while the output uses a space, so the
        // layout changes along with the time: with +08:00, text ending T12:00:00 comes back ending
        // 04:00:00.
        SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", com.zaltetix.jointota_android.utils.TimeUtil.getLocale());
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));//时区定义并进行时间获取

        Date gpsUTCDate = null;
        try {
            gpsUTCDate = utcFormater.parse(localDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat localFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", com.zaltetix.jointota_android.utils.TimeUtil.getLocale());
        localFormater.setTimeZone(TimeZone.getTimeZone(getSubGMTNumber()));

        return localFormater.format(gpsUTCDate.getTime());
    }

    /**
     * 用于将服务器utc转本地时间
     */
    public static String utcToLocal(Context context, String utcTime) {

        if (utcTime.contains("\\.")) {
            utcTime = utcTime.split("\\.")[0];

        }
        // Same shift as utc2Local but reads the T layout and prints the space layout: with +08:00,
        // text ending T04:00:00Z gives 12:00:00, and parse ignores the trailing Z.
        SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", com.zaltetix.jointota_android.utils.TimeUtil.getLocale());
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));//时区定义并进行时间获取
        Date gpsUTCDate = null;
        try {
            gpsUTCDate = utcFormater.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat localFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", com.zaltetix.jointota_android.utils.TimeUtil.getLocale());
        localFormater.setTimeZone(TimeZone.getTimeZone(getAddGMTNumber()));

        return localFormater.format(gpsUTCDate.getTime());


    }

    /**
     * 获取utc反转,加后面的时间
     */
    public static String getAddGMTNumber() {

        // The current offset, daylight saving included, as a "GMT+hh:mm" zone ID.
        return createGmtOffsetString(true, true, TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }

    /**
     * 获取utc反转.减前面的时间
     */
    public static String getSubGMTNumber() {
        // The current offset includes daylight saving. It is negated so a +8h zone yields "GMT-08:00".
        int raw = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        return createGmtOffsetString(true, true, -raw);
    }

    /**
     * Return GMT string
     */
    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        // Integer division truncates toward zero, dropping any part below a minute: +19800000 ms
        // gives 330 minutes, printed as GMT+05:30, and -12600000 gives -210, printed as GMT-03:30.
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        // The sign is split off so that the hour and minute values passed to appendNumber are
        // non-negative, which its zero padding needs.
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        // Nine characters is the length of GMT+hh:mm; the builder grows if the result is longer.
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Left-pads value with zeros up to count digits; a value already that long or longer is
     * appended whole, so with count 2, 5 becomes 05 and 12 stays 12.
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }
}
