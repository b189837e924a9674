/*
 * Multiplies doubles through BigDecimal, so decimal inputs multiply exactly before converting
 * back.
 */
package com.talnonia.service.utils;

import java.math.BigDecimal;

/**
 * 精确的金额运算
 */
public class ArithUtil {

    /**
     * 精确乘法: 12.5 × 3 = 37.5, 0.1 × 3 = 0.3
     */
    public static double mul(double v1, double v2) {
        // Double.toString gives the short decimal form "0.1", not the binary expansion that new
        // BigDecimal(0.1) would hold.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
