/*
 * Finishes the recent-search flow begun in ContentRepository.RecentSearchTask: once the Firebase
 * id token request completes, a successful token is used to post the ItemRef through the shared
 * ContentRepository. The request runs on the io scheduler with results observed on the main
 * thread; success only logs and errors print a stack trace.
 */
package pk.valrivik.android.rest_api_client.metadata;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pk.valrivik.android.data.remote.request.model.ItemRef;

/**
 * Posts the recent search only when task.isSuccessful() is true; otherwise the search is dropped without a
 * post.
 */
class RecentSearchCallback implements OnCompleteListener<GetTokenResult> {
    final ContentRepository.RecentSearchTask searchTask;
    final ItemRef recentSearch;

    RecentSearchCallback(ContentRepository.RecentSearchTask searchTask, ItemRef recentSearch) {
        this.searchTask = searchTask;
        this.recentSearch = recentSearch;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            String token = task.getResult().getToken();
            Repositories.getContentRepository().postRecentSearch(token,recentSearch).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r->{
                Log.d("","");
            },err->{
                err.printStackTrace();
            });
        }
    }
}
