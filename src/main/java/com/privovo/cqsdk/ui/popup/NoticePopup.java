/*
 * Popup that shows a notice title and body, with a close button that dismisses it.
 */
package com.privovo.cqsdk.ui.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bxsc.bt.R;

public class NoticePopup extends BasePopup {

    public NoticePopup(Activity activity, String title, String content) {
        super(activity);
        ((TextView) contentView.findViewById(R.id.sdk_tv_noticeTitle)).setText(title);
        ((TextView) contentView.findViewById(R.id.sdk_tv_noticeContent)).setText(content);
        // Only the close button is registered, so onClick needs no check of which view was tapped.
        contentView.findViewById(R.id.sdk_btn_noticeClose).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cq_notice;
    }

    @Override
    public void onClick(View view) {
        hidePopup();
    }
}
