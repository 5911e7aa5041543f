/*
 * Detects phone-call activity in two ways and reports it through three BooleanCallbacks. start()
 * registers a CallStateListener with the TelephonyManager and starts a Timer that runs PollTask to
 * check the AudioManager mode. Both paths share the same callback objects, so a callback may run
 * on the telephony listener's thread or on the timer thread. The polling path only ever calls
 * ringingCallback or idleCallback.
 */
package pk.valrivik.android.callstate;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Timer;

import pk.valrivik.android.ui.BooleanCallback;

public class CallStateMonitor {
    Context context;
    BooleanCallback ringingCallback;
    BooleanCallback offhookCallback;
    BooleanCallback idleCallback;
    private Timer timer;
    CallStateListener listener;
    TelephonyManager telephonyManager;


    public CallStateMonitor(Context context, BooleanCallback ringingCallback, BooleanCallback offhookCallback, BooleanCallback idleCallback) {
        this.context = context;
        this.idleCallback = idleCallback;
        this.ringingCallback = ringingCallback;
        this.offhookCallback = offhookCallback;
    }

    private void startPolling() {
        this.timer = new Timer();
        // A delay of 0 runs the first audio check at once. After that, fixed-rate scheduling
        // repeats the check every 3000 ms.
        this.timer.scheduleAtFixedRate(new PollTask(this), 0, 3000);
    }

    private void stopPolling() {
        Log.d("CALLSTATE", "Stop");
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    // Ringtone, in-call and in-communication audio modes are all reported as ringing.
    void checkAudioMode() {

        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        int mode = audioManager.getMode();
        if (AudioManager.MODE_IN_CALL == mode) {
            // Unlike CallStateListener, this path does not check for null. ringingCallback and
            // idleCallback must therefore be non-null while polling runs.
            ringingCallback.onResult(true);
        } else if (AudioManager.MODE_IN_COMMUNICATION == mode) {
            ringingCallback.onResult(true);
        } else if (AudioManager.MODE_RINGTONE == mode) {
            ringingCallback.onResult(true);
        } else {
            // Any other mode, such as MODE_NORMAL, reports idle. With no call active, idleCallback
            // therefore fires every 3 seconds.
            idleCallback.onResult(true);
        }
    }


    void listenToPhoneState() {
        this.listener = new CallStateListener();
        this.listener.idleCallback = idleCallback;
        this.listener.offhookCallback = offhookCallback;
        this.listener.ringingCallback = ringingCallback;
        this.telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        this.telephonyManager.listen(this.listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void start() {
        // Registers the listener before polling starts. Each call builds a new Timer, so start()
        // after stop() works even though a cancelled Timer cannot be reused.
        listenToPhoneState();
        startPolling();
    }

    /**
     * Stops the polling and unregisters the listener registered in start().
     */
    public void stop() {
        stopPolling();
        // telephonyManager is null until start() has run, so calling stop() first leaves nothing
        // to unregister.
        if (this.telephonyManager != null) {
            this.telephonyManager.listen(this.listener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
