/*
 * Opens WebviewActivity on the terms page: run() sets the "Name" extra to the page title and the
 * "URL" extra to its address, then starts the activity from the held AboutUsFragment.
 */
package pk.valrivik.android.fragments;

import android.content.Intent;

import pk.valrivik.android.activities.WebviewActivity;

class TermsConditionsRunnable implements Runnable
{
    final AboutUsFragment fragment;

    TermsConditionsRunnable(AboutUsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Intent intent = new Intent(fragment.getContext(), WebviewActivity.class);
        intent.putExtra("Name", "Terms & Conditions");
        intent.putExtra("URL", "https://music-app.example/terms-condition.html");
        fragment.startActivity(intent);
    }
}
