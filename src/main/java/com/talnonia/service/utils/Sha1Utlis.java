/*
 * Produces lowercase hex SHA-1 digests and builds request signatures from them. validateAppKey
 * sorts the values, joins the non-empty ones, appends the key, hashes the result with encryptToSHA
 * and byte2hex, and puts the prefix in front.
 */
package com.talnonia.service.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Sha1Utlis {



    /**
     * Masking with 0xFF maps each signed byte to 0..255, and single digits get a leading zero: -1
     * gives "ff", 10 gives "0a". An empty array gives "".
     */
    public static String byte2hex(byte[] array) {
        String hash = "";
        for (int i = 0; i < array.length; i++) {
            String tmp = Integer.toHexString(0xFF & array[i]);
            if (tmp.length() == 1) {
                hash = hash + "0" + tmp;
            } else {
                hash = hash + tmp;
            }
        }
        return hash;
    }


    /**
     * SHa1加密算法
     * @param str 待加密字符串
     * @return 十六进制摘要
     */
    public static String encryptToSHA(String str) {
        byte[] digesta = null;

        try {
            MessageDigest alga = MessageDigest.getInstance("SHA-1");
            // getBytes uses the platform default charset, and the 20-byte digest becomes 40 hex
            // characters.
            alga.update(str.getBytes());
            digesta = alga.digest();
        } catch (NoSuchAlgorithmException e) {
        }
        return byte2hex(digesta);
    }


    /**
     * SHA1签名
     * @param valueLise value 集合对象
     * @param cyancode  加密前缀
     * @param md5       md5密钥
     * @return 返回加密后的签名
     */
    public static  String validateAppKey(ArrayList<String> valueLise, String cyancode, String md5) {
        // Either argument empty returns "" without touching the list.
        String sign = "";
        if (TextUtils.isEmpty(cyancode) || TextUtils.isEmpty(md5)) {
            return sign;
        } else {
            // 按字典序排序参数
            Collections.sort(valueLise, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    if (a == null) {
                        return b == null ? 0 : -1;
                    }
                    return b == null ? 1 : a.compareTo(b);
                }
            });
           // Example: values ["b", "a"], prefix "P", key "K" sort to ["a", "b"], join to "abK",
           // and yield "P" followed by the 40-character SHA-1 hex of "abK".
           sign  =  cyancode;
            String testSign = "";
            // 需要加密的字串
            for (String value : valueLise) {
                if (!TextUtils.isEmpty(value)) {
                    testSign += value;
                }
            }
            // 末尾拼接md5密钥
            testSign += md5;
            // sha1加密后拼在前缀之后
            sign += encryptToSHA(testSign);
            return sign;
        }
    }


}
