/*
 * Shows one of several fixed web pages in a WebView. The argument key present in the bundle
 * chooses both the page and the action bar title. setActionBarTitle and onResume test the keys in
 * the same order, so the first key found wins in both places. The title shown is the string stored
 * under that key. A ProgressWebViewClient built with this fragment shows and hides the progress
 * bar as each page starts and finishes loading.
 */
package pk.valrivik.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import pk.valrivik.android.R;

public class PolicyWebFragment extends Fragment {

    /**
     * These fields are package-private so that ProgressWebViewClient, in the same package, can
     * reach progressBar.
     */
    WebView webView;
    ProgressBar progressBar;

    /**
     * Works with an AppCompat support action bar or a platform action bar. The first matching key
     * in the fixed order sets the title. For example, a bundle holding both "Contact Us" and "Gift
     * Shop" gets the "Contact Us" value. If there are no arguments, no action bar or no matching
     * key, the title is left unchanged.
     */
    private void setActionBarTitle() {
        if (getActivity() != null) {
            if (getActivity() instanceof AppCompatActivity) {
                ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (supportActionBar != null && getArguments() != null) {
                    if (getArguments().containsKey("Privacy Policy"))
                        supportActionBar.setTitle(getArguments().getString("Privacy Policy"));
                    else if (getArguments().containsKey("Terms & Conditions"))
                        supportActionBar.setTitle(getArguments().getString("Terms & Conditions"));
                    else if (getArguments().containsKey("RPP Terms & Conditions"))
                        supportActionBar.setTitle(getArguments().getString("RPP Terms & Conditions"));
                    else if (getArguments().containsKey("Contact Us"))
                        supportActionBar.setTitle(getArguments().getString("Contact Us"));
                    else if (getArguments().containsKey("Gift Shop"))
                        supportActionBar.setTitle(getArguments().getString("Gift Shop"));
                    else if (getArguments().containsKey("How to earn points"))
                        supportActionBar.setTitle(getArguments().getString("How to earn points"));
                    else if (getArguments().containsKey("About Company"))
                        supportActionBar.setTitle(getArguments().getString("About Company"));
                }
            } else if (getActivity() instanceof Activity) {
                // Reached only for an activity that is not an AppCompatActivity, so the framework
                // ActionBar is used instead of the support one.
                android.app.ActionBar actionBar = getActivity().getActionBar();
                if (actionBar != null && getArguments() != null) {
                    if (getArguments().containsKey("Privacy Policy"))
                        actionBar.setTitle(getArguments().getString("Privacy Policy"));
                    else if (getArguments().containsKey("Terms & Conditions"))
                        actionBar.setTitle(getArguments().getString("Terms & Conditions"));
                    else if (getArguments().containsKey("RPP Terms & Conditions"))
                        actionBar.setTitle(getArguments().getString("RPP Terms & Conditions"));
                    else if (getArguments().containsKey("Contact Us"))
                        actionBar.setTitle(getArguments().getString("Contact Us"));
                    else if (getArguments().containsKey("Gift Shop"))
                        actionBar.setTitle(getArguments().getString("Gift Shop"));
                    else if (getArguments().containsKey("How to earn points"))
                        actionBar.setTitle(getArguments().getString("How to earn points"));
                    else if (getArguments().containsKey("About Company"))
                        actionBar.setTitle(getArguments().getString("About Company"));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);

        // The title is set while the view is created, so it applies once for each view this
        // fragment builds.
        setActionBarTitle();

        progressBar = view.findViewById(R.id.progressBar);
        webView = view.findViewById(R.id.webView);
        // Gives the WebView the window background colour resource rather than its own default
        // background.
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.window_background));
        // The client is given this fragment so it can toggle progressBar, which was assigned just
        // above.
        webView.setWebViewClient(new ProgressWebViewClient(this));

        return view;
    }

    /**
     * The page loads in onResume rather than onCreateView, so it reloads each time the fragment
     * resumes. Keys are tested in the same order as the title. If no key matches, the WebView is
     * left empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            if (getArguments().containsKey("Privacy Policy"))
                webView.loadUrl("https://music-app.example/privacy.html");
            else if (getArguments().containsKey("Terms & Conditions"))
                webView.loadUrl("https://music-app.example/terms-condition.html");
            else if (getArguments().containsKey("RPP Terms & Conditions"))
                webView.loadUrl("https://music-app.example/rpp-terms-condition.html");
            else if (getArguments().containsKey("Contact Us"))
                webView.loadUrl("https://music-app.example/contact.html");
            else if (getArguments().containsKey("Gift Shop"))
                webView.loadUrl("https://music-app.example/gift-shop.html");
            else if (getArguments().containsKey("How to earn points"))
                webView.loadUrl("https://music-app.example/earn-reward-points.html");
            else if (getArguments().containsKey("About Company"))
                webView.loadUrl("https://music-app.example/about-us.html");
        }
    }
}
