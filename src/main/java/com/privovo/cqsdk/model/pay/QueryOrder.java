/*
 * Read-only Gson model of a queryOrder reply's data; Gson fills the private fields by matching
 * JSON keys to field names, such as order_no.
 */
package com.privovo.cqsdk.model.pay;

public class QueryOrder {
    private String order_no;
    private int status;
    private int type;

    public String getOrder_no() {
        return order_no;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
