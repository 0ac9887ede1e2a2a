/*
 * Formats, parses and shifts date and time text with SimpleDateFormat, building each formatter
 * inside the call with the English locale from getLocale. Unless a method sets a zone, parsing and
 * printing both use the device default zone, so the wall-clock fields pass through unchanged. The
 * methods whose names start with getUTC parse in UTC only when the text ends in Z or UTC, then
 * print in the default zone. Where a method parses, failures are caught, their stack trace
 * printed, and a per-method fallback returned: empty string, null, "0", zero, a fixed date string
 * or the input itself. get2000HexString depends on TimeConversionUtil.local2UTC for its UTC shift.
 */
package com.zaltetix.jointota_android.utils.bleUtils;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    /**
     * Every formatter in this class takes this locale, so the text it reads and writes does not
     * depend on the device language.
     */
    public static Locale getLocale() {
        return Locale.ENGLISH;
    }

    /**
     * 返回YY-MM-DD格式时间:yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentYMDHms() {
        // Current time in the default zone; get2000HexString and getCurrentSeconds both consume
        // this text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());
        Date date = new Date();
        String time = sdf.format(date);
        return time;
    }

    /**
     * @return yyyyMMdd_HHmmss
     */
    public static String getWaybillYMDHmsFileName() {

        // Local time with no separators except the underscore, so a time of 09:05:07 makes the
        // name end in _090507.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", TimeUtil.getLocale());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 格式化时间
     *
     * @return second
     */
    public static long localToUTC(long l) {
        // Prints l as UTC wall time, then parses that text in the default zone, which moves the
        // instant back by the offset, and divides by 1000: with a +08:00 zone the result is l /
        // 1000 - 28800.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", TimeUtil.getLocale());
            java.util.Date currentDate = new Date(l);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String utcTime = sdf.format(currentDate);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", TimeUtil.getLocale());
            java.util.Date dt2 = sdf2.parse(utcTime);
            return dt2.getTime() / 1000;

        } catch (Exception e) {
            e.printStackTrace();

        }
        // On failure the input comes back as it was, still in milliseconds, while the success path
        // returns seconds.
        return l;
    }

    /**
     * 格式化时间用作新建文件命名
     */
    public static String getCurrentYMDHmsToFileName(String time) {
        // Both formatters use the default zone, so only the layout changes: the separators are
        // dropped, leaving 14 digits. Unparseable text gives an empty string.
        SimpleDateFormat sdf_before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());
        Date date = null;
        try {
            date = sdf_before.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdf_after = new SimpleDateFormat("yyyyMMddHHmmss", TimeUtil.getLocale());
        String format = sdf_after.format(date);
        return format;
    }

    /**
     * 格式化时间
     */
    public static String getFileNameToCurrentYMDHms(String time) {
        // Inverse of getCurrentYMDHmsToFileName; the default lenient parser rolls out-of-range
        // fields over, so minute 61 becomes minute 01 of the next hour.
        SimpleDateFormat sdf_before = new SimpleDateFormat("yyyyMMddHHmmss", TimeUtil.getLocale());

        Date date = null;
        try {
            date = sdf_before.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdf_after = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());
        String format = sdf_after.format(date);
        return format;
    }

    /**
     * 将 当前时间 减去604800000L 毫秒后 算得的时间值 用作展示运行轨迹 起始时间
     * 返回yyyy-MM-dd 00:00:00
     */
    public static String getBeforSevenDate() {

        //getTime()的表示从1970年1月1日0时0分0秒到现在的毫秒数
        long endTime = Calendar.getInstance().getTime().getTime();
        //beginTime也就是说一周前的时间
        long beginTime = endTime - 604800000L;

        //将毫秒数转为标准时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", TimeUtil.getLocale());
        // Only the date of the instant seven days back is printed, in the default zone, and the
        // time is forced to midnight; 604800000 is 7 × 24 × 3600 × 1000.
        String format = sdf.format(beginTime);
        return format + " 00:00:00";

    }

    /**
     * 字串转时间
     * between2000 到转换后的时间的毫秒差
     */
    public static String get2000String(long l) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());

        try {
            // The base text is parsed in the default zone, so it is local midnight, not UTC
            // midnight. l is added as milliseconds and the sum printed in the same zone: l = 90000
            // gives 00:01:30 on the base day.
            Date date1 = format.parse("2000-01-01 00:00:00");

            long ts2000 = date1.getTime();

            long between2 = ts2000 + l;
            // Logs at error level on every call, with the base, l, their sum and the current time.
            Log.e("TimeUtil", "get2000String: =======>?" + ts2000 + "," + l + "," + between2 + "," + new Date().getTime());
            //将毫秒数转为标准时间

            Date date = new Date(between2);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());
            return sdf.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String get2000HexString(Context mContext) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());

        try {
            Date date1 = format.parse("2000-01-01 00:00:00");

            long ts2000 = date1.getTime();


            SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());

            // local2UTC shifts the current local text back by the zone's current offset. Parsing
            // that text in the default zone, like the base, makes the difference equal the
            // distance from the base wall time to the current UTC wall time, provided both
            // instants have the same offset.
            String utcTime = TimeConversionUtil.local2UTC(mContext, getCurrentYMDHms());
            Date dnow = sdfTime.parse(utcTime);

            // Milliseconds become whole seconds by truncation; Long.toHexString then prints
            // lowercase hex without padding, so 3600 becomes e10.
            long between2 = (dnow.getTime() - ts2000) / 1000;
            Log.e("TimeUtil", "get2000String: =======>" + ts2000 + "," + dnow.getTime() + "," + (between2));
            //2000年以来的秒数转为十六进制

            return Long.toHexString(between2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取一周前的跟之前所有 时间 0点的时间点
     */
    public static String subDate2(int i, String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", TimeUtil.getLocale());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", TimeUtil.getLocale());
        try {
            Date date = format.parse(strDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int day = c.get(Calendar.DATE);
            // Lowering the day field relies on Calendar's lenient default. A result below 1 rolls
            // into the previous month: day 2 minus 3 is day -1, the second-last day of the prior
            // month. A negative i moves forward. Unparseable input returns null.
            c.set(Calendar.DATE, day - i);
            String endDataStr = sdf.format(c.getTime());
            Date endData = format.parse(format.format(format.parse(endDataStr)));
            String format1 = sdf.format(endData);
            return format1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The pattern comes from the caller, and SimpleDateFormat throws IllegalArgumentException for
     * an invalid one; the date prints in the default zone.
     */
    public static String getDateToTime(Date strDate, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, TimeUtil.getLocale());
        String format = sdf.format(strDate);
        return format;
    }

    /**
     * 将日期减去指定天数,返回yyyy-MM-dd
     */
    public static String subStandardDate(int past, String date) {
        // Same day arithmetic and month rollover as subDate2, using one formatter for parsing and
        // printing; unparseable input returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", TimeUtil.getLocale());
        try {
            Date date2 = format.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(date2);
            int day = c.get(Calendar.DATE);
            c.set(Calendar.DATE, day - past);
            String endDataStr = format.format(c.getTime());
            Date endData = format.parse(format.format(format.parse(endDataStr)));
            return format.format(endData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将 秒 转为x时x分
     */
    public static String getToDay(int d) {
        int h;
        int m;
        // Seconds are truncated to whole minutes first: 3725 s becomes 62 min, then 1 h and 2 min,
        // printed as 1, the hour marker, 02 and the minute marker. Hours are never padded and may
        // exceed 23; minutes always have two digits.
        d = d / 60;
        h = d / 60;
        m = d % 60;
        String h1;
        if (h < 10) {
            h1 = "" + h;
        } else {
            h1 = h + "";
        }
        String m1;
        if (m < 10) {
            m1 = "0" + m;
        } else {
            m1 = "" + m;
        }
        return h1 + "时" + m1 + "分";
    }

    /**
     * 获取指定月份的总天数
     */
    public static int getMonthDays(int year, int month) {
        int[] days = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // Gregorian leap rule, divisible by 4 but not by 100, or divisible by 400, so 1900 keeps
        // 28 days and 2000 gets 29.
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            days[1] = 29;
        }
        // month is 1-based. The % 12 maps 13 to January, while month 0 gives index -1 and throws
        // ArrayIndexOutOfBoundsException.
        return days[(month - 1) % 12];
    }

    /**
     * 格式化时间
     */
    public static long getCurrentSeconds() {
        // Formatting now and parsing it back drops the milliseconds, so the result is epoch
        // milliseconds ending in 000, not seconds; 0 if parsing fails.
        String time = getCurrentYMDHms();
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());
        try {
            dt = sdf.parse(time);
            return dt.getTime();
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return 0;
    }


    /**
     * 获取消息聊天时间:HH:mm
     */
    public static String getChatTime(long l) {
        long time = l;
        Date date = new Date(time);
        // l is epoch milliseconds, printed as 24-hour HH:mm in the default zone.
        String timeText = new SimpleDateFormat("HH:mm", TimeUtil.getLocale()).format(date);
        return timeText;
    }

    /**
     * 时间转标准格式 获取时间:yyyy-MM-dd HH:mm:ss
     */
    public static String getSecondsToYMDHms(long timesamp) {
        String res;
        // timesamp is read as milliseconds, since Date(long) takes milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());
        Date date = new Date(timesamp);
        res = simpleDateFormat.format(date);
        return res;
    }

    public static String getHour(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // The fallback is the single character 0, while a parsed hour always has two digits,
            // such as 09.
            return "0";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH", TimeUtil.getLocale());
        String curTime = dateFormat.format(d);
        return curTime;
    }

    public static String getMinutes(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // Same two-digit result and "0" fallback as getHour, for the minute field.
            return "0";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm", TimeUtil.getLocale());
        String curTime = dateFormat.format(d);
        return curTime;
    }

    public static String subDate(int past, String date) {
        // Same day arithmetic as subDate2 but prints only MM-dd, so a step back across a year
        // start gives 12-31 with no year shown.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", TimeUtil.getLocale());
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", TimeUtil.getLocale());
        try {
            Date date2 = format.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(date2);
            int day = c.get(Calendar.DATE);
            c.set(Calendar.DATE, day - past);
            String endDataStr = format.format(c.getTime());
            Date endData = format.parse(format.format(format.parse(endDataStr)));
            String format1 = sdf.format(endData);
            return format1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getTime(String time) {
        // No zone is set, so the wall-clock fields pass through unchanged even when the text
        // carried Z. Parsing stops after the seconds, so the suffix is ignored. The fallback has
        // no time part.
        time = time.replace("Z", "UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", TimeUtil.getLocale());
        try {
            Date d = sdf.parse(time);
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", TimeUtil.getLocale()).format(d);
            return formattedDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "2017-01-01";
    }

    public static String getTime2(String time) {
        // Space-separated counterpart of getTime, whose fallback includes 00:00.
        time = time.replace("Z", "UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());
        try {
            Date d = sdf.parse(time);
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", TimeUtil.getLocale()).format(d);
            return formattedDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "2017-01-01 00:00";
    }

    public static String getUTC2Time( Context context,String time) {
        // replace changes every Z, but only a trailing UTC switches the parser to UTC. The date is
        // then printed in the default zone, so at +08:00 text ending T20:00:00Z yields the next
        // day's date; text without the suffix keeps its own date.
        time = time.replace("Z", "UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", TimeUtil.getLocale());
        if (time.endsWith("UTC")) {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            Date d = sdf.parse(time);
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd", TimeUtil.getLocale()).format(d);
            return formattedDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "2017-01-01";
    }

    public static String getUTC2Time2(String time) {
        // As getUTC2Time, for the space-separated layout.
        time = time.replace("Z", "UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());
        if (time.endsWith("UTC")) {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            Date d = sdf.parse(time);
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd", TimeUtil.getLocale()).format(d);
            return formattedDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "2017-01-01";
    }

    public static String getUTCToTime(String time) {
        time = time.replace("Z", "UTC");
        // Gives the local date and time for a Z-suffixed instant: at +08:00, T04:00:00Z becomes
        // 12:00:00. Unlike the success output, the fallback is date-only.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", TimeUtil.getLocale());
        if (time.endsWith("UTC")) {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            Date d = sdf.parse(time);
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale()).format(d);
            return formattedDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "2017-01-01";
    }

    public static String getStandardTime(String time) {
        // Round-trips through the lenient parser, so out-of-range days roll over: day 32 of a
        // 31-day month becomes day 1 of the next. Text after the date, such as a time, is dropped,
        // and failure returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", TimeUtil.getLocale());
        try {
            Date date = sdf.parse(time);
            String timeStr = sdf.format(date);
            return timeStr;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getTimeQuantum(String time) {
        time = time.replace("Z", "UTC");
        // As in getTime, no zone is set, so HH:mm is the input's own wall time; failure gives an
        // empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", TimeUtil.getLocale());
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", TimeUtil.getLocale());
        String curTime = dateFormat.format(d);
        return curTime;
    }

    public static String getTimeQuantum2(String time) {
        // Space-separated counterpart of getTimeQuantum.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", TimeUtil.getLocale());
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", TimeUtil.getLocale());
        String curTime = dateFormat.format(d);
        return curTime;
    }

    public static String getUTCToYMD(String time) {
        time = time.replace("Z", "UTC");
        // Same UTC handling as getUTC2Time, but failure returns an empty string instead of a fixed
        // date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", TimeUtil.getLocale());
        if (time.endsWith("UTC")) {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", TimeUtil.getLocale());
        String curTime = dateFormat.format(d);
        return curTime;

    }

    public static String getUTCToHMS(String time) {
        time = time.replace("Z", "UTC");
        // Local time of day for a Z-suffixed instant: at +08:00, T20:00:00Z gives 04:00:00, and
        // the change of date is discarded.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", TimeUtil.getLocale());
        if (time.endsWith("UTC")) {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", TimeUtil.getLocale());
        String curTime = dateFormat.format(d);
        return curTime;

    }

}
