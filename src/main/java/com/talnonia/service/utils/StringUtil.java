/*
 * Static helpers for strings: emptiness, phone, email and ID-number checks, money rounding,
 * truncation, masking, MD5 and day differences. The patterns are compiled once in static fields
 * and reused by the is* methods, each of which rejects null or empty input before matching.
 */
package com.talnonia.service.utils;

import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 手机号或固定电话 (区号可带"-", 如 010-12345678)
     */
    private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");
    /**
     * Local part of word characters, dots, plus or minus signs; the domain is dot-separated labels
     * ending in a letters-only label of two or more.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * 15 characters: a nonzero digit, seven digits, a month 01–12, a day 01–31 and three digits.
     * The day is not checked against the month.
     */
    private static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    /**
     * 18 characters with a birth year from 1800 to 2099, and a last character that is a digit or
     * X/x.
     */
    private static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    /**
     * One weight for each of the first 17 digits in isIdCard's checksum; ID_CARD_CHECK_CODES is
     * indexed by the weighted sum mod 11.
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    public static boolean isEmpty(String str) {
        // Whitespace-only text does not count as empty.
        return str == null || str.length() == 0;
    }

    /**
     * 控件文字去掉首尾空白
     */
    public static String getTextViewString(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * 金额显示: 四舍五入到两位小数并去掉末尾的0, 如 37.50 → "37.5", 2.0000000000000004 → "2"
     */
    public static String filtrationDoubleNum(double num) {
        // Double.toString removes binary noise before rounding; toPlainString keeps 1250.0 as
        // "1250" instead of the "1.25E+3" that stripTrailingZeros would give on its own.
        return new BigDecimal(Double.toString(num)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * 四舍五入保留一位小数, 如 2.3 - 1 → 1.3
     */
    public static double onePoint(double num) {
        // HALF_UP works on the decimal string, so 0.25 gives 0.3 and 0.24 gives 0.2.
        return new BigDecimal(Double.toString(num)).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 截去小数部分, 如 "1250.0" → "1250", "7.9" → "7"
     */
    public static String cutOutNum(String num) {
        if (isEmpty(num) || !num.contains(".")) {
            return num;
        }
        // Truncates instead of rounding, so "-7.9" gives "-7"; null, empty, or text without a
        // point is returned unchanged.
        return num.substring(0, num.indexOf("."));
    }

    /**
     * 隐藏手机号中间四位, 如 13812345678 → 138****5678
     */
    public static String getSecretTel(String tel) {
        if (isEmpty(tel) || tel.length() < 7) {
            return tel;
        }
        // Characters 3 to 6 are replaced and the rest kept, so a 7-character input such as
        // "1381234" becomes "138****"; shorter input is returned unchanged.
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    /**
     * 超过length个字符的截取前length个并加"..."
     */
    public static String getCutStr(String str, int length) {
        // Length counts UTF-16 chars; text of exactly length chars is returned without "...".
        if (isEmpty(str) || str.length() <= length) {
            return str;
        }
        return str.substring(0, length) + "...";
    }

    public static boolean isMobile(String mobile) {
        return !isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return !isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return !isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /**
     * 身份证号: 15位, 或18位且末位校验码正确
     */
    public static boolean isIdCard(String idCard) {
        if (isEmpty(idCard)) {
            return false;
        }
        if (ID_CARD_15.matcher(idCard).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // The 18-character pattern already guarantees the first 17 characters are digits, so
        // charAt(i) - '0' is 0–9. A sum with remainder 2 selects 'X', and toUpperCase lets a
        // trailing 'x' match it.
        return ID_CARD_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * MD5摘要, 32位小写十六进制
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes and hex-encodes them with Sha1Utlis.byte2hex. str must not be
            // null, since a null reaches getBytes.
            return Sha1Utlis.byte2hex(md5.digest(str.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Either exception returns an empty string instead of throwing.
            return "";
        }
    }

    /**
     * 两个日期相差的整天数 (end - start)
     */
    public static long getDaysDifference(Date start, Date end) {
        // Divides elapsed milliseconds and truncates toward zero: 47 hours gives 1, -47 hours
        // gives -1, and 23:00 to 01:00 the next day gives 0.
        return (end.getTime() - start.getTime()) / (24 * 60 * 60 * 1000L);
    }
}
