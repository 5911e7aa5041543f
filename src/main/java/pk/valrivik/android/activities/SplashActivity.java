/*
 * Launch activity that loads app constants from the content repository into the static
 * AppConstants fields and then routes the user. proceed checks storage permission first and then
 * login state, opening the permission screen, logging in through SplashLoginCallback, or opening
 * the login screen. Results from those screens come back to onActivityResult, where the
 * RequestResult code decides whether to run proceed again, open downloads or open the main
 * activity. A failed constants load still calls proceed, so routing continues without fresh
 * constants.
 */
package pk.valrivik.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import pk.valrivik.android.R;
import pk.valrivik.android.auth.AuthManager;
import pk.valrivik.android.ui.PermissionHelper;
import pk.valrivik.android.rest_api_client.json_models.AppConstantModel;
import pk.valrivik.android.rest_api_client.metadata.ContentRepository;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.models.AppConstants;
import pk.valrivik.android.utils.LoginHelper;
import pk.valrivik.android.utils.NetworkUtils;

public class SplashActivity extends AppCompatActivity
        implements View.OnClickListener {
    PermissionHelper permissionHelper;
    AuthManager authManager;
    private RelativeLayout countryRestrictLayout;
    private ContentRepository apiService;
    private View networkErrorLayout;
    private CompositeDisposable disposables;

    public enum RequestResult {
        /**
         * Any activity finishing with RESULT_OK takes the UserSignedIn branch.
         */
        UserSignedIn(Activity.RESULT_OK),
        /**
         * PermissionActivity returns this code when storage permission was granted, and 200 when
         * it was not.
         */
        PermissionGranted(100),
        PermissionNotGranted(200);

        public final Integer code;

        RequestResult(Integer code) {
            this.code = code;
        }
    }

    private void loadAppConstants() {
        apiService = Repositories.getContentRepository();

        disposables = new CompositeDisposable();

        // Failed calls are retried up to three times; the timeout sits after retry, so the ten
        // seconds bound all attempts together, and a timeout also ends in the error branch.
        Disposable disposable = apiService.getAppConstants()
                .retry(3)
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appConstantModel -> {
                    // Constants are applied before proceed so that the screens it opens can read
                    // them.
                    applyConstants(appConstantModel);
                    proceed();
                }, error -> {
                    Log.d("SplashActivity", "get featured failed");
                    error.printStackTrace();
                    retryProceed();
                });

        disposables.add(disposable);
    }


    void setupListeners() {
    }

    private void openDownloads() {
        LoginHelper.openDownloads(this);
    }

    private void proceed() {
        // Permission is checked before login state, so without the permission the user never
        // reaches login.
        if (!permissionHelper.hasStoragePermission(this)) {
            permissionHelper.openPermissionScreen(this);
        } else if (authManager.isLoggedIn()) {
            authManager.login(new SplashLoginCallback(this));
        } else {
            authManager.openLogin(this);
        }
    }


    private void initHelpers() {
        permissionHelper = new PermissionHelper();
        authManager = new AuthManager();
    }

    private void initViews() {
        setContentView(R.layout.activity_splash1);
        countryRestrictLayout = findViewById(R.id.contryRestrictLayout);
        networkErrorLayout = findViewById(R.id.networkErrorLayout);
        networkErrorLayout.setOnClickListener(this);
    }

    private void applyConstants(AppConstantModel appConstants) {
        // Copies the seven fields into the static AppConstants, replacing whatever values they
        // held before.
        AppConstants.base_url = appConstants.base_url;
        AppConstants.is_jw_player = appConstants.is_jw_player;
        AppConstants.is_external_download = appConstants.is_external_download;
        AppConstants.home_video_ad_tag = appConstants.home_video_ad_tag;
        AppConstants.download_video_ad_tag = appConstants.download_video_ad_tag;
        AppConstants.admob_banner_ad_id = appConstants.admob_banner_ad_id;
        AppConstants.admob_ad_id = appConstants.admob_ad_id;
    }


    void updateNetworkErrorVisibility() {
        // Shows the error layout only while no network is available.
        if (NetworkUtils.isNetworkAvailable()) {
            networkErrorLayout.setVisibility(View.GONE);
        } else {
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    void finishActivity() {
        finish();
    }

    void retryProceed() {
        proceed();
    }

    Boolean isTaskRootActivity() {
        return isTaskRoot();
    }

        public void openMainActivity() {
        authManager.openMainActivity(this);
    }

    void initialize() {
        initHelpers();
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is compared to each Integer code after unboxing. For example, cancelling in
        // PermissionActivity returns 200, which opens downloads and closes the splash, while 100
        // runs proceed again to re-check permission and login.
        if (resultCode == RequestResult.PermissionGranted.code) {
            proceed();
        } else if (resultCode == RequestResult.PermissionNotGranted.code) {
            openDownloads();
            finishActivity();
        } else if(resultCode == RequestResult.UserSignedIn.code) {
            // RESULT_OK from any screen also runs proceed again.
            proceed();
        } else {
            // Any other code, such as RESULT_CANCELED, opens the main activity and closes the
            // splash.
            authManager.openMainActivity(this);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewShowDownloads:
                openDownloads();
                break;
            // Retry updates the error layout's visibility and, once online, loads the constants.
            case R.id.textViewTapToRetry:
                updateNetworkErrorVisibility();
                if (NetworkUtils.isNetworkAvailable()) loadAppConstants();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
        setupListeners();

        // Only the task root continues; any other instance finishes at once.
        if (isTaskRootActivity()) {
            if (NetworkUtils.isNetworkAvailable()) {
                loadAppConstants();
            } else {
                // When offline, the constants are not loaded and the error layout waits for a
                // retry tap.
                updateNetworkErrorVisibility();
            }
        } else {
            finishActivity();
        }
    }
}
