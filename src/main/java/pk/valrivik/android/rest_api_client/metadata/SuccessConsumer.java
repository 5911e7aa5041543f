/*
 * Handles the success path of the view report sent by ContentRepository.postVideoView; it only
 * writes a debug log entry and passes nothing back to callers.
 */
package pk.valrivik.android.rest_api_client.metadata;

import android.util.Log;

import io.reactivex.functions.Consumer;

import pk.valrivik.android.rest_api_client.models.SuccessModel;

class SuccessConsumer implements Consumer<SuccessModel> {
    final ContentRepository repository;

    SuccessConsumer(ContentRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(SuccessModel successModel) throws Exception {
        Log.d("","");
    }
}
