/*
 * Game-side hook for login results: uid and gender strings, or a failure code and message.
 */
package com.privovo.cqsdk.callback;

public interface OnLoginSDKCallback {
    void onLoginSuccess(String uid, String gender);

    void onLoginFailed(int code, String msg);
}
