/*
 * Shows the contact-us layout with an upper-case title and an up arrow that closes the screen.
 */
package co.lanvoria.erp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import co.lanvoria.erp.R;

public class ContactUsActivity extends AppCompatActivity {
    private static String EX_TAG = "ContactUsActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.title_contact_us).toUpperCase());
        // Up is always shown because this screen is only left by finishing it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whatever screen started this one.
        finish();
        return true;
    }
}
