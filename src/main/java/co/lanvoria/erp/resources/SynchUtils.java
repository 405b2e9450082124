/*
 * Loads one kind of company report (ledger names, outstanding or overdue sale and purchase bills,
 * or one of three sales/purchase graphs) and opens the screen that shows it. The constructor
 * builds every endpoint URL from stored preferences and `Common` values, and `synchData` finds the
 * one equal to the requested `Url`. It reads the local Realm copy through the matching controller
 * and, when that is empty, starts an `HttpHelper` request whose `ServerResponse` callback parses
 * the JSON reply, records `LastSynchDate` and opens the screen. The progress dialog in `mProgress`
 * is shared state: `synchData` creates it and the cached path or the callbacks dismiss it, so
 * `synchData` must run before any callback fires.
 */
package co.lanvoria.erp.resources;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.DrawerLayoutActivity;
import co.lanvoria.erp.activity.PurchaseGraphActivity;
import co.lanvoria.erp.activity.SaleGraphActivity;
import co.lanvoria.erp.activity.SaleVsPurchaseGraphActivity;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.interfaces.ServerResponse;
import co.lanvoria.erp.realm.controller.LedgerRealmController;
import co.lanvoria.erp.realm.controller.OutstandingRealmController;
import co.lanvoria.erp.realm.controller.OutstandingRealmPurchaseController;
import co.lanvoria.erp.realm.controller.OverDueRealmController;
import co.lanvoria.erp.realm.controller.OverDueRealmPurchaseController;
import co.lanvoria.erp.realm.controller.PurchaseGraphRealmController;
import co.lanvoria.erp.realm.controller.SaleGraphRealmController;
import co.lanvoria.erp.realm.controller.SaleVsPurchaseGraphRealmController;
import co.lanvoria.erp.realm.pojo.Ledger;
import co.lanvoria.erp.realm.pojo.Outstanding;
import co.lanvoria.erp.realm.pojo.OutstandingPurchase;
import co.lanvoria.erp.realm.pojo.OverDue;
import co.lanvoria.erp.realm.pojo.OverDuePurchase;
import co.lanvoria.erp.realm.pojo.PurchaseGraph;
import co.lanvoria.erp.realm.pojo.SaleGraph;
import co.lanvoria.erp.realm.pojo.SaleVsPurchaseGraph;
import co.lanvoria.erp.storage.LocalPref;

import io.realm.Realm;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchUtils {
    /**
     * Built in `synchData` from `cmpCode` and the stored start/end dates; in this class it is only
     * written to the log and is not handed to `HttpHelper`.
     */
    JSONObject jsonobject;
    /**
     * Produced by `ResourceManager` from the current date on each `synchData` call and passed as
     * the second argument to every `HttpHelper.execute` call.
     */
    String keyDerivation;
    /**
     * Null until `synchData` runs; every callback that dismisses it depends on that call having
     * happened first.
     */
    ProgressDialog mProgress;
    /**
     * These endpoint strings stay empty until the constructor fills them; afterwards they serve as
     * keys, compared with `equals` against `Url` to choose a branch in `synchData` and in
     * `serverResponse.onSuccess`.
     */
    String osSaleUrl = "";
    String ledgerUrl = "";
    String osPurchaseUrl = "";
    String overDueSalebills = "";
    String overDuePurcbills = "";
    String salesGraph = "";
    String purchaseGraph = "";
    String salesVSPurchaseGraph = "";
    String cmpName;
    Integer cmpCode;
    Activity activity;
    /**
     * The endpoint this instance was created for; a value that equals none of the built URLs
     * matches no branch in `synchData`.
     */
    String Url;
    /**
     * Read from preferences in the constructor and again in `synchData` when no custom start and
     * end dates are stored.
     */
    Integer financialBeginMonth, financialEndMonth;
    String customerId;

    /***** mysalegraphResponse *****/
    private ServerResponse mysalegraphResponse = new ServerResponse() {
        // Handles the sales-graph reply: parses the JSON array into `SaleGraph` records, opens
        // `SaleGraphActivity` and stamps the sync time.
        @Override
        public void onSuccess(Message msg) throws JSONException {
            // Dismissed before any parsing, so the dialog closes even when the body is empty or
            // the JSON is malformed and `onSuccess` throws `JSONException`.
            mProgress.dismiss();
            // A null or empty body stores nothing, opens no screen and leaves `LastSynchDate`
            // unchanged.
            if (msg.obj != null && ((String) msg.obj).length() > 0) {
                JSONArray jsonArray = new JSONArray((String) msg.obj);
                // The length check comes first so that an empty array reaches the parse below
                // instead of failing on index 0; a null first element instead blanks the stored
                // `MyEmail` and `MyPassword` and stops before any screen opens.
                if(jsonArray.length() > 0 && jsonArray.getJSONObject(0)==null){
                    LocalPref.putStringValue(activity, "MyEmail", "");
                    LocalPref.putStringValue(activity, "MyPassword", "");
                    return;
                }
                ArrayList<SaleGraph> myOutList = new ArrayList<>();
                // The parsed list is only logged here; the intent below carries no `listData`
                // extra, unlike the cached path in `synchData`.
                myOutList = SaleGraph.getSaleGraphList(jsonArray);
                Intent intent = new Intent(activity, SaleGraphActivity.class);
                activity.startActivity(intent);
                Log.e("MyOutList", myOutList + "");
                // Stored as epoch milliseconds, and only after the parse above has returned
                // without throwing.
                LocalPref.putLongValue(activity, "LastSynchDate", DateUtility.getCurrentDate().getTime());
            }
        }

        // `msg.obj` is shown through `toString()`, so a failure message must carry a non-null
        // object.
        @Override
        public void onFailure(Message msg) {

            AppData.showMsg(activity, msg.obj.toString(), true);
            mProgress.dismiss();
        }

        // Shows the `conn_msg` string resource and closes the dialog, with no retry.
        @Override
        public void onInternetConnectionUnavailable() {

            AppData.showMsg(activity, activity.getString(R.string.conn_msg), true);
            mProgress.dismiss();
        }
    };

    /**** mypurchasegraphResponse ****/
    private ServerResponse mypurchasegraphResponse = new ServerResponse() {
        // Same flow as the sales-graph callback, but parses with `PurchaseGraph` and opens
        // `PurchaseGraphActivity`.
        @Override
        public void onSuccess(Message msg) throws JSONException {
            mProgress.dismiss();
            if (msg.obj != null && ((String) msg.obj).length() > 0) {
                JSONArray jsonArray = new JSONArray((String) msg.obj);
                if(jsonArray.length() > 0 && jsonArray.getJSONObject(0)==null){
                    LocalPref.putStringValue(activity, "MyEmail", "");
                    LocalPref.putStringValue(activity, "MyPassword", "");
                    return;
                }
                ArrayList<PurchaseGraph> myOutList = new ArrayList<>();
                // The list is only logged; `PurchaseGraphActivity` is started without extras.
                myOutList = PurchaseGraph.getPurchaseGraphList(jsonArray);
                Intent intent = new Intent(activity, PurchaseGraphActivity.class);
                activity.startActivity(intent);
                Log.e("MyOutList", myOutList + "");
                LocalPref.putLongValue(activity, "LastSynchDate", DateUtility.getCurrentDate().getTime());
            }
        }

        @Override
        public void onFailure(Message msg) {

            AppData.showMsg(activity, msg.obj.toString(), true);
            mProgress.dismiss();
        }

        @Override
        public void onInternetConnectionUnavailable() {

            AppData.showMsg(activity, activity.getString(R.string.conn_msg), true);
            mProgress.dismiss();
        }
    };

    /**** mySaleVsPurchasegraphResponse ****/
    private ServerResponse mySaleVsPurchasegraphResponse = new ServerResponse() {
        // Same flow again, for the sales-versus-purchase reply and `SaleVsPurchaseGraphActivity`.
        @Override
        public void onSuccess(Message msg) throws JSONException {
            mProgress.dismiss();
            if (msg.obj != null && ((String) msg.obj).length() > 0) {
                JSONArray jsonArray = new JSONArray((String) msg.obj);
                if(jsonArray.length() > 0 && jsonArray.getJSONObject(0)==null){
                    LocalPref.putStringValue(activity, "MyEmail", "");
                    LocalPref.putStringValue(activity, "MyPassword", "");
                    return;
                }
                ArrayList<SaleVsPurchaseGraph> myOutList = new ArrayList<>();
                myOutList = SaleVsPurchaseGraph.getSaleVsPurchaseGraphList(jsonArray);
                Intent intent = new Intent(activity, SaleVsPurchaseGraphActivity.class);
                activity.startActivity(intent);
                Log.e("MyOutList", myOutList + "");
                LocalPref.putLongValue(activity, "LastSynchDate", DateUtility.getCurrentDate().getTime());
            }
        }

        @Override
        public void onFailure(Message msg) {
            AppData.showMsg(activity, msg.obj.toString(), true);
            mProgress.dismiss();
        }

        @Override
        public void onInternetConnectionUnavailable() {
            AppData.showMsg(activity, activity.getString(R.string.conn_msg), true);
            mProgress.dismiss();
        }
    };

    /****** MyLedgerResponse ******/
    private ServerResponse serverResponse = new ServerResponse() {
        // Shared reply handler for the five list endpoints. It branches on `Url` and sets `count`
        // as a code: "1" for ledger, "2" for outstanding sales, "3" for outstanding purchases, "4"
        // for overdue sales and "5" for overdue purchases. These are the same codes the cached
        // path in `synchData` puts on its intent, so `DrawerLayoutActivity` gets the same code
        // whichever way the data arrived.
        @Override
        public void onSuccess(Message msg) {
            Log.w("MSG   ", msg.obj + "");
            mProgress.dismiss();
            if (msg.obj != null && ((String) msg.obj).length() > 0) {
                try {
                    ArrayList<String> myList = null;
                    String count = "";
                    // The ledger URL is tested first; every other URL falls through this chain of
                    // comparisons in a fixed order.
                    if (!(Url.equals(ledgerUrl))) {
                        if (Url.equals(osSaleUrl)) {
                            count = "2";
                            JSONArray jsonArray = new JSONArray((String) msg.obj);
                            // There is no length check here, so an empty array makes
                            // `getJSONObject(0)` throw `JSONException`; the outer catch then shows
                            // the "No data found." snackbar instead of opening the drawer.
                            if(jsonArray.getJSONObject(0)==null){
                                LocalPref.putStringValue(activity, "MyEmail", "");
                                LocalPref.putStringValue(activity, "MyPassword", "");
                                return;
                            }
                            myList = new ArrayList<>();
                            try {
                                // If this throws `RealmException`, `myList` stays the empty list
                                // from the line above and `LastSynchDate` is not stored, but the
                                // drawer is still opened with an empty `listData`.
                                myList = Outstanding.getOutstandingList(jsonArray);
                                LocalPref.putLongValue(activity, "LastSynchDate", DateUtility.getCurrentDate().getTime());
                            } catch (RealmException re) {
                                re.printStackTrace();
                            }
                        } else {
                            if (Url.equals(osPurchaseUrl)) {
                                count = "3";
                                JSONArray jsonArray = new JSONArray((String) msg.obj);
                                if(jsonArray.getJSONObject(0)==null){
                                    LocalPref.putStringValue(activity, "MyEmail", "");
                                    LocalPref.putStringValue(activity, "MyPassword", "");
                                    return;
                                }
                                myList = new ArrayList<>();
                                try {
                                    // Outstanding purchases take the same steps, parsed with
                                    // `OutstandingPurchase` and using code "3".
                                    myList = OutstandingPurchase.getOutstandingList(jsonArray);
                                    LocalPref.putLongValue(activity, "LastSynchDate", DateUtility.getCurrentDate().getTime());
                                } catch (RealmException re) {
                                    re.printStackTrace();
                                }
                            } else {
                                if (Url.equals(overDueSalebills)) {
                                    count = "4";
                                    JSONArray jsonArray = new JSONArray((String) msg.obj);
                                    if(jsonArray.getJSONObject(0)==null){
                                        LocalPref.putStringValue(activity, "MyEmail", "");
                                        LocalPref.putStringValue(activity, "MyPassword", "");
                                        return;
                                    }
                                    myList = new ArrayList<>();
                                    try {
                                        // Overdue sale bills are parsed with `OverDue` under code
                                        // "4".
                                        myList = OverDue.getOverDueList(jsonArray);
                                        LocalPref.putLongValue(activity, "LastSynchDate", DateUtility.getCurrentDate().getTime());
                                    } catch (RealmException re) {
                                        re.printStackTrace();
                                    }
                                } else {
                                    if (Url.equals(overDuePurcbills)) {
                                        count = "5";
                                        JSONArray jsonArray = new JSONArray((String) msg.obj);
                                        if(jsonArray.getJSONObject(0)==null){
                                            LocalPref.putStringValue(activity, "MyEmail", "");
                                            LocalPref.putStringValue(activity, "MyPassword", "");
                                            return;
                                        }
                                        myList = new ArrayList<>();
                                        try {
                                            // Overdue purchase bills are parsed with
                                            // `OverDuePurchase` under code "5".
                                            myList = OverDuePurchase.getOverDueList(jsonArray);
                                            LocalPref.putLongValue(activity, "LastSynchDate", DateUtility.getCurrentDate().getTime());
                                        } catch (RealmException re) {
                                            re.printStackTrace();
                                        }
                                    } else {
                                            // For an unmatched URL `myList` stays null, so `new
                                            // ArrayList<>(myList)` further down throws
                                            // `NullPointerException`; the outer catch logs it and
                                            // shows the snackbar.
                                            System.out.println("Invalid Url  ");
                                    }
                                }
                            }
                        }
                    } else {
                        count = "1";
                        JSONArray jsonArray = new JSONArray((String) msg.obj);
                        if(jsonArray.getJSONObject(0)==null){
                            LocalPref.putStringValue(activity, "MyEmail", "");
                            LocalPref.putStringValue(activity, "MyPassword", "");
                            return;
                        }
                        myList = new ArrayList<>();
                        try {
                            // The ledger parse returns ledger names; each name's running balance
                            // is then recomputed in Realm before the drawer is opened.
                            myList = Ledger.getLedgerList(jsonArray);
                            for (int i = 0; i < myList.size(); i++) {
                                calculateCurrentAmount(myList.get(i));
                            }

                            Log.e("MYDATATATTATATATAT", myList.size() + "");
                            LocalPref.putLongValue(activity, "LastSynchDate", DateUtility.getCurrentDate().getTime());
                        } catch (RealmException re) {
                            re.printStackTrace();
                        }
                    }
                    // The drawer is opened when the current activity has no extras, or when its
                    // `callingFrom` extra is anything other than `DrawerLayoutActivity`'s class
                    // name; a request started from the drawer itself therefore opens no new
                    // screen.
                    if ((activity.getIntent().getExtras() != null && !DrawerLayoutActivity.class.getName().equals(activity.getIntent().getExtras().get("callingFrom"))) || activity.getIntent().getExtras() == null) {

                        Intent intent = new Intent(activity, DrawerLayoutActivity.class);
                        intent.putExtra("cmpCode", cmpCode);
                        intent.putExtra("cmpCode", cmpCode);
                        // A copy of the names is passed as `listData`, and `count` tells the
                        // drawer which of the five lists it is receiving.
                        intent.putStringArrayListExtra("listData", new ArrayList<>(myList));
                        intent.putExtra("count", count);
                        // `REORDER_TO_FRONT` brings an existing drawer instance to the front
                        // rather than stacking another one on top of it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    AppData.printlog("SynchUtils", e.toString());
                    if (!DrawerLayoutActivity.class.getName().equals(activity.getClass().getName())) {
                        showSnckError("No data found.");
                    }
                }

            }

        }

        // Recomputes the running balance of one ledger over the rows `getLedgerDetailsByDate`
        // returns for `cmpCode` and the given name, in the order given. A row with a non-zero
        // opening balance adds it; otherwise a non-zero credit subtracts the credit, and anything
        // else adds the debit. Each row stores the total so far. Example: rows with opBal 1000,
        // then cr 300, then dr 200 store 1000, 700 and 900.
        public void calculateCurrentAmount(String ledgerName) {
            Realm realm = Realm.getDefaultInstance();
            List<Ledger> allLedgers;
            Double currentAmount = 0.0;
            allLedgers = LedgerRealmController.with(activity).getLedgerDetailsByDate(cmpCode, ledgerName);
            // One Realm transaction covers every row, so all updated rows are committed together
            // at the end of the loop.
            realm.beginTransaction();
            for (Ledger ledger : allLedgers) {
                Log.e("test date", ledger.getLedgerName() + "   ---   " + ledger.getDate());
                // A null `currentAmount` is replaced with 0.0 so that the additions below never
                // unbox a null `Double`.
                if (ledger.getCurrentAmount() == null) {
                    ledger.setCurrentAmount(0.0);
                }
                Log.w("ledger op amount", ledger.getOpBal() + " ");
                Log.w("ledger cr amount", ledger.getCrAmount() + " ");
                Log.w("ledger dr amount", ledger.getDrAmount() + " ");
                // The opening balance takes precedence: a row with both an opening balance and a
                // credit only adds the opening balance.
                if (ledger.getOpBal() == 0) {
                    if (ledger.getCrAmount() != 0) {
                        currentAmount = currentAmount - ledger.getCrAmount();
                        ledger.setCurrentAmount(ledger.getCurrentAmount() + ledger.getCrAmount());
                        Log.e("current amount", " ---  " + ledger.getDate() + "  ----  " + ledger.getLedgerName() + "  --- " + ledger.getCurrentAmount());
                        ledger.setCurrentAmount(currentAmount);
                    } else {
                        currentAmount = currentAmount + ledger.getDrAmount();
                        ledger.setCurrentAmount(currentAmount);
                        Log.e("current amount", ledger.getLedgerName() + "  --- " + ledger.getCurrentAmount());
                        ledger.setCurrentAmount(currentAmount);
                    }
                } else {
                    // When the opening balance is non-zero, the credit and debit amounts of that
                    // row are not counted.
                    currentAmount = currentAmount + ledger.getOpBal();
                    ledger.setCurrentAmount(currentAmount);
                    Log.e("current amount", " " + currentAmount);
                    ledger.setCurrentAmount(currentAmount);
                }
                // Writes the changed row back inside the open transaction; the change becomes
                // durable at `commitTransaction`.
                realm.insertOrUpdate(ledger);
            }
            realm.commitTransaction();
        }


        // Shows the failure text from `msg.obj` and closes the dialog opened by `synchData`.
        @Override
        public void onFailure(Message msg) {
            AppData.showMsg(activity, msg.obj.toString(), true);
            mProgress.dismiss();
        }

        // Shows the connection message and closes the dialog.
        @Override
        public void onInternetConnectionUnavailable() {
            AppData.showMsg(activity, activity.getString(R.string.conn_msg), true);
            mProgress.dismiss();
        }

    };

    /**
     * Reply handler for a JSON object whose `ledgers` array holds outstanding sale bills. It
     * stores them through `Outstanding` and stamps the sync time, but opens no screen.
     */
    private ServerResponse serverResponseOutStanding = new ServerResponse() {
        // The dialog is only dismissed in the missing-`ledgers` case below.
        @Override
        public void onSuccess(Message msg) {
            if (msg.obj != null && ((String) msg.obj).length() > 0) {
                JSONObject responseObject = null;
                try {
                    responseObject = new JSONObject((String) msg.obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A reply lacking `ledgers`, or holding null there, blanks the stored `MyEmail`
                // and `MyPassword` and closes the dialog.
                if (!responseObject.has("ledgers") || responseObject.opt("ledgers") == null) {
                    mProgress.dismiss();
                    LocalPref.putStringValue(activity, "MyEmail", "");
                    LocalPref.putStringValue(activity, "MyPassword", "");
                    return;
                }
                try {
                    ArrayList<String> myOutList = new ArrayList<>();
                    myOutList = Outstanding.getOutstandingList(responseObject.getJSONArray("ledgers"));
                    Log.e("MyOutList", myOutList + "");
                    LocalPref.putLongValue(activity, "LastSynchDate", DateUtility.getCurrentDate().getTime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Failures and lost connections are ignored here; no message is shown and the dialog is
        // not touched.
        @Override
        public void onFailure(Message msg) {

        }

        @Override
        public void onInternetConnectionUnavailable() {

        }
    };


    /*******  MyLedgerOverDueResponse  ******/
    private ServerResponse serverResponseOverDue = new ServerResponse() {
        // Parses `msg.obj` directly with no null or length check, so a bad body throws
        // `JSONException` out of `onSuccess`, as its signature declares.
        @Override
        public void onSuccess(Message msg) throws JSONException {
            JSONArray jsonArray = new JSONArray((String) msg.obj);
            // Only this branch closes the dialog; after a successful parse the dialog is left to
            // the caller.
            if(jsonArray.getJSONObject(0)==null){
                mProgress.dismiss();
                LocalPref.putStringValue(activity, "MyEmail", "");
                LocalPref.putStringValue(activity, "MyPassword", "");
                return;
            }
            ArrayList<String> myOutList = new ArrayList<>();

            try {
                // Stores the overdue sale bills through `OverDue`; `RealmException` and any other
                // exception are printed and swallowed, and in that case `LastSynchDate` is not
                // updated.
                myOutList = OverDue.getOverDueList(jsonArray);
                LocalPref.putLongValue(activity, "LastSynchDate", DateUtility.getCurrentDate().getTime());
            } catch (RealmException re) {
                re.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Empty: a failure leaves no message and does not dismiss the dialog.
        @Override
        public void onFailure(Message msg) {

        }

        @Override
        public void onInternetConnectionUnavailable() {

        }
    };

    /*******  Constructor  ******/
    public SynchUtils(String url, String cmpName, Integer cmpCode, Activity activity) {
        // Only stores the inputs and builds strings; nothing is read from Realm or the network
        // until `synchData` is called.
        this.cmpName = cmpName;
        this.cmpCode = cmpCode;
        this.activity = activity;
        this.Url = url;
        financialBeginMonth = LocalPref.getIntValue(activity, "FinancialBeginMonth");
        financialEndMonth = LocalPref.getIntValue(activity, "FinancialEndMonth");
        // Read once here, so a customer id changed in preferences later is not reflected in the
        // URLs of this instance.
        customerId = LocalPref.getStringValue(activity, "StrCustomerId");
        // Each list URL carries the customer id together with `Common.cCode` and
        // `Common.financialYear` as they are at construction time. The caller's `url` must be
        // built the same way from the same values, or no branch in `synchData` or `serverResponse`
        // will match it.
        ledgerUrl = "http://203.0.113.10/Lanvoria/ledger" + "?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear;

        osSaleUrl = "http://203.0.113.10/Lanvoria/ossalebills" + "?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear;
        osPurchaseUrl = "http://203.0.113.10/Lanvoria/ospurchasebills" + "?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear;
        overDueSalebills = "http://203.0.113.10/Lanvoria/OverDueSalebills" + "?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear;
        overDuePurcbills = "http://203.0.113.10/Lanvoria/OverDuePurcbills" + "?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear;

        // The graph URLs use the trimmed financial year and add `FromDate` and `Todate` from
        // `Common.startYear` and `Common.endYear`, so a caller's string must use the same trimmed
        // year to match.
        salesGraph = "http://203.0.113.10/Lanvoria/SalesGraph" + "?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear.trim() + "&FromDate=" + Common.startYear + "&Todate=" + Common.endYear ;
        purchaseGraph= "http://203.0.113.10/Lanvoria/PurchaseGraph" + "?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear.trim() + "&FromDate=" + Common.startYear + "&Todate=" + Common.endYear;
        salesVSPurchaseGraph= "http://203.0.113.10/Lanvoria/SalesVSPurchaseGraph" + "?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear.trim() + "&FromDate=" + Common.startYear + "&Todate=" + Common.endYear;

    }

    /*****  Synch data from local storage or from the server   *******/
    public void synchData() {

        // Shown as indeterminate and non-cancelable with a custom layout; it stays up until a
        // callback or the cached path dismisses it.
        mProgress = ProgressDialog.show(activity, null, "Please Wait..", true);
        mProgress.setContentView(R.layout.progress_view);
        mProgress.setCancelable(false);
        mProgress.setProgress(0);
        mProgress.setProgress(20);

        // A fresh value is derived for each call from the current date.
        keyDerivation = ResourceManager.toGetKeyDerivationString(new Date());

        jsonobject = new JSONObject();
        try {
            jsonobject.put("id", cmpCode);
            long startSeconds = 0;
            long endSeconds = 0;
            // When neither `StartDate` nor `EndDate` is stored, both seconds stay 0 and the fiscal
            // months are re-read. Otherwise the stored milliseconds are converted to whole
            // seconds, so 90000 ms becomes 90.
            if (LocalPref.getLongValue(activity, "StartDate") == 0 && LocalPref.getLongValue(activity, "EndDate") == 0) {
                financialBeginMonth = LocalPref.getIntValue(activity, "FinancialBeginMonth");
                financialEndMonth = LocalPref.getIntValue(activity, "FinancialEndMonth");
            } else {
                startSeconds = new Date(LocalPref.getLongValue(activity, "StartDate")).getTime() / 1000;
                endSeconds = new Date(LocalPref.getLongValue(activity, "EndDate")).getTime() / 1000;

            }
             Log.d("==========>", startSeconds + " - " + endSeconds);
            jsonobject.put("startDate", startSeconds + "");
            jsonobject.put("endDate", endSeconds + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body is only logged; the `HttpHelper` calls below receive just the URL and
        // `keyDerivation`.
        AppData.printlog("json----" + jsonobject.toString());
        // Every branch below follows the same pattern: read the local Realm copy, fetch from the
        // server only when it is empty, otherwise open the screen straight from the cache.
        if (Url.equals(ledgerUrl)) {
            Log.w("ledger url ",ledgerUrl);
            List<Ledger> ledgerData = new ArrayList<Ledger>();
            ledgerData.addAll(LedgerRealmController.with(activity).getAllLedgers(cmpCode, null));
            try {
                if (ledgerData.isEmpty()) {
                    // On this network path the dialog stays open; `serverResponse` dismisses it
                    // when the reply or error arrives.
                    new HttpHelper(activity, null, serverResponse, false, true).execute(ledgerUrl, keyDerivation);
                }else {
                    ArrayList<String> myList = new ArrayList<>();
                    for (Ledger ledger : ledgerData) {
                        myList.add(ledger.getLedgerName());
                    }
                    // The cached path sends only the ledger names and code "1", without the
                    // `cmpCode` extra that the network callback adds.
                    Intent intent = new Intent(activity, DrawerLayoutActivity.class);
                    intent.putStringArrayListExtra("listData", myList);
                    intent.putExtra("count", "1");
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                // the dialog is dismissed in finally
            } finally {
                // The dialog is dismissed only when the cache was used, because on the network
                // path the callback is still pending.
                if (!ledgerData.isEmpty())
                    mProgress.dismiss();
            }
        } else {
            if (Url.equals(osSaleUrl)) {
                List<Outstanding> outList = new ArrayList<Outstanding>();
                    // Outstanding sale bills for `cmpCode` are read from Realm; an empty result
                    // triggers the server fetch under code "2".
                    outList.addAll(OutstandingRealmController.with(activity).getOutstanding(cmpCode, null));
                try {
                    if (outList.isEmpty()) {

                        new HttpHelper(activity, null, serverResponse, false, true).execute(osSaleUrl, keyDerivation);
                    }else {

                        ArrayList<String> myList = new ArrayList<>();
                        for (Outstanding outstanding : outList) {
                            myList.add(outstanding.getLedgerName());
                        }
                        Intent intent = new Intent(activity, DrawerLayoutActivity.class);
                        intent.putStringArrayListExtra("listData", myList);
                        intent.putExtra("count", "2");
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    // the dialog is dismissed in finally
                } finally {
                    if (!outList.isEmpty()) {
                        mProgress.dismiss();
                    }
                }
            } else {
                if (Url.equals(osPurchaseUrl)) {

                    Log.w("os purchase -- ",osPurchaseUrl) ;
                List<OutstandingPurchase> outList = new ArrayList<OutstandingPurchase>();
                    // Outstanding purchase bills use their own controller and code "3".
                    outList.addAll(OutstandingRealmPurchaseController.with(activity).getOutstanding(cmpCode, null));
                try {
                    if (outList.isEmpty()) {
                        new HttpHelper(activity, null, serverResponse, false, true).execute(osPurchaseUrl, keyDerivation);
                    }else {
                        ArrayList<String> myList = new ArrayList<>();
                        for (OutstandingPurchase outstanding : outList) {
                            myList.add(outstanding.getLedgerName());
                        }
                        Intent intent = new Intent(activity, DrawerLayoutActivity.class);
                        intent.putStringArrayListExtra("listData", myList);
                        intent.putExtra("count", "3");
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    // the dialog is dismissed in finally
                } finally {
                    if (!outList.isEmpty()) {
                        mProgress.dismiss();
                    }
                }

            } else {
                if (Url.equals(overDueSalebills)) {
                    List<OverDue> outOverDueList = new ArrayList<OverDue>();
                        // Overdue sale bills come from `OverDueRealmController` under code "4".
                        outOverDueList.addAll(OverDueRealmController.with(activity).getOverDue(cmpCode, null));
                    try {
                        if (outOverDueList.isEmpty()) {
                            new HttpHelper(activity, null, serverResponse, false, true).execute(overDueSalebills, keyDerivation);
                        }else {
                            ArrayList<String> myList = new ArrayList<>();
                            for (OverDue overDue : outOverDueList) {
                                myList.add(overDue.getLedgerName());
                            }
                            Intent intent = new Intent(activity, DrawerLayoutActivity.class);
                            intent.putStringArrayListExtra("listData", myList);
                            intent.putExtra("count", "4");
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Unlike the branches above, a failure here is shown to the user as a
                        // toast with the exception message.
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    } finally {
                        if (!outOverDueList.isEmpty()) {
                            mProgress.dismiss();
                        }
                    }

                } else {
                    if (Url.equals(overDuePurcbills)) {
                        List<OverDuePurchase> outOverDueList = new ArrayList<OverDuePurchase>();
                            // Overdue purchase bills come from `OverDueRealmPurchaseController`
                            // under code "5".
                            outOverDueList.addAll(OverDueRealmPurchaseController.with(activity).getOverDue(cmpCode, null));
                        try {
                            if (outOverDueList.isEmpty()) {
                                new HttpHelper(activity, null, serverResponse, false, true).execute(overDuePurcbills, keyDerivation);
                            }else {
                                ArrayList<String> myList = new ArrayList<>();
                                for (OverDuePurchase overDue : outOverDueList) {
                                    myList.add(overDue.getLedgerName());
                                }
                                Intent intent = new Intent(activity, DrawerLayoutActivity.class);
                                intent.putStringArrayListExtra("listData", myList);
                                intent.putExtra("count", "5");
                                activity.startActivity(intent);
                            }
                        } catch (Exception e) {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();

                        } finally {
                            if (!outOverDueList.isEmpty()) {
                                mProgress.dismiss();
                            }
                        }


                    } else {
                        if (Url.equals(salesGraph)) {

                            Log.w("SYNC URL URL IS", Url + "");
                            Log.w("SYNC UTIL SALE IS ", salesGraph + "");

                            List<SaleGraph> saleGraph = new ArrayList<SaleGraph>();
                                // The sales graph cache is read with `getAll()` and is not
                                // filtered by `cmpCode`, whereas the sales-versus-purchase cache
                                // is.
                                saleGraph.addAll(SaleGraphRealmController.with(activity).getAll());
                            try {
                                if (saleGraph.isEmpty()) {
                                    // A network fetch is routed to `mysalegraphResponse` instead
                                    // of the shared list handler.
                                    new HttpHelper(activity, null, mysalegraphResponse, false, true).execute(salesGraph, keyDerivation);
                                }else {
                                    ArrayList<String> mySalelist = new ArrayList<>();
                                    for (SaleGraph sale : saleGraph) {
                                        mySalelist.add(sale.getLedgerName());
                                    }
                                    mProgress.dismiss();
                                    Intent intent = new Intent(activity, SaleGraphActivity.class);
                                    // Only ledger names from the cached graph rows are passed on
                                    // as `listData`.
                                    intent.putStringArrayListExtra("listData", mySalelist);
                                    Log.w("listdata", "my list  " + mySalelist);
                                    activity.startActivity(intent);
                                    mProgress.dismiss();
                                }
                            } catch (Exception e) {
                                // the dialog is dismissed in finally
                            } finally {
                                if (!saleGraph.isEmpty()) {
                                    mProgress.dismiss();
                                }
                            }

                        } else {
                            if (Url.equals(salesVSPurchaseGraph)) {
                                List<SaleVsPurchaseGraph> saleVsPurchaseGraph = new ArrayList<SaleVsPurchaseGraph>();
                                    // Filtered by `cmpCode`; an empty result goes to
                                    // `mySaleVsPurchasegraphResponse`.
                                    saleVsPurchaseGraph.addAll(SaleVsPurchaseGraphRealmController.with(activity).getAll(cmpCode));
                                try {
                                    if (saleVsPurchaseGraph.isEmpty()) {
                                        new HttpHelper(activity, null, mySaleVsPurchasegraphResponse, false, true).execute(salesVSPurchaseGraph, keyDerivation);
                                    }else {
                                         ArrayList<String> myList = new ArrayList<>();
                                        for (SaleVsPurchaseGraph entry : saleVsPurchaseGraph) {
                                            myList.add(entry.getLedgerName());
                                        }
                                        mProgress.dismiss();
                                        Intent intent = new Intent(activity, SaleVsPurchaseGraphActivity.class);
                                        intent.putStringArrayListExtra("listData", myList);
                                        activity.startActivity(intent);
                                        mProgress.dismiss();
                                    }
                                } catch (Exception e) {
                                    // the dialog is dismissed in finally
                                } finally {
                                    if (!saleVsPurchaseGraph.isEmpty()) {
                                        mProgress.dismiss();
                                    }
                                }

                            } else {
                                if (Url.equals(purchaseGraph)) {
                                    List<PurchaseGraph> purchaseGraph = new ArrayList<PurchaseGraph>();
                                        purchaseGraph.addAll(PurchaseGraphRealmController.with(activity).getAll());
                                    try {
                                        if (purchaseGraph.isEmpty()) {
                                            // `this.` is needed because the local list named
                                            // `purchaseGraph` shadows the URL field; without it
                                            // the list, not the URL, would be passed to `execute`.
                                            new HttpHelper(activity, null, mypurchasegraphResponse, false, true).execute(this.purchaseGraph, keyDerivation);
                                        }else {
                                            ArrayList<String> myPLlist = new ArrayList<>();
                                            for (PurchaseGraph purchase : purchaseGraph) {
                                                myPLlist.add(purchase.getLedgerName());
                                            }
                                            mProgress.dismiss();
                                            Intent intent = new Intent(activity, PurchaseGraphActivity.class);
                                            intent.putStringArrayListExtra("listData", myPLlist);
                                            activity.startActivity(intent);
                                            mProgress.dismiss();
                                        }
                                    } catch (Exception e) {
                                        // This branch also dismisses the dialog on error, so a
                                        // failure here cannot leave it open.
                                        Log.e("error ", e.getMessage());
                                        mProgress.dismiss();
                                    } finally {
                                        if (!purchaseGraph.isEmpty()) {
                                            mProgress.dismiss();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        }
        // Runs after whichever branch was taken, and even when a fetch is still pending, so the
        // chosen company is recorded as current immediately.
        LocalPref.putIntValue(activity, "CompanyId", cmpCode);
        LocalPref.putStringValue(activity, "CompanyName", cmpName);
    }

    /*****  snackbar for no data found in server *****/
    public void showSnckError(String msg) {
        // `LENGTH_INDEFINITE` keeps the bar on the activity's content view until the user taps
        // "Ok".
        final Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        // `Activity.getColor(int)` exists only from API 23, so older devices keep the default
        // action color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            snackbar.setActionTextColor(activity.getColor(R.color.red_color));
        View snackbarView = snackbar.getView();
        // Looks up the message view by the support library's `snackbar_text` id so that its text
        // can be set to white.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
