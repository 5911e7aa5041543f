/*
 * Shows an about-us screen whose four buttons each open a web page in WebviewActivity.
 * onCreateView inflates the layout, sets the action bar title from the "title" argument, and
 * registers the fragment as click listener on all four buttons. onClick maps the clicked id to one
 * of the Runnable classes beside it and posts that Runnable on a new Handler with a 500 ms delay.
 * When it fires, the Runnable builds the intent and calls startActivity on this fragment.
 */
package pk.valrivik.android.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import pk.valrivik.android.R;

public class AboutUsFragment extends Fragment implements View.OnClickListener {
    /**
     * Uses the support action bar when the host is an AppCompatActivity and the platform action
     * bar otherwise. With no host, no action bar or no "title" argument, the title stays as it
     * was.
     */
    private void updateActionBarTitle() {
        if (getActivity() != null) {
            if (getActivity() instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();

                if (actionBar != null) {
                    if (getArguments() != null && getArguments().containsKey("title")) {
                        actionBar.setTitle(getArguments().getString("title"));
                    }
                }
            } else {
                if (getActivity() instanceof Activity) {
                    Activity activity = getActivity();
                    ActionBar actionBar = activity.getActionBar();

                    if (actionBar != null) {
                        if (getArguments() != null && getArguments().containsKey("title")) {
                            actionBar.setTitle(getArguments().getString("title"));
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);

        updateActionBarTitle();

        view.findViewById(R.id.privacyPolicyBtn).setOnClickListener(this);
        view.findViewById(R.id.termsConditionBtn).setOnClickListener(this);
        view.findViewById(R.id.rppTermsConditionBtn).setOnClickListener(this);
        view.findViewById(R.id.rppAboutCompBtn).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.privacyPolicyBtn:
                // Every button gets the same 500 ms delay. The posted Runnable keeps this fragment
                // and calls getContext() and startActivity() on it only when it runs.
                new Handler().postDelayed(new PrivacyPolicyOpener(this), 500);
                break;

            case R.id.termsConditionBtn:
                new Handler().postDelayed(new TermsConditionsRunnable(this), 500);
                break;

            case R.id.rppTermsConditionBtn:
                new Handler().postDelayed(new RppTermsConditionsRunnable(this), 500);
                break;

            case R.id.rppAboutCompBtn:
                new Handler().postDelayed(new AboutCompanyRunnable(this), 500);
                break;

            default:
                break;

        }
    }
}
