// Stand-in for FirebaseUI's sign-in screen: a user types a name and signs in; FirebaseAuth then holds that user.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sign in");
        EditText name = new EditText(this);
        name.setHint("Your name");
        name.setSingleLine();
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            try {
                FirebaseAuth.getInstance().signInWithName(name.getText().toString());
            } catch (IllegalArgumentException e) {
                name.setError(e.getMessage());
                return;
            }
            setResult(RESULT_OK);
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(signIn);
        setContentView(layout);
    }
}
