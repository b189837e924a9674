/*
 * Holds the wallet balance as text, not a number, behind a single getter.
 */
package com.talnonia.service.model;

/**
 * 钱包余额
 */
public class Balance {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
