/*
 * Shows a web page in a WebView, with the toolbar title taken from the "Name" intent extra and the
 * page from the "URL" extra. It also loads a banner ad. A logout button is made visible when a
 * Firebase user is signed in; tapping it signs out and leaves the screen. The toolbar's navigation
 * icon also goes back, through WebviewBackListener.
 */
package pk.valrivik.android.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;

import pk.valrivik.android.R;

public class WebviewActivity extends AppCompatActivity
{
  private AdView adView;
  TextView logoutBtn;
  WebView webView;

  private void setupToolbar()
  {
    Toolbar toolbar = findViewById(R.id.activity_preference_toolbar);
    toolbar.setTitle(getIntent().getStringExtra("Name"));
    setSupportActionBar(toolbar);

    toolbar.setNavigationOnClickListener(new WebviewBackListener(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    // webView is looked up by hand because the generated binding assigns only logoutBtn.
    webView = findViewById(R.id.webView);
    // Must run before logoutBtn is used below, because the binding is what assigns that field.
    ButterKnife.bind(this);
    setupToolbar();
    // Only makes the button visible here; when no user is signed in, its visibility is whatever
    // the layout sets.
    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
      logoutBtn.setVisibility(View.VISIBLE);
    }
    logoutBtn.setOnClickListener(v -> {
      // Sign-out happens before leaving the screen, so the previous screen already sees no current
      // user.
      FirebaseAuth.getInstance().signOut();
      onBackPressed();
    });
    MobileAds.initialize(this, getString(R.string.admob_ap_id));
    adView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    getSupportFragmentManager().addOnBackStackChangedListener(() -> {
      // Clears the action bar title once the fragment manager holds no fragments.
      if ((getSupportFragmentManager().getFragments()).size() == 0 && getSupportActionBar() != null) getSupportActionBar().setTitle("");
    });
    // JavaScript is on for every URL this activity is given.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.loadUrl(getIntent().getStringExtra("URL"));
  }
}
