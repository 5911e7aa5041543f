// Stand-in for the JW Player SDK's VastLoader (plain: loads no VAST, so it reports that no ads are available).
package com.longtailvideo.jwplayer;

import android.os.AsyncTask;

public class VastLoader extends AsyncTask<Void, Void, Void> {
    public interface Callback {
        void setAdsEnabled(boolean enabled);
    }

    private final Callback callback;

    public VastLoader(Callback callback, String licenseKey) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.setAdsEnabled(false);
    }
}
