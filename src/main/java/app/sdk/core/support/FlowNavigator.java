/*
 * Runs the step after init: it marks the session initialized and shows the floating view. It then
 * points the certification-closed callback at logAndShowFloat and tells the game init succeeded.
 */
package app.sdk.core.support;

import android.app.Activity;

import app.sdk.core.SessionState;
import app.sdk.facade.SdkController;
import sdk.common.core.manager.FloatViewManager;

public class FlowNavigator {

    public static void navigate(Activity activity) {
        SdkController controller = SdkController.SingletonHolder.instance;
        SessionState.initialized = true;
        controller.showFloatView();
        FloatViewManager.FloatViewHolder.INSTANCE.callback = controller::logAndShowFloat;
        controller.initCallback.initSuccess();
    }
}
