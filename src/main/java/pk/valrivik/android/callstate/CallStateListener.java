/*
 * Turns telephony call-state changes into boolean callbacks. For the idle, ringing and off-hook
 * states it logs the state and calls the matching callback with true, skipping any callback that
 * is null. All other state values are ignored. CallStateMonitor fills the three fields before it
 * registers this listener.
 */
package pk.valrivik.android.callstate;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import pk.valrivik.android.ui.BooleanCallback;
import pk.valrivik.android.utils.LogHelper;

public class CallStateListener extends PhoneStateListener {

    /**
     * These fields are public and are read at each state change. Replacing one after registration
     * takes effect at the next event.
     */
    public BooleanCallback ringingCallback;
    public BooleanCallback offhookCallback;
    public BooleanCallback idleCallback;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                LogHelper.log(CallStateListener.class, "Idle");
                if (null != idleCallback) {
                    idleCallback.onResult(true);
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                LogHelper.log(CallStateListener.class, "RINGING");
                if (null != ringingCallback) {
                    ringingCallback.onResult(true);
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                LogHelper.log(CallStateListener.class, "Ongoing Call");
                if (null != offhookCallback) {
                    offhookCallback.onResult(true);
                }
                break;
            default:
                break;
        }
    }
}
