/*
 * Subscribes a recording observer to RxView.clicks and checks what it receives. Each click should
 * give one ViewClickEvent, nothing should arrive after disposal, and subscribing from a worker
 * thread should give an IllegalStateException instead of a listener. The Recorder keeps the
 * Disposable from onSubscribe so that the test can dispose it.
 */
package app.rx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.rx.util.ViewClickEvent;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class RxViewTest {

    static class Recorder implements Observer<Object> {
        final List<Object> events = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();
        Disposable disposable;

        @Override public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override public void onNext(Object o) {
            events.add(o);
        }

        @Override public void onError(Throwable e) {
            errors.add(e);
        }

        @Override public void onComplete() {
        }
    }

    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void eachClickEmitsOneEventUntilDisposed() {
        Recorder recorder = new Recorder();
        RxView.clicks(view).subscribe(recorder);
        view.performClick();
        view.performClick();
        assertEquals(2, recorder.events.size());
        // Every click emits the shared ViewClickEvent.INSTANCE, so comparing with the singleton
        // checks the kind of event.
        assertEquals(ViewClickEvent.INSTANCE, recorder.events.get(0));

        recorder.disposable.dispose();
        assertTrue(recorder.disposable.isDisposed());
        // Disposing must also remove the click listener from the view, not just stop forwarding
        // clicks.
        assertFalse(view.hasOnClickListeners());
        view.performClick();
        assertEquals(2, recorder.events.size());
    }

    @Test
    public void subscribingOffTheMainThreadGivesAnError() throws Exception {
        Recorder recorder = new Recorder();
        // The subscribe runs on a plain thread. join ensures its error has been delivered before
        // the asserts read it.
        Thread worker = new Thread(() -> RxView.clicks(view).subscribe(recorder));
        worker.start();
        worker.join();
        assertEquals(1, recorder.errors.size());
        assertTrue(recorder.errors.get(0) instanceof IllegalStateException);
        // No listener is left on the view when the thread check fails.
        assertFalse(view.hasOnClickListeners());
    }
}
