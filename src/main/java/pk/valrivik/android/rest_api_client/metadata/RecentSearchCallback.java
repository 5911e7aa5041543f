package pk.valrivik.android.rest_api_client.metadata;

import android.util.Log;

import d.b.b.c.j.d_2;
import d.b.b.c.j.i_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pk.valrivik.android.data.remote.request.model.ItemRef;

/**
 * Posts the recent search only when task.e() is true; otherwise the search is dropped without a
 * post.
 */
class RecentSearchCallback implements d_2<com.google.firebase.auth.v> {
    final ContentRepository.RecentSearchTask task;
    final ItemRef recentSearch;

    RecentSearchCallback(ContentRepository.RecentSearchTask task, ItemRef recentSearch) {
        this.task = task;
        this.recentSearch = recentSearch;
    }

    @Override
    public void a(i_2<com.google.firebase.auth.v> task) {
        if (task.e()) {
            String token = task.b().c();
            Repositories.getContentRepository().postRecentSearch(token,recentSearch).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r->{
                Log.d("","");
            },err->{
                err.printStackTrace();
            });
        }
    }
}
