/*
 * Static, stateless text helpers for the app: cutting text between markers, mapping null or "null"
 * to empty values, converting full-width characters, formatting numbers and distances, masking
 * card numbers, phones and emails, checking email and phone formats, and splitting or joining
 * comma lists. Methods share no state and need no call order. Several entry points use isEmpty as
 * their guard. doubleTrans hands non-integral values to doubleFormatTow, and phoneFormat2 wraps
 * phoneFormat1.
 */
package com.jalnolio.library_common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrUtil {


    /**
     * 字符串截取辅助方法，返回 startKey 与 endKey 之间的内容
     *
     * @param content
     * @param startKey
     * @param endKey
     * @return
     */
    public static String subString(String content, String startKey, String endKey) {
        // Both markers are searched from index 0, so the first endKey must come after startKey or
        // substring throws; e.g. content "a[x]b", keys "[" and "]" give start=1, end=3, payload
        // "[x", result "x".
        int start = content.indexOf(startKey);
        int end = content.indexOf(endKey);
        // A missing marker returns a readable message instead of throwing, so callers cannot tell
        // it apart from a real match by type alone.
        if (start < 0) {
            return "字符串 :---->" + content + "<---- 中不存在 " + startKey + ", 无法截取目标字符串";
        }
        if (end < 0) {
            return "字符串 :---->" + content + "<---- 中不存在 " + endKey + ", 无法截取目标字符串";
        }
        String payload = content.substring(start, end);
        String rawPayload = payload.substring(startKey.length());
        return rawPayload;
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only text and "null" with any surrounding spaces both count as empty, e.g. "
        // null " is true.
        return null == str || str.trim().length() == 0 || "null".equals(str.trim());
    }

    // null 或 "null" 转为空串
    public static String parseEmpty(String str) {
        String dt = "";
        if (str == null) {
            dt = "";
        } else if ("null".equals(str.trim())) {
            dt = "";
        } else if ("".equals(str)) {
            dt = "";
        } else {
            dt = str;
        }
        // Every branch ends trimmed, so " abc " becomes "abc" and " null " becomes "".
        return dt.trim();
    }

    // null 转为 0
    public static Long parseEmpty(Long l) {
        Long dt;
        if (l == null) {
            // A null Long becomes 0L so callers can unbox without a null check.
            dt = Long.parseLong("0");
        } else {
            dt = l;
        }
        return dt;
    }


    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串.
     */
    public static String parseDBC(String input) {
        if (input == null) return "";

        //替换空白字符
        TextUtils.replace(input, new String[]{" ", "　"}, new CharSequence[]{"\u00A0", "\u00A0"});

        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000 ideographic space becomes an ASCII space.
            if (c[i] == '　') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // 65248 is 0xFEE0, the distance between the full-width block and ASCII, e.g.
                // U+FF21 full-width A minus 0xFEE0 gives 0x41 'A'; the open bounds leave U+FF00
                // and U+FF5F untouched.
                c[i] = (char) (c[i] - 65248);
            }
        }
        String returnString = new String(c);
        return returnString;
    }

    public static String formatD2Str(Integer integer) {
        if (null == integer) {
            return "";
        }
        // Pads to at least two digits: 7 gives "07", 123 stays "123".
        return String.format("%02d", integer);
    }


    /**
     * 保留整数部分
     * @param f
     * @return
     */
    public static String parseDecimal(double f) {
        Double dF = f;
        // intValue truncates toward zero, so 3.9 gives "3" and -3.9 gives "-3".
        return String.valueOf(dF.intValue());
    }

    /**
     * double 保留2位小数
     * @param d
     * @return
     */
    public static String doubleFormatTow(Double d) {
        if (null == d || d == 0.00D) {
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        // Going through String.valueOf keeps BigDecimal from picking up binary noise, so 3.14159
        // formats as "3.14" under DecimalFormat's default half-even rounding.
        String formate = df.format(new BigDecimal(String.valueOf(d)));
        return formate;
    }


    public static String doubleTrans(double d) {
        // Whole values drop the fraction: 5.0 gives "5", while 5.5 goes on to give "5.50".
        if (d % 1.0 == 0.0) {
            return String.valueOf((long) d);
        }
        return doubleFormatTow(d);
    }


    //银行卡号隐藏中间数字显示
    public static String hideBankCardNum(String str) {
        try {
            if (str == null) {
                return "Unbind";
            }
            int len = str.length();
            if (len > 4) {
                // Keeps the first and last four characters, e.g. "6222021234567890" gives "6222
                // **** **** 7890"; inputs of four or fewer characters are returned as they are.
                return str.substring(0, 4) + " **** **** " + str.substring(len - 4, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * 隐藏手机号部分数字
     *
     * @param phone
     * @return
     */
    public static String hidePhone(String phone) {
        try {
            if (phone.length() > 6) {
                int buxing = 4;
                // Centres the four masked digits: for 11 digits start is (11-4)/2=3, so
                // "13812345678" gives "138****5678".
                int start = (phone.length() - buxing) / 2;
                return phone.substring(0, start) + "****" + phone.substring(start + buxing);
            } else if (phone.length() == 6) {
                // Keeps the first and last digit, "123456" giving "1****6"; shorter input falls
                // through to null.
                return phone.replaceAll("(\\d)\\d{4}(\\d)", "$1****$2");
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from a null phone, returns the input unchanged.
            return phone;
        }
    }

    public static String hideEmail(String account) {
        if (!account.contains("@")) return account;
        // lastIndexOf picks the last "@" as the split between name and domain.
        String before = account.substring(0, account.lastIndexOf("@"));
        if (before.length() < 2) {
            // o@abc.com  -----> *@abc.com
            String result = account.replaceAll("(\\w?)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "*$3");
            return result;
        } else if (before.length() < 3) {
            // to@abc.com  -----> *o@abc.com
            String result = account.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1*$3$4");
            return result;
        } else {
            // email@abc.com  -----> e*l@abc.com
            String result = account.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1*$3$4");
            return result;
        }
    }

     //邮箱格式验证
    public static  boolean emailFormat(String email){

       String RULE_EMAIL="\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

        Pattern pattern=Pattern.compile(RULE_EMAIL);

        Matcher matcher=pattern.matcher(email);

       // matches() requires the whole string to fit the pattern, not just a part of it.
       return matcher.matches();
    }
    /**
     * 验证手机号
     *
     * @param phone
     * @return
     */
    public static boolean phoneFormat(String phone) {
        if (isEmpty(phone)) {
            return false;
        }
        // Accepts only 11 digits whose first three fall in the listed prefix ranges; any other
        // character or length fails.
        Pattern p = Pattern.compile("^(13[0-9]|14[5-9]|15[0-3,5-9]|16[2,5,6,7]|17[0-8]|18[0-9]|19[0-3,5-9])\\d{8}$");
        Matcher m = p.matcher(phone);
        LogUtils.d("phoneFormat",m.matches()+">>>");
        return m.matches();
    }

    /**
     * 小于10的增加前零变成两位数
     *
     * @param num
     * @return
     */
    public static String format2LenStr(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return String.valueOf(num);
    }

    // 正常的银行卡图示
    public static String showCardNormal(String tailNo) {
        StringBuffer sb = new StringBuffer();
        sb.append("****  ****  **** " + tailNo);
        return sb.toString();
    }

    // 支付方式，多种以“，”为分隔符组合
    public static List<Integer> parseMethod(String method) {
        List<Integer> types = new ArrayList<Integer>();
        if (isEmpty(method)) return types;
        String[] methods = method.split(",");
        if (methods.length > 0) {
            try {
                for (String obj : methods) {
                    // The first entry that fails to parse stops the loop, so "1, 2,x,3" keeps [1,
                    // 2].
                    types.add(Integer.parseInt(obj.trim()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return types;
    }

    /**
     * 将List<String>转换成“，”为分隔符组合的字符串
     * @param list 字符串列表
     */
    public static String appendStr(List<String> list){
        if (list==null || list.size()==0){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (String s : list){
            sb.append(s).append(",");
        }
        // Removes the trailing separator; elements themselves are not trimmed, only the joined
        // ends.
        sb.deleteCharAt(sb.lastIndexOf(","));
        return sb.toString().trim();
    }


    // 去除所有空白字符
    public static String replaceAllSpace(String expr) {
        String blank = "\\s*";
        String trim = expr.replaceAll(blank, "");
        return trim;
    }

    static public String phoneFormat1(String phone, String sep) {

        if (isEmpty(phone)) {
            return "";
        }
        if (phone.length() <= 4) {
            return phone;
        } else if (phone.length() <= 7) {
            // Splits as 4-3-rest, e.g. "13812345678" with "-" gives "1381-234-5678", and "12345"
            // gives "1234-5".
            return phone.substring(0, 4) + sep + phone.substring(4, phone.length());
        } else {
            return phone.substring(0, 4) + sep + phone.substring(4, 7) + sep + phone.substring(7, phone.length());
        }
    }

    static public String phoneFormat2(String phone, String sep, String preCode) {
        // preCode and a space go in front, e.g. "+86 1381-234-5678".
        return preCode + " " + phoneFormat1(phone, sep);
    }


    //一个字符串由逗号","分隔的url，返回指定位置的url
    static public String str2Url(String str, int index) {
        if (isEmpty(str)) {
            return "";
        }
        String[] mapArray = str.split(",");
        List<String> maps = Arrays.asList(mapArray);
        // An index past the last element yields "" rather than throwing.
        if (index > maps.size() - 1) {
            return "";
        } else {
            return maps.get(index);
        }
    }

    static public String distance2Str(Double obj) {
        if (obj == 0) {
            return "0m";
        }
        // Values above 1 print in km as given, e.g. 1.5 gives "1.5Km"; 1 and below become whole
        // metres, so 0.25 gives "250m".
        if (obj > 1) {
            return obj + "Km";
        } else {
            return (int) (obj * 1000) + "m";
        }
    }

}
