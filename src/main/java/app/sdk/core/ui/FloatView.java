/*
 * Wraps one ImageView shown as a floating, non-focusable window over the activity. The window
 * manager, view and attached flag are static, so each new FloatView replaces the view every
 * instance uses. show adds the view only while attached is false, and afterwards does nothing
 * until something clears attached.
 */
package app.sdk.core.ui;

import static android.view.WindowManager.LayoutParams.*;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatView {

    public static WindowManager windowManager;
    public static boolean attached;
    public static ImageView rootView;

    public FloatView(Activity activity) {
        windowManager = activity.getWindowManager();
        rootView = new ImageView(activity);
    }

    public void setLogo(Drawable logo) {
        rootView.setImageDrawable(logo);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }

    public void show() {
        if (!attached) {
            // FLAG_NOT_FOCUSABLE leaves key input with the game window underneath; TRANSLUCENT
            // lets the logo's transparent pixels show through.
            windowManager.addView(rootView, new WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT,
                    TYPE_APPLICATION, FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
            attached = true;
        }
    }
}
