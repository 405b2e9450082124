/*
 * Lets the signed-in customer set a new password. Both fields are validated as the user types,
 * through MyTextWatcher, and again when the button is tapped. Only when both checks pass does
 * changePasswordAsync read the customer id and email from DataHelper, build a JSON body and pass
 * it, with a key derived from the current date, to HttpHelper. serverResponse handles the reply.
 * On cCode 1006 it closes the local session, stores a notice in LocalPref, returns
 * REQUEST_CODE_148 and finishes. On a session-expired code it waits for the user to confirm, then
 * closes the session and returns REQUEST_CODE_149.
 */
package co.lanvoria.erp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import co.lanvoria.erp.R;
import co.lanvoria.erp.interfaces.ServerResponse;
import co.lanvoria.erp.model.UserInfo;
import co.lanvoria.erp.resources.AppData;
import co.lanvoria.erp.resources.HttpHelper;
import co.lanvoria.erp.storage.DataHelper;
import co.lanvoria.erp.storage.LocalPref;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends AppCompatActivity {
    /**
     * Tag used when logging JSON or other failures while parsing the reply.
     */
    private static final String EX_TAG = ChangePassword.class.getSimpleName();
    private TextInputLayout inputnewpass, inputconfirmpass;
    private Button mBtnchangepass;
    private EditText mEtnewpass, mEtconfirmpass;
    private HttpHelper mHttpHelper;
    private DataHelper mDataHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_activity_change_password);


        ///EditText field
        mEtnewpass = (EditText) findViewById(R.id.et_new_pass);
        mEtconfirmpass = (EditText) findViewById(R.id.et_confirm_pass);

        ///TextInputLayout
        inputnewpass = (TextInputLayout) findViewById(R.id.input_new_pass);
        inputconfirmpass = (TextInputLayout) findViewById(R.id.input_confirm_pass);

        //Text watcher method
        mEtnewpass.addTextChangedListener(new MyTextWatcher(mEtnewpass));
        mEtconfirmpass.addTextChangedListener(new MyTextWatcher(mEtconfirmpass));

        //Button method and call change password method on click
        mBtnchangepass = (Button) findViewById(R.id.btn_change_pass);
        // New password is checked before confirmation, and the first failure returns, so only one
        // field gets the error and focus.
        mBtnchangepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validateNewPassword()) {
                    return;
                }
                if (!validateConformPassword()) {
                    return;
                }
                changePasswordAsync();
            }
        });
    }

    //Method for new password Validation
    private boolean validateNewPassword() {
        // Length is measured after trimming and must be 6 to 16 inclusive; for example, " abcde "
        // trims to 5 characters and gets the limit error.
        if (TextUtils.isEmpty(mEtnewpass.getText().toString().trim())) {
            inputnewpass.setError(getString(R.string.msg_enter_new_pass));
            requestFocus(mEtnewpass);
            return false;
        } else if (mEtnewpass.getText().toString().trim().length() < 6 || mEtnewpass.getText().toString().trim().length() > 16) {
            inputnewpass.setError(getString(R.string.msg_pass_limit_exid));
            requestFocus(mEtnewpass);
            return false;
        } else {
            // Clearing the error-enabled flag removes a message left by an earlier failed check.
            inputnewpass.setErrorEnabled(false);
        }
        return true;
    }

    //Method for conform password Validation
    private boolean validateConformPassword() {
        if (TextUtils.isEmpty(mEtconfirmpass.getText().toString().trim())) {
            inputconfirmpass.setError(getString(R.string.msg_enter_confirm_pass));
            requestFocus(mEtconfirmpass);
            return false;
        } else {
            // The comparison uses the untrimmed texts, so "secret1 " and "secret1" do not match,
            // even though each passes the trimmed length rule.
            if (!(mEtnewpass.getText().toString()).equals((mEtconfirmpass.getText().toString()))) {
                inputconfirmpass.setError(getString(R.string.msg_pass_doesnt_match));
                requestFocus(mEtconfirmpass);
                return false;
            } else {
                inputconfirmpass.setErrorEnabled(false);
            }
        }
        return true;
    }

    //Method for fing the focus
    private void requestFocus(View view) {
        // The soft keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /*
     * Sends the new password for the current customer to the server.
     */
    private void changePasswordAsync() {
        // The trimmed value is what gets sent.
        String newpassvalue = mEtnewpass.getText().toString().trim();

        // If the user lookup fails, the exception is only logged and the request still goes out
        // with id -1 and an empty email.
        String usermail = "";
        int CustomerId = -1;

        try {

            mDataHelper = new DataHelper(ChangePassword.this);
            final UserInfo user = mDataHelper.getUserInfo(LocalPref.getIntValue(ChangePassword.this, "CustomerId"));
            CustomerId = user.getCustomerId();
            usermail = user.getEmail();

        } catch (Exception e) {
            AppData.printlog("FTPUploadService", e.toString());
        } finally {
            mDataHelper.close();
        }

        String url = AppData.changePassword;
        AppData.printlog("URl" + "" + "---" + url);

        // The key is derived from the current time and passed to HttpHelper alongside the URL.
        String key = AppData.toGetKeyDerivationString(new Date());

        JSONObject json = new JSONObject();
        try {
            json.put("id", CustomerId);
            json.put("password", newpassvalue);
            json.put("email", usermail);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        mHttpHelper = new HttpHelper(this, json, serverResponse, false, false);
        mHttpHelper.execute(url, key);
    }

    //What be happen on JSON Response are handled by serverResponse Method
    private ServerResponse serverResponse = new ServerResponse() {
        @Override
        public void onSuccess(Message msg) {

            // A null or empty body is ignored, with no message to the user.
            if (msg.obj != null && ((String) msg.obj).length() > 0) {
                try {
                    JSONObject moJsonObject = new JSONObject((String) msg.obj);
                    // A missing cCode becomes "", which falls through to the generic branch that
                    // only shows the server message. A missing "message" key makes getString
                    // throw, which is logged and nothing is shown.
                    String status = (moJsonObject.opt("cCode") != null ? moJsonObject.getString("cCode") : "");
                    String responsestatus = moJsonObject.getString("message");
                    AppData.printlog("response no" + ("") + "---" + responsestatus);
                    if ("1006".equalsIgnoreCase(status)) {
                        String message = moJsonObject.optString("message");
                        ///Sucess normal alert
                        AppData.showMsg(getBaseContext(), "" + message, true);
                        //Password has been changed Logout
                        // update the session to closed and login
                        mDataHelper = new DataHelper(ChangePassword.this);
                        mDataHelper.updateSessionClose();
                        mDataHelper.close();
                        LocalPref.putStringValue(ChangePassword.this, "PasswordExpireAlert", "Password has been Changed.");
                        Intent intent = new Intent();
                        // When this screen is hosted inside a parent activity, the result goes to
                        // the parent instead.
                        if (getParent() == null) {
                            setResult(AppData.REQUEST_CODE_148, intent);
                        } else {
                            getParent().setResult(AppData.REQUEST_CODE_148, intent);
                        }
                        finish();

                    } else if ("SESSION_EXPIRED".equalsIgnoreCase(status) || "5".equalsIgnoreCase(status)) {
                        String message = moJsonObject.getString("message");
                        AppData.printlog("" + message);
                        //alert to Login Again due to Session has been Expired
                        new AlertDialog.Builder(ChangePassword.this)
                                .setTitle(R.string.lbl_session_expired_alert_title)
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // update the session to closed and login
                                        mDataHelper = new DataHelper(ChangePassword.this);
                                        mDataHelper.updateSessionClose();
                                        mDataHelper.close();
                                        Intent intent = new Intent();
                                        if (getParent() == null) {
                                            setResult(AppData.REQUEST_CODE_149, intent);
                                        } else {
                                            getParent().setResult(AppData.REQUEST_CODE_149, intent);
                                        }
                                        finish();

                                    }
                                })
                                .show();
                    } else {
                        AppData.printlog("" + responsestatus);
                        String message = moJsonObject.optString("message");
                        //Password not Change due to some issues
                        AppData.showMsg(getBaseContext(), "" + message, true);
                    }

                } catch (JSONException e) {
                    AppData.printlog(EX_TAG, e.toString());
                } catch (Exception ex) {
                    AppData.printlog(EX_TAG, ex.toString());
                }
            }
        }

        @Override
        public void onFailure(Message msg) {
            // Shows the text of msg.obj as the failure message.
            AppData.showMsg(getBaseContext(), msg.obj.toString(), true);
        }

        @Override
        public void onInternetConnectionUnavailable() {
            AppData.showMsg(getBaseContext(), getString(R.string.conn_msg), true);
        }
    };

    /*
    Used for Validating the new and confirm Password Fields using TextWatcher
     */

    private class MyTextWatcher implements TextWatcher {

        /**
         * The field this watcher is attached to; its id picks which check runs, so editing the new
         * password does not re-check the confirmation.
         */
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.et_confirm_pass:
                    validateConformPassword();
                    break;
                case R.id.et_new_pass:
                    validateNewPassword();
                    break;

            }
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so only Yes leaves the screen, and it finishes
        // without setting a result; No just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.lbl_exit_password_alert_title)
                .setMessage(R.string.msg_exit_password_alert_message)
                .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
