/*
 * Wraps one page of Bill items in a list exposed by its getter.
 */
package com.talnonia.service.model;

import java.util.List;

/**
 * 账单分页列表
 */
public class BillList {
    private List<Bill> list;

    public List<Bill> getList() {
        return list;
    }
}
