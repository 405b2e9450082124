/*
 * Runs the update check off the UI thread. doInBackground requests the version JSON with a GET and
 * reads the latest version field. onPostExecute compares that version with currentVersion and
 * shows a dialog only when the server's version is strictly newer. Any failure in the request or
 * the parsing gives null, so no dialog appears. The params passed to execute are not used.
 */
package co.lanvoria.erp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import co.lanvoria.erp.resources.AppData;
import co.lanvoria.erp.resources.HttpManager;

import java.util.Date;

import org.json.JSONObject;

/**
 * Asks the update server for the latest version of the app and, only when it is newer than the
 * running one, tells the user in a dialog.
 */
public class ForceUpdateAsync extends AsyncTask<String, Void, String> {
    private String currentVersion;
    private Context context;

    public ForceUpdateAsync(String currentVersion, Context context) {
        this.currentVersion = currentVersion;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Uri.encode escapes the app code so it fits safely in the query string.
            String url = AppData.appUpdateUrl + "?appCode=" + Uri.encode(AppData.OTA_APP_CODE);
            // Passing a null request makes HttpManager send a GET.
            String res = new HttpManager().createHttpConnPostLogin(url, context, null, AppData.toGetKeyDerivationString(new Date()));
            // optString with a null fallback gives null when the key is missing, and onPostExecute
            // then does nothing.
            return new JSONObject(res).optString(AppData.MOBILE_LATEST_APP_VERSION, null);
        } catch (Exception e) {
            AppData.printlog("ForceUpdateAsync", e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String latestVersion) {
        // The dialog is skipped when either version is missing, when the server's version is the
        // same or older, or when the activity is finishing, so it never opens over a closing
        // screen.
        if (latestVersion == null || currentVersion == null || compare(latestVersion, currentVersion) <= 0
                || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The OK button only dismisses the dialog, and the app keeps running as before.
        new AlertDialog.Builder(context)
                .setTitle("Update available")
                .setMessage("A new version (" + latestVersion + ") of this app is available. You are using version "
                        + currentVersion + ". Please update the app.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"). */
    private static int compare(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        // Missing parts count as 0, so "1.2" and "1.2.0" are equal. For "1.10" against "1.9", part
        // 0 ties at 1 and part 1 gives 10 against 9, so the result is positive.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static long part(String[] v, int i) {
        // Non-digits are dropped, so a part such as "3-beta" counts as 3.
        String digits = i < v.length ? v[i].replaceAll("\\D", "") : "";
        // Parts are cut to their first 18 digits so that parseLong cannot overflow, since the
        // largest long has 19 digits.
        return digits.isEmpty() ? 0 : Long.parseLong(digits.length() > 18 ? digits.substring(0, 18) : digits);
    }
}
