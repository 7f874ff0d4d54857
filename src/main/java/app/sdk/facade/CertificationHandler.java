/*
 * Submits a player's real name and ID number for verification when the certification popup reports
 * them, then closes the popup. The two fields are packed into JSON with the user's uname,
 * URL-encoded as UTF-8 and encrypted with ApiConfig.secretKey. The result is sent to the
 * authenticate endpoint along with the shared base parameters and the login token. On either
 * server outcome the popup is hidden and the controller shows the floating view again; if
 * encryption yields nothing, only the popup is hidden after a toast.
 */
package app.sdk.facade;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.privovo.cqsdk.model.reqbase.CqBaseInfoMap;
import com.privovo.cqsdk.model.resbase.User;
import com.privovo.cqsdk.ui.popup.CertificationPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.net.ApiClient;
import app.sdk.core.net.ApiConfig;
import app.sdk.core.net.RequestCallback;
import app.sdk.core.support.EncodeType;
import app.sdk.core.util.CodecUtils;

/**
 * The asynchronous callback needs the controller, user, token and popup given at construction, so
 * they are kept for use after the request completes.
 */
public class CertificationHandler implements CertificationPopup.CertificationListener {
    public final SdkController controller;
    public final User user;
    public final String token;
    public final CertificationPopup popup;

    public CertificationHandler(SdkController controller, User user, String token, CertificationPopup popup) {
        this.controller = controller;
        this.user = user;
        this.token = token;
        this.popup = popup;
    }

    @Override
    public void onBindIdCardNO(String realName, String idCardNo) {
        // If either value is empty, the method returns without a request, toast or popup change,
        // so the popup stays open.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCardNo)) {
            JSONObject uinfoObj = new JSONObject();
            // This stays empty when building the JSON or encoding it throws, which sends control
            // to the else branch instead of the server.
            String uInfo = "";
            try {
                uinfoObj.put("uname", user.uname);
                uinfoObj.put("id_number", idCardNo);
                uinfoObj.put("real_name", realName);
                uInfo = CodecUtils.encrypt(URLEncoder.encode(uinfoObj.toString(), "UTF-8"), ApiConfig.secretKey, EncodeType.Encode);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(uInfo)) {
                // The base info entries are copied first, so the request-specific keys put
                // afterwards replace any base entries with the same name.
                TreeMap map = new TreeMap<>();
                map.putAll(CqBaseInfoMap.getInstance().getCqBaseInfoMap());
                map.put("access_token", token);
                map.put("client", "android");
                map.put("type", 1);
                map.put("uinfo", uInfo);
                ApiClient.SingletonHolder.instance.api.authenticate(map).enqueue(new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, String json) {
                        popup.hidePopup();
                        controller.logAndShowFloat();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.showLong("认证失败:游客登录中!");
                        popup.hidePopup();
                        controller.logAndShowFloat();
                    }
                });
            } else {
                ToastUtils.showLong("认证失败:游客登录中!");
                popup.hidePopup();
            }
        }
    }
}
