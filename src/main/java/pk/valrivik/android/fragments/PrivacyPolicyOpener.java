/*
 * A Runnable that, when run, starts WebviewActivity from the given AboutUsFragment's activity. It
 * passes a page title under "Name" and the privacy policy address under "URL" as intent extras.
 */
package pk.valrivik.android.fragments;

import android.content.Intent;

import pk.valrivik.android.activities.WebviewActivity;

class PrivacyPolicyOpener implements Runnable {

    final AboutUsFragment fragment;

    PrivacyPolicyOpener(AboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        // The fragment must be attached to an activity when run() executes, because getActivity()
        // is null once the fragment is detached.
        Intent intent = new Intent(this.fragment.getActivity(), WebviewActivity.class);
        intent.putExtra("Name", "Privacy Policy");
        intent.putExtra("URL", "https://privacy-host.example/privacy.html");
        this.fragment.startActivity(intent);
    }
}
