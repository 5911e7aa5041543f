package pk.valrivik.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;

import pk.valrivik.android.R;
import pk.valrivik.android.fragments.SettingsFragment;
import pk.valrivik.android.utils.FragmentUtils;

public class SettingsActivity extends AppCompatActivity {

    TextView logoutBtn;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.activity_preference_toolbar);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new SettingsBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binding needs the content view in place, and logoutBtn is only bound after
        // it.
        setContentView(R.layout.activity_preference);

        ButterKnife.bind(this);

        setupToolbar();

        FirebaseAuth auth = FirebaseAuth.getInstance();

        // The logout button stays hidden unless auth.getCurrentUser() is non-null.
        if(auth.getCurrentUser() != null) {
            logoutBtn.setVisibility(View.VISIBLE);
        }
        // Signs out and leaves, as the logout preference does.
        logoutBtn.setOnClickListener(v -> {
            FirebaseAuth.getInstance().signOut();
            onBackPressed();
        });

        // The "Settings" text is reapplied once the back stack is empty again (back from About).
        // getSupportActionBar() can be null, so it is checked first.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle("Settings");
                }
            }
        });
        FragmentUtils.showFragment(this, new SettingsFragment(), R.id.content, false, null);
    }

}
