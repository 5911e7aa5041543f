/*
 * Builds the settings screen from R.xml.pref_general and shows the app's versionName as the
 * summary of the version preference. Four preferences (rate, share, about and logout) share one
 * click listener, and logout is hidden when no Firebase user is signed in. Clicks open the store
 * page, a share dialog or the About Us screen, or sign the user out and leave the screen.
 */
package pk.valrivik.android.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.firebase.auth.FirebaseAuth;

import pk.valrivik.android.R;
import pk.valrivik.android.activities.SettingsActivity;
import pk.valrivik.android.snackbar.DialogUtils;
import pk.valrivik.android.utils.NavigationHelper;

public class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * These keys are used both for findPreference and for the comparisons in the click listener. A
     * key missing from pref_general leaves that preference without a handler.
     */
    private static String rateKey = "rateAppKey";
    private static String shareKey = "shareAppKey";
    private static String aboutKey = "aboutKey";
    private static String logoutKey = "logoutKey";


    /**
     * One shared listener handles every attached preference, dispatching on the key returned by
     * getKey().
     */
    private Preference.OnPreferenceClickListener preferenceClickListener = (preference) -> {
        if(preference.getKey().equals(rateKey)){
            // The market: URI opens a store app. If no activity handles it,
            // ActivityNotFoundException falls back to the web page for the same package id.
            try {
                Uri uri = Uri.parse("market://details?id=" + preference.getContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                preference.getContext().startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                preference.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + preference.getContext().getPackageName())));
            }
        }else if(preference.getKey().equals(shareKey)){
            DialogUtils.shareLink(preference.getContext(), "https://links.example/share", null);
        }else if(preference.getKey().equals(aboutKey)){
            Bundle bundle = new Bundle();
            bundle.putString("title", "About Us");
            // The cast requires getContext() to return a SettingsActivity; any other host throws
            // ClassCastException.
            NavigationHelper.navigateTo(((SettingsActivity) getContext()), AboutUsFragment.class, bundle, R.id.content, true, "the_ultimate_tag");
        }else if(preference.getKey().equals(logoutKey)){
            FirebaseAuth.getInstance().getCurrentUser();
            FirebaseAuth.getInstance().signOut();
            // The screen is only closed when getActivity() is non-null. The two FirebaseAuth calls above run
            // either way.
            if(getActivity() != null){
                getActivity().onBackPressed();
            }
        }
        // Returning true marks the click as handled, so the Preference skips its default click
        // handling.
        return true;
    };
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_general,  rootKey);
        attachClickListener(findPreference(shareKey));
        attachClickListener(findPreference(rateKey));
        attachClickListener(findPreference(aboutKey));
        attachClickListener(findPreference(logoutKey));
        // Visibility is set only here, while preferences are created, so a sign-in made later
        // shows logout only after the preferences are rebuilt.
        if (findPreference(logoutKey) != null) findPreference(logoutKey).setVisible(FirebaseAuth.getInstance().getCurrentUser() != null);
        Preference version;
        PackageInfo pInfo = null;
        try {
            // Relies on getActivity() being non-null here. If the package lookup fails, the stack
            // trace is printed, pInfo stays null and the version summary is left unset.
            pInfo = getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(pInfo != null) {
            String appVersion = pInfo.versionName;
            // The result isn't null-checked, so pref_general must contain a preference with the
            // key appVersionKey.
            version = findPreference("appVersionKey");
            version.setSummary(appVersion);
        }
    }

    /**
     * A null preference is skipped, so a key that findPreference doesn't resolve leaves setup running.
     */
    private void attachClickListener(Preference preference){
        if(preference != null){
            preference.setOnPreferenceClickListener(preferenceClickListener);
        }
    }
}
