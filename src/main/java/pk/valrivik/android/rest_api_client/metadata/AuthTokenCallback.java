package pk.valrivik.android.rest_api_client.metadata;

import android.content.Context;

import d.b.b.c.j.d_2;
import d.b.b.c.j.i_2;

/**
 * Posts the view once the token task completes; when task.e() is false the view is still posted,
 * with a null token.
 */
class AuthTokenCallback implements d_2<com.google.firebase.auth.v> {
    final ContentRepository repository;
    final Context context;
    final String itemType;
    final String itemId;

    AuthTokenCallback(ContentRepository repository, Context context, String itemType, String itemId) {
        this.repository = repository;
        this.context = context;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    @Override
    public void a(i_2<com.google.firebase.auth.v> task) {
        String token = null;
        if (task.e()) {
            token = task.b().c();
        }
         repository.postVideoView(context,token,itemType,itemId);
    }
}
