/*
 * Shows a full-screen real-name verification popup with name and ID-card fields, a confirm button
 * and a close button, all wired to onClick. Close hides the popup, tells the FloatViewManager
 * callback that verification was closed, and shows a toast. Confirm checks the trimmed inputs
 * against Chinese-name and ID-number patterns, shows a toast on failure, and on success hands both
 * values to the registered CertificationListener, which must be set first.
 */
package com.privovo.cqsdk.ui.popup;

import sdk.common.core.util.ResourceUtil;
import sdk.common.core.manager.FloatViewManager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.privovo.cqsdk.view.bam.BamButton;

public class CertificationPopup extends BasePopup {

    public ImageView close;
    public EditText etRealName;

    public EditText etIdCardNo;
    public BamButton btnConfirmCertification;
    public CertificationPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // initView runs after activity is assigned, because every id lookup in it resolves against
        // that activity.
        initView();
    }

    @Override
    public int getLayoutId(){
        return ResourceUtil.getLayout(activity, "cq_certification");
    }
    private void initView(){

        close= contentView.findViewById(ResourceUtil.getId(activity,"sdk_iv_titleClose"));

        TextView title = contentView.findViewById(ResourceUtil.getId(activity, "sdk_tv_titleText"));
        title.setText("实名认证");

        etRealName = contentView.findViewById(ResourceUtil.getId(activity, "sdk_et_realName"));
        etIdCardNo = contentView.findViewById(ResourceUtil.getId(activity, "sdk_et_idCardNo"));


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        btnConfirmCertification = contentView.findViewById(ResourceUtil.getId(activity, "sdk_btn_confirmCertification"));
        // Both clickable views share this popup as listener, so onClick tells them apart by view
        // id.
        btnConfirmCertification.setOnClickListener(this);
        close.setOnClickListener(this);

    }
    // 转成 unicode
    public static String stringToUnicode (String s) {
        StringBuffer sb = new StringBuffer();

        for (int i=0; i<s.length(); i++) {
            sb.append("\\u" + Integer.toHexString(s.charAt(i)));
        }
        return sb.toString();
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == close.getId()){
            hidePopup();
            FloatViewManager.FloatViewHolder.INSTANCE.callback.onCertificationClosed();
            ToastUtils.showLong("认证失败:游客登录中!");
        }else if (view.getId() == btnConfirmCertification.getId()) {
            String realName = etRealName.getText().toString().trim();
            String idCardNo = etIdCardNo.getText().toString().trim();

            // This branch is taken only when both fields are empty; a single empty field fails the
            // pattern checks below instead.
            if (TextUtils.isEmpty(realName) && TextUtils.isEmpty(idCardNo)) {

                Toast.makeText(activity, "姓名或身份证为空", Toast.LENGTH_SHORT).show();
            } else {

                // 判断名字是否带·
                boolean nameValid = realName.contains("·") || realName.contains("•") ? realName.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$") : realName.matches("^[\\u4e00-\\u9fa5]+$");
                if (nameValid) {

                    // The ID must be 15 digits, or 17 digits followed by a digit or X;
                    // upper-casing first lets a lowercase x pass.
                    if (idCardNo.toUpperCase().matches("(^\\d{15}$)|(^\\d" +
                            "{17}([0-9]|X)$)")) {

                        // The listener receives the trimmed but not upper-cased ID.
                        certificationListener.onBindIdCardNO(realName, idCardNo);

                    } else {

                        Toast.makeText(activity, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void setCertificationListener(CertificationListener certificationListener) {

        this.certificationListener = certificationListener;
    }

    /**
     * Stays null until setCertificationListener is called.
     */
    public CertificationListener certificationListener;

    public interface CertificationListener {
        void onBindIdCardNO(String realName, String idCardNo);
    }
}
