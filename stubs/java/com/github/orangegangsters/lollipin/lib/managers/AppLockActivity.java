// Stand-in for LolliPin's com.github.orangegangsters.lollipin.lib.managers.AppLockActivity: a PIN screen that sets (extra "type" 0)
// or checks (other types, e.g. 4) the PIN kept, hashed, in the default SharedPreferences under "PASSCODE".
package com.github.orangegangsters.lollipin.lib.managers;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class AppLockActivity extends Activity {
    private final StringBuilder typed = new StringBuilder();
    private String firstPin; // a new PIN waiting for its confirmation
    private int type, attempts = 1;
    private TextView title, dots;

    public abstract void showForgotDialog();

    public abstract void onPinFailure(int attempts);

    public abstract void onPinSuccess(int attempts);

    public int getPinLength() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only type 0 sets a PIN here, and every other type just checks it; in LolliPin, types 1
        // to 3 disable the lock, change the PIN or confirm it.
        type = getIntent().getIntExtra("type", 4);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        title = new TextView(this);
        title.setTextSize(20);
        dots = new TextView(this);
        dots.setTextSize(28);
        root.addView(title);
        root.addView(dots);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "Forgot?", "0", "Delete"};
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(this);
            for (int k = 3 * r; k < 3 * r + 3; k++) {
                final String key = keys[k];
                Button b = new Button(this);
                b.setText(key);
                b.setOnClickListener(v -> press(key));
                if (key.startsWith("F") && type == 0) b.setEnabled(false);
                row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
        show(type == 0 ? "Enter a new PIN" : "Enter your PIN");
    }

    private void press(String key) {
        if (key.startsWith("F")) showForgotDialog();
        else if (key.startsWith("D")) {
            if (typed.length() > 0) typed.setLength(typed.length() - 1);
            show(null);
        } else if (typed.length() < getPinLength()) {
            typed.append(key);
            show(null);
            if (typed.length() == getPinLength()) check();
        }
    }

    private void check() {
        String pin = hash(typed.toString());
        typed.setLength(0);
        if (type == 0 && firstPin == null) {
            firstPin = pin;
            show("Confirm your PIN");
            return;
        }
        boolean ok = pin.equals(type == 0 ? firstPin : PreferenceManager.getDefaultSharedPreferences(this).getString("PASSCODE", null));
        if (type == 0) {
            firstPin = null;
            if (ok) PreferenceManager.getDefaultSharedPreferences(this).edit().putString("PASSCODE", pin).commit();
        }
        show(ok ? null : type == 0 ? "The PINs differ. Enter a new PIN" : "Wrong PIN. Try again");
        // In LolliPin a correct unlock PIN also sets the result and finishes the activity; this
        // stub leaves that to onPinSuccess.
        if (ok) onPinSuccess(attempts);
        else onPinFailure(attempts++);
    }

    private void show(String message) {
        if (message != null) title.setText(message);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < getPinLength(); i++) s.append(i < typed.length() ? "\u25CF " : "\u25CB ");
        dots.setText(s.toString().trim());
    }

    private static String hash(String pin) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
