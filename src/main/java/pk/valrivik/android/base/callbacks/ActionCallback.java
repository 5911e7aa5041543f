/*
 * A one-method callback for code that waits until something is ready.
 */
package pk.valrivik.android.base.callbacks;

/**
 * A step to run once what it waits for is ready.
 */
public interface ActionCallback {
    void onReady();
}
