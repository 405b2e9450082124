/*
 * Shows a screen with eight fixed report rows and a refresh icon, and turns taps on them into data
 * requests or a local data wipe. When a row is tapped, its list index picks one of eight request
 * URLs built in onCreate, and a SynchUtils is created with that URL plus the current company name
 * and code, then told to synchData. The refresh icon opens a Yes/No dialog. Yes shows a blocking
 * progress dialog, and three seconds later deleteData empties eight Realm record classes and a
 * snackbar reports completion. The row order in prepareDashboardData must match the index checks
 * in the click handler.
 */
package co.lanvoria.erp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.lanvoria.erp.R;
import co.lanvoria.erp.adapter.DashbordListAdaptor;
import co.lanvoria.erp.adapter.RecyclerTouchListener;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.realm.pojo.Company;
import co.lanvoria.erp.realm.pojo.Dashbord;
import co.lanvoria.erp.realm.pojo.Ledger;
import co.lanvoria.erp.realm.pojo.Outstanding;
import co.lanvoria.erp.realm.pojo.OutstandingPurchase;
import co.lanvoria.erp.realm.pojo.OverDue;
import co.lanvoria.erp.realm.pojo.OverDuePurchase;
import co.lanvoria.erp.realm.pojo.PurchaseGraph;
import co.lanvoria.erp.realm.pojo.SaleGraph;
import co.lanvoria.erp.realm.pojo.SaleVsPurchaseGraph;
import co.lanvoria.erp.resources.SynchUtils;
import co.lanvoria.erp.storage.LocalPref;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Every URL depends on values from LocalPref and Common at creation time. This screen does not
 * rebuild the URLs while it stays open.
 */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Holds the rows in display order. The click handler maps a row's index straight to a URL, so
     * any reordering here needs the same change in the position checks.
     */
    private List<Dashbord> dashbordList = new ArrayList<>();
    private RecyclerView recyclerView;
    private DashbordListAdaptor dashbordListAdaptor;
    private Context context = this;
    private Realm realm;
    /**
     * Set only when the user confirms a refresh. Both the delayed runnable and deleteData dismiss
     * it.
     */
    ProgressDialog mProgress;

    public static List<Company> companyList = new ArrayList<>();
    int companyCode;
    String companyName;
    private ImageView imgRefreshData;
    LinearLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_view);

        // The customer id is read once here and built into all eight URLs, together with
        // Common.cCode and Common.financialYear. The three graph URLs also add Common.startYear
        // and Common.endYear as the date range. They trim financialYear first, which the other
        // five do not.
        final String customerId = LocalPref.getStringValue(context, "StrCustomerId");
        // 0
        final String ledgerUrl = "http://203.0.113.10/Lanvoria/ledger?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear;
        // 1
        final String osSaleUrl = "http://203.0.113.10/Lanvoria/ossalebills?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear;
        // 2
        final String osPurchaseUrl = "http://203.0.113.10/Lanvoria/ospurchasebills?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear;
        // 3
        final String overDueSalebills = "http://203.0.113.10/Lanvoria/OverDueSalebills?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear;
        // 4
        final String overDuePurcbills = "http://203.0.113.10/Lanvoria/OverDuePurcbills?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear;
        // 5
        final String salesGraph = "http://203.0.113.10/Lanvoria/SalesGraph?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear.trim() +
                "&FromDate=" + Common.startYear + "&Todate=" + Common.endYear;
        // 6
        final String purchaseGraph = "http://203.0.113.10/Lanvoria/PurchaseGraph?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear.trim() +
                "&FromDate=" + Common.startYear + "&Todate=" + Common.endYear;
        // 7
        final String salesVSPurchaseGraph = "http://203.0.113.10/Lanvoria/SalesVSPurchaseGraph?CustomerId=" + customerId + "&Ccode=" + Common.cCode + "&fyear=" + Common.financialYear.trim() +
                "&FromDate=" + Common.startYear + "&Todate=" + Common.endYear;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow sends android.R.id.home, which onOptionsItemSelected turns into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Common.cmpy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        coordinatorLayout = findViewById(R.id.coordinator);
        imgRefreshData = findViewById(R.id.refreshData);

        // Tapping refresh only asks for confirmation. Nothing is deleted until the user picks Yes
        // in showDialog.
        imgRefreshData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        // The adapter gets this same list object, so rows appended later in prepareDashboardData
        // appear after notifyDataSetChanged without passing a new list.
        dashbordListAdaptor = new DashbordListAdaptor(DashboardActivity.this, dashbordList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DashboardActivity.this);
        recyclerView.addItemDecoration(new DividerItemDecoration(DashboardActivity.this, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(dashbordListAdaptor);

        // Must run after the adapter exists, because prepareDashboardData calls
        // notifyDataSetChanged on it.
        prepareDashboardData();

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(DashboardActivity.this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                        Dashbord dashbord = dashbordList.get(position);
                        SynchUtils synchUtils = null;
                        // Positions are checked from 0 to 7 in the order rows were added. For
                        // example, tapping the third row ("Outstanding Purchase") gives position 2
                        // and picks osPurchaseUrl. Every branch passes the same Common.cmpy and
                        // Common.cCode, so only the URL differs between rows.
                        if (position == 0) {
                            synchUtils = new SynchUtils(ledgerUrl, Common.cmpy,Common.cCode, DashboardActivity.this);
                        } else if (position == 1) {
                            synchUtils = new SynchUtils(osSaleUrl, Common.cmpy, Common.cCode,DashboardActivity.this);
                        } else if (position == 2) {
                            synchUtils = new SynchUtils(osPurchaseUrl, Common.cmpy,Common.cCode, DashboardActivity.this);
                        } else if (position == 3) {
                            synchUtils = new SynchUtils(overDueSalebills, Common.cmpy, Common.cCode,DashboardActivity.this);
                        } else if (position == 4) {
                            synchUtils = new SynchUtils(overDuePurcbills, Common.cmpy,Common.cCode, DashboardActivity.this);
                        } else if (position == 5) {
                            synchUtils = new SynchUtils(salesGraph, Common.cmpy,Common.cCode, DashboardActivity.this);
                            // Only the sales graph URL is written to the log, under the tag
                            // "Dashboard URL".
                            Log.w("Dashboard URL", salesGraph.toString());
                        } else if (position == 6) {
                            synchUtils = new SynchUtils(purchaseGraph, Common.cmpy,Common.cCode, DashboardActivity.this);
                        } else if (position == 7) {
                            synchUtils = new SynchUtils(salesVSPurchaseGraph, Common.cmpy,Common.cCode, DashboardActivity.this);
                        }
                        // Starts the request for the chosen row. What is fetched and stored is
                        // decided inside SynchUtils from the URL and company values given above.
                        synchUtils.synchData();

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Builds exactly eight rows. Their order is the contract the click handler relies on: ledger
     * 0, outstanding sale 1, outstanding purchase 2, overdue sale 3, overdue purchase 4, sale
     * graph 5, purchase graph 6, sale vs purchase graph 7.
     */
    private void prepareDashboardData() {
        // Five icons are shared across the eight rows. Index 1 is used by both outstanding rows, 2
        // by both overdue rows, 3 by the sale and purchase graphs, and 4 only by the combined
        // graph.
        int[] icon = {R.drawable.ic_ledger, R.drawable.ic_bill, R.drawable.ic_bank, R.drawable.chart_bar, R.drawable.chart_bar_stacked};

        Dashbord dashbord = new Dashbord(icon[0], "Ledger statements");
        dashbordList.add(dashbord);

        dashbord = new Dashbord(icon[1], "Outstanding Sale");
        dashbordList.add(dashbord);

        dashbord = new Dashbord(icon[1], "Outstanding Purchase");
        dashbordList.add(dashbord);

        dashbord = new Dashbord(icon[2], "Overdue Sale");
        dashbordList.add(dashbord);

        dashbord = new Dashbord(icon[2], "Overdue Purchase");
        dashbordList.add(dashbord);

        dashbord = new Dashbord(icon[3], "Sale Graph");
        dashbordList.add(dashbord);

        dashbord = new Dashbord(icon[3], "Purchase Graph");
        dashbordList.add(dashbord);

        dashbord = new Dashbord(icon[4], "Sale VS Purchase Graph");
        dashbordList.add(dashbord);

        // Tells the adapter to redraw once after all eight adds, rather than after each insert.
        dashbordListAdaptor.notifyDataSetChanged();


    }

    private void showDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(R.string.lbl_alert).
                setMessage(R.string.msg_are_you_want_to_sure_synch_data).
                setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The progress dialog is shown before the delayed work is posted, so it is
                        // already on screen for the three-second wait.
                        mProgress = ProgressDialog.show(DashboardActivity.this, null, "Please Wait..", true);
                        mProgress.setContentView(R.layout.progress_view);
                        // Not cancelable, so the back button cannot close it while the wipe is
                        // pending.
                        mProgress.setCancelable(false);
                        mProgress.setProgress(0);
                        mProgress.setProgress(20);
                        // Closes the confirmation dialog, leaving only the progress dialog
                        // visible.
                        dialog.cancel();

                        // The wipe runs later on the thread that owns the handler, not inside the
                        // button callback.
                        Runnable progressRunnable = new Runnable() {

                            @Override
                            public void run() {
                                deleteData();
                                mProgress.dismiss();
                                Snackbar snackbar = Snackbar
                                        .make(coordinatorLayout, "Data Sync Completed!", Snackbar.LENGTH_LONG);
                                snackbar.show();
                            }
                        };
                        // A Handler created with no Looper argument binds to the current thread's
                        // looper. That is the main thread here, since dialog clicks are delivered
                        // there, so deleteData and the snackbar run on the UI thread.
                        Handler pdCanceller = new Handler();
                        // Delay is 3000 ms. The dialog stays up that long even when there is
                        // little to delete.
                        pdCanceller.postDelayed(progressRunnable, 3000);
                    }
                });
        dialog.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Removes every stored record of the eight report classes, whatever company or year it came
     * from. The next row tap must fetch fresh data.
     */
    private void deleteData() {
        realm = Realm.getDefaultInstance();
        // All eight queries are built before the write transaction starts. Each result set covers
        // every row of its class.
        RealmResults<Ledger> ledgerList = realm.where(Ledger.class).findAll();
        RealmResults<Outstanding> outstandingList = realm.where(Outstanding.class).findAll();
        RealmResults<OutstandingPurchase> outstandingPurchases = realm.where(OutstandingPurchase.class).findAll();
        RealmResults<OverDue> overDueList = realm.where(OverDue.class).findAll();
        RealmResults<OverDuePurchase> purcheseOverDueList = realm.where(OverDuePurchase.class).findAll();
        RealmResults<PurchaseGraph> purchaseGraphs = realm.where(PurchaseGraph.class).findAll();
        RealmResults<SaleGraph> saleGraphs = realm.where(SaleGraph.class).findAll();
        RealmResults<SaleVsPurchaseGraph> saleVsPurchaseGraphs = realm.where(SaleVsPurchaseGraph.class).findAll();

        // Realm allows deleteAllFromRealm only inside a write transaction. All eight deletes are
        // committed together at commitTransaction.
        realm.beginTransaction();
        ledgerList.deleteAllFromRealm();
        outstandingList.deleteAllFromRealm();
        outstandingPurchases.deleteAllFromRealm();
        overDueList.deleteAllFromRealm();
        purcheseOverDueList.deleteAllFromRealm();
        purchaseGraphs.deleteAllFromRealm();
        saleGraphs.deleteAllFromRealm();
        saleVsPurchaseGraphs.deleteAllFromRealm();
        realm.commitTransaction();
        // Releases the instance taken from getDefaultInstance. The result sets above cannot be
        // used after this call.
        realm.close();
        mProgress.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id the toolbar's up arrow sends. Handling it here makes the
        // arrow act like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
