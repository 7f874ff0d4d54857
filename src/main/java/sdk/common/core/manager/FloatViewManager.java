/*
 * Enum singleton holding one Callback, which FlowNavigator points at logAndShowFloat.
 */
package sdk.common.core.manager;

public class FloatViewManager {

    public interface Callback {
        void onCertificationClosed();
    }

    public enum FloatViewHolder {
        INSTANCE;

        public Callback callback;
    }
}
