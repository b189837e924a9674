/*
 * Withdrawal result with a success flag and a message, both Strings.
 */
package com.talnonia.service.model;

/**
 * 提现返回
 */
public class Withdrawals {
    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
