/*
 * Runs at app start and logs the user in again with the email and password saved in LocalPref, or,
 * when either is missing, shows a bouncing spinner and opens MainActivity after SPLASH_TIME_OUT.
 * The login request goes through HttpHelper, and its reply comes back to the serverResponse
 * callback. A reply with Code of 1000 or more runs mPinCheck to open the next screen. It then runs
 * onSucessResponceRecive, which saves the user profile and replaces the stored company list
 * through DataHelper. A lower code deletes every Ledger from Realm and returns to MainActivity.
 */
package co.lanvoria.erp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import co.lanvoria.erp.R;
import co.lanvoria.erp.interfaces.ServerResponse;
import co.lanvoria.erp.model.CompanyInfo;
import co.lanvoria.erp.model.UserInfo;
import co.lanvoria.erp.realm.pojo.Ledger;
import co.lanvoria.erp.resources.AppData;
import co.lanvoria.erp.resources.HttpHelper;
import co.lanvoria.erp.resources.HttpManager;
import co.lanvoria.erp.resources.ResourceManager;
import co.lanvoria.erp.storage.DataHelper;
import co.lanvoria.erp.storage.LocalPref;

import com.github.ybq.android.spinkit.style.ThreeBounce;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the no-credentials path opens MainActivity, so 3000 gives a
     * three-second splash.
     */
    private static int SPLASH_TIME_OUT = 3000;
    public Context context = this;
    /**
     * Built in onCreate from the saved credentials and read later by mAuthenticateUserAsync, so
     * onCreate must set it before the request starts.
     */
    public String loginUrl;
    DataHelper mDataHelper;
    UserInfo userInfo;
    ProgressBar simpleProgressBar = null;

    private Realm realm;
    private PackageInfo pInfo = null;
    private HttpHelper mHttpHelper;
    /**
     * Receives the result of the login request started in mAuthenticateUserAsync.
     */
    private ServerResponse serverResponse = new ServerResponse() {

        @Override
        public void onSuccess(Message msg) {

            // A null or empty body is ignored, so no screen change happens and the splash stays
            // visible.
            if (msg.obj != null && ((String) msg.obj).length() > 0) {
                int code = -1;
                try {
                    String jsonResponse = (String) msg.obj;

                    // The body must be a JSON array whose first object holds Code. Plain text or
                    // an empty array throws here and lands in the outer catch, which shows a
                    // connection error and opens MainActivity.
                    JSONArray jsonArray = new JSONArray(jsonResponse);
                    JSONObject job = jsonArray.getJSONObject(0);

                    String mResNo = "";

                    try {
                        AppData.printlog("response no---  " + mResNo);
                        // Code arrives as a string and is parsed. A non-numeric value throws
                        // NumberFormatException, which is not a JSONException, so it skips the
                        // inner catch and reaches the outer one, with the same result.
                        code = Integer.parseInt(job.getString("Code"));
                        // 1000 and above count as success; for example 1000 takes this branch and
                        // 999 takes the rejection branch.
                        if (code >= 1000) {

                            // mPinCheck starts the next activity and calls finish. finish does not
                            // stop this method, so onSucessResponceRecive still runs afterwards
                            // and stores the reply.
                            mPinCheck();
                            onSucessResponceRecive(job);

                        } else {

                            // On rejection, every stored Ledger is removed before the server's
                            // message is shown and MainActivity opens.
                            deleteData();
                            String jMsg = job.optString("message");
                            AppData.printlog("" + jMsg);
                            AppData.showMsg(SplashActivity.this, jMsg, true);
                            Context context = getBaseContext();
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(SplashActivity.this, getString(R.string.msg_connection_error), Toast.LENGTH_LONG).show();
                        AppData.printlog("SplashActivity", e.toString());
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(SplashActivity.this, getString(R.string.msg_connection_error), Toast.LENGTH_LONG).show();
                    AppData.printlog("SplashActivity", e.toString());
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                }
            }
        }

        @Override
        public void onFailure(Message msg) {
            // Shows the failure text carried in msg.obj; nothing navigates, so the splash remains
            // on screen.
            Context context = getBaseContext();
            AppData.showMsg(context, msg.obj.toString(), true);

        }

        @Override
        public void onInternetConnectionUnavailable() {
            // Also leaves the splash in place; only a message is shown.
            Context context = getBaseContext();
            AppData.showMsg(context, getString(R.string.conn_msg), true);
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        // The spinner gets its ThreeBounce drawable only in the no-credentials branch below.
        simpleProgressBar = (ProgressBar) findViewById(R.id.spin_kit_wel1);

        String email = "";
        String password = "";
        String usnID = LocalPref.getStringValue(SplashActivity.this, "AppSession");
        Boolean bholeanAppSession = LocalPref.getBooleanValue(SplashActivity.this, "isLogin",
                false);
        email = LocalPref.getStringValue(SplashActivity.this, "MyNewEmail");
        password = LocalPref.getStringValue(SplashActivity.this, "MyNewPassword");
        // Email and password are URI-encoded so characters like & or = cannot split the query
        // string; for example "a&b" becomes "a%26b".
        loginUrl = "http://203.0.113.10/erp/login?username=" + Uri.encode(email) + "&password=" + Uri.encode(password);

        // Each month is written back with its stored value, or with 3 and 2 when none exists yet,
        // so later reads of these keys always find them set.
        LocalPref.putIntValue(SplashActivity.this, "FinancialBeginMonth", LocalPref.getIntValue(SplashActivity.this, "FinancialBeginMonth", 3));
        LocalPref.putIntValue(SplashActivity.this, "FinancialEndMonth", LocalPref.getIntValue(SplashActivity.this, "FinancialEndMonth", 2));

        // Automatic login needs both values; if either one is empty, the delayed jump to
        // MainActivity runs instead.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            mAuthenticateUserAsync(email, password);
        } else {
            ThreeBounce threeBounce = new ThreeBounce();
            threeBounce.setBounds(0, 0, 100, 100);
            simpleProgressBar.setIndeterminateDrawable(threeBounce);
            // Runs on the main thread after SPLASH_TIME_OUT and replaces the splash with
            // MainActivity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                }
            }, SPLASH_TIME_OUT);
        }


    }
    /**
     * Copies the login reply into the stored UserInfo and the company table. Each DataHelper is
     * opened and closed around a single operation. A NumberFormatException or JSONException shows
     * a connection error and returns early, skipping the success message.
     */
    protected void onSucessResponceRecive(JSONObject job) {
        try {


            mDataHelper = new DataHelper(this);
            // Loads the profile for the CustomerId already saved in LocalPref; the fields below
            // update this object, and it is then written back.
            userInfo = mDataHelper.getUserInfo(LocalPref.getIntValue(SplashActivity.this, "CustomerId"));
            mDataHelper.close();

            // Code is checked again here: below 1000 this method only shows the session-expired
            // message and saves nothing.
            Integer code = Integer.parseInt(job.getString("Code"));
            String customerId = job.getString("CustomerID");

            if (code >= 1000) {

                // JSON null is read back by getString as the text "null", so that text is treated
                // the same as a missing ID.
                if (customerId != null && !"null".equals(customerId)) {
                    userInfo.setCustomerId(Integer.parseInt(job.getString("CustomerID")));

                    LocalPref.putIntValue(SplashActivity.this, "CustomerId", userInfo.getCustomerId());
                } else {
                    Toast.makeText(context, "invalid username and password", Toast.LENGTH_SHORT).show();
                }


                // When ExpiryDate is absent, the profile gets "" but the previous LocalPref value
                // is left as it was; the three server fields below follow the same rule.
                if (job.has("ExpiryDate") && job.opt("ExpiryDate") != null) {
                    userInfo.setExpiryDate(job.getString("ExpiryDate"));
                    LocalPref.putStringValue(SplashActivity.this, "ExpiryDate", userInfo.getExpiryDate());
                } else
                    userInfo.setExpiryDate("");

                if (job.has("MobServerName") && !"null".equals(job.getString("MobServerName"))) {
                    userInfo.setMobServerName(job.getString("MobServerName"));
                    LocalPref.putStringValue(SplashActivity.this, "MobServerName", userInfo.getMobServerName());
                } else
                    userInfo.setMobServerName("");

                if (job.has("MobServerUser") && !"null".equals(job.getString("MobServerUser"))) {
                    userInfo.setMobServerUser(job.getString("MobServerUser"));
                    LocalPref.putStringValue(SplashActivity.this, "MobServerUser", userInfo.getMobServerUser());
                } else
                    userInfo.setMobServerUser("");

                // The MobServerPwd value is stored in the profile's password field and under the
                // MobServerPwd preference key.
                if (job.has("MobServerPwd") && !"null".equals(job.getString("MobServerPwd"))) {
                    userInfo.setPassword(job.getString("MobServerPwd"));
                    LocalPref.putStringValue(SplashActivity.this, "MobServerPwd", userInfo.getPassword());
                } else
                    userInfo.setPassword("");


                mDataHelper = new DataHelper(this);
                // Updates the existing user row when checkUserInfo reports one, otherwise inserts
                // the profile.
                if (mDataHelper.checkUserInfo()) {
                    mDataHelper.updateUserInfo(userInfo);
                } else
                    mDataHelper.insertUserInfo(userInfo);
                mDataHelper.close();


                mDataHelper = new DataHelper(this);
                // All companies are deleted before the reply's list is inserted, so if companyView
                // is absent, no companies remain stored.
                mDataHelper.delCompany();
                mDataHelper.close();


                if (job.has("companyView") && job.opt("companyView") != null) {
                    // Each entry becomes one CompanyInfo. A missing id gives -1 and missing date
                    // fields give 0. A non-numeric value throws NumberFormatException, and
                    // companies already inserted stay stored.
                    for (int i = 0; i < job.getJSONArray("companyView").length(); i++) {
                        JSONObject jCompanyList = job.getJSONArray("companyView").getJSONObject(i);

                        CompanyInfo companyInfo = new CompanyInfo();


                        companyInfo.setCompanyId(jCompanyList.has("id") ? Integer.parseInt(jCompanyList.getString("id")) : -1);
                        companyInfo.setCompanyName(jCompanyList.has("name") ? jCompanyList.getString("name") : "");
                        companyInfo.setGuid(jCompanyList.has("guid") ? jCompanyList.getString("guid") : "");
                        companyInfo.setCompanyNo(jCompanyList.has("companyNumber") ? jCompanyList.getString("companyNumber") : "");
                        companyInfo.setStartingFrom(jCompanyList.has("startingFrom") ? Long.valueOf(jCompanyList.getString("startingFrom")) : 0);
                        companyInfo.setThisYearStart(jCompanyList.has("thisYearStart") ? Long.valueOf(jCompanyList.getString("thisYearStart")) : 0);
                        companyInfo.setThisYearEnd(jCompanyList.has("thisYearEnd") ? Long.valueOf(jCompanyList.getString("thisYearEnd")) : 0);
                        companyInfo.setPrevYearStart(jCompanyList.has("prevYearStart") ? Long.valueOf(jCompanyList.getString("prevYearStart")) : 0);
                        companyInfo.setPrevYearEnd(jCompanyList.has("prevYearEnd") ? Long.valueOf(jCompanyList.getString("prevYearEnd")) : 0);
                        if(jCompanyList.has("lastTransDate")){
                            companyInfo.setLastTransDate(Long.valueOf(jCompanyList.getString("lastTransDate")));
                        }else{
                            companyInfo.setLastTransDate(Long.valueOf("0"));
                        }

                        String address = "";
                        companyInfo.setAddress(address);
                        // Reads address1 to address3 and adds each one present after a newline;
                        // for example, address1 "A" and address3 "C" give "\nA\nC".
                        for (int j = 1; j < 4; j++) {
                            String address_no = "address"+j;
                            if(jCompanyList.has(address_no) && jCompanyList.opt(address_no)!=null)
                            companyInfo.setAddress(companyInfo.getAddress()+ "\n" + jCompanyList.getString(address_no));
                        }

                        companyInfo.setPinCode(jCompanyList.has("pinCode") && jCompanyList.opt("pinCode")!=null ? jCompanyList.getString("pinCode") : "");
                        companyInfo.setStateName(jCompanyList.has("stateName") && jCompanyList.opt("stateName")!=null ? jCompanyList.getString("stateName") : "");
                        companyInfo.setPhoneNumber(jCompanyList.has("phoneNumber") && jCompanyList.opt("phoneNumber")!=null ? jCompanyList.getString("phoneNumber") : "");
                        companyInfo.setEmail(jCompanyList.has("email") && jCompanyList.opt("email")!=null ? jCompanyList.getString("email") : "");

                        mDataHelper = new DataHelper(this);
                        // Each company is stored under the customer ID set earlier in this method.
                        mDataHelper.insertCompanyDetail(companyInfo,userInfo.getCustomerId());
                        mDataHelper.close();


                    }
                }

            } else {

                AppData.showMsg(context, "Session Expire, Please Login !", true);
            }

        } catch (NumberFormatException e) {
            AppData.printlog("Splash Activity", e.toString());
            AppData.showMsg(getBaseContext(), getString(R.string.msg_connection_error), true);
            return;
        } catch (JSONException e) {
            AppData.printlog("Splash Activity", e.toString());
            AppData.showMsg(getBaseContext(), getString(R.string.msg_connection_error), true);
            return;
        }


        // Reached only when no parse exception ended the method early.
        AppData.showMsg(getBaseContext(), getString(R.string.msg_login_sucessful), true);
    }

    /**
     * Sends the login request. The key comes from ResourceManager and the current date, and the
     * reply is delivered to serverResponse.
     */
    private void mAuthenticateUserAsync(String email, String pwd) {
        String key = ResourceManager.toGetKeyDerivationString(new Date());
        AppData.printlog("URl---" + AppData.loginAuthUrl);
        JSONObject jsonObject = new JSONObject();
        try {
            pInfo = null;
            try {
                // If the package lookup fails, pInfo stays null because it is reset just above.
                pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            jsonObject.put("email", email);
            jsonObject.put("password", pwd);
            jsonObject.put("appVersion", pInfo.versionName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpHelper = new HttpHelper(this, null, serverResponse, true, true);
        // Sends the request to the URL built in onCreate, with the date-derived key as the second
        // argument.
        mHttpHelper.execute(loginUrl, key);
    }


    /**
     * Deletes every Ledger record from the default Realm. The realm field keeps the instance
     * opened here.
     */
    private void deleteData() {


        RealmResults<Ledger> ledgers = null;
        realm = Realm.getDefaultInstance();
        ledgers = realm.where(Ledger.class).findAll();
        // Realm allows deletions only inside a write transaction, so the delete sits between begin
        // and commit.
        realm.beginTransaction();
        ledgers.deleteAllFromRealm();
        realm.commitTransaction();
    }
    /**
     * Chooses the screen after a successful login and finishes the splash.
     */
    private void mPinCheck() {
        Intent intent = new Intent(SplashActivity.this, CustomPinActivity.class);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // A PASSCODE key in the default shared preferences leads to CustomPinActivity with type 4.
        // This class name is saved as mPinCaller first; without the key, MainActivity opens.
        if (pref.contains("PASSCODE")) {
            LocalPref.putStringValue(SplashActivity.this, "mPinCaller", SplashActivity.class.getName());
            intent.putExtra("type", 4);
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }
}
