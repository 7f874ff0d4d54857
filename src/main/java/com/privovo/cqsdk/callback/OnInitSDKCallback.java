/*
 * Game-side hook told whether SDK init succeeded or failed with a code and message.
 */
package com.privovo.cqsdk.callback;

public interface OnInitSDKCallback {
    void initSuccess();

    void initFailed(int code, String msg);
}
