/*
 * Number-to-text helpers for prices and amounts. getFormat and both parseDecimalDouble2 overloads
 * produce two decimal places. The String overload strips a leading ¥ and falls back to 0 for text
 * that does not parse, through isDouble, checkDouble and isDoubleNumeric.
 */
package com.jalrero.hh.util;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MathUtil {
    /**
     * 获取数字的实例
     *
     * @param myNumber
     * @return
     */
    public static String getInstance(double myNumber) {
        // Uses the default locale's formatter with its default digit settings, up to three
        // decimals. For example, 1234.5678 gives "1,234.568" in an English locale.
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(myNumber);
    }

    /**
     * 得到双小数格式的数字
     *
     * @param myNumber
     * @return
     */
    public static String getFormat(double myNumber) {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);// 设置小数位数
        nf.setMaximumFractionDigits(2);// 设置精确到小数点后2位
        nf.setMaximumIntegerDigits(20);// 设置整数的最大位数
        nf.setMinimumIntegerDigits(0);// 设置整数的最小位数
        String str2;
        // Zero is special-cased to "0.0", with one decimal instead of two. Other values get
        // exactly two decimals, e.g. 3.456 gives "3.46".
        if (myNumber != 0 && myNumber != 0.00) {
            str2 = nf.format(myNumber);
            // With zero minimum integer digits, 0.5 formats as ".50"; prefixing 0 turns it into
            // "0.50".
            if (str2.startsWith(".")) {
                str2 = "0" + str2;
            }
        } else {
            str2 = "0.0";
        }

        return str2;
    }

    /**
     * 金额精确到2位（双精度）
     *
     * @return
     */
    public static String parseDecimalDouble2(String dub) {

        // The "0.00" pattern always prints two decimals. FLOOR rounds toward negative infinity, so
        // 2.999 gives "2.99" and -1.001 gives "-1.01".
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);//设置最大小数位
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);//设置向下取整
        // "¥12.5" becomes "12.5" and formats as "12.50". Null, empty or any other unparseable text
        // formats as "0.00", because isDouble yields 0.
        dub = !TextUtils.isEmpty(dub) && dub.startsWith("¥") ? dub.substring(1, dub.length()).trim() : dub;
        return df.format(isDouble(dub));
    }

    /**
     * 金额精确到2位（双精度）
     *
     * @return
     */
    public static String parseDecimalDouble2(double dub) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);//设置最大小数位
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);//设置向下取整
        String result = df.format(dub);
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Returns 0.0 instead of throwing for unparseable input, because checkDouble replaces such
     * text with "0" before parsing.
     */
    public static Double isDouble(String num) {
        return Double.parseDouble(checkDouble(num));
    }

    /**
     * 修复某些字段包含非法数字
     */
    public static String checkDouble(String num) {
        // "NaN" parses successfully as a double, so it is excluded by name. Null is tested before
        // isDoubleNumeric is called.
        if (num == null || "NaN".equals(num) || !isDoubleNumeric(num) || num == "null") {
            return "0";
        } else {
            return num;
        }
    }

    /**
     * @param str
     * @return
     * @category Double类型字符串是否为合法数字
     */
    public static boolean isDoubleNumeric(String str) {
        boolean isNumeric;
        try {
            Double.parseDouble(str);
            isNumeric = true;
        } catch (NumberFormatException e) {
            isNumeric = false;
        }
        return isNumeric;
    }

    /**
     * @param doubleTxt
     * @return 是否小于等于0
     */
    public static boolean isZero(String doubleTxt) {
        try {
            // Any text that fails to parse, including null, counts as zero or less and returns
            // true. "NaN" parses and compares false, so it returns false.
            return Double.parseDouble(doubleTxt) <= 0;
        } catch (Exception e) {
            return true;
        }
    }
}
