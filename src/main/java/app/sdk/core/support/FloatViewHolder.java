/*
 * Lazily created singleton holding one FloatView reference, null until assigned.
 */
package app.sdk.core.support;

import app.sdk.core.ui.FloatView;

public class FloatViewHolder {

    public static class SingletonHolder {
        public static final FloatViewHolder instance = new FloatViewHolder();
    }

    public FloatView floatView;
}
