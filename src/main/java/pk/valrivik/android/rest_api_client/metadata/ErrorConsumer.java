/*
 * Handles the error path of the view report sent by ContentRepository.postVideoView by writing a
 * debug log entry.
 */
package pk.valrivik.android.rest_api_client.metadata;

import android.util.Log;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
    final ContentRepository repository;

    ErrorConsumer(ContentRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.d("","");
    }
}
