/*
 * Game-side hook for payment results: order number, raw JSON and type, or a failure code and
 * message.
 */
package com.privovo.cqsdk.callback;

public interface OnPayCallback {
    void onPaySuccess(String orderNo, String json, int type);

    void onPayFailed(int code, String msg);
}
