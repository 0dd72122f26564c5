/*
 * One page of orders: the order list with its page number and page size.
 */
package com.peltaria.buyhardware.model.bean;

import java.util.ArrayList;

public class OrderListEntity {
    public ArrayList<Order> ordersList;
    public int pageNum;
    public int pageSize;
}
