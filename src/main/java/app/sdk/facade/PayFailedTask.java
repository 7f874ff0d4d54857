/*
 * Runnable carrying a pay failure; run hands the code and message to the controller's payCallback,
 * which is read when run is called, not at construction.
 */
package app.sdk.facade;

public class PayFailedTask implements Runnable {
    public final SdkController controller;
    public final int code;
    public final String msg;

    public PayFailedTask(SdkController controller, int code, String msg) {
        this.controller = controller;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        controller.payCallback.onPayFailed(code, msg);
    }
}
