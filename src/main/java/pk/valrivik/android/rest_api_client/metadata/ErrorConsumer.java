package pk.valrivik.android.rest_api_client.metadata;

import android.util.Log;

import f.b.d.f_2;

/**
 * Failures of the view post end here; nothing is rethrown or retried.
 */
class ErrorConsumer implements f_2<Throwable> {
    final ContentRepository repository;

    ErrorConsumer(ContentRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.d("","");
    }
}
