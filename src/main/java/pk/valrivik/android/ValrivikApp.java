/*
 * Sets up the process-wide libraries once at startup and exposes the single application object
 * through a static accessor. The user agent computed in onCreate feeds every data source factory
 * the video screens build, and the download tracker is created on first use and then shared.
 */
package pk.valrivik.android;

import android.app.Application;

import com.brinozo.utilities.ImageLoader;
import com.google.firebase.FirebaseApp;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import io.realm.Realm;

/**
 * The application: sets up image loading, Firebase and the local store, and hands the video
 * screens their data sources.
 */
public class ValrivikApp extends Application {
    private static ValrivikApp instance;

    private String userAgent;
    private DownloadTracker downloadTracker;

    public static ValrivikApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static is set only here, so getInstance returns null until the application's
        // onCreate has run.
        instance = this;
        ImageLoader.initialize(this);
        FirebaseApp.initializeApp(this);
        Realm.init(this);
        // The user agent is built from the app name and reused by every buildDataSourceFactory
        // call.
        userAgent = Util.getUserAgent(this, getString(R.string.app_name));
    }

    /** The app ships no extension decoders. */
    public boolean useExtensionRenderers() {
        return false;
    }

    public DataSource.Factory buildDataSourceFactory() {
        // A new factory is returned on each call.
        return new DefaultDataSourceFactory(this, userAgent);
    }

    public DownloadTracker getDownloadTracker() {
        // The tracker is created on the first call, and every later call returns that same
        // instance.
        if (downloadTracker == null) {
            downloadTracker = new DownloadTracker();
        }
        return downloadTracker;
    }
}
