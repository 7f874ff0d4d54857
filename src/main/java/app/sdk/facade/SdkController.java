/*
 * Coordinates the SDK session for the host game. It records login results and saves accounts,
 * schedules real-name certification, queries payment orders, and creates and removes the floating
 * menu view. Callers reach one instance through SingletonHolder.instance, while currentActivity
 * and the FloatView attachment state are static and shared. Host callbacks for init, login and pay
 * are kept in fields; init and pay results are posted to the main thread through mainHandler.
 * logAndShowFloat shows the view that showFloatView stores in FloatViewHolder.
 */
package app.sdk.facade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.privovo.cqsdk.callback.OnInitSDKCallback;
import com.privovo.cqsdk.callback.OnLoginSDKCallback;
import com.privovo.cqsdk.callback.OnPayCallback;
import com.privovo.cqsdk.model.pay.Order;
import com.privovo.cqsdk.model.pay.QueryOrder;
import com.privovo.cqsdk.model.reqbase.CqBaseInfoMap;
import com.privovo.cqsdk.model.resbase.User;
import com.privovo.cqsdk.ui.activity.CqMasWebActivity;
import com.privovo.cqsdk.ui.popup.CertificationPopup;

import java.util.TreeMap;

import app.sdk.core.SessionState;
import app.sdk.core.net.ApiClient;
import app.sdk.core.net.ApiConfig;
import app.sdk.core.net.RequestCallback;
import app.sdk.core.support.FloatViewHolder;
import app.sdk.core.ui.FloatView;
import app.sdk.core.util.AccountStore;
import app.sdk.core.util.CodecUtils;

// 登录、订单查询、实名认证与悬浮窗的入口
public class SdkController {

    /**
     * The nested holder defers creating the instance until SingletonHolder is first accessed, and
     * JVM class initialization makes that creation happen once.
     */
    public static class SingletonHolder {
        public static final SdkController instance = new SdkController();
    }

    public FloatView floatView;
    /**
     * This is a static field shared by every popup, intent and float view created here, and it is
     * used as their context without a null check.
     */
    public static Activity currentActivity;

    public static long lastShowTime = 0;

    public static long lastHideTime = 0;

    public OnInitSDKCallback initCallback;
    public OnLoginSDKCallback loginCallback;
    public OnPayCallback payCallback;

    public String pendingData;
    public Order currentOrder;

    public void hideFloatView() {
        WindowManager windowManager = FloatView.windowManager;
        // Checking the attached flag avoids removeView on a view that is not in the window, and
        // clearing it makes repeated calls do nothing.
        if (windowManager != null && FloatView.attached) {
            windowManager.removeView(FloatView.rootView);
            FloatView.attached = false;
        }
    }

    public void loginSuccess(String uname, String account, String token, String gender, User user, boolean isVerify) {
        SessionState.userName = uname;
        SessionState.token = token;
        // The session name and token are always set, but the account history is updated only when
        // both uname and account are non-empty.
        if (!TextUtils.isEmpty(uname) && !TextUtils.isEmpty(account)) {
            // 保存用户历史名称
            if (!AccountStore.get(Utils.getApp()).cache.contains(uname)) {
                AccountStore.get(Utils.getApp()).save(uname, account, token);
            } else {
                // An existing entry for this uname is removed from the cache before it is saved
                // again with the new account and token.
                AccountStore.get(Utils.getApp()).cache.remove(uname);
                AccountStore.get(Utils.getApp()).save(uname, account, token);
            }
        }
        // Certification is offered only if the startup config enabled loginAuth and the user is
        // not verified. The popup is built 100 ms later on the main thread, and the float view is
        // hidden while it shows.
        if (SessionState.loginAuth && !isVerify) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CertificationPopup certificationPopup = new CertificationPopup(currentActivity);
                    hideFloatView();
                    certificationPopup.showPopup();
                    certificationPopup.setCertificationListener(new CertificationHandler(SdkController.this, user, token, certificationPopup));
                }
            }, 100);
        }
        // Without a registered login callback, nothing is reported to the host or AppLog, and this
        // path does not show the float view.
        if (loginCallback != null) {
            loginCallback.onLoginSuccess(user.uid, gender);
            AppLog.setUserUniqueID(user.uid);
            GameReportHelper.onEventRegister("wechat", true);
            logAndShowFloat();
        }
    }

    public void logAndShowFloat() {
        FloatViewHolder.SingletonHolder.instance.floatView.show();
    }

    /**
     * The failure is reported and the float view hidden only when a login callback is registered.
     */
    public void notifyLoginFailed() {
        if (loginCallback != null) {
            loginCallback.onLoginFailed(-1, "登录失败！");
            hideFloatView();
        }
    }

    public void initFailed(int code, String msg) {
        // The host's initFailed runs on the main thread, and the SDK is marked uninitialized only
        // after the host has been told.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initCallback.initFailed(code, msg);
                SessionState.initialized = false;
            }
        });
    }

    public void notifyPayFailed(int code, String msg) {
        // With no pay callback the failure is dropped; otherwise PayFailedTask delivers it on the
        // main thread.
        if (payCallback != null) {
            mainHandler.post(new PayFailedTask(this, code, msg));
        }
    }

    /**
     * 查询订单
     */
    public void queryOrder(Activity activity, String orderNo) {
        TreeMap map = new TreeMap<>();
        map.putAll(CqBaseInfoMap.getInstance().getCqBaseInfoMap());
        // The token comes from the current stored account, not from SessionState.token.
        map.put("access_token", AccountStore.get(Utils.getApp()).getCurrentAccount().token);
        map.put("order_no", orderNo);
        ApiClient.SingletonHolder.instance.api.queryOrder(map).enqueue(new RequestCallback<QueryOrder>() {
            @Override
            public void onSuccess(QueryOrder data, String json) {
                // Only status 1 counts as paid; any other status becomes the failure code, so
                // status 2 leads to notifyPayFailed(2, "支付失败").
                if (data.getStatus() == 1) {
                    SdkController controller = SingletonHolder.instance;
                    if (controller.payCallback != null) {
                        controller.mainHandler.post(new PaySuccessTask(controller, data.getOrder_no(), json, data.getType()));
                    }
                } else {
                    SingletonHolder.instance.notifyPayFailed(data.getStatus(), "支付失败");
                }
                // The calling activity is finished on every outcome: success, a status other than
                // 1, or a request failure.
                activity.finish();

            }

            @Override
            public void onFailed(int code, String message) {
                SingletonHolder.instance.notifyPayFailed(code, message);

                activity.finish();
            }
        });
    }

    /**
     * The handler is bound to the main looper, so posted tasks run on the UI thread whichever
     * thread posts them.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    // 下面用来处理事件
    private void onFloatClick(View v) {
        Intent intent = new Intent(currentActivity, CqMasWebActivity.class);
        // Opens the web activity at ApiConfig.baseUrl plus "float/", then removes the float view
        // so it does not stay over the page.
        intent.putExtra("url", ApiConfig.baseUrl + "float/");
        intent.setAction("com.privovo.cqsdk.float");
        currentActivity.startActivity(intent);
        hideFloatView();
    }

    public final void showFloatView() {
        // Each call builds a new FloatView and replaces the reference held in FloatViewHolder,
        // which logAndShowFloat reads.
        floatView = new FloatView(currentActivity);
        // The logo is looked up by resource name at runtime through CodecUtils.getResourceId.
        Drawable drawable = ContextCompat.getDrawable(currentActivity, CodecUtils.getResourceId(currentActivity, "cq_ic_float_logo"));
        floatView.setLogo(drawable);

        floatView.setOnClickListener(v -> onFloatClick(v));
        FloatViewHolder.SingletonHolder.instance.floatView = floatView;
    }

}
