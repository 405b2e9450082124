/*
 * Runs the sign-in screen. The login button validates the email and a 6 to 16 character password,
 * and asks before wiping local Realm data when a different account than the stored one signs in.
 * It then sends the credentials to the login service. A successful reply is saved to preferences
 * and the user-info store, and it triggers a second request for the customer's companies; those
 * replace the Realm company records before the company list opens, plus the PIN screen when no
 * passcode exists yet. mProgress is shared between the click handlers and the login callbacks,
 * which dismiss it.
 */
package co.lanvoria.erp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import co.lanvoria.erp.R;
import co.lanvoria.erp.interfaces.ServerResponse;
import co.lanvoria.erp.model.UserInfo;
import co.lanvoria.erp.realm.controller.CompanyRealmController;
import co.lanvoria.erp.realm.pojo.Company;
import co.lanvoria.erp.realm.pojo.Ledger;
import co.lanvoria.erp.realm.pojo.Outstanding;
import co.lanvoria.erp.realm.pojo.OutstandingPurchase;
import co.lanvoria.erp.realm.pojo.OverDue;
import co.lanvoria.erp.realm.pojo.OverDuePurchase;
import co.lanvoria.erp.realm.pojo.PurchaseGraph;
import co.lanvoria.erp.realm.pojo.SaleGraph;
import co.lanvoria.erp.resources.AppData;
import co.lanvoria.erp.resources.HttpHelper;
import co.lanvoria.erp.resources.ResourceManager;
import co.lanvoria.erp.storage.DataHelper;
import co.lanvoria.erp.storage.LocalPref;
import co.lanvoria.erp.util.ForceUpdateAsync;

import com.facebook.stetho.Stetho;
import com.hbb20.CountryCodePicker;
import com.uphyca.stetho_realm.RealmInspectorModulesProvider;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private static final int RESULT_SETTINGS = 1;
    /**
     * Computed once, when the activity is constructed, from the date at that moment, and sent with
     * the company-list request; the login request derives its own key at call time instead.
     */
    private final String keyDerivation = AppData.toGetKeyDerivationString(new Date());
    ProgressDialog mProgress;
    UserInfo userInfo = new UserInfo();
    List<Company> companyList = new ArrayList<>();
    private DataHelper mDataHelper;
    private String EX_TAG = "MainActivity";
    private TextView txtlinesignin, txtlinesignup;
    private TextView txtsignin, txtsignup;
    private EditText etfname, etemail, etpassword, etmobileno;
    private FloatingActionButton fablogin;
    private CountryCodePicker ccp;
    private String email, password;
    private TextView txtversion, txtcontactus;
    private Context ctx;
    private Realm realm;
    private HttpHelper mHttpHelper;
    private PackageInfo pInfo = null;
    private ImageView ivLogo;
    /**
     * Handles the company-list reply: a non-empty body is parsed as a JSON array, the Realm
     * company data is cleared and refilled, and the app moves on to the company list. A null or
     * empty body does nothing.
     */
    private ServerResponse getCompaniesResponse = new ServerResponse() {
        @Override
        public void onSuccess(Message mesg) {
            if (mesg.obj != null && ((String) mesg.obj).length() > 0) {
                try {
                    JSONArray companyArray = new JSONArray((String) mesg.obj);
                    Log.w("company list is ", companyArray.toString());
                    List<Company> companyList = Company.getCompanyList(companyArray);

                    // Both clear calls come before addAll, so the new list is the last thing
                    // written.
                    CompanyRealmController.with(MainActivity.this).deleteAll();
                    CompanyRealmController.with(MainActivity.this).deleteCompanies();
                    CompanyRealmController.with(MainActivity.this).addAll(companyList);

                    AppData.showMsg(getBaseContext(), getString(R.string.msg_login_sucessful), true);

                    // The company list is started before the PIN check, so CustomPinActivity, when
                    // launched, is started after it; finish then removes this login screen.
                    Intent mainIntent = new Intent(MainActivity.this, CompanyListActivity.class);
                    startActivity(mainIntent);
                    // userInfo's email was set in onSucessResponceRecive; the password is passed
                    // trimmed here, unlike the text sent to the login service.
                    mPinCheck(userInfo.getEmail(), etpassword.getText().toString().trim());
                    finish();

                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onFailure(Message mesg) {
            // Failures of the company request are only logged here; no message is shown to the
            // user.
            AppData.printlog(mesg.toString());
        }

        @Override
        public void onInternetConnectionUnavailable() {
        }
    };
    /**
     * Callbacks for the login request; both error paths dismiss mProgress, so it must already have
     * been assigned when they run.
     */
    private ServerResponse serverResponse = new ServerResponse() {
        @Override
        public void onSuccess(Message mesg) {
            onSuccessLoginResp(mesg);
        }

        @Override
        public void onFailure(Message mesg) {
            mProgress.dismiss();
            AppData.showMsg(getBaseContext(), mesg.obj.toString(), true);
        }

        @Override
        public void onInternetConnectionUnavailable() {
            mProgress.dismiss();
            AppData.showMsg(getBaseContext(), getString(R.string.conn_msg), true);
        }
    };

    /**
     * Initialises Realm and Stetho, wires the version label, contact link, logo and login button,
     * and keeps the keyboard hidden at start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the default Realm configuration exists before any Realm
        // access from this screen.
        initStetho();
        setContentView(R.layout.activity_main2);
        pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ctx = this;
        txtversion = (TextView) findViewById(R.id.txt_version);
        // Prefixes the installed package's versionName with "v".
        txtversion.setText("v" + pInfo.versionName);
        txtlinesignin = (TextView) findViewById(R.id.txt_line_signin);
        txtcontactus = (TextView) findViewById(R.id.txt_contact_msg);
        txtcontactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ContactUsActivity.class);
                startActivity(intent);
            }
        });
        // requestFocus switches this to always-visible once a validation error focuses a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        etemail = (EditText) findViewById(R.id.et_email);
        etpassword = (EditText) findViewById(R.id.et_passwd);
        fablogin = (FloatingActionButton) findViewById(R.id.fab_login);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);

        etmobileno = (EditText) findViewById(R.id.et_mobile);

        // The logo opens the URL settings screen only in non-release builds; the result comes back
        // through onActivityResult under RESULT_SETTINGS.
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppData.RELEASE_MODE) {
                    Intent i = new Intent(MainActivity.this, PrefsActivity.class);
                    startActivityForResult(i, RESULT_SETTINGS);
                }
            }
        });

        fablogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Because || short-circuits, validatePassword runs only when the email is valid,
                // so at most one field shows an error per tap.
                if (!validateEmail() || !validatePassword()) {
                    return;
                }
                String email = etemail.getText().toString();
                // "MyEmail" holds the account last used on this device; when it is set,
                // showdeleteDialoge decides whether to warn before logging in with another one.
                String storedemailvalue = LocalPref.getStringValue(ctx, "MyEmail");
                if (storedemailvalue != null && !email.isEmpty()) {
                    showdeleteDialoge(email, storedemailvalue);
                } else {
                    // No stored account: the non-cancelable progress dialog is shown first, then
                    // the login is sent.
                    mProgress = ProgressDialog.show(ctx, null, "Please Wait..", true);
                    mProgress.setContentView(R.layout.progress_view);
                    mProgress.setCancelable(false);
                    submitForm();
                }
            }
        });
    }

    /**
     * Sets the app-wide default Realm configuration and starts Stetho with its dumpapp plugins and
     * a Realm inspector.
     */
    public void initStetho() {
        Realm.init(this);
        // With deleteRealmIfMigrationNeeded, a schema that no longer matches the file at version 0
        // deletes the local database instead of migrating, so all cached data is lost.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name("default.realm")
                .schemaVersion(0L)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
        Stetho.initialize(Stetho.newInitializerBuilder(this)
                .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                .enableWebKitInspector(RealmInspectorModulesProvider.builder(this).build())
                .build());
    }

    private void switchForm(boolean type) {
        txtlinesignin.setVisibility(type ? View.GONE : View.VISIBLE);
        txtlinesignup.setVisibility(type ? View.VISIBLE : View.GONE);
        txtsignin.setAlpha(type ? 0.64f : 1.0f);
        txtsignup.setAlpha(type ? 1.0f : 0.64f);
        if (type) {
            etfname.requestFocus();
        }
        resetField();
    }

    /**
     * The keyboard mode switches to always visible only when the view actually takes focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Surrounding spaces are ignored by this check, but the callers still read the untrimmed text.
     */
    private boolean validateEmail() {
        String email = etemail.getText().toString().trim();

        if (TextUtils.isEmpty(email) || !AppData.isValidEmail(email)) {
            etemail.setError(getString(R.string.err_msg_email));
            requestFocus(etemail);
            return false;
        }

        return true;
    }

    /**
     * Accepts a trimmed length from 6 to 16 inclusive: "abc12" (5) fails with msg_user_pass_login,
     * "abcdef" (6) and a 16-character value pass, and 17 characters fail. An empty or all-space
     * entry gets the separate err_msg_password message.
     */
    private boolean validatePassword() {
        if (TextUtils.isEmpty(etpassword.getText().toString().trim())) {
            etpassword.setError(getString(R.string.err_msg_password));
            requestFocus(etpassword);
            return false;
        } else if (etpassword.getText().toString().trim().length() < 6 || etpassword.getText().toString().trim().length() > 16) {
            etpassword.setError(getString(R.string.msg_user_pass_login));
            requestFocus(etpassword);
            return false;

        }

        return true;
    }

    /**
     * Only starts the login request; callers are responsible for showing mProgress.
     */
    private void submitForm() {

        mAuthenticateUserAsync();

    }

    /**
     * With the same email as stored, it logs in straight away. With a different email it asks
     * first: only OK wipes local Realm data through deleteData and logs in, while Cancel changes
     * nothing and sends nothing.
     */
    private void showdeleteDialoge(final String email, String storedemailvalue) {

        if (!email.equals(storedemailvalue)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setMessage("All data will be lost if you are trying to login with new :- " + email + " ," + "please login with :-" + storedemailvalue);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Data is deleted before the request is sent, so it is gone even if this login
                    // later fails.
                    deleteData();
                    submitForm();
                    dialog.dismiss();

                    // The progress dialog is created after submitForm here; the login callbacks
                    // dismiss mProgress, so they depend on it being assigned by the time they run.
                    mProgress = ProgressDialog.show(ctx, null, "Please Wait..", true);
                    mProgress.setContentView(R.layout.progress_view);
                    mProgress.setCancelable(false);
                }
            });
            builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            submitForm();
            mProgress = ProgressDialog.show(ctx, null, "Please Wait..", true);
            mProgress.setContentView(R.layout.progress_view);
            mProgress.setCancelable(false);
        }
    }

    /**
     * Builds the login GET URL with username and password percent-encoded by Uri.encode, so
     * characters such as & or = cannot break the query string, and runs it through HttpHelper with
     * serverResponse as the callback.
     */
    private void mAuthenticateUserAsync() {
        String email = etemail.getText().toString();
        LocalPref.getStringValue(MainActivity.this, "MyEmail");

        // The key comes from the current date at the moment of the call and travels as the second
        // array element, next to the URL.
        String key = ResourceManager.toGetKeyDerivationString(new Date());
        String strRootUrl = "http://203.0.113.10/Lanvoria/login?";
        // The untrimmed password text is sent, although validation measured the trimmed one.
        String strURL = strRootUrl + "username=" + Uri.encode(email) + "&password=" + Uri.encode(etpassword.getText().toString());

        // log the URL without the password
        String strLogURL = strRootUrl + "username=" + email;
        Log.w("login url ", strLogURL);
        AppData.printlog("URl---" + strLogURL);
        mHttpHelper = new HttpHelper(MainActivity.this, null, serverResponse, true, true);

        mHttpHelper.execute(new String[]{strURL, key});

    }

    private void resetField() {

        etfname.setText("");
        ccp.setFullNumber("");
        etemail.setText("");
        etmobileno.setText("");
        etpassword.setText("");
        etfname.requestFocus();

    }

    /**
     * Expects a JSON array whose first object carries "Code" and "CustomerID". Success needs a
     * Code of at least 1000 and a CustomerID other than the text "null": code 1000 with id 12
     * proceeds, while code 999 reports invalid credentials.
     */
    private void onSuccessLoginResp(final Message mesg) {
        if (mesg.obj != null && ((String) mesg.obj).length() > 0) {
            try {
                JSONArray array = new JSONArray(mesg.obj.toString());
                JSONObject object = array.getJSONObject(0);

                String resp_no = "";

                AppData.printlog("response no---  " + resp_no);
                // A non-numeric Code throws NumberFormatException, which reaches the generic catch
                // below and shows the connection-error snackbar.
                Integer code = Integer.parseInt(object.getString("Code"));
                String customerid = object.getString("CustomerID");

                if (code >= 1000) {

                    // A JSON null read through getString arrives as the text "null", hence the
                    // string comparison.
                    if (customerid != null && !"null".equals(customerid)) {

                        onSucessResponceRecive(null, object);

                    } else {
                        Toast.makeText(ctx, "invalid username and password", Toast.LENGTH_SHORT).show();
                    }
                    // mProgress is dismissed right after the company request is started, not when
                    // it finishes.
                    mProgress.dismiss();

                } else { // If Record is not matched
                    AppData.showMsg(ctx, "Invalid UserName or Password", true);
                    mProgress.dismiss();
                }

            } catch (JSONException e) {
                // A missing key, an empty array or a malformed body ends here with the
                // connection-error snackbar.
                mProgress.dismiss();
                showSnckError(getString(R.string.msg_connection_error));
                AppData.printlog(EX_TAG, e.toString());
            } catch (Exception e) {
                mProgress.dismiss();
                Snackbar.make(etemail, getString(R.string.msg_connection_error), Snackbar.LENGTH_LONG).show();
                AppData.printlog(EX_TAG, e.toString());
            }
        }
    }


    /**
     * Each time the screen returns, reloads userInfo from the local store for the saved
     * "CustomerId" and closes the helper at once, then starts the forced-update check before
     * calling super.
     */
    @Override
    protected void onResume() {

        mDataHelper = new DataHelper(this);
        userInfo = mDataHelper.getUserInfo(LocalPref.getIntValue(this, "CustomerId"));

        mDataHelper.close();

        forceUpdate();
        super.onResume();
    }

    /**
     * Passes the installed versionName to ForceUpdateAsync and starts it with execute().
     */
    public void forceUpdate() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = packageInfo.versionName;
        new ForceUpdateAsync(currentVersion, this).execute();
    }

    public String getVersionName() {
        PackageInfo pinfo = null;
        try {
            pinfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pinfo.versionName;
    }

    /**
     * Clears all preferences and every Realm class that deleteData covers, then restarts at
     * SplashActivity and closes this screen.
     */
    public void clearAndLogout(Activity activity) {
        LocalPref.clearAll(activity);
        deleteData();
        startActivity(new Intent(activity, SplashActivity.class));
        finish();
    }

    /**
     * Queries all rows of eight cached Realm classes, then removes them in one transaction that is
     * committed as a whole. The DataHelper user-info store and preferences are not touched here.
     */
    private void deleteData() {
        realm = Realm.getDefaultInstance();

        RealmResults<Company> company = realm.where(Company.class).findAll();
        RealmResults<Ledger> ledgers = realm.where(Ledger.class).findAll();
        RealmResults<Outstanding> outstnading = realm.where(Outstanding.class).findAll();
        RealmResults<OutstandingPurchase> outstnadingPurchase = realm.where(OutstandingPurchase.class).findAll();
        RealmResults<OverDue> overdue = realm.where(OverDue.class).findAll();
        RealmResults<OverDuePurchase> overduepurchase = realm.where(OverDuePurchase.class).findAll();
        RealmResults<PurchaseGraph> purchaseGraphs = realm.where(PurchaseGraph.class).findAll();
        RealmResults<SaleGraph> saleGraphs = realm.where(SaleGraph.class).findAll();


        // Realm requires deletes to run inside a write transaction; the queries above need none.
        realm.beginTransaction();
        company.deleteAllFromRealm();
        ledgers.deleteAllFromRealm();
        outstnading.deleteAllFromRealm();
        outstnadingPurchase.deleteAllFromRealm();
        overdue.deleteAllFromRealm();
        overduepurchase.deleteAllFromRealm();
        purchaseGraphs.deleteAllFromRealm();
        saleGraphs.deleteAllFromRealm();

        realm.commitTransaction();
    }

    /**
     * Saves the login result: the typed email and password and the login flag go to preferences,
     * server fields go into userInfo and preferences, userInfo is written to the DataHelper store,
     * and finally the company list is requested for the returned CustomerID.
     */
    protected void onSucessResponceRecive(Intent intent, JSONObject object) {
        try {
            Log.w("suuccRespRec", object.optString("CustomerID"));
            mDataHelper = new DataHelper(this);
            userInfo = mDataHelper.getUserInfo(LocalPref.getIntValue(this, "CustomerId"));
            email = etemail.getText().toString();
            userInfo.setEmail(email);
            password = etpassword.getText().toString();
            LocalPref.putStringValue(this, "MyNewEmail", email);
            LocalPref.putStringValue(this, "MyNewPassword", password);

            LocalPref.putBooleanValue(this, "isLogin", true);
            // Writes back the stored month value, or the given default when none is stored, so
            // both financial-month keys exist after login.
            LocalPref.putIntValue(this, "FinancialBeginMonth", LocalPref.getIntValue(this, "FinancialBeginMonth", 3));
            LocalPref.putIntValue(this, "FinancialEndMonth", LocalPref.getIntValue(this, "FinancialEndMonth", 2));


            // CustomerID is stored both as text and as an int; a value that is not a whole number
            // throws NumberFormatException, which is only logged and skips the rest of this
            // method, including the company request.
            if (object.has("CustomerID") && !"null".equals(object.getString("CustomerID"))) {
                userInfo.setStrCustId(object.getString("CustomerID"));
                Log.w("set Cust Id", object.getString("CustomerID"));
                LocalPref.putStringValue(this, "StrCustomerId", object.getString("CustomerID"));
                LocalPref.putIntValue(this, "CustomerId", Integer.parseInt(object.getString("CustomerID")));
                userInfo.setCustomerId(Integer.parseInt(object.getString("CustomerID")));
            } else {
                // fall back to a default customer id
                LocalPref.putStringValue(this, "StrCustId", "00003011");
                userInfo.setStrCustId("00003011");
                Log.w("set Cust Id", userInfo.getStrCustId());
            }
            if (object.has("ExpiryDate") && object.opt("ExpiryDate") != null) {
                userInfo.setExpiryDate(object.getString("ExpiryDate"));
                LocalPref.putStringValue(this, "ExpiryDate", userInfo.getExpiryDate());
            } else {
                userInfo.setExpiryDate("");
            }

            // Each server field follows the same pattern: a present value other than "null" is
            // kept in userInfo and preferences; otherwise userInfo gets an empty string and the
            // preference keeps whatever it held before.
            if (object.has("MobServerName") && !"null".equals(object.getString("MobServerName"))) {
                userInfo.setMobServerName(object.getString("MobServerName"));
                LocalPref.putStringValue(this, "MobServerName", userInfo.getMobServerName());
            } else {
                userInfo.setMobServerName("");
            }

            if (object.has("MobServerUser") && !"null".equals(object.getString("MobServerUser"))) {
                userInfo.setMobServerUser(object.getString("MobServerUser"));
                LocalPref.putStringValue(this, "MobServerUser", userInfo.getMobServerUser());
            } else {
                userInfo.setMobServerUser("");
            }

            // The server password goes through setPassword, so userInfo's password field holds
            // this value rather than the login password.
            if (object.has("MobServerPwd") && !"null".equals(object.getString("MobServerPwd"))) {
                userInfo.setPassword(object.getString("MobServerPwd"));
                LocalPref.putStringValue(this, "MobServerPwd", userInfo.getPassword());
            } else {
                userInfo.setPassword("");
            }

            mDataHelper = new DataHelper(this);
            // Updates the stored record when checkUserInfo reports one, and inserts userInfo
            // otherwise.
            if (mDataHelper.checkUserInfo()) {
                mDataHelper.updateUserInfo(userInfo);
            } else {
                mDataHelper.insertUserInfo(userInfo);
            }
            mDataHelper.close();

            // Uses getCompaniesResponse and the keyDerivation value fixed when the activity was
            // constructed.
            String companyurl = "http://203.0.113.10/Lanvoria/company?customerid=" + object.getString("CustomerID");
            Log.w("company url -- ", companyurl);
            mHttpHelper = new HttpHelper(MainActivity.this, null, getCompaniesResponse, false, true);
            mHttpHelper.execute(new String[]{companyurl, keyDerivation});

        } catch (NumberFormatException e) {
            AppData.printlog(EX_TAG, e.toString());
        } catch (JSONException e) {
            AppData.printlog(EX_TAG, e.toString());
        }

    }

    /**
     * Opens CustomPinActivity with type 0 only when the default shared preferences have no
     * "PASSCODE" yet. It passes the email and password and records this class name in
     * "mPinCaller"; when a passcode exists it does nothing.
     */
    private void mPinCheck(String email, String passwd) {

        Intent pinEntryActivity = new Intent(this, CustomPinActivity.class);

        if (!PreferenceManager.getDefaultSharedPreferences(this).contains("PASSCODE")) {

            LocalPref.putStringValue(MainActivity.this, "mPinCaller", MainActivity.class.getName());
            pinEntryActivity.putExtra("type", 0);
            pinEntryActivity.putExtra("email", email);
            pinEntryActivity.putExtra("passwd", passwd);
            pinEntryActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(pinEntryActivity);

        }

    }


    /**
     * Left empty so the back button does nothing on the login screen.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Shows a long snackbar with white text; the RETRY listener is empty, so tapping it only
     * dismisses the snackbar.
     */
    public void showSnckError(String str) {
        Snackbar snack = Snackbar.make(findViewById(android.R.id.content), str, Snackbar.LENGTH_LONG)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        // Context.getColor(int) exists only from API 23, so older devices keep the default action
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            snack.setActionTextColor(getColor(R.color.red_color));


        View smView = snack.getView();
        TextView tv = (TextView) smView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snack.show();
    }

    /**
     * Works like showSnckError, but with an OK action and green action text.
     */
    public void showSnckSuccess(String str) {
        Snackbar snack = Snackbar.make(findViewById(android.R.id.content), str, Snackbar.LENGTH_LONG).setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            snack.setActionTextColor(getColor(R.color.green_color));


        View smView = snack.getView();
        TextView tv = (TextView) smView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snack.show();
    }

    /**
     * Only the settings request is handled, and the result code is ignored, so the URL preference
     * is re-read however PrefsActivity closed.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RESULT_SETTINGS:
                urlsSettingPreferences();
                break;
        }
    }


    /**
     * A non-empty "appURL" preference replaces AppData.appURL, and a missing or empty one keeps
     * the current value. setAppUrl is called in both cases with whatever AppData.appURL now holds.
     */
    private void urlsSettingPreferences() {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        String appUrl = "";

        if (!"".equals(sharedPrefs.getString("appURL", appUrl))) {

            AppData.appURL = sharedPrefs.getString("appURL", appUrl);
        }

        AppData.setAppUrl(AppData.appURL);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            view.getId();
        }

    }
}
