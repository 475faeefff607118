// Stand-in for FirebaseUI Auth's sign-in screens (com.firebaseui:firebase-ui-auth), not the real
// library: a name field and a button that sign in a new local account.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * The button signs in a new local account with a fresh id and the typed name and finishes with
 * RESULT_OK; Back finishes with RESULT_CANCELED.
 */
public class SignInActivity extends Activity {
    static final String EXTRA_THEME = "stand_in_theme";
    static final String EXTRA_UID = "stand_in_uid";

    public EditText nameField;
    public Button signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        nameField = new EditText(this);
        nameField.setHint("Name");
        signInButton = new Button(this);
        signInButton.setText("Sign in");
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseUser user = FirebaseAuth.getInstance().signInNewLocalAccount(nameField.getText().toString());
                // The result carries only the uid extra. FirebaseUI's result intent carries a full
                // IdpResponse parcel instead.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_UID, user.getUid()));
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(nameField);
        layout.addView(signInButton);
        setContentView(layout);
    }
}
