/*
 * Opens WebviewActivity on the about-company page: run() puts a display name under "Name" and the
 * page address under "URL", then starts the activity through the held AboutUsFragment.
 */
package pk.valrivik.android.fragments;

import android.content.Intent;

import pk.valrivik.android.activities.WebviewActivity;

class AboutCompanyRunnable implements Runnable
{
    final AboutUsFragment fragment;

    AboutCompanyRunnable(AboutUsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Intent intent = new Intent(fragment.getContext(), WebviewActivity.class);
        intent.putExtra("Name", "About Company");
        intent.putExtra("URL", "https://music-app.example/about-us.html");
        fragment.startActivity(intent);
    }
}
