/*
 * Shows one user's name, country code, mobile number and email, taken from the Intent extras
 * "name", "countryCode", "mobile" and "email", which UserListActivity fills in. The up arrow
 * closes the screen.
 */
package co.lanvoria.erp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import co.lanvoria.erp.R;

public class UserDetailActivity extends AppCompatActivity {

    private static String EX_TAG = "UserDetailActivity";
    TextView tvName, tvCountryCode, tvMobile, tvEmail;
    private Button btnSignUp, btnSignIn, btnContactUs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title resource is shown in upper case.
        getSupportActionBar().setTitle(getString(R.string.title_user_detail).toUpperCase());

        tvName = (TextView) findViewById(R.id.tv_firstName);
        tvCountryCode = (TextView) findViewById(R.id.tv_countryCode);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        // A missing extra yields null, and the field shows no text.
        tvName.setText(getIntent().getStringExtra("name"));
        tvCountryCode.setText(getIntent().getStringExtra("countryCode"));
        tvMobile.setText(getIntent().getStringExtra("mobile"));
        tvEmail.setText(getIntent().getStringExtra("email"));

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to the activity that opened this one.
        finish();
        return true;
    }
}
