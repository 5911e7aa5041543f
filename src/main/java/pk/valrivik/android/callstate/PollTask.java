/*
 * A timer task that, on each run on CallStateMonitor's timer thread, logs and then triggers the
 * monitor's audio-mode check.
 */
package pk.valrivik.android.callstate;

import android.util.Log;

import java.util.TimerTask;

class PollTask extends TimerTask {

    final CallStateMonitor monitor;

    PollTask(CallStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        Log.d("CALLSTATE", "Start");
        this.monitor.checkAudioMode();
    }
}
