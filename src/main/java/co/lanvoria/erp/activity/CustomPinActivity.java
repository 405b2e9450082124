/*
 * Acts as the PIN lock screen on top of the lollipin AppLockActivity, deciding where to go after a
 * correct PIN and handling a forgotten PIN. On success the "mPinCaller" preference and the current
 * company's last transaction date pick the next screen. A forgotten PIN can be confirmed in a
 * dialog, which sends a logout request. A success code then clears the stored passcode and session
 * preferences and returns to MainActivity.
 */
package co.lanvoria.erp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import co.lanvoria.erp.R;
import co.lanvoria.erp.interfaces.ServerResponse;
import co.lanvoria.erp.resources.AppData;
import co.lanvoria.erp.resources.HttpHelper;
import co.lanvoria.erp.resources.ResourceManager;
import co.lanvoria.erp.storage.DataHelper;
import co.lanvoria.erp.storage.LocalPref;

import com.github.orangegangsters.lollipin.lib.managers.AppLockActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomDialog;

public class CustomPinActivity extends AppLockActivity {
    Map<String, String> pinMap = new HashMap<>();
    /**
     * Guards onPinSuccess so a second success callback does not launch a second screen.
     */
    private boolean isExecute = false;
    private HttpHelper mHttpHelper = null;


    @Override
    public void showForgotDialog() {

        Resources resource = getResources();

        // The builder takes the title and the accept text; the other texts and styles are set
        // below.
        CustomDialog.Builder builder = new CustomDialog.Builder(this,
                resource.getString(R.string.activity_dialog_title),
                resource.getString(R.string.activity_dialog_accept));

        builder.content(resource.getString(R.string.activity_dialog_content));
        builder.negativeText(resource.getString(R.string.activity_dialog_decline));
        builder.darkTheme(false);
        builder.typeface(Typeface.SANS_SERIF);
        builder.positiveColor(resource.getColor(R.color.colorPrimaryDark));
        builder.negativeColor(resource.getColor(R.color.colorPrimaryDark));
        builder.rightToLeft(false);
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.buttonAlignment(BaseDialog.Alignment.CENTER);
        builder.setButtonStacking(false);
        builder.titleTextSize((int) resource.getDimension(R.dimen.activity_dialog_title_size));
        builder.contentTextSize((int) resource.getDimension(R.dimen.activity_dialog_content_size));
        builder.positiveButtonTextSize((int) resource.getDimension(R.dimen.activity_dialog_positive_button_size));
        builder.negativeButtonTextSize((int) resource.getDimension(R.dimen.activity_dialog_negative_button_size));
        CustomDialog customDialog = builder.build();
        // Touching outside does not close the dialog, so the user must pick a button.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        customDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {

                // The logout request sends an empty JSON body with a key derived from the current
                // time.
                String strinputKey = ResourceManager.toGetKeyDerivationString(new Date());

                mHttpHelper = new HttpHelper(CustomPinActivity.this, new JSONObject(), serverResponse, false, true);
                mHttpHelper.execute(AppData.logout, strinputKey);
            }

            @Override
            public void onCancelClick() {

            }
        });
        customDialog.show();


    }

    @Override
    public void onPinFailure(int attempts) {
        Log.d(CustomPinActivity.class.getName(), "------------------------------------------------- pin failure call");
    }

    @Override
    public void onPinSuccess(int attempts) {
        // The company comes from the "CompanyId" preference, and it is read on every success,
        // before the isExecute check.
        long lastTransDate = new DataHelper(this).getCurrCompany(LocalPref.getIntValue(this, "CompanyId")).getLastTransDate();
        Log.d(CustomPinActivity.class.getName(), "------------------------------------------------- pin success call" + attempts);
        if (!isExecute) {
            Intent intent = null;
            // From MainActivity the credentials passed in the intent extras are saved, then the
            // company list opens.
            if (LocalPref.getStringValue(this, "mPinCaller").equals(MainActivity.class.getName())) {
                Bundle bundle = getIntent().getExtras();
                LocalPref.putStringValue(this, "MyEmail", (String) bundle.get("email"));
                LocalPref.putStringValue(this, "MyPassword", (String) bundle.get("passwd"));
                intent = new Intent(getBaseContext(), CompanyListActivity.class);
            } else if (LocalPref.getStringValue(this, "mPinCaller").equals(SplashActivity.class.getName()) && !TextUtils.isEmpty(lastTransDate + "") && lastTransDate != 0) {
                intent = new Intent(getBaseContext(), DrawerLayoutActivity.class);
            } else if (LocalPref.getStringValue(this, "mPinCaller").equals(SplashActivity.class.getName())) {
                intent = new Intent(getBaseContext(), CompanyListActivity.class);
            } else {
                intent = new Intent(getBaseContext(), MainActivity.class);
            }

            // The flag is set before starting the activity, so the guard above is in place even if
            // success fires again during the transition.
            isExecute = true;
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            startActivity(intent);
            finish();
        }
    }

    @Override
    public int getPinLength() {
        return super.getPinLength();
    }

    private ServerResponse serverResponse = new ServerResponse() {
        @Override
        public void onSuccess(Message message) {

            if (null != message.obj && ((String) message.obj).length() > 0) {
                try {
                    JSONObject jObject = new JSONObject((String) message.obj);
                    AppData.printlog("response no---" + jObject.getString("message"));
                    // Codes from 1000 to 2000 inclusive count as a logout. For example, 1500
                    // clears the session, while 999 or 2001 only show the error message.
                    if (jObject.getInt("code") >= 1000 && jObject.getInt("code") <= 2000) {
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CustomPinActivity.this);
                        SharedPreferences.Editor editor = pref.edit();
                        // The "PASSCODE" entry is removed from the default shared preferences with
                        // commit, which writes synchronously before leaving the screen.
                        editor.remove("PASSCODE");
                        editor.commit();
                        // Session, caller, credentials and the company id are reset, so the next
                        // start has no saved login or company.
                        LocalPref.putStringValue(CustomPinActivity.this, "AppSession", "");
                        LocalPref.putStringValue(CustomPinActivity.this, "mPinCaller", "");
                        LocalPref.putStringValue(CustomPinActivity.this, "MyEmail", null);
                        LocalPref.putStringValue(CustomPinActivity.this, "MyPassword", "");
                        LocalPref.putStringValue(CustomPinActivity.this, "MyNewEmail", "");
                        LocalPref.putStringValue(CustomPinActivity.this, "MyNewPassword", "");
                        LocalPref.putIntValue(CustomPinActivity.this, "CompanyId", 0);
                        Intent mainIntent = new Intent(CustomPinActivity.this, MainActivity.class);
                        startActivity(mainIntent);
                        finish();

                    } else {
                        AppData.showMsg(CustomPinActivity.this, "Session Couldn't be logout...", true);
                    }
                } catch (Exception e) {
                    AppData.printlog(e.getStackTrace().toString());
                }
            }
        }

        @Override
        public void onFailure(Message message) {
            // Shows the failure message carried in message.obj.
            AppData.showMsg(getBaseContext(), message.obj.toString(), true);
        }

        @Override
        public void onInternetConnectionUnavailable() {
            // Shows the standard connection message when there is no network.
            AppData.showMsg(getBaseContext(), getString(R.string.conn_msg), true);

        }

    };
}
