/*
 * Runnable that holds a MainActivity reference; its run method does no work.
 */
package pk.valrivik.android.activities;

class MainActivityTask implements Runnable {
    final MainActivity activity;

    MainActivityTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
