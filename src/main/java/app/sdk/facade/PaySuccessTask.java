/*
 * Runnable carrying a successful payment; run passes the order number, raw JSON and type to the
 * payCallback the controller holds at that moment.
 */
package app.sdk.facade;

public class PaySuccessTask implements Runnable {
    public final SdkController controller;
    public final String orderNo;
    public final String json;
    public final int type;

    public PaySuccessTask(SdkController controller, String orderNo, String json, int type) {
        this.controller = controller;
        this.orderNo = orderNo;
        this.json = json;
        this.type = type;
    }

    @Override
    public void run() {
        controller.payCallback.onPaySuccess(orderNo, json, type);
    }
}
