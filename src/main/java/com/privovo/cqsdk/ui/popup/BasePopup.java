/*
 * Base for centered popups. The constructor inflates the subclass's layout into contentView,
 * showPopup centers it over the activity's decor view, and hidePopup dismisses it. Subclasses
 * handle clicks through the OnClickListener they implement.
 */
package com.privovo.cqsdk.ui.popup;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow implements View.OnClickListener {

    public Activity activity;
    public View contentView;

    public BasePopup(Activity activity) {
        // The final true makes the popup focusable, so it receives key input such as back.
        super(null, WRAP_CONTENT, WRAP_CONTENT, true);
        this.activity = activity;
        // getLayoutId runs inside this constructor, before any subclass field is initialized, so
        // it must return a constant and not read subclass state.
        contentView = View.inflate(activity, getLayoutId(), null);
        setContentView(contentView);
    }

    public abstract int getLayoutId();

    public void showPopup() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void hidePopup() {
        dismiss();
    }
}
