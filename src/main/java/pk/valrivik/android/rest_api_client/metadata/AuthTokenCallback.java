package pk.valrivik.android.rest_api_client.metadata;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

/**
 * Posts the view once the token task completes; when task.isSuccessful() is false the view is still posted,
 * with a null token.
 */
class AuthTokenCallback implements OnCompleteListener<GetTokenResult> {
    final ContentRepository repository;
    final Context context;
    final String itemId;
    final String itemType;

    AuthTokenCallback(ContentRepository repository, Context context, String itemId, String itemType) {
        this.repository = repository;
        this.context = context;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        String token = null;
        if (task.isSuccessful()) {
            token = task.getResult().getToken();
        }
         repository.postVideoView(context,token,itemId,itemType);
    }
}
