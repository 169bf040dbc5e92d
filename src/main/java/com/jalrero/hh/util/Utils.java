/*
 * Static helpers that check phone numbers and e-mail addresses, turn empty-looking values into "",
 * and format numbers as strings with truncated decimals.
 */
package com.jalrero.hh.util;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 校验与数字格式化
 */
public class Utils {

    /**
     * Anchored with ^ and $, so surrounding spaces or a leading +86 make the match fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 是否为手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * 是否为邮箱地址
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 去掉首尾空白；没有值（null、"null"、空白、"0"）时返回 ""
     */
    public static String checkStr(Object value) {
        if (value == null) {
            return "";
        }
        String str = value.toString().trim();
        // "0" also counts as no value. checkStr(0) and checkStr(" 0 ") both return "", while
        // checkStr(" 5 ") returns "5".
        if (TextUtils.isEmpty(str) || "null".equals(str) || "0".equals(str)) {
            return "";
        }
        return str;
    }

    /**
     * 数量显示：整数不带小数点，如 3.0 显示为 "3"
     */
    public static String isInteger(double num) {
        // Infinity equals its own floor, hence the extra check. NaN never equals itself, so it
        // falls through to "NaN".
        if (num == Math.floor(num) && !Double.isInfinite(num)) {
            return String.valueOf((long) num);
        }
        return String.valueOf(num);
    }

    /**
     * 金额精确到 2 位（向下取整），见 MathUtil
     */
    public static String parseDecimalDouble2(double dub) {
        return MathUtil.parseDecimalDouble2(dub);
    }

    public static String parseDecimalDouble2(String dub) {
        return MathUtil.parseDecimalDouble2(dub);
    }

    /**
     * 精确到 3 位（向下取整）
     */
    public static String parseDecimalDouble3(double dub) {
        DecimalFormat df = new DecimalFormat("0.000");
        df.setGroupingSize(0);
        // FLOOR rounds toward negative infinity: 1.2349 gives "1.234", but -1.2341 gives "-1.235".
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(dub);
    }

    /**
     * 保留 1 位小数（向下取整），用于折扣，如 7.98 显示为 "7.9"
     */
    public static String getDoubleFormat(double dub) {
        DecimalFormat df = new DecimalFormat("0.0");
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(dub);
    }
}
