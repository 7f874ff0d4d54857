/*
 * Handles the startup-configuration response and then passes the launching activity to
 * FlowNavigator. A notice popup is shown only when a bulletin is present, and the decoded user
 * agreement and the login-auth switch are stored in SessionState. loginAuth is set before
 * navigation, and SdkController.loginSuccess later reads it to decide on certification. Any
 * request failure reaches the controller as code -1 with a fixed message.
 */
package app.sdk.facade;

import android.app.Activity;

import com.privovo.cqsdk.model.resbase.CqsdkStartUp;
import com.privovo.cqsdk.ui.popup.NoticePopup;

import app.sdk.core.SessionState;
import app.sdk.core.net.RequestCallback;
import app.sdk.core.support.FlowNavigator;
import app.sdk.core.util.CodecUtils;

public class InitCallback extends RequestCallback<CqsdkStartUp> {

    public final SdkController controller;
    public final Activity activity;

    public InitCallback(SdkController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onSuccess(CqsdkStartUp result, String rawResult) {
        //公告
        CqsdkStartUp.Common.BulletinInit bulletinInit = result.common.bulletinInit;
        if (bulletinInit != null) {
            String title = CodecUtils.decode(result.common.bulletinInit.post_title);
            String content = CodecUtils.decode(result.common.bulletinInit.post_content);
            // The popup is shown on the static SdkController.currentActivity, not on the activity
            // this callback holds.
            NoticePopup noticePopup = new NoticePopup(SdkController.currentActivity, title, content);
            noticePopup.showPopup();
        }
        //用户协议
        CqsdkStartUp.Common.UserProtocol userProtocol = result.common.userProtocol;
        if (userProtocol != null) {
            String userProtocolContent = CodecUtils.decode(result.common.userProtocol.post_content);
            SessionState.userProtocol = userProtocolContent;
        }
        //登陆开关
        SessionState.loginAuth = result.common.authConf.isLoginAuth;


        FlowNavigator.navigate(activity);
    }

    @Override
    public void onFailed(int code, String message) {
        controller.initFailed(-1, "初始化失败");
    }
}
