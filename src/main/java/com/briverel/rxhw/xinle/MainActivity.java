/*
 * Sample game activity that wires itself into the SDK and reports every SDK callback as a long
 * toast. onCreate registers the activity in its three callback roles on the SdkController
 * singleton. It then sends the init request with the base info map, and InitCallback handles the
 * reply on the main thread. The tests read these toasts to check each flow.
 */
package com.briverel.rxhw.xinle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.privovo.cqsdk.callback.*;
import com.privovo.cqsdk.model.reqbase.CqBaseInfoMap;

import app.sdk.core.net.ApiClient;
import app.sdk.facade.InitCallback;
import app.sdk.facade.SdkController;

public class MainActivity extends Activity implements OnInitSDKCallback, OnLoginSDKCallback, OnPayCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkController controller = SdkController.SingletonHolder.instance;
        SdkController.currentActivity = this;
        controller.initCallback = this;
        controller.loginCallback = this;
        controller.payCallback = this;
        ApiClient.SingletonHolder.instance.api.init(CqBaseInfoMap.getInstance().getCqBaseInfoMap())
                .enqueue(new InitCallback(controller, this));
    }

    private void show(Object... parts) {
        // TextUtils.join appends each part's string form with spaces, so a null part prints as
        // "null"; code -1 and message m give "initFailed -1 m".
        Toast.makeText(this, TextUtils.join(" ", parts), Toast.LENGTH_LONG).show();
    }

    @Override
    public void initSuccess() {
        show("initSuccess");
    }

    @Override
    public void initFailed(int code, String msg) {
        show("initFailed", code, msg);
    }

    @Override
    public void onLoginSuccess(String uid, String gender) {
        show("onLoginSuccess", uid, gender);
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        show("onLoginFailed", code, msg);
    }

    @Override
    public void onPaySuccess(String orderNo, String json, int type) {
        show("onPaySuccess", orderNo, type, json);
    }

    @Override
    public void onPayFailed(int code, String msg) {
        show("onPayFailed", code, msg);
    }
}
