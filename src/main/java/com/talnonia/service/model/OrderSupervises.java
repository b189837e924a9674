/*
 * Wraps a list of OrderSupervise objects; setList stores the given reference and getList returns
 * that same list, or null before it is set.
 */
package com.talnonia.service.model;

import java.util.List;

public class OrderSupervises {
    private List<OrderSupervise> list;

    public List<OrderSupervise> getList() {
        return list;
    }

    public void setList(List<OrderSupervise> list) {
        this.list = list;
    }
}
