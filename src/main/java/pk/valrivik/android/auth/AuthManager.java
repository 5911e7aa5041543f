/*
 * Checks the Firebase session and confirms it with the content backend. The signed-in user and the
 * FirebaseAuth handle are static, so every AuthManager shares them. login and register each fetch
 * the user's ID token, send it to the content repository on the io scheduler, and report true or
 * false to a BooleanCallback on the main thread. A backend error signs the user out of Firebase
 * before reporting false. Both methods dereference currentUser, so they need a signed-in user.
 * Their subscriptions are collected and disposed when the instance is finalized.
 */
package pk.valrivik.android.auth;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.ui.BooleanCallback;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.utils.LoginHelper;

public class AuthManager
{
  /**
   * Shared by all instances; set by loadCurrentUser and cleared by nothing in this class.
   */
  static FirebaseUser currentUser = null;
  static FirebaseAuth auth;
  CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Reads from Firebase only if no user has been cached yet.
   */
  public AuthManager() { if (currentUser == null) {
      loadCurrentUser();
    }
  }

  private FirebaseUser loadCurrentUser() {
    auth = FirebaseAuth.getInstance();
    currentUser = auth.getCurrentUser();
    return currentUser;
  }

  public boolean isLoggedIn() {
    // Reloads on every call, so this also refreshes the shared currentUser.
    return loadCurrentUser() != null;
  }
  
  @Override
  protected void finalize()
    throws Throwable
  {
    super.finalize();
    // Cancels any backend calls still running from login or register.
    disposables.dispose();
  }
  
  public void login(BooleanCallback mainCallback)
  {
        // false asks Firebase for the cached token, which it refreshes only when expired.
        currentUser.getIdToken(false).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                if (task.getResult() != null) {
                    // retry(3) resubscribes up to three more times before the error handler runs.
                    Disposable subscription = Repositories.getContentRepository().getUser(task.getResult().getToken())
                            .retry(3L)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    model -> {
                                        mainCallback.onResult(true);
                                    },
                                    e -> {
                                        // The static currentUser is not cleared here, so it still
                                        // holds the old user until the next reload.
                                        auth.signOut();
                                        mainCallback.onResult(false);
                                    }
                            );

                    this.disposables.add(subscription);
                    return;
                }
            }
            // Reached when the token task fails or returns no result.
            mainCallback.onResult(false);
        });
  }

  public void register(BooleanCallback mainCallback)
  {
    currentUser.getIdToken(false).addOnCompleteListener(task -> {
      if (task.isSuccessful()) {
        if (task.getResult() != null) {
          // Unlike login, there is no retry here, so the first backend error signs the user out.
          Disposable subscription = Repositories.getContentRepository()
            .loginOrRegisterUser(task.getResult().getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              model -> {
                mainCallback.onResult(true);
              },
              e -> {
                e.printStackTrace();
                auth.signOut();
                mainCallback.onResult(false);
              });

            this.disposables.add(subscription);
            return;
        }
      }
      mainCallback.onResult(false);
    });
  }

  /**
   * Starts MainActivity without finishing the calling activity.
   */
  public void openMainActivity(Activity activity) {
    Intent intent = new Intent(activity, MainActivity.class);
    activity.startActivity(intent);
  }
  
  public void openLogin(Activity activity)
  {
    LoginHelper.openLogin(activity);
  }
}
