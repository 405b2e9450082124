/*
 * Shows the preference screen from R.xml.prefs and guards the app URL entry. Its summary shows the
 * saved value, or the lbl_app_url string when none is saved, and each new value is checked before
 * it is kept.
 */
package co.lanvoria.erp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import co.lanvoria.erp.R;

import java.util.regex.Pattern;

public class PrefsActivity extends PreferenceActivity  {
    private EditTextPreference prefAppUrl;

    /**
     * Pattern.matches needs the whole value to fit: an http, https, ftp or file scheme followed by
     * "://", then allowed characters, ending on a letter, digit or one of -+&@#%=~_|.
     */
    private String urlRegex="^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#%=~_|]";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Get the default shared preferences
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);
        addPreferencesFromResource(R.xml.prefs);
        prefAppUrl = (EditTextPreference) getPreferenceScreen().findPreference("appURL");
        prefAppUrl.setSummary(settings.getString("appURL", getResources().getString(R.string.lbl_app_url)));
        prefAppUrl.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                final String url=(String)newValue;

                // Returning false rejects the change, so the old value stays saved and the summary
                // is unchanged. Only an accepted value updates the summary.
                if (Pattern.matches(urlRegex, url)) {
                    preference.setSummary(url);
                    return true;

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PrefsActivity.this);
                    builder.setTitle("Invalid Input");
                    builder.setMessage("Enter Correct URL...");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.show();

                    return false;
                }



            }
        });

    }




}
